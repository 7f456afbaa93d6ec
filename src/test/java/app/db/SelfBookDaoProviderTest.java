/*
 * Lays out one chapter with the reader's PageLoader and checks the pages SelfBookDaoProvider
 * builds from a chapter file written through ChapterCacheUtils. It walks every line of every page
 * and adds the same gaps after title and text lines that the loader uses. From that it checks that
 * each line fits the visible width and height and that a page breaks only where the next line
 * would overflow. It also checks that page offsets match running character counts and that the
 * joined lines rebuild the title and paragraphs.
 */
package app.db;

import android.graphics.Paint;

import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.TxtChapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import cache.ChapterCacheUtils;
import reader.page.ChapterLayout;
import reader.page.PageLoader;
import reader.page.TextPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfBookDaoProviderTest {

    @Test
    public void chapterFileIsBrokenIntoLinesAndPagesThatFit() {
        SelfBook book = new SelfBook();
        book._id = "t1";
        PageLoader loader = new PageLoader(new ContentPage(RuntimeEnvironment.getApplication()), book, null);
        // Gives the loader a 720 by 1000 area; the visibleWidth and visibleHeight checked below
        // follow from it.
        loader.prepareDisplay(720, 1000);
        StringBuilder longText = new StringBuilder();
        // Eighty repeats make the first paragraph long enough to run over many lines and more than
        // one page.
        for (int i = 0; i < 80; i++) {
            longText.append("山风吹过竹林，沙沙作响。");
        }
        List<String> paragraphs = Arrays.asList(longText.toString(), "他点点头。", "夜深了，窗外的月光照在书桌上。");
        // Paragraphs are joined by newlines, each led by two ideographic spaces; the check strips
        // that indent again from line starts.
        ChapterCacheUtils.writeChapterContent("t1", "c1", "第一章 测试",
                "\u3000\u3000" + String.join("\n\u3000\u3000", paragraphs));
        RealChapter chapter = new RealChapter(null, "r1", "c1", "第一章 测试", "t1", 0, null, null, "");

        ChapterLayout layout = new SelfBookDaoProvider(loader).loadChapter(chapter, loader.settings);

        assertEquals(TxtChapter.Status.FINISH, layout.status);
        assertTrue(layout.pages.size() > 1);
        TextPage first = layout.pages.get(0);
        assertEquals(1, first.titleLines);
        assertEquals("第一章 测试", first.getLine(0));
        Paint.FontMetrics metrics = loader.textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        StringBuilder text = new StringBuilder();
        int paragraphEnds = 0;
        for (int p = 0; p < layout.pages.size(); p++) {
            TextPage page = layout.pages.get(p);
            // pageOffsets.get(p) must equal the character count of pages 0 to p-1, so page 0
            // starts at 0, and an offset one past a page's start must map back to that page.
            assertEquals(layout.getCharCountUntil(p - 1), (int) layout.pageOffsets.get(p));
            assertEquals(p, layout.findPageIndex(layout.getPageOffset(p) + 1));
            float top = 0;
            for (int i = 0; i < page.lines.size(); i++) {
                String line = page.getLine(i);
                boolean title = i < page.titleLines;
                if (!title) {
                    // Each line starts under the last and ends above the page's foot.
                    assertTrue(top + lineHeight <= loader.visibleHeight);
                    // A trailing newline marks a paragraph's last line and is left out of the
                    // width measurement.
                    String shown = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
                    assertTrue(loader.textPaint.measureText(shown) <= loader.visibleWidth);
                    paragraphEnds += line.endsWith("\n") ? 1 : 0;
                }
                text.append(line.startsWith("\u3000\u3000") ? line.substring(2) : line);
                // The gap after a line is titlePara after the last title line, titleInterval
                // between title lines, textPara after a paragraph end and textInterval otherwise.
                top += title ? (i == page.titleLines - 1 ? loader.titlePara : loader.titleInterval)
                        : (line.endsWith("\n") ? loader.textPara : loader.textInterval);
            }
            // A page ends only where its next line would not have fitted.
            if (p < layout.pages.size() - 1) {
                assertTrue(top + lineHeight > loader.visibleHeight);
            }
        }
        // Three paragraph ends are expected, and the rebuilt text is the title followed by each
        // paragraph ending in a newline, indents removed.
        assertEquals(paragraphs.size(), paragraphEnds);
        assertEquals("第一章 测试" + String.join("\n", paragraphs) + "\n", text.toString());
    }
}

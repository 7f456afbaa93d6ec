/*
 * Turns a chapter's cached text file into a ChapterLayout of pages. loadChapter sets the status,
 * readParagraphs pulls the trimmed paragraphs from the file, and layOut walks them line by line,
 * filling TextPage objects through newPage, addLine and closePage. All of these steps share one
 * running character offset: each page records where it starts and ends in it, and each shown
 * character records its own index.
 */
package app.db;

import android.graphics.Paint;
import android.text.TextPaint;

import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.view.read.TxtChapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.reader.ReaderSettings;
import cache.ChapterCacheUtils;
import reader.page.ChapterLayout;
import reader.page.PageLoader;
import reader.page.ShowChar;
import reader.page.ShowLine;
import reader.page.TextPage;

/**
 * Lays a chapter's cached text out into pages for a PageLoader: the title's lines first, then the
 * paragraphs, each indented by two full-width spaces and broken into lines as wide as the page's
 * text area, with a new page wherever the next line would not fit under the last.
 */
public final class SelfBookDaoProvider {
    public static final String INDENT = "\u3000\u3000";

    public final PageLoader loader;
    public final TextPaint titlePaint;
    public final TextPaint textPaint;

    public SelfBookDaoProvider(PageLoader loader) {
        this.loader = loader;
        // Own copies, as chapters are also laid out off the main thread while pages are drawn.
        this.titlePaint = new TextPaint(loader.titlePaint);
        this.textPaint = new TextPaint(loader.textPaint);
    }

    /**
     * A chapter without its text yet is LOADING, or ERROR while there is no network.
     */
    public ChapterLayout loadChapter(RealChapter chapter, ReaderSettings config) {
        ChapterLayout layout = new ChapterLayout(chapter.getCurrIndex());
        layout.title = chapter.title == null ? "" : chapter.title;
        if (!ChapterCacheUtils.hasChapterCache(chapter)) {
            layout.status = AppUtils.isNetworkConnected() ? TxtChapter.Status.LOADING : TxtChapter.Status.ERROR;
            return layout;
        }
        List<String> paragraphs = readParagraphs(ChapterCacheUtils.getChapterCacheFile(chapter.bookId, chapter.chapterCacheCode));
        // Null means the cache file could not be read; an empty list is a readable file with no
        // text after its title.
        if (paragraphs == null) {
            layout.status = TxtChapter.Status.ERROR;
            return layout;
        }
        if (paragraphs.isEmpty()) {
            layout.status = TxtChapter.Status.EMPTY;
            return layout;
        }
        layOut(layout, paragraphs);
        layout.status = TxtChapter.Status.FINISH;
        return layout;
    }

    /**
     * The file holds the title, a blank line and the text; the paragraphs come back without their
     * indent. Null when the file cannot be read.
     */
    public static List<String> readParagraphs(File file) {
        List<String> paragraphs = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), ChapterCacheUtils.utf8Charset))) {
            // The first line is the title and is dropped. The blank line after it, like any blank
            // or space-only line, is skipped by the empty check below.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Strips whitespace and ideographic spaces from both ends, so an indent already in
                // the file is not doubled when INDENT is added in layOut.
                String paragraph = line.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
                if (!paragraph.isEmpty()) {
                    paragraphs.add(paragraph);
                }
            }
        } catch (IOException e) {
            AppUtils.logError("SelfBookDaoProvider", "章节读取失败: " + e.getMessage());
            return null;
        }
        return paragraphs;
    }

    public void layOut(ChapterLayout layout, List<String> paragraphs) {
        int width = loader.visibleWidth;
        int height = loader.visibleHeight;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        TextPage page = newPage(layout, 0);
        // used is the vertical space taken on the current page; offset is the number of characters
        // laid out so far in the chapter, newlines included.
        float used = 0;
        int offset = 0;

        // 标题
        List<String> titleLines = breakLines(layout.title, titlePaint, width);
        // Title lines are not checked against the page height, so the whole title always lands on
        // the first page. The last title line adds titlePara and the others add titleInterval.
        for (int i = 0; i < titleLines.size(); i++) {
            String line = titleLines.get(i);
            addLine(page, line, 0, titlePaint, offset);
            offset += line.length();
            used += i == titleLines.size() - 1 ? loader.titlePara : loader.titleInterval;
        }
        page.titleLines = titleLines.size();

        // 正文
        for (String paragraph : paragraphs) {
            String text = INDENT + paragraph;
            int start = 0;
            while (start < text.length()) {
                int count = textPaint.breakText(text, start, text.length(), true, width, null);
                // A character wider than the page gives zero here; forcing a count of one keeps
                // the loop moving and lets that character overflow its line.
                if (count <= 0) {
                    count = 1;
                }
                String line = text.substring(start, start + count);
                start += count;
                boolean last = start >= text.length();
                // The paragraph's last line ends in a newline, which counts in the offset but gets
                // no ShowChar. Example: the paragraph "abc" fitting on one line becomes two
                // ideographic spaces plus "abc\n", six characters; addLine shows indices offset+2
                // to offset+4, and offset grows by 6.
                if (last) {
                    line += "\n";
                }
                // Opens a new page when one more line would pass the height, but never leaves a
                // page without lines, so a line taller than the page is still placed.
                if (used + lineHeight > height && !page.lines.isEmpty()) {
                    // closePage must run before newPage, because newPage takes its start offset
                    // from the bound that closePage just stored.
                    closePage(layout, page, offset);
                    page = newPage(layout, layout.pages.size());
                    used = 0;
                }
                addLine(page, line, line.startsWith(INDENT) ? INDENT.length() : 0, textPaint, offset);
                offset += line.length();
                used += last ? loader.textPara : loader.textInterval;
            }
        }
        closePage(layout, page, offset);
    }

    private TextPage newPage(ChapterLayout layout, int index) {
        TextPage page = new TextPage(index);
        page.showLines = new ArrayList<>();
        // For a fresh layout, pageOffsets[i] ends up equal to pageBounds[i - 1], so page i covers
        // offsets from pageOffsets[i] up to pageBounds[i]; the first page starts at 0.
        layout.pageOffsets.add(layout.pageBounds.isEmpty() ? 0
                : layout.pageBounds.get(layout.pageBounds.size() - 1));
        page.startOffset = (layout.pageOffsets.get(layout.pageOffsets.size() - 1));
        return page;
    }

    private void closePage(ChapterLayout layout, TextPage page, int offset) {
        page.text = page.toText();
        layout.pages.add(page);
        layout.pageBounds.add(offset);
    }

    /**
     * The line and the boxes of its characters, less the indent and the paragraph's line end.
     */
    private void addLine(TextPage page, String line, int skip, TextPaint paint, int offset) {
        page.lines.add(line);
        ShowLine showLine = new ShowLine();
        showLine.chars = new ArrayList();
        // Each ShowChar's index is offset + i, so it still counts any skipped indent. Widths are
        // measured one character at a time with the given paint.
        int end = line.endsWith("\n") ? line.length() - 1 : line.length();
        for (int i = skip; i < end; i++) {
            ShowChar showChar = new ShowChar();
            showChar.charData = line.charAt(i);
            showChar.charWidth = paint.measureText(line, i, i + 1);
            showChar.index = offset + i;
            showLine.chars.add(showChar);
        }
        page.showLines.add(showLine);
    }

    public static List<String> breakLines(String text, TextPaint paint, int width) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            // This breaks lines the same way as the body, but with no indent or newline. Taking at
            // least one character per line keeps the loop moving, and an empty title gives no
            // lines.
            int count = Math.max(1, paint.breakText(text, start, text.length(), true, width, null));
            lines.add(text.substring(start, start + count));
            start += count;
        }
        return lines;
    }
}

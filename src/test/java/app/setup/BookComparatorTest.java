/*
 * Sorts hand-made SelfBook lists with BookComparator in modes 5, 6 and 7 and compares the result
 * as a string of ids. In the cases shown, a book with a non-empty putFirstTime comes first, the
 * newest pin first. The rest follow by readTime (modes 5 and 6) or chapterUpdateTime (mode 7),
 * newest first, with empty or null times last.
 */
package app.setup;

import com.gallarex.booker.beans.SelfBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BookComparatorTest {

    static SelfBook book(String id, String putFirstTime, String readTime, String chapterUpdateTime) {
        SelfBook book = new SelfBook();
        book._id = id;
        book.putFirstTime = putFirstTime;
        book.readTime = readTime;
        book.chapterUpdateTime = chapterUpdateTime;
        return book;
    }

    static String ids(List<SelfBook> books) {
        StringBuilder sb = new StringBuilder();
        for (SelfBook b : books) {
            sb.append(b._id);
        }
        return sb.toString();
    }

    static String sorted(int mode, SelfBook... books) {
        List<SelfBook> list = new ArrayList<>(Arrays.asList(books));
        Collections.sort(list, new BookComparator(mode));
        return ids(list);
    }

    @Test
    public void shelfByReadPutsPinnedFirstNewestPinFirstThenNewestRead() {
        // D, pinned 06-01, comes before C, pinned 05-01; then B, read 03-01, comes before A, read
        // 01-01, even though A has the later chapter update.
        assertEquals("DCBA", sorted(6,
                book("A", "", "2025-01-01 10:00:00", "2025-09-01 00:00:00"),
                book("B", "", "2025-03-01 10:00:00", "2024-01-01 00:00:00"),
                book("C", "2025-05-01 08:00:00", "", ""),
                book("D", "2025-06-01 08:00:00", "2024-01-01 00:00:00", "")));
    }

    @Test
    public void shelfByUpdatePutsPinnedFirstThenNewestChapterAndEmptyOrNullLast() {
        SelfBook noTime = book("E", "", "2025-07-01 00:00:00", null);
        // C is pinned; A's chapter time 09-01 beats B's older one; E, whose chapter time is null,
        // goes last despite having the newest readTime.
        assertEquals("CABE", sorted(7,
                book("A", "", "2025-01-01 10:00:00", "2025-09-01 00:00:00"),
                book("B", "", "2025-03-01 10:00:00", "2024-01-01 00:00:00"),
                book("C", "2025-05-01 08:00:00", "", ""),
                noTime));
        // Comparing writes "" in place of a null update time.
        assertEquals("", noTime.chapterUpdateTime);
    }

    @Test
    public void historyByReadTimeNewestFirst() {
        // C, unread and not pinned, sorts after both read books.
        assertEquals("BAC", sorted(5,
                book("A", "", "2025-01-01 10:00:00", ""),
                book("B", "", "2025-03-01 10:00:00", ""),
                book("C", "", "", "")));
        // A book never read comes first when pinned, else last, whichever side it is compared from.
        assertEquals("CBAD", sorted(5,
                book("D", "", null, ""),
                book("A", "", "2025-01-01 10:00:00", ""),
                book("B", "", "2025-03-01 10:00:00", ""),
                book("C", "2025-05-01 08:00:00", null, "")));
    }

    @Test
    public void shelfByReadPutsABookWithoutReadTimeLast() {
        // In mode 6 as well, a null readTime ranks after any set one.
        assertEquals("BA", sorted(6,
                book("A", "", null, ""),
                book("B", "", "2025-03-01 10:00:00", "")));
    }
}

/*
 * Supplies several orderings picked by mode: strings by length or by characters, files by
 * modification time, and SelfBook entries by putFirstTime, read time or chapter update time. Modes
 * 0 and 4 expect strings, mode 1 files, and every other mode SelfBook objects; other argument
 * types throw ClassCastException. Modes 2 and 3, and any value outside 0, 1, 4, 5 and 6, use the
 * chapter-update ordering.
 */
package app.setup

import android.text.TextUtils
import com.gallarex.booker.beans.SelfBook
import java.io.File
import java.util.Comparator
import kotlin.math.min

class BookComparator(val mode: Int) : Comparator<Any> {
    override fun compare(leftName: Any, rightName: Any): Int {
        when (mode) {
            // Longer string first: compare("abc", "a") gives 1.compareTo(3), which is negative, so
            // "abc" sorts ahead.
            0 -> return (rightName as String).length.compareTo((leftName as String).length)
            1 -> {
                val lm = (leftName as File).lastModified()
                val rm = (rightName as File).lastModified()
                val i = rm - lm
                // Newer file first: a right file modified later makes the difference positive;
                // only its sign is returned, so the Long is never narrowed to Int.
                return if (i == 0L) 0 else if (i < 0) -1 else 1
            }
            4 -> {
                val l = leftName as String
                val r = rightName as String
                // the first four characters are ignored
                for (i in 4 until min(l.length, r.length)) {
                    // Example: "abcdX" against "wxyzY" compares only X and Y and returns -1; if
                    // one string is a prefix of the other from index 4 on, the shorter comes
                    // first, and equal-length strings of four or fewer characters compare equal.
                    val lc = l[i]
                    val rc = r[i]
                    if (lc != rc) {
                        return if (lc.compareTo(rc) >= 0) 1 else -1
                    }
                }
                if (l.length != r.length) {
                    return if (l.length < r.length) -1 else 1
                }
                return 0
            }
            5 -> {
                val lr = (leftName as SelfBook).readTime
                val rr = (rightName as SelfBook).readTime
                // A book without a read time comes before the others when it has a putFirstTime and
                // after them when it hasn't.
                val lk = if (lr != null) 1 else if (!TextUtils.isEmpty(leftName.putFirstTime)) 0 else 2
                // Example: a book with only a putFirstTime gets rank 0 and one with a read time
                // rank 1, so the first sorts ahead; when both have read times the ranks are unused
                // and the later read time comes first.
                val rk = if (rr != null) 1 else if (!TextUtils.isEmpty(rightName.putFirstTime)) 0 else 2
                return if (lr == null || rr == null) {
                    lk.compareTo(rk)
                } else {
                    rr.compareTo(lr)
                }
            }
            6 -> {
                val left = leftName as SelfBook
                val right = rightName as SelfBook
                val lp = !TextUtils.isEmpty(left.putFirstTime)
                val rp = !TextUtils.isEmpty(right.putFirstTime)
                // Books with a non-empty putFirstTime come first, with the larger value first
                // among them. Otherwise the newest readTime comes first, a null one last.
                return if (lp || rp) {
                    if (lp && rp) {
                        // Two such books compare their putFirstTime strings in descending string
                        // order, not by numeric value.
                        right.putFirstTime.compareTo(left.putFirstTime)
                    } else if (lp) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (right.readTime ?: "").compareTo(left.readTime ?: "")
                }
            }
            else -> {
                // The putFirstTime rules match mode 6; only the fallback key differs.
                val left = leftName as SelfBook
                val right = rightName as SelfBook
                val lp = !TextUtils.isEmpty(left.putFirstTime)
                val rp = !TextUtils.isEmpty(right.putFirstTime)
                return if (lp || rp) {
                    if (lp && rp) {
                        right.putFirstTime.compareTo(left.putFirstTime)
                    } else if (lp) {
                        -1
                    } else {
                        1
                    }
                } else {
                    // Unlike mode 6, a null chapterUpdateTime is overwritten with an empty string
                    // on the compared book itself, so sorting changes those objects; the empty
                    // value then sorts last in the descending comparison.
                    if (left.chapterUpdateTime == null) {
                        left.chapterUpdateTime = ""
                    }
                    if (right.chapterUpdateTime == null) {
                        right.chapterUpdateTime = ""
                    }
                    right.chapterUpdateTime.compareTo(left.chapterUpdateTime)
                }
            }
        }
    }
}

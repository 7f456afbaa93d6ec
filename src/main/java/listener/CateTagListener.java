package listener;

import com.gallarex.booker.beans.shuku.Data;

/**
 * Taps on the book store's left list (LeftAdapter): the entry's position and data.
 */
public interface CateTagListener {
    void onCateClicked(int position, Data data);
}

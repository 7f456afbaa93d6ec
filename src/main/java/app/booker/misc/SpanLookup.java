package app.booker.misc;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gallarex.booker.adapter.CateTagAdapter;
import com.gallarex.booker.fragment.ShuKuSubFragment;

/**
 * Span sizes of the book store grid: a category cell takes one of the two columns, a tag section
 * the whole row.
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final ShuKuSubFragment fragment;

    public SpanLookup(ShuKuSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        CateTagAdapter adapter = fragment.getCateTagAdapter();
        if (adapter != null && adapter.getItemViewType(position) != CateTagAdapter.CATE_VIEW_TYPE) {
            return 2;
        }
        return 1;
    }
}

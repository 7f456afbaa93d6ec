package com.gallarex.booker.adapter.cate;

/**
 * Books of one tag for LabelActivity, shown as CateBookAdapter shows a category's. listener is the
 * screen that shows the list.
 */
public class LabelBookAdapter extends CateBookAdapter {

    public LabelBookAdapter(Object listener) {
        super(listener);
    }

    /** A book tap opens it from a tag (ActionClickListener kind 5). */
    @Override
    public int clickKind() {
        return 5;
    }
}

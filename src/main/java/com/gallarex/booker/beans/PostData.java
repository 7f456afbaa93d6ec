package com.gallarex.booker.beans;

/**
 * One shelf or history entry reported by BookshelfPresenter.postBooks. type is 1 or 0 as the
 * caller chooses, chapter the reading position.
 */
public class PostData {
    public String zs_id;
    public int chapter;
    public int type;

    public PostData() {
    }
}

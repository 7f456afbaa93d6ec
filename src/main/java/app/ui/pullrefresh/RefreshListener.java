/*
 * Declares two callbacks, onRefresh and onLoadMore, for an implementer to receive.
 */
package app.ui.pullrefresh;

public interface RefreshListener {
    void onLoadMore();

    void onRefresh();
}

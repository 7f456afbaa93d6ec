package app.tabs;

import android.database.DataSetObserver;

import com.kevin.slidingtab.SlidingTabLayout;

/**
 * Refreshes the tab layout whenever the adapter data changes or is invalidated.
 */
public final class SlidingTabDataObserver extends DataSetObserver {
    public final SlidingTabLayout tabLayout;

    public SlidingTabDataObserver(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onChanged() {
        // Changed and invalidated data both trigger the same refresh.
        tabLayout.c();
    }

    @Override
    public final void onInvalidated() {
        // Same refresh as onChanged.
        tabLayout.c();
    }
}

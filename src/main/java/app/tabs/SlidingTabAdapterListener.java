package app.tabs;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kevin.slidingtab.SlidingTabLayout;

/**
 * Passes the new adapter to the given {@link SlidingTabLayout} when the
 * {@link ViewPager} it is attached to changes its adapter.
 */
public final class SlidingTabAdapterListener implements ViewPager.OnAdapterChangeListener {
    /**
     * Compared by reference with tabLayout.o, so adapter changes on any other pager are ignored.
     */
    public final SlidingTabLayout tabLayout;

    public SlidingTabAdapterListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAdapterChanged(ViewPager viewPager,
                                       PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        // Only the pager this layout tracks passes newAdapter on, which may be null.
        if (tabLayout.o == viewPager) {
            SlidingTabLayout.b(tabLayout, newAdapter);
        }
    }
}

package com.gallarex.booker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.fragment.base.BaseFragment;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import app.dialog.UpgradeDialog;
import app.listener.DialogListener;
import mvp.BasePresenter;

/**
 * The bookshelf tab: the shelf and the reading history as two pages, and a menu with the shelf's
 * sort order and the edit mode of the page shown.
 */
public class BookselfFragment extends BaseFragment<EmptyPresenter> {
    public final BookselfSubFragment selfFragment = new BookselfSubFragment();
    public final HistoryFragment historyFragment = new HistoryFragment();
    public ViewPager viewPager;
    public TextView tabCollect;
    public TextView tabHistory;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookself;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        View view = getView();
        viewPager = view.findViewById(R.id.subPager);
        tabCollect = view.findViewById(R.id.tabCollect);
        tabHistory = view.findViewById(R.id.tabHistory);
        // Only the page shown is resumed, so the history is read again each time it is opened.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? selfFragment : historyFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        tabCollect.setOnClickListener(v -> viewPager.setCurrentItem(0));
        tabHistory.setOnClickListener(v -> viewPager.setCurrentItem(1));
        view.findViewById(R.id.more).setOnClickListener(this::showMenu);
        selectPage(0);
    }

    public void selectPage(int position) {
        tabCollect.setSelected(position == 0);
        tabHistory.setSelected(position == 1);
        // Edit mode belongs to one page; turning the page ends it.
        if (selfFragment.isEditMode) {
            selfFragment.setEditMode(false);
        }
        if (historyFragment.isEditMode) {
            historyFragment.setEditMode(false);
        }
    }

    public void showMenu(View anchor) {
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.popup_self, null);
        PopupWindow popupWindow = new PopupWindow(menu, -2, -2, true);
        // The sort order is the shelf's own; the history is always by read time.
        menu.findViewById(R.id.tvSort).setVisibility(viewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
        menu.findViewById(R.id.tvSort).setOnClickListener(v -> showSortDialog(popupWindow));
        menu.findViewById(R.id.tvHandleBooks).setOnClickListener(v -> {
            if (viewPager.getCurrentItem() == 0) {
                selfFragment.setEditMode(true);
            } else {
                historyFragment.setEditMode(true);
            }
            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * The sort dialog: by update time or by read time; DialogListener(7) stores the choice.
     */
    public void showSortDialog(PopupWindow popupWindow) {
        AppUtils.trackEventWith1("dh_shelf_click", "para", "paixu");
        UpgradeDialog.selected = false;
        UpgradeDialog.multiSelect = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("KEY_SHOW_SORT_TYPE_1", 1) == 0;
        UpgradeDialog dialog = new UpgradeDialog(getContext(), 1);
        dialog.titleView.setText(R.string.sorttitle);
        dialog.setOptions(R.string.sortupdate, R.string.sortread);
        dialog.setListeners(new DialogListener(7));
        dialog.show();
        popupWindow.dismiss();
    }
}

package com.gallarex.booker.fragment;

import ui.listeners.ActionClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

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
 * The bookshelf tab: the shelf and the reading history as two pages, one shown at a time, and a
 * menu with the shelf's sort order and the edit mode of the page shown.
 */
public class BookselfFragment extends BaseFragment<EmptyPresenter> {
    public final BookselfSubFragment selfFragment = new BookselfSubFragment();
    public final HistoryFragment historyFragment = new HistoryFragment();
    public int currentPage;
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
        tabCollect = view.findViewById(R.id.tabCollect);
        tabHistory = view.findViewById(R.id.tabHistory);
        getChildFragmentManager().beginTransaction()
                .add(R.id.subPager, selfFragment, "collect")
                .add(R.id.subPager, historyFragment, "history")
                .commitNow();
        tabCollect.setOnClickListener(v -> selectPage(0));
        tabHistory.setOnClickListener(v -> selectPage(1));
        view.findViewById(R.id.more).setOnClickListener(this::showMenu);
        selectPage(0);
    }

    public void selectPage(int position) {
        currentPage = position;
        tabCollect.setSelected(position == 0);
        tabHistory.setSelected(position == 1);
        getChildFragmentManager().beginTransaction()
                .show(position == 0 ? selfFragment : historyFragment)
                .hide(position == 0 ? historyFragment : selfFragment)
                .commitNow();
        // Edit mode belongs to one page; turning the page ends it.
        if (selfFragment.isEditMode) {
            selfFragment.setEditMode(false);
        }
        if (historyFragment.isEditMode) {
            historyFragment.setEditMode(false);
        }
        // Reading elsewhere moves books up the history, so it is read again each time it shows.
        if (position == 1) {
            historyFragment.loadHistory();
        }
    }

    public void showMenu(View anchor) {
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.popup_self, null);
        PopupWindow popupWindow = new PopupWindow(menu, -2, -2, true);
        // The sort order is the shelf's own; the history is always by read time.
        menu.findViewById(R.id.tvSort).setVisibility(currentPage == 0 ? View.VISIBLE : View.GONE);
        menu.findViewById(R.id.tvSort).setOnClickListener(new ActionClickListener(14, this, popupWindow));
        menu.findViewById(R.id.tvHandleBooks).setOnClickListener(v -> {
            if (currentPage == 0) {
                selfFragment.setEditMode(true);
            } else {
                historyFragment.setEditMode(true);
            }
            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(anchor);
    }
}

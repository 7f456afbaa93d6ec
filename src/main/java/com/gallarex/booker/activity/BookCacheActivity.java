/*
 * Lists the books being cached by CahceChaptersService. setupViews builds the list with its
 * adapter and registers BookCacheReceiver for the service's five cache actions. requestInitData
 * then asks an already running service to resend its cache list. The receiver stays registered for
 * the activity's whole life and is removed in onDestroy, so broadcasts reach this screen only
 * while it exists.
 */
package com.gallarex.booker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.adapter.BookCacheAdapter;
import com.gallarex.booker.service.CahceChaptersService;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

/**
 * Download manager: the books the cache service is caching, kept in step with its broadcasts by
 * BookCacheReceiver. The empty view shows while nothing is being cached.
 */
public class BookCacheActivity extends BaseActivity<EmptyPresenter> {
    public View rootView;
    public View toolbarContainer;
    public View loadEmptyLayout;
    public RecyclerView cacheRecycler;
    public BookCacheAdapter cacheAdapter;
    public BookCacheReceiver cacheReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookcache;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(1);
    }

    @Override
    public void setupViews() {
        rootView = findViewById(R.id.root);
        toolbarContainer = findViewById(R.id.toolbar_container);
        loadEmptyLayout = findViewById(R.id.emptyCacheLayout);
        cacheRecycler = findViewById(R.id.cacheRecycler);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(rootView, new InsetsPaddingAction(this, 1));
        cacheAdapter = new BookCacheAdapter(this);
        cacheRecycler.setLayoutManager(new LinearLayoutManager(this));
        cacheRecycler.setAdapter(cacheAdapter);

        // The receiver hears only the actions named here; a broadcast with any other action never
        // reaches BookCacheReceiver, even if the service sends it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.ADD_ACTION");
        filter.addAction("action.DELETE_ACTION");
        filter.addAction("action.PENDING_ACTION");
        filter.addAction("action.CACHE_LIST_ACTION");
        filter.addAction("action.END_ACTION");
        cacheReceiver = new BookCacheReceiver(this, this);
        // Only the app's own service sends these.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(cacheReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cacheReceiver, filter);
        }
    }

    /**
     * A running service answers with the books it is caching (CACHE_LIST_ACTION).
     */
    @Override
    public void requestInitData() {
        // When the service is not running, no request is sent, so this screen never starts the
        // service just to ask for its list.
        if (CahceChaptersService.running) {
            Intent intent = new Intent(this, CahceChaptersService.class);
            intent.setAction("action.CACHE_LIST_ACTION");
            AppUtils.startForegroundServiceCompat(this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setupViews; without it, the receiver would outlive the
        // activity and keep getting cache broadcasts after destroy.
        unregisterReceiver(cacheReceiver);
        super.onDestroy();
    }
}

/*
 * A settings screen with three rows: clearing the chapter cache, the privacy policy page and the
 * about screen. setupViews binds the rows once. The cache row shows the folder's size and asks for
 * confirmation before any clearing; the confirmation itself is handled by ConfirmDialogCallback.
 */
package com.gallarex.booker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.utils.ViewUtils;
import com.gallarex.booker.view.custom.MeItem;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import app.dialog.ConfirmDialog;
import cache.FileUtils;
import mvp.BasePresenter;

/**
 * More settings: clear the chapter cache (its size is shown), the privacy policy and about us.
 */
public class MoreActivity extends BaseActivity<EmptyPresenter> {
    public View root;
    public MeItem clearCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(5);
    }

    @Override
    public void setupViews() {
        root = findViewById(R.id.root);
        clearCache = findViewById(R.id.clearCache);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(root, new InsetsPaddingAction(this, 5));
        // The size is read once, while the views are set up, from the folder at FileUtils.chasPath
        // and formatted by FileUtils.
        clearCache.setDesc(FileUtils.formatSize(FileUtils.chasPath));
        clearCache.setOnClickListener(v -> {
            // A new dialog is built on each tap; its answer goes to a ConfirmDialogCallback made
            // with this screen.
            ConfirmDialog dialog = new ConfirmDialog(this, 0);
            ((TextView) dialog.descView).setText(R.string.areyou_sure_clean);
            dialog.setCallback(new ConfirmDialogCallback(this, 0));
            dialog.show();
        });
        findViewById(R.id.mePolicy).setOnClickListener(v -> {
            // PolicyActivity.getUrl reads the page address from the WEB_URL extra, so the key here
            // must match that one.
            Intent intent = new Intent(this, PolicyActivity.class);
            intent.putExtra("WEB_URL", "https://sites.example/view/privacy-policy");
            startActivity(intent);
        });
        findViewById(R.id.aboutUs).setOnClickListener(v -> startActivity(new Intent(this, AboutUsActivity.class)));
    }
}

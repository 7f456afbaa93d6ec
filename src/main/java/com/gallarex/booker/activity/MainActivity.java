package com.gallarex.booker.activity;

import ui.listeners.ActionClickListener;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.data.Configs;
import com.gallarex.booker.data.LevelInfo;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.view.dialog.RatingBar;
import com.gallarex.booker.fragment.BookselfFragment;
import com.gallarex.booker.fragment.MeFragment;
import com.gallarex.booker.fragment.ShukuFragment;
import com.gallarex.booker.utils.PrefsHelper;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import app.dialog.ConfirmDialog;
import app.dialog.DialogCallback;
import app.dialog.UninstallWarningDialog;
import app.dialog.UpgradeDialog;
import mvp.BasePresenter;

/**
 * The main screen with its four tabs: bookshelf, featured, book store and me.
 */
public class MainActivity extends BaseActivity<EmptyPresenter> {
    public ReviewManager reviewManager;
    public final Fragment[] fragments = new Fragment[4];
    public final TextView[] tabs = new TextView[4];
    public int currentTab = -1;

    /**
     * Opens the main screen on the given tab over the given screen.
     */
    public static void launch(int tab, Activity from) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.putExtra("tab", tab);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(0);
    }

    @Override
    public void setupViews() {
        // The first entry ends here: later starts skip the splash's first-run panel.
        PrefsHelper.getInstance(this).putBoolean("KEY_IS_FIRST_ENTER_APP", false);
        reviewManager = ReviewManagerFactory.create(this);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = fm.findFragmentByTag("tab" + i);
            fragments[i] = restored != null ? restored : createTab(i);
        }
        int[] ids = {R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four};
        for (int i = 0; i < ids.length; i++) {
            int index = i;
            tabs[i] = findViewById(ids[i]);
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(getIntent().getIntExtra("tab", 0));
        showPopups();
    }

    /**
     * Shows at most one popup over the main screen, as the stored config says: the upgrade when the
     * config offers a newer version, else the uninstall of an old app, else the rating.
     */
    public void showPopups() {
        PrefsHelper helper = PrefsHelper.getInstance(this);
        Configs configs = AppPrefs.getSyncConfigs();
        String versionCode = AppUtils.getVersionCode();
        int current = versionCode.isEmpty() ? 0 : Integer.parseInt(versionCode);
        if (configs != null && configs.app_info != null && helper.prefs.getInt("KEY_CLOULDVC", 0) > current) {
            LevelInfo info = configs.app_info;
            // Another app that is already installed is opened rather than downloaded; an even
            // ver_type may be put off, an odd one may not.
            boolean installed = !getPackageName().equals(info.app_name) && AppUtils.isAppInstalled(this, info.app_name);
            UpgradeDialog upgradeDialog = new UpgradeDialog(this, 2);
            upgradeDialog.setUpgrade(configs, installed, info.ver_type % 2 == 0);
            upgradeDialog.show();
            return;
        }
        UninstallWarningDialog uninstallDialog = new UninstallWarningDialog(this);
        uninstallDialog.logTag = "MainActivity";
        uninstallDialog.show();
        if (uninstallDialog.isShowing()) {
            return;
        }
        if (helper.prefs.getBoolean("SwitchGood", false) && !helper.prefs.getBoolean("KEY_HAS_GAVESCORE", false)) {
            ConfirmDialog rateDialog = new ConfirmDialog(this, 2);
            // A star tap runs the bar's click: ActionClickListener's last branch stores the rating
            // and asks for the review (five stars) or opens the feedback.
            rateDialog.confirmView.setOnClickListener(new ActionClickListener(18, rateDialog, this));
            rateDialog.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    AppUtils.trackEventWith2("pop_good_star_click", "para", String.valueOf(((RatingBar) rateDialog.confirmView).getChosenStars()), "close", "close");
                }
            });
            rateDialog.show();
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new BookselfFragment();
            case 1:
                ShukuFragment featured = new ShukuFragment();
                featured.setFeatured(true);
                return featured;
            case 2:
                return new ShukuFragment();
            default:
                return new MeFragment();
        }
    }

    /**
     * Shows the tab's page and hides the others; a page is added the first time it is shown.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= fragments.length || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.container, fragments[index], "tab" + index);
        }
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }
}

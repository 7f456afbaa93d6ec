/*
 * Launch screen that either runs first-time setup or routes on to the main screen or an ad. On
 * first entry it shows an overlay for gender, script and language, the privacy policy and a start
 * button. On the start tap it resolves a sync code from prefs or the clipboard before opening the
 * main screen. On later launches it counts starts and delays when it is the task root, and
 * otherwise shows or loads the main interstitial. Separately, requestInitData fires device
 * registration, app config and a switch-status request, each handled on the main thread by a
 * SplashObserver.
 */
package com.gallarex.booker.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.beans.RegisterResult;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.utils.ThreadUtils;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import app.ads3.InterstitialAdManager;
import clipboard.ClipboardHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import mvp.BasePresenter;
import app.net.ApiClient;
import api.ApiService;
import app.net.SignedApi;
import app.callbacks.SplashObserver;
import app.callbacks.EmptyPresenter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import text.TextUtil;

import java.util.TimeZone;

public class SplashActivity extends BaseActivity<EmptyPresenter>{
    /**
     * getClass is used so the log tag is the runtime class name.
     */
    public final String tag=this.getClass().getSimpleName();

    /**
     * These fields are package-private so SplashActivity_ViewBinding, in the same package, can
     * assign them.
     */
    @BindView(R.id.layout_first)
    RelativeLayout layoutFirst;
    @BindView(R.id.tvMan)
    TextView tvBoy;
    @BindView(R.id.tvWoman)
    TextView tvGirl;
    @BindView(R.id.lanCN)
    TextView tvLanChina;
    @BindView(R.id.lanFanHK)
    TextView tvLanHongKong;
    @BindView(R.id.lanFanTw)
    TextView tvLanTaiWan;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    @BindView(R.id.toMain)
    TextView tvToMain;

    @Override
    public final int getLayoutId(){
        return R.layout.activity_splash;
    }

    @Override
    public final BasePresenter createPresenter(){
        return new EmptyPresenter(2);
    }

    /**
     * The annotation lists no ids; SplashActivity_ViewBinding attaches listeners to the seven
     * views this switch handles.
     */
    @OnClick
    public void onViewClick(View view){
        switch(view.getId()){
            case R.id.toMain:
                String syncStatus = AppPrefs.getSyncStatus();
                AppUtils.logDebug(tag, TextUtil.concat("syncStatus:", syncStatus));
                // Only the exact value "-1" counts as already synced; any other stored value goes
                // on to the checks below.
                if (syncStatus.equals("-1")) {//已经同步过
                    AppUtils.logDebug(tag, "已经同步过");
                    openMainActivity();
                } else {//没有同步,检查剪切板
                    // The clipboard is read only when nothing is stored, and stripDevPrefix turns
                    // its text into the code; a stored non-empty value other than "-1" is used as
                    // the code directly.
                    if (syncStatus.isEmpty()) {//检查有没有剪切板数据
                        String clipBoardData=ClipboardHelper.getText();//剪切板数据
                        AppUtils.logDebug(tag,"剪切板数据:"+clipBoardData);
                        syncStatus=AppUtils.stripDevPrefix(clipBoardData);
                    }
                    if (syncStatus.isEmpty()) {//剪切板没有数据或者格式错误
                        AppUtils.logDebug(tag,"syncStatus isEmpty");
                        openMainActivity();
                    } else {
                        // A code equal to this device's own id needs no submission.
                        if (syncStatus.equals(AppUtils.getDeviceId())) {
                            AppUtils.logDebug(tag,"DeviceID与获取的id一致"+syncStatus);
                            openMainActivity();
                        } else {
                            // The copy request runs on the IO scheduler and its result is
                            // delivered on the main thread to SyncResultObserver; this method
                            // itself opens no screen on this path.
                            SignedApi.submitCopy(syncStatus, "0")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SyncResultObserver(this));
                        }
                    }
                }
                // The start event is logged on every start tap, whichever branch ran.
                AppUtils.trackEvent("newone_pop_start");
                break;
            case R.id.tvMan:
                AppUtils.trackEventWith1("newone_pop_click", "para", "M");
                // The two gender buttons act as a pair: one is selected, the other cleared, and
                // the choice is saved at once on each tap.
                tvBoy.setSelected(true);
                tvGirl.setSelected(false);
                PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("KEY_IS_BOY", true);
                break;
            case R.id.tvWoman:
                AppUtils.trackEventWith1("newone_pop_click", "para", "F");
                tvBoy.setSelected(false);
                tvGirl.setSelected(true);
                PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("KEY_IS_BOY", false);
                break;
            case R.id.lanFanTw://繁体 - 台语
                AppUtils.trackEventWith1("newone_pop_click", "para", "zh_tw");
                // The three script buttons act as a radio group, and setLanguage applies the
                // matching locale code right away.
                tvLanTaiWan.setSelected(true);
                tvLanHongKong.setSelected(false);
                tvLanChina.setSelected(false);
                AppUtils.setLanguage(this, "zh_tw");
                break;
            case R.id.lanFanHK://繁体 - 巷语
                AppUtils.trackEventWith1("newone_pop_click", "para", "zh_hk");
                tvLanTaiWan.setSelected(false);
                tvLanHongKong.setSelected(true);
                tvLanChina.setSelected(false);
                AppUtils.setLanguage(this, "zh_hk");
                break;
            case R.id.lanCN://简体

                AppUtils.trackEventWith1("newone_pop_click", "para", "zh_cn");
                tvLanTaiWan.setSelected(false);
                tvLanHongKong.setSelected(false);
                tvLanChina.setSelected(true);
                AppUtils.setLanguage(this, "zh_cn");
                break;
            case R.id.tvPolicy:
                AppUtils.trackEventWith1("newone_pop_click", "para", "privacy");
                // The policy page is opened in PolicyActivity, with its address passed as the
                // WEB_URL extra.
                Intent intent = new Intent(this, PolicyActivity.class);
                intent.putExtra("WEB_URL", "https://sites.example/view/privacy-policy");
                startActivity(intent);
                break;
        }
    }

    /**
     * 打开主页并关闭当前页面
     */
    public final void openMainActivity(){
        Intent it=new Intent(this,MainActivity.class);
        startActivity(it);
        finish();
    }

    /**
     * 默认值
     */
    public static final int defaultValue=0;

    /**
     * The three requests are independent and unordered; each result goes to its own
     * SplashObserver, told apart by codes 0, 1 and 2. Registration sends "1" for a new install and
     * "0" otherwise.
     */
    @Override
    public final void requestInitData(){
        //注册设备
        Observable<RegisterResult> register = ApiClient.createRetrofit().create(ApiService.class)
                .register(AppUtils.getDeviceId(), "android", AppUtils.channel,
                        TimeZone.getDefault().getID(), "TOKEN", "com.jisuxs.jsrdapp", JiSuApplication.isNewInstall ? "1" : "0");
        Scheduler ioScheduler = Schedulers.io();
        register.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new SplashObserver(0));
        ApiService service = ApiClient.createRetrofit().create(ApiService.class);
        String countryCode = AppUtils.getCountryCode();
        String versionName;
        // If the version lookup throws, an empty version name is sent, so the config request still
        // goes out.
        try {
            versionName = JiSuApplication.instance.getPackageManager().getPackageInfo(JiSuApplication.instance.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        service.getAppConfig("android", "store-google", "com.jisuxs.jsrdapp", countryCode, versionName)
                .subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SplashObserver(1));
        ApiClient.createRetrofit().create(ApiService.class).getSwitchStatus("delxsapp")
                .subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new SplashObserver(2));
    }

    @Override
    public final void setupViews(){
        // The flag defaults to true, so a fresh install with no prefs is treated as a first entry.
        boolean firstEnter = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("KEY_IS_FIRST_ENTER_APP", true);
        //如果是第一次进入
        if (firstEnter) {
            //初次启动 - 显示弹窗
            AppUtils.trackEvent("newone_pop_show");
            layoutFirst.setVisibility(View.VISIBLE);
            // The first-entry time is stored in epoch milliseconds.
            long timeStamp = System.currentTimeMillis();
            PrefsHelper.getInstance(JiSuApplication.instance).putLong("KEY_ENTER_DATE", timeStamp);
            //初次启动 - 如果还没有同意通知权限 - 就弹窗
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                //请求通知权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.POST_NOTIFICATIONS
                }, 100);
            }
        } else {
            //  非初次启动
            layoutFirst.setVisibility(View.GONE);
            // Being the task root marks a fresh launch rather than a screen opened on top of the
            // running app. Only then is the start count increased, for example from 4 to 5, before
            // the 1.5 s delayed task.
            if (isTaskRoot()) {
                //是第一个Activity
                int count = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("StartCount", 0) + 1;
                PrefsHelper.getInstance(JiSuApplication.instance).putInt("StartCount", count);
                //第一个页面,延迟1.5s
                ThreadUtils.postDelayed(1500, new SplashTask(this, 1));
            } else {
                //不是第一个Activity
                //如果已经初始化
                boolean isInited = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("isTradPlusInited", false);
                // Not the task root: without the init flag the screen just closes. With it, a
                // showable main ad leads to a task posted after 1 s; otherwise a load starts and
                // the screen closes right away.
                if (isInited) {
                    InterstitialAdManager adManager = InterstitialAdManager.getInstance();
                    boolean isNeedLoad = !adManager.canShowMainAd("load");
                    if (!isNeedLoad) {
                        //广告可展示,延迟执行
                        ThreadUtils.postDelayed(1000, new SplashTask(this, 0));
                    } else {//需要加载广告
                        adManager.loadMainAd(this);
                        finish();
                    }
                } else {//finish
                    finish();
                }
            }
            // Written on every launch that is not a first entry.
            PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("KEY_FLAG_FIRST", false);
        }

        // These defaults only set the visual selection; nothing is saved until a button is tapped.
        tvBoy.setSelected(true);
        tvLanTaiWan.setSelected(true);
        // The policy string resource is parsed as HTML so its markup renders in the TextView.
        Spanned spanned=Html.fromHtml(getResources().getString(R.string.policy));
        tvPolicy.setText(spanned);
        ViewUtils.setWindowInsetsListener(layoutFirst,new InsetsPaddingAction(this,7));
    }

}

package com.gallarex.booker.activity;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.BaseResponse;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Result of the clipboard sync submitted at first start. An accepted sync stores "-1" as
 * SyncStatus so the clipboard is not read again; either way the main screen opens.
 */
public final class SyncResultObserver implements Observer<Object> {
    public final SplashActivity activity;

    public SyncResultObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        AppUtils.logDebug("SplashActivity", "sync result:" + result);
        if (((BaseResponse) result).getCode() == 0) {
            PrefsHelper.getInstance(JiSuApplication.instance).putString("SyncStatus", "-1");
        }
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.logError("SplashActivity", "sync failed:" + e.getMessage());
        activity.openMainActivity();
    }

    @Override
    public void onComplete() {
        activity.openMainActivity();
    }
}

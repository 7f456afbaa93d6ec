/*
 * Runs one of two follow-up actions for a base activity, chosen by v and returning Kotlin's Unit
 * so it can serve as a no-argument Kotlin function. With v 0 it starts the reader's pending task,
 * and any other v opens the main screen from the device migration screen.
 */
package com.gallarex.booker.activity;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.gallarex.booker.activity.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callers pass v 0 only with a BookContentActivity and any other v only with a
 * DeviceMigrationActivity, because each branch casts the activity to that type.
 */
public final class ActivityAction implements Function0 {
    public final int v;
    public final BaseActivity activity;

    public ActivityAction(BaseActivity activity, int v) {
        this.v = v;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Every branch returns this same Unit instance, since Function0 must return an object and
        // there is no result to report.
        Unit r = Unit.INSTANCE;
        switch (v) {
            case 0:
                int sdk = Build.VERSION.SDK_INT;
                BookContentActivity bookActivity = (BookContentActivity) activity;
                //Android 12 及以上仅在前台时执行
                if (sdk >= 31) {
                    // The check is on the whole process lifecycle, not on this activity: the task
                    // runs only if some part of the app is at least STARTED, otherwise it is
                    // dropped.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                            .isAtLeast(Lifecycle.State.STARTED)) {
                        bookActivity.startPendingTask();
                    }
                } else {
                    bookActivity.startPendingTask();
                }
                return r;
            default:
                // Any v other than 0 lands here, and 2 is passed through as the first argument of
                // launch.
                MainActivity.launch(2, (DeviceMigrationActivity) activity);
                return r;
        }
    }
}

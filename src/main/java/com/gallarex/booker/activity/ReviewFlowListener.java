package com.gallarex.booker.activity;

import com.gallarex.booker.utils.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Hears the answer of the in-app review request: a granted request starts the review flow over the
 * main screen; a refused one (no store here) is logged.
 */
public class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewFlowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult());
        } else {
            AppUtils.logError("ReviewFlowListener", "review flow failed: " + task.getException());
        }
    }
}

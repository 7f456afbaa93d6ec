/*
 * Runnable that sets the reader seek bar to a progress value fixed when it was built, so posting
 * it applies that value on the thread that runs it.
 */
package com.gallarex.booker.activity;

public final class ProgressRunnable implements Runnable {
    public final BookContentActivity activity;
    public final int progress;

    public ProgressRunnable(BookContentActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        //设置SeekBar刷新进度
        activity.getReadLayout().getCompatSeekBar().setProgress(progress);
    }
}

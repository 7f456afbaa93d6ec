package com.gallarex.booker.listen;

import android.view.View;

import com.gallarex.booker.utils.AppUtils;

import kotlin.Pair;

/**
 * Only mode 0 dismisses the dialog. Mode 1 and any other value both run the check or download with
 * the config's url and MD5 and differ only in the tracked para value.
 */
public final class PopupClickListener implements View.OnClickListener {
    public final int mode;
    public final DownloadListenResourceDialog popup;

    public PopupClickListener(DownloadListenResourceDialog popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                popup.dismiss();
                AppUtils.trackEventWithMap("rd_ts_pop_click", kotlin.collections.MapsKt.mapOf(new Pair<>("para", "close")));
                break;
            case 1:
                popup.manager.checkOrDownloadResources();
                AppUtils.trackEventWithMap("rd_ts_pop_click", kotlin.collections.MapsKt.mapOf(new Pair<>("para", "retry")));
                return;
            default:
                popup.manager.checkOrDownloadResources();
                AppUtils.trackEventWithMap("rd_ts_pop_click", kotlin.collections.MapsKt.mapOf(new Pair<>("para", "down")));
                return;
        }
    }
}

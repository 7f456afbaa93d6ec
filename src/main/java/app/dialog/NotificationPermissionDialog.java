/*
 * Dialog asking the user to allow notifications, in one of two wordings chosen by notifyType: 1,
 * or any other value. bindViews wires a settings button and a close button to
 * NotifySettingsClickListener types 0 and 1. bindTexts must run after bindViews, because it writes
 * to the tip views found there. show logs a display event tagged "down" for type 1 and "listen"
 * otherwise. The click listener reads contentHost to reach the host activity, so contentHost must
 * be set before the settings button is tapped.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

public final class NotificationPermissionDialog extends BaseDialog {
    public ImageView closeButton;
    public TextView tipView1;
    public TextView tipView2;
    public TextView tipView3;
    /**
     * 1 picks the "_2" strings and the "down" tag; any other value picks the "_1" strings and
     * "listen".
     */
    public int notifyType;
    public com.gallarex.booker.activity.ReaderWindowCallback contentHost;

    public NotificationPermissionDialog(Context context) {
        super(context);
    }

    @Override
    public final void applyWindowStyle() {
        Window window = getWindow();
        // Styling is skipped when no window is available.
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_transparent);
            // 280dp wide; WRAP_CONTENT for the height.
            window.setLayout(AppUtils.roundDipToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_request_for_permission_to_notify;
    }

    @Override
    public final int getBackgroundRes() {
        return R.drawable.bg_transparent;
    }

    @Override
    public final void bindViews(View view) {
        closeButton = view.findViewById(R.id.closeBtn);
        tipView1 = view.findViewById(R.id.tv1);
        tipView2 = view.findViewById(R.id.tv2);
        tipView3 = view.findViewById(R.id.tv3);
        TextView goSetsButton = view.findViewById(R.id.tv4);
        goSetsButton.setOnClickListener(new app.dialog.NotifySettingsClickListener(this, 0));
        closeButton.setOnClickListener(new app.dialog.NotifySettingsClickListener(this, 1));
    }

    public final void bindTexts(int notifyType) {
        this.notifyType = notifyType;
        if (notifyType == 1) {
            tipView1.setText(getContext().getString(R.string.request_for_permission_to_notify_tv1_2));
            tipView2.setText(getContext().getString(R.string.request_for_permission_to_notify_tv2_2));
            tipView3.setText(getContext().getString(R.string.request_for_permission_to_notify_tv3_2));
        } else {
            tipView1.setText(getContext().getString(R.string.request_for_permission_to_notify_tv1_1));
            tipView2.setText(getContext().getString(R.string.request_for_permission_to_notify_tv2_1));
            tipView3.setText(getContext().getString(R.string.request_for_permission_to_notify_tv3_1));
        }
    }

    @Override
    public final void show() {
        // The event is logged after super.show and uses the notifyType last set by bindTexts. If
        // bindTexts was never called, notifyType stays 0 and the tag is "listen".
        super.show();
        AppUtils.trackEventWith1("guide_notfi_show", "pg", notifyType == 1 ? "down" : "listen");
    }
}

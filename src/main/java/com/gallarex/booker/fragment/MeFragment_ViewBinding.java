/*
 * Binding that ButterKnife.bind in BaseFragment looks up by MeFragment's class name. Its
 * constructor fills seven fields of the target from source and sends taps on eight entries to the
 * one onClick method.
 */
package com.gallarex.booker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.gallarex.booker.view.custom.MeItem;
import com.jisuxs.jsrdapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the me tab's views to MeFragment's fields; each entry's tap ends in onClick.
 */
public class MeFragment_ViewBinding implements Unbinder {

    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        // Each lookup throws when the id is absent from the layout or the view has another type,
        // so a layout change fails when the view is bound rather than on first use.
        target.totalReadTime = Utils.findRequiredViewAsType(source, R.id.total_read_time, "field 'totalReadTime'", TextView.class);
        target.todayReadTime = Utils.findRequiredViewAsType(source, R.id.today_read_time, "field 'todayReadTime'", TextView.class);
        target.deviceMigration = Utils.findRequiredViewAsType(source, R.id.device_migration, "field 'deviceMigration'", MeItem.class);
        target.meLanguage = Utils.findRequiredViewAsType(source, R.id.me_language, "field 'meLanguage'", MeItem.class);
        target.meNight = Utils.findRequiredViewAsType(source, R.id.me_night, "field 'meNight'", MeItem.class);
        target.meSex = Utils.findRequiredViewAsType(source, R.id.me_sex, "field 'meSex'", MeItem.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        // Language, night, sex and migration are bound twice, as a field and as a click. Download,
        // feedback, share and more get only the click.
        int[] ids = {R.id.device_migration, R.id.me_language, R.id.me_night, R.id.me_sex, R.id.me_download,
                R.id.me_feedback, R.id.me_share, R.id.me_more};
        for (int id : ids) {
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(target::onClick);
        }
    }

    /**
     * Empty, so the fields and listeners stay set after onDestroyView calls unbind.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Binds SplashActivity's views for the view-binding library. The constructor looks up each
 * required view in the given source, casts it and stores it in the activity's field. Each of the
 * seven clickable views gets a SplashViewClickListener with its own index, 0 to 6, and is kept in
 * a field so unbind can remove that listener later. The overlay layout is bound but gets no
 * listener.
 */
package com.gallarex.booker.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jisuxs.jsrdapp.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder{
    /**
     * Each of these fields holds the view whose click listener unbind later clears.
     */
    public final View toMainView;
    public final View policyView;
    public final View lanTaiWanView;
    public final View lanHongKongView;
    public final View lanChinaView;
    public final View manView;
    public final View womanView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target,View source){
        // findRequiredView fails if the id is missing from the layout, and the text names the
        // field and method in that error; castView fails the same way if the view has the wrong
        // type.
        View view=Utils.findRequiredView(source,R.id.toMain, "field 'tvToMain' and method 'onViewClick'");
        target.tvToMain=(TextView) Utils.castView(view,R.id.toMain, "field 'tvToMain'", TextView.class);
        toMainView=view;
        // Indices follow binding order: 0 start button, 1 policy, 2 to 4 the three script buttons,
        // 5 and 6 the two gender buttons.
        toMainView.setOnClickListener(new SplashViewClickListener(target, 0));
        view=Utils.findRequiredView(source,R.id.tvPolicy, "field 'tvPolicy' and method 'onViewClick'");
        target.tvPolicy=(TextView) Utils.castView(view,R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
        policyView=view;
        policyView.setOnClickListener(new SplashViewClickListener(target, 1));
        // Bound without a listener, since the overlay only has its visibility switched.
        target.layoutFirst=(RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.layout_first, "field 'layoutFirst'"), R.id.layout_first, "field 'layoutFirst'", RelativeLayout.class);
        view=Utils.findRequiredView(source,R.id.lanFanTw, "field 'tvLanTaiWan' and method 'onViewClick'");
        target.tvLanTaiWan=(TextView) Utils.castView(view,R.id.lanFanTw, "field 'tvLanTaiWan'", TextView.class);
        lanTaiWanView=view;
        lanTaiWanView.setOnClickListener(new SplashViewClickListener(target, 2));
        view=Utils.findRequiredView(source,R.id.lanFanHK, "field 'tvLanHongKong' and method 'onViewClick'");
        target.tvLanHongKong=(TextView) Utils.castView(view,R.id.lanFanHK, "field 'tvLanHongKong'", TextView.class);
        lanHongKongView=view;
        lanHongKongView.setOnClickListener(new SplashViewClickListener(target, 3));
        view=Utils.findRequiredView(source,R.id.lanCN, "field 'tvLanChina' and method 'onViewClick'");
        target.tvLanChina=(TextView) Utils.castView(view,R.id.lanCN, "field 'tvLanChina'", TextView.class);
        lanChinaView=view;
        lanChinaView.setOnClickListener(new SplashViewClickListener(target, 4));
        view=Utils.findRequiredView(source,R.id.tvMan, "field 'tvBoy' and method 'onViewClick'");
        target.tvBoy=(TextView) Utils.castView(view,R.id.tvMan, "field 'tvBoy'", TextView.class);
        manView=view;
        manView.setOnClickListener(new SplashViewClickListener(target, 5));
        view=Utils.findRequiredView(source,R.id.tvWoman, "field 'tvGirl' and method 'onViewClick'");
        target.tvGirl=(TextView) Utils.castView(view,R.id.tvWoman, "field 'tvGirl'", TextView.class);
        womanView=view;
        womanView.setOnClickListener(new SplashViewClickListener(target, 6));
    }

    @Override
    public void unbind(){
        toMainView.setOnClickListener(null);
        policyView.setOnClickListener(null);
        lanTaiWanView.setOnClickListener(null);
        lanHongKongView.setOnClickListener(null);
        lanChinaView.setOnClickListener(null);
        manView.setOnClickListener(null);
        womanView.setOnClickListener(null);
    }
}

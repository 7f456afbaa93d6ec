/*
 * Restores the reading screen when the listen popup closes. The activity window's alpha and
 * dimAmount are set to 1 and applied, then the listen view plays the menu_b_come animation and is
 * made visible. All four branches of the type switch do the same work, so type does not change the
 * outcome.
 */
package app.reader.ui;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.gallarex.booker.view.menu.LayoutListen;
import com.jisuxs.jsrdapp.R;

/**
 * 听书弹窗消失事件
 */
public final class ListenMenuDismissListener implements PopupWindow.OnDismissListener {

    // 基础属性
    public final int type;
    public final LayoutListen     listenView;
    /**
     * Mutated in place and then passed whole to setAttributes, so every other attribute it carries
     * is applied to the window along with the two restored values.
     */
    public final WindowManager.LayoutParams windowParams;

    /**
     * @param listenView 听书控制视图
     * @param windowParams 弹窗布局属性
     * @param type 控件类型
     */
    public ListenMenuDismissListener(LayoutListen listenView, WindowManager.LayoutParams windowParams, int type) {
        this.type = type;
        this.listenView = listenView;
        this.windowParams = windowParams;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams p = this.windowParams;
        LayoutListen listen = this.listenView;
        switch (this.type) {
            case 0:
                listen.getClass();

                //改变透明度
                p.alpha = 1.0F;
                // Alpha 1 makes the window fully opaque; dimAmount only takes effect while the
                // window has FLAG_DIM_BEHIND, and 1 there means full dimming.
                p.dimAmount = 1.0F;

                //设置窗口布局属性
                listen.getActivity().getWindow().setAttributes(p);

                //设置动画
                Animation animation_b_out_3 = AnimationUtils.loadAnimation(listen.getContext(), R.anim.menu_b_come);

                //开始动画
                listen.startAnimation(animation_b_out_3);

                //最终显示
                listen.setVisibility(View.VISIBLE);
                break;

            case 1:
                listen.getClass();

                //改变透明度
                p.alpha = 1.0F;
                p.dimAmount = 1.0F;

                //设置窗口布局属性
                listen.getActivity().getWindow().setAttributes(p);

                //设置动画
                Animation animation_b_out_4 = AnimationUtils.loadAnimation(listen.getContext(), R.anim.menu_b_come);

                //开始动画
                listen.startAnimation(animation_b_out_4);

                //最终显示
                listen.setVisibility(View.VISIBLE);
                break;

            case 2:
                listen.getClass();

                //改变透明度
                p.alpha = 1.0F;
                p.dimAmount = 1.0F;

                //设置窗口布局属性
                listen.getActivity().getWindow().setAttributes(p);

                //设置动画
                Animation animation_b_out_5 = AnimationUtils.loadAnimation(listen.getContext(), R.anim.menu_b_come);

                //开始动画
                listen.startAnimation(animation_b_out_5);

                //最终显示
                listen.setVisibility(View.VISIBLE);
                break;

            // Any type other than 0, 1 or 2 arrives here and follows the same steps.
            default:
                listen.getClass();

                //改变透明度
                p.alpha = 1.0F;
                p.dimAmount = 1.0F;

                //设置窗口布局属性
                listen.getActivity().getWindow().setAttributes(p);

                //设置动画
                Animation animation_b_out_6 = AnimationUtils.loadAnimation(listen.getContext(), R.anim.menu_b_come);

                //开始动画
                listen.startAnimation(animation_b_out_6);

                //最终显示
                listen.setVisibility(View.VISIBLE);
                break;
        }
    }
}

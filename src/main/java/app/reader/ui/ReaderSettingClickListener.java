/*
 * Turns taps in the reader settings panel into setting changes: each instance holds one action
 * code, and onClick routes it to a handler working on the host LayoutSetting and its shared
 * settings object. Font size, line spacing and bold update that object, persist the value, record
 * an analytics event and then have the BookContentActivity reapply its text style. The brightness
 * and volume-key toggles persist and update state without restyling, the navigation-bar and notch
 * toggles persist and then recreate the host, and the theme codes select a theme and reapply it.
 */
package app.reader.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.view.menu.LayoutSetting;

import app.reader.ReaderSettings;

/**
 * Click listener for reader settings — font size, brightness, line spacing,
 * bold, volume key, navigation bar, notch support, and theme selection.
 *
 * <p>Each action is identified by an int constant; the {@code onClick} method
 * switches on that constant to delegate to the corresponding logic. Any
 * other value selects theme 3.</p>
 */
public final class ReaderSettingClickListener implements View.OnClickListener {

    // ---- Action constants ----------------------------------------------------
    private static final int ACTION_DECREASE_FONT = 0;
    /**
     * Codes are not declared in numeric order; 0 to 11 are handled, and any other int reaches the
     * default branch of onClick, which selects theme 3.
     */
    private static final int ACTION_INCREASE_FONT = 4;
    private static final int ACTION_DECREASE_SPACING = 2;
    private static final int ACTION_INCREASE_SPACING = 3;
    private static final int ACTION_TOGGLE_AUTO_BRIGHTNESS = 1;
    private static final int ACTION_TOGGLE_BOLD = 5;
    private static final int ACTION_TOGGLE_VOLUME_KEY = 6;
    private static final int ACTION_TOGGLE_NAV_BAR = 7;
    private static final int ACTION_TOGGLE_NOTCH = 8;
    private static final int ACTION_SELECT_THEME_0 = 9;
    private static final int ACTION_SELECT_THEME_1 = 10;
    private static final int ACTION_SELECT_THEME_2 = 11;

    // ---- Fields --------------------------------------------------------------
    public final LayoutSetting setting;
    /**
     * Fixed at construction, so a listener performs the same action on every click.
     */
    public final int action;

    /**
     * @param setting the host {@link LayoutSetting} whose properties this
     *                listener modifies
     * @param action  the action identifying the specific setting change to
     *                perform
     */
    public ReaderSettingClickListener(final LayoutSetting setting, final int action) {
        this.action = action;
        this.setting = setting;
    }

    /**
     * Dispatches the click to the correct handler based on the action constant.
     *
     * @param v the view that was clicked
     */
    @Override
    public final void onClick(final View v) {
        // Dispatch on the action code; for example an action of 12 or -1 matches no case and ends
        // in onSelectTheme(3).
        switch (this.action) {
            case ACTION_DECREASE_FONT:
                this.onDecreaseFont();
                break;
            case ACTION_INCREASE_FONT:
                this.onIncreaseFont();
                break;
            case ACTION_DECREASE_SPACING:
                this.onDecreaseSpacing();
                break;
            case ACTION_INCREASE_SPACING:
                this.onIncreaseSpacing();
                break;
            case ACTION_TOGGLE_AUTO_BRIGHTNESS:
                this.onToggleAutoBrightness();
                break;
            case ACTION_TOGGLE_BOLD:
                this.onToggleBold();
                break;
            case ACTION_TOGGLE_VOLUME_KEY:
                this.onToggleVolumeKey();
                break;
            case ACTION_TOGGLE_NAV_BAR:
                this.onToggleNavBar();
                break;
            case ACTION_TOGGLE_NOTCH:
                this.onToggleNotch();
                break;
            case ACTION_SELECT_THEME_0:
                this.onSelectTheme(0);
                break;
            case ACTION_SELECT_THEME_1:
                this.onSelectTheme(1);
                break;
            case ACTION_SELECT_THEME_2:
                this.onSelectTheme(2);
                break;
            default:
                this.onSelectTheme(3);
                break;
        }
    }

    // ---- Decrease font size ---------------------------------------------------

    private void onDecreaseFont() {
        // Sizes stop at 10: a click at 10 does nothing, with no save, tracking or restyle.
        if (this.setting.settings.wordsSize > 10) {
            // Pre-decrement changes the shared settings field and yields the new value, e.g. 18
            // becomes 17, which is then stored under WORDS_SIZE.
            int newSize = --this.setting.settings.wordsSize;
            PrefsHelper.getInstance(JiSuApplication.instance).putInt("WORDS_SIZE", newSize);

            // One string feeds both the analytics value and the size label, so the label shows the
            // number just stored.
            String stat = String.valueOf(newSize);
            AppUtils.trackEventWith1("rd_set_click", "wodsize", stat);
            this.setting.fontSizeText.setText(stat);
            ((BookContentActivity) this.setting.host).applyTextStyle();
        }
    }

    // ---- Toggle auto-brightness -----------------------------------------------

    private void onToggleAutoBrightness() {
        boolean isChecked = this.setting.autoBrightnessBox.isChecked();
        // Tracks auto_on or auto_off from the same checkbox state that is persisted on the next
        // lines.
        AppUtils.trackEventWith1("rd_set_click", "bright", isChecked ? "auto_on" : "auto_off");
        String key = "IS_FOLOW_SYTEM";
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean(key, isChecked);
        LayoutSetting view;
        // Checked means following the system: the no-argument setBright() is used and the seek bar
        // shows the screen brightness from AppUtils; unchecked applies and shows the reader's own
        // brightness from ReaderSettings.
        if (isChecked) {
            view = this.setting;
            view.setBright();
            view.brightnessSeekBar.setProgress(AppUtils.getScreenBrightness(view.context));
        } else {
            view = this.setting;
            view.setBright(ReaderSettings.getScreenBrightness());
            view.brightnessSeekBar.setProgress(ReaderSettings.getScreenBrightness());
        }
    }

    // ---- Increase font size ---------------------------------------------------

    private void onIncreaseFont() {
        // Sizes stop at 40: from 39 a click gives 40, and at 40 further clicks do nothing.
        if (this.setting.settings.wordsSize < 40) {
            int newSize = ++this.setting.settings.wordsSize;
            PrefsHelper.getInstance(JiSuApplication.instance).putInt("WORDS_SIZE", newSize);

            String stat = String.valueOf(newSize);
            AppUtils.trackEventWith1("rd_set_click", "wodsize", stat);
            this.setting.fontSizeText.setText(stat);
            ((BookContentActivity) this.setting.host).applyTextStyle();
        }
    }

    // ---- Decrease line spacing ------------------------------------------------

    private void onDecreaseSpacing() {
        // Spacing moves in steps of 0.1 and only falls while above 1.0, e.g. 1.5 becomes about
        // 1.4.
        float value = this.setting.settings.lineSpacing;
        if (value > 1.0f) {
            value -= 0.1f;
            LayoutSetting view = this.setting;
            view.settings.lineSpacing = value;
            // Written through the editor with commit(), which per SharedPreferences saves
            // synchronously before the label and style are updated.
            SharedPreferences.Editor editor = PrefsHelper.getInstance(JiSuApplication.instance).editor;
            editor.putFloat("SPACINT_LINER", value);
            editor.commit();

            // Formatting to one decimal keeps float rounding out of the label and the analytics
            // value, e.g. a stored value just above 1.4 still shows as 1.4.
            String formatted = String.format("%.1f", Float.valueOf(value));
            AppUtils.trackEventWith1("rd_set_click", "linewidth", formatted);
            view = this.setting;
            view.lineSpacingText.setText(formatted);
            ((BookContentActivity) this.setting.host).applyTextStyle();
        }
    }

    // ---- Increase line spacing ------------------------------------------------

    private void onIncreaseSpacing() {
        float value = this.setting.settings.lineSpacing;
        // Grows by 0.1 only while the value is at most 2.9, which caps spacing near 3.0.
        if (value <= 2.9f) {
            value += 0.1f;
            LayoutSetting view = this.setting;
            view.settings.lineSpacing = value;
            SharedPreferences.Editor editor = PrefsHelper.getInstance(JiSuApplication.instance).editor;
            editor.putFloat("SPACINT_LINER", value);
            editor.commit();

            String formatted = String.format("%.1f", Float.valueOf(value));
            AppUtils.trackEventWith1("rd_set_click", "linewidth", formatted);
            view = this.setting;
            view.lineSpacingText.setText(formatted);
            ((BookContentActivity) this.setting.host).applyTextStyle();
        }
    }

    // ---- Toggle bold ----------------------------------------------------------

    private void onToggleBold() {
        // Tracked under the same wodsize category as font size, with jiacu_on or jiacu_off as the
        // value.
        AppUtils.trackEventWith1("rd_set_click", "wodsize", this.setting.boldBox.isChecked() ? "jiacu_on" : "jiacu_off");
        boolean isChecked = this.setting.boldBox.isChecked();
        // Sets the in-memory bold flag, then persists it under IS_BOLD, then restyles the page.
        this.setting.settings.bold = isChecked;
        String key = "IS_BOLD";
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean(key, isChecked);
        ((BookContentActivity) this.setting.host).applyTextStyle();
    }

    // ---- Toggle volume key ---------------------------------------------------

    private void onToggleVolumeKey() {
        boolean isChecked = this.setting.volumeKeyBox.isChecked();
        // Only the in-memory flag and the stored preference change here; nothing is redrawn.
        this.setting.settings.canVoiceKeyTurn = isChecked;
        String key = "CAN_VOICE_KEY_TURN";
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean(key, isChecked);
        AppUtils.trackEventWith1("rd_set_click", "soundbotton", this.setting.volumeKeyBox.isChecked() ? "on" : "off");
    }

    // ---- Toggle navigation bar ---------------------------------------------

    private void onToggleNavBar() {
        AppUtils.trackEventWith1("rd_set_click", "yc_bottom", this.setting.navBarBox.isChecked() ? "on" : "off");
        boolean isChecked = this.setting.navBarBox.isChecked();
        String key = "IS_SHOW_NAVI";
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean(key, isChecked);
        // The preference is written before the host is recreated; the shared settings object is
        // not touched by this toggle.
        this.setting.host.recreate();
    }

    // ---- Toggle notch / hollow screen support --------------------------------

    private void onToggleNotch() {
        AppUtils.trackEventWith1("rd_set_click", "yc_top", this.setting.notchBox.isChecked() ? "on" : "off");
        boolean isChecked = this.setting.notchBox.isChecked();
        String key = "IS_SUPPORT_LIUHAI";
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean(key, isChecked);
        // Same order as the navigation-bar toggle: persist under IS_SUPPORT_LIUHAI, then recreate
        // the host.
        this.setting.host.recreate();
    }

    // ---- Theme selection ------------------------------------------------------

    private void onSelectTheme(final int themeIndex) {
        // Index 0 to 2 comes from the three theme codes and 3 from any other code; the panel
        // selects it before the activity reapplies the theme.
        this.setting.selectTheme(themeIndex);
        ((BookContentActivity) this.setting.host).applyTheme();
    }
}

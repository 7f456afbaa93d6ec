/*
 * Holds the reader's layout, typography, page-turn and background settings as one shared object
 * built from stored preferences. The constructor builds seven built-in colour themes, reads each
 * stored preference with its default, and last calls loadBackground. loadBackground sets the theme
 * index, chooses between a custom image, a custom colour or the theme's preset background, and
 * then calls updateTextStyle to set the font colour and status-icon tint for that theme. Per-theme
 * preferences are looked up through ListUtils.buildKey with the theme index, so each theme keeps
 * its own background, font colour and icon choice. Static helpers map a background slot to its
 * colour and drawable and read the screen brightness.
 */
package app.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.data.BackgroundData;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util.ListUtils;
import app.helpers.CommonHelpers;

public final class ReaderSettings {
    /**
     * Shared instance created lazily by getInstance; the final fields are fixed when it is built,
     * so a later preference change to those keys is not seen by this object.
     */
    public static ReaderSettings instance;
    public final boolean changeGraphSelf;
    public final boolean showStatusBar;
    public final int indent;
    public final boolean touchKeepNext;
    public final int autoSpeed;
    public final float graphSpacing;
    public final int leftPad;
    public final int topPad;
    public final int rightPad;
    public final int bottomPad;
    public final int rightTipPad;
    public final int bottomTipPad;
    public final float spacingWords;
    public final boolean supportChooseWords;
    public final boolean willHideTitle;
    public final boolean showBattery;
    public final boolean showSeparateLine;
    public final int leftTipPad;
    public final int topTipPad;
    public int wordsSize;
    public boolean canVoiceKeyTurn;
    public boolean canTouchToChange;
    public float lineSpacing;
    public String fontPath;
    /**
     * One map per built-in theme, keyed by COLOR_FONT_TEXT, IS_BACKGROUND_COLOR,
     * FONT_TV_BACKGROUND and STATUSICON_BLACK; themeIndex selects the entry, so it has to stay
     * within 0 to 6 for the list lookups in loadBackground and updateTextStyle.
     */
    public ArrayList themes;
    public int themeIndex;
    public int fontColor;
    public boolean statusIconBlack;
    /**
     * True when the page is painted with backgroundColor; loadBackground sets it false only on the
     * custom-image path, and sets it back to true if no image could be decoded.
     */
    public boolean isColorBackground;
    public int backgroundColor;
    /** The background picked in the settings panel, 0 to 6. */
    public int backgroundPosition;
    public Bitmap backgroundBitmap;
    public boolean bold;
    public int turnPageStyle;

    public final int colorNavi;
    public ReaderSettings() {
        this.themeIndex = 0;
        // themes is always null here because the object is new, so all seven themes are rebuilt on
        // every construction; getColor2 gives 0 for each colour if the application object or its
        // resources are not yet available.
        if (this.themes == null) {
            this.themes = new ArrayList();
            HashMap temp1 = new HashMap();
            temp1.put("COLOR_FONT_TEXT", getColor2(R.color.pagetext1));
            temp1.put("IS_BACKGROUND_COLOR", 1);
            temp1.put("FONT_TV_BACKGROUND",
                    getColor2(R.color.page_background1));
            temp1.put("STATUSICON_BLACK", 1);
            this.themes.add(temp1);
            HashMap temp2 = new HashMap();
            temp2.put("COLOR_FONT_TEXT", getColor2(R.color.pagetext2));
            temp2.put("IS_BACKGROUND_COLOR", 1);
            temp2.put("FONT_TV_BACKGROUND",
                    getColor2(R.color.page_background2));
            temp2.put("STATUSICON_BLACK", 1);
            this.themes.add(temp2);
            HashMap temp3 = new HashMap();
            temp3.put("COLOR_FONT_TEXT", getColor2(R.color.pagetext3));
            temp3.put("IS_BACKGROUND_COLOR", 1);
            temp3.put("FONT_TV_BACKGROUND",
                    getColor2(R.color.page_background3));
            temp3.put("STATUSICON_BLACK", 1);
            this.themes.add(temp3);

            HashMap temp4 = new HashMap();
            temp4.put("COLOR_FONT_TEXT", getColor2(R.color.pagetext4));
            temp4.put("IS_BACKGROUND_COLOR", 1);
            temp4.put("FONT_TV_BACKGROUND",
                    getColor2(R.color.page_background4));
            // The last four themes (indices 3 to 6) default to light status-bar icons and the
            // first three to black ones; updateTextStyle uses this flag only when no per-theme
            // icon choice is stored.
            temp4.put("STATUSICON_BLACK", 0);
            this.themes.add(temp4);

            HashMap temp5 = new HashMap();
            temp5.put("COLOR_FONT_TEXT", getColor2(R.color.pagetex5));
            temp5.put("IS_BACKGROUND_COLOR", 1);
            temp5.put("FONT_TV_BACKGROUND",
                    getColor2(R.color.page_background5));
            temp5.put("STATUSICON_BLACK", 0);
            this.themes.add(temp5);


            HashMap temp6 = new HashMap();
            temp6.put("COLOR_FONT_TEXT", getColor2(R.color.pagetext6));
            temp6.put("IS_BACKGROUND_COLOR", 1);
            temp6.put("FONT_TV_BACKGROUND",
                    getColor2(R.color.page_background6));
            temp6.put("STATUSICON_BLACK", 0);
            this.themes.add(temp6);

            HashMap temp7 = new HashMap();
            temp7.put("COLOR_FONT_TEXT", getColor2(R.color.pagetext7));
            temp7.put("IS_BACKGROUND_COLOR", 1);
            temp7.put("FONT_TV_BACKGROUND",
                    getColor2(R.color.page_background7));
            temp7.put("STATUSICON_BLACK", 0);
            this.themes.add(temp7);
        }
        this.changeGraphSelf = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_CHANGE_GRAPH_SELF", false);
        this.showStatusBar = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_SHOW_STATUSBAR", true);
        PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_SHOW_NAVI", true);
        this.indent = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("IS_INDENT", 2);
        this.wordsSize = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("WORDS_SIZE", 24);

        this.canTouchToChange = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("CAN_TOUCH_TO_CHANGE", true);
        this.canVoiceKeyTurn = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("CAN_VOICE_KEY_TURN", true);

        PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("CAN_PAGE_TURN_BY_CLICK", false);
        this.lineSpacing = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getFloat("SPACINT_LINER", 1f);
        this.graphSpacing = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getFloat("SPACING_GRAP", 1f);

        int autoSpeed = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("SPEED_AUTO_SIZE", 500);
        // A stored speed above 2000 is replaced with 200, so 2500 becomes 200 while 2000 is kept
        // as is; with nothing stored the default is 500.
        this.autoSpeed = autoSpeed > 2000 ? 200 : autoSpeed;
        this.touchKeepNext = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_TOUCH_KEEP_NEXT", false);
        this.fontPath = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("FONT_PATH", null);
        PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("IS_CHANGE_LANGUAGE", 0);
        this.bold = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_BOLD", false);
        PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("TIME_SCREEN", 0);
        this.willHideTitle = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("WILL_HIDE_TITLE", true);
        this.showBattery = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_SHOW_BATTERY", true);
        this.showSeparateLine = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_SHOW_SEPARATE_LINE", false);

        this.leftPad = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("LEFT_PAD", 16);
        this.topPad = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("TOP_PAD", 0);
        this.rightPad = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("RIGHT_PAD", 16);
        this.bottomPad = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("BOTTOM_PAD", 0);

        this.leftTipPad = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("LEFT_TIP_PAD", 16);
        this.topTipPad = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("TOP_TIP_PAD", 20);
        this.rightTipPad = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("RIGHT_TIP_PAD", 16);
        this.bottomTipPad = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("BOTTOM_TIP_PAD", 16);

        this.turnPageStyle = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("TURN_PAGE_STYLE", 0);
        this.colorNavi = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("COLOR_NAVI", 0);
        // Stored as an int and widened to float on assignment.
        this.spacingWords = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("SPACING_WORDS", 0);
        this.supportChooseWords = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_SUPPORT_CHOOSE_WORDS", true);
        PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("TYPE_OF_LISTEN", 2);
        // Has to run after themes is built, because it indexes into themes and fills themeIndex,
        // the background fields, fontColor and statusIconBlack.
        loadBackground();
    }

    /**
     * Checks for an instance both outside and inside the class lock, so callers that arrive before
     * the first instance exists wait on the lock and only the first of them constructs it; later
     * calls return the stored object without locking.
     */
    public static ReaderSettings getInstance() {
        if (instance == null) {
            synchronized (ReaderSettings.class) {
                if (instance == null) {
                    instance = new ReaderSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a brightness level on a 0 to 100 scale: the stored LIGHT_LEVEL if one exists,
     * otherwise the system brightness rescaled from its 0 to 255 range.
     */
    public static int getScreenBrightness() {
        int value = 0;
        ContentResolver cr = JiSuApplication.instance
                .getContentResolver();
        try {
            value = Settings.System.getInt(cr,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // The error is only logged; value stays 0, so the fallback level becomes 0.
            AppUtils.logError("getScreenBrightness", e.getLocalizedMessage());
        }

        // Maps 0 to 255 onto 0 to 100 and truncates, e.g. 128 gives 12800 / 255 = 50.19, stored as
        // 50.
        float screenBrightness = value * 100 / 255.0f;
        int progress = (int) screenBrightness;
        progress = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("LIGHT_LEVEL", progress);

        return progress;
    }

    /**
     * Maps a background slot to its preset colour and drawable: slot n from 0 to 6 takes
     * page_background(n+1) and page_background_(n+1), e.g. 3 gives page_background4 and
     * page_background_4.
     */
    public static BackgroundData getBackgroundData(int index, Context mContext) {
        BackgroundData bgData = new BackgroundData();
        // Preset so that an index outside 0 to 6 falls back to the first colour.
        int colorBack = mContext.getResources().getColor(R.color.page_background1);
        int drawableId = 0;
        switch (index) {
            case 0:
                colorBack = mContext.getResources().getColor(R.color.page_background1);
                break;

            case 1:
                colorBack = mContext.getResources().getColor(R.color.page_background2);
                break;

            case 2:
                colorBack = mContext.getResources().getColor(R.color.page_background3);
                break;

            case 3:
                colorBack = mContext.getResources().getColor(R.color.page_background4);
                break;

            case 4:
                colorBack = mContext.getResources().getColor(R.color.page_background5);
                break;
            case 5:
                colorBack = mContext.getResources().getColor(R.color.page_background6);
                break;
            case 6:
                colorBack = mContext.getResources().getColor(R.color.page_background7);
                break;

            default:
                break;
        }
        bgData.resource = colorBack;
        // The index is stored exactly as passed, even when it is outside 0 to 6 and both resources
        // fell back to the first slot.
        bgData.position = index;
        switch (index) {
            case 0:
                drawableId = R.drawable.page_background_1;
                break;

            case 1:
                drawableId = R.drawable.page_background_2;
                break;

            case 2:
                drawableId = R.drawable.page_background_3;
                break;

            case 3:
                drawableId = R.drawable.page_background_4;
                break;

            case 4:
                drawableId = R.drawable.page_background_5;
                break;
            case 5:
                drawableId = R.drawable.page_background_6;
                break;
            case 6:
                drawableId = R.drawable.page_background_7;
                break;

            default:
                drawableId = R.drawable.page_background_1;
                break;
        }
        bgData.colorRes = drawableId;
        return bgData;
    }

    /**
     * Resolves a colour resource through the application object, returning 0 when that object or
     * its resources are null, e.g. when a theme is built before the application exists.
     */
    public static int getColor2(int res) {
        return JiSuApplication.instance != null && JiSuApplication.instance.getResources() != null ? JiSuApplication.instance.getResources().getColor(res) : 0;
    }

    public static boolean isFollowSystem() {
        // Returns true when the key has never been stored.
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("IS_FOLOW_SYTEM", true);
    }

    /**
     * Fills the background fields for the current theme: stored mode 2 decodes a file path, mode 3
     * decodes an asset path, mode 1 uses a stored solid colour, and any other value, or an image
     * that fails to decode, uses the theme's preset background; every path ends in
     * updateTextStyle.
     */
    public final void loadBackground() {
        // Sets themeIndex from CommonHelpers.getTvIndex, so each load follows the theme that is
        // current at the time of the call.
        int tvIndex = this.themeIndex = CommonHelpers.getTvIndex();
        int isCustomBackground = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt(ListUtils.buildKey(tvIndex, "IS_CUSTOM_BACKGROUND"), 0);
        if (isCustomBackground == 2 || isCustomBackground == 3) {
            String path = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString(ListUtils.buildKey(this.themeIndex, "PATH_BACKGROUND"), null);
            // Without a stored path nothing is decoded and control drops to the preset branch
            // below.
            if (path != null) {
                this.isColorBackground = false;
                path = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString(ListUtils.buildKey(this.themeIndex, "PATH_BACKGROUND"), null);
                DisplayMetrics displayMetrics = JiSuApplication.instance.getResources().getDisplayMetrics();

                int mScreenWidth = displayMetrics.widthPixels;
                int mScreenHeight = displayMetrics.heightPixels;
                BitmapFactory.Options options;
                if (isCustomBackground == 2) {
                    options = new BitmapFactory.Options();
                    // This first pass reads only the image size, no pixels, so
                    // AppUtils.calculateInSampleSize can choose a downscale factor from the screen
                    // width and height before the full decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    options.inSampleSize = AppUtils.calculateInSampleSize(mScreenWidth, mScreenHeight, options);
                    options.inJustDecodeBounds = false;
                    this.backgroundBitmap = BitmapFactory.decodeFile(path, options);
                } else {
                    options = null;
                    AssetManager am = JiSuApplication.instance.getAssets();
                    InputStream is = null;
                    // stays null when the asset cannot be decoded
                    this.backgroundBitmap = null;

                    try {
                        is = am.open(path);
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(is, null, options);
                        options.inSampleSize = AppUtils.calculateInSampleSize(mScreenWidth, mScreenHeight, options);
                        options.inJustDecodeBounds = false;
                        // The size-only pass has already read from the stream, so the asset is
                        // closed and opened again for the real decode.
                        is.close();
                        is = am.open(path);
                        this.backgroundBitmap = BitmapFactory.decodeStream(is, null, options);
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If opening or decoding throws, the stream opened so far is closed and
                        // the bitmap stays null, which sends control to the preset branch.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }

                // Only a decoded image ends the method here; on failure the stored mode is 2 or 3,
                // not 1, so the preset branch below runs and sets isColorBackground back to true.
                if (this.backgroundBitmap != null) {
                    this.updateTextStyle();
                    return;
                }
            }
        }

        // Reads the same per-theme key as at the start, so modes 2 and 3 whose image failed also
        // reach the else branch.
        int backSelect = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt(ListUtils.buildKey(this.themeIndex, "IS_CUSTOM_BACKGROUND"), 0);
        BackgroundData bgData;
        DisplayMetrics displayMetrics;

        if (backSelect == 1) {
            this.isColorBackground = true;
            // With no stored per-theme colour the page_background8 colour is used.
            int colorDefault = getColor2(R.color.page_background8);
            this.backgroundColor = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt(ListUtils.buildKey(this.themeIndex, "COLOR_BACKGROUND"), colorDefault);
            this.updateTextStyle();
        } else {
            bgData = getBackgroundData(this.themeIndex, JiSuApplication.instance);
            // bgData.isBitmap is not set by getBackgroundData, so this branch depends on the
            // default of BackgroundData.
            if (bgData.isBitmap) {
                displayMetrics = JiSuApplication.instance.getResources().getDisplayMetrics();

                int mScreenWidth = displayMetrics.widthPixels;
                int mScreenHeight = displayMetrics.heightPixels;
                int bgResId = bgData.resource;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(JiSuApplication.instance.getResources(), bgResId, options);
                options.inSampleSize = AppUtils.calculateInSampleSize(mScreenWidth, mScreenHeight, options);
                options.inJustDecodeBounds = false;
                this.backgroundBitmap = BitmapFactory.decodeResource(JiSuApplication.instance.getResources(), bgResId, options);
            }

            // The preset branch always ends with a colour background taken from the theme map's
            // FONT_TV_BACKGROUND entry, even when a bitmap was decoded above.
            this.isColorBackground = true;
            this.backgroundColor = (Integer) ((Map) this.themes.get(this.themeIndex)).get("FONT_TV_BACKGROUND");
            this.updateTextStyle();
        }

    }

    /**
     * Sets statusIconBlack and fontColor for themeIndex, each from its per-theme stored value when
     * present, otherwise from the built-in theme map.
     */
    public final void updateTextStyle() {
        int tvIndex = this.themeIndex;
        // Converts the map's 0 or 1 into the boolean default, so the stored per-theme flag
        // overrides it only when it has been written.
        boolean black = (Integer) ((Map) this.themes.get(tvIndex)).get("STATUSICON_BLACK") != 0;
        this.statusIconBlack = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean(ListUtils.buildKey(tvIndex, "STATUSICON_BLACK"), black);
        // A stored value of 0 counts as unset, so the colour 0 can never be chosen as a custom
        // font colour and always falls back to the theme's COLOR_FONT_TEXT.
        if (PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt(ListUtils.buildKey(tvIndex, "COLOR_FONT"), 0) != 0) {
            this.fontColor = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt(ListUtils.buildKey(tvIndex, "COLOR_FONT"), 0);
        } else {
            this.fontColor = (Integer) ((Map) this.themes.get(tvIndex)).get("COLOR_FONT_TEXT");
        }

    }
}

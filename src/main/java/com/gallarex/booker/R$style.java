/*
 * Int handles for 24 style resources, ascending from Ads 2131951619 to TvTitle 2131952410. Ads
 * stands apart, since the next value, BaseDialog 2131951908, is 289 higher. From BaseDialog
 * through ButtonListenLayout the values are consecutive.
 */
package com.gallarex.booker;

public final class R$style {
    public static final int Ads = 2131951619;
    public static final int BaseDialog = 2131951908;
    public static final int BtnNormal = 2131951909;
    public static final int BtnSplash = 2131951910;
    public static final int ButtonDialog = 2131951911;
    public static final int ButtonDown = 2131951912;
    public static final int ButtonListenLayout = 2131951913;
    public static final int InsGuide = 2131951918;
    public static final int NaviTitle = 2131951940;
    public static final int Page = 2131951942;
    public static final int PageButtonStyle = 2131951943;
    public static final int PageContent = 2131951944;
    public static final int PageLayoutTitleStyle = 2131951945;
    public static final int PageNumStyle = 2131951946;
    public static final int Popup = 2131951961;
    public static final int PopupText = 2131951962;
    public static final int ProgressButton = 2131951963;
    public static final int ReportAnima = 2131951964;
    /**
     * Splash, Splash2 and SplashBtnLan are consecutive, 2131952045 to 2131952047. TvSearch follows
     * 361 higher.
     */
    public static final int Splash = 2131952045;
    public static final int Splash2 = 2131952046;
    public static final int SplashBtnLan = 2131952047;
    public static final int TvSearch = 2131952408;
    public static final int TvSplashTitle = 2131952409;
    public static final int TvTitle = 2131952410;

    private R$style() {
    }
}

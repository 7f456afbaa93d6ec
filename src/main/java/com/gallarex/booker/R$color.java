/*
 * Int handles for color resources. Each int only identifies a color, and the color itself is known
 * only after a resource lookup, not from this number. Values rise from black 2131099685 to white
 * 2131100614 in the same order as the field names compared character by character. Capitals sort
 * before lower case and '_' sorts between them, which is why colorPrimary (2131099707) comes just
 * before color_000000 (2131099708).
 */
package com.gallarex.booker;

/**
 * Each field is a static final int set from a literal, so Java copies its value into every class
 * that reads it at that class's compile time. Editing a number here has no effect on a class that
 * is not rebuilt.
 */
public final class R$color {
    public static final int black = 2131099685;
    public static final int cDDDCDA = 2131099698;
    public static final int colorPrimary = 2131099707;
    public static final int color_000000 = 2131099708;
    public static final int color_00b175 = 2131099709;
    public static final int color_1AFFFFFF = 2131099710;
    public static final int color_212121 = 2131099711;
    public static final int color_242831 = 2131099712;
    public static final int color_313743 = 2131099713;
    public static final int color_333333 = 2131099714;
    public static final int color_334B75 = 2131099715;
    public static final int color_3F5A93 = 2131099716;
    public static final int color_666666 = 2131099717;
    public static final int color_66FFFFFF = 2131099718;
    public static final int color_7D808891 = 2131099719;
    public static final int color_80000000 = 2131099720;
    public static final int color_80222222 = 2131099721;
    public static final int color_808891 = 2131099722;
    public static final int color_999999 = 2131099723;
    public static final int color_B0B0B0 = 2131099724;
    public static final int color_CACACA = 2131099725;
    public static final int color_CC000000 = 2131099726;
    public static final int color_D0D0D0 = 2131099727;
    public static final int color_D8D8D8 = 2131099728;
    public static final int color_E20000 = 2131099729;
    public static final int color_E27E00 = 2131099730;
    public static final int color_E2C600 = 2131099731;
    public static final int color_E3E3E3 = 2131099732;
    public static final int color_E7E7E7 = 2131099733;
    public static final int color_E8E8E8 = 2131099734;
    public static final int color_EDEDED = 2131099735;
    public static final int color_EEEEEE = 2131099736;
    public static final int color_F1F1F1 = 2131099737;
    public static final int color_F5F5F5 = 2131099738;
    public static final int color_F8F8F8 = 2131099739;
    public static final int color_F8F9FB = 2131099740;
    public static final int color_FAFAFA = 2131099741;
    public static final int color_FF8EA2 = 2131099742;
    /**
     * color_checkbox, 2131099743, follows color_FF8EA2, 2131099742, because upper-case characters
     * sort before lower-case ones in the name order these values follow.
     */
    public static final int color_checkbox = 2131099743;
    public static final int color_eefff9 = 2131099744;
    public static final int color_play_status = 2131099745;
    public static final int color_report_tv = 2131099746;
    /**
     * dialog_selector, 2131099815, comes after a gap of 69 from color_report_tv, 2131099746. It
     * also shares its name with R$layout.dialog_selector, 2131558483. The two are unrelated
     * handles and cannot stand in for each other.
     */
    public static final int dialog_selector = 2131099815;
    /**
     * ic_launcher_background is a color handle. It is not part of the R$mipmap run that holds
     * ic_launcher, ic_launcher_foreground and ic_launcher_round.
     */
    public static final int ic_launcher_background = 2131099829;
    public static final int left_selector_tv = 2131099830;
    /**
     * page_background1 to page_background8 are eight consecutive handles, 2131100549 to
     * 2131100556, so page_background1 plus 7 equals page_background8. That holds only while
     * nothing is inserted into the run.
     */
    public static final int page_background1 = 2131100549;
    public static final int page_background2 = 2131100550;
    public static final int page_background3 = 2131100551;
    public static final int page_background4 = 2131100552;
    public static final int page_background5 = 2131100553;
    public static final int page_background6 = 2131100554;
    public static final int page_background7 = 2131100555;
    public static final int page_background8 = 2131100556;
    public static final int page_selector = 2131100557;
    /**
     * pagetex5, 2131100558, sits between page_selector and pagetext1 in value because '5' sorts
     * before 't'. The numbering follows the names exactly as spelled.
     */
    public static final int pagetex5 = 2131100558;
    public static final int pagetext1 = 2131100559;
    public static final int pagetext2 = 2131100560;
    public static final int pagetext3 = 2131100561;
    public static final int pagetext4 = 2131100562;
    public static final int pagetext6 = 2131100563;
    public static final int pagetext7 = 2131100564;
    public static final int pause_selector = 2131100565;
    public static final int transparent = 2131100590;
    public static final int white = 2131100614;

    private R$color() {
    }
}

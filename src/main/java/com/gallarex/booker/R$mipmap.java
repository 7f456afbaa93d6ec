/*
 * Int handles for mipmap images: 93 fields with values 2131689472 to 2131689564 and no gap. Each
 * value therefore equals 2131689472 plus the field's position counting from zero; tab_shuku_select
 * at position 92 gives 2131689564. That relation holds only while no field is removed or inserted.
 * Some names overlap R$drawable or R$color, and each of those has its own number.
 */
package com.gallarex.booker;

/**
 * Constants only, behind a private constructor. Readers get each value copied in when they are
 * compiled.
 */
public final class R$mipmap {
    public static final int ic_addlline = 2131689472;
    public static final int ic_arrow = 2131689473;
    public static final int ic_back = 2131689474;
    public static final int ic_back_black = 2131689475;
    public static final int ic_back_read = 2131689476;
    public static final int ic_banner_default = 2131689477;
    public static final int ic_bookdefault = 2131689478;
    public static final int ic_boy = 2131689479;
    public static final int ic_centerimg = 2131689480;
    public static final int ic_cha_cache = 2131689481;
    public static final int ic_cha_curr = 2131689482;
    public static final int ic_cha_norma = 2131689483;
    public static final int ic_change_another = 2131689484;
    /**
     * ic_checkbox_checked, 2131689485, sits one below ic_checkbox_unchecked. The same pattern
     * holds for ic_radio_selected/unselected (2131689533/534), ic_read_checked/unchecked (537/538)
     * and ic_switch_selected/unselected (548/549).
     */
    public static final int ic_checkbox_checked = 2131689485;
    public static final int ic_checkbox_unchecked = 2131689486;
    public static final int ic_clean_et = 2131689487;
    public static final int ic_clear = 2131689488;
    public static final int ic_delete = 2131689489;
    public static final int ic_desize = 2131689490;
    /**
     * ic_dialog_close, 2131689491, differs from R$drawable.ic_dialog_close, 2131230952.
     */
    public static final int ic_dialog_close = 2131689491;
    public static final int ic_down = 2131689492;
    public static final int ic_drawer_back = 2131689493;
    public static final int ic_edit_delete = 2131689494;
    public static final int ic_edit_detail = 2131689495;
    public static final int ic_edit_top = 2131689496;
    public static final int ic_empty = 2131689497;
    public static final int ic_feedback = 2131689498;
    public static final int ic_girl = 2131689499;
    public static final int ic_guideswitch = 2131689500;
    public static final int ic_insize = 2131689501;
    /**
     * ic_launcher, ic_launcher_foreground and ic_launcher_round are 2131689502 to 2131689504.
     * R$color.ic_launcher_background, 2131099829, is a color handle outside this run.
     */
    public static final int ic_launcher = 2131689502;
    public static final int ic_launcher_foreground = 2131689503;
    public static final int ic_launcher_round = 2131689504;
    public static final int ic_levelimg = 2131689505;
    public static final int ic_levelupclose = 2131689506;
    public static final int ic_load_error = 2131689507;
    public static final int ic_logo = 2131689508;
    public static final int ic_main_search = 2131689509;
    public static final int ic_me_day_night = 2131689510;
    public static final int ic_me_down = 2131689511;
    public static final int ic_me_fedd = 2131689512;
    public static final int ic_me_lan = 2131689513;
    public static final int ic_me_other = 2131689514;
    public static final int ic_me_sex_btm = 2131689515;
    public static final int ic_me_share = 2131689516;
    public static final int ic_mebg = 2131689517;
    public static final int ic_menu_catlog = 2131689518;
    public static final int ic_menu_day = 2131689519;
    public static final int ic_menu_item_addmark = 2131689520;
    public static final int ic_menu_item_cache = 2131689521;
    public static final int ic_menu_item_report = 2131689522;
    public static final int ic_menu_item_update = 2131689523;
    public static final int ic_menu_listen = 2131689524;
    public static final int ic_menu_night = 2131689525;
    public static final int ic_menu_setting = 2131689526;
    public static final int ic_more = 2131689527;
    public static final int ic_more_read = 2131689528;
    public static final int ic_moveline = 2131689529;
    public static final int ic_notifi_pause = 2131689530;
    public static final int ic_notifi_play = 2131689531;
    public static final int ic_permpoint = 2131689532;
    public static final int ic_radio_selected = 2131689533;
    public static final int ic_radio_unselected = 2131689534;
    public static final int ic_ratingclose = 2131689535;
    public static final int ic_ratingtop = 2131689536;
    public static final int ic_read_checked = 2131689537;
    public static final int ic_read_unchecked = 2131689538;
    public static final int ic_recycler_scorller = 2131689539;
    /**
     * ic_report_black, 2131689540, is a mipmap handle. R$drawable.report_normal and
     * report_selected are separate drawables.
     */
    public static final int ic_report_black = 2131689540;
    public static final int ic_scorepoint = 2131689541;
    public static final int ic_search = 2131689542;
    public static final int ic_searchsmall = 2131689543;
    public static final int ic_shelf_manage = 2131689544;
    public static final int ic_shelf_sort = 2131689545;
    public static final int ic_shelf_update = 2131689546;
    public static final int ic_start = 2131689547;
    public static final int ic_switch_selected = 2131689548;
    public static final int ic_switch_unselected = 2131689549;
    public static final int ic_top = 2131689550;
    public static final int icon_jishu_notice_bg = 2131689551;
    public static final int img_device_migration = 2131689552;
    public static final int is_splashbg = 2131689553;
    /**
     * star_empty, star_full and star_half are 2131689554 to 2131689556. They are distinct from the
     * R$drawable star handles and from the R$attr star attributes.
     */
    public static final int star_empty = 2131689554;
    public static final int star_full = 2131689555;
    public static final int star_half = 2131689556;
    /**
     * Each tab pair lists the plain name first, so the _select or _selecte handle is the plain one
     * plus 1: tab_bookself 2131689557 to 558, tab_feature 559 to 560, tab_me 561 to 562, tab_shuku
     * 563 to 564.
     */
    public static final int tab_bookself = 2131689557;
    public static final int tab_bookself_select = 2131689558;
    public static final int tab_feature = 2131689559;
    public static final int tab_feature_select = 2131689560;
    public static final int tab_me = 2131689561;
    public static final int tab_me_selecte = 2131689562;
    public static final int tab_shuku = 2131689563;
    public static final int tab_shuku_select = 2131689564;

    private R$mipmap() {
    }
}

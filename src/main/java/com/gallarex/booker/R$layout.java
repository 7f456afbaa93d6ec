/*
 * Int handles for layout resources, ascending from activity_aboutus 2131558428 to
 * view_reader_rating_bar 2131558713, with gaps such as 2131558442 to 2131558445 between
 * activity_switchguide and banner_book. Several names match R$id or R$color fields but carry other
 * numbers, so a layout handle and a same-named view id or color cannot be swapped.
 */
package com.gallarex.booker;

/**
 * Constants only, behind a private constructor. Each literal value is copied into the classes that
 * read it when those classes are compiled.
 */
public final class R$layout {
    /**
     * activity_aboutus through activity_switchguide are fifteen consecutive handles, 2131558428 to
     * 2131558442.
     */
    public static final int activity_aboutus = 2131558428;
    public static final int activity_bookcache = 2131558429;
    public static final int activity_bookinfo = 2131558430;
    public static final int activity_cate = 2131558431;
    public static final int activity_content_page = 2131558432;
    public static final int activity_device_migration = 2131558433;
    public static final int activity_label = 2131558434;
    public static final int activity_last = 2131558435;
    public static final int activity_main = 2131558436;
    public static final int activity_more = 2131558437;
    public static final int activity_navi = 2131558438;
    public static final int activity_policy = 2131558439;
    public static final int activity_reprot = 2131558440;
    public static final int activity_splash = 2131558441;
    public static final int activity_switchguide = 2131558442;
    public static final int banner_book = 2131558445;
    /**
     * dialog_bd_res through dialog_selector are fourteen consecutive handles, 2131558470 to
     * 2131558483.
     */
    public static final int dialog_bd_res = 2131558470;
    public static final int dialog_camera_permission_warning = 2131558471;
    public static final int dialog_code_error = 2131558472;
    public static final int dialog_conform = 2131558473;
    public static final int dialog_download_resource = 2131558474;
    public static final int dialog_error = 2131558475;
    public static final int dialog_levelup = 2131558476;
    public static final int dialog_migration_result = 2131558477;
    public static final int dialog_new_device_scan = 2131558478;
    public static final int dialog_old_device_code = 2131558479;
    public static final int dialog_rate_book = 2131558480;
    public static final int dialog_request_for_permission_to_notify = 2131558481;
    public static final int dialog_score = 2131558482;
    /**
     * dialog_selector, 2131558483, differs from R$color.dialog_selector, 2131099815.
     */
    public static final int dialog_selector = 2131558483;
    /**
     * fragment_bookself through fragment_sub_shuku are eight consecutive handles, 2131558485 to
     * 2131558492.
     */
    public static final int fragment_bookself = 2131558485;
    public static final int fragment_feature = 2131558486;
    public static final int fragment_history = 2131558487;
    public static final int fragment_me = 2131558488;
    public static final int fragment_shuku = 2131558489;
    public static final int fragment_sub_bookself = 2131558490;
    public static final int fragment_sub_feature = 2131558491;
    public static final int fragment_sub_shuku = 2131558492;
    /**
     * item_background_read through item_tag_title hold 22 handles over 2131558497 to 2131558519.
     * The one skipped value, 2131558500, lies between item_booktab and item_caching.
     */
    public static final int item_background_read = 2131558497;
    /**
     * item_bookmark, 2131558498, differs from R$id.item_bookmark, 2131362196.
     */
    public static final int item_bookmark = 2131558498;
    public static final int item_booktab = 2131558499;
    public static final int item_caching = 2131558501;
    public static final int item_cate = 2131558502;
    public static final int item_cate_book = 2131558503;
    public static final int item_error = 2131558504;
    public static final int item_feature_all = 2131558505;
    public static final int item_feature_today = 2131558506;
    public static final int item_idea = 2131558507;
    public static final int item_keys = 2131558508;
    public static final int item_left = 2131558509;
    public static final int item_list_book = 2131558510;
    public static final int item_me = 2131558511;
    public static final int item_me_cube = 2131558512;
    public static final int item_menu_mark = 2131558513;
    public static final int item_navibook = 2131558514;
    public static final int item_relative_book = 2131558515;
    public static final int item_report = 2131558516;
    public static final int item_self_book = 2131558517;
    public static final int item_tag = 2131558518;
    public static final int item_tag_title = 2131558519;
    /**
     * layout_audio through layout_voice_mode skip one value, 2131558522, between layout_center and
     * layout_drawer_one.
     */
    public static final int layout_audio = 2131558520;
    public static final int layout_center = 2131558521;
    public static final int layout_drawer_one = 2131558523;
    public static final int layout_drawer_two = 2131558524;
    public static final int layout_load = 2131558525;
    public static final int layout_none = 2131558526;
    public static final int layout_retry = 2131558527;
    public static final int layout_scroller = 2131558528;
    public static final int layout_voice_mode = 2131558529;
    /**
     * menu_chapter, 2131558598, comes 69 above layout_voice_mode. The menu_ handles then run
     * without a gap to 2131558602.
     */
    public static final int menu_chapter = 2131558598;
    public static final int menu_mark = 2131558599;
    public static final int menu_read = 2131558600;
    public static final int menu_setting = 2131558601;
    public static final int menu_voice = 2131558602;
    /**
     * native_ads, 2131558635, comes 33 above menu_voice.
     */
    public static final int native_ads = 2131558635;
    public static final int notifi_cache = 2131558636;
    public static final int notifi_listen = 2131558637;
    public static final int page_drawer = 2131558654;
    /**
     * page_guide, 2131558655, differs from R$id.page_guide, 2131362614.
     */
    public static final int page_guide = 2131558655;
    public static final int pop_listen_list = 2131558656;
    public static final int pop_pace = 2131558657;
    public static final int popu_history_item = 2131558658;
    public static final int popu_self_item = 2131558659;
    public static final int popup_read_menu = 2131558660;
    public static final int popup_self = 2131558661;
    /**
     * view_reader_rating_bar, 2131558713, is the largest value here, 52 above popup_self.
     */
    public static final int view_reader_rating_bar = 2131558713;

    private R$layout() {
    }
}

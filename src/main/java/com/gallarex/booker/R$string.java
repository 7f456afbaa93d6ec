/*
 * Int handles for string resources. The text itself is not here, only the handle a lookup takes.
 * Values rise from add_already 2131886108 to yeterday 2131887004, with gaps of up to 160. Many
 * names, such as cancel, close, day, delete, night, new_device and old_device, also exist in R$id
 * with different numbers.
 */
package com.gallarex.booker;

/**
 * Constants only, and a private constructor keeps the class from being created. Each literal is
 * copied into reading classes at their compile time, so users must be rebuilt after a value
 * changes.
 */
public final class R$string {
    /**
     * add_already through adys are seven consecutive handles, 2131886108 to 2131886114.
     */
    public static final int add_already = 2131886108;
    public static final int add_mark = 2131886109;
    public static final int add_space = 2131886110;
    public static final int addfavorite = 2131886111;
    public static final int addfavoritesucc = 2131886112;
    public static final int adding_up = 2131886113;
    public static final int adys = 2131886114;
    /**
     * all_cates, 2131886135, comes 21 above adys.
     */
    public static final int all_cates = 2131886135;
    public static final int all_people_read = 2131886136;
    public static final int amulter_type = 2131886137;
    public static final int animation_page = 2131886139;
    /**
     * app_id, app_name and app_slogen are 2131886140 to 2131886142. appidadmob then skips to
     * 2131886144.
     */
    public static final int app_id = 2131886140;
    public static final int app_name = 2131886141;
    public static final int app_slogen = 2131886142;
    public static final int appidadmob = 2131886144;
    public static final int areyou_sure_cacheall = 2131886145;
    public static final int areyou_sure_clean = 2131886146;
    public static final int background_page = 2131886147;
    /**
     * banner_id, 2131886149, leaves a one-value gap after background_page, 2131886147.
     */
    public static final int banner_id = 2131886149;
    public static final int begingurnir = 2131886150;
    public static final int boldsize = 2131886151;
    public static final int book_cha_list_empty = 2131886152;
    public static final int book_content_empty = 2131886153;
    public static final int book_detail_intro = 2131886154;
    public static final int book_detail_lastchapter = 2131886155;
    public static final int book_is_locked = 2131886156;
    public static final int book_request_fail = 2131886157;
    public static final int books_sort_way = 2131886158;
    public static final int bookscheckall = 2131886159;
    /**
     * boyprefer, 2131886166, follows bookscheckall, 2131886159, after a gap of 7.
     */
    public static final int boyprefer = 2131886166;
    public static final int bright = 2131886167;
    public static final int buchong_desc = 2131886168;
    public static final int buttoninsplease = 2131886169;
    public static final int cache_begin = 2131886170;
    public static final int cache_books = 2131886171;
    public static final int cache_chas = 2131886172;
    public static final int cache_desc = 2131886173;
    public static final int cache_ing = 2131886174;
    public static final int cachelist = 2131886175;
    /**
     * camera_permission_label, 2131886183, follows cachelist, 2131886175, after a gap of 8.
     */
    public static final int camera_permission_label = 2131886183;
    public static final int cancel = 2131886187;
    public static final int cancelcheckall = 2131886188;
    public static final int cancenfavorite = 2131886189;
    public static final int catlog = 2131886190;
    public static final int ccomment_please = 2131886191;
    public static final int center_continue = 2131886192;
    public static final int center_title = 2131886193;
    public static final int change_phone = 2131886194;
    public static final int chapter = 2131886195;
    public static final int chapter_loading_failed_tips = 2131886196;
    public static final int choose_type = 2131886200;
    public static final int clean_toast = 2131886201;
    public static final int clear_bookmarks = 2131886202;
    public static final int clear_history = 2131886203;
    public static final int close = 2131886205;
    public static final int code_error = 2131886206;
    public static final int collapse = 2131886207;
    public static final int collect_desc = 2131886208;
    public static final int collect_title = 2131886209;
    /**
     * confrom, 2131886256, comes after collect_title, 2131886209, a gap of 47.
     */
    public static final int confrom = 2131886256;
    /**
     * The three count_zishu_ handles are consecutive, 2131886258 to 2131886260.
     */
    public static final int count_zishu_million = 2131886258;
    public static final int count_zishu_million_w = 2131886259;
    public static final int count_zishu_thournds = 2131886260;
    public static final int cover_type = 2131886261;
    public static final int curr_novel = 2131886262;
    public static final int day = 2131886263;
    public static final int day_write = 2131886264;
    public static final int delete = 2131886266;
    public static final int delete_book = 2131886267;
    public static final int delete_book_self = 2131886268;
    public static final int delete_space = 2131886269;
    public static final int detail_add_to_shujia_enough = 2131886270;
    public static final int detail_author = 2131886271;
    public static final int detail_read_now = 2131886272;
    public static final int device_migration = 2131886273;
    public static final int device_migration_content = 2131886274;
    public static final int dialog_listen_desc = 2131886275;
    public static final int dialog_listen_title = 2131886276;
    public static final int dialog_start_down = 2131886277;
    public static final int down_now = 2131886279;
    public static final int downcontinuely = 2131886280;
    public static final int downfailed = 2131886281;
    public static final int downloading = 2131886291;
    public static final int enter_night_mode = 2131886311;
    public static final int error_hint = 2131886313;
    public static final int exit_night_mode = 2131886315;
    public static final int expand = 2131886316;
    public static final int facebook_app_id = 2131886320;
    public static final int facebook_client_token = 2131886321;
    public static final int fast = 2131886325;
    public static final int favorite = 2131886326;
    public static final int flowsys = 2131886327;
    public static final int fontsize = 2131886328;
    public static final int full_lh = 2131886329;
    /**
     * gcm_defaultSenderId through google_storage_bucket are consecutive, 2131886330 to 2131886335,
     * with girlprefer at 2131886331 sitting among them by name order.
     */
    public static final int gcm_defaultSenderId = 2131886330;
    public static final int girlprefer = 2131886331;
    public static final int google_api_key = 2131886332;
    public static final int google_app_id = 2131886333;
    public static final int google_crash_reporting_api_key = 2131886334;
    public static final int google_storage_bucket = 2131886335;
    public static final int guess_you_like = 2131886336;
    public static final int guide_center = 2131886337;
    public static final int handle_books = 2131886338;
    public static final int has_no_next_page = 2131886339;
    public static final int has_no_pre_page = 2131886340;
    public static final int hasupdate = 2131886341;
    public static final int hide_navibar = 2131886343;
    public static final int hkchinese = 2131886344;
    /**
     * hours, 2131886345, has no numeric tie to minutes 2131886505, months 2131886506, seconds
     * 2131886678 or years 2131887003. Values follow name order, so none of these can be reached
     * from another by an offset.
     */
    public static final int hours = 2131886345;
    public static final int huan_yi_ben_shu = 2131886346;
    public static final int i_want_to_rate = 2131886347;
    public static final int in_load = 2131886349;
    public static final int inter_id = 2131886351;
    public static final int inter_id_turn_page = 2131886352;
    public static final int key_volume_turn = 2131886354;
    public static final int lan = 2131886355;
    public static final int last_read_all = 2131886358;
    public static final int last_read_all_btn = 2131886359;
    public static final int last_read_all_desc = 2131886360;
    public static final int levelcontent = 2131886361;
    public static final int levelup = 2131886362;
    public static final int levelupconetnt = 2131886363;
    public static final int levelupfailure = 2131886364;
    public static final int leveluptitle = 2131886365;
    public static final int lian_zai = 2131886366;
    public static final int listen = 2131886367;
    public static final int listen_anounce = 2131886368;
    public static final int listen_book = 2131886369;
    public static final int listen_exit = 2131886370;
    public static final int listen_failed = 2131886371;
    /**
     * listen_fifteen 2131886372, listen_sixty 2131886382 and listen_thirty 2131886384 are ordered
     * by spelling. No arithmetic relation between them follows from their names.
     */
    public static final int listen_fifteen = 2131886372;
    public static final int listen_initing = 2131886373;
    public static final int listen_mode = 2131886374;
    /**
     * The listen_name_ handles run four, one, three, two (2131886375 to 2131886378), because they
     * are ordered by how the names sort.
     */
    public static final int listen_name_four = 2131886375;
    public static final int listen_name_one = 2131886376;
    public static final int listen_name_three = 2131886377;
    public static final int listen_name_two = 2131886378;
    public static final int listen_no_up = 2131886379;
    public static final int listen_pause = 2131886380;
    public static final int listen_play = 2131886381;
    public static final int listen_sixty = 2131886382;
    public static final int listen_speed = 2131886383;
    public static final int listen_thirty = 2131886384;
    public static final int listen_timer = 2131886385;
    public static final int listen_volume = 2131886386;
    public static final int load_no_data = 2131886388;
    public static final int load_unfinish = 2131886389;
    public static final int lookdesc = 2131886390;
    public static final int love_book_peonum = 2131886391;
    /**
     * me_about_us, 2131886483, comes 92 above love_book_peonum. The me_ handles then run without a
     * gap to 2131886497.
     */
    public static final int me_about_us = 2131886483;
    public static final int me_clear_cache = 2131886484;
    public static final int me_down = 2131886485;
    public static final int me_feed = 2131886486;
    public static final int me_feed_seeeting = 2131886487;
    public static final int me_lan_cn = 2131886488;
    public static final int me_more = 2131886489;
    public static final int me_my_set = 2131886490;
    public static final int me_night_mode = 2131886491;
    public static final int me_ohter_choose = 2131886492;
    public static final int me_privacy = 2131886493;
    public static final int me_read_lan = 2131886494;
    public static final int me_sex_type = 2131886495;
    public static final int me_share = 2131886496;
    public static final int me_share_desc = 2131886497;
    /**
     * The migration_ handles are five consecutive values, 2131886498 to 2131886502.
     */
    public static final int migration_book_fail_all_duplication = 2131886498;
    public static final int migration_book_suc = 2131886499;
    public static final int migration_fail = 2131886500;
    public static final int migration_step = 2131886501;
    public static final int migration_success = 2131886502;
    public static final int mill_person_reading_hot = 2131886503;
    public static final int millpopularity = 2131886504;
    public static final int minutes = 2131886505;
    public static final int months = 2131886506;
    public static final int more_setting = 2131886507;
    /**
     * nan_zhujue, 2131886570, comes after more_setting, 2131886507, a gap of 63.
     */
    public static final int nan_zhujue = 2131886570;
    public static final int navi_hot_book = 2131886574;
    public static final int navi_hot_keyword = 2131886575;
    public static final int net_first = 2131886576;
    public static final int netunavailable = 2131886577;
    public static final int network_error = 2131886578;
    public static final int networkuseness = 2131886579;
    public static final int never_checked_anyone = 2131886580;
    public static final int never_read_before = 2131886581;
    public static final int neverinsgp = 2131886582;
    /**
     * new_device, 2131886583, differs from R$id.new_device, 2131362573. old_device likewise has a
     * separate value in each class.
     */
    public static final int new_device = 2131886583;
    public static final int new_device_title = 2131886584;
    public static final int next_page = 2131886585;
    /**
     * night, 2131886586, differs from R$id.night, 2131362575.
     */
    public static final int night = 2131886586;
    public static final int no_book_can_handle = 2131886587;
    public static final int no_old_device_record = 2131886588;
    public static final int no_task = 2131886589;
    public static final int nobooks = 2131886590;
    public static final int nomark = 2131886591;
    public static final int none_type = 2131886592;
    public static final int now_buffering = 2131886596;
    public static final int now_playing = 2131886597;
    public static final int now_stopped = 2131886598;
    public static final int nv_zhujue = 2131886599;
    public static final int of_word = 2131886600;
    public static final int offline_mode = 2131886603;
    /**
     * old_device, 2131886610, comes 7 above offline_mode.
     */
    public static final int old_device = 2131886610;
    public static final int old_device_title = 2131886611;
    public static final int online_mode = 2131886612;
    public static final int open_now = 2131886613;
    public static final int oper_step = 2131886614;
    public static final int pace_times = 2131886615;
    public static final int page_next = 2131886616;
    public static final int page_pre = 2131886617;
    public static final int person_reading_hot = 2131886623;
    public static final int policy = 2131886624;
    public static final int popularity = 2131886625;
    public static final int pre_page = 2131886626;
    public static final int project_id = 2131886629;
    public static final int puttop = 2131886630;
    public static final int rate_hint = 2131886631;
    public static final int rate_please = 2131886632;
    public static final int rate_this_book = 2131886633;
    public static final int read_hours = 2131886634;
    public static final int read_minutes = 2131886635;
    public static final int read_pregress = 2131886636;
    public static final int readbook_rate = 2131886637;
    public static final int rebuildfailure = 2131886638;
    public static final int recoverconformdesc = 2131886639;
    public static final int recoverconformtitle = 2131886640;
    public static final int refresh_catlog = 2131886641;
    public static final int refresh_finish_new = 2131886642;
    public static final int refresh_finish_nonew = 2131886643;
    public static final int refresh_ing = 2131886644;
    public static final int removefavoritesucc = 2131886645;
    public static final int report_choose = 2131886646;
    public static final int report_fail = 2131886647;
    public static final int report_hint = 2131886648;
    public static final int report_input = 2131886649;
    public static final int report_success = 2131886650;
    public static final int reportus = 2131886651;
    /**
     * The seven request_for_permission_to_notify_ handles are consecutive, 2131886652 to
     * 2131886658, with the _1 form before the _2 form in each pair.
     */
    public static final int request_for_permission_to_notify_tv1_1 = 2131886652;
    public static final int request_for_permission_to_notify_tv1_2 = 2131886653;
    public static final int request_for_permission_to_notify_tv2_1 = 2131886654;
    public static final int request_for_permission_to_notify_tv2_2 = 2131886655;
    public static final int request_for_permission_to_notify_tv3_1 = 2131886656;
    public static final int request_for_permission_to_notify_tv3_2 = 2131886657;
    public static final int request_for_permission_to_notify_tv4 = 2131886658;
    /**
     * save_before, 2131886666, follows request_for_permission_to_notify_tv4 after a gap of 8.
     */
    public static final int save_before = 2131886666;
    public static final int scan_code = 2131886667;
    public static final int scan_error = 2131886668;
    public static final int score = 2131886669;
    public static final int scoreplease = 2131886670;
    public static final int scoretitle = 2131886671;
    public static final int scroll_type = 2131886672;
    public static final int search_hint = 2131886673;
    public static final int seconds = 2131886678;
    public static final int selector = 2131886679;
    /**
     * sexprefer, 2131886775, comes 96 above selector.
     */
    public static final int sexprefer = 2131886775;
    public static final int simplechinese = 2131886778;
    public static final int slide_type = 2131886779;
    public static final int slow = 2131886780;
    public static final int sortread = 2131886781;
    public static final int sorttitle = 2131886782;
    public static final int sortupdate = 2131886783;
    public static final int space_line = 2131886784;
    /**
     * str_more, 2131886803, follows space_line, 2131886784, after a gap of 19.
     */
    public static final int str_more = 2131886803;
    public static final int sure = 2131886804;
    public static final int tab_four = 2131886805;
    public static final int tab_one = 2131886806;
    public static final int tab_three = 2131886807;
    public static final int tab_two = 2131886808;
    public static final int theme = 2131886809;
    public static final int tiktok_appid = 2131886810;
    public static final int tiktok_id = 2131886811;
    public static final int times = 2131886812;
    public static final int to_main = 2131886814;
    public static final int today_read = 2131886815;
    public static final int today_read_time = 2131886816;
    public static final int today_readed = 2131886817;
    public static final int topcancel = 2131886818;
    public static final int total_read = 2131886819;
    public static final int troditionchinses = 2131886830;
    /**
     * tv_load_error, 2131886990, follows troditionchinses, 2131886830. That gap of 160 is the
     * widest between neighbours here.
     */
    public static final int tv_load_error = 2131886990;
    public static final int tv_load_retry = 2131886991;
    public static final int unbutton = 2131886992;
    public static final int uninscontent = 2131886993;
    public static final int uninstitle = 2131886994;
    public static final int updateself = 2131886995;
    public static final int uploadData = 2131886996;
    public static final int voice_low = 2131886997;
    public static final int volume_too_low = 2131886998;
    public static final int wan_jie = 2131886999;
    public static final int weihuzhong = 2131887001;
    public static final int words_chapter = 2131887002;
    public static final int years = 2131887003;
    /**
     * yeterday, 2131887004, is the largest handle in this class.
     */
    public static final int yeterday = 2131887004;

    private R$string() {
    }
}

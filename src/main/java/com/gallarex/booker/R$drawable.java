/*
 * Int handles for drawable resources. Values rise in declaration order from bg_bookinfo_radius
 * 2131230851 to splash_selected 2131231295, with gaps, so a field's position does not give its
 * value. Several names here also appear in R$mipmap or R$color with different numbers, so the
 * holder class a handle comes from matters.
 */
package com.gallarex.booker;

/**
 * Constants only, and a private constructor, so the class is never instantiated. Like every static
 * final int set from a literal, each value is copied into the reading class when that class is
 * compiled.
 */
public final class R$drawable {
    /**
     * bg_bookinfo_radius through bgpermguide run from 2131230851 to 2131230874 without a gap.
     * btn_stroke then jumps to 2131230883.
     */
    public static final int bg_bookinfo_radius = 2131230851;
    public static final int bg_btn_normal = 2131230852;
    public static final int bg_btn_read = 2131230853;
    public static final int bg_cate = 2131230854;
    /**
     * bg_count_tv, bg_count_tv1, bg_count_tv2 and bg_count_tv3 are consecutive, 2131230855 to
     * 2131230858. The plain name sorts first because a shorter prefix sorts before a longer one.
     */
    public static final int bg_count_tv = 2131230855;
    public static final int bg_count_tv1 = 2131230856;
    public static final int bg_count_tv2 = 2131230857;
    public static final int bg_count_tv3 = 2131230858;
    public static final int bg_detail_frame = 2131230859;
    public static final int bg_dialog = 2131230860;
    public static final int bg_eeffff9_radius = 2131230861;
    public static final int bg_et = 2131230862;
    public static final int bg_et_report = 2131230863;
    public static final int bg_et_report_black = 2131230864;
    public static final int bg_info_book = 2131230865;
    public static final int bg_progress_char = 2131230866;
    public static final int bg_search_tv = 2131230867;
    public static final int bg_setting_me = 2131230868;
    public static final int bg_tag = 2131230869;
    public static final int bg_transparent = 2131230870;
    public static final int bg_update = 2131230871;
    public static final int bg_white_bottom_radius = 2131230872;
    public static final int bglevelup = 2131230873;
    public static final int bgpermguide = 2131230874;
    public static final int btn_stroke = 2131230883;
    public static final int btn_unselected = 2131230884;
    public static final int btndown = 2131230885;
    /**
     * chapter_selected, 2131230889, is followed by cube_selected at 2131230925, a gap of 36.
     */
    public static final int chapter_selected = 2131230889;
    public static final int cube_selected = 2131230925;
    public static final int downprogress = 2131230931;
    public static final int guide_cube = 2131230934;
    public static final int ic_audio_playing = 2131230937;
    public static final int ic_camera_permission = 2131230944;
    /**
     * ic_close_dialog, 2131230948, and ic_dialog_close, 2131230952, are two separate handles
     * despite the similar names.
     */
    public static final int ic_close_dialog = 2131230948;
    public static final int ic_day_float = 2131230949;
    public static final int ic_detail_more = 2131230950;
    public static final int ic_device_migration = 2131230951;
    /**
     * ic_dialog_close here, 2131230952, must not be swapped with R$mipmap.ic_dialog_close,
     * 2131689491, because the same name in the two classes gives different numbers.
     */
    public static final int ic_dialog_close = 2131230952;
    public static final int ic_home_search = 2131230953;
    public static final int ic_listen_book = 2131230955;
    public static final int ic_mine_daynight = 2131230959;
    public static final int ic_mine_download = 2131230960;
    public static final int ic_mine_feedback = 2131230961;
    public static final int ic_mine_gender = 2131230962;
    public static final int ic_mine_language = 2131230963;
    public static final int ic_mine_night = 2131230964;
    public static final int ic_mine_other = 2131230965;
    public static final int ic_mine_share = 2131230966;
    public static final int ic_mute = 2131230971;
    public static final int ic_my_daynight = 2131230972;
    public static final int ic_pin = 2131230973;
    public static final int ic_playing = 2131230974;
    public static final int ic_rate_arrow = 2131230975;
    public static final int ic_rating = 2131230976;
    public static final int ic_read_add_mark = 2131230977;
    public static final int ic_read_cache_book = 2131230978;
    public static final int ic_read_pop_triangle = 2131230979;
    public static final int ic_read_refresh = 2131230980;
    public static final int ic_read_report = 2131230981;
    public static final int ic_search_white = 2131230983;
    public static final int ic_searchbar_search = 2131230984;
    public static final int ic_speaker = 2131230985;
    public static final int ic_speed = 2131230986;
    /**
     * ic_star_1 to ic_star_5 run from 2131230987 to 2131230991 without a gap, so ic_star_1 plus 4
     * equals ic_star_5. That holds only while the run stays unbroken.
     */
    public static final int ic_star_1 = 2131230987;
    public static final int ic_star_2 = 2131230988;
    public static final int ic_star_3 = 2131230989;
    public static final int ic_star_4 = 2131230990;
    public static final int ic_star_5 = 2131230991;
    /**
     * The four star handles that follow, 2131230992 to 2131230995, are drawables. They are not the
     * R$attr values starEmpty and starFill, which are attribute ids.
     */
    public static final int ic_star_empty_big = 2131230992;
    public static final int ic_star_empty_small = 2131230993;
    public static final int ic_star_fill_big = 2131230994;
    public static final int ic_star_fill_small = 2131230995;
    public static final int ic_stopped = 2131230996;
    public static final int ic_timer = 2131230997;
    public static final int ic_volume_high = 2131230998;
    public static final int ic_volume_low = 2131230999;
    public static final int icon_round = 2131231000;
    public static final int img_viewfinder_frame = 2131231001;
    public static final int img_viewfinder_laser = 2131231002;
    public static final int lineleft = 2131231006;
    public static final int listen_exit_bg = 2131231007;
    public static final int listen_pause_bg = 2131231008;
    public static final int listen_seek = 2131231009;
    public static final int listen_seek_1 = 2131231010;
    /**
     * oval_black, 2131231241, follows listen_seek_1, 2131231010. That gap of 231 is the widest
     * between neighbours in this class.
     */
    public static final int oval_black = 2131231241;
    public static final int oval_red = 2131231242;
    /**
     * page_background_1 to page_background_7, 2131231243 to 2131231249, have an underscore before
     * the digit and seven members. R$color.page_background1 to page_background8 are a separate set
     * of eight color handles with different numbers.
     */
    public static final int page_background_1 = 2131231243;
    public static final int page_background_2 = 2131231244;
    public static final int page_background_3 = 2131231245;
    public static final int page_background_4 = 2131231246;
    public static final int page_background_5 = 2131231247;
    public static final int page_background_6 = 2131231248;
    public static final int page_background_7 = 2131231249;
    public static final int page_stroke = 2131231250;
    public static final int page_stroke_unselected = 2131231251;
    public static final int progress_down = 2131231252;
    public static final int report_normal = 2131231253;
    public static final int report_selected = 2131231254;
    public static final int scroll_bubbule = 2131231255;
    public static final int scroll_bubbule_little = 2131231256;
    public static final int scroll_track = 2131231257;
    /**
     * seek_oval, seek_oval_1 and seek_oval_2, then seek_thumb, seek_thumb_1 and seek_thumb_2, are
     * six consecutive values, 2131231258 to 2131231263.
     */
    public static final int seek_oval = 2131231258;
    public static final int seek_oval_1 = 2131231259;
    public static final int seek_oval_2 = 2131231260;
    public static final int seek_thumb = 2131231261;
    public static final int seek_thumb_1 = 2131231262;
    public static final int seek_thumb_2 = 2131231263;
    /**
     * selector_checkbox through selector_volume_low are ten consecutive values, 2131231264 to
     * 2131231273.
     */
    public static final int selector_checkbox = 2131231264;
    public static final int selector_checkboxread = 2131231265;
    public static final int selector_page_bg = 2131231266;
    public static final int selector_pause = 2131231267;
    public static final int selector_play_btn = 2131231268;
    public static final int selector_radio = 2131231269;
    public static final int selector_report = 2131231270;
    public static final int selector_splash = 2131231271;
    public static final int selector_switch = 2131231272;
    public static final int selector_volume_low = 2131231273;
    public static final int shadow_color = 2131231274;
    public static final int shape_audio_bg = 2131231275;
    public static final int shape_audio_exit_bg = 2131231276;
    public static final int shape_book_top_bg_female = 2131231277;
    public static final int shape_book_top_bg_male = 2131231278;
    public static final int shape_circle = 2131231279;
    public static final int shape_home_topbg = 2131231280;
    /**
     * shape_r12, 2131231283, comes after a gap of 3 from shape_home_topbg. It also comes before
     * shape_r4 because '1' sorts before '4', so order follows characters and not the size of the
     * number in the name.
     */
    public static final int shape_r12 = 2131231283;
    public static final int shape_r4 = 2131231284;
    public static final int shape_r5 = 2131231285;
    public static final int shape_r5_frame = 2131231286;
    public static final int shape_r5_white = 2131231287;
    public static final int shape_read_chapter_bg = 2131231288;
    public static final int shape_state_book_1 = 2131231289;
    public static final int shape_state_book_2 = 2131231290;
    /**
     * shape_view_rate_bar, 2131231292, comes after a gap of 2 from shape_state_book_2, 2131231290.
     */
    public static final int shape_view_rate_bar = 2131231292;
    public static final int shape_viewfinder_laser = 2131231293;
    public static final int splash_normal = 2131231294;
    /**
     * splash_selected, 2131231295, is the largest value in this class.
     */
    public static final int splash_selected = 2131231295;

    private R$drawable() {
    }
}

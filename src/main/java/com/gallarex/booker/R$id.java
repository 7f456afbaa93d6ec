/*
 * Int handles for view ids, 408 of them, strictly ascending from aboutUs 2131361811 to xx
 * 2131363126, so no two fields share a value. Many names here also appear in R$string, R$layout or
 * R$attr with other numbers. An id handle only means something for a view lookup, and a same-named
 * handle from another class points at a different resource. Gaps between neighbours range from 1
 * up to 213.
 */
package com.gallarex.booker;

/**
 * Static final int fields set from literals are copied into each reading class when that class is
 * compiled. Renumbering a field here therefore needs every user rebuilt, or the users keep the old
 * number.
 */
public final class R$id {
    /**
     * aboutUs, 2131361811, is the smallest id. The next one, ad_advertiser, is 59 higher.
     */
    public static final int aboutUs = 2131361811;
    /**
     * ad_advertiser through ad_store are nine consecutive ids, 2131361870 to 2131361878.
     */
    public static final int ad_advertiser = 2131361870;
    public static final int ad_app_icon = 2131361871;
    public static final int ad_body = 2131361872;
    public static final int ad_call_to_action = 2131361873;
    public static final int ad_headline = 2131361874;
    public static final int ad_media = 2131361875;
    public static final int ad_price = 2131361876;
    public static final int ad_stars = 2131361877;
    public static final int ad_store = 2131361878;
    public static final int addBook = 2131361880;
    public static final int add_fontsize = 2131361881;
    public static final int add_linespace = 2131361882;
    public static final int add_mark = 2131361883;
    public static final int anchorView = 2131361892;
    public static final int arrow = 2131361898;
    /**
     * back, 2131361908, and background, 2131361909, are adjacent because one name is a prefix of
     * the other.
     */
    public static final int back = 2131361908;
    public static final int background = 2131361909;
    public static final int backgroundRecycler = 2131361910;
    public static final int bannerImg = 2131361911;
    public static final int bannerReplacer = 2131361912;
    public static final int banner_container = 2131361913;
    public static final int barProgress = 2131361916;
    public static final int beginRead = 2131361920;
    public static final int bg_layout = 2131361924;
    public static final int bookBanner = 2131361926;
    public static final int bookCover = 2131361927;
    public static final int bookListRecycler = 2131361928;
    public static final int bookMarkList = 2131361929;
    public static final int bookTitle = 2131361930;
    public static final int bookselfRecycler = 2131361931;
    public static final int booktabLayout = 2131361932;
    public static final int bottom = 2131361933;
    public static final int bottomBar = 2131361934;
    public static final int bottomNavi = 2131361935;
    public static final int btnLayout = 2131361946;
    public static final int btnSetting = 2131361947;
    public static final int btn_catlog = 2131361948;
    public static final int btn_dayNight = 2131361952;
    public static final int btn_listen = 2131361954;
    public static final int button = 2131361955;
    public static final int cacheRecycler = 2131361957;
    /**
     * cache_books, 2131361958, shares its name with R$string.cache_books, 2131886171. The view id
     * and the string handle are unrelated numbers.
     */
    public static final int cache_books = 2131361958;
    public static final int camera_icon = 2131361961;
    /**
     * cancel, 2131361962, is a view id. R$string.cancel, 2131886187, is a different handle for
     * text.
     */
    public static final int cancel = 2131361962;
    public static final int cardCover = 2131361965;
    public static final int cate = 2131361967;
    public static final int cateAndWords = 2131361968;
    public static final int cateCover = 2131361969;
    public static final int cateLoadRecycler = 2131361970;
    public static final int cateRecycler = 2131361971;
    public static final int cateTags = 2131361972;
    public static final int cbSelf = 2131361973;
    public static final int centerTv = 2131361977;
    public static final int center_layout = 2131361979;
    public static final int chapterList = 2131361985;
    public static final int checkbox_system = 2131361988;
    public static final int clearCache = 2131361993;
    /**
     * close, 2131361998, differs from R$string.close, 2131886205, and closeBtn, 2131361999, is a
     * separate id.
     */
    public static final int close = 2131361998;
    public static final int closeBtn = 2131361999;
    public static final int code = 2131362001;
    public static final int comment = 2131362013;
    public static final int confirm = 2131362016;
    public static final int container = 2131362020;
    public static final int content = 2131362021;
    public static final int content_loading = 2131362024;
    public static final int continueRead = 2131362026;
    public static final int count = 2131362030;
    public static final int cover = 2131362032;
    public static final int coverPrevious = 2131362033;
    public static final int cubeLayout = 2131362035;
    public static final int current_chapter = 2131362037;
    /**
     * day, 2131362043, differs from R$string.day, 2131886263.
     */
    public static final int day = 2131362043;
    public static final int debug_info = 2131362044;
    /**
     * delete, 2131362049, differs from R$string.delete, 2131886266.
     */
    public static final int delete = 2131362049;
    public static final int detail = 2131362057;
    public static final int detailLayout = 2131362058;
    /**
     * device_migration, 2131362059, differs from R$string.device_migration, 2131886273.
     */
    public static final int device_migration = 2131362059;
    public static final int dialogContent = 2131362060;
    public static final int drawerBack = 2131362079;
    public static final int drawerPager = 2131362080;
    public static final int drawerTabs = 2131362081;
    public static final int drawer_container = 2131362082;
    public static final int drawer_top = 2131362083;
    public static final int emoji = 2131362095;
    public static final int emptyBook = 2131362096;
    public static final int emptyCacheLayout = 2131362097;
    public static final int emptyLayout = 2131362098;
    public static final int emptyView = 2131362099;
    public static final int endOfLine = 2131362101;
    public static final int error = 2131362106;
    public static final int errorIcon = 2131362107;
    public static final int etBookSearch = 2131362109;
    public static final int etDialogReport = 2131362110;
    public static final int etReport = 2131362111;
    public static final int eyeimage = 2131362115;
    public static final int fakeNav = 2131362117;
    public static final int fangzheng = 2131362118;
    /**
     * fastscroll_bubble through fastscroll_track are four consecutive ids, 2131362119 to
     * 2131362122.
     */
    public static final int fastscroll_bubble = 2131362119;
    public static final int fastscroll_handle = 2131362120;
    public static final int fastscroll_scrollbar = 2131362121;
    public static final int fastscroll_track = 2131362122;
    /**
     * findAbother, 2131362131, follows fastscroll_track after a gap of 9.
     */
    public static final int findAbother = 2131362131;
    public static final int firstLoading = 2131362132;
    public static final int fontBold = 2131362141;
    public static final int fontSize = 2131362142;
    public static final int guide = 2131362159;
    public static final int hide_nav = 2131362163;
    public static final int historyRecycler = 2131362165;
    public static final int hot_layout = 2131362171;
    public static final int hottags = 2131362172;
    public static final int idCateName = 2131362179;
    public static final int idListName = 2131362180;
    public static final int idNaviName = 2131362181;
    public static final int ideaRecycler = 2131362182;
    public static final int info = 2131362190;
    public static final int inline = 2131362191;
    /**
     * item_bookmark, 2131362196, is a view id, while R$layout.item_bookmark is 2131558498. Passing
     * one where the other is expected names a different resource, or none.
     */
    public static final int item_bookmark = 2131362196;
    /**
     * item_error, 2131362197, differs from R$layout.item_error, 2131558504.
     */
    public static final int item_error = 2131362197;
    public static final int item_featureAll = 2131362198;
    public static final int item_featureToday = 2131362199;
    public static final int item_left = 2131362200;
    /**
     * item_report, 2131362201, differs from R$layout.item_report, 2131558516.
     */
    public static final int item_report = 2131362201;
    public static final int item_selfBook = 2131362202;
    /**
     * item_tag, 2131362203, differs from R$layout.item_tag, 2131558518.
     */
    public static final int item_tag = 2131362203;
    public static final int ivAnother = 2131362205;
    public static final int ivBookClean = 2131362206;
    /**
     * ivBookCover through ivTop, 2131362207 to 2131362230, are consecutive except for one skipped
     * value, 2131362213, between ivFeedback and ivIcon.
     */
    public static final int ivBookCover = 2131362207;
    public static final int ivBookSearch = 2131362208;
    public static final int ivCateCover = 2131362209;
    public static final int ivCatlog = 2131362210;
    public static final int ivClose = 2131362211;
    public static final int ivFeedback = 2131362212;
    public static final int ivIcon = 2131362214;
    public static final int ivImageBg = 2131362215;
    public static final int ivImg = 2131362216;
    public static final int ivLast = 2131362217;
    public static final int ivLastReadAll = 2131362218;
    public static final int ivListCover = 2131362219;
    public static final int ivListen = 2131362220;
    public static final int ivLogo = 2131362221;
    public static final int ivNaviCover = 2131362222;
    public static final int ivNight = 2131362223;
    public static final int ivNone = 2131362224;
    public static final int ivOvalLeft = 2131362225;
    public static final int ivRealImage = 2131362226;
    public static final int ivSearch = 2131362227;
    public static final int ivStatus = 2131362228;
    public static final int ivStyle = 2131362229;
    public static final int ivTop = 2131362230;
    public static final int iv_bottom_arrow = 2131362231;
    public static final int iv_close = 2131362232;
    public static final int iv_cover = 2131362233;
    public static final int iv_me_cube_icon = 2131362235;
    public static final int iv_notifi_cover = 2131362236;
    public static final int iv_remove = 2131362237;
    public static final int iv_right_arrow = 2131362238;
    public static final int iv_setting_icon = 2131362239;
    public static final int iv_volume_low = 2131362240;
    public static final int ivback = 2131362241;
    public static final int labelRecycler = 2131362244;
    /**
     * lanCN, lanFanHK and lanFanTw are consecutive, 2131362246 to 2131362248. Capitals and lower
     * case sort separately, which is why lanFanHK comes before lanFanTw.
     */
    public static final int lanCN = 2131362246;
    public static final int lanFanHK = 2131362247;
    public static final int lanFanTw = 2131362248;
    public static final int lastDesc = 2131362249;
    public static final int lastRecycler = 2131362250;
    public static final int layoutBar = 2131362252;
    public static final int layoutBtn = 2131362253;
    public static final int layoutClean = 2131362254;
    public static final int layoutIdea = 2131362255;
    public static final int layoutScore = 2131362256;
    public static final int layout_bar_top = 2131362257;
    public static final int layout_bottom = 2131362258;
    public static final int layout_first = 2131362259;
    public static final int layout_guide_permision = 2131362260;
    public static final int layout_menu = 2131362261;
    public static final int layout_menu_bg = 2131362262;
    public static final int layout_page_read = 2131362263;
    public static final int layout_third = 2131362264;
    public static final int layout_top = 2131362265;
    public static final int leftLine = 2131362267;
    public static final int leftRecycler = 2131362268;
    public static final int lightLevel = 2131362272;
    public static final int line = 2131362273;
    public static final int lineSpace = 2131362276;
    public static final int listenDot = 2131362280;
    /**
     * listen_book, 2131362281, differs from R$string.listen_book, 2131886369.
     */
    public static final int listen_book = 2131362281;
    public static final int listen_loading = 2131362282;
    public static final int liuhai_full = 2131362283;
    public static final int loading = 2131362287;
    public static final int loadingAllCate = 2131362288;
    public static final int loadingLabel = 2131362289;
    public static final int loadingLayout = 2131362290;
    public static final int loading_layout = 2131362291;
    public static final int logo = 2131362292;
    /**
     * markMenu, 2131362298, is followed by mePolicy at 2131362511. That gap of 213 is the widest
     * between neighbours here.
     */
    public static final int markMenu = 2131362298;
    /**
     * mePolicy comes before the me_ ids because 'P' sorts before '_'. Those ids then run without a
     * gap from 2131362512 to 2131362518.
     */
    public static final int mePolicy = 2131362511;
    public static final int me_download = 2131362512;
    public static final int me_feedback = 2131362513;
    public static final int me_language = 2131362514;
    public static final int me_more = 2131362515;
    public static final int me_night = 2131362516;
    public static final int me_sex = 2131362517;
    public static final int me_share = 2131362518;
    /**
     * menuAddMark through menuUpdate are four consecutive ids, 2131362520 to 2131362523.
     */
    public static final int menuAddMark = 2131362520;
    public static final int menuCache = 2131362521;
    public static final int menuReport = 2131362522;
    public static final int menuUpdate = 2131362523;
    public static final int more = 2131362533;
    public static final int name = 2131362560;
    public static final int nativePlacer = 2131362561;
    /**
     * new_device, 2131362573, differs from R$string.new_device, 2131886583.
     */
    public static final int new_device = 2131362573;
    /**
     * night, 2131362575, differs from R$string.night, 2131886586.
     */
    public static final int night = 2131362575;
    public static final int night_mode_label = 2131362576;
    public static final int no_rate_layout = 2131362579;
    public static final int normal = 2131362581;
    /**
     * old_device, 2131362590, differs from R$string.old_device, 2131886610.
     */
    public static final int old_device = 2131362590;
    public static final int pageBackground = 2131362613;
    /**
     * page_guide, 2131362614, differs from R$layout.page_guide, 2131558655.
     */
    public static final int page_guide = 2131362614;
    public static final int pause = 2131362623;
    public static final int permission_label = 2131362627;
    public static final int placer = 2131362630;
    public static final int playStatus = 2131362631;
    public static final int play_btn = 2131362632;
    public static final int previewView = 2131362638;
    public static final int progress = 2131362639;
    public static final int progressPage = 2131362640;
    public static final int progress_bar = 2131362641;
    public static final int rankLoading = 2131362645;
    public static final int rankRecycler = 2131362646;
    public static final int ratingBar = 2131362647;
    public static final int ratingLayout = 2131362648;
    public static final int read_time = 2131362650;
    public static final int readerDrawer = 2131362651;
    public static final int reader_page = 2131362652;
    public static final int recyclerAllRead = 2131362655;
    public static final int recyclerHot2 = 2131362656;
    public static final int recyclerReport = 2131362657;
    public static final int recyclerRight = 2131362658;
    public static final int recyclerToday = 2131362659;
    /**
     * redDot through result_title run without a gap from 2131362661 to 2131362673, except that
     * 2131362669 is skipped between report and request_permission.
     */
    public static final int redDot = 2131362661;
    public static final int refresLayout = 2131362662;
    public static final int refresh = 2131362663;
    public static final int relative_container = 2131362664;
    public static final int relative_recyclerview = 2131362665;
    public static final int remove_fontsize = 2131362666;
    public static final int remove_linespace = 2131362667;
    public static final int report = 2131362668;
    public static final int request_permission = 2131362670;
    public static final int result = 2131362672;
    public static final int result_title = 2131362673;
    public static final int retry = 2131362674;
    public static final int rollingPage = 2131362681;
    public static final int root = 2131362682;
    public static final int scan_code_label = 2131362690;
    public static final int score_layout = 2131362691;
    public static final int scrollUpDown = 2131362696;
    /**
     * select_all, 2131362710, is followed by setting_chapter at 2131362740, a gap of 30.
     */
    public static final int select_all = 2131362710;
    public static final int setting_chapter = 2131362740;
    public static final int setting_theme = 2131362741;
    public static final int shadowLine = 2131362742;
    public static final int showzhi = 2131362749;
    public static final int slider = 2131362755;
    public static final int small = 2131362758;
    public static final int smart_refresh = 2131362759;
    /**
     * soundFemaleOne through soundMaleTwo are four consecutive ids, 2131362765 to 2131362768. They
     * are ordered by the spelling of their names, not by any count in them.
     */
    public static final int soundFemaleOne = 2131362765;
    public static final int soundFemaleTwo = 2131362766;
    public static final int soundMaleOne = 2131362767;
    public static final int soundMaleTwo = 2131362768;
    public static final int speaker = 2131362772;
    public static final int speed = 2131362774;
    public static final int speedProgress = 2131362775;
    /**
     * subPager, 2131362801, follows speedProgress, 2131362775, after a gap of 26.
     */
    public static final int subPager = 2131362801;
    public static final int tab_container = 2131362807;
    public static final int tabs = 2131362808;
    public static final int tags = 2131362824;
    public static final int tagsAll = 2131362825;
    public static final int tagsHot = 2131362826;
    public static final int tagsLabel = 2131362827;
    public static final int tagsLayout = 2131362828;
    public static final int tagsRecycler = 2131362829;
    /**
     * text through text4 are consecutive, 2131362830 to 2131362834. R$attr.text, 2130969925, is an
     * attribute id and not part of this run.
     */
    public static final int text = 2131362830;
    public static final int text1 = 2131362831;
    public static final int text2 = 2131362832;
    public static final int text3 = 2131362833;
    public static final int text4 = 2131362834;
    public static final int time = 2131362849;
    public static final int title = 2131362851;
    public static final int title1 = 2131362852;
    public static final int title2 = 2131362853;
    public static final int titleTv = 2131362855;
    public static final int toMain = 2131362857;
    public static final int todayMastRead = 2131362858;
    public static final int todayReadTime = 2131362859;
    public static final int toolBars = 2131362861;
    public static final int toolbar = 2131362862;
    public static final int toolbar_container = 2131362863;
    public static final int topBg = 2131362865;
    public static final int topLayout = 2131362866;
    public static final int top_container = 2131362868;
    /**
     * totalReadTime, 2131362869, is followed by tv1 at 2131362988, a gap of 119.
     */
    public static final int totalReadTime = 2131362869;
    /**
     * tv1 to tv4 are consecutive, 2131362988 to 2131362991, and run on without a gap through
     * tvZhuJue at 2131363069.
     */
    public static final int tv1 = 2131362988;
    public static final int tv2 = 2131362989;
    public static final int tv3 = 2131362990;
    public static final int tv4 = 2131362991;
    public static final int tvAddSpeed = 2131362992;
    public static final int tvAuthor = 2131362993;
    public static final int tvBdDesc = 2131362994;
    public static final int tvBdDownload = 2131362995;
    public static final int tvBdProgress = 2131362996;
    public static final int tvBookIntro = 2131362997;
    public static final int tvBookTitle = 2131362998;
    public static final int tvBookmarkDesc = 2131362999;
    public static final int tvBookmarkTitle = 2131363000;
    public static final int tvCancel = 2131363001;
    public static final int tvCate = 2131363002;
    public static final int tvCateAuthor = 2131363003;
    public static final int tvCatePeople = 2131363004;
    public static final int tvCateScore = 2131363005;
    public static final int tvCateShort = 2131363006;
    public static final int tvChooseType = 2131363007;
    public static final int tvConfirm = 2131363008;
    public static final int tvConform = 2131363009;
    public static final int tvCurrCha = 2131363010;
    public static final int tvDialogDesc = 2131363011;
    public static final int tvDialogTitle = 2131363012;
    public static final int tvDown = 2131363013;
    public static final int tvError = 2131363014;
    public static final int tvErrorReport = 2131363015;
    public static final int tvHandleBooks = 2131363016;
    public static final int tvHasUpdate = 2131363017;
    public static final int tvHistoryDelete = 2131363018;
    public static final int tvHistoryDetail = 2131363019;
    public static final int tvHotTitle1 = 2131363020;
    public static final int tvHotTitle2 = 2131363021;
    public static final int tvIdeaNname = 2131363022;
    public static final int tvKeyTitle = 2131363023;
    public static final int tvLastCha = 2131363024;
    public static final int tvLeft = 2131363025;
    public static final int tvLianZai = 2131363026;
    public static final int tvListAuthor = 2131363027;
    public static final int tvListPeople = 2131363028;
    public static final int tvListScore = 2131363029;
    public static final int tvListShort = 2131363030;
    public static final int tvMan = 2131363031;
    public static final int tvName = 2131363032;
    public static final int tvNaviAuthor = 2131363033;
    public static final int tvNaviPeople = 2131363034;
    public static final int tvNaviScore = 2131363035;
    public static final int tvNaviShort = 2131363036;
    public static final int tvNext = 2131363037;
    public static final int tvNone = 2131363038;
    public static final int tvNum = 2131363039;
    public static final int tvPause = 2131363040;
    public static final int tvPolicy = 2131363041;
    public static final int tvPre = 2131363042;
    public static final int tvProgress = 2131363043;
    public static final int tvPutTop = 2131363044;
    public static final int tvRatingScore = 2131363045;
    public static final int tvReadPeople = 2131363046;
    public static final int tvRemoveSpeed = 2131363047;
    public static final int tvReport = 2131363048;
    public static final int tvRetry = 2131363049;
    public static final int tvSearch = 2131363050;
    public static final int tvSort = 2131363051;
    public static final int tvSound_exit = 2131363052;
    public static final int tvSpeed = 2131363053;
    public static final int tvSubCate = 2131363054;
    public static final int tvSubmit = 2131363055;
    public static final int tvTabBookTitle = 2131363056;
    public static final int tvTag = 2131363057;
    public static final int tvTagsTitle = 2131363058;
    /**
     * tvTimeFifteen, tvTimeNo, tvTimeSixTy and tvTimeThirty are consecutive, 2131363059 to
     * 2131363062, in the order their names sort as written.
     */
    public static final int tvTimeFifteen = 2131363059;
    public static final int tvTimeNo = 2131363060;
    public static final int tvTimeSixTy = 2131363061;
    public static final int tvTimeThirty = 2131363062;
    public static final int tvTitle = 2131363063;
    public static final int tvUpdateSelf = 2131363064;
    public static final int tvUpdateTime = 2131363065;
    public static final int tvWoman = 2131363066;
    public static final int tvWordsCount = 2131363067;
    public static final int tvYourDesc = 2131363068;
    public static final int tvZhuJue = 2131363069;
    public static final int tv_book_title = 2131363070;
    public static final int tv_bottom_desc = 2131363071;
    public static final int tv_desc = 2131363072;
    public static final int tv_me_cube_title = 2131363073;
    /**
     * tv_score, 2131363076, comes after a gap of 3 from tv_me_cube_title, 2131363073.
     */
    public static final int tv_score = 2131363076;
    public static final int tv_selector_bottom = 2131363077;
    public static final int tv_selector_top = 2131363078;
    public static final int tv_thirdItem = 2131363080;
    public static final int tv_title = 2131363081;
    public static final int tv_voice_mode = 2131363083;
    public static final int tv_voice_notifi_title = 2131363084;
    public static final int tv_voice_time = 2131363085;
    public static final int tv_volume_turn = 2131363086;
    public static final int tvcate = 2131363087;
    public static final int txt_title = 2131363088;
    public static final int uniNateLay = 2131363090;
    public static final int version = 2131363096;
    public static final int viewStatus = 2131363099;
    public static final int viewfinderView = 2131363107;
    public static final int voice_setting = 2131363110;
    public static final int voiceloadView = 2131363111;
    public static final int vpMain = 2131363112;
    public static final int webAgent = 2131363113;
    public static final int weihuLayout = 2131363115;
    /**
     * xx, 2131363126, is the largest id, 11 above weihuLayout.
     */
    public static final int xx = 2131363126;

    private R$id() {
    }
}

/*
 * Holds the fixed string keys that other code passes when it records analytics events; there is no
 * logic here, so the whole contract is the exact text of each value. Every field is a public
 * static final String set from a literal, which makes each one a compile-time constant that javac
 * copies into every class that reads it, so changing a value only takes effect in callers that are
 * recompiled. Most values are lowercase, joined by underscores and start with event_, but several
 * differ from their field name in case, prefix or wording, so match on the literal text rather
 * than the field name.
 */
package exp.xyx.analytics;

/**
 * Declared final, so it cannot be subclassed, and it has no instance fields or methods; callers
 * read the constants through the class name. Because each field is a constant expression, any of
 * them can be a case label in a switch over a String, and two fields with equal text would be
 * indistinguishable to anything keyed on the string.
 */
public final class AnalyticsConstant {

    //主页面
    public static final String EVENT_MAINPAGE_SHOW =
        "event_mainpage_show";     //main_page展示的事件event

    //主页按钮
    public static final String EVENT_MAINPAGE_CLICK = "event_mainpage_click"; //主界面按钮点击

    //新手指引窗口分析
    public static final String EVENT_GUIDE_SHOW = "event_guide_show"; //新手指引窗口展示的事件

    /**
     * Differs from EVENT_GUIDE_SHOW only in its last word, so startsWith("event_guide_") matches
     * both, along with every other event_guide_ key further down.
     */
    public static final String EVENT_GUIDE_CLICK = "event_guide_click"; //新手指引窗口点击的事件

    /**
     * This value and event_goto_game_detail share the prefix event_goto_, so one
     * startsWith("event_goto_") check matches both but not the uppercase value declared just after
     * them.
     */
    public static final String EVENT_GOTO_VIDEO_GAME_DETAIL = "event_goto_video_game_detail";

    public static final String EVENT_GOTO_GAME_DETAIL = "event_goto_game_detail";
    /**
     * Unlike its neighbours, this value is uppercase text. String.equals and hashCode are
     * case-sensitive, so it never equals a lowercase spelling of the same words.
     */
    public static final String EVENT_GOTO_GAME_DETAIL_GET_DATA =
        "EVENT_GOTO_GAME_DETAIL_GET_DATA"; //点击游戏到详情页获取详情数据

    public static final String EVENT_SCRATCH_CARD_TWENTY =
            "event_scratch_card_twenty";

    /**
     * The value is x_dead with no event_ prefix, so startsWith("event_") returns false for it even
     * though the field name begins with EVENT_.
     */
    public static final String EVENT_X_DEAD = "x_dead";

    //广告
    public static final String EVENT_AD_REQUEST = "event_ad_request";
    /**
     * event_ad_request is itself a prefix of event_ad_request_success. A prefix test on the
     * request key therefore also catches the success key, so use equals when the two must stay
     * apart.
     */
    public static final String EVENT_AD_REQUEST_SUCCESS = "event_ad_request_success";
    /**
     * event_ad_success and event_ad_request_success are separate strings. A check for one never
     * matches the other, and neither is a prefix of the other.
     */
    public static final String EVENT_AD_SUCCESS = "event_ad_success";
    public static final String EVENT_AD_SHOW = "event_ad_show"; //广告展示的事件
    public static final String EVENT_AD_FAILED = "event_ad_failed";

    public static final String EVENT_AD_CLICK = "event_ad_click"; //点击广告的事件

    public static final String EVENT_AD_CLOSE = "event_ad_close"; //广告关闭的事件

    //游戏页面
    public static final String EVENT_GAMEPAGE_SHOW = "event_gamepage_show"; //游戏界面展示的事件

    /**
     * The value spells game_page with an underscore, while EVENT_GAMEPAGE_SHOW writes gamepage as
     * one word. The two share only the prefix event_game, so neither event_gamepage_ nor
     * event_game_page_ matches both.
     */
    public static final String EVENT_GAME_PAGE_CLICK = "event_game_page_click";

    public static final String EVENT_RECENT_GAME_CLICK = "event_recent_game_click";

    //游戏悬浮球
    public static final String EVENT_GAME_FLOAT_CLICK = "event_game_float_click";     //进入游戏悬浮球点击的事件

    public static final String EVENT_GAME_FLOAT_SHOW = "event_game_float_show";     //进入游戏悬浮球出现的事件

    /**
     * The four values from here through the click-done key start with event_game_float_dialog_.
     * The exit-dialog keys insert exit_ before dialog, so that prefix does not match them.
     */
    public static final String EVENT_GAME_FLOAT_DIALOG_SHOW =
        "event_game_float_dialog_show";     //游戏退出时弹窗

    public static final String EVENT_GAME_FLOAT_DIALOG_CLOSE =
        "event_game_float_dialog_close";     //游戏退出时弹窗

    public static final String EVENT_GAME_FLOAT_DIALOG_CLICK_CANCEL =
        "event_game_float_dialog_click_cancel";     //游戏退出时弹窗 取消退出游戏

    public static final String EVENT_GAME_FLOAT_DIALOG_CLICK_DONE =
        "event_game_float_dialog_click_done";     //游戏退出时弹窗 确认退出游戏

    /**
     * The evening pair is declared open-then-show and the noon pair show-then-open. Declaration
     * order of static final literals has no runtime effect, so the pairs differ only in their
     * text.
     */
    public static final String EVENT_EVENING_DAILY_PUSH_OPEN = "event_evening_daily_push_open";

    public static final String EVENT_EVENING_DAILY_PUSH_SHOW = "event_evening_daily_push_show";

    public static final String EVENT_NOON_DAILY_PUSH_SHOW = "event_noon_daily_push_show";
    public static final String EVENT_NOON_DAILY_PUSH_OPEN = "event_noon_daily_push_open";

    /**
     * backtoloadingpage is one run of letters in both field and value, so
     * event_backtoloadingpage_popup_ is the shared prefix of this show and click pair.
     */
    public static final String EVENT_BACKTOLOADINGPAGE_POPUP_SHOW =
        "event_backtoloadingpage_popup_show";
    public static final String EVENT_BACKTOLOADINGPAGE_POPUP_CLICK =
        "event_backtoloadingpage_popup_click";

    /**
     * The game-loading popup pair uses the same show and click suffixes as the popup pair above,
     * but the prefixes differ, so a prefix test for one pair never matches the other.
     */
    public static final String EVENT_GAME_LOADING_POPUP_SHOW = "event_game_loading_popup_show";
    public static final String EVENT_GAME_LOADING_POPUP_CLICK = "event_game_loading_popup_click";

    /**
     * These four menu keys share event_game_float_menu_. The similar event_click_game_float_menu
     * keys further down begin with event_click_, so a prefix test for either group misses the
     * other.
     */
    public static final String EVENT_GAME_FLOAT_MENU_SHOW = "event_game_float_menu_show";
    public static final String EVENT_GAME_FLOAT_MENU_CLOSE = "event_game_float_menu_close";
    public static final String EVENT_GAME_FLOAT_MENU_ITEM_CLICK = "event_game_float_menu_item_click";
    public static final String EVENT_GAME_FLOAT_MENU_HOME_CLICK = "event_game_float_menu_home_click";


    /**
     * This value puts expire before push. The same holds for event_destroy_push,
     * event_default_push_show and event_expire_push_open, so none of them start with event_push_.
     */
    public static final String EVENT_EXPIRE_PUSH_SHOW =
        "event_expire_push_show";     //时效性push展示

    public static final String EVENT_DESTROY_PUSH =
        "event_destroy_push";

    public static final String EVENT_DEFAULT_PUSH_SHOW = "event_default_push_show";

    /**
     * Only five values begin with event_push_: show, open, receive, arrive_front and
     * arrive_backstage_click. The qualified push keys around them put their qualifier first.
     */
    public static final String EVENT_PUSH_SHOW =
        "event_push_show";

    public static final String EVENT_PUSH_OPEN =
        "event_push_open";

    public static final String EVENT_PUSH_RECEIVE =
        "event_push_receive";

    /**
     * The front and backstage keys share event_push_arrive_ and differ only after it. The
     * backstage key ends in click while the front key has no action suffix.
     */
    public static final String EVENT_PUSH_ARRIVE_FRONT = "event_push_arrive_front";
    public static final String EVENT_PUSH_ARRIVE_BACKSTAGE_CLICK =
        "event_push_arrive_backstage_click";

    public static final String EVENT_EXPIRE_PUSH_OPEN = "event_expire_push_open"; //时效性push打开

    public static final String EVENT_GAME_START_ERROR = "event_game_start_error";

    /**
     * event_game_start_download, declared just below, is a prefix of this value, so a prefix test
     * on the shorter key also matches this one.
     */
    public static final String EVENT_GAME_START_DOWNLOAD_FILE_EXIST =
        "event_game_start_download_file_exist";

    public static final String EVENT_GAME_START_DOWNLOAD = "event_game_start_download";

    public static final String EVENT_GAME_DOWNLOADING = "event_game_downloading";

    public static final String EVENT_GAME_STOP_DOWNLOAD = "event_game_stop_download";

    public static final String EVENT_GAME_START_SUCCESS = "event_game_start_success";

    /**
     * The words but_not_install are part of the literal, so this key is distinct from
     * event_click_played_start_game_not_install further down, which carries a different prefix.
     */
    public static final String EVENT_GAME_START_BUT_NOT_INSTALL = "event_game_start_but_not_install";

    public static final String EVENT_GUIDE_DIALOG_CLICK_LOGIN = "event_guide_dialog_click_login";
    public static final String EVENT_GUIDE_DIALOG_CLICK_GUIDED = "event_guide_dialog_click_guided";

    public static final String EVENT_DETAIL_DIALOG_PRESS_CONTINUE =
        "event_detail_dialog_press_continue";
    public static final String EVENT_DETAIL_DIALOG_PRESS_LEAVE = "event_detail_dialog_press_leave";

    /**
     * event_game_start is a prefix of fourteen values in this class, itself included, covering the
     * error, download, success, record-time, timing, activity and application keys. Only equals
     * picks out this exact key.
     */
    public static final String EVENT_GAME_START = "event_game_start";

    /**
     * The value is game_auto_launch without the event_ prefix that the field name suggests, so
     * startsWith("event_") is false for it.
     */
    public static final String EVENT_GAME_AUTO_LAUNCH = "game_auto_launch";

    public static final String EVENT_GAME_VIDEO_PREPARE = "event_game_video_prepare";

    /**
     * The start and stop record-time keys differ only in start versus stop. The stop key begins
     * with event_game_stop_, so prefix tests for event_game_start do not match it.
     */
    public static final String EVENT_GAME_START_RECORD_TIME = "event_game_start_record_time";     //用户开始游戏

    public static final String EVENT_GAME_STOP_RECORD_TIME = "event_game_stop_record_time";

    public static final String EVENT_SHOW_GAME_DETAIL_FROM_GAME =
        "event_show_game_detail_from_game";     //从悬浮窗界面跳转到游戏详情页的事件


    /**
     * event_game_start_time, declared a few lines below, is a prefix of this value. A prefix match
     * on the shorter key therefore also includes the minute key.
     */
    public static final String EVENT_GAME_START_TIME_MINUTE = "event_game_start_time_minute";


    /**
     * These three keys spell their numbers as words (two, ten, thirty), so the literals contain no
     * digits for any parsing code to read.
     */
    public static final String EVENT_GAME_START_TWO_SECOND =
        "event_game_start_two_second";

    public static final String EVENT_GAME_START_TEN_SECOND =
        "event_game_start_ten_second";

    public static final String EVENT_GAME_START_THIRTY_SECOND =
        "event_game_start_thirty_second";


    public static final String EVENT_GAME_START_TIME = "event_game_start_time";     //用户游戏界面的停留时长

    public static final String EVENT_APP_START_TIME = "event_app_start_time";     //用户app的停留时长

    public static final String EVENT_USER_MONEY = "event_user_money";

    public static final String EVENT_APP_OPEN = "event_app_open";     //app启动事件

    public static final String EVENT_ACTIVE_USER_HEART_BEAT = "event_active_user_heart_beat";

    public static final String EVENT_GAME_START_ACTIVITY = "event_game_start_activity";

    public static final String EVENT_GAME_START_APPLICATION = "event_game_start_application";

    /**
     * The value is onStart: camel case, with no event_ prefix. No other value in this class mixes
     * upper and lower case.
     */
    public static final String EVENT_ON_START = "onStart";

    /**
     * The splash and main activity keys end in _activity, while event_splash_page_show below names
     * the page, so the two splash keys share only event_splash_.
     */
    public static final String EVENT_SPLASH_ACTIVITY = "event_splash_activity";

    public static final String EVENT_MAIN_ACTIVITY = "event_main_activity";

    public static final String EVENT_SPLASH_PAGE_SHOW = "event_splash_page_show";

    public static final String EVENT_MAIN_REFRESH = "event_main_refresh";

    /**
     * The second and third game-detail keys differ only in the ordinal word. The matching download
     * keys further down follow the same second and third pattern.
     */
    public static final String EVENT_SHOW_SECOND_GAME_DETAIL = "event_show_second_game_detail";

    public static final String EVENT_SHOW_THIRD_GAME_DETAIL = "event_show_third_game_detail";

    /**
     * The interstitial and reward-video groups both use the suffixes should_show and ad_chance.
     * The shared suffix is the only text tying each interstitial key to its reward-video twin.
     */
    public static final String EVENT_PLAY_INTERSTITIAL_AD = "event_play_interstitial_ad";
    public static final String EVENT_INTERSTITIAL_SHOULD_SHOW = "event_interstitial_should_show";
    public static final String EVENT_INTERSTITIAL_AD_CHANCE = "event_interstitial_ad_chance";

    public static final String EVENT_REWARD_VIDEO_SHOULD_SHOW = "event_reward_video_should_show";
    public static final String EVENT_REWARD_VIDEO_AD_CHANCE = "event_reward_video_ad_chance";

    /**
     * These four keys and event_scratch_card_twenty above all start with event_scratch_card_, five
     * in all. The SCRATCH_CARD_ constants further down have no event_ prefix and do not match.
     */
    public static final String EVENT_SCRATCH_CARD_CLICK_SHOW_AD = "event_scratch_card_click_show_ad";
    public static final String EVENT_SCRATCH_CARD_DISCARD_CLICK = "event_scratch_card_discard_click";
    public static final String EVENT_SCRATCH_CARD_CLICK_PLAY_GAME = "event_scratch_card_click_play_game";
    public static final String EVENT_SCRATCH_CARD_ADWATCH_CLICK = "event_scratch_card_adwatch_click";

    /**
     * Six values start with event_facebook_. event_facebook_deep_link_params is also a prefix of
     * its _null variant, so match that pair with equals. The GUIDE_FACEBOOK_ keys begin with
     * guide_ and are not included.
     */
    public static final String EVENT_FACEBOOK_LOGIN_SUCCESS = "event_facebook_login_success";
    public static final String EVENT_FACEBOOK_LOGIN_FAILED = "event_facebook_login_failed";
    public static final String EVENT_FACEBOOK_LOGIN_CANCEL = "event_facebook_login_cancel";
    public static final String EVENT_FACEBOOK_DEEP_LINK_PROCESS =
        "event_facebook_deep_link_process";
    public static final String EVENT_FACEBOOK_DEEP_LINK_PARAMS = "event_facebook_deep_link_params";
    public static final String EVENT_FACEBOOK_DEEP_LINK_PARAMS_NULL =
        "event_facebook_deep_link_params_null";

    public static final String EVENT_MAIN_MENU_CLICK = "event_main_menu_click";     //主按钮点击的事件

    public static final String EVENT_LIST_SCROLL = "event_list_scroll";     //列表滑动的事件

    public static final String EVENT_UER_CLICK_BACK = "event_uer_click_back";     //用户点击返回

    /**
     * The three feed keys share event_main_feed_api_ and differ only in start_load, load_failed or
     * load_success, the same three endings the super game api keys use.
     */
    public static final String EVENT_MAIN_FEED_API_START_LOAD =
        "event_main_feed_api_start_load";     //主界面feed接口开始获取数据

    public static final String EVENT_MAIN_FEED_API_LOAD_FAILED =
        "event_main_feed_api_load_failed";     //主界面feed接口获取数据失败

    public static final String EVENT_MAIN_FEED_API_LOAD_SUCCESS =
        "event_main_feed_api_load_success";     //主界面feed接口成功返回数据

    public static final String EVENT_MAIN_PROCESS_ON_START =
        "event_main_process_on_start";     //APP在主进程单个启动的事件

    /**
     * The word order here is download then game, the reverse of the event_game_download_success_
     * keys below, so the two families share no prefix beyond event_.
     */
    public static final String EVENT_DOWNLOAD_GAME_EXCEPTION = "event_download_game_exception";

    public static final String EVENT_DOWNLOAD_GAME_SUCCESS = "event_download_game_success";

    /**
     * The second and third download keys are each a prefix of their own _success key, so a prefix
     * test on either base key also matches its success key.
     */
    public static final String EVENT_SECOND_GAME_DOWNLOAD = "event_second_game_download";

    public static final String EVENT_SECOND_GAME_DOWNLOAD_SUCCESS =
        "event_second_game_download_success";

    public static final String EVENT_THIRD_GAME_DOWNLOAD = "event_third_game_download";

    public static final String EVENT_THIRD_GAME_DOWNLOAD_SUCCESS =
        "event_third_game_download_success";

    /**
     * This key starts with event_click_, so prefix tests for event_super_game_ match only the six
     * api and cdn_info keys below, not this one.
     */
    public static final String EVENT_CLICK_SUPER_GAME = "event_click_super_game";

    /**
     * The api and cdn_info triples both end in start_load, load_success and load_failed. The infix
     * api_ or cdn_info_ is the only part that tells the two triples apart.
     */
    public static final String EVENT_SUPER_GAME_API_START_LOAD =
        "event_super_game_api_start_load"; //super game开始load数据

    public static final String EVENT_SUPER_GAME_API_LOAD_SUCCESS =
        "event_super_game_api_load_success"; //super 游戏api加载成功

    public static final String EVENT_SUPER_GAME_API_LOAD_FAILED =
        "event_super_game_api_load_failed"; //super 游戏api加载失败

    public static final String EVENT_SUPER_GAME_CDN_INFO_START_LOAD =
        "event_super_game_cdn_info_start_load"; //super game开始获取cdn数据

    public static final String EVENT_SUPER_GAME_CDN_INFO_LOAD_SUCCESS =
        "event_super_game_cdn_info_load_success"; //super game 获取cdn数据成功

    public static final String EVENT_SUPER_GAME_CDN_INFO_LOAD_FAILED =
        "event_super_game_cdn_info_load_failed"; //super game 获取cdn数据失败

    /**
     * The value has no event_ prefix even though the field name starts with EVENT_, so prefix
     * tests on event_ skip it.
     */
    public static final String EVENT_STREAMING_SPEED_ACCORDING_BLOCK = "streaming_speed_according_block";

    /**
     * event_pre_load_recommend_game is a prefix of the _error key on the next declaration, so only
     * equals keeps the two apart.
     */
    public static final String EVENT_PRE_LOAD_RECOMMEND_GAME = "event_pre_load_recommend_game"; //game详情页拉取推荐游戏信息

    public static final String EVENT_PRE_LOAD_RECOMMEND_GAME_ERROR =
        "event_pre_load_recommend_game_error"; //game详情页拉取推荐游戏信息错误

    /**
     * event_gms_start_install is a prefix of the error, success and failed keys, four matches in
     * all. event_device_not_install_gms further down is not among them.
     */
    public static final String EVENT_GMS_START_INSTALL = "event_gms_start_install"; //安装GMS

    public static final String EVENT_GMS_START_INSTALL_ERROR = "event_gms_start_install_error";

    public static final String EVENT_GMS_START_INSTALL_SUCCESS = "event_gms_start_install_success";

    public static final String EVENT_GMS_START_INSTALL_FAILED = "event_gms_start_install_failed";

    /**
     * The value reads show_float_guide. The field EVENT_GAME_SHOW_GAME_BACK_GUIDE two entries down
     * maps to event_game_float_guide_show, with the same words in another order, so the two are
     * separate keys.
     */
    public static final String EVENT_GAME_SHOW_FLOAT_GUIDE = "event_game_show_float_guide";

    public static final String EVENT_GAME_SHOW_FLOAT_BALL = "event_game_show_float_ball";

    public static final String EVENT_GAME_SHOW_FLOAT_BALL_REWARD = "event_game_show_float_ball_reward";

    public static final String EVENT_GAME_CLICK_FLOAT_GUIDE = "event_game_click_float_guide";

    /**
     * The field name says SHOW_GAME_BACK_GUIDE but the value is event_game_float_guide_show, so
     * reports list it under the float guide text; search for the literal, not the field name.
     */
    public static final String EVENT_GAME_SHOW_GAME_BACK_GUIDE = "event_game_float_guide_show";     //游戏页返回引导展示

    /**
     * Like the show key above, the text is event_game_float_guide_click rather than anything with
     * back in it, so it falls under the event_game_float_ prefix.
     */
    public static final String EVENT_GAME_CLICK_GAME_BACK_GUIDE = "event_game_float_guide_click"; //游戏页返回引导点击

    /**
     * event_main_game_ready_dialog is a prefix of its late and play keys, three matches.
     * event_main_game_leave_dialog is likewise a prefix of its cancel and continue keys.
     */
    public static final String EVENT_MAIN_GAME_READY_DIALOG = "event_main_game_ready_dialog";

    public static final String EVENT_MAIN_GAME_READY_DIALOG_LATE = "event_main_game_ready_dialog_late";

    public static final String EVENT_MAIN_GAME_READY_DIALOG_PLAY = "event_main_game_ready_dialog_play";

    public static final String EVENT_MAIN_GAME_LEAVE_DIALOG = "event_main_game_leave_dialog";

    public static final String EVENT_MAIN_GAME_LEAVE_DIALOG_CANCEL = "event_main_game_leave_dialog_cancel";

    public static final String EVENT_MAIN_GAME_LEAVE_DIALOG_CONTINUE = "event_main_game_leave_dialog_continue";

    /**
     * The three exit-dialog keys share event_game_float_exit_dialog_ and end in show, click_cancel
     * or click_quit.
     */
    public static final String EVENT_GAME_FLOAT_EXIT_DIALOG_SHOW = "event_game_float_exit_dialog_show";

    public static final String EVENT_GAME_FLOAT_EXIT_DIALOG_CLICK_CANCEL = "event_game_float_exit_dialog_click_cancel";

    public static final String EVENT_GAME_FLOAT_EXIT_DIALOG_CLICK_QUIT = "event_game_float_exit_dialog_click_quit";


    /**
     * event_click_detail_start_button is a prefix of six values: itself and the start_download,
     * stop_download, start_download_error, play_game and start_game keys. The download key right
     * after it is not one of them.
     */
    public static final String EVENT_CLICK_DETAIL_START_BUTTON = "event_click_detail_start_button";

    /**
     * The value is game_detail_download_btn_click, with no event_ prefix and no text from the
     * field name, so prefix tests on event_click_detail_start_button miss it.
     */
    public static final String EVENT_CLICK_DETAIL_START_BUTTON_DOWNLOAD = "game_detail_download_btn_click";
    public static final String EVENT_CLICK_DETAIL_START_BUTTON_START_DOWNLOAD =
        "event_click_detail_start_button_start_download";

    public static final String EVENT_CLICK_DETAIL_START_BUTTON_STOP_DOWNLOAD =
        "event_click_detail_start_button_stop_download";

    public static final String EVENT_CLICK_DETAIL_START_BUTTON_START_DOWNLOAD_ERROR =
        "event_click_detail_start_button_start_download_error";

    public static final String EVENT_CLICK_DETAIL_START_BUTTON_PLAY_GAME =
        "event_click_detail_start_button_play_game";

    public static final String EVENT_CLICK_DETAIL_START_BUTTON_START_GAME =
        "event_click_detail_start_button_start_game";

    /**
     * The two back keys share event_click_detail_back_with_. The not_ in the second one is part of
     * the literal, so the first key is not a prefix of the second.
     */
    public static final String EVENT_CLICK_DETAIL_BACK_WITH_DOWNLOAD_SUCCESS =
        "event_click_detail_back_with_download_success";

    public static final String EVENT_CLICK_DETAIL_BACK_WITH_NOT_DOWNLOAD_SUCCESS =
        "event_click_detail_back_with_not_download_success";


    /**
     * Nine values start with event_game_download_success_start_install, encrypt and check, each
     * with a plain, _success or _error/_failed form. The start keys are prefixes of their own
     * outcome keys.
     */
    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_START_INSTALL =
        "event_game_download_success_start_install";

    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_START_INSTALL_SUCCESS =
        "event_game_download_success_start_install_success";

    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_START_INSTALL_ERROR =
        "event_game_download_success_start_install_error";

    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_START_ENCRYPT =
        "event_game_download_success_start_encrypt";

    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_START_ENCRYPT_SUCCESS =
        "event_game_download_success_start_encrypt_success";

    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_START_ENCRYPT_ERROR =
        "event_game_download_success_start_encrypt_error";

    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_START_CHECK =
        "event_game_download_success_start_check";

    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_CHECK_FAILED =
        "event_game_download_success_check_failed";

    public static final String EVENT_GAME_DOWNLOAD_SUCCESS_CHECK_SUCCESS =
        "event_game_download_success_check_success";

    /**
     * event_search_not_result is a prefix of event_search_not_result_submit further down, so a
     * prefix test on the shorter key also counts submits.
     */
    public static final String EVENT_SEARCH_SUCCESS = "event_search_success";
    public static final String EVENT_SEARCH_NOT_RESULT = "event_search_not_result";

    /**
     * The pause, resume and stay-time keys share event_activity_ and differ only in the final
     * words.
     */
    public static final String EVENT_ACTIVITY_ON_PAUSE = "event_activity_on_pause";
    public static final String EVENT_ACTIVITY_ON_RESUME = "event_activity_on_resume";
    public static final String EVENT_ACTIVITY_STAY_TIME = "event_activity_stay_time";

    public static final String EVENT_START_SEARCH_KEY_WORD = "event_start_search_key_word";     //搜索框输入完成开始搜索

    public static final String EVENT_USER_LOGIN_CLICK = "event_user_login_click";     //用户点击登录按钮

    public static final String EVENT_GUIDE_SCRATCH_CARD_SHOW = "event_guide_scratch_card_show";     //新手指引 刮刮点显示

    public static final String EVENT_GUIDE_SCRATCH_CARD_CLOSE = "event_guide_scratch_card_close";     //新手指引刮刮点关闭

    /**
     * This value and EVENT_GUIDE_CARD_CLOSE are uppercase copies of their field names, while the
     * scratch-card guide keys just above are lowercase with different words. Case-sensitive
     * matching keeps them distinct.
     */
    public static final String EVENT_GUIDE_CARD_SHOW = "EVENT_GUIDE_CARD_SHOW";     //新手指引 刮刮点显示

    public static final String EVENT_GUIDE_CARD_CLOSE = "EVENT_GUIDE_CARD_CLOSE";     //新手指引刮刮点关闭

    public static final String EVENT_GUIDE_CARD_COUNT_DOWN_SHOW =
        "event_guide_card_count_down_show";     //新手指引刮刮点倒计时展示

    public static final String EVENT_SCRATCH_CHOOSE_SHOW = "event_scratch_choose_show";     //刮刮卡引导选择页面展示

    /**
     * Both game-list guide values are uppercase. startsWith("event_guide_") therefore does not
     * match them, although it does match the lowercase guide keys.
     */
    public static final String EVENT_GUIDE_GAME_LIST_SHOW = "EVENT_GUIDE_GAME_LIST_SHOW";

    public static final String EVENT_GUIDE_GAME_LIST_CLICK = "EVENT_GUIDE_GAME_LIST_CLICK";

    /**
     * This value and EVENT_NEW_USER_SCRATCH_GUIDE_SHOW below carry the same inline note yet hold
     * different strings (guide_scratch_pageshow against scratch_guide_show), so they are separate
     * keys.
     */
    public static final String EVENT_NEW_USER_GUIDE_SCRATCH_PAGESHOW =
        "event_new_user_guide_scratch_pageshow";     //新用户刮刮卡导购页面展示

    public static final String EVENT_NEW_USER_GUIDE_SCRATCH_OPERATE =
        "event_new_user_guide_scratch_operate";     //新用户刮刮卡导购页面操作刮卡

    /**
     * Here page_show is two words, while the scratch rewards key below writes pageshow as one. A
     * search for either spelling finds only one of them.
     */
    public static final String EVENT_NEW_USER_GUIDE_REWARDS_PAGE_SHOW =
        "event_new_user_guide_rewards_page_show";     //新用户刮刮卡奖励页面展示

    public static final String EVENT_NEW_USER_GUIDE_REWARDS_PAGE_CLICK =
        "event_new_user_guide_rewards_page_click";     //新用户刮刮卡奖励页面点击

    public static final String EVENT_NEW_USER_GUIDE_REDEEM_PAGE_SHOW =
        "event_new_user_guide_redeem_page_show";     //新用户刮刮卡提现页面展示

    public static final String EVENT_NEW_USER_GUIDE_REDEEM_PAGE_CLICK =
        "event_new_user_guide_redeem_page_click";     //新用户刮刮卡提现页面点击

    public static final String EVENT_NEW_USER_SCRATCH_GUIDE_SHOW =
        "event_new_user_scratch_guide_show";     //新用户刮刮卡导购页面展示

    public static final String EVENT_NEW_USER_SCRATCH_GUIDE_SCRATCH =
        "event_new_user_scratch_guide_scratch";     //新用户刮刮卡导购页面刮卡

    public static final String EVENT_NEW_USER_SCRATCH_REWARDS_PAGESHOW =
        "event_new_user_scratch_rewards_pageshow";     //新用户刮刮卡奖励页面展示

    public static final String EVENT_NEW_USER_SCRATCH_REWARDS_CLICK =
        "event_new_user_scratch_rewards_click";     //新用户刮刮卡奖励页面点击

    /**
     * event_game_detail_click_guess is a prefix of its open_detail and open_game keys, three
     * matches. The show key shares only event_game_detail_.
     */
    public static final String EVENT_GAME_DETAIL_SHOW_GUESS = "event_game_detail_show_guess";

    public static final String EVENT_GAME_DETAIL_CLICK_GUESS = "event_game_detail_click_guess";

    public static final String EVENT_GAME_DETAIL_CLICK_GUESS_OPEN_DETAIL = "event_game_detail_click_guess_open_detail";

    public static final String EVENT_GAME_DETAIL_CLICK_GUESS_OPEN_GAME = "event_game_detail_click_guess_open_game";

    public static final String EVENT_GAME_DETAIL_RELOAD = "event_game_detail_reload";

    public static final String EVENT_NEW_USER_ANIMATOR_LOOP = "event_new_user_animator_loop";

    /**
     * The four guide login keys start with guide_facebook_login, with no event_ prefix. The base
     * key is a prefix of its success, failed and cancel keys.
     */
    public static final String GUIDE_FACEBOOK_LOGIN =
        "guide_facebook_login";     //引导页Facebook登录的事件

    public static final String GUIDE_FACEBOOK_LOGIN_SUCCESS =
        "guide_facebook_login_success";     //引导页Facebook登录成功的事件

    public static final String GUIDE_FACEBOOK_LOGIN_FAILED =
        "guide_facebook_login_failed";     //引导页Facebook登录失败的事件

    public static final String GUIDE_FACEBOOK_LOGIN_CANCEL =
        "guide_facebook_login_cancel";     //引导页Facebook登录取消的事件

    /**
     * The location dialog keys begin with event_location_dialog_, while the request keys below
     * begin with event_request_location. Both are distinct from event_location_info.
     */
    public static final String EVENT_LOCATION_DIALOG_SHOW = "event_location_dialog_show";

    public static final String EVENT_LOCATION_DIALOG_CLICK_OK = "event_location_dialog_click_ok";

    public static final String EVENT_LOCATION_DIALOG_CLICK_CANCEL = "event_location_dialog_click_cancel";

    /**
     * event_get_user_info is a prefix of its _success and _failed keys, so only equals isolates
     * the base key.
     */
    public static final String EVENT_GET_USER_INFO = "event_get_user_info";

    public static final String EVENT_GET_USER_INFO_SUCCESS = "event_get_user_info_success";

    public static final String EVENT_GET_USER_INFO_FAILED = "event_get_user_info_failed";

    public static final String EVENT_REQUEST_LOCATION = "event_request_location";

    public static final String EVENT_LOCATION_INFO = "event_location_info";

    public static final String EVENT_REQUEST_LOCATION_CLICK_OK = "event_request_location_click_ok";

    public static final String EVENT_REQUEST_LOCATION_CLICK_CANCEL = "event_request_location_click_cancel";

    public static final String EVENT_SEARCH_CLICK_SEARCH_HISTORY = "event_search_click_search_history";

    public static final String EVENT_SEARCH_SHOW_SEARCH_HISTORY = "event_search_show_search_history";

    public static final String EVENT_SEARCH_NOT_RESULT_SUBMIT = "event_search_not_result_submit";

    public static final String EVENT_SEARCH_CLICK_CLEAR = "event_search_click_clear";

    public static final String EVENT_USER_TOKEN = "event_user_token";

    /**
     * The value writes newuser as one word. startsWith("event_new_user_") is therefore false for
     * this key and its click twin, though it matches the signup and guide keys written with
     * new_user.
     */
    public static final String EVENT_NEWUSER_GAME_GUIDE_SHOW = "event_newuser_game_guide_show";

    public static final String EVENT_NEWUSER_GAME_GUIDE_CLICK = "event_newuser_game_guide_click";

    public static final String EVENT_NEW_USER_GUEST_CLICK = "event_new_user_guest_click";

    public static final String EVENT_NEW_USER_FACEBOOK_CLICK = "event_new_user_facebook_click";

    public static final String EVENT_NEW_USER_SIGNUP_PAGESHOW = "event_new_user_signup_pageshow";

    public static final String EVENT_NEW_USER_SIGNUP_PAGE_CLOSE_CLICK = "event_new_user_signup_page_close_click";

    /**
     * The second-signup keys insert second_ after new_user_, so the prefix event_new_user_signup_
     * matches only the first-signup page keys, not these.
     */
    public static final String EVENT_NEW_USER_SECOND_SIGNUP_GUEST_CLICK = "event_new_user_second_signup_guest_click";

    public static final String EVENT_NEW_USER_SECOND_SIGNUP_FACEBOOK_CLICK = "event_new_user_second_signup_facebook_click";

    public static final String EVENT_NEW_USER_SECOND_SIGNUP_PAGESHOW = "event_new_user_second_signup_pageshow";

    public static final String EVENT_NEW_USER_SECOND_SIGNUP_PAGE_CLOSE_CLICK = "event_new_user_second_signup_page_close_click";

    /**
     * The five game_ready_ keys have no event_ prefix. Three end in alert actions and two in
     * red_dot actions.
     */
    public static final String GAME_READY_ALERT_SHOW = "game_ready_alert_show";
    public static final String GAME_READY_ALERT_PLAY = "game_ready_alert_play";
    public static final String GAME_READY_ALERT_CANCEL = "game_ready_alert_cancel";
    public static final String GAME_READY_RED_DOT_SHOW = "game_ready_red_dot_show";
    public static final String GAME_READY_RED_DOT_DISMISS = "game_ready_red_dot_dismiss";

    /**
     * The recommend, scroll, recent and downloading guides each use the same four suffixes: show,
     * close, click_outside and click_inner. Only the middle word tells the groups apart.
     */
    public static final String EVENT_GUIDE_RECOMMEND_SHOW = "event_guide_recommend_show";
    public static final String EVENT_GUIDE_RECOMMEND_CLICK_OUTSIDE =
        "event_guide_recommend_click_outside";
    public static final String EVENT_GUIDE_RECOMMEND_CLICK_INNER =
        "event_guide_recommend_click_inner";
    public static final String EVENT_GUIDE_RECOMMEND_CLOSE = "event_guide_recommend_close";
    public static final String EVENT_GUIDE_SCROLL_CLOSE = "event_guide_scroll_close";
    public static final String EVENT_GUIDE_SCROLL_CLICK_OUTSIDE =
        "event_guide_scroll_click_outside";
    public static final String EVENT_GUIDE_SCROLL_SHOW = "event_guide_scroll_show";
    public static final String EVENT_GUIDE_SCROLL_CLICK_INNER = "event_guide_scroll_click_inner";

    //集卡游戏引导
    public static final String EVENT_NEWUSER_GAME_TAB_GUIDE_SHOW = "event_newuser_game_tab_guide_show";
    public static final String EVENT_NEWUSER_GAME_TAB_GUIDE_CLICK = "event_newuser_game_tab_guide_click";
    public static final String EVENT_NEWUSER_GAME_CARD_GUIDE_SHOW = "event_newuser_game_card_guide_show";
    public static final String EVENT_NEWUSER_GAME_CARD_GUIDE_CLICK = "event_newuser_game_card_guide_click";
    /**
     * The value inserts from between guide and card_end, wording the field name does not carry, so
     * search for the literal when tracing this key.
     */
    public static final String EVENT_SHOW_GAME_TAB_GUIDE_CARD_END = "event_show_game_tab_guide_from_card_end";

    //--------------------- recent guide --------------------------------------
    public static final String EVENT_GUIDE_RECENT_SHOW = "event_guide_recent_show";
    public static final String EVENT_GUIDE_RECENT_CLOSE = "event_guide_recent_close";
    public static final String EVENT_GUIDE_RECENT_CLICK_OUTSIDE = "event_guide_recent_click_outside";
    public static final String EVENT_GUIDE_RECENT_CLICK_INNER = "event_guide_recent_click_inner";

    //--------------------- guide --------------------------------------
    public static final String EVENT_GUIDE_DOWNLOADING_SHOW = "event_guide_downloading_show";
    public static final String EVENT_GUIDE_DOWNLOADING_CLOSE = "event_guide_downloading_close";
    public static final String EVENT_GUIDE_DOWNLOADING_CLICK_OUTSIDE = "event_guide_downloading_click_outside";
    public static final String EVENT_GUIDE_DOWNLOADING_CLICK_INNER = "event_guide_downloading_click_inner";

    public static final String EVENT_APP_RUN_ABI = "event_app_run_abi";

    /**
     * The three discard-page keys share event_discard_second_page_ and end in show, discard_click
     * or ad_click.
     */
    public static final String EVENT_DISCARD_SECOND_PAGE_SHOW = "event_discard_second_page_show";

    public static final String EVENT_DISCARD_SECOND_PAGE_DISCARD_CLICK = "event_discard_second_page_discard_click";

    public static final String EVENT_DISCARD_SECOND_PAGE_AD_CLICK = "event_discard_second_page_ad_click";

    public static final String EVENT_SCRATCH_REWARD_VIDEO_CARD_PAGE = "event_scratch_reward_video_card_page";

    public static final String EVENT_SHOW_GUIDE_LOGIN_DIALOG = "event_show_guide_login_dialog";

    /**
     * Four values start with event_daily_rewards_, and event_daily_rewards_page_ narrows that to
     * the page_show and page_back_click keys.
     */
    public static final String EVENT_DAILY_REWARDS_PAGE_SHOW = "event_daily_rewards_page_show";

    public static final String EVENT_CLICK_GOT_IT = "event_click_got_it";

    public static final String EVENT_DAILY_REWARDS_CLICK = "event_daily_rewards_click";

    public static final String EVENT_DAILY_REWARDS_PAGE_BACK_CLICK = "event_daily_rewards_page_back_click";

    public static final String EVENT_DAILY_REWARDS_DETAIL_CLICK = "event_daily_rewards_detail_click";

    /**
     * The five SCRATCH_CARD_ values start with scratch_card_ and have no event_ prefix.
     * scratch_card_reward_dialog_show is a prefix of its _show_guide key.
     */
    public static final String SCRATCH_CARD_START = "scratch_card_start";

    public static final String SCRATCH_CARD_COMPLETE = "scratch_card_complete";

    public static final String SCRATCH_CARD_REWARD_DIALOG_SHOW = "scratch_card_reward_dialog_show";

    public static final String SCRATCH_CARD_REWARD_DIALOG_SHOW_GUIDE = "scratch_card_reward_dialog_show_guide";

    public static final String SCRATCH_CARD_REWARD_DIALOG_CLICK_DONE = "scratch_card_reward_dialog_click_done";

    public static final String EVENT_CLICK_MY_GAME_GOTO_DETAIL = "event_click_my_game_goto_detail";

    public static final String EVENT_CLICK_MY_GAME_START_GAME = "event_click_my_game_start_game";

    /**
     * event_click_delete_my_game is a prefix of its cancel and done keys, three matches.
     * event_click_my_game_ matches only the detail and start keys above.
     */
    public static final String EVENT_CLICK_DELETE_MY_GAME = "event_click_delete_my_game";

    public static final String EVENT_CLICK_DELETE_MY_GAME_CANCEL = "event_click_delete_my_game_cancel";

    public static final String EVENT_CLICK_DELETE_MY_GAME_DONE = "event_click_delete_my_game_done";

    public static final String EVENT_SYSTEM_BACK_CLICK = "event_system_back_click";

    public static final String EVENT_SPLASH_NOT_NETWORK_SHOW = "event_splash_not_network_show";

    public static final String EVENT_SPLASH_NOT_NETWORK_CLICK_RETRY = "event_splash_not_network_click_retry";

    /**
     * The three back_up keys share event_back_up_, and event_back_up_app_start_to_ narrows that to
     * the splash and main targets.
     */
    public static final String EVENT_BACK_UP_SPLASH_TO_MAIN = "event_back_up_splash_to_main";

    public static final String EVENT_BACK_UP_APP_START_TO_SPLASH = "event_back_up_app_start_to_splash";

    public static final String EVENT_BACK_UP_APP_START_TO_MAIN = "event_back_up_app_start_to_main";

    /**
     * event_click_game_float_menu is a prefix of its continue, exit, receiver and close keys, five
     * values in all. None of them match event_game_float_, which covers fifteen other keys.
     */
    public static final String EVENT_CLICK_GAME_FLOAT_MENU = "event_click_game_float_menu";

    public static final String EVENT_CLICK_GAME_FLOAT_MENU_CONTINUE = "event_click_game_float_menu_continue";

    public static final String EVENT_CLICK_GAME_FLOAT_MENU_EXIT = "event_click_game_float_menu_exit";

    public static final String EVENT_CLICK_GAME_FLOAT_MENU_RECEIVER = "event_click_game_float_menu_receiver";

    public static final String EVENT_CLICK_GAME_FLOAT_MENU_CLOSE = "event_click_game_float_menu_close";

    public static final String EVENT_DEVICE_NOT_INSTALL_GMS = "event_device_not_install_gms";

    public static final String EVENT_AD_HIDE_REPORT = "event_ad_hide_report";

    //评分建议
    public static final String EVENT_SCORE_SUGGESTION_SHOW_DIALOG = "event_score_suggestion_show_dialog";
    public static final String EVENT_SCORE_SUGGESTION_CLOSE_DIALOG = "event_score_suggestion_close_dialog";
    public static final String EVENT_SCORE_SUGGESTION_CLICK_RATING = "event_score_suggestion_click_rating";
    public static final String EVENT_SCORE_SUGGESTION_SHOW_ACTIVITY = "event_score_suggestion_show_activity";
    public static final String EVENT_SCORE_SUGGESTION_MSG = "event_score_suggestion_msg";
    public static final String EVENT_SCORE_SUGGESTION_BACK = "event_score_suggestion_back";

    /**
     * event_click_played is a prefix of all ten values in this run, and
     * event_click_played_start_game is a prefix of its failed, success and not_install keys, four
     * matches.
     */
    public static final String EVENT_CLICK_PLAYED = "event_click_played";
    public static final String EVENT_CLICK_PLAYED_MY_GAME_ICON = "event_click_played_my_game_icon";
    public static final String EVENT_CLICK_PLAYED_TO_DETAIL = "event_click_played_to_detail";
    public static final String EVENT_CLICK_PLAYED_START_GAME_FAILED = "event_click_played_start_game_failed";
    public static final String EVENT_CLICK_PLAYED_START_GAME_SUCCESS = "event_click_played_start_game_success";
    public static final String EVENT_CLICK_PLAYED_START_GAME_NOT_INSTALL = "event_click_played_start_game_not_install";
    public static final String EVENT_CLICK_PLAYED_START_GAME = "event_click_played_start_game";
    public static final String EVENT_CLICK_PLAYED_CHECK_PERMISSION = "event_click_played_check_permission";
    public static final String EVENT_CLICK_PLAYED_PERMISSION_GRANTED = "event_click_played_permission_granted";
    public static final String EVENT_CLICK_PLAYED_PERMISSION_DENIED = "event_click_played_permission_denied";

    /**
     * Four keys start with event_click_search_, ending in top_search, recommend, success_game_list
     * or start_search. The keyboard and index keys use other prefixes and are not among them.
     */
    public static final String EVENT_CLICK_INDEX_SEARCH_ICON = "event_click_index_search_icon";
    public static final String EVENT_CLICK_SEARCH_TOP_SEARCH = "event_click_search_top_search";
    public static final String EVENT_CLICK_SEARCH_RECOMMEND =  "event_click_search_recommend";
    public static final String EVENT_CLICK_SEARCH_SUCCESS_GAME_LIST =  "event_click_search_success_game_list";
    public static final String EVENT_CLICK_KEYBOARD_START_SEARCH = "event_click_keyboard_start_search";
    public static final String EVENT_CLICK_SEARCH_START_SEARCH = "event_click_search_start_search";
    public static final String EVENT_CLICK_WITH_DRAW = "event_click_with_draw ";

    public static final String EVENT_WITH_DRAW_CLICK_BACK = "event_with_draw_click_back";

    /**
     * event_user_redeem_ is shared by seven values. event_user_redeem_click is a prefix of its
     * back and item keys, and event_user_redeem_show_detail is a prefix of the four detail keys.
     */
    public static final String EVENT_USER_REDEEM_CLICK = "event_user_redeem_click";

    public static final String EVENT_USER_REDEEM_CLICK_BACK = "event_user_redeem_click_back";

    public static final String EVENT_USER_REDEEM_CLICK_ITEM = "event_user_redeem_click_item";

    public static final String EVENT_USER_REDEEM_SHOW_DETAIL = "event_user_redeem_show_detail";

    public static final String EVENT_USER_REDEEM_SHOW_DETAIL_CLICK_BACK = "event_user_redeem_show_detail_click_back";

    public static final String EVENT_USER_REDEEM_SHOW_DETAIL_CLICK_REDEEM =
        "event_user_redeem_show_detail_click_redeem";

    public static final String EVENT_USER_REDEEM_SHOW_DETAIL_SHOW_REDEEM_TOAST =
        "event_user_redeem_show_detail_show_redeem_toast";

    /**
     * Its prefix, event_click_feed_, appears nowhere else in this class, so a prefix test on it
     * matches this single key.
     */
    public static final String EVENT_CLICK_FEED_GAME_ITEM = "event_click_feed_game_item";

}

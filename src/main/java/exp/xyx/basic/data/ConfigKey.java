/*
 * String keys for stored app values; LocationUtil, for example, saves the JSON of a
 * ConfigIp2Location to ConfigData under LOCAL_LOCATION_INFO. The strings themselves are what get
 * stored, so changing a value orphans data already saved under the old one, while renaming a
 * constant is harmless. Keys containing %s or %d are templates that must go through String.format
 * before use, and fields not marked final can be reassigned at runtime.
 */
package exp.xyx.basic.data;

public class ConfigKey {
    public static final String COMMON_CONFIG = "common_config";

    /**
     * {@link exp.xyx.basic.bean.ConfigIp2Location}
     */
    public static final String LOCAL_LOCATION_INFO = "local_location_info";

    public static final String SCRATCH_VALUE = "scratch_value";

    public static final String ALL_GAME_DATA = "all_game_data";

    /**
     * The stored string reorders the words of the constant name ("scratch_card_local_list"), so
     * trace saved data by value, not by name.
     */
    public static final String SCRATCH_LOCAL_CARD_LIST = "scratch_card_local_list";
    public static final String ATEM_AD_ID = "atem_ad_id";
    public static final String ALL_FEED_GAME_LIST = "all_feed_game_list";
    public static final String GAME_INNER_MENU_LIST = "game_inner_menu_list";
    /**
     * Template with one %s: String.format(SCRATCH_LOCAL_GAME_CARD_LIST, "abc") yields
     * "scratch_local_game_card_list_abc", one key per argument.
     */
    public static final String SCRATCH_LOCAL_GAME_CARD_LIST = "scratch_local_game_card_list_%s";

    public static final String SUPER_GAME_PKG = "super_game_pkg";
    public static final String CURRENCY_RATE = "currency_rate";

    /**
     * 推送topic
     */
    public static final String PUSH_REGISTER_TOPIC = "push_register_topic";

    /**
     * Three parallel keys that differ only in the ordinal word, each stored separately.
     */
    public static final String SHOW_FIRST_GAME_PKG = "show_first_game_pkg";
    public static final String SHOW_SECOND_GAME_PKG = "show_second_game_pkg";
    public static final String SHOW_THIRD_GAME_PKG = "show_third_game_pkg";
    /**
     * 缓存game标签
     */
    public static final String SEARCH_TAG_LIST = "search_tag_list";

    /**
     * 搜索历史
     */
    public static final String SEARCH_HISTORY = "search_history";

    /**
     * Distinct from CONFIG_LOCK_IS_CHECK below; the two strings differ, so each holds its own
     * value.
     */
    public static final String CONFIG_IS_LOCK = "config_is_lock";

    public static final String SCRATCH_FIRST_CARD = "scratch_first_card";
    public static final String SCRATCH_CARD_NUM = "scratch_card_num";
    public static final String SCRATCH_DETAIL_CARD_NUM = "scratch_detail_card_num";
    public static final String APP_KEY_FIRST_OPEN_TIME = "app_key_first_open_time";
    public static final String APP_KEY_LAST_USER_TIME = "app_key_last_user_time";
    public static final String APP_KEY_USE_DAY = "app_key_use_day";
    public static final String APP_KEY_MAX_CARD_ID = "app_key_max_card_id";
    /**
     * Upper-case template; keys are case-sensitive, so "DOWNLOAD_RECORD_TIME_x" and a lower-case
     * spelling would be different entries.
     */
    public static final String DOWNLOAD_RECORD_TIME = "DOWNLOAD_RECORD_TIME_%s";
    public static final String DOWNLOAD_APPEND_TIME = "DOWNLOAD_APPEND_TIME_%s";
    /**
     * The %s sits mid-string here: argument "x" gives "game_x_is_played", and the next two keys
     * follow the same shape.
     */
    public static final String GAME_IS_PLAYED = "game_%s_is_played";
    public static final String GAME_DOWNLOAD_PROGRESS = "game_%s_download_progress";
    public static final String GAME_DOWNLOAD_MAX = "game_%s_download_max";
    public static final String SHOW_GAME_BACK_GUIDE = "show_game_back_guide";
    public static final String SHOW_GAME_TITLE_GUIDE = "show_game_title_guide";
    public static final String SHOW_GAME_FLOAT_GUIDE = "show_game_float_guide";
    public static final String SHOW_CARD_GUIDE = "show_card_guide";
    public static final String SHOW_CARD_TITLE_GUIDE = "show_card_title_guide";
    public static final String SHOW_CARD_REWARD_GUIDE = "show_card_reward_guide";
    /**
     * LocationUtil reads and writes this flag by its literal value rather than through this
     * constant, so the two strings must stay identical.
     */
    public static final String CONFIG_LOCK_IS_CHECK = "config_lock_is_check";
    public static final String SCRATCH_CDN_LIST = "scratch_cdn_list";

    /**
     * 刮刮卡卡等级
     */
    public static final String SCRATCH_BINGO_CARD_CONTROL = "scratch_bingo_card_level_%d";
    /**
     * Used as-is, unlike SCRATCH_BINGO_CARD_CONTROL above, whose %d needs an integer argument and
     * throws IllegalFormatConversionException when given a String.
     */
    public static final String SCRATCH_BINGO_PROBABILITY = "scratch_bingo_probability";

    public static final String EVENT_LAST_LEAVE_PKG = "event_last_leave_pkg";
    public static final String EVENT_CHECK_LAST_LEAVE_PKG = "event_check_last_leave_pkg";
    /**
     * Three per-argument templates; formatting each with "x" gives three distinct keys:
     * "game_play_current_time_x", "game_play_session_time_x" and "game_play_all_time_x".
     */
    public static final String GAME_PLAY_CURRENT_TIME = "game_play_current_time_%s";
    public static final String GAME_PLAY_SESSION_TIME = "game_play_session_time_%s";
    public static final String GAME_PLAY_ALL_TIME = "game_play_all_time_%s";

    /**
     * A one-argument template: "abc" gives "play_time_abc".
     */
    public static final String PLAY_TIME_PREFIX = "play_time_%s";
    public static final String APP_RUN_ABI = "app_run_abi";

    /**
     * 刮刮卡
     */
    public static final String GAME_REWARD_SCRATCH_CARD_KEY = "game_reward_scratch_card_key";
    /**
     * Declared as Object rather than String, so it cannot be passed where a String key is expected
     * without a cast or toString().
     */
    public static final Object GAME_REWARD_SCRATCH_CARD_TIME_KEY = "game_reward_scratch_card_time_key";
    public static final String SCRATCH_INVALID_CARD_SET_FORMAT = "scratch_invalid_card_set_%s";//若value为空串，则为值为静态刮刮卡，否则为图片id拼接的字符串，用，隔开
    public static final String SCRATCH_LIST_LOCK_CONTROL_DATA = "scratch_list_lock_control_data";
    public static final String SCRATCH_LIST_LOCK_CONTROL_GAME_DATA = "scratch_list_lock_control_game_data";
    public static final String GUIDE_LOGIN_SHOW = "guide_login_show";

    public static final String KEY_IS_GET_OTHER_APP_INFO = "key_is_get_other_app_info";
    /**
     * Not final, unlike its neighbours, so code can reassign it; reads see whatever value was last
     * assigned.
     */
    public static String DOWNLOADING_TO_MAIN_GUIDE = "downloading_to_main_guide";
    public static final String HOME_CARD_GUIDE_SHOWN = "home_card_guide_shown";
    public static final String GMS_IS_INSTALLED = "gms_is_installed";
    public static final String GPG_IS_INSTALLED = "gpg_is_installed";

    public static final String INSTALL_REFERRER = "install_referrer";
    public static final String REFERRER_CLICK_TIMESTAMP_SECONDS = "referrer_click_timestamp_seconds";
    public static final String INSTALL_BEGIN_TIMESTAMP_SECONDS = "install_begin_timestamp_seconds";
    public static final String GREEN_DAO_MOVE_TO_ROOM = "green_dao_move_to_room";
    public static final String GUIDE_RECOMMEND_GAME = "guide_recommend_game";
    public static final String GUIDE_MY_GAME_DELETE = "guide_my_game_delete";
    public static final String CONFIG_GUIDE_LUCK_CARD = "config_guide_luck_card";
    public static final String SERVICE_DEBUG_MODEL_OPEN = "service_debug_model_open";
    public static final String APP_KEY_GAME_TAB_GUIDED = "app_key_game_tab_guided";
    public static final String APP_KEY_GAME_TAB_CHECKED = "app_key_game_tab_checked";
    /**
     * 是否首次游戏引导游戏页
     */
    public static final String APP_KEY_GAME_PAGE_GUIDED = "APP_KEY_GAME_PAGE_GUIDED";
    /**
     * 通过 FaceBook 深度连接启动的游戏名称
     */
    public static final String FACEBOOK_DEEP_LINK_GAME_NAME = "facebook_deep_link_game_name";
    /**
     * 通过 FaceBook 深度连接启动的游戏信息
     */
    public static final String FACEBOOK_DEEP_LINK_GAME = "facebook_deep_link_game";
    public static final String FACE_BOOK_DEEP_LINK_HAS_PARAMS = "face_book_deep_link_has_params";
    /**
     * 通过 FaceBook 深度连接启动的游戏增加已玩时长
     */
    public static final String FACEBOOK_DEEP_LINK_GAME_ADD_PLAYED = "facebook_deep_link_game_add_played";

    public static final String APP_TEST_ABS_CARD_MODEL = "app_test_abs_card_model";
    public static final String APP_TEST_ABS_CARD_MODEL_CALC = "app_test_abs_card_model_calc";
    public static final String SCRATCH_ABSOLUTE_REWARD = "scratch_absolute_reward";
    /**
     * This key and the next three are mutable statics; the stored string changes if any code
     * reassigns them.
     */
    public static String PLAYED_GAME_PKG_LIST = "played_game_pkg_list";
    public static String SHOW_RECENT_GUIDE = "show_recent_guide";
    public static String SHOW_SCROLL_GUIDE = "show_scroll_guide";
    public static String SHOW_RECOMMEND_GUIDE = "show_recommend_guide";
    public static final String CREATE_GUIDE_RECENT = "create_guide_recent";
    public static final String CREATE_GUIDE_RECOMMEND_AND_SCROLL = "create_guide_recommend_and_scroll";
    public static String SCRATCH_LIST_LOCK_CONTROL_TIME = "scratch_list_lock_control_time";
    public static final String APP_FIRST_INSTALL_TIME = "app_first_install_time";

    /**
     * From here to the end the keys are non-final, except MAIN_BIG_RECOMMEND.
     */
    public static String DAILY_REWARD_DAY_LIST = "daily_reward_day_list";
    public static String DAILY_REWARD_DAY_COUNT = "daily_reward_day_count";
    public static String DAILY_REWARD_TODAY_RECEIVE = "daily_reward_today_receive";
    /**
     * Template: "abc" gives "game_reward_card_list_data_abc".
     */
    public static String GAME_REWARD_CARD_LIST_DATA = "game_reward_card_list_data_%s";

    public static String GAME_TIME_NEW_CARD = "game_time_new_card";
    public static final String MAIN_BIG_RECOMMEND = "main_big_recommend";
    public static String PLAY_AT_LEAST_ONCE = "play_at_least_once";

    public static String SCRATCH_CARD_TODAY_COMPLETE = "scratch_card_today_complete";
    public static String SCRATCH_CARD_AD_LIST_DATA = "scratch_card_ad_list_data";
    public static String SHOW_APP_SCORE_DIALOG = "show_app_score_dialog";

    /**
     * Same shape as GAME_REWARD_CARD_LIST_DATA but with a different prefix, so the two never
     * collide for the same argument.
     */
    public static String GAME_CARD_LIST_DATA = "game_card_list_data_%s";

    public static String CARD_SHOW_CONTROL = "card_show_control";

    public static String CHECK_GUIDE_LOGIN = "check_guide_login";

    public static String GAME_EXIT_TYPE = "game_exit_type";

}

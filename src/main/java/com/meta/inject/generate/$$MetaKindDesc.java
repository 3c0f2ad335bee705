/*
 * Fills a caller-supplied map with fixed pairs that link each event kind string to a
 * human-readable description, most of them in Chinese. The single method, initialization, takes
 * the map and adds each pair with put. It returns nothing, so the result exists only in the map
 * the caller passed in. Nothing is cleared first, so entries already in the map stay unless a key
 * here overwrites them. Keys are exact strings matched case-sensitively, and they mix lowercase
 * snake case with a few uppercase kinds.
 */
package com.meta.inject.generate;

import com.meta.injection.metainjection.kinddesc.MetaKindDescInterface;

import java.util.Map;

/**
 * Maps each event kind to its description.
 */
public class $$MetaKindDesc implements MetaKindDescInterface {

  /**
   * Adds every pair in one straight run of put calls. The map must be non-null and must accept
   * put, or the first call throws: NullPointerException for null, UnsupportedOperationException
   * for an unmodifiable map under the Map contract. Whether insertion order is kept depends on the
   * map type the caller chooses.
   */
  @Override
  public void initialization(final Map<String, String> kindDescMap) {

    // Entries follow no sorted or grouped order. This key and event_game_float_guide_show, much
    // further down, belong together, so search for a key before adding or editing one rather than
    // relying on its neighbours.
    kindDescMap.put("event_game_float_guide_click", "点击返回按钮引导");
    kindDescMap.put("event_game_float_exit_dialog_click_cancel", "游戏内退出弹窗点击取消");
    kindDescMap.put("event_splash_page_show", "Splash页面显示");
    kindDescMap.put("event_pre_load_recommend_game", "预加载推荐的游戏");
    kindDescMap.put("event_show_third_game_detail", "显示第三个游戏的详情页");
    kindDescMap.put("game_ready_alert_play", "游戏下载完成弹窗玩游戏");
    // Floating-ball kinds (float_ball, float_menu, float_dialog) are spread across the whole list,
    // and the descriptions tell them apart. This one is labelled as showing a play-time reward,
    // while event_game_show_float_ball is labelled only as showing the ball.
    kindDescMap.put("event_game_show_float_ball_reward", "显示游戏时长奖励");
    kindDescMap.put("event_push_open", "打开推送");
    kindDescMap.put("event_super_game_api_start_load", "推荐游戏接口开始加载");
    // Timing kinds such as this one and the back_up_* kinds below are labelled as durations, for
    // example app start time. The map stores only the label, never the measured value.
    kindDescMap.put("event_app_start_time", "APP启动时间");
    kindDescMap.put("event_search_click_clear", "搜索页面点击清除");
    kindDescMap.put("event_scratch_card_discard_click", "点击discard按钮");
    kindDescMap.put("event_score_suggestion_close_dialog", "关闭评分弹窗");
    // Ad lifecycle kinds appear one at a time across the list: request, request success, show,
    // click, close, success, failed and hide/report. Adding a new stage means one more put with
    // its own key.
    kindDescMap.put("event_ad_close", "广告关闭");
    kindDescMap.put("event_scratch_choose_show", "广告卡片显示");
    kindDescMap.put("event_newuser_game_tab_guide_show", "直接点击tab的引导展示的游戏页面引导展示");
    kindDescMap.put("event_score_suggestion_click_rating", "点击评分弹窗星星");
    kindDescMap.put("event_ad_hide_report", "Hide或者Report广告");
    kindDescMap.put("event_guide_recommend_click_outside", "点击推荐引导蒙版");
    kindDescMap.put("event_click_game_float_menu_receiver", "点击游戏内悬浮菜单领取奖励按钮");
    // Push kinds record where the app was when a push arrived. This one is labelled as arrived in
    // the background and then clicked, while event_push_arrive_front is labelled as arrived in the
    // foreground.
    kindDescMap.put("event_push_arrive_backstage_click", "推送到达-后台-点击");
    kindDescMap.put("event_splash_not_network_click_retry", "启动页网络异常点击retry");
    kindDescMap.put("event_scratch_card_click_show_ad", "卡片点击看广告");
    kindDescMap.put("event_search_show_search_history", "搜索页面显示搜索历史");
    kindDescMap.put("event_uer_click_back", "用户页面点击返回");
    kindDescMap.put("game_ready_alert_cancel", "游戏下载完成弹窗取消");
    kindDescMap.put("event_mainpage_show", "主页Tab展示");
    kindDescMap.put("event_guide_recent_close", "关闭玩过的引导");
    kindDescMap.put("event_scratch_card_click_play_game", "卡片点击玩游戏");
    // Scratch-card button kinds are labelled by the button text (continue, discard) rather than by
    // the key wording, so the description is the better guide to which screen element a kind
    // counts.
    kindDescMap.put("event_scratch_card_adwatch_click", "点击continue按钮");
    kindDescMap.put("event_click_game_float_menu_close", "点击游戏内悬浮菜单关闭按钮");
    kindDescMap.put("event_click_played_to_detail", "点击我玩过的游戏图标拉起详情页");
    kindDescMap.put("event_click_my_game_goto_detail", "点击我的游戏跳转详情页");
    kindDescMap.put("event_main_refresh", "主页刷新");
    // Feed API kinds come as a start_load, load_success and load_failed triple. The
    // recommended-game API and its CDN info each have the same triple under separate keys.
    kindDescMap.put("event_main_feed_api_load_success", "首页游戏视频接口加载成功");
    kindDescMap.put("event_game_show_float_ball", "显示悬浮球");
    kindDescMap.put("event_game_download_success_start_install", "游戏开始安装");
    kindDescMap.put("event_daily_rewards_detail_click", "点击签到");
    kindDescMap.put("event_noon_daily_push_open", "中午日常推送Click");
    kindDescMap.put("event_click_played_my_game_icon", "点击我玩过的我的游戏图标");
    // Values are plain Java string literals, so commas, full-width punctuation and Chinese text
    // need no escaping. Only a double quote or a backslash inside a description would.
    kindDescMap.put("event_click_detail_start_button_start_game", "点击详情页开始按钮,开始游戏");
    kindDescMap.put("event_click_played_start_game_failed", "点击我玩过的游戏图标拉起游戏失败");
    kindDescMap.put("event_goto_video_game_detail", "跳转视频详情页");
    // Pairs with event_back_up_app_start_to_splash and event_back_up_app_start_to_main further
    // down. All three are labelled as the time between two launch stages.
    kindDescMap.put("event_back_up_splash_to_main", "SplashToMain的时间");
    kindDescMap.put("event_new_user_guide_redeem_page_click", "首页前新手引导redeem页面点击");
    kindDescMap.put("event_super_game_api_load_success", "推荐游戏接口加载成功");
    kindDescMap.put("event_goto_game_detail", "跳转到详情页");
    // Descriptions may repeat: event_guide_dialog_click_guided further down carries exactly this
    // text. A reverse lookup from description to kind would therefore find two kinds.
    kindDescMap.put("event_guide_dialog_click_login", "引导登录弹窗点击登录");
    kindDescMap.put("event_score_suggestion_back", "评分意见界面点击返回按钮");
    kindDescMap.put("event_detail_dialog_press_continue", "详情页返回弹窗点击Continue");
    kindDescMap.put("event_new_user_guide_rewards_page_show", "首页前新手引导奖励展示");
    // The two-, ten- and thirty-second game-start milestones are three separate keys. Nothing
    // derives them from a number, so a new milestone needs its own key and description.
    kindDescMap.put("event_game_start_two_second", "游戏启动2秒");
    kindDescMap.put("event_gms_start_install", "开始安装GMS");
    kindDescMap.put("event_user_redeem_show_detail_click_back", "点击RedeemCards详情页返回");
    // Uppercase keys are distinct from any lowercase spelling because String keys compare
    // case-sensitively. Looking up event_guide_card_show would not find this entry.
    kindDescMap.put("EVENT_GUIDE_CARD_SHOW", "显示刮卡引导");
    kindDescMap.put("event_main_game_ready_dialog_play", "主页游戏下载成功提示弹窗,点击Play");
    kindDescMap.put("event_guide_scroll_click_outside", "点击滑动引导蒙版");
    kindDescMap.put("event_new_user_second_signup_pageshow", "新手引导二次facebook登录页面展示");
    kindDescMap.put("event_game_detail_reload", "详情页点击Reload");
    kindDescMap.put("game_auto_launch", "详情页下载完成自动拉起");
    kindDescMap.put("scratch_card_complete", "刮卡完成");
    kindDescMap.put("event_user_token", "用户TOKEN");
    // Download post-processing kinds are labelled as separate stages: start check, check success
    // or failure, start decryption with success or error, then start install with success or
    // error. Each outcome has its own key.
    kindDescMap.put("event_game_download_success_start_encrypt_error", "游戏解密失败");
    kindDescMap.put("event_newuser_game_tab_guide_click", "直接点击tab的引导展示的游戏页面引导点击");
    kindDescMap.put("event_click_game_float_menu", "点击游戏内悬浮菜单");
    kindDescMap.put("event_click_with_draw ", "点击提现栏目");
    kindDescMap.put("event_game_start_activity", "游戏Activity启动");
    kindDescMap.put("event_discard_second_page_show", "discard页面二次确认展示");
    kindDescMap.put("event_game_float_menu_close", "游戏内悬浮球菜单关闭");
    kindDescMap.put("event_game_detail_click_guess", "详情页加载失败,点击推荐");
    kindDescMap.put("event_ad_click", "广告点击");
    kindDescMap.put("guide_facebook_login_cancel", "引导登录取消");
    kindDescMap.put("event_game_float_dialog_click_done", "游戏内退出菜单点击确认");
    kindDescMap.put("event_new_user_guide_redeem_page_show", "首页前新手引导redeem页面展示");
    kindDescMap.put("event_show_guide_login_dialog", "显示引导登录弹窗");
    kindDescMap.put("event_user_redeem_click", "点击RedeemCards");
    kindDescMap.put("event_daily_rewards_click", "点击每日奖励");
    kindDescMap.put("event_game_start_thirty_second", "游戏启动30秒");
    kindDescMap.put("event_click_super_game", "点击推荐游戏");
    kindDescMap.put("event_show_second_game_detail", "显示第二个游戏的详情页");
    kindDescMap.put("event_click_detail_start_button_start_download_error", "点击详情页开始按钮,开始下载，直接报错");
    kindDescMap.put("event_user_redeem_show_detail_show_redeem_toast", "RedeemCards详情页显示RedeemToast");
    kindDescMap.put("event_game_float_click", "游戏内悬浮球点击");
    kindDescMap.put("EVENT_GUIDE_CARD_CLOSE", "刮卡引导关闭");
    // Facebook deep-link kinds come as a set of three. This one is labelled as the params
    // obtained, event_facebook_deep_link_params_null as failing to get them, and
    // event_facebook_deep_link_process as the handling itself.
    kindDescMap.put("event_facebook_deep_link_params", "FacebookDeepLink的参数");
    kindDescMap.put("event_user_login_click", "登录按钮点击");
    kindDescMap.put("event_new_user_guide_rewards_page_click", "首页前新手引导奖励点击");
    kindDescMap.put("event_show_game_tab_guide_from_card_end", "显示卡片刮完的游戏TAB引导");
    kindDescMap.put("event_scratch_reward_video_card_page", "出现reward video卡片显示");
    kindDescMap.put("event_new_user_scratch_rewards_pageshow", "新手引导刮卡奖励展示");
    // Same description as event_guide_dialog_click_login above. Both keys remain separate entries
    // because the map is keyed by kind, not by text.
    kindDescMap.put("event_guide_dialog_click_guided", "引导登录弹窗点击登录");
    kindDescMap.put("event_new_user_signup_pageshow", "新手引导-引导登录页面展示");
    kindDescMap.put("guide_facebook_login", "引导登录");
    kindDescMap.put("event_game_float_show", "游戏内悬浮球显示");
    kindDescMap.put("event_click_played", "点击我玩过的游戏图标");
    kindDescMap.put("event_game_float_dialog_close", "游戏内退出菜单关闭");
    // ActivityOnResume, and ActivityOnPause further down, carry no Chinese text, unlike most
    // entries. Anything that displays descriptions has to handle both scripts.
    kindDescMap.put("event_activity_on_resume", "ActivityOnResume");
    kindDescMap.put("event_guide_scratch_card_show", "显示动画刮卡引导");
    kindDescMap.put("event_ad_show", "广告显示");
    kindDescMap.put("event_destroy_push", "用户划掉push");
    kindDescMap.put("event_game_downloading", "游戏下载中");
    kindDescMap.put("event_search_not_result_submit", "提交反馈");
    kindDescMap.put("event_game_float_menu_home_click", "游戏内悬浮球点击菜单Home");
    kindDescMap.put("scratch_card_reward_dialog_click_done", "刮卡点击确定");
    kindDescMap.put("EVENT_GUIDE_GAME_LIST_SHOW", "显示游戏引导");
    kindDescMap.put("event_discard_second_page_discard_click", "discard页面点击discard");
    kindDescMap.put("event_user_money", "用户MONEY");
    kindDescMap.put("event_click_game_float_menu_exit", "点击游戏内悬浮菜单退出按钮");
    // Ad chance kinds form pairs. This one is labelled as the scratched card calling for a
    // rewarded ad, and event_reward_video_should_show adds the condition that the ad isReady.
    kindDescMap.put("event_reward_video_ad_chance", "用户刮到的卡应该要出激励广告");
    kindDescMap.put("event_game_click_float_guide", "点击悬浮球引导");
    kindDescMap.put("event_newuser_game_card_guide_click", "从游戏Tab引导点击过来的过来的游戏页面引导点击");
    kindDescMap.put("event_evening_daily_push_show", "晚上日常推送Show");
    kindDescMap.put("event_game_start_success", "拉起游戏成功");
    kindDescMap.put("event_location_info", "用户地址位置信息");
    kindDescMap.put("event_search_success", "搜索游戏成功");
    // Play-time tracking is split across separate keys: start and stop record time, a per-minute
    // kind, and event_game_start_time labelled as play time itself.
    kindDescMap.put("event_game_stop_record_time", "游戏时长-停止计时");
    kindDescMap.put("event_activity_stay_time", "APP界面显示时间");
    kindDescMap.put("event_backtoloadingpage_popup_click", "游戏时长给卡弹窗点击");
    kindDescMap.put("event_download_game_exception", "下载游戏的异常");
    kindDescMap.put("event_third_game_download_success", "第三个游戏下载成功");
    kindDescMap.put("event_get_user_info", "获取用户信息");
    kindDescMap.put("event_game_start_error", "拉起游戏失败");
    kindDescMap.put("event_new_user_scratch_rewards_click", "新手引导刮卡奖励点击");
    kindDescMap.put("event_game_page_click", "游戏tab点击");
    kindDescMap.put("event_guide_show", "推荐引导显示");
    kindDescMap.put("event_game_loading_popup_click", "游戏loading页面弹窗点击");
    // The description also documents an accompanying parameter: popup means the try it button was
    // clicked, and tab means the bottom tab. This map stores the text only and checks no
    // parameter.
    kindDescMap.put("event_newuser_game_guide_click", "游戏引导点击-参数popup和tab，popup代表点击“try it”，tab代表点击底部tab");
    kindDescMap.put("event_guide_scratch_card_close", "刮卡动画引导关闭");
    kindDescMap.put("event_new_user_facebook_click", "新手引导-引导登录页面点击facebook");
    kindDescMap.put("event_click_feed_game_item", "点击Feed游戏Item");
    kindDescMap.put("event_back_up_app_start_to_splash", "APPStartToSplash的时间");
    kindDescMap.put("event_click_got_it", "提现GOT_IT");
    // Location permission kinds cover the permission request (request, click allow, click deny)
    // and a separate location dialog (show, click OK, click CANCEL), each with its own key.
    kindDescMap.put("event_request_location_click_ok", "申请位置权限点击允许");
    kindDescMap.put("event_get_user_info_success", "获取用户信息成功");
    kindDescMap.put("event_super_game_cdn_info_load_failed", "推荐游戏CDN信息加载失败");
    kindDescMap.put("event_game_float_dialog_show", "游戏内退出菜单显示");
    kindDescMap.put("event_newuser_game_guide_show", "新手游戏引导展示");
    kindDescMap.put("event_facebook_deep_link_process", "处理FaceBook的过程");
    kindDescMap.put("event_location_dialog_click_ok", "位置权限弹窗点击OK");
    kindDescMap.put("event_pre_load_recommend_game_error", "预加载推荐的游戏失败");
    kindDescMap.put("event_device_not_install_gms", "手机设备没有安装GMS");
    kindDescMap.put("event_reward_video_should_show", "用户刮到的卡应该要出激励广告且isReady");
    kindDescMap.put("event_ad_success", "广告播放完成");
    kindDescMap.put("event_main_game_leave_dialog_cancel", "主页游戏离开提示弹窗,点击Cancel");
    kindDescMap.put("event_guide_downloading_click_inner", "点击下载中的引导高亮");
    kindDescMap.put("event_daily_rewards_page_show", "签到页面展示");
    kindDescMap.put("event_noon_daily_push_show", "中午日常推送Show");
    kindDescMap.put("event_click_played_start_game", "点击我玩过的游戏图标拉起游戏");
    kindDescMap.put("event_daily_rewards_page_back_click", "签到页面返回");
    kindDescMap.put("event_guide_recommend_close", "关闭推荐引导");
    // Guide overlay kinds share one pattern for each guide (scroll, recent, recommend,
    // downloading): show, close, click_inner for the highlighted area and click_outside for the
    // mask.
    kindDescMap.put("event_guide_scroll_click_inner", "点击滑动引导高亮");
    kindDescMap.put("event_score_suggestion_msg", "评分意见界面点击OK按钮");
    kindDescMap.put("event_user_redeem_show_detail_click_redeem", "点击RedeemCards详情页Redeem");
    kindDescMap.put("guide_facebook_login_success", "引导登录成功");
    kindDescMap.put("event_super_game_api_load_failed", "推荐游戏接口加载失败");
    kindDescMap.put("event_third_game_download", "第三个游戏开始下载");
    kindDescMap.put("event_game_download_success_check_success", "游戏校验成功");
    kindDescMap.put("event_game_start_but_not_install", "拉起游戏,游戏未安装");
    kindDescMap.put("event_main_menu_click", "首页菜单点击");
    kindDescMap.put("event_guide_recent_show", "显示玩过的引导");
    kindDescMap.put("event_game_video_prepare", "首页视频加载完成");
    kindDescMap.put("event_second_game_download_success", "第二个游戏下载成功");
    kindDescMap.put("event_scratch_card_twenty", "刮卡必中20");
    kindDescMap.put("event_game_float_menu_item_click", "游戏内悬浮球点击菜单Item");
    kindDescMap.put("event_splash_activity", "启动页");
    kindDescMap.put("guide_facebook_login_failed", "引导登录失败");
    kindDescMap.put("event_facebook_login_failed", "登录失败");
    kindDescMap.put("event_guide_scroll_close", "关闭滑动引导");
    kindDescMap.put("event_app_open", "APP开启");
    // event_game_start is the generic launch kind. Its outcomes are separate keys, such as
    // event_game_start_success, event_game_start_error and event_game_start_but_not_install.
    kindDescMap.put("event_game_start", "拉起游戏");
    kindDescMap.put("event_game_detail_show_guess", "详情页加载失败,显示推荐");
    kindDescMap.put("event_game_loading_popup_show", "游戏loading页面弹窗展示");
    kindDescMap.put("event_guide_recent_click_inner", "点击玩过的引导高亮");
    kindDescMap.put("event_click_detail_back_with_download_success", "游戏下载完点击返回");
    kindDescMap.put("event_play_interstitial_ad", "播放插屏广告");
    kindDescMap.put("event_click_delete_my_game_cancel", "点击删除游戏取消");
    kindDescMap.put("event_score_suggestion_show_dialog", "显示评分弹窗");
    kindDescMap.put("event_game_float_dialog_click_cancel", "游戏内退出菜单点击取消");
    kindDescMap.put("event_click_search_recommend", "点击搜索页面Recommend");
    kindDescMap.put("event_click_detail_back_with_not_download_success", "游戏未加载完点击返回");
    kindDescMap.put("event_backtoloadingpage_popup_show", "游戏返回至loading页面弹窗展示");
    kindDescMap.put("EVENT_GUIDE_GAME_LIST_CLICK", "点击游戏引导");
    kindDescMap.put("event_click_detail_start_button_start_download", "点击详情页开始按钮,开始下载");
    // Main-page dialog kinds pair a show kind with one key per button. This ready dialog has play
    // and late variants, and the leave dialog has cancel and continue variants.
    kindDescMap.put("event_main_game_ready_dialog", "主页游戏下载成功提示弹窗");
    kindDescMap.put("event_game_float_exit_dialog_show", "游戏内退出弹窗显示");
    kindDescMap.put("event_list_scroll", "列表滑动");
    kindDescMap.put("event_game_start_record_time", "游戏时长-开始计时");
    kindDescMap.put("event_super_game_cdn_info_load_success", "推荐游戏CDN信息加载成功");
    kindDescMap.put("event_push_arrive_front", "推送到达-前台");
    kindDescMap.put("scratch_card_reward_dialog_show_guide", "刮卡引导显示");
    kindDescMap.put("event_game_float_guide_show", "显示返回按钮引导");
    kindDescMap.put("event_click_detail_start_button_stop_download", "点击详情页开始按钮,暂停下载");
    kindDescMap.put("event_click_played_start_game_not_install", "点击我玩过的游戏图标拉起游戏未安装");
    kindDescMap.put("event_click_delete_my_game_done", "点击删除游戏确认");
    // Expire push kinds are labelled for a card that is about to be destroyed. They are kept apart
    // from the noon, evening and default push kinds.
    kindDescMap.put("event_expire_push_open", "卡片快要销毁push打开");
    kindDescMap.put("event_main_feed_api_load_failed", "首页游戏视频接口加载失败");
    kindDescMap.put("event_main_process_on_start", "主进程启动");
    kindDescMap.put("event_click_detail_start_button", "点击详情页开始按钮");
    kindDescMap.put("event_new_user_scratch_guide_show", "首页前刮卡引导显示");
    kindDescMap.put("event_user_redeem_show_detail", "显示RedeemCards详情页");
    kindDescMap.put("event_detail_dialog_press_leave", "详情页返回弹窗点击Leave");
    kindDescMap.put("event_app_run_abi", "APP运行时的ABI");
    kindDescMap.put("event_gms_start_install_failed", "GMS安装失败");
    kindDescMap.put("event_game_start_time", "游戏时长");
    kindDescMap.put("event_recent_game_click", "点击RecentGame");
    kindDescMap.put("scratch_card_start", "刮卡开始");
    kindDescMap.put("event_back_up_app_start_to_main", "APPStartToMain的时间");
    kindDescMap.put("event_click_search_start_search", "点击搜索页面搜索按钮");
    kindDescMap.put("event_active_user_heart_beat", "用户活跃事件");
    kindDescMap.put("event_click_played_permission_granted", "点击我玩过的游戏图标有权限");
    kindDescMap.put("scratch_card_reward_dialog_show", "刮卡弹窗显示");
    kindDescMap.put("event_search_not_result", "未搜索到结果");
    kindDescMap.put("event_click_search_top_search", "点击TopSearch");
    kindDescMap.put("event_guide_downloading_close", "关闭下载中的引导");
    kindDescMap.put("event_push_show", "显示推送");
    kindDescMap.put("event_click_my_game_start_game", "点击我的游戏开始游戏");
    kindDescMap.put("game_ready_red_dot_show", "游戏下载完成小红点展示");
    kindDescMap.put("event_mainpage_click", " 主页tab点击");
    kindDescMap.put("event_ad_request", "广告请求");
    kindDescMap.put("event_splash_not_network_show", "启动页无网络连接弹窗显示");
    kindDescMap.put("event_score_suggestion_show_activity", "显示评分意见界面");
    kindDescMap.put("event_new_user_guest_click", "新手引导-引导登录页面点击guest");
    kindDescMap.put("event_evening_daily_push_open", "晚上日常推送Click");
    kindDescMap.put("game_ready_red_dot_dismiss", "游戏下载完成小红点消失");
    kindDescMap.put("event_game_download_success_start_encrypt", "游戏开始解密");
    kindDescMap.put("event_game_detail_click_guess_open_game", "详情页加载失败,点击推荐拉起游戏");
    kindDescMap.put("event_new_user_second_signup_facebook_click", "新手引导二次facebook登录页面点击facebook");
    kindDescMap.put("event_expire_push_show", "卡片快要销毁push展示");
    kindDescMap.put("event_click_detail_start_button_play_game", "点击详情页开始按钮-拉起游戏");
    kindDescMap.put("event_new_user_guide_scratch_operate", "新手引导-用户刮卡操作");
    kindDescMap.put("event_game_start_download_file_exist", "游戏开始下载,文件已存在");
    kindDescMap.put("event_click_index_search_icon", "点击首页搜索图标");
    kindDescMap.put("event_main_game_ready_dialog_late", "主页游戏下载成功提示弹窗,点击Late");
    kindDescMap.put("event_location_dialog_show", "位置权限弹窗显示");
    kindDescMap.put("event_discard_second_page_ad_click", "discard页面点击广告");
    kindDescMap.put("event_new_user_guide_scratch_pageshow", "新手引导-刮卡引导展示");
    kindDescMap.put("event_super_game_cdn_info_start_load", "推荐游戏CDN信息开始加载");
    kindDescMap.put("event_gms_start_install_success", "GMS安装成功");
    kindDescMap.put("event_game_download_success_start_encrypt_success", "游戏解密成功");
    kindDescMap.put("event_game_start_time_minute", "游戏时长-每分钟");
    kindDescMap.put("event_main_game_leave_dialog", "主页游戏离开提示提示弹窗");
    kindDescMap.put("event_game_download_success_check_failed", "游戏校验失败");
    kindDescMap.put("event_game_start_application", "游戏服务启动");
    // Interstitial counterpart of event_reward_video_ad_chance. event_interstitial_should_show
    // further down adds the isReady condition in the same way.
    kindDescMap.put("event_interstitial_ad_chance", "用户刮到的卡应该要出插屏广告");
    kindDescMap.put("event_gms_start_install_error", "GMS安装异常");
    kindDescMap.put("event_guide_card_count_down_show", "刮卡等待显示");
    kindDescMap.put("game_detail_download_btn_click", "点击详情页开始按钮-下载游戏");
    kindDescMap.put("event_main_game_leave_dialog_continue", "主页游戏离开提示提示弹窗,点击Continue");
    kindDescMap.put("event_guide_recommend_click_inner", "点击推荐引导高亮");
    // Labelled as a push being received. It is separate from event_push_show and event_push_open,
    // so the three kinds can count different steps.
    kindDescMap.put("event_push_receive", "收到推送");
    kindDescMap.put("event_game_download_success_start_install_success", "游戏安装成功");
    kindDescMap.put("event_facebook_deep_link_params_null", "FacebookDeepLink的参数获取失败");
    kindDescMap.put("event_new_user_scratch_guide_scratch", "首页前引导前刮卡事件");
    kindDescMap.put("event_default_push_show", "默认push展示");
    kindDescMap.put("event_guide_downloading_show", "显示下载中的引导");
    kindDescMap.put("event_click_search_success_game_list", "点击搜索成功的游戏");
    kindDescMap.put("event_game_start_download", "游戏开始下载");
    kindDescMap.put("event_guide_downloading_click_outside", "点击下载中的引导蒙版");
    kindDescMap.put("event_game_start_ten_second", "游戏启动10秒");
    kindDescMap.put("event_new_user_signup_page_close_click", "新手引导-引导登录页面点击关闭");
    // The description defines how this kind counts: one record for each loop of the hand
    // animation, giving how many times the user watched it on that page.
    kindDescMap.put("event_new_user_animator_loop", "新手引导动画循环，记录用户在这个页面看了多少次动画，以“手”循环一圈记录一次");
    kindDescMap.put("event_main_feed_api_start_load", "首页游戏视频接口开始加载");
    kindDescMap.put("event_game_float_menu_show", "游戏内悬浮球菜单显示");
    kindDescMap.put("event_get_user_info_failed", "获取用户信息失败");
    kindDescMap.put("event_game_download_success_start_install_error", "游戏安装失败");
    kindDescMap.put("event_newuser_game_card_guide_show", "从游戏Tab引导点击过来的过来的游戏页面引导展示");
    kindDescMap.put("event_click_played_check_permission", "点击我玩过的游戏图标检查权限");
    kindDescMap.put("event_click_played_permission_denied", "点击我玩过的游戏图标没有权限");
    kindDescMap.put("event_guide_scroll_show", "显示滑动引导");
    kindDescMap.put("event_click_played_start_game_success", "点击我玩过的游戏图标拉起游戏成功");
    kindDescMap.put("event_guide_recommend_show", "显示推荐引导");
    // Labelled as the user pressing the Android system back key. It is distinct from page-specific
    // back kinds such as event_user_redeem_click_back.
    kindDescMap.put("event_system_back_click", "用户点击安卓原生back键盘");
    kindDescMap.put("game_ready_alert_show", "游戏下载完成弹窗");
    kindDescMap.put("event_click_keyboard_start_search", "点击搜索页面软键盘开始搜索");
    kindDescMap.put("event_new_user_second_signup_page_close_click", "新手引导二次facebook登录页面点击关闭");
    kindDescMap.put("event_game_show_float_guide", "显示悬浮球引导");
    kindDescMap.put("event_request_location_click_cancel", "申请位置权限点击拒绝");
    kindDescMap.put("event_search_click_search_history", "搜索页面点击搜索历史");
    kindDescMap.put("event_new_user_second_signup_guest_click", "新手引导二次facebook登录页面点击guest");
    kindDescMap.put("event_facebook_login_cancel", "登录取消");
    // Another uppercase key. It is separate from the lowercase event_goto_game_detail above and is
    // labelled as the jump to the detail page with its data.
    kindDescMap.put("EVENT_GOTO_GAME_DETAIL_GET_DATA", "跳转到详情页-数据");
    kindDescMap.put("event_user_redeem_click_item", "点击RedeemCards提现详情");
    kindDescMap.put("event_start_search_key_word", "搜索页面开始搜索");
    kindDescMap.put("event_game_download_success_start_check", "游戏校验开始");
    kindDescMap.put("event_location_dialog_click_cancel", "位置权限弹窗点击CANCEL");
    kindDescMap.put("event_click_delete_my_game", "点击删除游戏");
    kindDescMap.put("event_guide_recent_click_outside", "点击玩过的引导蒙版");
    kindDescMap.put("event_gamepage_show", "游戏tab展示");
    kindDescMap.put("event_facebook_login_success", "登录成功");
    kindDescMap.put("event_interstitial_should_show", "用户刮到的卡应该要出插屏广告且isReady");
    kindDescMap.put("event_game_stop_download", "游戏下载暂停");
    kindDescMap.put("event_ad_failed", "广告错误");
    kindDescMap.put("event_download_game_success", "下载游戏成功");
    kindDescMap.put("event_game_detail_click_guess_open_detail", "详情页加载失败,点击推荐跳转详情");
    kindDescMap.put("event_show_game_detail_from_game", "从游戏返回到详情页");
    kindDescMap.put("event_second_game_download", "第二个游戏开始下载");
    kindDescMap.put("event_user_redeem_click_back", "点击RedeemCards返回");
    // Sits apart from event_ad_request. Position in this list has no effect on lookups, so new
    // entries can go anywhere in the method.
    kindDescMap.put("event_ad_request_success", "广告请求成功");
    kindDescMap.put("event_main_activity", "甲包主页");
    kindDescMap.put("event_click_game_float_menu_continue", "点击游戏内悬浮菜单继续按钮");
    kindDescMap.put("event_request_location", "申请位置权限");
    kindDescMap.put("event_with_draw_click_back", "提现页面点击返回");
    kindDescMap.put("event_guide_click", "推荐引导点击");
    kindDescMap.put("event_activity_on_pause", "ActivityOnPause");
    // Last put. A second call to initialization would put the same values again, which changes
    // nothing except restoring any description a caller had replaced for one of these keys.
    kindDescMap.put("event_game_float_exit_dialog_click_quit", "游戏内退出弹窗点击退出");
  }
}

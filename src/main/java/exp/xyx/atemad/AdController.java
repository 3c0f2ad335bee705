/*
 * Contract for a controller that cycles through ad types named by strings: it schedules loads,
 * tracks readiness and shows, while the callback does the per-type checking, loading and showing.
 */
package exp.xyx.atemad;

public interface AdController {

  void setType(String... type);

  void setOnAdControllerCallback(OnAdControllerCallback callback);

  //展示广告
  void show();

  //是否准备好了，可展示
  boolean isReady();

  //加载广告
  void load();

  //播放下一个广告，播放完成需要做的事情
  void nextLoad(String type);

  //启动单个广告加载成功
  void onLoadSuccess(String type);

  //启动单个广告加载失败
  void onLoadFailed(String type);

  //广告相关的回调
  interface OnAdControllerCallback {
    //是否准备好，可展示
    boolean isReady(String type);

    //开始加载广告
    void load(String type);

    //展示广告
    void onAdShow(String type);

    //不可展示
    void notReadyToShow();
  }

}

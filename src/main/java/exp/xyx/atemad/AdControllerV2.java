/*
 * Same load-and-show contract as the string version, except that types are given as AdType objects
 * while every later call and callback names an ad by its unit id string.
 */
package exp.xyx.atemad;

public interface AdControllerV2 {
  void setType(AdType... type);

  void setOnAdControllerCallback(OnAdControllerCallback callback);

  //展示广告
  void show();

  //是否准备好了，可展示
  boolean isReady();

  //加载广告
  void load();

  //播放下一个广告，播放完成需要做的事情
  void nextLoad(String adUnitId);

  //启动单个广告加载成功
  void onLoadSuccess(String adUnitId);

  //启动单个广告加载失败
  void onLoadFailed(String adUnitId);

  //广告相关的回调
  interface OnAdControllerCallback {
    //是否准备好，可展示
    boolean isReady(String adUnitId);

    //开始加载广告
    void load(String adUnitId);

    //展示广告
    void onAdShow(String adUnitId);

    //不可展示
    void notReadyToShow();
  }
}

/*
 * Defines what a scratch-off layer must offer: scratch toggle, mask image or color, completion
 * threshold, and a listener told when scratching starts and completes.
 */
package exp.xyx.view.scratch;

public interface IScratch {
  // 设置是否可以刮奖
  void setCanScratch(boolean canScratch);

  // 监听
  void setOnScratchListener(OnScratchListener listener);

  // 触发完全擦除的像素百分比, 默认是0.7
  void setClearAllPercentage(float clearAllPercentage);

  // 设置遮罩图片
  void setMaskBitmap(int maskBitmapResId);

  // 设置遮罩颜色
  void setMaskColor(int maskColor);

  // 用户可以设置的监听类
  interface OnScratchListener {
    // 刮奖开始
    default void onStart() {

    }

    // 刮奖完成
    default void onComplete() {

    }
  }
}

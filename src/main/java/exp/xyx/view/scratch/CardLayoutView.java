/*
 * Shows the items of a data list as a stack of cards, with the top card full size and each card
 * behind it smaller and shifted by cardOffset. cellCache holds the cards on screen, with index 0
 * on top. A discard animates the top card away, and StateHandler then queues a remove followed by
 * a refresh 200 ms later. The remove moves the top cell into removeCache for reuse, pulls the next
 * item from dataList into the bottom slot, and marks the remaining cells in tempCells. The refresh
 * then animates those cells up one slot and hands the new top card its full data through
 * setItemData.
 */
package exp.xyx.view.scratch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * V is the holder type built by createItemView; T is the data item type shown on each card.
 */
public abstract class CardLayoutView<V extends CardLayoutView.ViewHolder, T> extends FrameLayout {
  /**
   * How many cards are built when data is set; onMeasure also uses it to reserve height for the
   * offsets.
   */
  private int showCardNum;
  private List<T> dataList;
  /**
   * Cards currently on screen; position 0 is the top card and its Cell.index matches its position
   * once refresh has run.
   */
  private List<Cell> cellCache;
  /**
   * Detached cells whose views are reused by getCell before any new view holder is created.
   */
  private List<Cell> removeCache;
  /**
   * Cells waiting to be moved up one slot by the next refresh.
   */
  private List<Cell> tempCells;
  /**
   * Position in dataList of the next item to bring into the stack.
   */
  private AtomicInteger INDEX; // 数据起始位置
  private long animatorDuration; // 动画时长
  private double cardScale; // 每个card的缩放比例
  /**
   * Measured size of the first card laid out, captured once; it gives the scale pivot and the
   * discard drop distance.
   */
  private Rect itemViewSize;
  private int cardOffset; // 每个card的偏移量
  private LayoutParams itemLayoutParams; // item 的layoutParams
  private AnimatorSet currentUpAnim;
  private OnCardLayoutListener<T> mListener;
  private StateHandler mStateHandler;

  /**
   * Called only when removeCache has no cell to reuse.
   */
  public abstract V createItemView(Context context, ViewGroup parent);

  /**
   * Called for every card as it enters the stack, before it reaches the top.
   */
  public abstract void preSetItemData(V viewHolder, T item);

  /**
   * 预设上一项的删除后
   */
  public abstract void preDiscardAfterCard(V viewHolder, T item);

  /**
   * 设置第一项的数据
   */
  public abstract void setItemData(V viewHolder, T item);

  public interface OnCardLayoutListener<T> {
    /**
     * 列表为空
     */
    default void onEmpty() {

    }

    /**
     * 某项被删除
     */
    default void onRemoveAfter(T item) {

    }

    /**
     * 刷新完毕
     */
    default void onRefreshed() {

    }
  }

  public abstract static class ViewHolder {
    View itemView;

    public ViewHolder(View v) {
      this.itemView = v;
    }
  }

  public CardLayoutView(Context context) {
    this(context, null);
  }

  public CardLayoutView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CardLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    showCardNum = 3;
    // A negative offset moves each card behind upward by 50 px per slot, since cards sit at the
    // bottom of the view.
    cardOffset = -50;
    cardScale = 0.9f;
    animatorDuration = 500;
    init();
  }

  /**
   * 需要展示多少张卡牌
   *
   * @param showCardNum 卡牌叠放层数
   */
  public void setShowCardNum(int showCardNum) {
    this.showCardNum = showCardNum;
  }

  /**
   * 每个卡牌Y轴方向上的偏移量
   *
   * @param cardOffset 卡牌Offset
   */
  public void setCardOffset(int cardOffset) {
    this.cardOffset = cardOffset;
  }

  /**
   * 卡牌缩放
   *
   * @param cardScale 缩放比例
   */
  public void setCardScale(double cardScale) {
    this.cardScale = cardScale;
  }

  public void setAnimatorDuration(long animatorDuration) {
    this.animatorDuration = animatorDuration;
  }

  public void setListener(OnCardLayoutListener<T> listener) {
    this.mListener = listener;
  }

  private void init() {
    // One LayoutParams instance is shared by every card view.
    itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    itemLayoutParams.gravity = Gravity.BOTTOM;
    cellCache = new ArrayList<>();
    removeCache = new ArrayList<>();
    tempCells = new ArrayList<>();
    INDEX = new AtomicInteger(0);
    itemViewSize = new Rect();
    mStateHandler = new StateHandler(this);
  }

  public void setDataList(List<T> data) {
    // Null or empty data is ignored, so the cards already shown stay.
    if (data != null && data.size() > 0) {
      adapterData(data);
    }
  }

  private void adapterData(List<T> data) {
    // Old cells are dropped rather than recycled, so the first cards of the new list get freshly
    // created holders.
    removeAllViews();
    removeCache.clear();
    cellCache.clear();
    // 生成数据
    if (dataList == null) {
      dataList = new ArrayList<>();
    }
    dataList.clear();
    dataList.addAll(data);

    // 取最小数量的数据, 初始化view
    int initNum = Math.min(data.size(), showCardNum);
    // Starts INDEX after the cards built here, so addNextData continues with the next item.
    INDEX.set(initNum);
    for (int i = 0; i < initNum; i++) {
      T item = dataList.get(i);
      Cell cell = getCell(item);
      V holder = cell.viewHolder;
      preSetItemData(holder, item);
    }
    // 布局 --> 将cacheCells中的view添加到ViewGroup, 但order需要反过来
    for (int i = cellCache.size() - 1; i >= 0; i--) {
      Cell cell = cellCache.get(i);
      View view = cell.view;
      addView(view, itemLayoutParams);
    }
    // 设置第一个数据
    setFirstData();
  }

  /**
   * 设置第一个数据
   */
  private void setFirstData() {
    if (cellCache != null && cellCache.size() > 0) {
      Cell cell = cellCache.get(0);
      if (cell != null) {
        setItemData(cell.viewHolder, cell.data);
      }
    }
  }


  /**
   * Reuses the oldest removed cell if there is one, binds it to item and appends it to cellCache.
   */
  private Cell getCell(T item) {
    Cell result;
    if (!removeCache.isEmpty()) {
      result = removeCache.remove(0);
    } else {
      result = new Cell();
      V holder = createNewViewHolder();
      // 需要调用createItemView创建View
      result.setViewHolder(this, holder);
    }
    // The slot is the cell's position in cellCache; the third card added gets index 2.
    result.setIndex(cellCache.size());
    result.setData(item);
    cellCache.add(result);
    return result;
  }

  private V createNewViewHolder() {
    return createItemView(getContext(), this);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measureWidth = getMeasuredWidth();
    int measureHeight = getMeasuredHeight();
    // Adds room for the offsets of the cards behind; 3 cards at offset -50 add 100 px.
    setMeasuredDimension(measureWidth, measureHeight + Math.abs((showCardNum - 1) * cardOffset));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Reapplies the scale and shift of each cell from its index after every layout pass.
    for (Cell cell : cellCache) {
      cell.layoutView();
    }
  }

  public Cell getFirstCell() {
    return cellCache == null || cellCache.isEmpty() ? null : cellCache.get(0);
  }

  /**
   * 展示废卡-动画效果
   */
  public void discard() {
    if (cellCache.size() <= 0) return;
    Cell firstCell = cellCache.get(0);
    // Rotates the top card 60 degrees and drops it by twice the card height over a fixed 600 ms,
    // independent of animatorDuration.
    ObjectAnimator rotation = ObjectAnimator.ofFloat(firstCell.view, ROTATION, 0f, 60f);
    ObjectAnimator translation =
        ObjectAnimator.ofFloat(firstCell.view, TRANSLATION_Y, 0f, itemViewSize.height() * 2);
    AnimatorSet discard = new AnimatorSet();
    discard.playTogether(rotation, translation);
    discard.setDuration(600L);
    discard.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (mStateHandler != null) {
          mStateHandler.discard();
        }
      }
    });
    discard.start();
    // 通知外部下一张卡片即将显示
    if (cellCache.size() >= 2) {
      Cell cell = cellCache.get(1);
      preDiscardAfterCard(cell.viewHolder, cell.data);
    }
  }

  /**
   * 删除+刷新
   */
  public void removeAndRefresh() {
    if (mStateHandler != null) {
      mStateHandler.removeAndRefresh();
    }
  }

  public void remove() {
    // With no cards left, onEmpty is the only effect.
    if (cellCache.size() <= 0) {
      if (mListener != null) {
        mListener.onEmpty();
      }
      return;
    }

    // The removed cell goes to removeCache so addNextData can reuse its view right away.
    Cell removeCell = cellCache.remove(0);
    removeCache.add(removeCell);
    removeCell.remove();
    if (mListener != null) {
      mListener.onRemoveAfter(removeCell.data);
    }
    // Drops any pending up move for the removed cell.
    tempCells.removeAll(Collections.singletonList(removeCell));
    // When the last card was removed, the next item's cell gets index 0 and is laid out directly
    // in the top slot, so no up animation is queued.
    if (!(cellCache.size() > 0)) {
      addNextData();
      if (cellCache.isEmpty()) {
        if (mListener != null) {
          mListener.onEmpty();
        }
      } else {
        setFirstData();
      }
      return;
    }
    // The remaining cells are queued before the new card is added. With cells at indexes 1 and 2
    // left, the new card also gets index 2 and stays still, while refresh moves the others to 0
    // and 1.
    tempCells.addAll(cellCache);
    addNextData();
  }

  /**
   * 刷新
   */
  public void refresh() {
    // Animates only if the top card is not yet in slot 0; after the empty-stack branch, or a
    // second refresh, nothing moves.
    if (cellCache != null && !cellCache.isEmpty() && cellCache.get(0).index != 0) {
      playUpAnim();
    }
  }

  private void addNextData() {
    // INDEX keeps growing past the end, and once it reaches dataList.size() no card is added.
    int position = INDEX.getAndAdd(1);
    if (position >= dataList.size()) return;
    T data = dataList.get(position);
    Cell nextCell = getCell(data);
    V viewHolder = nextCell.viewHolder;
    preSetItemData(viewHolder, data);
    // Child index 0 is drawn beneath all other cards.
    addView(nextCell.view, 0, itemLayoutParams);
    // Placed now so it shows in its slot before the next layout pass.
    nextCell.layoutView();

  }

  private void playUpAnim() {
    AnimatorSet upAnimatorSet;
    List<Animator> animList = new ArrayList<>();
    List<Cell> upCells = new ArrayList<>();
    // A cell queued twice gets only one animator, and all queued cells are then cleared from
    // tempCells.
    for (Cell cell : tempCells) {
      if (!upCells.contains(cell)) {
        upCells.add(cell);
        animList.add(cell.up());
      }
    }
    for (Cell cell : upCells) {
      tempCells.remove(cell);
    }
    // Stops a still-running up animation so two sets do not drive the same view properties at
    // once.
    if (currentUpAnim != null) {
      currentUpAnim.cancel();
    }
    upAnimatorSet = new AnimatorSet();
    upAnimatorSet.playTogether(animList);
    upAnimatorSet.setDuration(animatorDuration);
    upAnimatorSet.setInterpolator(new DecelerateInterpolator());
    upAnimatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // On a normal end the listener hears onRefreshed, then the new top card gets its full
        // data.
        if (mListener != null) {
          mListener.onRefreshed();
        }
        currentUpAnim = null;
        // 设置第一个数据
        setFirstData();
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        currentUpAnim = null;
      }
    });
    upAnimatorSet.start();
    currentUpAnim = upAnimatorSet;
  }

  public class Cell {
    private V viewHolder; // 真实的ViewHolder
    private View view;
    private T data;
    private ViewGroup parent;
    /**
     * Slot in the stack: 0 is the top, and -1 marks a detached cell.
     */
    private int index;

    Cell() {
    }

    public V getViewHolder() {
      return viewHolder;
    }

    public T getData() {
      return data;
    }

    void setViewHolder(ViewGroup parent, V viewHolder) {
      this.viewHolder = viewHolder;
      this.parent = parent;
      this.view = viewHolder.itemView;
    }

    void setIndex(int index) {
      this.index = index;
    }

    void setData(T data) {
      this.data = data;
    }

    private void layoutView() {
      // Only the first card measured sets the size, and every later card uses it.
      if (itemViewSize.isEmpty()) {
        itemViewSize.set(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      }
      this.view.setPivotX((float) itemViewSize.width() / 2);
      // Pivot at the top center, so scaling shrinks a card toward its top edge.
      this.view.setPivotY(0);

      // Scale is cardScale raised to the index: slot 2 at 0.9 gives 0.81, shifted by 2 × -50 =
      // -100 px.
      this.view.setScaleY(getScale(index));
      this.view.setScaleX(getScale(index));

      this.view.setTranslationY(index * cardOffset);
      this.view.setRotation(0);
    }

    private float getScale(int index) {
      return (float) Math.pow(cardScale, index);
    }

    void remove() {
      parent.removeView(view);
      this.index = -1;
    }

    /**
     * Builds, but does not start, the move to the slot above. From index 2 it animates scale 0.81
     * to 0.9 and translation -100 to -50, and it decrements index at once.
     */
    AnimatorSet up() {
      float scaleX = getScale(index);
      float scaleY = getScale(index);
      float translationY = index * cardOffset;
      index--;
      // Index never drops below 0, though the translation still moves by one offset.
      index = Math.max(index, 0);
      float nextScaleX = getScale(index);
      float nextScaleY = getScale(index);
      float nextTranslationY = translationY + (-1) * cardOffset;
      AnimatorSet animatorSet = new AnimatorSet();
      AnimatorSet.Builder builder =
          animatorSet.play(ObjectAnimator.ofFloat(view, TRANSLATION_Y, translationY, nextTranslationY));
      builder.with(ObjectAnimator.ofFloat(view, SCALE_X, scaleX, nextScaleX));
      builder.with(ObjectAnimator.ofFloat(view, SCALE_Y, scaleY, nextScaleY));
      return animatorSet;
    }
  }

  // 操作状态管理器
  private static class StateHandler extends Handler {
    /**
     * A weak reference, so queued messages do not keep a detached view alive.
     */
    private WeakReference<CardLayoutView> mReference;

    private static final int REMOVE = 0;
    private static final int REFRESH = 1;
    private static final int DISCARD = 2;
    private static final int REMOVE_REFRESH = 3;

    private StateHandler(CardLayoutView ref) {
      this.mReference = new WeakReference<>(ref);
    }

    private void removeAndRefresh() {
      sendEmptyMessage(REMOVE_REFRESH);
    }

    private void discard() {
      sendEmptyMessage(DISCARD);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int what = msg.what;
      switch (what) {
        case REMOVE:
          if (mReference != null && mReference.get() != null) {
            mReference.get().remove();
          }
          break;
        case REMOVE_REFRESH:
        case DISCARD:
          // REMOVE runs first, and REFRESH waits 200 ms, so the new bottom card is added before
          // the up animation starts.
          sendEmptyMessage(REMOVE); // 删除
          sendEmptyMessageDelayed(REFRESH, 200); // 刷新
          break;
        case REFRESH:
          if (mReference != null && mReference.get() != null) {
            mReference.get().refresh();
          }
          break;
        default:
      }
    }
  }

  private void log(Object o) {
    System.out.println("CARD-LAYOUT:" + o);
  }

}

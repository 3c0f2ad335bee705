/*
 * Turns an hourly card quota config into a table of 24 hourly entries. From that table it answers
 * how many cards are available now and how long the current window has left. The config JSON is
 * parsed and the table rebuilt on each query, so a newly stored config takes effect on the next
 * call. With no usable config, a default entry of 40 cards ending at hour 24 is returned. Both
 * public queries reuse one shared Calendar.
 */
package exp.xyx.base.scratch.data;

import android.util.SparseArray;

import com.meta.log.L;

import exp.xyx.base.init.InitConfig;
import exp.xyx.base.scratch.bean.CardControl;
import exp.xyx.basic.util.JsonUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CardShowController {

    private static volatile CardShowController instance;

    /**
     * Indexed by hour of day 0 to 23; each entry holds the end hour of its window and the running
     * total of cards up to that window.
     */
    private SparseArray<CardControl.Control> mSparseArray = new SparseArray<>();
    private CardControl.Control DEFAULT;

    private CardControl mCardControl; // 卡片控制配置
    private Calendar mCalendar; // 当前时间记录

    public static CardShowController get() {
        if (instance == null) {
            synchronized (CardShowController.class) {
                if (instance == null) {
                    instance = new CardShowController();
                }
            }
        }
        return instance;
    }

    private CardShowController() {
        processCardsCount();
    }

    private void processCardsCount() {
        mSparseArray.clear();
        mCardControl = getCardControl();
        if (mCardControl == null) { return; }
        List<CardControl.Control> list = mCardControl.getData();
        if (list == null || list.size() <= 0) { return; }
        // The loop below walks the controls in this order, taking the next one each time the hour
        // reaches the current one's time, so they must be sorted.
        Collections.sort(list, (o1, o2) -> Integer.compare(o1.getTime(), o2.getTime()));

        CardControl.Control control = null;
        int value = 0;
        // Example with controls (8,5), (12,10), (20,3): hours 0-7 get (8,5); at hour 8 the next is
        // taken, giving (12,15) for hours 8-11; hours 12-23 get (20,18), since no control remains
        // after the third.
        for (int i = 0, index = 0; i < 24; i++) {
            if (control == null || i >= control.getTime()) {
                if (index < list.size()) {
                    control = list.get(index);
                    index++;
                    value += control.getCardsNum();
                }
            }
            L.s("CARD_SHOW_CONTROL---" + i + "----" + control.getTime() + "----" + value);
            mSparseArray.put(i, createControl(control.getTime(), value));
        }
    }

    private CardControl.Control createControl(int time, int cardsNum) {
        CardControl.Control control = new CardControl.Control();
        control.setTime(time);
        control.setCardsNum(cardsNum);
        return control;
    }

    public int getCardsCountNow() {
        CardControl.Control control = getCardsControl();
        return control == null ? 0 : control.getCardsNum();
    }

    /**
     * With any control present, every hour 0-23 has an entry; otherwise the default is returned.
     */
    public CardControl.Control getCardsControl() {
        processCardsCount();
        if (mSparseArray == null || mSparseArray.size() <= 0) { return getDefaultCardControl(); }
        long time = System.currentTimeMillis();
        if (mCalendar == null) { mCalendar = Calendar.getInstance(); }
        mCalendar.setTimeInMillis(time);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        L.s("CARD_SHOW_CONTROL_GET---" + hour);
        return mSparseArray.get(hour);
    }

    /**
     * Parsed from the stored config on each use, so a config the sync stored later is seen.
     */
    private CardControl getCardControl() {
        return JsonUtil.toObject(InitConfig.getCardShowControlString(), CardControl.class);
    }

    public long processCardLockTime(long currTime) {
        if (mCalendar == null) { mCalendar = Calendar.getInstance(); }
        CardControl.Control control = getCardsControl();
        // Set after getCardsControl, which overwrites mCalendar with the current time, so the
        // lookup below uses currTime's hour.
        mCalendar.setTimeInMillis(currTime);
        if (mSparseArray.size() > 0) { control = mSparseArray.get(mCalendar.get(Calendar.HOUR_OF_DAY)); }
        // Moves to currTime's date at the window's end hour; Calendar is lenient by default, so
        // the default's hour 24 becomes the next midnight. Example: currTime 10:30 with end hour
        // 12 gives 5,400,000 ms; 21:00 with end hour 20 gives -3,600,000.
        mCalendar.set(mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                control.getTime(),
                0,
                0);
        return mCalendar.getTime().getTime() - currTime;
    }

    /**
     * Built once and returned as the same object each time: 40 cards with window end hour 24.
     */
    public final CardControl.Control getDefaultCardControl() {
        if (DEFAULT == null) {
            DEFAULT = new CardControl.Control();
            DEFAULT.setTime(24);
            DEFAULT.setCardsNum(40);
        }
        return DEFAULT;
    }

}

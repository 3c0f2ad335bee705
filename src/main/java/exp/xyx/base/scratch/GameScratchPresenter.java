/*
 * Binds a RecyclerView to a ScratchAdapter in a stacked CardLayoutManager, keeps the card list the
 * adapter draws from, and turns a finished scratch into a Card posted on a LiveData. Calls have an
 * order. setType must come before setView, because the type is copied into the adapter when it is
 * created. setView must come before setScratchData or appendScratchData, because those use the
 * list and adapter it creates. getShowScratchRewardDialog must have been called before a scratch
 * completes, or the event is dropped. The ON_DESTROY callback releases the view and context.
 */
package exp.xyx.base.scratch;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.meta.log.L;

import exp.xyx.base.R;
import exp.xyx.base.scratch.adapter.ScratchAdapter;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.view.CardLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GameScratchPresenter implements LifecycleObserver {
    public static final String TYPE_MAIN = "main",TYPE_DETAIL="detail";
    private RecyclerView recycler_scratch_view;
    /**
     * The same list instance is handed to the adapter, so changing it in place and calling
     * notifyDataSetChanged refreshes the view. Assigning a new list here would leave the adapter
     * on the old one.
     */
    private List<Card> scratchList;
    private String mGamePName;
    private ScratchAdapter adapter;
    private Context mContext;
    private MutableLiveData<Card> showScratchRewardDialog;
    private String type;

    public GameScratchPresenter(Context context) {
        mContext = context;
    }
    public GameScratchPresenter(Context context, String gamePName) {
        mContext = context;
        mGamePName = gamePName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        recycler_scratch_view = null;
        mContext = null;
    }

    /**
     * Created lazily; showScratchReward reads the field directly, so nothing is posted until this
     * getter has run once.
     */
    public MutableLiveData<Card> getShowScratchRewardDialog() {
        if (showScratchRewardDialog == null) {
            showScratchRewardDialog = new MutableLiveData<>();
        }
        return showScratchRewardDialog;
    }

    public void setView(RecyclerView view) {
        recycler_scratch_view = view;
        //用于处理刮刮卡
        setScratchList();
    }

    private void setScratchList() {
        scratchList = new ArrayList<>();
        adapter = new ScratchAdapter(mContext);
        // type is read only at this moment, so a later setType call does not reach the adapter.
        adapter.setType(type);
        adapter.setData(scratchList);
        CardLayoutManager layoutManager = new CardLayoutManager();
        layoutManager.setMaxShowCount(3);
        layoutManager.setViewScale(0.9f);
        layoutManager.setViewTranslationScale(0.5f);
        layoutManager.setViewTranslation(mContext.getResources().getDimensionPixelSize(R.dimen.dp_40));
        recycler_scratch_view.setLayoutManager(layoutManager);
        recycler_scratch_view.setAdapter(adapter);
        adapter.setOnScratchComplete(new ScratchAdapter.OnScratchComplete() {
            @Override
            public void onComplete(int position) {
                // The adapter reports the position of the card whose scratch finished; the
                // presenter looks that card up in its own list.
                showScratchReward(mGamePName, position);
            }
        });
    }

    private void showScratchReward(String PName, int position) {
        // Positions at or past the end are ignored, for example after the list was cleared.
        // postValue hands the card to observers on the main thread.
        if (scratchList.size() > position) {
            Card scratchCard = scratchList.get(position);
            MutableLiveData<Card> rewardLiveData = showScratchRewardDialog;
            if (rewardLiveData != null) {
                rewardLiveData.postValue(scratchCard);
            }
        }
    }

    /**
     * list must be non-null, since its size is logged before anything else. Clearing and refilling
     * keeps the instance the adapter holds.
     */
    public void setScratchData(List<Card> list) {
        L.s("H_S_M-刮卡列表结果:" + list.size());
        scratchList.clear();
        scratchList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true for the same instance, or for lists of equal non-zero size whose first cards
     * have equal ids. Two distinct empty lists give false.
     */
    private boolean checkSame(List<Card> oldList, List<Card> newList) {
        if (oldList == newList) {
            return true;
        }
        return oldList.size() == newList.size() && oldList.size() > 0 && oldList.get(0).getId() == newList.get(0).getId();
    }

    public void appendScratchData(List<Card> list) {
        // A null list is ignored here; new cards go after the existing ones.
        if (list != null) {
            scratchList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}

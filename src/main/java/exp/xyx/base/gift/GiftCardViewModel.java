/*
 * Loads the gift card list over HTTP and publishes it through a LiveData that the UI observes.
 * Results are posted only if getGiftCardLiveData was called first, so observers must obtain it
 * before getGiftCardList runs. A failed request posts null, which observers must treat as an
 * error.
 */
package exp.xyx.base.gift;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;

import exp.xyx.base.api.API;
import exp.xyx.base.gift.bean.GiftCard;
import exp.xyx.base.gift.bean.GiftCardData;

import java.util.List;

public class GiftCardViewModel extends ViewModel {
    private MutableLiveData<List<GiftCard>> giftCardLiveData;

    MutableLiveData<List<GiftCard>> getGiftCardLiveData() {
        if (null == giftCardLiveData) {
            giftCardLiveData = new MutableLiveData<>();
        }
        return giftCardLiveData;
    }

    void getGiftCardList() {
        HttpRequest.create(API.CDN().getGiftCardList())
                .call(new OnRequestCallback<GiftCardData>() {
                    @Override
                    public void onSuccess(GiftCardData data) {
                        if (giftCardLiveData != null && data != null) {
                            // postValue hands the list to the main thread, so the callback may run
                            // on any thread; a successful response with no body posts nothing.
                            giftCardLiveData.postValue(data.getData());
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (giftCardLiveData != null) {
                            giftCardLiveData.postValue(null);
                        }
                    }
                });
    }

}

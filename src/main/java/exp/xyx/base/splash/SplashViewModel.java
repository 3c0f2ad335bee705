/*
 * Bridges splash-screen configuration loading to LiveData: loadConfig creates an InitBusinessData
 * and registers two callbacks whose results are posted to observers. The all-data flag exists from
 * construction, while the completion LiveData is created by its getter and gets posts only after
 * that getter was called.
 */
package exp.xyx.base.splash;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import exp.xyx.base.init.ConfigComplete;
import exp.xyx.base.init.InitBusinessData;

public class SplashViewModel extends ViewModel {

    private MutableLiveData<Boolean> allDataLoadSuccessLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAllDataLoadSuccessLiveData() {
        return allDataLoadSuccessLiveData;
    }

    private MutableLiveData<ConfigComplete> mCompleteMutableLiveData;

    MutableLiveData<ConfigComplete> getCompleteMutableLiveData() {
        if (mCompleteMutableLiveData == null) {
            mCompleteMutableLiveData = new MutableLiveData<>();
        }
        return mCompleteMutableLiveData;
    }

    void loadConfig() {
        InitBusinessData initBusinessData = new InitBusinessData();
        // postValue lets these callbacks arrive on a background thread.
        initBusinessData.setAllDataLoadSuccess(complete -> {
            allDataLoadSuccessLiveData.postValue(complete);
        });
        initBusinessData.setCompleteOnLoadData(complete -> {
            // A completion that arrives before getCompleteMutableLiveData was ever called is
            // dropped.
            if (mCompleteMutableLiveData != null) {
                mCompleteMutableLiveData.postValue(complete);
            }
        });
    }

}

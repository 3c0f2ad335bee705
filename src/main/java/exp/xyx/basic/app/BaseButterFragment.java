/*
 * A base fragment that splits setup into hooks a subclass fills in. The layout id from layout() is
 * inflated, the view is bound through ButterKnifeHelper and handed to initView as soon as it
 * exists, and initData follows once the host activity is created. The lifecycle callbacks fix that
 * order, so subclasses override the hooks rather than these callbacks.
 */
package exp.xyx.basic.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import exp.xyx.basic.util.ButterKnifeHelper;

/**
 * BaseFragment with ButterKnife: the views are bound before initView, which runs in
 * onViewCreated; initData runs later in onActivityCreated. mActivity is the host while attached.
 */
public abstract class BaseButterFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that isn't
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnifeHelper.bind(this);
        initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public abstract String analyticsActivityName();

    protected abstract int layout();

    protected abstract void initView();

    protected abstract void initData();
}

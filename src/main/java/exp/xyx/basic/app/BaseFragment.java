/*
 * Base fragment that inflates layout() as its root view, calls initView once the view exists and
 * then initData from onActivityCreated. getView returns the view stored at inflation.
 */
package exp.xyx.basic.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    
    private View rootView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layout(), container, false);
        return rootView;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
    
    /**
     * 在 {@link #initView()} 之后调用
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }
    
    /**
     * This returns the field set in onCreateView instead of the view Fragment tracks, so it is
     * null before onCreateView runs.
     */
    @Nullable
    @Override
    public View getView() {
        return rootView;
    }
    
    public abstract String analyticsActivityName();
    
    protected abstract int layout();
    
    protected abstract void initView();
    
    /**
     * 初始化数据，如填充到 ViewHolder 等
     */
    protected abstract void initData();
}

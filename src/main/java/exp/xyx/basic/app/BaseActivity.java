/*
 * Base screen that turns on immersive full-screen mode and then runs a fixed setup sequence for
 * subclasses. The sequence is the optional setContentBefore, then setContentView with layout(),
 * then the optional setContentAfter, then initView and initData. Back presses are logged as an
 * analytics event carrying the subclass's analytics name and class name. After that, the activity
 * is closed through ActivityRouter. The activity also opts in to the density screen adapter.
 */
package exp.xyx.basic.app;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import exp.xyx.adaptation.AdapterScreenController;
import exp.xyx.analytics.Analytics;
import exp.xyx.basic.component.ActivityRouter;

public abstract class BaseActivity extends AppCompatActivity implements AdapterScreenController {
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This is called before super.onCreate, so the window flags are in place before any
        // content is attached.
        setFullScreenTheme();
        super.onCreate(savedInstanceState);
        setContentBefore(savedInstanceState);
        setContentView(layout());
        setContentAfter(savedInstanceState);
        initView();
        initData();
    }
    
    private void setFullScreenTheme() {
        getWindow().getDecorView()
                   .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                          | View.SYSTEM_UI_FLAG_FULLSCREEN
                                          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field only exists from Android P, so older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        }
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                visibility -> {  //刷新TINT——BAR显示状态
                    // When the bars are shown again, for example by a swipe, this puts back the
                    // hide and immersive-sticky flags so the screen returns to full screen.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                                     | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                                     | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                });
    }
    
    @Override
    public void onBackPressed() {
        // analyticsActivityName is called twice, and null or empty gives "".
        Analytics.event("event_system_back_click")
                 .put("activityName",
                      TextUtils.isEmpty(analyticsActivityName()) ? "" : analyticsActivityName())
                 .put("className", TextUtils.isEmpty(getClass().getName()) ? "" : getClass().getName())
                 .send(this);
        // super.onBackPressed is never called, so the default back handling is replaced by
        // ActivityRouter.finish.
        ActivityRouter.finish(this);
    }
    
    /**
     * 数据统计的用，实现时可返回除类名外的相关数据
     */
    public abstract String analyticsActivityName();
    
    protected abstract int layout();
    
    protected void setContentBefore(Bundle savedInstanceState) {
    }
    
    protected void setContentAfter(Bundle savedInstanceState) {
    }
    
    protected abstract void initView();
    
    protected abstract void initData();
    
    @Override
    public boolean openDensityScreenAdapter() {
        return true;
    }
}

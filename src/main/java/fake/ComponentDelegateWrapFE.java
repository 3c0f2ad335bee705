/*
 * Declares Application, Activity and Intent lifecycle hooks, each with an empty body, along with
 * integer markers passed as the flag argument and a table mapping each marker to a keyword. An
 * instance of this class itself ignores every callback, and isParseIntent reports false.
 */
package fake;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import java.util.HashMap;

/**
 * 组件生命周期回调的代理类。
 * BEFORE/AFTER：在目标方法前或后。
 * 其余为生命周期关键字，如：create对应“onCreate”，destroy对应“onDestroy”，
 * keyWords 中保存了各标记对应的关键字。
 */
public class ComponentDelegateWrapFE{
    // 代理类的关键字
    public static final int BEFORE           = 1;
    /**
     * Markers are the distinct ints 1 to 9, not bit masks, so each flag value names exactly one of
     * them.
     */
    public static final int AFTER            = 2;
    public static final int CREATE           = 3;
    public static final int START            = 4;
    public static final int STOP             = 5;
    public static final int RESUME           = 6;
    public static final int PAUSE            = 7;
    public static final int DESTROY          = 8;
    public static final int SAVE_INST_STATE  = 9;

    /**
     * Filled once by the static block below; get on a value outside 1 to 9, such as 0, returns
     * null.
     */
    public static final HashMap<Integer, String> keyWords = new HashMap<>();
    static
    {
        keyWords.put(BEFORE,  "before");
        keyWords.put(AFTER,   "after");
        keyWords.put(CREATE,  "create");
        keyWords.put(START,   "start");
        keyWords.put(STOP,    "stop");
        keyWords.put(RESUME,  "resume");
        keyWords.put(PAUSE,   "pause");
        keyWords.put(DESTROY, "destroy");
        keyWords.put(SAVE_INST_STATE, "saveInstanceState");
    }

    // Application 生命周期回调
    public void onApplicationCreate(Application context, int flag)
    {

    }

    // Activity 生命周期回调
    public void onActivity(Activity ctx, int flag){

    }

    // 带 Bundle 的 Activity 生命周期回调
    public void onActivityBundle(Activity ctx, int flag, Bundle bundle){

    }

    // 用于检测Intent
    public boolean isParseIntent(){
        return false;
    }

    // Intent 回调
    public void onIntent(String isPlugin, ComponentName intentName, Bundle sourceBundle){

    }
}

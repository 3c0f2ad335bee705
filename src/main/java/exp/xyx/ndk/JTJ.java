/*
 * Reports which processor ABI the app runs under, read once from a native method and persisted in
 * ConfigData under app_run_abi so later launches skip the native call. Each static query runs init
 * on a lazily created single instance, then compares the cached name with the two ARM ABI strings.
 */
package exp.xyx.ndk;

import android.text.TextUtils;

import com.meta.log.L;

import exp.xyx.tools.ConfigData;

public class JTJ {
    private JTJ(){}

    private static final String ABI_ARM64_V8A = "arm64-v8a";
    private static final String ABI_ARMEABI_V7A = "armeabi-v7a";
    /**
     * Empty means not yet resolved; init returns early once this holds any value.
     */
    private String AppRunABIName = "";

    private volatile static JTJ instance = null;

    private static JTJ get(){
        if(instance == null){
            synchronized (JTJ.class){
                if(instance == null){
                    instance = new JTJ();
                }
            }
        }
        return instance;
    }

    private void processAppRunABI(){
        try {
            AppRunABIName = getAppRunABI();
            L.s("JTJ==>"+AppRunABIName);
        }catch (Exception|Error e){
            L.s("JTJ==>Exception:异常"+e);
            // Any exception or error becomes the value other, which is also saved, so isOtherBit
            // returns true and the native call is not retried.
            AppRunABIName = "other";
        }
    }

    private void init(){
        if(!TextUtils.isEmpty(AppRunABIName)){
            return;
        }
        String tmpAppRunABI = ConfigData.getString("app_run_abi", "");
        if(TextUtils.isEmpty(tmpAppRunABI)){//配置中尚未保存ABI
            processAppRunABI();
            ConfigData.save("app_run_abi", AppRunABIName);
        }else {
            AppRunABIName = tmpAppRunABI;
        }
    }

    private String getAppRunABIName(){
        return AppRunABIName;
    }

    public static boolean is64Bit(){
        get().init();
        return TextUtils.equals(get().getAppRunABIName(), ABI_ARM64_V8A);
    }

    public static boolean is32Bit(){
        get().init();
        return TextUtils.equals(get().getAppRunABIName(), ABI_ARMEABI_V7A);
    }

    public static boolean isOtherBit(){
        get().init();
        // For example, a stored value of other gives true here and false from both is64Bit and
        // is32Bit.
        return (TextUtils.isEmpty(get().getAppRunABIName())
                || (!TextUtils.equals(get().getAppRunABIName(), ABI_ARM64_V8A)
                    &&
                    !TextUtils.equals(get().getAppRunABIName(), ABI_ARMEABI_V7A)));
    }

    public native String getAppRunABI();

}

package exp.xyx.core;

import bridge.call.MetaCore;

public class CoreHelper {

    /**
     * Whether the engine has the game installed; an engine failure counts as not installed.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            return MetaCore.isAppInstalled(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

package exp.xyx.atem.game.plugin;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.menu.GameFloatMenuDelegate;
import exp.xyx.atem.game.plugin.time.GamePlayTimeDelegate;

/**
 * 插件管理类
 */
public class GamePluginManager {

    public static void init() {
        // Throwable is caught so a failed registration cannot crash startup; if the first call
        // throws, the second delegate is never added.
        try {
            MetaCore.addComponentDelegate(GamePlayTimeDelegate.getInstance());
            MetaCore.addComponentDelegate(new GameFloatMenuDelegate());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}

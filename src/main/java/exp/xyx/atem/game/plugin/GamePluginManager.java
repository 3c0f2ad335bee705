package exp.xyx.atem.game.plugin;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.ball.GameFloatBallDelegate;
import exp.xyx.atem.game.plugin.guide.GameGuideDelegate;
import exp.xyx.atem.game.plugin.menu.GameFloatMenuDelegate;
import exp.xyx.atem.game.plugin.time.GamePlayTimeDelegate;

/**
 * 插件管理类
 */
public class GamePluginManager {

    public static void init() {
        // Throwable is caught so a failed registration cannot crash startup; if a call throws,
        // the delegates after it are never added.
        try {
            MetaCore.addComponentDelegate(GamePlayTimeDelegate.getInstance());
            MetaCore.addComponentDelegate(new GameFloatMenuDelegate());
            MetaCore.addComponentDelegate(new GameFloatBallDelegate());
            MetaCore.addComponentDelegate(new GameGuideDelegate());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}

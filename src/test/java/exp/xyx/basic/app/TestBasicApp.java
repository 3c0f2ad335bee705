package exp.xyx.basic.app;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.shadows.ShadowChoreographer;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.database.GameDataBase;
import exp.xyx.base.game.GameData;
import exp.xyx.game.download.DownloadInfoFactory;
import exp.xyx.tools.ConfigData;

/**
 * Robolectric runs this in place of BasicApp (the Test prefix): each test starts as a new install,
 * with the app's stores opened afresh in its own folder, then BasicApp's start-up runs as it is.
 * Frames run only as a test moves the clock, as on a device, so the app's endless animations
 * (guides) don't keep an idle main looper busy forever.
 */
public class TestBasicApp extends BasicApp {

    @Override
    public void onCreate() {
        try {
            Field instance = ConfigData.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field database = DBData.class.getDeclaredField("gameDataBase");
            database.setAccessible(true);
            GameDataBase old = (GameDataBase) database.get(null);
            if (old != null) old.close();
            database.set(null, null);
            Field gameData = GameData.class.getDeclaredField("instance");
            gameData.setAccessible(true);
            gameData.set(null, null);
            Field downloads = DownloadInfoFactory.class.getDeclaredField("mDownloadInfoMap");
            downloads.setAccessible(true);
            ((Map<?, ?>) downloads.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowChoreographer.setPaused(true);
        super.onCreate();
    }
}

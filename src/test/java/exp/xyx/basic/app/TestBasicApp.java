package exp.xyx.basic.app;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowChoreographer;

import com.facebook.AccessToken;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.database.GameDataBase;
import exp.xyx.tools.ConfigData;
import exp.xyx.user.User;

/**
 * Robolectric runs this in place of BasicApp (the Test prefix): each test starts as a new install,
 * with the app's stores opened afresh in its own folder and no one signed in, then BasicApp's
 * start-up runs as it is.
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
            Field user = User.class.getDeclaredField("instance");
            user.setAccessible(true);
            user.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AccessToken.setCurrentAccessToken(null);
        ShadowChoreographer.setPaused(true);
        super.onCreate();
    }
}

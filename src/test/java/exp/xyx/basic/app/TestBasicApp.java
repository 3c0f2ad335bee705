package exp.xyx.basic.app;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.robolectric.shadows.ShadowChoreographer;

import com.facebook.AccessToken;

import kotlin.Lazy;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.database.GameDataBase;
import exp.xyx.ad.ScratchAd;
import exp.xyx.base.game.GameData;
import exp.xyx.base.init.InitObserver;
import exp.xyx.base.scratch.data.CardShowController;
import exp.xyx.base.other.DownloadGameTips;
import exp.xyx.basic.msg.XMessage;
import exp.xyx.game.download.DownloadInfoFactory;
import exp.xyx.tools.ConfigData;
import exp.xyx.user.User;

/**
 * Robolectric runs this in place of BasicApp (the Test prefix): each test starts as a new install
 * in a new process, with the app's stores opened afresh in its own folder and no one signed in,
 * then BasicApp's start-up runs as it is.
 * Frames run only as a test moves the clock, as on a device, so the app's endless animations
 * (guides) don't keep an idle main looper busy forever.
 */
public class TestBasicApp extends BasicApp {

    @Override
    public void onCreate() {
        try {
            GameDataBase database = (GameDataBase) field(DBData.class, "gameDataBase").get(null);
            if (database != null) database.close();
            field(DBData.class, "gameDataBase").set(null, null);
            field(ConfigData.class, "instance").set(null, null);
            field(GameData.class, "instance").set(null, null);
            field(User.class, "instance").set(null, null);
            field(InitObserver.class, "instance").set(null, null);
            field(CardShowController.class, "instance").set(null, null);
            field(ScratchAd.class, "instance").set(null, null);
            ((Map<?, ?>) field(DownloadInfoFactory.class, "mDownloadInfoMap").get(null)).clear();
            ((Collection<?>) field(DownloadGameTips.class, "queque").get(DownloadGameTips.INSTANCE)).clear();
            field(DownloadGameTips.class, "isResume").set(DownloadGameTips.INSTANCE, false);
            field(DownloadGameTips.class, "hasShow").set(DownloadGameTips.INSTANCE, false);
            // the message bus drops the observers of earlier tests' screens
            Object bus = ((Lazy<?>) field(XMessage.class, "instance$delegate").get(null)).getValue();
            ((Map<?, ?>) ((Lazy<?>) field(XMessage.class, "liveMap$delegate").get(bus)).getValue()).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AccessToken.setCurrentAccessToken(null);
        ShadowChoreographer.setPaused(true);
        super.onCreate();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

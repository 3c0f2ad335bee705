package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridge.call.MetaCore;
import bridgeAPI.ApkParser_;
import bridgeAPI.MetaCore_;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void wrappersReachTheEngineThroughTheirHandles() throws Throwable {
        Context app = RuntimeEnvironment.getApplication();
        // the loader started the engine with the host context at start-up
        assertSame(app, MetaCore.getContext());
        assertSame(app, MetaCore_.Field_.context());
        // a method with a primitive parameter
        assertNull(MetaCore_.Method_.getLaunchIntent("not.installed.game", 0));
        assertFalse(MetaCore.isAppInstalled("not.installed.game"));
        // an overload picks the engine method with exactly its parameter types
        assertEquals("file:a.apk", ApkParser_.Method_.getApkHash(new File("/x/a.apk")));
        assertEquals("path:/x/a.apk", ApkParser_.Method_.getApkHash("/x/a.apk"));
        // a field, got and set
        assertEquals("ApkParser", ApkParser_.Field_.TAG());
        ApkParser_.Field_.TAG("changed");
        assertEquals("changed", ApkParser_.Field_.TAG());
    }

    @Test
    public void anUnknownMemberFailsClearly() throws Throwable {
        try {
            MetaCore_.Method_.autoEngine();
            fail();
        } catch (NoSuchMethodException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("MetaCore has no method autoEngine"));
        }
        try {
            MetaCore_.Field_.processName();
            fail();
        } catch (NoSuchFieldException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("MetaCore has no field processName"));
        }
    }
}

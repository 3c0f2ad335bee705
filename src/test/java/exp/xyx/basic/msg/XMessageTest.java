/*
 * Checks that an observer bound to a lifecycle owner through the message bus receives only
 * messages of its bound type sent after binding, each once.
 */
package exp.xyx.basic.msg;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMessageTest {

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void boundObserverGetsEachLaterValueOnce() {
        // Sent before the observer binds, so it must not be replayed.
        XMessage.send(new FragmentCloseMsg("before"));
        Owner owner = new Owner();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        List<String> got = new ArrayList<>();
        XMessage.bind(FragmentCloseMsg.class, owner, msg -> got.add(msg.getTag()));

        XMessage.send(new FragmentCloseMsg("first"));
        // Stopping and resuming the owner must not deliver "first" again.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // A message of another type is not delivered to this observer.
        XMessage.send(new GameTabGuideMsg());
        XMessage.send(new FragmentCloseMsg("second"));

        assertEquals(List.of("first", "second"), got);
    }
}

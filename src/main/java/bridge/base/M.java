package bridge.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * A handle on one static method of an engine class. It is made in a wrapper's static initialiser
 * and touches the engine only at its first call: then it resolves, on the class the loader holds
 * for the key, the method named after the wrapper method that calls it, with exactly the given
 * parameter types.
 */
public class M {
    private final Config config;
    private final Class<?>[] paramTypes;
    private volatile Method method;

    private M(Config config, Class<?>[] paramTypes) {
        this.config = config;
        this.paramTypes = paramTypes;
    }

    public static M create(Config config, Class<?>... paramTypes) {
        return new M(config, paramTypes);
    }

    public Object call(Object... args) throws Throwable {
        Method target = method;
        if (target == null) {
            // [0] is this method, [1] the wrapper that called it
            String name = new Throwable().getStackTrace()[1].getMethodName();
            Class<?> engineClass = LoaderImpl.classFor(config.getKey());
            try {
                target = engineClass.getDeclaredMethod(name, paramTypes);
            } catch (NoSuchMethodException e) {
                throw new NoSuchMethodException("engine " + config.getKey() + " has no method " + name
                                                + Arrays.toString(paramTypes));
            }
            target.setAccessible(true);
            method = target;
        }
        try {
            return target.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}

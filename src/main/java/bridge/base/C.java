package bridge.base;

import java.lang.reflect.Field;

/**
 * A handle on one static field of an engine class, resolved like M at its first use: the field
 * is named after the wrapper method that gets or sets it.
 */
public class C {
    private final Config config;
    private volatile Field field;

    private C(Config config) {
        this.config = config;
    }

    public static C create(Config config) {
        return new C(config);
    }

    public Object get() throws Throwable {
        return field(new Throwable().getStackTrace()[1].getMethodName()).get(null);
    }

    public void set(Object value) throws Throwable {
        field(new Throwable().getStackTrace()[1].getMethodName()).set(null, value);
    }

    private Field field(String name) throws Throwable {
        Field target = field;
        if (target == null) {
            Class<?> engineClass = LoaderImpl.classFor(config.getKey());
            try {
                target = engineClass.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                throw new NoSuchFieldException("engine " + config.getKey() + " has no field " + name);
            }
            target.setAccessible(true);
            field = target;
        }
        return target;
    }
}

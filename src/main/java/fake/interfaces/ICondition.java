/*
 * A generic test on one value that returns whether the value matches.
 */
package fake.interfaces;

public interface ICondition<T> {
    boolean is(T t);
}

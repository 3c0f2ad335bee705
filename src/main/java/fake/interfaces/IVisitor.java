/*
 * A generic callback that is handed one value at a time and returns nothing.
 */
package fake.interfaces;

public interface IVisitor<T> {
    void on(T t);
}

/*
 * Turns a raw value of one type into another for the task wrappers.
 */
package exp.xyx.atemdata.helper;

public interface DBConvert<O,T> {
    T onConvert(O raw);
}

package exp.xyx.atemdata.converter;

/**
 * <p>
 * Converter
 * </p>
 */
public class DBTypeConverters {
}

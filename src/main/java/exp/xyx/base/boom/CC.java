/*
 * Converts an amount by multiplying it with a fixed factor for each CT value: 0.001 for CHINA and
 * 0.0001 for US.
 */
package exp.xyx.base.boom;

/**
 * @desc 换算工具类
 */
public class CC {

    public enum CT {
        CHINA,
        US
    }

    /**
     * 获取转换成指定单位的值(最后转换成数值类型)
     */
    public static long getCurrencyIntValue(CT type, double value) {
        // Truncates toward zero: 12345 with CHINA gives 12.345, returned as 12, and with US 1.2345
        // becomes 1.
        return Double.valueOf(getCurrency(type, value)).longValue();
    }

    /**
     * 获取转换成指定单位的值，不取整
     */
    public static double getCurrency(CT type, double value) {
        return value * getExchangeRate(type);
    }

    private static double getExchangeRate(CT type) {
        double rate = 0;
        switch (type) {
            case CHINA:
                rate = 0.001;
                break;
            case US:
                rate = 0.0001;
                break;
            default:
                rate = 0.0;
                break;
        }
        return rate;
    }
}

package exp.xyx.basic.bean;

/**
 * One currency rate, e.g. {"type":1,"name":"usd","value":0.000001}.
 */
public class Rate {
    private int type;
    private String name;
    private double value;

    public int getType() {
        return type;
    }
}

package exp.xyx.atemad;

/**
 * Receives every result of the ads: the one shared AdResult, with its action set.
 */
public interface OnAdResultListener {
    void onAdResult(AdResult adResult);
}

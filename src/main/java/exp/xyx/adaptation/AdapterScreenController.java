/*
 * Declares one operation whose boolean result reports whether opening succeeded.
 */
package exp.xyx.adaptation;

public interface AdapterScreenController {

    /**
     * 打开适配控制器
     *
     * @return 执行是否成功
     */
    boolean openDensityScreenAdapter();
}

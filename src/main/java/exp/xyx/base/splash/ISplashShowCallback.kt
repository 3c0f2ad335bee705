package exp.xyx.base.splash

/**
 * The splash flow reports through this whether the home guide should follow.
 */
interface ISplashShowCallback {
    /**
     * @param showHomeGuide 是否显示首页引导
     */
    fun onAction(showHomeGuide: Boolean)
}

/*
 * Supplies the APK URL and package name that DownloadAndInstall caches as url() and key().
 */
package exp.xyx.game.download;

public interface DownloadAppInfo {

    String apkUrl();

    String packageName();

}

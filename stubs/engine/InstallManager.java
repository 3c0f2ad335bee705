/*
 * Stand-in for the virtual-app engine's installer (a host program, not rebuilt): the class the
 * loader finds under the key "InstallManager". A game counts as installed once its handed-over
 * APK has been copied into the engine's folder.
 */
package engine;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallManager {
    private static final Map<String, String[]> handedOver = new ConcurrentHashMap<>();

    static void handOver(String packageName, File apk, String signature) {
        handedOver.put(packageName, new String[]{apk.getAbsolutePath(), signature});
    }

    static File installedApk(String packageName) {
        return new File(new File(MetaCore.getContext().getFilesDir(), "engine"), packageName + ".apk");
    }

    /** Installs the APK handed over for the package, if its signature is the one given. */
    static boolean accept(String packageName, String signature) throws IOException {
        String[] apk = handedOver.remove(packageName);
        if (apk == null || !apk[1].equals(signature)) {
            return false;
        }
        File target = installedApk(packageName);
        target.getParentFile().mkdirs();
        Files.copy(new File(apk[0]).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}

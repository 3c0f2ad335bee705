/*
 * Initializes MMKV under an mmkv folder in the app's files directory, loading each native library
 * it requests by absolute path as lib + name + .so from the app's native library directory.
 */
package exp.xyx.tools;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.File;

public class MMKVManager {
    public static void initialize(Context context) {
        String root = context.getFilesDir().getAbsolutePath() + "/mmkv";
        MMKV.initialize(root, libName -> {
            File file = new File(context.getApplicationInfo().nativeLibraryDir, "lib" + libName + ".so");
            System.load(file.getAbsolutePath());
        });
    }
}

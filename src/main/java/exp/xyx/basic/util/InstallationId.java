/*
 * Gives a per-install id. The first call writes a random UUID into a file in the app's files
 * folder. Every call, in this process or a later one, returns that file's text, which is cached in
 * sID after the first read.
 */
package exp.xyx.basic.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A random id made at the first call after install and kept in a file, so it stays until the
 * app's data is cleared.
 */
public class InstallationId {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    /**
     * synchronized so that concurrent first calls within one process create and read the file only
     * once.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    try (FileOutputStream out = new FileOutputStream(installation)) {
                        out.write(UUID.randomUUID().toString().getBytes(Charset.forName("UTF-8")));
                    }
                }
                try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
                    byte[] bytes = new byte[(int) f.length()];
                    f.readFully(bytes);
                    sID = new String(bytes, Charset.forName("UTF-8"));
                }
            } catch (IOException e) {
                // A file failure surfaces as an unchecked RuntimeException; sID stays null, so the
                // next call tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}

/*
 * Copies a file while mixing every byte with a repeating key and a running state value. The
 * File-based method prepares the destination directory, opens both streams and passes them to the
 * stream-based method, which transforms the data in 16 KB chunks.
 */
package bridge.base;

import fake.utils.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class CoreDecrypt {
    // placeholder key
    private static final byte[] ENCRYPT_BYTE = new byte[]{'K','E','Y','K','E','Y','K','E','Y'};

    static boolean copyFileWithXOR(File old, File dst) {
        FileIO.preDir(dst.getParentFile());

        if (!FileIO.preDir(dst.getParentFile())) {
            return false;
        } else {
            try (FileInputStream in = new FileInputStream(old);
                 FileOutputStream out = new FileOutputStream(dst)) {
                return copyFileWithXOR(in, out, ENCRYPT_BYTE);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }
    }



    private static boolean copyFileWithXOR(FileInputStream src, FileOutputStream dst, byte[] seed) {
        byte[] buffer = new byte[1024 * 16];
        int num = 0;
        int seedPos = 0;
        int csg = 195930811;

        try {
            while ((num = src.read(buffer)) != -1) {
                for (int i = 0; i < buffer.length; i++) {
                    // Because + binds tighter than ^, only the low byte gets i and seedPos added
                    // before the four bytes are XORed. The cast below keeps only the low 8 bits of
                    // csg.
                    csg = (csg >>> 24 & 0xFF) ^
                            (csg >>> 16 & 0xFF) ^
                            (csg >>> 8 & 0xFF) ^
                            (csg & 0xFF) + i + seedPos;
                    buffer[i] = (byte) (buffer[i] ^ seed[(seedPos + i) % seed.length] ^ csg);
                }

                // Advances the key position by the bytes actually read, so the key index carries
                // on across chunks; only num bytes are written.
                seedPos = (seedPos + num) % seed.length;
                dst.write(buffer, 0, num);
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}

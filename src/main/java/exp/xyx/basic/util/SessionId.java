/*
 * Keeps a session identifier as a random UUID string in a file under the data directory from
 * VEnvironment. updateSessionId writes a fresh UUID to the file. getSessionId reads the file once
 * and keeps the value in memory, so after that first read it does not pick up later updates in the
 * same process.
 */
package exp.xyx.basic.util;

import fake.utils.VEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class SessionId {
    private static String sID;
    private final static String SESSION_FILE_NAME = "SessionId.db";

    public static synchronized String getSessionId() {

        // A missing file returns "not_init" without caching anything, so a later call reads the
        // file once it exists; if reading fails, sID stays null and null is returned.
        if (sID == null) {
            File appdir = VEnvironment.getDataDirectory();
            File sessionFile = new File(appdir, SESSION_FILE_NAME);
            try {
                if (!sessionFile.exists()) {
                    return "not_init";
                }

                sID = readSessionFile(sessionFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sID;
    }

    /**
     * Not synchronized with getSessionId, so a read and a write can overlap.
     */
    public static void updateSessionId() {
        try {
            File appdir = VEnvironment.getDataDirectory();
            File sessionFile = new File(appdir, SESSION_FILE_NAME);
            try {
                writeSessionFile(sessionFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }

    private static String readSessionFile(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        // Reads the whole file into memory, sized by casting its length to int.
        byte[] b = new byte[(int) raf.length()];
        raf.readFully(b);
        raf.close();
        // Both sides use the default charset; a UUID string is plain ASCII, so it reads back
        // unchanged.
        return new String(b);
    }

    private static void writeSessionFile(File file) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        // FileOutputStream truncates the file, so the new UUID fully replaces the previous one.
        String sessionId = UUID.randomUUID().toString();
        fos.write(sessionId.getBytes());
        fos.close();
    }
}

/*
 * Small blocking I/O helpers: closing resources quietly, reading a file channel, stream or file
 * fully into bytes or a UTF-8 string, and writing a stream, string or byte array to a file. The
 * writers return false instead of throwing. They call preWrite from FileManager first and skip the
 * write when it returns false. The readers propagate IOException to the caller.
 */
package com.meta.plugin.loader.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class IO extends FileManager {

    /**
     * Closes each argument in turn, skipping nulls and ignoring any exception, so one failing
     * close does not stop the rest.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    public static String asString(long size, FileChannel fileChannel) throws IOException {
        return asString0(() -> asBytes(size, fileChannel));
    }

    private static String asString0(IBytesGetter getter) throws IOException {
        byte[] bytes = getter.getBytes();
        return bytes == null ? null : new String(bytes, Charset.forName("UTF-8"));
    }

    /**
     * Relies on a single channel read filling all size bytes; a shorter read throws IOException.
     * size is cast to int, so it must fit in an int.
     */
    public static byte[] asBytes(long size, FileChannel fileChannel) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate((int) size);
        if (fileChannel.read(byteBuffer) == size) {
            byteBuffer.flip();
            byte[] data = new byte[(int) size];
            byteBuffer.get(data);
            return data;
        } else {
            throw new IOException("read bytes with error size(this should be never happened)");
        }
    }

    /**
     * Reads until the end of the stream; the stream stays open and remains the caller's to close.
     */
    public static byte[] asBytes(InputStream in) throws IOException {
        ByteArrayOutputStream baos = null;
        try {
            // available() only sets the starting buffer size; the loop keeps reading past it.
            baos = new ByteArrayOutputStream(in.available());
            byte[] buff = new byte[16384];
            int read;
            while ((read = in.read(buff)) != -1) {
                baos.write(buff, 0, read);
            }
            return baos.toByteArray();
        } finally {
            IO.close(baos);
        }
    }

    public static String asString(InputStream is) throws IOException {
        return asString0(() -> asBytes(is));
    }

    /**
     * Decodes the file's full contents as UTF-8 and closes the stream even when reading throws.
     */
    public static String asString(File confFile) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(confFile);
            return asString(fileInputStream);
        } finally {
            IO.close(fileInputStream);
        }
    }

    /**
     * Copies the stream to the file 256 bytes at a time, without closing the input stream. Any
     * failure prints the stack trace and returns false.
     */
    public static boolean write(InputStream is, File file) {
        if (!preWrite(file)) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buff = new byte[256];
            int read;
            while ((read = is.read(buff)) != -1) {
                fos.write(buff, 0, read);
            }
            fos.flush();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            IO.close(fos);
        }
        return true;
    }

    public static boolean write(String text, File file) {
        // Encoded as UTF-8, the same charset asString decodes with.
        return write(text.getBytes(Charset.forName("UTF-8")), file);
    }

    /**
     * Writes the whole array in one call and returns false on any failure, closing the file either
     * way.
     */
    public static boolean write(byte[] data, File file) {
        if (!preWrite(file)) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            IO.close(fos);
        }
        return true;
    }

    /**
     * Lets asString0 apply the same UTF-8 decoding to different byte sources; a null result maps
     * to a null string.
     */
    interface IBytesGetter {
        byte[] getBytes() throws IOException;
    }
}

/*
 * Wraps file reads and writes so that failures are printed or logged rather than thrown, and are
 * reported as false or null, or only printed for serialize. Writers create missing parent
 * directories and then overwrite the target. Line readers collect text lines into an array. The
 * Ser helpers write an object's bytes to a file and load a file's bytes back into a
 * caller-supplied instance. Streams opened here are closed before returning, while the write and
 * readStrings overloads that take an InputStream leave that stream open.
 */
package fake.utils;

import bridge.Helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件读取、存档类。
 */
public class FileIO {

    private static final LOG LOG = new LOG("FileIO");

    /**
     * Only prepares the parent directory. A bare file name has no parent and is written where it is.
     */
    static boolean preWrite(File file) {
        // Returns false only when the parent directory is missing and cannot be created.
        return file.getParentFile() == null || preDir(file.getParentFile());
    }

    private static boolean preRead(File file) {
        if (file == null) {
            LOG.e("preRead file failed with null file");
            return false;
        }
        if (!file.exists()) {
            LOG.e("preRead file failed :", file);
            return false;
        }
        return true;
    }

    /**
     * 目录的准备操作。若目录不存在，则创建目录。
     */
    public static boolean preDir(File dir) {
        if (dir == null) {
            LOG.e("preDir failed with null file");
            return false;
        }
        // mkdirs also creates missing ancestors; an existing path passes even if it is a plain
        // file rather than a directory.
        if (!dir.exists() && !dir.mkdirs()) {
            LOG.e("preDir failed :", dir);
            return false;
        }
        return true;
    }

    /** 写入字符串。 */
    public static boolean write(String str, File file) {
        // Encodes with the platform default charset; a null str throws before any file is touched.
        return write(str.getBytes(), file);
    }

    /** 写入字节数组。 */
    public static boolean write(byte[] bytes, File file) {
        if (!preWrite(file))
            return false;

        FileOutputStream fos = null;
        try {
            // Opens without append, so an existing file is truncated and replaced.
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            Helper.close(fos);
        }
        return true;
    }

    /** 将数据流写入文件。 */
    public static boolean write(InputStream input, File file) {
        if (!preWrite(file))
            return false;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            // Copies in 256-byte chunks until read returns -1; input is left open for the caller
            // to close.
            byte[] buffer = new byte[256];
            int size;
            while ((size = input.read(buffer)) != -1) {
                fos.write(buffer, 0, size);
            }
            fos.flush();

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            Helper.close(fos);
        }
        return true;
    }

    /** 读取文件为字符串列表。 */
    public static String[] readStrings(File file) {
        if (!preRead(file))
            return null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return readStrings(fis);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            Helper.close(fis);
        }
        // Null means a missing file or a read failure, while an empty file gives an empty array.
        return null;
    }

    /** 读取数据流为字符串列表。 */
    public static String[] readStrings(InputStream fis) {
        try {
            // Uses the platform default charset; readLine strips line terminators, and this stream
            // is not closed here.
            BufferedReader stream = new BufferedReader(new InputStreamReader(fis));
            List<String> linesList = new ArrayList<>();
            String tempReadLine = null;
            while ((tempReadLine = stream.readLine()) != null) {
                linesList.add(tempReadLine);
            }

            String ret[] = new String[linesList.size()];
            return linesList.toArray(ret);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 将继承了 {@link Ser} 的类序列化。 */
    public static <T extends Ser> void serialize(String filePath, T t) {
        serialize(new File(filePath), t);
    }

    /** 将继承了 {@link Ser} 的类序列化。 */
    public static <T extends Ser> void serialize(File fileName, T t) {
        try {
            // The result of preWrite is ignored; if the directory is still missing, opening the
            // stream throws and the exception is only printed.
            preWrite(fileName);
            serialize(new FileOutputStream(fileName), t);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** 将继承了 {@link Ser} 的类序列化。 */
    public static <T extends Ser> void serialize(FileOutputStream fos, T t) {
        try {
            // Closes the given stream in finally, so the caller must not reuse it.
            fos.write(t.serialize());
            fos.flush();

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            Helper.close(fos);
        }
    }

    /**
     * 将继承了 {@link Ser} 的类反序列化。
     *
     * @param t 需要传入一个类，来加载序列化的数据。
     * @return 返回反序列化后的 t。
     */
    public static <T extends Ser> T deserialize(String filePath, T t) {
        return deserialize(new File(filePath), t);
    }

    /**
     * 将继承了 {@link Ser} 的类反序列化。
     *
     * @param t 需要传入一个类，来加载序列化的数据。
     * @return 返回反序列化后的 t。
     */
    public static <T extends Ser> T deserialize(File fileName, T t) {
        try {
            // A missing file gives null without printing anything.
            if (!fileName.exists())
                return null;

            return deserialize(new FileInputStream(fileName), t);

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将继承了 {@link Ser} 的类反序列化。
     *
     * @param t 需要传入一个类，来加载序列化的数据。
     * @return 返回反序列化后的 t。
     */
    public static <T extends Ser> T deserialize(FileInputStream fis, T t) {
        ByteBuffer read = null;
        FileChannel fc = null;
        try {
            int fileSize = 0;
            fc = fis.getChannel();
            // The whole file is read into one buffer sized from the channel, with the size cast to
            // int.
            fileSize = (int) fc.size();
            read = ByteBuffer.allocate(fileSize);
            // Once the buffer is full, read returns 0 and the loop ends; -1 at end of stream also
            // ends it.
            while(fc.read(read) > 0){
                // 读满缓冲区
            }

            // Null is returned both when t.deserialize reports false and when reading throws.
            if (t.deserialize(read.array()))
                return t;

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closes both the channel and the stream passed in.
            Helper.close(fc, fis);
        }
        return null;
    }
}

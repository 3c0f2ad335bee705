/*
 * Extracts entries from a zip archive into a directory, or reads one entry as bytes, text or a
 * CRC-and-size string. The two bulk methods first make sure the target directory exists. They open
 * the archive once, walk its entries in archive order and send each chosen name through entryFile,
 * which rejects any path that resolves outside the target. A false result from IO.write becomes an
 * IOException that names the entry, and the archive is closed by try-with-resources either way.
 * The single-entry methods open and close the archive on every call.
 */
package com.meta.plugin.loader.utils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Zip {

    /**
     * Keeps only entries whose name passes cond and writes each one under its own name below dir.
     * The first failed write stops the walk, so entries already written stay on disk.
     */
    public static void unzip(File f, File dir, ICondition<String> cond) throws IOException {
        if(!dir.isDirectory()) {
            if(!dir.mkdirs()) {
                throw new IOException("mkdirs failed: " + dir);
            }
        }

        try(ZipFile zf = new ZipFile(f)) {
            for (Enumeration<? extends ZipEntry> em = zf.entries(); em.hasMoreElements(); ) {
                ZipEntry e = em.nextElement();
                if(cond.is(e.getName())) {
                    if (!IO.write(zf.getInputStream(e), entryFile(dir, e.getName()))) {
                        throw new IOException("unzip failed: " + e.getName());
                    }
                }
            }
        }
    }

    /**
     * Like unzip, but redirect maps each entry name to a new relative path below dir. A null
     * result skips that entry.
     */
    public static void unzipRedirect(File f, File dir, IRedirect redirect) throws IOException {
        if(!dir.isDirectory()) {
            if(!dir.mkdirs()) {
                throw new IOException("mkdirs failed: " + dir);
            }
        }

        try(ZipFile zf = new ZipFile(f)) {
            for (Enumeration<? extends ZipEntry> em = zf.entries(); em.hasMoreElements(); ) {
                ZipEntry e = em.nextElement();
                String name = redirect.pass(e.getName());
                if(name != null) {
                    if (!IO.write(zf.getInputStream(e), entryFile(dir, name))) {
                        throw new IOException("unzip failed: " + e.getName() + " -> " + name);
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and links before the prefix test. For example, with dir /data/x
     * the name "../y" becomes /data/y, which does not start with "/data/x/", so it is rejected.
     * The added separator stops a sibling such as /data/xy from passing as a match for /data/x.
     */
    private static File entryFile(File dir, String name) throws IOException {
        File out = new File(dir, name);
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!out.getCanonicalPath().startsWith(base)) {
            throw new IOException("entry outside target dir: " + name);
        }
        return out;
    }

    /**
     * Writes one named entry straight to the given file. Unlike the bulk methods, it neither
     * creates parent directories nor checks the path.
     */
    public static void unzipFile(File f, File to, String ze) throws IOException {
        try(ZipFile zf = new ZipFile(f)) {
            if (!IO.write(zf.getInputStream(zf.getEntry(ze)), to)) {
                throw new IOException("unzip failed: " + ze);
            }
        }
    }

    public static byte[] readBytes(File f, String target) throws IOException {
        try(ZipFile zf = new ZipFile(f)) {
            return IO.asBytes(zf.getInputStream(zf.getEntry(target)));
        }
    }

    public static String readString(File f, String target) throws IOException {
        try(ZipFile zf = new ZipFile(f)) {
            return IO.asString(zf.getInputStream(zf.getEntry(target)));
        }
    }

    /**
     * Returns the entry's CRC-32 and uncompressed size joined by "|", for example
     * "305419896|2048", so an entry can be compared without reading it.
     */
    public static String getCheck(File f, String target) throws IOException {
        try(ZipFile zf = new ZipFile(f)) {
            ZipEntry entry = zf.getEntry(target);
            return entry.getCrc() + "|" + entry.getSize();
        }
    }




    /**
     * A per-entry filter used by unzip: return true to extract the entry.
     */
    public interface ICondition<T> {
        boolean is(T t);
    }

    public interface IRedirect {
        String pass(String path);
    }
}

/*
 * Computes message digests with the JDK's MessageDigest and renders them as hex text. Each
 * Template constant wraps one algorithm name and routes its getBytes, get, getLower and getUpper
 * overloads to the static HashCalc helpers. Those helpers hash a byte array, a string, a whole
 * file, a stream or a byte range of a file. The hex helper then turns the digest into text, and a
 * failure anywhere yields null instead of an exception. Every Template adds itself to a shared set
 * when it is built, and ANY searches that set by algorithm name.
 */
package com.meta.plugin.loader.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

public class Hash {
    /**
     * Lookup tables indexed by a nibble value from 0 to 15; hex picks one of them by its lower
     * flag.
     */
    private static final char[] hexDigitsUpper = "0123456789ABCDEF".toCharArray();
    private static final char[] hexDigitsLower = "0123456789abcdef".toCharArray();
    private static final boolean DEFAULT_LOWER = true;
    private static final int DEFAULT_BUFF_LENGTH = 16 * 1024;

    /**
     * Writes two characters per byte, high nibble first, so the result is twice the array length,
     * and null input gives null. The mask after the shift strips sign extension: the byte 0xA5 is
     * -91, shifting it gives -6, and -6 & 0xf is 10, which maps to 'a', so 0xA5 becomes "a5".
     */
    public static String hex(byte[] bytes, boolean lower) {
        if (bytes == null) return null;
        try {
            final char[] hexDigits = lower ? hexDigitsLower : hexDigitsUpper;
            final char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                int loc = i * 2;
                chars[loc] = hexDigits[(bytes[i] >> 4) & 0xf];
                chars[loc + 1] = hexDigits[(bytes[i]) & 0xf];
            }
            return new String(chars);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Must stay above the Template constants. Static initializers run top to bottom and each
     * Template constructor adds itself here, so this set has to exist before MD5 and the others
     * are built.
     */
    private static final Set<Template> ALL = new HashSet<>();

    /**
     * Case-insensitive linear search of the registered templates by algorithm name, so
     * ANY("sha-256") finds SHA256; a name with no match gives null.
     */
    public static Template ANY(String template) {
        for (Template t : ALL) {
            if (template.equalsIgnoreCase(t.code)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Binds one algorithm name to the HashCalc helpers. The get overloads give lowercase hex,
     * getLower and getUpper force the case, and getBytes returns the raw digest.
     */
    public static class Template extends HashCalc {
        public final String code;
        /**
         * Hex length of this algorithm's digest, which valid compares against.
         */
        private final int validLength;

        Template(String code) {
            ALL.add(this);
            this.code = code;
            // Found by hashing the string "1" once at construction, so it is 32 for MD5 and 64 for
            // SHA-256.
            this.validLength = this.hash(code, "1", true).length();
        }

        // Accepts hex strings of the right length; mixing upper and lower case letters is rejected.
        public boolean valid(String hash) {
            if (hash == null) return false;
            if (hash.length() != validLength) return false;
            // Letter case seen so far: 0 means none yet, 1 lowercase, 2 uppercase. Digits leave it
            // unchanged, so an all-digit string of the right length passes.
            int r = 0;
            for (int i = 0; i < hash.length(); i++) {
                char c = hash.charAt(i);
                if (c >= '0' && c <= '9') {
                    continue;
                } else if (c >= 'A' && c <= 'F') {
                    if (r == 1) {
                        return false;
                    } else {
                        r = 2;
                    }
                } else if (c >= 'a' && c <= 'f') {
                    if (r == 2) {
                        return false;
                    } else {
                        r = 1;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        /**
         * Raw digest bytes, or null on any failure such as an unknown algorithm or an unreadable
         * input.
         */
        public byte[] getBytes(byte[] bytes) {
            return hashBytes(code, bytes);
        }

        public byte[] getBytes(String str) {
            return hashBytes(code, str);
        }

        public byte[] getBytes(String str, Charset charset) {
            return hashBytes(code, str, charset);
        }

        public byte[] getBytes(File file) {
            return hashBytes(code, file);
        }

        public byte[] getBytes(InputStream inputStream) {
            return hashBytes(code, inputStream);
        }

        public byte[] getBytes(File file, long start, long end) {
            return hashBytes(code, file, start, end);
        }

        /**
         * Same output as getLower, because DEFAULT_LOWER is true.
         */
        public String get(byte[] bytes) {
            return hash(code, bytes, DEFAULT_LOWER);
        }

        public String get(String str) {
            return hash(code, str, DEFAULT_LOWER);
        }

        public String get(String str, Charset charset) {
            return hash(code, str, charset, DEFAULT_LOWER);
        }

        public String get(File file) {
            return hash(code, file, DEFAULT_LOWER);
        }

        public String get(InputStream inputStream) {
            return hash(code, inputStream, DEFAULT_LOWER);
        }

        public String get(File file, long start, long end) {
            return hash(code, file, start, end, DEFAULT_LOWER);
        }


        public String getLower(byte[] bytes) {
            return hash(code, bytes, true);
        }

        public String getLower(String str) {
            return hash(code, str, true);
        }

        public String getLower(String str, Charset charset) {
            return hash(code, str, charset, true);
        }

        public String getLower(File file) {
            return hash(code, file, true);
        }

        public String getLower(InputStream inputStream) {
            return hash(code, inputStream, true);
        }

        public String getLower(File file, long start, long end) {
            return hash(code, file, start, end, true);
        }


        public String getUpper(byte[] bytes) {
            return hash(code, bytes, false);
        }

        public String getUpper(String str) {
            return hash(code, str, false);
        }

        public String getUpper(String str, Charset charset) {
            return hash(code, str, charset, false);
        }

        public String getUpper(File file) {
            return hash(code, file, false);
        }

        public String getUpper(InputStream inputStream) {
            return hash(code, inputStream, false);
        }

        public String getUpper(File file, long start, long end) {
            return hash(code, file, start, end, false);
        }

    }


    /**
     * Each construction both registers the template in ALL and works out its valid hex length.
     */
    public static final Template MD5 = new Template("MD5");
    public static final Template SHA = new Template("SHA");
    public static final Template SHA1 = new Template("SHA1");
    public static final Template SHA256 = new Template("SHA-256");
    public static final Template SHA512 = new Template("SHA-512");

    /**
     * Static helpers shared by Template. Each string-returning hash passes its hashBytes result
     * through hex, so a null digest becomes a null string.
     */
    static class HashCalc {
        static byte[] hashBytes(String algorithm, byte[] bytes) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                return messageDigest.digest(bytes);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        static String hash(String algorithm, byte[] bytes, boolean lower) {
            return hex(hashBytes(algorithm, bytes), lower);
        }

        /**
         * Strings given without an explicit charset are hashed as their UTF-8 bytes.
         */
        static byte[] hashBytes(String algorithm, String str) {
            return hashBytes(algorithm, str, Charset.forName("UTF-8"));
        }

        static String hash(String algorithm, String str, boolean lower) {
            return hex(hashBytes(algorithm, str), lower);
        }

        static byte[] hashBytes(String algorithm, String str, Charset charset) {
            return hashBytes(algorithm, str.getBytes(charset));
        }

        static String hash(String algorithm, String str, Charset charset, boolean lower) {
            return hex(hashBytes(algorithm, str, charset), lower);
        }

        /**
         * Opens the file, hashes it through the stream overload, and closes it in finally whether
         * or not hashing succeeded.
         */
        static byte[] hashBytes(String algorithm, File file) {
            FileInputStream fis = null;
            try {
                return hashBytes(algorithm, fis = new FileInputStream(file));
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                IO.close(fis);
            }
            return null;
        }

        static String hash(String algorithm, File file, boolean lower) {
            return hex(hashBytes(algorithm, file), lower);
        }

        /**
         * Reads to the end of the stream in 16 KB chunks and feeds each chunk to the digest. The
         * stream is left open for the caller to close. Any exception, including an unknown
         * algorithm, returns null without printing a stack trace.
         */
        static byte[] hashBytes(String algorithm, InputStream stream) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance(algorithm);
                byte[] buff = new byte[DEFAULT_BUFF_LENGTH];
                int read;
                while ((read = stream.read(buff)) != -1) {
                    digest.update(buff, 0, read);
                }
                return digest.digest();
            } catch (Exception e) {
            }
            return null;
        }

        static String hash(String algorithm, InputStream stream, boolean lower) {
            return hex(hashBytes(algorithm, stream), lower);
        }

        /**
         * Hashes the bytes from offset start up to but not including end, so start 100 and end 150
         * hash 50 bytes. If the file ends first, only the bytes present are hashed.
         */
        static byte[] hashBytes(String algorithm, File file, long start, long end) {
            RandomAccessFile raf = null;
            long len = end - start;
            try {
                raf = new RandomAccessFile(file, "r");
                raf.seek(start);
                byte[] buff = new byte[DEFAULT_BUFF_LENGTH];
                int read;
                MessageDigest digest;
                digest = MessageDigest.getInstance(algorithm);

                long readLen = 0L;

                while ((read = raf.read(buff)) != -1) {
                    readLen += read;
                    // While the running total stays within len, the whole chunk counts. A total
                    // exactly equal to len keeps reading, and the next read is then trimmed to
                    // zero bytes.
                    if (readLen <= len) {
                        digest.update(buff, 0, read);
                    } else {
                        // The read that pushes the total past len is trimmed to its part inside
                        // the range. With len 10 and a first read of 16384, it keeps 16384 -
                        // (16384 - 10) = 10 bytes. The excess is below read, so the int cast cannot
                        // overflow.
                        digest.update(buff, 0, read - (int) (readLen - len));
                        break;
                    }
                }
                return digest.digest();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                IO.close(raf);
            }
            return null;
        }

        static String hash(String algorithm, File file, long start, long end, boolean lower) {
            return hex(hashBytes(algorithm, file, start, end), lower);
        }
    }
}

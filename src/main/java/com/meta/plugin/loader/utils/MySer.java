/*
 * Binary serialization for subclasses. Fields marked with the Ser annotation are found by
 * reflection, sorted by their serialized name and written in that order after a SHA1 signature of
 * the name list. readFrom checks the signature before it reads the fields in the same order, so
 * writer and reader must declare the same set of names. Each SerField picks a write handler and a
 * read handler from its field type, and fields with no handler go to the subclass's onSpecialWrite
 * and onSpecialRead. The sorted fields and the signature are cached per class in shared maps.
 */
package com.meta.plugin.loader.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MySer {

    /**
     * Same shape as InputStream.read(byte[], int, int), so FileInputStream::read fits. Reads made
     * in this class throw IOException unless the full count asked for comes back.
     */
    public interface MyReader {
        int read(byte[] buffer, int offset, int len) throws IOException;
    }

    public interface MyWriter {
        void write(byte[] buffer, int offset, int len) throws IOException;
    }

    private static void write(MyWriter writer, byte[] bytes, int offset, int len)
            throws IOException {
        writer.write(bytes, offset, len);
    }

    private static void write(MyWriter writer, byte[] bytes) throws IOException {
        writer.write(bytes, 0, bytes.length);
    }

    private static int read(MyReader reader, byte[] bytes, int offset, int len) throws IOException {
        return reader.read(bytes, offset, len);
    }

    private static int read(MyReader reader, byte[] bytes) throws IOException {
        return reader.read(bytes, 0, bytes.length);
    }

    /**
     * Pairs one annotated field with the handlers that encode it. The handlers receive the object
     * being serialized and reach the value through the reflected field.
     */
    public static class SerField {
        private interface WriteHandler {
            void writeTo(MyWriter writer, MySer ser)
                    throws IOException, IllegalAccessException;
        }

        private interface ReadHandler {
            void readFrom(MyReader reader, MySer ser)
                    throws IOException, IllegalAccessException;
        }

        private WriteHandler writeHandler;
        private ReadHandler readHandler;
        public final Ser ser;
        public final Field field;
        public final String name;

        private SerField(Ser ser, Field field) {
            this.ser = ser;
            this.field = field;
            // An empty annotation name falls back to the Java field name. This name sets the sort
            // order and goes into the signature.
            if (ser.name().length() == 0) {
                this.name = field.getName();
            } else {
                this.name = ser.name();
            }
            // Lets the handlers get and set private fields.
            this.field.setAccessible(true);

            Class<?> type = field.getType();
            // Byte, short, int and long, primitive or boxed, are written as 1, 2, 4 or 8 bytes.
            if (type == byte.class || type == Byte.class) {
                writeHandler = (writer, sub) -> simpleWrite(writer, sub, 1);
                readHandler = (reader, sub) -> simpleRead(reader, sub, 1, bytes -> IntBytes.toI8(bytes, 0));
            } else if (type == short.class || type == Short.class) {
                writeHandler = (writer, sub) -> simpleWrite(writer, sub, 2);
                readHandler = (reader, sub) -> simpleRead(reader, sub, 2, bytes -> IntBytes.toI16(bytes, 0));
            } else if (type == int.class || type == Integer.class) {
                writeHandler = (writer, sub) -> simpleWrite(writer, sub, 4);
                readHandler = (reader, sub) -> simpleRead(reader, sub, 4, bytes -> IntBytes.toI32(bytes, 0));
            } else if (type == long.class || type == Long.class) {
                writeHandler = (writer, sub) -> simpleWrite(writer, sub, 8);
                readHandler = (reader, sub) -> simpleRead(reader, sub, 8, bytes -> IntBytes.toI64(bytes, 0));
            } else if (type == String.class) {
                writeHandler = this::stringWrite;
                readHandler = this::stringRead;
            } else if (type == Map.class || type == HashMap.class) {
                // Only maps declared with String keys and Long values get handlers. Any other map
                // leaves both handlers null, so the subclass hooks take over.
                if (ser.key() == String.class && ser.value() == Long.class) {
                    writeHandler = (writer, sub) -> {
                        Object object = field.get(sub);
                        // A null map is written as size 0, so it reads back as an empty HashMap,
                        // not null.
                        if (object == null) {
                            writeSize(writer, 0);
                        } else {
                            writeMapStringLong(writer, (Map<String, Long>) object);
                        }
                    };
                    readHandler = (reader, sub) -> {
                        HashMap<String, Long> map = new HashMap<>();
                        readMapStringLong(reader, map);
                        field.set(sub, map);
                    };
                }
            } else {
                // Other types have no built-in encoding and are left to onSpecialWrite and
                // onSpecialRead.
                writeHandler = null;
                readHandler = null;
            }
        }

        /**
         * Four-byte length prefix used for strings and map sizes; readSize reads it back.
         */
        public void writeSize(MyWriter writer, int size) throws IOException {
            byte[] sizeBytes = new byte[4];
            IntBytes.toB_I32(size, sizeBytes, 0);
            MySer.write(writer, sizeBytes);
        }

        /**
         * Null is written as the empty string, so it reads back as "" and not as null. The layout
         * is the length prefix followed by the UTF-8 bytes, so "ab" takes 4 + 2 bytes.
         */
        public void writeString(MyWriter writer, String value) throws IOException {
            byte[] keyBytes = (value == null ? "" : value).getBytes(Charset.forName("UTF-8"));
            writeSize(writer, keyBytes.length);
            MySer.write(writer, keyBytes);
        }

        /**
         * Writes the low size bytes of value, least significant first: value 0x0102 with size 2
         * gives 0x02 then 0x01. Any higher bytes are dropped.
         */
        public void writeValue(MyWriter writer, long value, int size) throws IOException {
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) ((value >>> (i * 8)) & 0xff);
            }
            MySer.write(writer, bytes);
        }

        /**
         * The layout is the entry count, then for each entry a length-prefixed UTF-8 key and an
         * 8-byte value. A null Long value throws NullPointerException when it is unboxed for
         * writeValue.
         */
        public void writeMapStringLong(MyWriter writer, Map<String, Long> map) throws IOException {
            writeSize(writer, map.size());
            for (Map.Entry<String, Long> entry : map.entrySet()) {
                writeString(writer, entry.getKey());
                writeValue(writer, entry.getValue(), 8);
            }
        }

        private void stringWrite(MyWriter writer, MySer sub) throws IOException, IllegalAccessException {
            writeString(writer, (String) field.get(sub));
        }

        /**
         * A null boxed field throws NullPointerException at longValue, which the try methods
         * report as false.
         */
        private void simpleWrite(MyWriter writer, MySer sub, int length) throws IOException, IllegalAccessException {
            writeValue(writer, ((Number) field.get(sub)).longValue(), length);
        }

        public interface ToTargetType<T> {
            T from(byte[] data);
        }

        /**
         * Throws if fewer than 4 bytes come back.
         */
        public int readSize(MyReader reader) throws IOException {
            byte[] sizeBytes = new byte[4];
            if (MySer.read(reader, sizeBytes) != sizeBytes.length) {
                throw new IOException("read size error: required " + sizeBytes.length);
            }
            return IntBytes.toI32(sizeBytes, 0);
        }

        public String readString(MyReader reader) throws IOException {
            byte[] keyLenBytes = new byte[4];
            if (MySer.read(reader, keyLenBytes) != keyLenBytes.length) {
                throw new IOException("read size error: required " + keyLenBytes.length);
            }
            // The prefix read back gives the number of key bytes to read next.
            byte[] keyBytes = new byte[IntBytes.toI32(keyLenBytes, 0)];
            if (MySer.read(reader, keyBytes) != keyBytes.length) {
                throw new IOException("read size error: required " + keyBytes.length);
            }
            return new String(keyBytes, Charset.forName("UTF-8"));
        }


        public <T> T readValue(MyReader reader, int length, ToTargetType<T> toTargetType) throws IOException {
            byte[] bytes = new byte[length];
            if (MySer.read(reader, bytes) == length) {
                return toTargetType.from(bytes);
            } else {
                throw new IOException("read size error: required " + length);
            }
        }

        /**
         * Clears the map before filling it, so existing entries are replaced, not merged, and a
         * repeated key keeps its last value.
         */
        public void readMapStringLong(MyReader reader, Map<String, Long> map) throws IOException {
            int size = readSize(reader);
            map.clear();
            for (int i = 0; i < size; i++) {
                String key = readString(reader);
                long value = readValue(reader, 8, bytes -> IntBytes.toI64(bytes, 0));
                map.put(key, value);
            }
        }

        private void stringRead(MyReader reader, MySer sub) throws IOException, IllegalAccessException {
            field.set(sub, readString(reader));
        }

        private <T> void simpleRead(MyReader reader, MySer sub, int length, ToTargetType<T> toTargetType)
                throws IOException, IllegalAccessException {
            field.set(sub, readValue(reader, length, toTargetType));
        }
    }

    /**
     * The cache is checked, then checked again under the lock, so the reflection and sort run once
     * per class even when first calls overlap. getDeclaredFields covers only the concrete class,
     * not its superclasses. Sorting by name makes the wire order independent of declaration order:
     * fields named b and a are written a first, then b.
     */
    private SerField[] getSortedFields() {
        Class<?> classType = getClass();
        if (!cachedSortedFields.containsKey(classType)) {
            synchronized (cachedSortedFields) {
                if (!cachedSortedFields.containsKey(classType)) {
                    Field[] fields = classType.getDeclaredFields();
                    List<SerField> serFields = new ArrayList<>(fields.length);
                    for (Field field : fields) {
                        Ser ser = field.getAnnotation(Ser.class);
                        if (ser != null) {
                            serFields.add(new SerField(ser, field));
                        }
                    }
                    Collections.sort(serFields, (o1, o2) -> o1.name.compareTo(o2.name));
                    cachedSortedFields.put(classType, serFields.toArray(new SerField[0]));
                }
            }
        }
        return cachedSortedFields.get(classType);
    }

    private static final Map<Class<?>, SerField[]> cachedSortedFields = new ConcurrentHashMap<>();
    private static final Map<Class<?>, byte[]> cachedSerListHash = new ConcurrentHashMap<>();

    // SHA1 over the sorted field names, written as a signature ahead of the field data.
    private byte[] getSerListHash() {
        Class<?> classType = getClass();
        if (!cachedSerListHash.containsKey(classType)) {
            synchronized (cachedSerListHash) {
                if (!cachedSerListHash.containsKey(classType)) {
                    SerField[] serFields = getSortedFields();
                    // Each name is followed by a colon, as in "a:b:", so renaming, adding or
                    // removing a field changes the 20-byte signature.
                    StringBuilder sb = new StringBuilder(serFields.length * 16);
                    for (SerField serField : serFields) {
                        sb.append(serField.name).append(":");
                    }
                    cachedSerListHash.put(classType, Hash.SHA1.getBytes(sb.toString()));
                }
            }
        }
        return cachedSerListHash.get(classType);
    }

    /**
     * Reads the signature first and throws if it is short or differs from this class's own, before
     * any field is touched. Fields are then read in sorted order, each through its handler or
     * through onSpecialRead.
     */
    public void readFrom(MyReader reader) throws IOException, IllegalAccessException {
        byte[] localSerListHash = getSerListHash();
        byte[] remoteSerListHash = new byte[localSerListHash.length];
        if (read(reader, remoteSerListHash) != localSerListHash.length) {
            throw new IOException("read hash sig error: length error");
        }
        for (int i = 0; i < localSerListHash.length; i++) {
            if (localSerListHash[i] != remoteSerListHash[i]) {
                throw new IOException("read hash sig error: not equals");
            }
        }
        SerField[] serFields = getSortedFields();

        for (SerField serField : serFields) {
            if (serField.readHandler == null) {
                onSpecialRead(reader, serField);
            } else {
                serField.readHandler.readFrom(reader, this);
            }
        }
    }

    /**
     * Any exception or error gives false; fields read before the failure keep their new values.
     */
    public boolean tryReadFrom(MyReader reader) {
        try {
            readFrom(reader);
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    public void readFrom(File file) throws IOException, IllegalAccessException {
        FileInputStream fis = null;
        try {
            // The assignment inside the expression keeps the stream in fis so that finally can
            // close it, while FileInputStream::read serves as the MyReader.
            readFrom((fis = new FileInputStream(file))::read);
        } finally {
            IO.close(fis);
        }
    }

    public boolean tryReadFrom(File file) {
        try {
            readFrom(file);
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Writes the signature, then each field in the same sorted order that readFrom expects.
     */
    public void writeTo(MyWriter writer) throws IOException, IllegalAccessException {
        write(writer, getSerListHash());
        SerField[] serFields = getSortedFields();

        for (SerField serField : serFields) {
            if (serField.writeHandler == null) {
                onSpecialWrite(writer, serField);
            } else {
                serField.writeHandler.writeTo(writer, this);
            }
        }
    }

    public boolean tryWriteTo(MyWriter writer) {
        try {
            writeTo(writer);
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    public void writeTo(File file) throws IOException, IllegalAccessException {
        FileManager.preWrite(file);
        FileOutputStream fos = null;
        try {
            // FileOutputStream::write serves as the MyWriter, and fis-style assignment keeps the
            // stream reachable for closing.
            writeTo((fos = new FileOutputStream(file))::write);
        } finally {
            IO.close(fos);
        }
    }

    public boolean tryWriteTo(File file) {
        try {
            writeTo(file);
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Called for each annotated field without a built-in handler, at its place in sorted order.
     * What it writes must match what onSpecialRead consumes, or every later field is read from the
     * wrong bytes.
     */
    protected abstract void onSpecialWrite(MyWriter writer, SerField field) throws IOException;

    protected abstract void onSpecialRead(MyReader reader, SerField field) throws IOException;
}

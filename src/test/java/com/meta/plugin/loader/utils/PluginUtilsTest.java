/*
 * Checks two loader utilities. MySer subclasses write their @Ser fields to a byte stream and read
 * them back, and a subclass with a different layout refuses those bytes through tryReadFrom.
 * Zip.unzip must throw when an entry's path leaves the target directory, after writing the entries
 * that come before it.
 */
package com.meta.plugin.loader.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class PluginUtilsTest {

    /**
     * Covers int, long, short, a String written under another name and a Map whose key and value
     * types come from the annotation; its special write and read hooks do nothing.
     */
    static class Record extends MySer {
        @Ser int count;
        @Ser long size;
        @Ser short flags;
        @Ser(name = "label") String title;
        @Ser(key = String.class, value = Long.class) Map<String, Long> times;

        @Override
        protected void onSpecialWrite(MyWriter writer, SerField field) {
        }

        @Override
        protected void onSpecialRead(MyReader reader, SerField field) {
        }
    }

    static class Other extends MySer {
        @Ser int other;

        @Override
        protected void onSpecialWrite(MyWriter writer, SerField field) {
        }

        @Override
        protected void onSpecialRead(MyReader reader, SerField field) {
        }
    }

    @Test
    public void mySerWritesAndReadsBackARecord() throws Exception {
        Record record = new Record();
        record.count = -5;
        // 1L << 40 needs more than 32 bits, so it shows that the long is not cut down to an int.
        // 0x0102 has bits set in both bytes of the short.
        record.size = 1L << 40;
        record.flags = 0x0102;
        // The non-ASCII é checks that the string's encoding survives the round trip.
        record.title = "héllo";
        record.times = new HashMap<>();
        record.times.put("a", 9L);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The method reference out::write is the byte sink; readFrom below takes the input
        // stream's read in the same way.
        record.writeTo(out::write);

        Record back = new Record();
        back.readFrom(new ByteArrayInputStream(out.toByteArray())::read);
        assertEquals(-5, back.count);
        assertEquals(1L << 40, back.size);
        assertEquals(0x0102, back.flags);
        assertEquals("héllo", back.title);
        assertEquals(Long.valueOf(9), back.times.get("a"));

        // another record's layout is refused by its signature
        assertFalse(new Other().tryReadFrom(new ByteArrayInputStream(out.toByteArray())::read));
    }

    @Test
    public void zipRefusesAnEntryThatEscapesTheTarget() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File zip = new File(dir, "a.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            // Valid entry first, so that it is extracted before the bad one is reached.
            z.putNextEntry(new ZipEntry("ok/inside.txt"));
            z.write("in".getBytes());
            // "../escaped.txt" resolves to dir/escaped.txt, which is a sibling of target rather
            // than a path inside it.
            z.putNextEntry(new ZipEntry("../escaped.txt"));
            z.write("out".getBytes());
        }
        File target = new File(dir, "target");
        try {
            // The filter accepts every name, so the refusal can only come from the path check.
            Zip.unzip(zip, target, name -> true);
            fail("an entry outside the target was written");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("outside"));
        }
        assertTrue(new File(target, "ok/inside.txt").isFile());
        // The escaping entry must leave nothing behind in the parent directory.
        assertFalse(new File(dir, "escaped.txt").exists());
    }
}

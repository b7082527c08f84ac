/*
 * Decompresses zip-format bytes held in memory, returning the contents of the first entry only.
 */
package com.aliyun.android.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    public static byte[] unzip(byte[] compressed) throws IOException {
        ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
        ZipInputStream zis = new ZipInputStream(bis);
        // A null entry means no entry could be read, and it is rejected rather than returning
        // empty content.
        ZipEntry entry = zis.getNextEntry();
        if (entry == null) {
            throw new IllegalArgumentException("ZipEntry is null, not in zip format");
        }

        int size;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // read returns -1 at the end of the current entry, so any later entries are never copied.
        while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
            bos.write(buffer, 0, size);
        }
        byte[] decompressed = bos.toByteArray();
        bos.close();
        return decompressed;
    }
}

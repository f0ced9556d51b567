package com.fentalix.controler.tools.extend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole stream as UTF-8 text.
 */
public class InputStream2String {

    private final InputStream in;

    public InputStream2String(InputStream in) {
        this.in = in;
    }

    /**
     * Reads to the end; an absent stream gives an empty string.
     */
    public String convert() throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

/*
 * Identity implementation of IRWProtocol: names map to themselves and bytes pass through
 * unchanged, so stored files read back exactly as written.
 */
package com.fentalix.controler.tools.protocol_rw;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores files as they are, under their own names.
 */
public class DefaultProtocol implements IRWProtocol {

    @Override
    public OutputStream encodeStream(OutputStream out) {
        return out;
    }

    @Override
    public BufferedInputStream decodeStream(InputStream in) {
        // The stream is wrapped only because the interface must return a BufferedInputStream.
        return new BufferedInputStream(in);
    }

    @Override
    public String decodeName(String encodeName) {
        return encodeName;
    }

    @Override
    public String encodeName(String decodeName) {
        return decodeName;
    }
}

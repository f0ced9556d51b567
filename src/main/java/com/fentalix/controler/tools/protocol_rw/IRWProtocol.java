package com.fentalix.controler.tools.protocol_rw;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * How RWCell stores a file: the stored name and the stored bytes of each file.
 */
public interface IRWProtocol {

    OutputStream encodeStream(OutputStream out);

    BufferedInputStream decodeStream(InputStream in);

    String decodeName(String encodeName);

    String encodeName(String decodeName);
}

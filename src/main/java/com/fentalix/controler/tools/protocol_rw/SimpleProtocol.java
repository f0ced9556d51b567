/*
 * Scrambles file bytes with an XOR against a one-byte key and leaves file names unchanged. Because
 * XOR undoes itself, the same key encodes on write and decodes on read.
 */
package com.fentalix.controler.tools.protocol_rw;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SimpleProtocol implements IRWProtocol {

	private byte key = -128;

	@Override
	public OutputStream encodeStream(OutputStream out) {
		return new SimpleOutputStream(out);
	}

	@Override
	public BufferedInputStream decodeStream(InputStream in) {
		return new BufferedInputStream(new SimpleInputStream(in));
	}

	@Override
	public String decodeName(String encodeName) {
		return encodeName;
	}

	@Override
	public String encodeName(String decodeName) {
		return decodeName;
	}

	class SimpleOutputStream extends FilterOutputStream {

		public SimpleOutputStream(OutputStream out) {
			super(out);
		}

		@Override
		public void write(int b) throws IOException {
			// FilterOutputStream routes array writes through this method one byte at a time, so
			// every byte is flipped. For example, 0x41 becomes 0xC1, and only the low 8 bits are
			// written.
			super.write(b ^ key);
		}
	} // SimpleOutputStream

	class SimpleInputStream extends FilterInputStream {

		protected SimpleInputStream(InputStream in) {
			super(in);
		}

		@Override
		public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
			int readBytes = super.read(buffer, byteOffset, byteCount);
			// At the end of the stream readBytes is -1, so the loop does nothing and -1 passes
			// through to the caller.
			for (int i = byteOffset; i < byteOffset + readBytes; i++) {
				buffer[i] = (byte) ((int) buffer[i] ^ key);
			}

			return readBytes;
		}
	} // SimpleInputStream
}

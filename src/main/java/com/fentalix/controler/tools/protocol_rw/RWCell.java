/*
 * Reads and writes files under a folder through an IRWProtocol that can rewrite file names and
 * wrap the byte streams, using DefaultProtocol when none is given. A write copies the caller's
 * stream into the encoded file and then closes both streams. A read returns a decoded buffered
 * stream that the caller must close.
 */
package com.fentalix.controler.tools.protocol_rw;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RWCell {
	private IRWProtocol irwProtocol;

	public RWCell() {
		irwProtocol = new DefaultProtocol();
	}

	public RWCell(IRWProtocol irwProtocol) {
		this.irwProtocol = irwProtocol;
	}

	public BufferedInputStream read(String path, String fileName) throws Exception {
		fileName = irwProtocol.decodeName(fileName);
		File file = new File(path, fileName);
		return irwProtocol.decodeStream(new FileInputStream(file));
	}

	public void write(String path, String fileName, InputStream in) throws Exception {
		write(path, fileName, in, false);
	}

	public void write(String path, String fileName, InputStream in, boolean append) throws Exception {
		fileName = irwProtocol.encodeName(fileName);
		File file = new File(path, fileName);
		// Creates any missing parent folders so that the FileOutputStream can open the file.
		file.getParentFile().mkdirs();
		OutputStream out = new BufferedOutputStream(irwProtocol.encodeStream(new FileOutputStream(file, append)));
		try {
			byte[] readBytes = new byte[8 * 1024];
			int len;
			while ((len = in.read(readBytes)) != -1) {
				out.write(readBytes, 0, len);
			}
			out.flush();
		} finally {
			// The nested finally closes the input even if closing the output throws.
			try {
				out.close();
			} finally {
				in.close();
			}
		}
	}
}

/*
 * Decodes images from a file path or a stream into Bitmaps shrunk toward a requested size. Every
 * public overload goes through decodeSampledBitmapFromInputstream, which buffers the stream, reads
 * the bounds, picks a sample size with calculateInSampleSize and then decodes. All methods are
 * static synchronized, so they share one class lock and run one at a time. Errors, including
 * OutOfMemoryError, are printed and the method returns null.
 */
package com.fentalix.controler.tools.extend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	public synchronized static Bitmap getBitmapFromFile(String filepath, int destWidth, int destHeight) {
		InputStream in = null;
		try {
			in = new FileInputStream(filepath);
			return decodeSampledBitmapFromInputstream(in, destWidth, destHeight, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * The stream is closed only in the catch blocks, because a successful decode has already
	 * closed it.
	 */
	public synchronized static Bitmap getBitmapFromFile(String filepath, int destWidth, int destHeight,
			boolean isFullRGB) {
		FileInputStream in = null;
		Bitmap bitmap = null;
		try {
			in = new FileInputStream(filepath);
			bitmap = decodeSampledBitmapFromInputstream(in, destWidth, destHeight, isFullRGB);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * The decoder closes the caller's stream on success, but the stream stays open if reading
	 * throws.
	 */
	public synchronized static Bitmap getBitmapFormStream(InputStream in, int destWidth, int destHeight) {
		try {
			return decodeSampledBitmapFromInputstream(in, destWidth, destHeight, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public synchronized static Bitmap getBitmapFormStream(InputStream in, int destWidth, int destHeight,
			boolean isFullRGB) {
		try {
			return decodeSampledBitmapFromInputstream(in, destWidth, destHeight, isFullRGB);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private synchronized static Bitmap decodeSampledBitmapFromInputstream(InputStream in, int destWidth, int destHeight,
			boolean isFullRGB) throws IOException {
		// The bytes are held in memory because the image is decoded twice, once for bounds and
		// once for pixels, and a plain stream cannot rewind.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int offset;
		while ((offset = in.read(buffer)) != -1) {
			out.write(buffer, 0, offset);
		}
		in.close();

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass returns no pixels but fills outWidth, outHeight and outMimeType for the steps
		// below.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), options);

		// Passing -1 for both sizes skips scaling and keeps the default sample size.
		if (-1 != destWidth || -1 != destHeight) {
			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, destWidth, destHeight);
		}

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// JPEG gets the 16-bit RGB_565 config and PNG keeps its alpha with ARGB_8888, while other
		// types use the default config.
		if (isFullRGB) {
			if ("image/jpeg".equals(options.outMimeType)) {
				options.inPreferredConfig = Bitmap.Config.RGB_565;
			}
			if ("image/png".equals(options.outMimeType)) {
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			}
		}
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), options);
	}

	private static int calculateInSampleSize(BitmapFactory.Options options, int destWidth, int destHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: a 4000x3000 image with a 1000x1000 target is wider than tall, so 3000/1000
		// rounds to 3. An image within both bounds stays at 1.
		if (height > destHeight || width > destWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) destHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) destWidth);
			}
		}

		return inSampleSize;
	}
}

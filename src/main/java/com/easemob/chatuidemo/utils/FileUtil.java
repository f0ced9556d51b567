/*
 * Helpers that resolve names against the external storage root held in SDPATH, open an HTTP stream
 * for a URL, and copy a stream into a file under that root. IS2SD ties them together: it creates
 * the directory, creates the file, copies in 4 KB chunks and closes both streams. SDPATH is static
 * and reassigned by every constructor call, so all instances share the value set last.
 */
package com.easemob.chatuidemo.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * SD卡的SDPATH路径,路径后缀多一个分隔符,如：/mnt/sdcard/
	 */
	private static String SDPATH;

	public FileUtil() {
		// 得到当前外部存储设备的目录
		SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * 在SD卡上创建文件
	 */
	public File createFile(String fileName) {
		File file = new File(SDPATH + fileName);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 在SD卡上创建目录
	 */
	public File createDir(String dirName) {
		File file = new File(SDPATH + dirName + File.separator);
		// mkdir creates only the last path level, and its boolean result is not checked.
		file.mkdir();
		return file;
	}

	/**
	 * 判断文件是否存在
	 */
	public boolean isExist(String filePath, String fileName) {
		// The parts are joined as they are: SDPATH "/mnt/sdcard/", filePath "docs/" and fileName
		// "a.txt" give /mnt/sdcard/docs/a.txt. filePath therefore needs its own trailing
		// separator.
		File file = new File(SDPATH + filePath + fileName);
		return file.exists();
	}

	/**
	 * 将url网络请求得到的流转化为输入流
	 */
	public InputStream getIS(String url) {
		InputStream inputStream = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) ((new URL(url)).openConnection());
			// Any failure, such as a malformed URL or a connection error, is printed and the
			// method returns null.
			inputStream = conn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	/**
	 * 输入流写入SD卡上.注意保存输入流只能保存一次，再次保存必须重新在调用IS2SD(...)方法。
	 */
	public File IS2SD(InputStream inputStream, String path, String fileName) {

		File file = null;
		OutputStream outputStream = null;
		try {
			createDir(path);
			// path + fileName also depends on path ending with a separator to place the file
			// inside the directory made above.
			file = createFile(path + fileName);
			outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[1024 * 4];
			int temp = -1;
			while ((temp = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, temp);
			}
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed copy deletes the partial file and returns null.
			if (file != null) {
				file.delete();
			}
			file = null;
		} finally {
			try {
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return file;
	}
}

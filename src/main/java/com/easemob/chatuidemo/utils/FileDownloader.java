/*
 * Thin wrapper over FileUtil. downloadFile saves a URL's response to external storage unless the
 * target already exists, and download reads a URL's whole response as text.
 */
package com.easemob.chatuidemo.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件下载器。对文件的下载功能进行调用使其能够在客户端实现下载功能
 */
public class FileDownloader {
	// 构造FileUtil工具类对象
	private FileUtil fileUtil = null;

	/**
	 * 构造方法，实例化fileUtils
	 */
	public FileDownloader() {
		fileUtil = new FileUtil();
	}

	/**
	 * 下载到指定的SDPath下面
	 * 
	 * 返回0代表成功
	 * 返回1代表文件已经存在
	 * 返回2代表文件下载或者创建失败
	 */
	public int downloadFile(String filePath, String fileName, String url) {
		// Checked before any network request, so an existing file, even an empty one, is reported
		// as 1 and left untouched.
		if (fileUtil.isExist(filePath, fileName)) {
			return 1;
		}
		File file = fileUtil.IS2SD(fileUtil.getIS(url), filePath, fileName);
		// A zero-length result is reported as failure as well as a null one.
		if (file == null || file.length() == 0)
			return 2;
		return 0;
	}

	/**
	 * 获取文件内容
	 */
	public String download(String url) {
		StringBuffer sb = new StringBuffer();
		String line = null;
		InputStream inputStream = fileUtil.getIS(url);
		if (inputStream == null) {
			return null;
		}
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			while ((line = bufferedReader.readLine()) != null) {
				// Lines are appended without their line breaks, so "a\nb" comes back as "ab".
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				bufferedReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}

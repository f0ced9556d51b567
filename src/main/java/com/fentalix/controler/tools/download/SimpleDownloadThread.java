/*
 * Runs a download on its own thread by opening an HTTP connection and saving the response body to
 * an optional file. The outcome becomes a negative status code, which is reported through the
 * download and run-over listeners. Only unclassified exceptions are retried, after a half-second
 * pause, up to the task's retry limit.
 */
package com.fentalix.controler.tools.download;

import android.content.Context;
import android.os.SystemClock;

import com.android.control.tool.NetworkUtil;

import java.io.File;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

class SimpleDownloadThread extends AbsDownload {
	/**
	 * Counts failed attempts across loop passes, so retries add up over the whole run.
	 */
	private int curRetryTime = 0;

	public SimpleDownloadThread(Context context, DownloadTask task, DownloadListener listener, RunOverListener runOverListener) {
		super(context, task, listener, runOverListener);
	}

	@Override
	public void run() {
		File file = null;
		InputStream inputStream = null;
		Exception ex = null;
		while (true) {
			// -3 survives only if saving finishes without error, and it is the only status that
			// keeps the file.
			int code = -3;
			ex = null;
			try {
				if (NetworkUtil.isCheckEnableWifiProxy(context)) {
					code = -5;
					if (runOverListener != null) {
						runOverListener.onRunOver(this);
					}
					return;
				}
				// A null or blank path leaves file null, so nothing is deleted and the empty-file
				// check is skipped.
				if (downloadPath != null && !"".equals(downloadPath.trim())) {
					synchronized (DownloadFile.class) {
						file = DownloadFile.create(downloadPath);
					}
				}

				HttpURLConnection conn = null;
				conn = getConn();
				if (conn == null) {
					code = -5;
					if (runOverListener != null) {
						runOverListener.onRunOver(this);
					}
					return;
				}
				int responseCode = conn.getResponseCode();
				downloadTask.responseCode = responseCode;
				if (responseCode >= 500) {
					code = -4;
					if (runOverListener != null) {
						runOverListener.onRunOver(this);
					}
					return;
				}
				// 4xx bodies are still read from the error stream and saved, but end as -5, so a
				// 404 reports -5 and its file is deleted.
				if (responseCode >= 400) {
					code = -5;
				}
				InputStream errorStream = null;
				if (responseCode >= 200 && responseCode < 400) {
					errorStream = conn.getInputStream();
				} else {
					errorStream = conn.getErrorStream();
				}

				if (downloadListener != null) {
					downloadListener.onDownloadStart(downloadTask);
				}

				inputStream = save(errorStream, file, true, false);
			} catch (ConnectTimeoutException ex1) {
				ex = ex1;
				code = -10;
				ex1.printStackTrace();
			} catch (ConnectException ex1) {
				ex = ex1;
				code = -11;
				ex1.printStackTrace();
			} catch (UnknownHostException ex1) {
				ex = ex1;
				code = -12;
				ex1.printStackTrace();
			} catch (SocketTimeoutException ex1) {
				ex = ex1;
				code = -9;
				ex1.printStackTrace();
			} catch (InterruptedException ex1) {
				ex = ex1;
				code = -7;
				ex1.printStackTrace();
			} catch (InterruptedIOException ex1) {
				ex = ex1;
				code = -7;
				ex1.printStackTrace();
			} catch (SSLException ex1) {
				ex = ex1;
				code = -8;
				ex1.printStackTrace();
			} catch (Exception ex1) {
				ex = ex1;
				code = -5;
				// Pre-increment: with retryTime 3, the first two failures sleep and retry, and the
				// third reports -5.
				if (++curRetryTime < downloadTask.retryTime) {// 自动重试
					code = -6;
					SystemClock.sleep(500);
					continue;
				}
				ex1.printStackTrace();
			} finally {
				// an empty downloaded file is reported as a failure
				int endStatus = -5;
				if (file == null || file.length() != 0) {
					endStatus = code;
				}
				// Any status other than -3 discards the saved file.
				if (endStatus != -3 && file != null) {
					file.delete();
				}
				runOver(endStatus);
				disconnectConnectionQuietly();
				downloadTask.throwable = ex;
				if (downloadListener != null) {
					downloadListener.onDownloadOver(endStatus, downloadTask, inputStream);
				}
			}
			break;
		}
		// Reached only after the loop breaks, because the early returns notify runOverListener
		// themselves.
		isRunning = false;
		if (runOverListener != null) {
			runOverListener.onRunOver(this);
		}
	}
}

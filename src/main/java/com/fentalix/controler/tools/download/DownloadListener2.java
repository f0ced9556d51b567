package com.fentalix.controler.tools.download;

/**
 * Same callbacks as DownloadListener, so its implementations can be started by DownloadCenter.
 */
public interface DownloadListener2 extends DownloadListener {
}

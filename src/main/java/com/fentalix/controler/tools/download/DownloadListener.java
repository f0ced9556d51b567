package com.fentalix.controler.tools.download;

import java.io.InputStream;

/**
 * Callbacks of one download, called on the download's worker thread. onDownloadOver always comes
 * last, with the end status (-3 success, -4 server error, -5 failure or HTTP 4xx, -7 interrupted,
 * -8 SSL, -9 read timeout, -10 connect timeout, -11 connect failure, -12 unknown host) and the
 * body, or null when the body went to a file or there was none.
 */
public interface DownloadListener {

    void onDownloadStart(DownloadTask task);

    /**
     * Progress of a download into a file, in percent of the announced length.
     */
    void onDownloadRefresh(DownloadTask task, int size);

    void onDownloadPause(DownloadTask task);

    void onDownloadOver(int type, DownloadTask task, InputStream is);
}

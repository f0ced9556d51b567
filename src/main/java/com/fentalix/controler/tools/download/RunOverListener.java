package com.fentalix.controler.tools.download;

/**
 * Told when a download has finished, so its owner can forget it.
 */
interface RunOverListener {

    void onRunOver(AbsDownload download);
}

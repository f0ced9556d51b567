// Stand-in for android-pdf-viewer's OnErrorListener (com.github.barteksc.pdfviewer; the
// original is not served and the served fork needs native pdfium).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told when a document cannot be opened.
 */
public interface OnErrorListener {

    void onError(Throwable t);
}

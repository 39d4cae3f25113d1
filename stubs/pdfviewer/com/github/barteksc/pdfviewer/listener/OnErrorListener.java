// Stand-in for AndroidPdfViewer's OnErrorListener (com.github.barteksc.pdfviewer.listener), which needs native Pdfium.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}

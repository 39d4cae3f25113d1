// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), which renders through native Pdfium.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads a PDF from a stream or bytes without rendering it: load() reads the document, refuses what
 * is not a PDF, counts its page objects, and tells the listeners on the main looper. It draws a
 * plain placeholder page.
 */
public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream, null);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(null, bytes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount == 0) {
            return;
        }
        // Only a placeholder page with the page count is drawn; no page content is rendered,
        // unlike the real view, which draws pages through Pdfium.
        int margin = getWidth() / 10;
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, mPaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        canvas.drawText("Page 1 of " + mPageCount, 2 * margin, 2 * margin, mPaint);
    }

    /** The number of page objects ("/Type /Page") of a PDF document; an error for anything else. */
    static int countPages(byte[] document) throws IOException {
        String text = new String(document, StandardCharsets.ISO_8859_1);
        if (!text.substring(0, Math.min(text.length(), 1024)).contains("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        int pages = 0;
        Matcher matcher = PAGE.matcher(text);
        // Pages are counted by matching "/Type /Page" in the raw bytes rather than by Pdfium, so a
        // page whose object sits in a compressed object stream is not counted here.
        while (matcher.find()) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("The PDF document has no page.");
        }
        return pages;
    }

    public class Configurator {
        private final InputStream mStream;
        private final byte[] mBytes;
        private OnErrorListener mOnError;
        private OnLoadCompleteListener mOnLoad;

        private Configurator(InputStream stream, byte[] bytes) {
            mStream = stream;
            mBytes = bytes;
        }

        public Configurator onError(OnErrorListener onError) {
            mOnError = onError;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            mOnLoad = onLoad;
            return this;
        }

        public void load() {
            Runnable report;
            try {
                // The document is read and counted on the caller's thread, where the real view
                // decodes in the background; only the report is posted.
                final int pages = countPages(mBytes != null ? mBytes : readAll(mStream));
                report = new Runnable() {
                    @Override
                    public void run() {
                        mPageCount = pages;
                        invalidate();
                        if (mOnLoad != null) {
                            mOnLoad.loadComplete(pages);
                        }
                    }
                };
            } catch (final IOException e) {
                report = new Runnable() {
                    @Override
                    public void run() {
                        mPageCount = 0;
                        invalidate();
                        if (mOnError != null) {
                            mOnError.onError(e);
                        }
                    }
                };
            }
            new Handler(Looper.getMainLooper()).post(report);
        }

        private byte[] readAll(InputStream stream) throws IOException {
            if (stream == null) {
                throw new IOException("No document to load.");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

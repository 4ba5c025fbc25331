/*
 * Streams a file as an OkHttp request body, reading at most 2048 bytes at a time straight into the
 * sink's buffer. It flushes after each read and reports the running byte total and the file length
 * to an optional listener. The media type is parsed from the content-type string given at
 * construction.
 */
package com.dralania.core.network;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Custom RequestBody for OkHttp that wraps the File that will be uploaded and allows the
 * listener to get notified every N bytes that are uploaded.
 */
public class CountingRequestBody extends RequestBody {

    /**
     * Each read moves at most this many bytes and triggers one callback, so a 5000-byte file needs
     * at least three reads and three callbacks, the last with total 5000.
     */
    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final String contentType;
    private final Listener listener;

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    public CountingRequestBody(File file, String contentType, Listener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;
            // A read returns -1 at end of file, which ends the loop; total is the cumulative count
            // passed to the listener.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                if (listener != null) {
                    listener.onRequestProgress(total, contentLength());
                }
            }
        } finally {
            // Closes the file even if reading or the listener throws; source is still null if
            // opening failed.
            Util.closeQuietly(source);
        }
    }
}

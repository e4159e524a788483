// Stand-in for an obfuscated upload-progress library (com.e.a.a_2): a RequestBody that wraps another
// and reports the bytes to its listener (com.e.a.a.a_2) as they are written out.
package com.e.a;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class a_2 extends RequestBody {
    private final RequestBody delegate;
    private final com.e.a.a.a_2 listener;

    public a_2(RequestBody delegate, com.e.a.a.a_2 listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                listener.a(written, total, written == total);
            }
        });
        delegate.writeTo(countingSink);
        countingSink.flush();
    }
}

// Stand-in for an obfuscated upload-progress library (package com.e.a.a): the listener of a
// progress-reporting request body (com.e.a.ProgressRequestBody), told the bytes written so far.
package com.e.a.a;

public interface ProgressListener {
    void onProgress(long bytesWritten, long totalSize, boolean done);
}

// Stand-in for an obfuscated upload-progress library (com.e.a.a.a_2): the listener of a
// progress-reporting request body (com.e.a.a_2), told the bytes written so far.
package com.e.a.a;

public interface a_2 {
    void a(long bytesWritten, long totalSize, boolean done);
}

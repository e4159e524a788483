// Small working replacement of TakePhoto (com.jph.takephoto), written from its caller
// BaseImagePickerActivity: only the members that caller uses.
package com.jph.takephoto.compress;

import java.io.Serializable;

/**
 * Serializable so that TakePhotoImpl can keep it across a recreated activity.
 */
public class CompressConfig implements Serializable {
    private boolean enableQualityCompress;
    private int maxSize;

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    /**
     * Largest size of the compressed file, in bytes.
     */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}

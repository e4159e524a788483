// Small working replacement of TakePhoto (com.jph.takephoto), written from its caller
// BaseImagePickerActivity: only the members that caller uses.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Serializable so that TakePhotoImpl can keep it across a recreated activity.
 */
public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;
    /**
     * Kept as given: TakePhotoImpl always crops by itself.
     */
    private boolean withOwnCrop;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}

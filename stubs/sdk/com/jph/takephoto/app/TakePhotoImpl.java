// Small working replacement of TakePhoto (com.jph.takephoto), written from its caller
// BaseImagePickerActivity: only the members that caller uses.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Starts the device's camera or gallery, then writes the picked image to the given file Uri,
 * centre-cropped to the crop's aspect, and a JPEG copy of at most the compress limit next to it.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_CAPTURE = 1001;
    private static final int PICK_FROM_GALLERY = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Restores the pending pick, for an activity recreated while the camera or gallery was open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
    }

    /**
     * The compression runs at once on the result, so no progress dialog is shown.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /**
     * The camera app writes the file through a content Uri of the FileProvider
     * "<package>.takephoto.fileprovider" (declared in the manifest over the cache dir): Android refuses
     * a file Uri here.
     */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Uri captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".takephoto.fileprovider",
                new File(outPutUri.getPath()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        activity.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    /**
     * Results of other requests are ignored; a result other than RESULT_OK is a cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File original = new File(outPutUri.getPath());
        TImage image = new TImage(original.getPath());
        try {
            Bitmap bitmap;
            if (requestCode == PICK_FROM_GALLERY) {
                Uri source = data == null ? null : data.getData();
                if (source == null) {
                    throw new FileNotFoundException("No image was picked");
                }
                InputStream in = activity.getContentResolver().openInputStream(source);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(original.getPath());
            }
            if (bitmap == null) {
                throw new IOException("The picked file is not an image");
            }
            // The stub crops to the centre at once. TakePhoto instead opens a crop screen, the
            // system's or its own, where the user chooses the area.
            bitmap = crop(bitmap);
            write(bitmap, 100, original);
            // Only the quality switch is read here, so this stub never scales the image down.
            // TakePhoto's CompressConfig can also reduce the pixel size.
            if (compressConfig != null && compressConfig.isEnableQualityCompress()) {
                image.setCompressPath(compress(bitmap, original).getPath());
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    /**
     * The largest centred part of the bitmap with the crop's aspect; with no crop, the bitmap.
     */
    private Bitmap crop(Bitmap bitmap) {
        if (cropOptions == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * cropOptions.getAspectY() > (long) height * cropOptions.getAspectX()) {
            cropWidth = (int) ((long) height * cropOptions.getAspectX() / cropOptions.getAspectY());
        } else {
            cropHeight = (int) ((long) width * cropOptions.getAspectY() / cropOptions.getAspectX());
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * Lowers the JPEG quality in steps of 5 until the file is at most maxSize bytes (or the quality is 5).
     */
    private File compress(Bitmap bitmap, File original) throws IOException {
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > compressConfig.getMaxSize() && quality > 5) {
            quality -= 5;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File compressed = new File(original.getParentFile(), "compressed_" + original.getName());
        FileOutputStream file = new FileOutputStream(compressed);
        try {
            out.writeTo(file);
        } finally {
            file.close();
        }
        return compressed;
    }

    private static void write(Bitmap bitmap, int quality, File target) throws IOException {
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}

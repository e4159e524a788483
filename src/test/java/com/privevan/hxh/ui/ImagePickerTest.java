/*
 * Runs the shared image-picking flow of BaseImagePickerActivity from start to end through a small
 * subclass: open the source sheet, pick from the gallery, and see the cropped and compressed image
 * uploaded or refused. The picker's gallery intent is answered with a generated photo file, and
 * the upload goes to the test backend. A third test covers the storage permission request and a
 * cancelled pick.
 */
package com.privevan.hxh.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevan.hxh.TestSupport;
import com.privevan.hxh.app.R;
import com.privevan.hxh.ui.activity.base.BaseImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** No screen of the app extends the base class: a test-only one. */
    public static class Picker extends BaseImagePickerActivity {
        /**
         * Set by imageUploaded; it stays null until an upload succeeds, which lets tests wait on
         * it or check that no upload happened.
         */
        String uploaded;
        /**
         * Becomes true only after the base class's own takeCancel has run.
         */
        boolean cancelled;

        /**
         * generateImageSourcePop only builds the dialog; showing it here lets the tests click its
         * actions.
         */
        Dialog showSourceSheet() {
            Dialog sheet = generateImageSourcePop();
            sheet.show();
            return sheet;
        }

        @Override
        public void imageUploaded(String imgUrl) {
            uploaded = imgUrl;
        }

        @Override
        public void takeCancel() {
            super.takeCancel();
            cancelled = true;
        }
    }

    private Picker picker;

    /** Granting first also points the services at the backend before the picker creates them. */
    @Before
    public void setUp() {
        TestSupport.grantPermissions();
        picker = Robolectric.buildActivity(Picker.class).setup().get();
    }

    /** Shows the source sheet and chooses its second action, the gallery. */
    private Dialog chooseGallery() {
        Dialog sheet = picker.showSourceSheet();
        ViewGroup actions = sheet.findViewById(R.id.v_action_content);
        // The sheet is expected to offer exactly two sources, with the gallery as the second.
        assertEquals(2, actions.getChildCount());
        actions.getChildAt(1).performClick();
        return sheet;
    }

    private void answerPick(int resultCode, Intent data) {
        // Takes the pending start-for-result, so a second call sees the next one; it must be the
        // gallery ACTION_PICK on external images.
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Sends the answer back with the pick's own intent, which lets the activity match it to
        // its request code.
        shadowOf(picker).receiveResult(pick.intent, resultCode, data);
    }

    /** A 1500x1000 noise photo in the gallery: over 1.5 MB as JPEG, so the compress limit matters. */
    private Intent galleryPhoto() throws Exception {
        int[] pixels = new int[1500 * 1000];
        // A fixed seed gives the same photo on every run, so the size checks are repeatable.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Setting the top byte makes every pixel fully opaque; random colour noise compresses
            // badly, which keeps the JPEG large.
            pixels[i] = random.nextInt() | 0xFF000000;
        }
        File photo = new File(picker.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 100 keeps the source file big, so the picker's own compression has to reduce
            // it.
            Bitmap.createBitmap(pixels, 1500, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(photo));
    }

    @Test
    public void galleryPhotoIsCroppedCompressedAndUploaded() throws Exception {
        Dialog sheet = chooseGallery();
        // Choosing an action also dismisses the sheet.
        assertFalse(sheet.isShowing());
        answerPick(Activity.RESULT_OK, galleryPhoto());
        TestSupport.idleUntil(() -> picker.uploaded != null);

        // The uploaded URL must point into the backend's files path; the message shows the actual
        // URL when it does not.
        assertTrue(picker.uploaded, picker.uploaded.startsWith(TestSupport.BACKEND.url() + "files/"));
        byte[] stored;
        try (InputStream in = new URL(picker.uploaded).openStream()) {
            stored = in.readAllBytes();
        }
        // The stored file must be no more than 512 KB, while the source file is well over that.
        assertTrue(stored.length + " bytes", stored.length <= 512 * 1024);
        Bitmap image = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The 1500x1000 source comes back as a 1000x1000 square, cropped to its shorter side.
        assertEquals(1000, image.getWidth());
        assertEquals(1000, image.getHeight());
    }

    @Test
    public void refusedUploadToastsServerMessage() throws Exception {
        // The backend turns down uploads with a message; finally restores it so that a failure
        // cannot leak into other tests.
        TestSupport.BACKEND.refuseUploads(true);
        try {
            chooseGallery();
            answerPick(Activity.RESULT_OK, galleryPhoto());
            TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            TestSupport.BACKEND.refuseUploads(false);
        }
        // The toast is a custom view, so its text is read from the message TextView rather than
        // from the toast itself.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("上传被拒绝", message.getText().toString());
        assertNull(picker.uploaded);
        // The latest dialog, the loading indicator during the upload, must be closed after the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Without the storage permission the pick waits for it, goes on once granted, and a cancel reaches takeCancel. */
    @Test
    public void pickWaitsForPermissionAndCancelCallsTakeCancel() {
        // Denying storage makes the gallery choice request the permission first.
        shadowOf(picker.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseGallery();
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        // peek does not consume, and whatever was started first is not the gallery pick, so the
        // pick has not happened yet.
        assertNotEquals(Intent.ACTION_PICK, shadowOf(picker).peekNextStartedActivityForResult().intent.getAction());
        TestSupport.grantPermissions();
        // A new int array is all zeros, which equals PERMISSION_GRANTED for every requested
        // permission.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        answerPick(Activity.RESULT_CANCELED, null);

        assertTrue(picker.cancelled);
        assertNull(picker.uploaded);
    }
}

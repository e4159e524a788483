// Small working replacement of TakePhoto (com.jph.takephoto), written from its caller
// BaseImagePickerActivity: only the members that caller uses.
package com.jph.takephoto.app;

import android.app.Activity;

/**
 * Only its class name is used (as a log tag).
 */
public class TakePhotoActivity extends Activity {
}

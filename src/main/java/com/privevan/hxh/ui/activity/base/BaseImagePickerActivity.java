/*
 * Base for screens that let the user take or pick a photo, crop it square, compress it and upload
 * it, handing the uploaded path to the subclass through imageUploaded. generateImageSourcePop
 * builds the bottom sheet that starts capture or gallery picking; TakePhoto reports back through
 * takeSuccess, takeFail or takeCancel, and takeSuccess starts the upload. Lifecycle, result and
 * permission callbacks are forwarded to the TakePhoto instance, whose calls are checked for
 * permissions through invoke. The upload's loading indicator is closed here only on failure, so
 * imageUploaded is called with it still showing.
 */
package com.privevan.hxh.ui.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.orhanobut.logger.Logger;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.privevan.hxh.app.R;
import com.privevan.hxh.entity.vo.UploadResultVO;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.service.define.ICommonService;
import com.privevan.hxh.service.define.impl.CommonServiceImpl;
import com.privevan.hxh.toast.ToastHelper;
import com.privevan.hxh.ui.core.BaseActivity;
import com.privevan.hxh.view.actionsheet.ActionSheet;

import java.io.File;

public abstract class BaseImagePickerActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = TakePhotoActivity.class.getName();
    private TakePhoto takePhoto;
    /**
     * Kept when a permission check answers WAIT, so onRequestPermissionsResult can finish the
     * TakePhoto call that was waiting.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 这里用来获取TakePhoto实例，当然，也可以作为单独的方法供外部调用
        getTakePhoto().onCreate(savedInstanceState);
        // TakePhoto is created and given the saved bundle before the superclass onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its own state so it survives activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding TakePhoto never sees camera, gallery or crop results and none of
        // the take callbacks fire.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam stored by invoke to finish the call that was waiting for
        // permission.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the proxy before each TakePhoto method, checking the permissions that method
        // needs.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped in a proxy that routes each call through invoke on this
            // activity.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /******************************** 获取图片 **********************************/
    ICommonService commonService = new CommonServiceImpl();
    private final ResultCallback<UploadResultVO> uploadSuccess = new ResultCallback<UploadResultVO>() {
        @Override
        public void onResult(UploadResultVO uploadResultVO) {
            Logger.d("");
            imageUploaded(uploadResultVO.imgPath);
        }
    };

    private final ErrorCallback uploadFailure = new ErrorCallback() {
        @Override
        public void onError(int code, String msg, boolean isLocal) {
            Logger.d("" + code + ", msg = " + msg + ", isLocal = " + isLocal);
            closeLoading();
            ToastHelper.createToastView(msg);
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file is uploaded when compression produced one, otherwise the original
        // image.
        File upload = new File(result.getImage().isCompressed() ? result.getImage().getCompressPath() : result.getImage().getOriginalPath());
        showLoading();
        commonService.uploadFile(upload, uploadSuccess, uploadFailure);
        // Logs the compressed path even when the original was uploaded.
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
        ToastHelper.createToastView("" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    public abstract void imageUploaded(String imgUrl);

    protected Dialog generateImageSourcePop() {
        Dialog dialog = new Dialog(this, com.privevan.hxh.im.R.style.dialog);
        // 获取图片路径
        File file = new File(getCacheDir(), System.currentTimeMillis() + "image.jpg");
        // One timestamped file in the cache dir per dialog, so both options write to the same URI
        // and each new dialog gets a fresh name.
        Uri imageUri = Uri.fromFile(file);
        // 设置裁剪超作
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        // 设置压缩
        CompressConfig compressConfig = new CompressConfig.Builder().enableQualityCompress(true).setMaxSize(512 * 1024).create();
        // 创建Dialog
        View view = LayoutInflater.from(this).inflate(R.layout.pop_action_sheet, null, false);
        ActionSheet pop = view.findViewById(R.id.as_pop);
        // The two labels map to positions 0 and 1 in the click listener below.
        pop.setAction("", "");
        pop.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                // The sheet closes before the camera or gallery opens, and a click at any other
                // position does nothing.
                dialog.dismiss();
                if (position == 0) {
                    // Compression with a max size of 512 * 1024 = 524288 is enabled before each
                    // pick, and cropping is 1:1 with TakePhoto's own cropper.
                    getTakePhoto().onEnableCompress(compressConfig, true);
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                } else if (position == 1) {
                    getTakePhoto().onEnableCompress(compressConfig, true);
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge.
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.pop_bottom_in_out);
        return dialog;
    }
}

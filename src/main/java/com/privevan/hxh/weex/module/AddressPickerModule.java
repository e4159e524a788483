/*
 * Shows a bottom dialog with an address picker for Weex JS and returns the chosen province, city
 * and district to the callback. Address data comes from the JSON argument, else from the cached
 * address file, else from the picker's built-in data. mDialog acts as the guard: while it is set,
 * pick returns at once, and the dialog's dismiss listener clears it. The dialog is built 100 ms
 * after the soft keyboard is hidden.
 */
package com.privevan.hxh.weex.module;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.address.AddressFile;
import com.privevan.hxh.app.R;
import com.privevan.hxh.weex.BaseWeexMoudle;
import com.privevan.hxh.weex.entity.WXJSCallbackEntity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.ywp.addresspickerlib.AddressPickerView;
import com.ywp.addresspickerlib.AddressData;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 地区选择器
 */

public class AddressPickerModule extends BaseWeexMoudle {

    /**
     * Set when the delayed runnable builds the dialog and reset to null on dismiss. A non-null
     * value makes pick do nothing.
     */
    private Dialog mDialog;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the module.
     */
    private Handler mHandle = new Handler();

    @JSMethod(uiThread = true)
    public synchronized void pick(final String addressJson, final JSCallback callback) {
        if (mDialog != null) {
            return;
        }
        KeyboardUtils.hideSoftInput(mWXSDKInstance.getRootView());
        // All dialog work runs in this runnable, after the keyboard hide request and a 100 ms
        // delay.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                String finalAddressJson = addressJson;
                // A null, empty or whitespace-only argument falls back to the file. If the file is
                // absent the string stays empty and the picker uses its defaults.
                if (StringUtils.isTrimEmpty(finalAddressJson)) {
                    if (AddressFile.addressFile.exists()) {
                        finalAddressJson = FileIOUtils.readFile2String(AddressFile.addressFile);
                    }
                }
                AddressData address = null;
                if (!StringUtils.isTrimEmpty(finalAddressJson)) {
                    // A parse failure is only logged. address stays null, so initData() without
                    // arguments is used below.
                    try {
                        address = JSON.parseObject(finalAddressJson, AddressData.class);
                    } catch (Exception e) {
                        Logger.e(e, e.getMessage());
                    }
                }
                View view = LayoutInflater.from(mWXSDKInstance.getContext()).inflate(R.layout.pop_address_picker, null, false);
                mDialog = new Dialog(mWXSDKInstance.getContext(), com.privevan.hxh.im.R.style.dialog);
                final AddressPickerView apvAddress = view.findViewById(R.id.apvAddress);
                if (address != null)
                    apvAddress.initData(address);
                else
                    apvAddress.initData();
                apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String address, AddressData.Area province, AddressData.Area city, AddressData.Area district) {
                        // Dismissing here fires the dismiss listener, which clears mDialog so a
                        // later pick can open again.
                        mDialog.dismiss();
                        Map<String, Object> provinceMap = new HashMap<>();
                        provinceMap.put("id", province.getId());
                        provinceMap.put("name", province.getName());
                        Map<String, Object> cityMap = new HashMap<>();
                        cityMap.put("id", city.getId());
                        cityMap.put("name", city.getName());
                        Map<String, Object> districtMap = new HashMap<>();
                        districtMap.put("id", district.getId());
                        districtMap.put("name", district.getName());
                        // The result is shaped as {province: {id, name}, city: {id, name},
                        // district: {id, name}} and wrapped by WXJSCallbackEntity.success before
                        // being sent.
                        Map<String, Object> area = new HashMap<>();
                        area.put("province", provinceMap);
                        area.put("city", cityMap);
                        area.put("district", districtMap);
                        callback.invoke(WXJSCallbackEntity.success(area).getResult());
                    }
                });
                mDialog.setContentView(view);
                // Back or an outside touch also dismisses the dialog. In that case no area is
                // sent, because only onSureClick invokes the callback.
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mDialog = null;
                    }
                });
                Window window = mDialog.getWindow();
                // Full width and content height, pinned to the bottom with the slide animation
                // style.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.pop_bottom_in_out);
                mDialog.show();
            }
        }, 100);
    }
}

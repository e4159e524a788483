/*
 * Handles XG push callbacks. A successful registration stores the device token in DataStore under
 * "xg_push_client_id", and every pass-through message's content is forwarded as raw text to
 * PushMessageDispatcher.
 */
package com.privevan.hxh.push;

import android.content.Context;

import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.push.handler.PushMessageDispatcher;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * XG push receiver: keeps the registration token for binding at login and hands pass-through messages to PushMessageDispatcher.
 */
public class XGPushReceiver extends XGPushBaseReceiver {

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
        // On failure nothing is written, so a token stored earlier stays in place.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            DataStore.getInstance().putString("xg_push_client_id", result.getToken());
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The content string is passed on unparsed, and null content is passed as well.
        PushMessageDispatcher.handleMessage(message.getContent());
    }
}

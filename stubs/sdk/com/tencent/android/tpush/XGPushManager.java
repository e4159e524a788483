// Stand-in for XG push's XGPushManager (com.tencent.android.tpush): registration issues the device
// token and broadcasts the result to the app's receiver; deliverTextMessage does what the push server
// does for a pass-through message (for tests).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushManager {

    public static void registerPush(Context context) {
        // Always succeeds at once here; real registration contacts the push service and can fail.
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(context.getPackageName())
                .putExtra("errorCode", XGPushBaseReceiver.SUCCESS)
                .putExtra("token", XGPushConfig.issueToken()));
    }

    public static void deliverTextMessage(Context context, String content) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra("content", content));
    }
}

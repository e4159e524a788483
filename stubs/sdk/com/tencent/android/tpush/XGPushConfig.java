// Stand-in for XG push's XGPushConfig (com.tencent.android.tpush): keeps the vendor channel and debug
// settings it is given, and the device token that XGPushManager.registerPush issues.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushConfig {
    private static String miPushAppId;
    private static String miPushAppKey;
    private static boolean huaweiDebug;
    private static String mzPushAppId;
    private static String mzPushAppKey;
    private static boolean otherPush;
    private static boolean debug;
    private static String token;

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void setHuaweiDebug(boolean enable) {
        huaweiDebug = enable;
    }

    public static void setMzPushAppId(Context context, String appId) {
        mzPushAppId = appId;
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        mzPushAppKey = appKey;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    /** This device's token: null until the first registerPush, then the same one. */
    public static String getToken(Context context) {
        return token;
    }

    static String issueToken() {
        if (token == null) {
            // The token lives only in this static field, so a new process gets a new one; the real
            // SDK keeps its token across launches.
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}

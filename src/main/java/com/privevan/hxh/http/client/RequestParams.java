/*
 * Builds request parameters. Non-null raw values are turned into strings and the logged-in user's
 * token is added, and all of this is signed. The keys are kept sorted, joined as key=value with
 * '&', hashed with MD5 and added as an uppercase hex "sign". A separate map describes the device.
 */
package com.privevan.hxh.http.client;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.entity.UserEntity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okio.ByteString;

/**
 * 请求参数：字段转为字符串，带上已登录用户的 token，并按键排序签名
 */
public class RequestParams {

    public static Map<String, String> buildSignedParams(Map<String, Object> rawParams) {
        // A TreeMap keeps the keys sorted, so the signed text does not depend on the order of the
        // caller's map.
        Map<String, String> params = new TreeMap<>();
        if (rawParams != null) {
            for (Map.Entry<String, Object> entry : rawParams.entrySet()) {
                // Null values are dropped and so are not signed. Everything else goes in as
                // String.valueOf, for example 7 becomes "7".
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        UserEntity user = DataStore.getInstance().getObject("userInfo", UserEntity.class);
        if (user != null && !StringUtils.isTrimEmpty(user.token)) {
            // The stored user's token replaces any "token" the caller passed, and it is part of
            // the signed text.
            params.put("token", user.token);
        }
        StringBuilder signSource = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // For example, raw {b=2, a=1} with no stored user gives the text "a=1&b=2", and sign
            // is the uppercase hex MD5 of those bytes. "sign" itself is added afterwards, so it is
            // never part of the text.
            if (signSource.length() > 0) {
                signSource.append('&');
            }
            signSource.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // MD5 of UTF-8, also for an empty source (utilcode gives "" for it)
        params.put("sign", ByteString.encodeUtf8(signSource.toString()).md5().hex().toUpperCase(Locale.ROOT));
        return params;
    }

    /**
     * Returns a map of brand, model, OS release and app version name, to be sent as a single
     * value.
     */
    public static Object buildDeviceInfo() {
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("brand", Build.BRAND);
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("osVersion", Build.VERSION.RELEASE);
        deviceInfo.put("appVersion", AppUtils.getAppVersionName());
        return deviceInfo;
    }
}

/*
 * Keeps key-value data in the "data_store" SharedPreferences file. Strings are stored as they are,
 * objects as fastjson text under the same key space, and a single shared instance serves every
 * caller.
 */
package com.privevan.hxh.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;

/**
 * 本地数据存储：字符串原样保存，对象以 JSON 保存（SharedPreferences）
 */
public class DataStore {

    private static final DataStore INSTANCE = new DataStore();

    public static DataStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // The preferences are fetched on every call through Utils.getApp(), so Utils.init must
        // have run first.
        return Utils.getApp().getSharedPreferences("data_store", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key);
        // A missing key gives null rather than an exception. A stored value that is not valid JSON
        // for clazz fails inside fastjson.
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    public void putObject(String key, Object value) {
        putString(key, JSON.toJSONString(value));
    }

    public void removeObject(String key) {
        // Removes the key whether it holds a plain string or an object.
        preferences().edit().remove(key).apply();
    }
}

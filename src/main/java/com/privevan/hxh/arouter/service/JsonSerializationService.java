/*
 * Adapts fastjson to ARouter's SerializationService, which ARouter looks up by interface name.
 * init has nothing to prepare.
 */
package com.privevan.hxh.arouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncodeUtils;

import java.lang.reflect.Type;

/**
 * 路由参数的对象序列化（fastjson）；页面参数以 Base64 编码的 JSON 传递
 */
public class JsonSerializationService implements SerializationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        // Plain JSON in and out. Parse errors come from fastjson unchanged.
        return JSON.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Unlike json2Object, the input here is Base64 text. It is decoded to bytes and turned
        // into a String with the platform default charset before parsing. A null input returns
        // null.
        return input == null ? null : JSON.parseObject(new String(EncodeUtils.base64Decode(input)), clazz);
    }
}

/*
 * Satisfies Weex's user-tracking adapter with a commit that ignores all its arguments, so tracking
 * reports are dropped.
 */
package com.privevan.hxh.weex.adapter;

import android.content.Context;

import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.common.WXPerformance;

import java.io.Serializable;
import java.util.Map;

/**
 * 用户行为信息追踪adapter，空实现
 */
public class NoopUserTrackAdapter implements IWXUserTrackAdapter {

    @Override
    public void commit(Context context, String param, String logType, WXPerformance perf, Map<String, Serializable> params) {
    }
}

/*
 * Turns a pass-through push payload into an app event. The JSON text is parsed into a
 * TransMessageEntity, and only type 1 leads to an EventEntity named "notify_weex_event" being
 * posted on the default EventBus, carrying the parsed entity. Blank input is ignored. Any
 * exception inside the try is logged and swallowed, so callers never see it.
 */
package com.privevan.hxh.push.handler;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.entity.EventEntity;
import com.privevan.hxh.push.entity.TransMessageEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 透穿消息解析
 */
public class PushMessageDispatcher {

    public static void handleMessage(String msgStr) {
        if (!StringUtils.isTrimEmpty(msgStr)) {
            try {
                TransMessageEntity msgEntity = JSON.parseObject(msgStr, TransMessageEntity.class);
                // Other types parse but post nothing; for example, {"type":2} is dropped silently.
                if (1 == msgEntity.type) {
                    EventEntity event = new EventEntity("notify_weex_event");
                    event.obj = msgEntity;
                    EventBus.getDefault().post(event);
                }
            } catch (Exception e) {
                Logger.e(e, e.getMessage());
            }
        }
    }

}

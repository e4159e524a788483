/*
 * Holds a parsed pass-through push message: its type, an event name and event parameters.
 */
package com.privevan.hxh.push.entity;

import java.util.Map;

/**
 * 透穿消息
 */

public class TransMessageEntity {
    public int          type;
    public String       weexEventName;
    public Map<String, Object> eventParams;
}

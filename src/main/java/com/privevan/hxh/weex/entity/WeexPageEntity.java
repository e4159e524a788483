/*
 * A plain data holder for a Weex page to open: its id, template URL, injected JSON init data, and
 * whether the native back key is left to the Weex layer. The no-arg constructor leaves the strings
 * null, and the three-argument one keeps interceptNativeBack at false.
 */
package com.privevan.hxh.weex.entity;

/**
 * Describe: 新 Weex 页面 参数
 */
public class WeexPageEntity {
    public String pageId;//页面name
    public String templateUrlString;//模板的url
    public String jsonInitData;//注入的参数
    public boolean interceptNativeBack = false;//拦截返回键，weex层处理

    public WeexPageEntity(){
    }

    public WeexPageEntity(String pageId, String templateUrlString, String jsonInitData){
        this.pageId = pageId;
        this.templateUrlString = templateUrlString;
        this.jsonInitData = jsonInitData;
    }

    public WeexPageEntity(String pageId, String templateUrlString, String jsonInitData, boolean interceptNativeBack){
        this.pageId = pageId;
        this.templateUrlString = templateUrlString;
        this.jsonInitData = jsonInitData;
        this.interceptNativeBack = interceptNativeBack;
    }
}

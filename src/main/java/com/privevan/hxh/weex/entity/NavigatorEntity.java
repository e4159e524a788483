package com.privevan.hxh.weex.entity;

/**
 * Describe: Weex 导航参数
 */
public class NavigatorEntity {
    public String url;
    public String pageName;//页面名 NavBar标题
    public String pageId;//唯一标识
    public String jsonInitData;
    public boolean animated = true;
    /**
     * False by default, so back is handled natively unless a caller sets it.
     */
    public boolean interceptNativeBack = false;
    public boolean clearTop = false;//跳转用
    public boolean popToRoot = false;//返回用
    public int popLevel = 1;//返回用
}

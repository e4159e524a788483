// Stand-in for the Weex SDK (com.taobao.weex.dom.WXImageQuality): a type only (IWXImgLoaderAdapter.setImage).
package com.taobao.weex.dom;

/**
 * Declares no constants here; Weex's WXImageQuality has quality levels.
 */
public enum WXImageQuality {
}

// Stand-in for the Weex SDK (com.taobao.weex.common.WXPerformance): a type only (IWXUserTrackAdapter.commit).
package com.taobao.weex.common;

public class WXPerformance {
}

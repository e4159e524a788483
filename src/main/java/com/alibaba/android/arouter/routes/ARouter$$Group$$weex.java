/*
 * Fills the "weex" group with its single route, the activity that hosts Weex pages.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.privevan.hxh.weex.activity.WeexActivity;

import java.util.Map;

/**
 * Route group "weex", in the form the ARouter processor generates.
 */
public class ARouter$$Group$$weex implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only route with a parameter map: pageName and weexPageEntity, each given with a
    // numeric type code, describe the extras this page receives.
    atlas.put("/weex/page", RouteMeta.build(RouteType.ACTIVITY, WeexActivity.class, "/weex/page", "weex", new java.util.HashMap<String, Integer>(){{put("pageName", 8); put("weexPageEntity", 11); }}, -1, -2147483648));
  }
}

/*
 * Maps each group name, which is the first path segment, to the class that fills that group's
 * routes. HxhApplication lists this class name in ARouter's route cache.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the app, in the form the ARouter processor generates.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Group names here must match the group argument inside each group table.
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("fragment", ARouter$$Group$$fragment.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("weex", ARouter$$Group$$weex.class);
  }
}

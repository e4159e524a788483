/*
 * Fills the "service" group with four PROVIDER routes, so ARouter can resolve a path such as
 * /service/user to an implementation class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.privevan.hxh.arouter.service.JsonSerializationService;
import com.privevan.hxh.service.define.impl.CommonServiceImpl;
import com.privevan.hxh.service.define.impl.SystemServiceImpl;
import com.privevan.hxh.service.define.impl.UserServiceImpl;

import java.util.Map;

/**
 * Route group "service", in the form the ARouter processor generates.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // /service/json also appears in ARouter$$Providers$$app under its interface name, so it can be
    // found either by this path or by that interface.
    atlas.put("/service/common", RouteMeta.build(RouteType.PROVIDER, CommonServiceImpl.class, "/service/common", "service", null, -1, -2147483648));
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, JsonSerializationService.class, "/service/json", "service", null, -1, -2147483648));
    atlas.put("/service/system", RouteMeta.build(RouteType.PROVIDER, SystemServiceImpl.class, "/service/system", "service", null, -1, -2147483648));
    atlas.put("/service/user", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/service/user", "service", null, -1, -2147483648));
  }
}

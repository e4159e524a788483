/*
 * Lets ARouter find the SerializationService implementation by the interface's full name, without
 * knowing any path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.privevan.hxh.arouter.service.JsonSerializationService;

import java.util.Map;

/**
 * Providers of the app by interface name, in the form the ARouter processor generates.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface name. The RouteMeta points to the same class and path as
    // /service/json in the service group.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonSerializationService.class, "/service/json", "service", null, -1, -2147483648));
  }
}

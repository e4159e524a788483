/*
 * Fills the "fragment" group with two fragment routes, found through ARouter$$Root$$app in the
 * same way as the activity routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.privevan.hxh.ui.fragment.LoginFragment;
import com.privevan.hxh.ui.fragment.RegisterFragment;

import java.util.Map;

/**
 * Route group "fragment", in the form the ARouter processor generates.
 */
public class ARouter$$Group$$fragment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.FRAGMENT marks these as fragment destinations rather than activities to start.
    atlas.put("/fragment/login", RouteMeta.build(RouteType.FRAGMENT, LoginFragment.class, "/fragment/login", "fragment", null, -1, -2147483648));
    atlas.put("/fragment/register", RouteMeta.build(RouteType.FRAGMENT, RegisterFragment.class, "/fragment/register", "fragment", null, -1, -2147483648));
  }
}

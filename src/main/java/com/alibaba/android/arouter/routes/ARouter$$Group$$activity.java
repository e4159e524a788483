/*
 * Fills ARouter's route map for the "activity" group with four activity routes. ARouter$$Root$$app
 * maps the group name "activity" to this class, and ARouter calls loadInto with its atlas to learn
 * these paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.privevan.hxh.ui.activity.ConversationAvtivity;
import com.privevan.hxh.ui.activity.ForgetPasswordActivity;
import com.privevan.hxh.ui.activity.LoginActivity;
import com.privevan.hxh.ui.activity.ResgiterActivity;

import java.util.Map;

/**
 * Route group "activity", in the form the ARouter processor generates.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry maps the path to a RouteMeta that carries the target class, the same path, the
    // group name and no typed parameters. The last two arguments are -1 and Integer.MIN_VALUE for
    // every route in these tables.
    atlas.put("/activity/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationAvtivity.class, "/activity/conversation", "activity", null, -1, -2147483648));
    atlas.put("/activity/forgetPwd", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/activity/forgetPwd", "activity", null, -1, -2147483648));
    atlas.put("/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login", "activity", null, -1, -2147483648));
    atlas.put("/activity/register", RouteMeta.build(RouteType.ACTIVITY, ResgiterActivity.class, "/activity/register", "activity", null, -1, -2147483648));
  }
}

/*
 * Fills a LoginFragment's userService with the object ARouter resolves for the "/service/user"
 * route, cast to IUserService. LoginFragment calls this through ARouter.inject in onCreate, before
 * any click handler uses the service.
 */
package com.privevan.hxh.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.privevan.hxh.service.define.IUserService;

public class LoginFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginFragment substitute = (LoginFragment)target;
    substitute.userService = (IUserService) ARouter.getInstance().build("/service/user").navigation();
  }
}

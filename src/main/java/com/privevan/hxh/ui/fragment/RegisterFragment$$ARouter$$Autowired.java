/*
 * Fills a RegisterFragment's userService with the object ARouter resolves for the "/service/user"
 * route, cast to IUserService. RegisterFragment triggers this through ARouter.inject in onCreate,
 * so the service is set before the send-code and submit buttons are used.
 */
package com.privevan.hxh.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.privevan.hxh.service.define.IUserService;

public class RegisterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterFragment substitute = (RegisterFragment)target;
    substitute.userService = (IUserService) ARouter.getInstance().build("/service/user").navigation();
  }
}

/*
 * Runs ARouter field injection for ForgetPasswordActivity. When the activity calls
 * ARouter.inject(this), this sets its userService to the provider registered under the
 * "/service/user" path.
 */
package com.privevan.hxh.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.privevan.hxh.service.define.IUserService;

public class ForgetPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPasswordActivity substitute = (ForgetPasswordActivity)target;
    // The cast throws ClassCastException if the provider at that path does not implement
    // IUserService.
    substitute.userService = (IUserService) ARouter.getInstance().build("/service/user").navigation();
  }
}

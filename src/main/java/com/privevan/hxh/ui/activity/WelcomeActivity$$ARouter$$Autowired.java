/*
 * Fills WelcomeActivity's system, common and user service fields by asking ARouter for the service
 * registered under each route path. The fields stay null until inject runs, and WelcomeActivity
 * calls them as soon as it routes, so injection has to happen before that.
 */
package com.privevan.hxh.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.privevan.hxh.service.define.ICommonService;
import com.privevan.hxh.service.define.ISystemService;
import com.privevan.hxh.service.define.IUserService;

public class WelcomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // A target of any other class fails this cast.
        WelcomeActivity substitute = (WelcomeActivity) target;
        substitute.systemService = (ISystemService) ARouter.getInstance().build("/service/system").navigation();
        substitute.commonService = (ICommonService) ARouter.getInstance().build("/service/common").navigation();
        substitute.userService = (IUserService) ARouter.getInstance().build("/service/user").navigation();
    }
}

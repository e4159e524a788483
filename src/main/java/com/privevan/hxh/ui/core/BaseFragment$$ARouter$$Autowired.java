/*
 * Copies the page flag and page name from a BaseFragment's arguments Bundle into its public
 * fields, replacing their defaults. A missing "isFragmentPage" key reads as false, which turns off
 * the fragment's own page tracking.
 */
package com.privevan.hxh.ui.core;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseFragment substitute = (BaseFragment)target;
    substitute.fragmentPage = substitute.getArguments().getBoolean("isFragmentPage");
    substitute.pageName = substitute.getArguments().getString("fragmentName");
  }
}

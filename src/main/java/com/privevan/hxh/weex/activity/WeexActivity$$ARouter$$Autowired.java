/*
 * Fills WeexActivity's pageEntity from the launching Intent: inject fetches ARouter's
 * SerializationService and, when one is registered, parses the "weexPageEntity" string extra into
 * a WeexPageEntity; with no such service the field is left as it was and only an error is logged.
 */
package com.privevan.hxh.weex.activity;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.privevan.hxh.weex.entity.WeexPageEntity;

public class WeexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeexActivity substitute = (WeexActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the generic type, so the service builds a
      // WeexPageEntity rather than a generic JSON object.
      substitute.pageEntity = serializationService.parseObject(substitute.getIntent().getStringExtra("weexPageEntity"), new TypeWrapper<WeexPageEntity>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'weexPageEntity' in class 'WeexActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

package com.privevan.hxh.weex.activity;

import android.util.Log;

import com.alibaba.android.arouter.c.a_2;
import com.alibaba.android.arouter.facade.c.b_2;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.privevan.hxh.weex.entity.WeexPageEntity;

public class WeexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(SerializationService.class);
    WeexActivity substitute = (WeexActivity)target;
    if (null != serializationService) {
      substitute.pageEntity = serializationService.parseObject(substitute.getIntent().getStringExtra("weexPageEntity"), new b_2<WeexPageEntity>() {}.a());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'weexPageEntity' in class 'WeexActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

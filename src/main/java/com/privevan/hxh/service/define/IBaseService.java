package com.privevan.hxh.service.define;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * all of service's superinterface
 */

public interface IBaseService extends IProvider {

}

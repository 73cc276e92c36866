package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.drabevan.moudle.access.router.AccessRouter;

import java.util.Map;

/**
 * Interceptor table of the access routes, by priority: ARouter.init finds it in this package.
 */
public class ARouter$$Interceptors$$access implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(3, AccessRouter.class);
  }
}

/*
 * String constants naming JavaScript functions that native code invokes on H5 pages. They are kept
 * in a holder that cannot be instantiated.
 */
package com.drabevan.melnovik.assistant.h5;

import org.jetbrains.annotations.NotNull;

public final class H5Functions {
  /**
   *
   * JS接口 - 通知H5页面的生命周期
   *
   */
  @NotNull
  public static final String FUNCTION_NATIVE_PAGE_LIFECYCLE_CALLBACK = "clickNavigationBackButton";

  /**
   *
   * JS接口 - 通知H5返回键被点击
   *
   */
  @NotNull
  public static final String FUNCTION_CLICK_NAVIGATION_BACK_BUTTON = "clickNavigationBackButton";

  /**
   *
   * JS接口 - 推送数据
   *
   */
  @NotNull
  public static final String FUNCTION_NATIVE_PUSH_CALLBACK = "nativePushCallback";

  /**
   * INSTANCE mirrors a Kotlin object; the constants are static and need no instance.
   */
  @NotNull
  public static final H5Functions INSTANCE = new H5Functions();

  private H5Functions() {

  }
}

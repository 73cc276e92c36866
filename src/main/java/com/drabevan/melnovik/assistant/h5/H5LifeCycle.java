/*
 * String names of four page lifecycle events, each equal to the matching Activity callback name;
 * the private constructor leaves INSTANCE as the only object.
 */
package com.drabevan.melnovik.assistant.h5;

import org.jetbrains.annotations.NotNull;

public final class H5LifeCycle {
  @NotNull
  public static final String ON_CREATE = "onCreate";
  @NotNull
  public static final String ON_STOP = "onStop";
  @NotNull
  public static final String ON_RESUME = "onResume";
  @NotNull
  public static final String ON_DESTROY = "onDestroy";

  @NotNull
  public static final H5LifeCycle INSTANCE = new H5LifeCycle();

  private H5LifeCycle() {

  }
}

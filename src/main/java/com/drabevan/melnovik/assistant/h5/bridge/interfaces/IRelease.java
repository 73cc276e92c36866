/*
 * A single no-argument release call that every bridge interface in this package inherits.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

public interface IRelease {
  void release();
}

/*
 * HTTP operations exposed to H5 pages. Each takes a request string and a callback identifier, and
 * release is inherited from IRelease.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

public interface IHttpSupport extends IRelease {

  void uploadImg(@Nullable String parameter, @Nullable String callbackId);
  void POST(@Nullable String jsonRequest, @Nullable String ipcCallback);
  void GET(@Nullable String jsonRequest, @Nullable String ipcCallback);
  void addHttpExtraHeaders(@Nullable String jsonRequest, @Nullable String ipcCallback);
  void removeHttpExtraHeaders(@Nullable String jsonRequest, @Nullable String ipcCallback);

}

package com.drabevan.arn;

import com.facebook.react.bridge.Promise;

/**
 * Matter operations done by the host app for a React Native page; each answers through its promise.
 */
public interface IRNMatterModule {

    boolean isSupportMatter();

    void openCommissioningWindow(String did, Promise promise);

    void disconnect(String did, Promise promise);

    void queryMatterPayload(String did, Promise promise);

    void removeFabric(String did, String vendorId, Promise promise);

    void unbindMatter(String did, String fabricInfo, Promise promise);

    void bindMatter(MatterBindParams params, Promise promise);

}

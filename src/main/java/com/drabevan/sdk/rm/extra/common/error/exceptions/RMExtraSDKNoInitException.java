/*
 * Checked exception whose fixed message tells the caller to run the SDK's init first.
 */
package com.drabevan.sdk.rm.extra.common.error.exceptions;

public final class RMExtraSDKNoInitException extends Exception {

    public RMExtraSDKNoInitException() {
        super("RMExtraSDK is not init,please call RMExtraSDK.init.");
    }

}

/*
 * Declares one accessor through which a host exposes its page's device info.
 */
package com.drabevan.rm.ui.container.page;

public interface IRMPageActivity {

    LumiRMPageDeviceInfo getDeviceInfo();
}

/*
 * Adds nothing to SingleControlBean; it gives plug controls their own final type.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug;

import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.SingleControlBean;

public final class PlugControlBean extends SingleControlBean {
}

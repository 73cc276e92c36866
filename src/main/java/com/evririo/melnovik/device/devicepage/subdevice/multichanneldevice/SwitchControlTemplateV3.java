/*
 * Declares an empty final class with no fields or methods.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice;

public final class SwitchControlTemplateV3 {
}

/*
 * Int callback that ignores its value and does nothing.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

val NoOpIntConsumer: (Int) -> Unit = {}

/*
 * Carries a failure's DiscoverFailedCode and message and converts them into a map with an int
 * "code" and a string "message".
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

@Keep
 class DiscoverFailedError(var errorCode : DiscoverFailedCode,var message:String) {

 fun toMap(): WritableMap {
  val map = Arguments.createMap()
  map.putInt("code",errorCode.code)
  map.putString("message",message)
  return map
 }
}

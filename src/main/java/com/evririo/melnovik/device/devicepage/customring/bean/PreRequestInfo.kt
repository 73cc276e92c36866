/*
 * Groups four location strings and a content type; it is open so other classes can extend it.
 */
package com.evririo.melnovik.device.devicepage.customring.bean

import androidx.annotation.Keep

@Keep
open class PreRequestInfo(var url: String, var dir: String, var path: String,
                          var contentType: String, var uploadUrl: String)

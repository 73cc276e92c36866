/*
 * Captures the generic type HashMap<String, String> so that fastjson can deserialize into it.
 */
package com.evririo.melnovik.device.settingWidget

import com.alibaba.fastjson.TypeReference

class ExclusiveSwitchMapType : TypeReference<HashMap<String, String>>() {

}

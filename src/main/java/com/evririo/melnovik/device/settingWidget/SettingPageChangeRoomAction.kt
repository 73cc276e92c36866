/*
 * A single shared instance usable as a (RoomsEntity?) -> Unit callback; invoking it changes
 * nothing.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.service.bean.RoomsEntity

internal object SettingPageChangeRoomAction : (RoomsEntity?)->Unit {
    override fun invoke(p1: RoomsEntity?) {

    }
}

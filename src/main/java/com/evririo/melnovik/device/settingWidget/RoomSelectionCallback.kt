/*
 * Singleton function that receives an optional room entity and takes no action on it.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.service.bean.RoomsEntity

object RoomSelectionCallback : Function1<RoomsEntity?, Unit> {

    override fun invoke(roomsEntity: RoomsEntity?) {

    }
}

package com.drabevan.api.position

import com.alibaba.android.arouter.facade.template.IProvider
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import me.yokeyword.fragmentation.ISupportFragment

/**
 * ARouter provider ("/position/IPosition") that opens the home, room and face management pages.
 * The get*Fragment methods return the page for the caller to host; the go* methods start it.
 */
interface IPosition : IProvider {

    fun getChangeRoomFragment(did: String, curPos: String, result: (RoomsEntity?) -> Unit): ISupportFragment

    fun getFaceManagementFragmentByDeviceId(deviceId: String?, model: String?, tabIndex: Int, editMode: Boolean): ISupportFragment

    fun getHomeSettingFragment(entity: HomeEntity?): ISupportFragment

    fun goChangeRoom(did: String, curPos: String, result: (RoomsEntity?) -> Unit)

    fun goChangeRoomWithHome(curPos: String, result: (RoomsEntity?) -> Unit)

    fun goCreateNewRoom(homeEntity: HomeEntity, result: (RoomsEntity?) -> Unit)

    fun goFaceManagementByDeviceId(deviceId: String?, model: String?)

    fun goFaceManagementByPositionId(positionId: String?)

    fun goHomeManager()

    fun goHomeSetting(entity: HomeEntity?)

    fun goRoomManager(homeJson: String)

    fun goRoomSetting(entity: HomeEntity?, roomEntity: RoomsEntity?)
}

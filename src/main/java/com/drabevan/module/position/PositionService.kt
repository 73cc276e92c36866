/*
 * Exposes the position module's screens to other modules through an ARouter service registered at
 * /position/IPosition. The get methods build a fragment and return it for the caller to host. Most
 * go methods open PositionActivity and name the fragment to show in extra_path. The
 * face-management methods open FaceActivity instead. Room flows report back through LiveEventBus:
 * after navigating, the service subscribes the callback to select_room or create_new_room, so the
 * chosen or created RoomsEntity arrives whenever that event is posted.
 */
package com.drabevan.module.position

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.position.IPosition
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.manager.PositionManager
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/IPosition")
class PositionService : IPosition {
    /**
     * Puts the device id and current position into the fragment's arguments, then subscribes
     * result to select_room. The callback is registered here even though the fragment is only
     * returned, not shown.
     */
    override fun getChangeRoomFragment(did: String, curPos: String, result: (RoomsEntity?) -> Unit): ISupportFragment {
        val bundle = Bundle()
        bundle.putString("did",did)
        bundle.putString("curPos",curPos)
        val fragment = ARouter.getInstance().build("/position/ChangeRoomFragment").with(bundle)
            .navigation() as ISupportFragment
        observerSelectRoom(result)
        return fragment
    }

    override fun getFaceManagementFragmentByDeviceId(
        deviceId: String?,
        model: String?,
        tabIndex: Int,
        editMode: Boolean
    ): ISupportFragment {
        // A null or blank device id throws IllegalArgumentException instead of building the
        // fragment. homeId is the current value of positionIdLiveData, which can be null.
        if (deviceId.isNullOrBlank()) {
            throw IllegalArgumentException("device id must not be null")
        }
        val fragment = ARouter.getInstance().build("/position/FaceActivity/fragment")
            .withInt("jump_source",1)
            .withString("homeId",PositionManager.getInstance().positionIdLiveData.value)
            .withString("device_id",deviceId)
            .withString("model",model)
            .withBoolean("edit_mode",editMode)
            .withInt("tab_index",tabIndex)
            .navigation()
        return fragment as ISupportFragment
    }

    override fun getHomeSettingFragment(entity: HomeEntity?): ISupportFragment {
        // Throws IllegalArgumentException when both the argument and PositionManager's current
        // home are null. The bundle stores the argument as given and passes through wrapParams
        // before the route is built.
        if ((entity ?: PositionManager.getInstance().currentHome) != null) {
            val bundle = Bundle()
            bundle.putParcelable("extra_home",entity)
            wrapParams(bundle)
            val fragment = ARouter.getInstance().build("/position/HomeSettingFragment").with(bundle)
            return fragment.navigation() as ISupportFragment
        } else {
            Logs.d("go home setting home entity is null")
            throw IllegalArgumentException("go home setting home entity is null")
        }
    }

    /**
     * Takes the same arguments as getChangeRoomFragment, but opens the fragment inside
     * PositionActivity through extra_path and returns nothing. The result still arrives from
     * select_room.
     */
    override fun goChangeRoom(did: String, curPos: String, result: (RoomsEntity?) -> Unit) {
        val bundle = Bundle()
        bundle.putString("did",did)
        bundle.putString("curPos",curPos)
        bundle.putString("extra_path","/position/ChangeRoomFragment")
        ARouter.getInstance().build("/position/PositionActivity").with(bundle).navigation()
        observerSelectRoom(result)
    }

    /**
     * Sends no device id. The only flag added beside curPos is withHome set to true.
     */
    override fun goChangeRoomWithHome(curPos: String, result: (RoomsEntity?) -> Unit) {
        val bundle = Bundle()
        bundle.putString("curPos",curPos)
        bundle.putBoolean("withHome",true)
        bundle.putString("extra_path","/position/ChangeRoomFragment")
        ARouter.getInstance().build("/position/PositionActivity").with(bundle).navigation()
        observerSelectRoom(result)
    }

    /**
     * The created room is reported through create_new_room, not select_room.
     */
    override fun goCreateNewRoom(homeEntity: HomeEntity, result: (RoomsEntity?) -> Unit) {
        val bundle = Bundle()
        bundle.putString("extra_path", "/position/CreateNewRoomFragment")
        bundle.putParcelable("extra_home", homeEntity)
        ARouter.getInstance().build("/position/PositionActivity").with(bundle).navigation()
        observerCreateNewRoom(result)
    }

    /**
     * A null or blank id is only logged, while getFaceManagementFragmentByDeviceId throws for the
     * same input.
     */
    override fun goFaceManagementByDeviceId(deviceId: String?, model: String?) {
        if (!deviceId.isNullOrBlank()) {
            ARouter.getInstance().build("/position/FaceActivity")
                .withInt("jump_source",1)
                .withString("homeId",PositionManager.getInstance().positionIdLiveData.value).withString("device_id",deviceId).withString("model",model).navigation()
        } else {
            Logs.e("device id must not be null")
        }
    }

    /**
     * Opens the same FaceActivity keyed only by position id, with jump_source 2 instead of 1 and
     * no device id or model.
     */
    override fun goFaceManagementByPositionId(positionId: String?) {
        if (!positionId.isNullOrBlank()) {
            ARouter.getInstance().build("/position/FaceActivity")
                .withString("homeId", positionId).withInt("jump_source",2).navigation()
        } else {
            Logs.e("position id must not be null")
        }
    }

    override fun goHomeManager() {
        val fragment = "/position/HomeManagerFragment"
        ARouter.getInstance().build("/position/PositionActivity")
            .withString("extra_path", fragment).navigation()
    }

    /**
     * Falls back to PositionManager's current home. If both are null, nothing opens and a debug
     * message is logged. The fragment is marked as root through router_fragment_is_root.
     */
    override fun goHomeSetting(entity: HomeEntity?) {
        (entity ?: PositionManager.getInstance().currentHome)?.also {
            ARouter.getInstance().build("/position/PositionActivity")
                .withString("extra_path", "/position/HomeSettingFragment")
                .withBoolean("router_fragment_is_root",true)
                .withParcelable("extra_home", it).navigation()
        } ?: Logs.d("go home setting home entity is null")
    }

    /**
     * Empty input returns early after logging. Otherwise the home is parsed from JSON with toBean
     * and passed as extra_home.
     */
    override fun goRoomManager(homeJson: String) {
        if (TextUtils.isEmpty(homeJson)) {
            Logs.e("goRoomManager","home json is empty")
            return
        }
        val bundle = Bundle()

        bundle.putString("extra_path","/position/RoomManagerFragment")
        val home = homeJson.toBean(HomeEntity::class.java)
        bundle.putParcelable("extra_home",home)
        ARouter.getInstance().build("/position/PositionActivity")
            .with(bundle)
            .navigation()
    }

    /**
     * The return inside also leaves goRoomSetting entirely because also is inline. So a null room
     * logs and skips navigation, and a missing home logs the home-setting message instead.
     */
    override fun goRoomSetting(entity: HomeEntity?, roomEntity: RoomsEntity?) {
        (entity ?: PositionManager.getInstance().currentHome)?.also {
            if (roomEntity == null) {
                Logs.e("go room setting rooms entity is null")
                return
            }
            ARouter.getInstance().build("/position/PositionActivity")
                .withString("extra_path", "/position/RoomSettingFragment")
                .withParcelable("extra_room_info", roomEntity)
                .withParcelable("extra_home_info", it).navigation()
        } ?: Logs.e("go home setting home entity is null")
    }

    override fun init(context: Context?) {
    }

    /**
     * observeForever ties the observer to no lifecycle, and each call adds another one. Callbacks
     * registered by earlier calls therefore also receive later events.
     */
    private fun observerCreateNewRoom(function: (RoomsEntity) -> Unit) {
        LiveEventBus.get("create_new_room", RoomsEntity::class.java).observeForever {
            function(it)
        }
    }

    private fun observerSelectRoom(function: (RoomsEntity?) -> Unit) {
        LiveEventBus.get("select_room", RoomsEntity::class.java)
            .observeForever { function(it) }
    }

    // 将旧的分散参数包装成AddressParams
    private fun wrapParams(arg: Bundle?) {
        // Converts only when extra_address_params is absent and extra_path is the address-list
        // route. A bundle that already carries the object, or points elsewhere, is left as is, so
        // calling again changes nothing.
        if (arg != null && arg.getSerializable("extra_address_params") == null) {
            val path = arg.getString("extra_path") ?: ""
            if (TextUtils.equals(path,"/position/AddressListFragment")) {
                // Missing legacy keys fall back to defaults: the home_global_region string as
                // title, header shown, level 0 converted through Level.DEFAULT.getLevel, country
                // not needed, type_normal as use type and -1 as item index. Other strings default
                // to empty.
                val title = arg.getString("extra_title",getApp().getString(R.string.home_global_region)) ?: ""
                val targetClassName = arg.getString("extra_target_class_name") ?: ""
                val isShowHeader = arg.getBoolean("extra_is_show_header",true)
                val locationType = arg.getString("extra_location_type") ?: ""
                val setLocationType = arg.getString("extra_set_location_type") ?: ""
                val setLastSelectAddress = arg.getString("extra_set_last_selected_address") ?: ""
                val locationId = arg.getString("extra_location_id") ?: ""
                val level = arg.getInt("extra_location_level", 0)
                val isNeedCountry = arg.getBoolean("extra_is_need_country", false)
                val useType = arg.getString("extra_use_type","type_normal")
                val itemIndex = arg.getInt("extra_item_index", -1)
                arg.putSerializable("extra_address_params", AddressParams(
                    title,
                    targetClassName,
                    isShowHeader,
                    locationType,
                    setLocationType,
                    setLastSelectAddress,
                    locationId,
                    Level.DEFAULT.getLevel(level),
                    isNeedCountry,
                    useType,
                    itemIndex
                ))
            }
        }
    }
}

package com.drabevan.module.facemanager

import com.alibaba.android.arouter.launcher.ARouter
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 人脸/车辆管理页面入口
 */
object LumiFaceManagerSDK {

    /**
     * 家庭人脸管理页
     */
    fun getFaceFamilyManagementFragment(homeId: String?, did: String?, model: String?): ISupportFragment =
        ARouter.getInstance().build("/lm_face/FaceActivity/fragment/fragment")
            .withString("homeId", homeId)
            .withString("device_id", did)
            .withString("model", model)
            .navigation() as ISupportFragment

    /**
     * 从设备设置进入的车辆管理页
     */
    fun getCarManagementFragmentByDeviceId(did: String?, model: String?, tabIndex: Int, editMode: Boolean): ISupportFragment =
        ARouter.getInstance().build("/lm_car/CarActivity/fragment")
            .withString("device_id", did)
            .withString("model", model)
            .withInt("tab_index", tabIndex)
            .withBoolean("edit_mode", editMode)
            .withInt("jump_source", 1)
            .navigation() as ISupportFragment

    /**
     * 从设备进入的人脸管理页
     */
    fun getFaceManagementFragmentByDeviceId(did: String?, model: String?, homeId: String?, tabIndex: Int, editMode: Boolean): ISupportFragment =
        ARouter.getInstance().build("/lm_face/FaceActivity/fragment")
            .withString("homeId", homeId)
            .withString("device_id", did)
            .withString("model", model)
            .withInt("tab_index", tabIndex)
            .withBoolean("edit_mode", editMode)
            .withInt("jump_source", 1)
            .navigation() as ISupportFragment
}

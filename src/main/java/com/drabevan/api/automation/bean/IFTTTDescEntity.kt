/*
 * Holds one automation linkage's basic data: its name, ids, state, grouping, area list, the
 * when/if/then configs and the offline gateway warning. It is Parcelable, so it can be passed
 * between Android components, and Gson reads enable through IntToBooleanAdapter. exeMethod turns
 * the two integer flags into a localized label.
 */
package com.drabevan.api.automation.bean

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.drabevan.api.automation.R
import kotlinx.parcelize.Parcelize

/**
 * 联动基本信息
 */
@Keep
@Parcelize
data class IFTTTDescEntity(
    var name: String = "",                   //联动名称
    val linkageId: String = "",              //联动id
    val sceneId: String = "",                //sceneIds
    val createTime: Long = 0,                //创建时间
    @JsonAdapter(IntToBooleanAdapter::class)
    var enable: Boolean = false,             //联动启用/禁用状态
    val isPush2Local: Int = 0,               //是否本地联动 :0表示 没有设置本地联动  1表示设置了本地联动
    val remark: String = "",                 //联动描述信息
    val isBridge: Int = 0,                   //0表示非联桥联动，1表示网桥联动
    val executeOnce: Boolean = false,        //是否执行一次
    var positionId: String = "",             //位置组Id
    var positionName: String = "",           //位置组名称
    var groupId: String = "",                //所属组id
    var groupName: String = "",              //所属组名称
    var groupSort: String = "",              //所属组排序
    var fenceDataList: ArrayList<FenceEntity>? = null,       //区域信息

    val whenConfig: IFTTTConfigEntity? = null,               //触发配置
    val ifConfig: IFTTTConfigEntity? = null,                 //条件配置
    val thenConfig: IFTTTConfigEntity? = null,               //结果配置

    val warnMsg: String = "",                              //网关联动的警告信息
    val downGateways: List<DownGateway>? = null,         //离线网关列表

) : Parcelable {

    /**
     * 联动的执行方式
     */
    fun exeMethod(context: Context): String {
        // isBridge is checked first, so isBridge=1 with isPush2Local=1 gives the hub-local label.
        // Only a value of exactly 1 counts, so isBridge=0 with isPush2Local=2 falls through to the
        // cloud-server label.
        return if (isBridge == 1) context.getString(R.string.automation_hub_local)
        else if (isPush2Local == 1) context.getString(R.string.automation_gateway_local)
        else context.getString(R.string.automation_cloud_server)
    }
}

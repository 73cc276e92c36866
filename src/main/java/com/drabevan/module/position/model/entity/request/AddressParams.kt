/*
 * Holds the settings for a location-selection request in a mutable, serializable data class where
 * every field has a default. The default title is read from app resources whenever an instance is
 * created without one. The from field is matched against fixed strings to tell which automation
 * flow made the request.
 */
package com.drabevan.module.position.model.entity.request

import android.text.TextUtils
import androidx.annotation.Keep
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.Level
import java.io.Serializable

@Keep
data class AddressParams(var title: String = getApp()
    .getString(R.string.home_global_region)
,
                         var targetClassName:String = "",
                         var isShowHeader:Boolean = true,
                         //显示位置的数据类型
                         var locationType:String = "",
                         ///来源
                         var from:String = "",
                         ///最好一次选择了的数据
                         var mLastSelectedAddress:String = "",
                         ///地理位置的Id
                         var locationId:String = "",
                         ///地理位置的层级
                         var locationLevel:Level = Level.DEFAULT,
                         ///自动化结果，是否需要展示国家
                         var isNeedCountry:Boolean = false,
                         ///查询城市列表的时候的类型 ：type_normal,type_recommend,默认是type_normal
                         var useType:String = TYPE_NORMAL,
                         ///要返回的index
                         var extraIndex:Int = -1
    ) : Serializable {
    /**
     * These are the allowed values for useType, and TYPE_NORMAL is the default.
     */
    companion object {
        const val TYPE_NORMAL = "type_normal"
        const val TYPE_RECOMMEND = "type_recommend"
    }

    /**
     * Only an exact, case-sensitive match of from returns true.
     */
    fun isAutomation():Boolean = TextUtils.equals(from, "from_automation_weather")

    fun isEnergyAutomation():Boolean = TextUtils.equals(from, "from_energy_automation")

}

/*
 * Keeps state that pages share as LiveData, plus a plain address that the address pages fill one
 * level at a time. reset empties it before a new pick, and fillData sets it from a copy of a given
 * entity.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.evririo.melnovik.service.bean.HomeEntity

/**
 * 同一 Activity 内各页面共享的数据：正在设置的家庭、成员列表，以及地址选择页逐级选出的地址
 */
class PositionShareDataViewModel : ViewModel() {
    val curSettingHome = MutableLiveData<HomeEntity>()
    val shareInfos = MutableLiveData<List<ShareInfoEntity>>()
    val hasAddress = MutableLiveData<Boolean>()
    val selectAddress = MutableLiveData<LocationEntity>()
    val selectAddressContent = MutableLiveData<String>()

    /** The address picked so far, one level per page of the address list. */
    var address = AddressEntity()
        private set

    fun fillData(entity: AddressEntity) {
        address = entity.copy()
    }

    /**
     * Each level writes one field of address: country, then region1 to region3 for province, city
     * and region. DEFAULT changes nothing.
     */
    fun fillDataByLevel(level: Level, name: String) {
        when (level) {
            Level.COUNTRY -> address.country = name
            Level.PROVINCE -> address.region1 = name
            Level.CITY -> address.region2 = name
            Level.REGION -> address.region3 = name
            Level.DEFAULT -> {}
        }
    }

    /** Starts the next pick from an empty address. */
    fun reset() {
        address = AddressEntity()
    }

    /**
     * True when the configured language code contains "en", for example "en" for an English
     * locale.
     */
    fun isEnENV(): Boolean = getApp().resources.configuration.locale.language.contains("en")
}

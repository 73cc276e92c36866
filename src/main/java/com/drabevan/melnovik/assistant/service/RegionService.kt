package com.drabevan.melnovik.assistant.service

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.region.RegionHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.position.model.repository.AddressRepository
import java.util.Locale

/**
 * The user's region: the country code initNative gave, and the server by its area, as
 * RegionHelper tells it.
 */
@Route(path = "/region/RegionService")
class RegionService : IRegion {

    override fun init(context: Context?) {
    }

    override fun isChinaServer(): Boolean = RegionHelper.isChinaRegion()

    /**
     * The countries the address pages recommend a region for.
     */
    override fun isRecommendedRegion(): Boolean = getCurCountryCode() in AddressRepository.run {
        listOf(COUNTRY_CODE_CN, COUNTRY_CODE_US, COUNTRY_CODE_KR, COUNTRY_CODE_RU, COUNTRY_CODE_AU)
    }

    override fun getCurCountryCode(): String = LumiConfigWrapper.getCountry()

    override fun getCurCountryName(): LiveData<String> = MutableLiveData(Locale("", getCurCountryCode()).displayCountry)
}

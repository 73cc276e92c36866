/*
 * Singleton repository that fetches card categories, icons, spec config and language packs from
 * CardDataApi and keeps language strings in the alink.db Room database. Rx calls run on the
 * inherited mExecutor through subscribeOn, while suspend calls are wrapped by doRemoteSource.
 * Language rows are written by saveLanguageConfig and read back as key-to-text maps filtered by
 * area and optional groups. A successful spec config response is also saved to ALink.json in the
 * app's files directory.
 */
package com.drabevan.module.alink.model.repository

import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.utils.FileIOUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.model.api.CardDataApi
import com.drabevan.module.alink.model.dao.ALinkDB
import com.drabevan.module.alink.model.dao.LanguageDaoEntity
import io.reactivex.schedulers.Schedulers
import java.io.File

object ALinkConfigRep : BaseModel() {

    /**
     * The database and its DAO are built lazily, on the first language call.
     */
    private val database by lazy { db(ALinkDB::class.java, "alink.db") }

    private val homeLanguageDao by lazy { database.homeLanguageDao() }

    /**
     *  REMOTE DATA Support
     * */
    fun getALinkCategory() = api(CardDataApi::class.java).getDeviceCategory().subscribeOn(Schedulers.from(mExecutor))

    /**
     *  Home Language Support
     * */
    fun getLanguageByDeviceType(area: String) = homeLanguageDao.getLanguageListByDeviceType(area)

    /**
     * A null or empty groupKeys reads every row for the area; with associate, a repeated
     * languageKey keeps its last row, so "a"→"x" then "a"→"y" gives {"a":"y"}.
     */
    fun getQLinkLanguage(groupKeys: List<String>? = null, area: String = "en"): Map<String, String> {
        return if (groupKeys.isNullOrEmpty()) {
            homeLanguageDao.getLanguageListByArea(area)
        } else {
            homeLanguageDao.getLanguageListByArea(groupKeys, area)
        }.associate { it.languageKey to it.language }
    }

    suspend fun getQLinkLanguageByRx(groups: List<String>? = null, area: String = "en"): Map<String, String> {
        val languages = if (groups.isNullOrEmpty()) {
            homeLanguageDao.getLanguageListByAreaRx(area)
        } else {
            homeLanguageDao.getLanguageListByAreaRx(groups, area)
        }
        return languages.associate { it.languageKey to it.language }
    }

    /**
     * The CDN endpoint is tried only once, and only when the first response reports an error; its
     * result is returned as is.
     */
    suspend fun getQlinkIcons() = doRemoteSource {
        var apiResponse = api(CardDataApi::class.java).queryMelnovikSpecLabelIcon()
        if (apiResponse.isError) {
            apiResponse = api(CardDataApi::class.java).queryMelnovikSpecLabelIconByCDN()
        }
        apiResponse
    }

    /**
     * True when the DAO's count is above zero.
     */
    fun hasLanguageData() = homeLanguageDao.hasLanguageData() > 0

    suspend fun queryMelnovikSpecConfig() = doRemoteSource {
        api(CardDataApi::class.java).queryMelnovikSpecConfig()
    }.also {
        // The file is written only on success, and also hands the same result back to the caller.
        if (it.isSuccess) {
            FileIOUtils.writeFileFromString(File(AppUtils.getApp().filesDir, "ALink.json").absolutePath, it.data)
        }
    }

    suspend fun queryLanguageConfigByZip(version: String?, sysNo: String?) = doRemoteSource {
        api(CardDataApi::class.java).qLanguageConfigByZip(version, sysNo)
    }

    fun queryQLinkConfigByZip(version: String?, language: String?) =
        api(CardDataApi::class.java).qLinkConfigByZip(version, language).subscribeOn(Schedulers.from(mExecutor))

    /**
     * Expects a JSON object of groups, each holding key-to-text pairs: {"home":{"title":"Home"}}
     * yields LanguageDaoEntity("title", "Home", "home").
     */
    fun saveLanguageConfig(remoteData: String) {
        val entities = mutableListOf<LanguageDaoEntity>()
        val config = toBean(remoteData, JSONObject::class.java)
        config.forEach {
            val group = it.key
            entities.addAll(
                config.getJSONObject(group)!!.map { map ->
                    LanguageDaoEntity(map.key, map.value.toString(), group)
                }
            )
        }
        // Every group is parsed before the single insert, so a group with a null value fails at !!
        // and nothing is written.
        homeLanguageDao.insert(entities)
    }

}

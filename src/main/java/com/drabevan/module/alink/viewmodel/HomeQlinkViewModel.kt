/*
 * Loads a device spec configuration and fills shared lookup maps with it, and keeps a
 * multi-language text map in ALinkConfigManager up to date. Configuration JSON comes from a backup
 * file in the app files directory, then from assets, or from the server. It is indexed into the
 * melnovikSpec maps, and it is posted to qLinkConfigState only when it differs from the cached
 * config. Language data is downloaded as a zip only when its MD5 changed, is checked and saved
 * through ALinkConfigRep, and is then read back into the shared language map. Icons and categories
 * are stored as JSON strings in the "share_data" preferences.
 */
package com.drabevan.module.alink.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.crypto.tink.subtle.Hex
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.FileIOUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.ALinkConfigManager
import com.drabevan.module.alink.melnovikSpecCmdLinkMap
import com.drabevan.module.alink.melnovikSpecCmdMap
import com.drabevan.module.alink.melnovikSpecDeviceMap
import com.drabevan.module.alink.melnovikSpecFunctionLinkMap
import com.drabevan.module.alink.melnovikSpecFunctionMap
import com.drabevan.module.alink.melnovikSpecTraitLinkMap
import com.drabevan.module.alink.melnovikSpecTraitMap
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigEntity
import com.drabevan.module.alink.model.repository.ALinkConfigRep
import com.drabevan.module.alink.readJsonFromAssets
import com.drabevan.module.alink.toJsonStr
import com.uber.autodispose.AutoDispose
import compression.BitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

class HomeQlinkViewModel : BaseViewModel() {

    companion object {
        /**
         * Preference keys in the "share_data" store under which the category and icon JSON strings
         * are saved.
         */
        const val QLINK_CATEGORY = "qlink_Category"
        const val QLINK_ICONS = "qlink_icon"
    }

    //新状态
    private val mutableQLinkConfigState by lazy {
        // Receives a value only when loadConfiguration finds a config unequal to the cached one.
        // It uses postValue because loading runs on IO threads.
        MutableLiveData<ApiResponseWithJava<MelnovikSpecConfigEntity>>()
    }
    val qLinkConfigState: LiveData<ApiResponseWithJava<MelnovikSpecConfigEntity>> = mutableQLinkConfigState
    private val cardDataRepository by lazy { ALinkConfigRep }

    /**
     * Null or blank JSON does nothing. The maps are merged, never cleared, so entries from earlier
     * loads stay unless a new entry has the same key.
     */
    private fun loadConfiguration(configJson: String?) {
        if (!configJson.isNullOrBlank()) {
            val config = configJson.toBean(MelnovikSpecConfigEntity::class.java)
            //初始化所有

            melnovikSpecDeviceMap.putAll(config.typeToFuncs ?: mutableMapOf())
            // Each function is converted once, so the same object is stored under both its funcId
            // and its funcCode.
            config.funcList?.forEach { function ->
                val func = function.toFunc()
                melnovikSpecFunctionMap[function.funcId] = func
                melnovikSpecFunctionLinkMap[function.funcCode] = func
                func.traitList?.forEach { trait ->
                    trait.functionId = func.functionId ?: 0
                    melnovikSpecTraitMap[trait.traitId ?: 0] = trait
                    melnovikSpecTraitLinkMap[trait.traitCode] = trait
                }
                func.cmdList?.forEach { cmd ->
                    cmd.functionId = func.functionId ?: 0
                    melnovikSpecCmdMap[cmd.cmdId] = cmd
                    melnovikSpecCmdLinkMap[cmd.cmdCode] = cmd
                }
            }
            // Uses equals, not identity. The maps above are written even when the config is
            // unchanged; only the cache update and the LiveData post are skipped.
            if (ALinkConfigManager.instance.cacheMelnovikSpecConfig != config) {
                ALinkConfigManager.instance.cacheMelnovikSpecConfig = config
                Logs.d("加载配置")
                mutableQLinkConfigState.postValue(ApiResponseWithJava.success("", "", config))
            } else {
                Logs.d("配置一致 不需要加载")
            }
        }
    }

    //加载默认配置
    private fun loadDefaultConfiguration() {
        // Nothing is loaded when neither source has content, because loadDefaultJsonData then
        // returns a blank string.
        loadConfiguration(loadDefaultJsonData())
    }

    /**
     * Lookup order is the backup file in filesDir first, then the bundled asset of the same name.
     */
    private fun loadDefaultJsonData(): String {
        // 1. 优先检查文件系统中的备份文件
        val backupFile = File(AppUtils.getApp().filesDir, "ALink.json")
        val fileContent = FileIOUtils.readFile2String(backupFile)
        if (!fileContent.isNullOrBlank()) {
            Logs.d("加载File配置")
            return fileContent
        }
        // 2. 如果文件为空，从 assets 中读取
        val context = AppUtils.getApp()
        val json = readJsonFromAssets(context, "ALink.json")

        return if (json.isNullOrBlank()) {
            ""
        } else {
            Logs.d("加载Assets配置")
            json
        }
    }

    /**
     * Makes a blocking call, so it must run off the main thread. It returns null on an HTTP
     * failure, an empty body, an MD5 mismatch or an unzip error, and it returns the unzipped text
     * otherwise.
     */
    private fun loadZip(url: String, firmLanguageMD5: String): String? {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .build()
        val response = client.newCall(request).execute()
        if (response.isSuccessful) {
            val bytes = response.body?.bytes()
            if (bytes == null || bytes.isEmpty()) {
                return null //无更新资源
            }
            // The MD5 is computed over the raw downloaded bytes before unzipping. It is compared
            // as hex text, ignoring case.
            val byteArray = MessageDigest.getInstance("MD5").digest(bytes)
            val md5 = Hex.encode(byteArray)
            //校验MD5 本地MD5与任务MD5是否相符
            if (!firmLanguageMD5.equals(md5, true)) {
                Logs.d("Md5验证不通过: 云端MD5:${firmLanguageMD5} 本地MD5:$md5")
                Logs.e(ApiException(30205, "更新资源包异常，校验不通过"))
                return null
            }
            try {
                val json = BitUtil.unzip(bytes)
                return json
            } catch (e: Exception) {
                e.printStackTrace()
                Logs.e(ApiException(30206, "更新资源包异常，解压失败"))
            }

        } else {
            Logs.d(response.message)
            Logs.e(ApiException(30204, "更新资源包异常，下载资源包错误"))
        }

        return null
    }

    /**
     * 查询非标详细信息
     */
    private suspend fun queryMelnovikSpec() {
        // A failed response leaves the current maps and cached config unchanged.
        val httpResponseStr = cardDataRepository.queryMelnovikSpecConfig()
        if (httpResponseStr.isSuccess()) {
            val configJson = httpResponseStr.data
            loadConfiguration(configJson)
        }
    }

    /**
     * The RxJava subscription is bound to this ViewModel through AutoDispose. Errors are only
     * printed, and nothing is written to preferences in that case.
     */
    @SuppressLint("CheckResult")
    private fun queryQLinkCategory() {
        cardDataRepository.getALinkCategory()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                if (response.isSuccess()) {
                    val categoryData = response.data
                    SPUtils.put(QLINK_CATEGORY, categoryData.toJsonStr(), "share_data")
                }
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 查询图标列表
     */
    private suspend fun queryQLinkIcons() {
        val httpResponseStr = cardDataRepository.getQlinkIcons()
        if (httpResponseStr.isSuccess()) {
            (httpResponseStr.data).run {
                // Overwrites any earlier icon list saved under QLINK_ICONS.
                SPUtils.put(QLINK_ICONS, this.toJsonStr(), "share_data")
            }
        }
    }

    /**
     * 查询多语言
     */
    private suspend fun queryQLinkLanguage(language: String? = null, languageVersion: String? = null) {
        // Both arguments default to null when called from queryQLinkData.
        val httpResponseStr = cardDataRepository.queryLanguageConfigByZip(language, languageVersion)
        if (!httpResponseStr.isSuccess()) {
            return
        }
        val md5 = httpResponseStr.data?.md5 ?: ""
        // The download is skipped only when the stored MD5 matches the server's and the repository
        // still reports cached language data.
        if (SPUtils.get("AqaraLanguageMD5", "", "share_data") == md5 //签名一致
            && cardDataRepository.hasLanguageData()//且数据库有多语言缓存
        ) {
            Logs.d("已经是最新的配置了")
            initLanguage()
        } else {
            val languageJson = loadZip(httpResponseStr.data.url ?: "", md5)
            if (!languageJson.isNullOrBlank()) {
                // The MD5 is stored only after the JSON has been saved. A failed download or save
                // therefore leaves the old MD5 in place, so the next call tries again.
                cardDataRepository.saveLanguageConfig(languageJson)
                Logs.d("多语言拉取成功")
                SPUtils.put("AqaraLanguageMD5", md5, "share_data")
                initLanguage()
            } else {
                Logs.e("加载多语言失败")
            }
        }

    }

    /**
     * 初始化多语言
     */
    private suspend fun initLanguage(language: String = LumiConfigWrapper.getLanguage()) {
        // Clears the map and then calls putAll, so the shared map is fully replaced and not
        // merged.
        @Synchronized
        fun syncLanguageMap(languageMap: Map<String, String>) {
            ALinkConfigManager.instance.cacheLanguageMap.apply {
                clear()
                putAll(languageMap)
            }

        }

        // An empty result for a language other than "en" retries once with "en". An empty "en"
        // result only logs, so the recursion goes at most two levels deep.
        val languageMap = cardDataRepository.getQLinkLanguageByRx(area = language)
        if (languageMap.isNotEmpty()) {
            syncLanguageMap(languageMap)
        } else {
            if (language == "en") {
                Logs.e("多语言加载失败")
            } else {
                //再次尝试加载
                initLanguage("en")
            }
        }

    }

    /**
     * 初始化本地数据
     */
    fun initALinkData() {
        // The config is loaded before the language. Any exception from either step is printed and
        // swallowed.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loadDefaultConfiguration()
                initLanguage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 同步多语言和非标配置
     */
    fun queryQLinkData() {
        // The steps run one after another in this order on the IO dispatcher. Only InternalError
        // is caught here; other exceptions leave this block to safeLaunch.
        safeLaunch(viewModelScope, Dispatchers.IO) {
            try {
                queryQLinkLanguage()
                queryQLinkIcons()
                // This subscribes and returns at once, so queryMelnovikSpec does not wait for the
                // category result.
                queryQLinkCategory()
                queryMelnovikSpec()
            } catch (e: InternalError) {
                e.printStackTrace()
            }

        }
    }


}

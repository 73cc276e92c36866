/*
 * Reads a prefabricated bundle update list from rn_bundle_config.json in the local config
 * directory and returns it as a Single. The read and parse run inside Single.create, so nothing
 * happens until the Single is subscribed. A missing file, or a read that returns null, gives an
 * empty list, and a parse error thrown inside create reaches the subscriber as onError.
 */
package com.drabevan.arn.load.bundle.config

import com.alibaba.fastjson.JSON
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.load.bundle.RNLocalBundleFilePath
import com.drabevan.arn.utils.RnFileUtil
import com.drabevan.external.utils.log.Logs
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File

class RNPrefabBundleConfigManager : IRNBundleConfigManager {

    override fun release() {
    }

    override fun getBundleConfigInfo(baseBundleVersion: String): Single<List<RNBundleUpdateEntity>> {
        return Single.create { emitter: SingleEmitter<List<RNBundleUpdateEntity>> ->
            val filePath: String =
                RNLocalBundleFilePath.configDirPath + "/rn_bundle_config.json"
            val configFile = File(filePath)
            if (!configFile.exists()) {
                Logs.e("Config file not found in $filePath")
                emitter.onSuccess(listOf())
            } else {
                val upgradeConfig: String? = RnFileUtil.readFileAsString(configFile)
                if (upgradeConfig != null) {
                    emitter.onSuccess(
                        JSON.parseArray(
                            upgradeConfig,
                            RNBundleUpdateEntity::class.java
                        )
                    )
                }
            }
            // Fallback for a null read; if the parsed list was already emitted, the Single emitter
            // ignores this second success.
            emitter.onSuccess(listOf())
        }
    }
}

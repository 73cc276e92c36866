/*
 * Checks a remote server for React Native bundle updates, then downloads and unpacks them.
 * updateBusinessBundleById drives the flow. It fetches the remote config list through
 * updateBundleConfig, which also saves that list locally. checkBundleUpdateFromRemote then
 * compares the matching entry's plugin version with the local bundle's version.
 * downloadRemoteBundle fetches the zip on an IO scheduler and reports back on the main thread. All
 * subscriptions go into the inherited disposables container, and the listener receives every
 * status change and error.
 */
package com.drabevan.arn.load.bundle

import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.utils.RNZipUtils
import com.drabevan.arn.utils.RnFileUtil
import com.drabevan.external.utils.log.Logs
import background.BackgroundSchedulers

internal class RNRemoteBundleManager : RNBaseBundleManager() {

    /**
     * Picks the first config entry whose bundleId equals the requested id or whose models list
     * contains it. It passes that entry on when the versions differ, passes null when they match,
     * and reports 30001 when the list is empty or has no match.
     */
    private fun checkBundleUpdateFromRemote(
        bundleId: String,
        errorAction: (Int, String) -> Unit,
        successAction: (RNBundleUpdateEntity?) -> Unit
    ) {
        // The base bundle is stored locally under a different id
        val existLocalBundle = findBundleByBundleIdFromLocal(if (bundleId == "melnovik.rn.base") "android_base" else bundleId)
        updateBundleConfig(errorAction, { list ->
            if (list.isNullOrEmpty()) {
                errorAction(30001, "Bundle($bundleId) not found on remote server.")
                return@updateBundleConfig
            }
            for (bundle in list) {
                if (bundle.bundleId == bundleId || bundle.models.contains(bundleId)) {
                    // A missing local bundle compares as an empty string, so any non-empty remote
                    // version triggers an update; for example, local "1.2" against remote "1.3"
                    // passes the entity on.
                    if ((existLocalBundle?.version ?: "") != bundle.plugin.pluginVersion) {
                        successAction(bundle)
                    } else {
                        successAction(null)
                    }
                    return@updateBundleConfig
                }
            }
            errorAction(30001, "Bundle($bundleId) not found on remote server.")
            return@updateBundleConfig
        })
    }

    /**
     * 下载 business bundle
     */
    internal fun downloadRemoteBundle(
        bundle: RNBundleUpdateEntity,
        progressAction: (Int) -> Unit,
        errorAction: (Int, String) -> Unit,
        successAction: (String) -> Unit
    ) {
        // Each emission is a map whose keys are progress values; the filter reports error 30004
        // for an empty map and drops it before the subscriber sees it.
        disposables.add(RnFileUtil.downLoadFile(bundle.plugin.url, RNLocalBundleFilePath.bundleDirPath, "${bundle.bundleId}.zip")
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(AppSchedulers.mainThread())
            .filter {
                if (it.isEmpty()) {
                    errorAction(30004, "Exception")
                }
                return@filter it.isNotEmpty()
            }
            .subscribe({
                it.keys.forEach { progress ->
                    progressAction(progress.toInt())
                    // Success fires for every key equal to 100, with the zip path built from the
                    // same directory and file name given to the download.
                    if (progress.toInt() == 100) {
                        successAction("${RNLocalBundleFilePath.bundleDirPath}/${bundle.bundleId}.zip")
                    }
                }
            }, {
                it.printStackTrace()
                errorAction(30004, "Exception")
            }))
    }

    /**
     * 把远程获取的 RN bundle config 信息保存到本地文件
     */
    private fun saveRemoteConfigToLocal(list: List<RNBundleUpdateEntity>) {
        // The config is written only when the load type is REMOTE_SERVER; with any other load type
        // the local config file is left untouched.
        if (LumiReactNativeConfigWrapper.getBundleConfigLoadType() == RNBundleConfigLoadType.REMOTE_SERVER) {
            val jsonStr = JSON.toJSONString(list)
            RnFileUtil.writeContentToFile(jsonStr, "${RNLocalBundleFilePath.configDirPath}/rn_bundle_config.json")
        }
    }

    /**
     * The base bundle follows the business-bundle path under its remote id, which
     * checkBundleUpdateFromRemote maps to "android_base" for the local lookup.
     */
    override fun updateBaseBundle(updateListener: IRNBundleUpdateListener) {
        updateBusinessBundleById("melnovik.rn.base", updateListener)
    }

    override fun updateBundleConfig(
        errorCallback: (Int, String) -> Unit,
        successCallback: (List<RNBundleUpdateEntity>) -> Unit
    ) {
        // The local base bundle's version is sent with the config request, or an empty string when
        // no base bundle is found.
        val baseBundle = getBaseBundle()
        disposables.add(
            getBundleConfigManager().getBundleConfigInfo(baseBundle?.version ?: "")
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe({
                    // An empty list is not saved but is still handed to the success callback,
                    // where the checker turns it into error 30001.
                    if (it.isNotEmpty()) {
                        saveRemoteConfigToLocal(it)
                    }
                    successCallback(it)
                }, {
                    it.printStackTrace()
                    errorCallback(30005, it.message ?: "Native Exception")
                })
        )
    }

    override fun updateBusinessBundleById(bundleId: String, updateListener: IRNBundleUpdateListener) {
        Logs.d("Check if the bundle($bundleId) is updated")
        updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.CHECKING)
        checkBundleUpdateFromRemote(bundleId, { errorCode, errorMsg ->
            updateListener.onUpdateError(errorCode, errorMsg)
        }, { bundle ->
            if (bundle != null) {
                Logs.d("Bundle($bundleId) need updating. Remote bundle info:$bundle")
                // With upgradeType 3 the SILENT_UPDATE notice is skipped and the flow ends with
                // FINISH; any other type ends with SILENT_FINISH.
                if (bundle.plugin.upgradeType != 3) {
                    updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.SILENT_UPDATE, bundle)
                }
                downloadRemoteBundle(bundle, { progress ->
                    updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.DOWNLOADING, bundle, progress)
                }, { errorCode, errorMsg ->
                    updateListener.onUpdateError(errorCode, errorMsg)
                }, { zipPath ->
                    updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.UNPACKING, bundle)
                    // Only paths ending in ".zip" are unpacked into the bundle directory; anything
                    // else is reported as error 30003.
                    if (zipPath.endsWith(".zip")) {
                        val isSuccess = RNZipUtils.unzip(zipPath, RNLocalBundleFilePath.bundleDirPath)
                        if (isSuccess) {
                            if (bundle.plugin.upgradeType == 3) {
                                // The local bundle is looked up again after unzipping, so the
                                // listener receives the entry as it now stands on disk.
                                updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.FINISH, bundle, 0, findBundleByBundleIdFromLocal(bundleId))
                            } else {
                                updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.SILENT_FINISH, bundle, 0, findBundleByBundleIdFromLocal(bundleId))
                            }
                            // The zip is deleted only after a successful unpack; a failed unpack
                            // reports 30003 and leaves the zip in place.
                            RnFileUtil.delFileOrDir(zipPath, false)
                        } else {
                            updateListener.onUpdateError(30003, "Unpack fail: $zipPath")
                        }
                    } else {
                        updateListener.onUpdateError(30003, "$zipPath is not a decompression type")
                    }
                })
            } else {
                Logs.d("$bundleId doesn't need to be updated.")
                updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.NOT_NEED_UPDATE)
            }
        })
    }
}

/*
 * Prepares and looks up locally stored React Native bundles. init() starts two background copies
 * from the app assets into the local bundle and config directories, and zip bundles are unpacked
 * after they are copied. The lookup methods read rn_bundle_config.json to turn a device model into
 * a bundle ID, then find that ID's folder, its .bundle file and the version in project.json. Each
 * copy subscription goes into the shared disposables, which release() clears. init() returns
 * before copying finishes, so a lookup made straight after it may not find the files yet.
 */
package com.drabevan.arn.load.bundle

import com.alibaba.fastjson.JSON
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.load.bundle.config.IRNBundleConfigManager
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.load.bundle.config.RNPrefabBundleConfigManager
import com.drabevan.arn.load.bundle.config.RNRemoteBundleConfigManager
import com.drabevan.arn.utils.RNZipUtils
import com.drabevan.arn.utils.RnFileUtil
import com.drabevan.external.utils.log.Logs
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException

abstract class RNBaseBundleManager : IRNBundleManager {

    /**
     * 统一管理所有订阅的CompositeDisposable对象，在release时释放
     */
    val disposables = CompositeDisposable()

    /**
     * Chosen once, when the manager is built: PREFAB_ASSETS gives the prefab config manager, and
     * any other load type gives the remote one.
     */
    private val bundleConfigManager: IRNBundleConfigManager = if ((LumiReactNativeConfigWrapper.getBundleConfigLoadType() == RNBundleConfigLoadType.PREFAB_ASSETS)) {
        // 配置来源取决于配置加载类型
        RNPrefabBundleConfigManager()
    } else {
        RNRemoteBundleConfigManager()
    }

    /**
     * 在assets中查找预制bundle包，并拷贝到本地
     */
    private fun findPreBundleInAssetsAndCopyToLocal() {
        // A non-empty local bundle directory stops the whole copy, so files already on disk are
        // never overwritten by the assets.
        val localBundlePath = File(RNLocalBundleFilePath.bundleDirPath)
        if (localBundlePath.exists()) {
            val list = localBundlePath.list()
            if (list != null && list.isNotEmpty()) {
                Logs.d("The local bundle file already exists")
                return
            }
        }

        val assets = LumiReactNativeManager.instance.applicationContext.assets
        // A null listing skips the copy silently. An empty listing starts a stream with no files,
        // so nothing is copied.
        val files = assets.list(RNPrefabAssetsBundleFilePath.bundleDirPath)
        if (files != null) {
            Logs.d("Discover the number of pre-made bundles in assets:${files.size}")
            // Each asset file is copied on an IO thread in its own inner Observable. A failed copy
            // emits onError, which ends the whole chain, so the files after it are not copied and
            // the error is only printed.
            val disposable = Observable.fromIterable(files.toList())
                    .subscribeOn(Schedulers.io())
                    // 拷贝文件
                    .flatMap { fileName ->
                        val assetFilePath = "${RNPrefabAssetsBundleFilePath.bundleDirPath}/$fileName"
                        val localFileDirPath = RNLocalBundleFilePath.bundleDirPath
                        Logs.d("Coping assets/$assetFilePath to ${RNLocalBundleFilePath.bundleDirPath}")
                        Observable.create<String> { emitter ->
                            if (RnFileUtil.copyAssetsFile(assetFilePath, localFileDirPath, fileName)) {
                                emitter.onNext("$localFileDirPath/$fileName")
                            } else {
                                Logs.d("Copy fail: assets/$assetFilePath")
                                emitter.onError(FileNotFoundException("$assetFilePath is not exit."))
                            }
                            emitter.onComplete()
                        }
                    }
                    // 订阅
                    .subscribe({ localZipFile ->
                        Logs.d("Unpacking $localZipFile to ${RNLocalBundleFilePath.bundleDirPath}")
                        // Only copied files whose names end in .zip are unpacked into the bundle
                        // directory. Any other copied file stays where it is and is logged as an
                        // error.
                        if (localZipFile.endsWith(".zip")) {
                            if (RNZipUtils.unzip(localZipFile, RNLocalBundleFilePath.bundleDirPath)) {
                                Logs.d("Unpack success: $localZipFile")
                                // The zip is deleted only after a successful unpack. If unpacking
                                // fails, the zip is kept.
                                RnFileUtil.delFileOrDir(localZipFile, false)
                            } else {
                                Logs.e("Unpack fail: $localZipFile")
                            }
                        } else {
                            Logs.e("$localZipFile is not a decompression type")
                        }
                    }, {
                        it.printStackTrace()
                    })
            // Kept so that release() can cancel a copy that is still running.
            disposables.add(disposable)
        }
    }

    /**
     * 在assets中查找预制配置包，并拷贝到本地
     */
    private fun findPreConfigInAssetsAndCopyToLocal() {
        val localConfigPath = File(RNLocalBundleFilePath.configDirPath)
        if (localConfigPath.exists()) {
            val list = localConfigPath.list()
            if (list != null && list.isNotEmpty()) {
                Logs.d("The local bundle config file already exists")
                return
            }
        }

        val assets = LumiReactNativeManager.instance.applicationContext.assets
        val files = assets.list(RNPrefabAssetsBundleFilePath.configDirPath)
        if (files != null) {
            // Follows the same copy pattern as the bundle copy, but config files are used as
            // copied and are never unpacked.
            val disposable = Observable.fromIterable(files.toList())
                    .subscribeOn(Schedulers.io())
                    // 拷贝文件
                    .flatMap { fileName ->
                        val assetFilePath = "${RNPrefabAssetsBundleFilePath.configDirPath}/$fileName"
                        val localFileDirPath = RNLocalBundleFilePath.configDirPath
                        Logs.d("Coping assets/$assetFilePath to ${RNLocalBundleFilePath.configDirPath}")
                        Observable.create<String> { emitter ->
                            if (RnFileUtil.copyAssetsFile(assetFilePath, localFileDirPath, fileName)) {
                                emitter.onNext("$localFileDirPath/$fileName")
                            } else {
                                Logs.d("Copy fail: assets/$assetFilePath")
                                emitter.onError(FileNotFoundException("$assetFilePath is not exit."))
                            }
                            emitter.onComplete()
                        }
                    }
                    // 订阅
                    .subscribe({
                        Logs.d("Copy success. local config file: $it")
                    }, {
                        it.printStackTrace()
                    })
            disposables.add(disposable)
        }
    }

    /**
     * 根据Bundle ID获取本地Bundle
     * @param bundleId String Bundle ID
     * @return RNLocalBundleInfo?
     */
    override fun findBundleByBundleIdFromLocal(bundleId: String): RNLocalBundleInfo? {
        // Expects the layout <bundleDirPath>/<bundleId>/project.json plus one .bundle file. For
        // example, "android_base" is looked up at .../android_base/project.json.
        val localBundleDirPath = "${RNLocalBundleFilePath.bundleDirPath}/$bundleId"
        val bundleProjectJsonPath = "$localBundleDirPath/project.json"
        val localBundleDirFile = File(localBundleDirPath)
        // A missing bundle folder gives null, so callers fall back to their own handling.
        if (!localBundleDirFile.isDirectory || !localBundleDirFile.exists()) {
            return null
        }
        val tempFile = File(bundleProjectJsonPath)
        val projectJson = if (tempFile.exists()) JSON.parseObject(RnFileUtil.readFileAsString(tempFile)) else null
        // If project.json is missing, the version is "" and the version code is -1. If the file
        // exists but has no version_code, fastjson's getIntValue gives 0 instead.
        val bundleVersion = projectJson?.getString("version") ?: ""
        val bundleVersionCode = projectJson?.getIntValue("version_code") ?: -1
        val localBundleList = localBundleDirFile.list()
        // The first name ending in .bundle is used. File.list() does not promise an order, so a
        // folder with several .bundle files may return any one of them.
        val localBundleFileName = localBundleList?.find { fileName -> fileName.endsWith(".bundle") }
        if (localBundleFileName != null) {
            val localBundleFile = File(localBundleDirFile, localBundleFileName)
            if (localBundleFile.exists()) {
                // The returned info holds the absolute path of the .bundle file, not the path of
                // its folder.
                return RNLocalBundleInfo(bundleId, bundleVersion, bundleVersionCode, localBundleFile.absolutePath)
            }
        }
        return null
    }

    /**
     * 根据设备Model获取本地Bundle，配置中找不到对应Bundle ID时以Model作为Bundle ID
     * @param deviceModel String 设备Model
     * @return RNLocalBundleInfo?
     */
    override fun findBundleByModel(deviceModel: String): RNLocalBundleInfo? {
        val bundleId = this.getBundleIdByModelFromConfig(deviceModel)
        // If the config has no match, the model string itself is used as the bundle ID folder
        // name.
        return this.findBundleByBundleIdFromLocal(bundleId ?: deviceModel)
    }

    /**
     * 根据Model从配置文件中获取Bundle ID
     * @param deviceModel String 设备Model
     * @return String? Bundle ID
     */
    override fun getBundleIdByModelFromConfig(deviceModel: String): String? {
        // The config is a JSON array of bundle entries. A missing file gives null, and so does a
        // config with no matching entry.
        val configPath = "${RNLocalBundleFilePath.configDirPath}/rn_bundle_config.json"
        val configFile = File(configPath)
        if (!configFile.exists()) {
            Logs.e("Config file not found in $configPath")
            return null
        }
        val localBundleConfigList = RnFileUtil.readFileAsString(configFile)?.let {
            JSON.parseArray(it)
        }
        localBundleConfigList?.forEach { entity ->
            val bundleConfig = JSON.parseObject(entity.toString(), RNBundleUpdateEntity::class.java)
            // The first matching entry wins. An entry matches when its models list contains the
            // argument, or when its bundleId equals the argument. For example, with {bundleId:"x",
            // models:["m1"]}, both "m1" and "x" resolve to "x".
            if (bundleConfig.models.contains(deviceModel) || deviceModel == bundleConfig.bundleId) {
                return bundleConfig.bundleId
            }
        }
        return null
    }

    /**
     *
     * @return RNLocalBundleInfo 基础bundle包信息
     */
    override fun getBaseBundle(): RNLocalBundleInfo? = findBundleByBundleIdFromLocal("android_base")


    /**
     * 初始化
     */
    override fun init() {
        // Bundles are copied first and config second. Each check runs separately, so either one
        // can be skipped while the other still copies. Both copies are asynchronous.
        findPreBundleInAssetsAndCopyToLocal()
        findPreConfigInAssetsAndCopyToLocal()
    }

    /**
     * 释放
     */
    override fun release() {
        // Cancels the running checks and downloads; the manager outlives the launcher (init runs
        // once per process), so later pages can still add theirs.
        disposables.clear()
    }

    /**
     * Returns the same instance every time, the one chosen when the manager was built.
     */
    override fun getBundleConfigManager(): IRNBundleConfigManager {
        return bundleConfigManager
    }

    /**
     * 根据设备Model或Bundle ID更新业务bundle
     * @param deviceModel String 设备Model或Bundle ID
     * @param updateListener IRNBundleUpdateListener 更新监听器
     */
    override fun updateBusinessBundleByModel(deviceModel: String, updateListener: IRNBundleUpdateListener) {
        // Resolves the ID the same way findBundleByModel does, then passes either the configured
        // bundle ID or the raw argument to updateBusinessBundleById.
        val bundleId = this.getBundleIdByModelFromConfig(deviceModel)
        this.updateBusinessBundleById(bundleId ?: deviceModel, updateListener)
    }

}

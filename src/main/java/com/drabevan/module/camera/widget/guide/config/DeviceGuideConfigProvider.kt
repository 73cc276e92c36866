/*
 * Maps a camera device model to the onboarding guide it should show and to an optional pre-install
 * fragment. getGuideConfig runs the model through a fixed sequence of CameraConfig checks and
 * builds a fresh DeviceGuideConfig from one private builder. G4 Pro, G350 and G3 are derived from
 * the G4 or G5 builder by swapping only the model string, and anything unmatched gets a one-page
 * fallback. getPreInstallFragment tries the built-in G400 fragment first, then a process-wide,
 * insertion-ordered registry of prefix-keyed providers that callers fill through
 * registerPreInstallProvider, so a provider must be registered before the lookup that needs it.
 * hasGuideConfig repeats the same model checks by hand, and hasPreInstallPage reads a flag off a
 * built config, so both must be kept in step with the dispatch when a device is added.
 */
package com.drabevan.module.camera.widget.guide.config

import com.drabevan.api.camera.CameraConfig
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.guide.preinstall.G400PreInstallFragment
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 设备引导配置提供者
 * 
 * 职责：
 * - 根据 model 识别设备类型
 * - 提供对应的引导页配置
 * - 数据与逻辑分离，只提供配置，不包含 UI 逻辑
 */
object DeviceGuideConfigProvider {

    /**
     * Registry of pre-install fragment providers keyed by a model prefix. mutableMapOf yields an
     * insertion-ordered LinkedHashMap, so getPreInstallFragment scans keys in the order they were
     * first registered, and the first prefix match wins. Because it lives in an object, entries
     * last for the whole process, and nothing here removes them. Registering an existing key again
     * replaces its provider but keeps the key's original position in the scan order.
     */
    private val preInstallProviders = mutableMapOf<String, PreInstallFragmentProvider>()

    /**
     * 获取设备的引导配置
     * 
     * @param model 设备 model
     * @param deviceName 设备名称
     * @return 设备引导配置
     */
    fun getGuideConfig(model: String?, deviceName: String = ""): DeviceGuideConfig {
        // Branches are tested top to bottom, and the first check that accepts the model decides
        // the config, so order is part of the behaviour. If two CameraConfig checks could both
        // accept one model, moving a branch would change which guide that model gets. Each
        // recognised branch uses the incoming model only for the check and stamps its own fixed
        // model string into the result, so a caller reading config.model sees that string, not
        // what it passed. A null model is handed straight to every check; only the else branch
        // turns it into an empty string.
        return when {
            // G510 is tried before every other family; its builder produces four pages with
            // supportOnboarding and hasPreInstall both true.
            CameraConfig.isG510Camera(model) -> createG510GuideConfig(deviceName)
            // G4 is tested before G4 Pro. For example, a model accepted by both isG4Camera and
            // isG4ProCamera would stop here and receive the G4 model string, never reaching the
            // next line.
            CameraConfig.isG4Camera(model) -> createG4GuideConfig(deviceName)
            // G4 Pro reuses the G4 pages unchanged and swaps only the model string, so edits to
            // the G4 builder change both devices.
            CameraConfig.isG4ProCamera(model) -> createG4ProGuideConfig(deviceName)
            // G350 and G3 below are copies of this same G5 result, so they share every page, title
            // and image with G5.
            CameraConfig.isG5Camera(model) -> createG5GuideConfig(deviceName)
            CameraConfig.isG350Camera(model) -> createG350GuideConfig(deviceName)
            // G400 is the only family whose images are given as URLs rather than drawable
            // resources. It is also the only model getBuiltInPreInstallFragment answers for.
            CameraConfig.isG400Camera(model) -> createG400GuideConfig(deviceName)
            // This is the last recognised check; any model that falls past it gets the fallback
            // with hasPreInstall false.
            CameraConfig.isG3Camera(model) -> createG3GuideConfig(deviceName)
            else -> createDefaultGuideConfig(model ?: "", deviceName)
        }
    }

    /**
     * 统一提供设备前置安装引导 Fragment。
     *
     * 优先使用内置的 G400 前置安装，再按 model 前缀查找外部注册的提供者。
     */
    fun getPreInstallFragment(model: String?, deviceName: String = ""): ISupportFragment? {
        // Unlike getGuideConfig, a null or empty model is rejected here before any lookup, which
        // also keeps the startsWith call below from ever seeing a null receiver. Such input yields
        // null without consulting the built-in fragment or the registry.
        if (model.isNullOrEmpty()) return null

        // The built-in fragment takes priority. For a model accepted by isG400Camera this returns
        // early, so a provider registered under a matching prefix is never asked for that model.
        getBuiltInPreInstallFragment(model, deviceName)?.let { return it }

        // Scans registered keys in insertion order and stops at the first key the model starts
        // with; startsWith already covers an exact match. Only that one provider is asked. If its
        // createFragment returns null, the result is null and later matching keys are not tried.
        // For example, with "abc" registered before "abc.d", the model "abc.d1" matches "abc"
        // first, so the narrower key is never reached; narrower prefixes must be registered first
        // to take effect.
        return preInstallProviders.entries
            .firstOrNull { (key, _) ->
                model.startsWith(key) || model == key
            }
            ?.value
            ?.createFragment(model, deviceName)
    }

    /**
     * 检查设备是否有前置安装页面
     */
    fun hasPreInstallPage(model: String?): Boolean {
        // Null or empty models return false before any config is built.
        if (model.isNullOrEmpty()) return false
        // Builds the whole config, with the default empty deviceName, only to read one flag. Every
        // recognised builder sets hasPreInstall true, and the G4 Pro, G350 and G3 copies inherit
        // it, while the fallback sets it false; in effect this answers whether the model is
        // recognised. It does not consult getPreInstallFragment, so it can report true for a model
        // for which that method returns null, such as a G5 model when no matching provider is
        // registered.
        val config = getGuideConfig(model)
        return config.hasPreInstall
    }

    /**
     * 检查是否有引导页配置
     */
    fun hasGuideConfig(model: String?): Boolean {
        // Repeats the seven checks of getGuideConfig's when in the same sequence, and is true
        // exactly when that when would not fall to the default branch. The two lists are kept by
        // hand, so a new device must be added to both, or this will disagree with the config
        // actually returned. Unlike hasPreInstallPage, a null model is passed straight to the
        // checks.
        return CameraConfig.isG510Camera(model) ||
                CameraConfig.isG4Camera(model) ||
                CameraConfig.isG4ProCamera(model) ||
                CameraConfig.isG5Camera(model) ||
                CameraConfig.isG350Camera(model) ||
                CameraConfig.isG400Camera(model) ||
                CameraConfig.isG3Camera(model)
    }

    /**
     * Adds or replaces the provider for a model prefix. getPreInstallFragment matches the key with
     * startsWith, so one key can cover a whole family of models. Registration affects only lookups
     * made after it runs, and it cannot override the built-in G400 fragment, which is checked
     * first.
     */
    fun registerPreInstallProvider(modelKey: String, provider: PreInstallFragmentProvider) {
        preInstallProviders[modelKey] = provider
    }

    /**
     * Built-in pre-install fragments, checked before the registry. The model is always non-empty
     * here, because the only caller has already returned for null or empty input.
     */
    private fun getBuiltInPreInstallFragment(model: String, deviceName: String): ISupportFragment? {
        // Branches are tried in order, and only G400 has one. For every other model this yields
        // null, and the caller then searches the registry.
        return when {
            // Returns whatever G400PreInstallFragment.newInstance builds from the full model and
            // device name passed in.
            CameraConfig.isG400Camera(model) -> G400PreInstallFragment.newInstance(model, deviceName)
            else -> null
        }
    }

    /**
     * Declared as a fun interface so a lambda can be registered, e.g.
     * registerPreInstallProvider(prefix) { model, name -> ... }. createFragment receives the full
     * model, not the matched prefix. It may return null, which getPreInstallFragment passes on
     * unchanged without trying another provider.
     */
    fun interface PreInstallFragmentProvider {
        fun createFragment(model: String, deviceName: String): ISupportFragment?
    }

    // =====================================================================
    // 各设备配置
    // =====================================================================

    private fun createDefaultGuideConfig(model: String, deviceName: String): DeviceGuideConfig {
        // Fallback for unrecognised models: one last page of totalPages 1, and
        // hasPreInstall false. model echoes the input, so callers can still tell which device it
        // was.
        return DeviceGuideConfig(
            model = model,
            deviceName = deviceName,
            pages = listOf(
                GuidePageConfig(
                    pageIndex = 0,
                    totalPages = 1,
                    titleRes = R.string.hTuJY3HjyV730,
                    imageGroups = listOf(
                        GuideImageGroup(
                            images = listOf(
                                GuideImageItem(
                                    imageResCn = R.drawable.lm_camera_guide_install1_01_cn,
                                    imageResEn = R.drawable.lm_camera_guide_install1_01_en,
                                    aspectRatio = "343:193"
                                )
                            )
                        )
                    ),
                    isLastPage = true,
                    nextButtonTextRes = R.string.common_success,
                    showJumpButton = true
                )
            ),
            hasPreInstall = false
        )
    }

    /**
     * G510 摄像机引导配置（4页）
     */
    private fun createG510GuideConfig(deviceName: String): DeviceGuideConfig {
        // pageIndex and totalPages are set by hand on every page. They must match the page's
        // position in the list and the list size (here 0..3 of 4), or the page counter will
        // disagree with the real pages. Every page but the last has isLastPage false and the skip
        // button's onboarding text; the last page is marked last.
        return DeviceGuideConfig(
            model = "lumi.camera.agl017",
            deviceName = deviceName,
            supportOnboarding = true,
            pages = listOf(
                // 第1页
                GuidePageConfig(
                    pageIndex = 0,
                    totalPages = 4,
                    titleRes = R.string.hTuJY3HjyV730,
                    descriptionRes = R.string.fUbYGJRejs725,
                    imageGroups = listOf(
                        GuideImageGroup(
                            titleRes = R.string.app_device_59mrr,
                            images = listOf(
                                GuideImageItem(
                                    imageResCn = R.drawable.lm_camera_guide_install1_01_cn,
                                    imageResEn = R.drawable.lm_camera_guide_install1_01_en,
                                    aspectRatio = "343:193"
                                )
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第2页
                GuidePageConfig(
                    pageIndex = 1,
                    totalPages = 4,
                    titleRes = R.string.wpOPFGpqgL746,
                    descriptionRes = R.string.dq3znI5rF4751,
                    imageGroups = listOf(
                        GuideImageGroup(
                            titleRes = R.string.zT1fXTMI08755,
                            images = listOf(
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install2_01, aspectRatio = "343:193"),
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install2_02, aspectRatio = "343:193")
                            )
                        ),
                        GuideImageGroup(
                            titleRes = R.string.vXb2H7X8IB760,
                            images = listOf(
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install2_01, aspectRatio = "343:193"),
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install2_02, aspectRatio = "343:193"),
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install2_01, aspectRatio = "343:193")
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第3页
                GuidePageConfig(
                    pageIndex = 2,
                    totalPages = 4,
                    titleRes = R.string.common_success,
                    imageGroups = listOf(
                        GuideImageGroup(
                            images = listOf(
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install3_01, aspectRatio = "343:193"),
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install3_02, aspectRatio = "343:193"),
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install3_03, aspectRatio = "343:193")
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第4页
                GuidePageConfig(
                    pageIndex = 3,
                    totalPages = 4,
                    titleRes = R.string.common_success,
                    descriptionRes = R.string.common_success,
                    imageGroups = listOf(
                        GuideImageGroup(
                            images = listOf(
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install4_01, aspectRatio = "343:193")
                            )
                        )
                    ),
                    isLastPage = true,
                    nextButtonTextRes = R.string.common_success,
                    showJumpButton = true
                )
            ),
            hasPreInstall = true
        )
    }

    /**
     * G4 摄像机引导配置（3页）
     */
    private fun createG4GuideConfig(deviceName: String): DeviceGuideConfig {
        // supportOnboarding is not passed here, so the constructor default applies, unlike G510
        // and G400, which set it to true. Three pages, so totalPages is 3 on each.
        return DeviceGuideConfig(
            model = "lumi.camera.acn005",
            deviceName = deviceName,
            pages = listOf(
                // 第1页
                GuidePageConfig(
                    pageIndex = 0,
                    totalPages = 3,
                    titleRes = R.string.hTuJY3HjyV730,
                    descriptionRes = R.string.fUbYGJRejs725,
                    imageGroups = listOf(
                        GuideImageGroup(
                            images = listOf(
                                GuideImageItem(
                                    imageResCn = R.drawable.lm_camera_guide_install1_01_cn,
                                    imageResEn = R.drawable.lm_camera_guide_install1_01_en,
                                    aspectRatio = "343:193"
                                )
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第2页
                GuidePageConfig(
                    pageIndex = 1,
                    totalPages = 3,
                    titleRes = R.string.wpOPFGpqgL746,
                    imageGroups = listOf(
                        GuideImageGroup(
                            titleRes = R.string.zT1fXTMI08755,
                            images = listOf(
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install2_01, aspectRatio = "343:193")
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第3页
                GuidePageConfig(
                    pageIndex = 2,
                    totalPages = 3,
                    titleRes = R.string.common_success,
                    imageGroups = listOf(
                        GuideImageGroup(
                            images = listOf(
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install3_01, aspectRatio = "343:193")
                            )
                        )
                    ),
                    isLastPage = true,
                    nextButtonTextRes = R.string.common_success,
                    showJumpButton = true
                )
            ),
            hasPreInstall = true
        )
    }

    /**
     * G4 Pro 摄像机引导配置（使用 G4 配置）
     */
    private fun createG4ProGuideConfig(deviceName: String): DeviceGuideConfig {
        // Replaces only model. deviceName, the three pages with pageIndex 0..2 and totalPages 3,
        // hasPreInstall true and the unset supportOnboarding all come from the G4 builder. Because
        // that builder is called afresh each time, its output is built per call and is not cached
        // here.
        return createG4GuideConfig(deviceName).copy(model = "lumi.camera.acn017")
    }

    /**
     * G5 摄像机引导配置（2页）
     */
    private fun createG5GuideConfig(deviceName: String): DeviceGuideConfig {
        // pageIndex runs 0 and 1 with totalPages 2, and only the second page is marked last with
        // the jump button shown. Neither page sets descriptionRes, and supportOnboarding is left
        // at its constructor default. This builder is also the base for G350 and G3 through copy,
        // so any change to these pages changes all three devices' guides.
        return DeviceGuideConfig(
            model = "lumi.camera.agl003",
            deviceName = deviceName,
            pages = listOf(
                // 第1页
                GuidePageConfig(
                    pageIndex = 0,
                    totalPages = 2,
                    titleRes = R.string.hTuJY3HjyV730,
                    imageGroups = listOf(
                        GuideImageGroup(
                            images = listOf(
                                GuideImageItem(
                                    imageResCn = R.drawable.lm_camera_guide_install1_01_cn,
                                    imageResEn = R.drawable.lm_camera_guide_install1_01_en,
                                    aspectRatio = "343:193"
                                )
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第2页
                GuidePageConfig(
                    pageIndex = 1,
                    totalPages = 2,
                    titleRes = R.string.common_success,
                    imageGroups = listOf(
                        GuideImageGroup(
                            images = listOf(
                                GuideImageItem(imageResCn = R.drawable.lm_camera_guide_install3_01, aspectRatio = "343:193")
                            )
                        )
                    ),
                    isLastPage = true,
                    nextButtonTextRes = R.string.common_success,
                    showJumpButton = true
                )
            ),
            hasPreInstall = true
        )
    }

    /**
     * G350 摄像机引导配置（基于 G5）
     */
    private fun createG350GuideConfig(deviceName: String): DeviceGuideConfig {
        // Only the model string differs from G5. Pages, flags and deviceName are the ones the G5
        // builder produces, so any later G5 edit carries over here.
        return createG5GuideConfig(deviceName).copy(model = "lumi.camera.agl010")
    }


    /**
     * G400 摄像机引导配置（4页，图片来自网络地址）
     */
    private fun createG400GuideConfig(deviceName: String): DeviceGuideConfig {
        // Unlike the other builders, every image here is a pair of URLs, imageUrlCn and
        // imageUrlEn, instead of drawable resources. Several items use the same URL in both
        // fields, so those images do not vary between the two variants. The first and third pages
        // have three image groups, the second has two and the last has one. totalPages is 4 on
        // each page, and the last page's next button uses its own string rather than
        // common_success. supportOnboarding and hasPreInstall are both true, and
        // getBuiltInPreInstallFragment gives this family a built-in pre-install fragment as well.
        return DeviceGuideConfig(
            model = "lumi.camera.agl013",
            deviceName = deviceName,
            supportOnboarding = true,
            pages = listOf(
                // 第1页
                GuidePageConfig(
                    pageIndex = 0,
                    totalPages = 4,
                    titleRes = R.string.hTuJY3HjyV730,
                    descriptionRes = R.string.app_device_4qphxz,
                    imageGroups = listOf(
                        GuideImageGroup(
                            titleRes = R.string.app_device_59mrr,
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_1.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_1_en.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        ),
                        GuideImageGroup(
                            titleRes = R.string.app_device_1g3esow,
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_2.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_2_en.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        ),
                        GuideImageGroup(
                            titleRes = R.string.app_device_1u35a9a,
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_3.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_3.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第2页
                GuidePageConfig(
                    pageIndex = 1,
                    totalPages = 4,
                    titleRes = R.string.wpOPFGpqgL746,
                    descriptionRes = R.string.app_device_1u41lc5,
                    imageGroups = listOf(
                        GuideImageGroup(
                            titleRes = R.string.app_device_r01is,
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_1.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_1.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_2.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_2.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        ),
                        GuideImageGroup(
                            titleRes = R.string.app_device_jixen3,
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_3.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_3.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_4.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_4_en.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_5.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_5.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第3页
                GuidePageConfig(
                    pageIndex = 2,
                    totalPages = 4,
                    titleRes = R.string.app_device_55qavs,
                    descriptionRes = R.string.app_device_ouwgif,
                    imageGroups = listOf(
                        GuideImageGroup(
                            titleRes = R.string.app_device_1vp4nb,
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_1.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_1_en.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_2.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_2_en.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_3.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_3_en.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_4.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_4.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        ),
                        GuideImageGroup(
                            titleRes = R.string.app_device_majkgo,
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_5.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_5.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_6.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_6_en.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_7.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_7_en.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        ),
                        GuideImageGroup(
                            titleRes = R.string.app_device_15s6mc6,
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_8.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_8.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        )
                    ),
                    isLastPage = false,
                    jumpButtonTextRes = R.string.skWBlKtJ8D834,
                    nextButtonTextRes = R.string.app_camera_playback_pop_btn_next
                ),
                // 第4页
                GuidePageConfig(
                    pageIndex = 3,
                    totalPages = 4,
                    titleRes = R.string.app_device_ij9ivh,
                    descriptionRes = R.string.app_device_i3t9oh,
                    imageGroups = listOf(
                        GuideImageGroup(
                            images = listOf(
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_4_1.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_4_1.png",
                                    aspectRatio = "343:193"
                                ),
                                GuideImageItem(
                                    imageUrlCn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_4_2.png",
                                    imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_4_2_en.png",
                                    aspectRatio = "343:193"
                                )
                            )
                        )
                    ),
                    isLastPage = true,
                    nextButtonTextRes = R.string.u3Kju47KQi816,
                    showJumpButton = true
                )
            ),
            hasPreInstall = true
        )
    }

    /**
     * G3 摄像机引导配置（基于 G5）
     */
    private fun createG3GuideConfig(deviceName: String): DeviceGuideConfig {
        // As with G350, this is the G5 config with only the model string changed, so G5, G350 and
        // G3 show identical pages. Giving G3 pages of its own means writing a separate builder
        // rather than editing createG5GuideConfig, which would change all three.
        return createG5GuideConfig(deviceName).copy(model = "lumi.camera.gwpagl01")
    }

}

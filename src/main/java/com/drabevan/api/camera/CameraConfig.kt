package com.drabevan.api.camera

import com.drabevan.external.LumiConfigWrapper

/**
 * Which camera product a device model is. Each list holds the model ids the rest of the app
 * names for that product (the guide configs, the face/car manager companions and
 * CameraPageConfigEntity's tables). A null or unknown model matches none of them.
 */
class CameraConfig {

    companion object {

        //小G3
        private val G3_MODELS = setOf("lumi.camera.gwpagl01", "lumi.camera.gwpgl1")

        //小G4
        private val G4_MODELS = setOf("lumi.camera.acn005", "lumi.camera.agl002")

        private val G4_PRO_MODELS = setOf("lumi.camera.acn017", "lumi.camera.agl006")

        //小G100
        private val G100_MODELS = setOf("lumi.camera.acn016", "lumi.camera.agl005")

        private val G2H_MODELS = setOf("lumi.camera.gwagl02", "lumi.camera.gwag03")

        // Only agl003 is named as G5 (its guide config). agl004 and acn008..acn011 share its
        // table in CameraPageConfigEntity but are named as no product, so they are not listed.
        private val G5_MODELS = setOf("lumi.camera.agl003")

        private val G350_MODELS = setOf("lumi.camera.agl010")

        private val G400_MODELS = setOf("lumi.camera.agl013")

        private val G510_MODELS = setOf("lumi.camera.agl017")

        // No model id is named for G2H Pro or G410 anywhere in the app, so these lists are
        // empty and the checks are false for every model until the ids are known.
        private val G2H_PRO_MODELS = emptySet<String>()

        private val G410_MODELS = emptySet<String>()

        @JvmStatic
        fun isG3Camera(model: String?): Boolean = model in G3_MODELS

        @JvmStatic
        fun isG4Camera(model: String?): Boolean = model in G4_MODELS

        @JvmStatic
        fun isG4ProCamera(model: String?): Boolean = model in G4_PRO_MODELS

        @JvmStatic
        fun isG100(model: String?): Boolean = model in G100_MODELS

        @JvmStatic
        fun isG2HCamera(model: String?): Boolean = model in G2H_MODELS

        @JvmStatic
        fun isG2HProCamera(model: String?): Boolean = model in G2H_PRO_MODELS

        @JvmStatic
        fun isG5Camera(model: String?): Boolean = model in G5_MODELS

        @JvmStatic
        fun isG350Camera(model: String?): Boolean = model in G350_MODELS

        @JvmStatic
        fun isG400Camera(model: String?): Boolean = model in G400_MODELS

        @JvmStatic
        fun isG410Camera(model: String?): Boolean = model in G410_MODELS

        @JvmStatic
        fun isG510Camera(model: String?): Boolean = model in G510_MODELS

        /**
         * A camera whose picture is taller than wide. The only such model is G400, whose stream
         * CameraPageConfigEntity sets to 3:4 (1200 x 1600).
         */
        @JvmStatic
        fun isPortraitCamera(model: String?): Boolean = isG400Camera(model)

        /**
         * Whether the paid cloud storage is offered for the model. Every camera the app knows has
         * free cloud days (CameraPageConfigEntity.freeDays gives each at least one), so any named
         * model is offered the plan; only a missing model is not.
         */
        @JvmStatic
        fun isSupportPayStorage(model: String?): Boolean = !model.isNullOrEmpty()

        /** Whether the model is one of the app's cameras (a "lumi.camera." model). */
        @JvmStatic
        fun cameraModel(model: String?): Boolean = model?.startsWith("lumi.camera.") == true

        /**
         * 是否支持安心计划. The plan depends on the account's area only, as in
         * JsBridge2.isSupportFamilyProtectPlan: area "RU" has no support, the model is not
         * consulted.
         */
        @JvmStatic
        fun isSupportFamilyProtectPlan(model: String?): Boolean {
            return LumiConfigWrapper.getArea() != "RU"
        }
    }
}

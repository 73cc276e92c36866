package com.drabevan.arn.pkgs.ahfresco

import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.fresco.FrescoModule

/**
 * The app's Fresco module, registered under React Native's own name by AHBaseReactPackage.
 */
@ReactModule(name = FrescoModule.NAME, needsEagerInit = true)
class AHFrescoModule(
    reactContext: ReactApplicationContext,
    clearOnDestroy: Boolean,
    config: ImagePipelineConfig?
) : FrescoModule(reactContext, clearOnDestroy, config)

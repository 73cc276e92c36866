package com.drabevan.arn.utils

import app.cardview.react.RNCardViewPackage
import com.facebook.react.ReactPackage
import com.drabevan.arn.pkgs.ahcore.AHBaseReactPackage
import com.drabevan.arn.pkgs.ahcore.AHCorePackage
import com.drabevan.arn.pkgs.ahswitchview.SwitchViewPackage
import com.drabevan.arn.pkgs.ahverifycode.VerifyCodeViewPackage
import react.ahpicker.AHPickPackage
import zalbebex.ZalbebexPackage

/**
 * React Native helpers shared by the renderers.
 */
object ReactUtil {

    /**
     * The packages every React Native instance of the app gets: the app's own base package (React
     * Native's core modules and views, with its Fresco, animation, modal and text input versions),
     * the app's native services (AHCorePackage), its view packages and the animation library's module.
     */
    @JvmStatic
    fun getDefaultRnPackages(): List<ReactPackage> {
        return listOf(AHBaseReactPackage(), AHCorePackage(), SwitchViewPackage(), VerifyCodeViewPackage(), AHPickPackage(),
            RNCardViewPackage(), ZalbebexPackage())
    }
}

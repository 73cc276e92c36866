/*
 * Supplies React Native's stock view managers and native modules, with a few app-specific ones, as
 * one package. View managers are all built on each createViewManagers call, while native modules
 * are built one at a time in getModule when React Native asks for a JavaScript-visible name.
 * getReactModuleInfoProvider tells React Native which module names exist. It loads a provider
 * class by name, or falls back to building the info from the @ReactModule annotations on a fixed
 * class list. Each string in getModule must equal the annotation name of the class it creates, or
 * that module is listed but never created. The optional MainPackageConfig only reaches the Fresco
 * module.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.TurboReactPackage
import com.facebook.react.animated.FixedNativeAnimatedModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule
import com.facebook.react.modules.appstate.AppStateModule
import com.facebook.react.modules.blob.BlobModule
import com.facebook.react.modules.blob.FileReaderModule
import com.facebook.react.modules.camera.CameraRollManager
import com.facebook.react.modules.camera.ImageEditingManager
import com.facebook.react.modules.camera.ImageStoreManager
import com.facebook.react.modules.clipboard.ClipboardModule
import com.facebook.react.modules.datepicker.DatePickerDialogModule
import com.facebook.react.modules.dialog.DialogModule
import com.facebook.react.modules.i18nmanager.I18nManagerModule
import com.facebook.react.modules.image.ImageLoaderModule
import com.facebook.react.modules.intent.IntentModule
import com.facebook.react.modules.network.NetworkingModule
import com.facebook.react.modules.permissions.PermissionsModule
import com.facebook.react.modules.share.ShareModule
import com.facebook.react.modules.sound.SoundManagerModule
import com.facebook.react.modules.statusbar.StatusBarModule
import com.facebook.react.modules.storage.AsyncStorageModule
import com.facebook.react.modules.timepicker.TimePickerDialogModule
import com.facebook.react.modules.toast.ToastModule
import com.facebook.react.modules.vibration.VibrationModule
import com.facebook.react.modules.websocket.WebSocketModule
import com.facebook.react.shell.MainPackageConfig
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.views.art.ARTRenderableViewManager
import com.facebook.react.views.art.ARTSurfaceViewManager
import com.facebook.react.views.checkbox.ReactCheckBoxManager
import com.facebook.react.views.drawer.ReactDrawerLayoutManager
import com.facebook.react.views.image.ReactImageManager
import com.facebook.react.views.picker.ReactDialogPickerManager
import com.facebook.react.views.picker.ReactDropdownPickerManager
import com.facebook.react.views.progressbar.ReactProgressBarViewManager
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager
import com.facebook.react.views.scroll.ReactScrollViewManager
import com.facebook.react.views.slider.ReactSliderManager
import com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager
import com.facebook.react.views.switchview.ReactSwitchManager
import com.facebook.react.views.text.ReactRawTextManager
import com.facebook.react.views.text.ReactTextViewManager
import com.facebook.react.views.text.ReactVirtualTextViewManager
import com.facebook.react.views.text.frescosupport.FrescoBasedReactTextInlineImageViewManager
import com.facebook.react.views.view.ReactViewManager
import com.facebook.react.views.viewpager.ReactViewPagerManager
import com.drabevan.arn.pkgs.ahfresco.AHFrescoModule
import com.drabevan.arn.pkgs.ahtextinput.CursoredTextInputManager
import com.drabevan.arn.pkgs.ahtranslucentmodal.TranslucentModalHostManager

/**
 * Provides native modules to RN
 */
class AHBaseReactPackage : TurboReactPackage {
    /**
     * Stays null when the no-arg constructor is used, and then the Fresco module gets a null
     * config.
     */
    private var mConfig: MainPackageConfig? = null

    constructor() {}
    constructor(mConfig: MainPackageConfig?) {
        this.mConfig = mConfig
    }

    /**
     * Every call creates new manager instances, and nothing is cached between calls.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        val viewManagers: MutableList<ViewManager<*, *>> = ArrayList()

        // ART
        viewManagers.add(ARTRenderableViewManager.createARTGroupViewManager())
        viewManagers.add(ARTRenderableViewManager.createARTShapeViewManager())
        viewManagers.add(ARTRenderableViewManager.createARTTextViewManager())

        // Stock managers for checkbox, pickers, drawer, scroll views, progress bar, slider,
        // switch, pull-to-refresh, ART surface, inline images, image, text, view and view pager.
        viewManagers.add(ReactCheckBoxManager())
        viewManagers.add(ReactDialogPickerManager())
        viewManagers.add(ReactDrawerLayoutManager())
        viewManagers.add(ReactDropdownPickerManager())
        viewManagers.add(ReactHorizontalScrollViewManager())
        viewManagers.add(ReactHorizontalScrollContainerViewManager())
        viewManagers.add(ReactProgressBarViewManager())
        viewManagers.add(ReactScrollViewManager())
        viewManagers.add(ReactSliderManager())
        viewManagers.add(ReactSwitchManager())
        viewManagers.add(SwipeRefreshLayoutManager())
        viewManagers.add(ARTSurfaceViewManager())
        viewManagers.add(FrescoBasedReactTextInlineImageViewManager())
        viewManagers.add(ReactImageManager())
        viewManagers.add(ReactRawTextManager())
        viewManagers.add(ReactTextViewManager())
        viewManagers.add(ReactViewManager())
        viewManagers.add(ReactViewPagerManager())
        viewManagers.add(ReactVirtualTextViewManager())

        //AH定制组件
        viewManagers.add(TranslucentModalHostManager())
        viewManagers.add(CursoredTextInputManager())
        return viewManagers
    }

    /**
     * The name is the module's JavaScript name. Any name not listed returns null, which means this
     * package does not provide it.
     */
    override fun getModule(name: String, context: ReactApplicationContext): NativeModule? {
        // Only the Fresco entry takes extra arguments, the flag true and the frescoConfig from
        // mConfig when one was passed.
        return when (name) {
            "ToastAndroid" -> ToastModule(context)
            "AsyncSQLiteDBStorage" -> AsyncStorageModule(context)
            "ImageStoreManager" -> ImageStoreManager(context)
            "SoundManager" -> SoundManagerModule(context)
            "DialogManagerAndroid" -> DialogModule(context)
            "CameraRollManager" -> CameraRollManager(context)
            "TimePickerAndroid" -> TimePickerDialogModule(context)
            "FileReaderModule" -> FileReaderModule(context)
            "PermissionsAndroid" -> PermissionsModule(context)
            "ImageLoader" -> ImageLoaderModule(context)
            "I18nManager" -> I18nManagerModule(context)
            "AccessibilityInfo" -> AccessibilityInfoModule(context)
            "StatusBarManager" -> StatusBarModule(context)
            "WebSocketModule" -> WebSocketModule(context)
            "FrescoModule" -> AHFrescoModule(
                context,
                true,
                if (mConfig != null) mConfig!!.frescoConfig else null
            )
            "DatePickerAndroid" -> DatePickerDialogModule(context)
            "ImageEditingManager" -> ImageEditingManager(context)
            "Clipboard" -> ClipboardModule(context)
            "IntentAndroid" -> IntentModule(context)
            "AppState" -> AppStateModule(context)
            "Networking" -> NetworkingModule(context)
            "BlobModule" -> BlobModule(context)
            "ShareModule" -> ShareModule(context)
            "NativeAnimatedModule" -> FixedNativeAnimatedModule(context)
            "Vibration" -> VibrationModule(context)
            else -> null
        }
    }


    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        // Only ClassNotFoundException leads to the fallback. Any other failure, such as a found
        // class that is not a ReactModuleInfoProvider, propagates to the caller.
        return try {
            Class.forName("com.drabevan.arn.pkgs.ahcore.MelnovikMainReactPackage\$\$ReactModuleInfoProvider").newInstance() as ReactModuleInfoProvider
        } catch (e: ClassNotFoundException) {
            // This list covers the same 25 module classes that getModule can create, so each name
            // the provider reports has a constructor branch.
            val reactModuleList = arrayOf<Class<out NativeModule>>(
                AccessibilityInfoModule::class.java,
                AppStateModule::class.java,
                BlobModule::class.java,
                FileReaderModule::class.java,
                AsyncStorageModule::class.java,
                CameraRollManager::class.java,
                ClipboardModule::class.java,
                DatePickerDialogModule::class.java,
                DialogModule::class.java,
                I18nManagerModule::class.java,
                ImageEditingManager::class.java,
                ImageLoaderModule::class.java,
                ImageStoreManager::class.java,
                IntentModule::class.java,
                FixedNativeAnimatedModule::class.java,
                NetworkingModule::class.java,
                PermissionsModule::class.java,
                ShareModule::class.java,
                StatusBarModule::class.java,
                SoundManagerModule::class.java,
                TimePickerDialogModule::class.java,
                ToastModule::class.java,
                VibrationModule::class.java,
                WebSocketModule::class.java,
                AHFrescoModule::class.java
            )
            val reactModuleInfoMap: MutableMap<String, ReactModuleInfo> = HashMap()
            for (reactModule in reactModuleList) {
                // The !! throws if a listed class has no @ReactModule annotation, so every class
                // added here must carry one.
                val reactModuleAnnotation = reactModule.getAnnotation(ReactModule::class.java)!!
                // Entries are keyed by the annotation name, so two classes with the same name
                // would leave only the later one in the map.
                reactModuleInfoMap[reactModuleAnnotation.name] =
                    ReactModuleInfo(
                        reactModuleAnnotation.name,
                        reactModule.name,
                        reactModuleAnnotation.canOverrideExistingModule,
                        reactModuleAnnotation.needsEagerInit,
                        reactModuleAnnotation.hasConstants,
                        reactModuleAnnotation.isCxxModule,
                        false // isTurboModule
                    )
            }
            // The lambda returns the same map on every call, and that map was built once when this
            // fallback ran.
            ReactModuleInfoProvider { reactModuleInfoMap }
        } catch (e: InstantiationException) {
            // Instantiation and access failures are rethrown unchecked, so a provider class that
            // exists but cannot be created stops the package from loading.
            throw RuntimeException("No ReactModuleInfoProvider for CoreModulesPackage\$\$ReactModuleInfoProvider", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("No ReactModuleInfoProvider for CoreModulesPackage\$\$ReactModuleInfoProvider", e)
        }
    }
}

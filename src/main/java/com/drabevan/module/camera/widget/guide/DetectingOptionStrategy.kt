package com.drabevan.module.camera.widget.guide

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.drabevan.api.camera.CameraConfig

/**
 * Builds the detection options of the guide's settings step for a model. [build]'s
 * hardwareVersion is the camera's special-baby point count; 1 adds mouth and nose covering.
 */
internal interface DetectingOptionStrategy {

    fun build(viewModel: GuideViewMode, hardwareVersion: Int?): List<OptionDescriptor>

    companion object {
        fun forModel(model: String): DetectingOptionStrategy =
            if (CameraConfig.isG410Camera(model)) G410Strategy else E1Strategy
    }
}

/**
 * One option of the guide's detection list: a forced row (always on, no switch) or a toggle that
 * shows its view model state and is sent under guideKey.
 */
internal sealed class OptionDescriptor(val id: String, @StringRes val titleResId: Int) {
    class Forced(id: String, @StringRes titleResId: Int) : OptionDescriptor(id, titleResId)

    class Toggle(
        id: String,
        @StringRes titleResId: Int,
        val liveDataProvider: (GuideViewMode) -> LiveData<Boolean>,
        val guideKey: String
    ) : OptionDescriptor(id, titleResId)
}

/** A row of [DetectingOptionAdapter]. */
internal sealed class DetectingOptionItem(val id: String, @StringRes val titleResId: Int) {
    class Forced(id: String, @StringRes titleResId: Int) : DetectingOptionItem(id, titleResId)

    class Toggle(id: String, @StringRes titleResId: Int, val isChecked: Boolean) : DetectingOptionItem(id, titleResId)
}

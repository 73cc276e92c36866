package com.drabevan.module.camera.ui.dialog

/**
 * The dialog shell that hosts a camera page's content fragment: a centred dialog on a tablet, a
 * bottom sheet on a phone.
 */
object DialogFragmentFactory {

    @JvmStatic
    fun getDialogFragment(isTablet: Boolean): DialogFragmentInterface =
        if (isTablet) BaseDialogFragment() else BaseBottomSheetDialog()
}

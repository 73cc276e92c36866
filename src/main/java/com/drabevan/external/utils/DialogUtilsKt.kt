package com.drabevan.external.utils

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * DialogUtils拓展
 *
 * 是pad则通过DialogUtils进行适配,否则原样返回
 *
 * @param fragment parent
 * @param builder common config
 * @param isPad pad or other device
 * @return [Dialog]
 */
fun Dialog.compatDialogIfTablet(fragment: Fragment, builder: DialogUtils.CompatDialogBuilder, isPad: Boolean = isTablet()): Dialog {
    // isPad is evaluated at each call. The same instance is always returned, adapted in place on
    // tablets, so calls can be chained.
    if (!isPad) return this
    DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    return this
}


/**
 * DialogUtils拓展
 *
 * 是pad则通过DialogUtils进行适配,否则原样返回
 *
 * @param fragment parent
 * @param builder common config
 * @param isPad pad or other device
 * @return [DialogFragment]
 */
fun DialogFragment.compatDialogIfTablet(
    fragment: Fragment,
    builder: DialogUtils.CompatDialogBuilder,
    isPad: Boolean = isTablet()
): DialogFragment {
    if (!isPad) return this
    DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    return this
}

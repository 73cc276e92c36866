/*
 * Lets any View read its container FrameLayout through ViewFinder.find, which is called again on
 * each access.
 */
package kotlinx.android.synthetic.main.lm_rm_extra_activity_device_main.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.container: FrameLayout
    get() =
        ViewFinder.find(this, R.id.container, FrameLayout::class.java)

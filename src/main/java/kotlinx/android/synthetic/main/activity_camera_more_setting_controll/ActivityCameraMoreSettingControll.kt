/*
 * Exposes the ll_container LinearLayout to Activity and Fragment code by resolving
 * R.id.ll_container through the ViewOwner's findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_camera_more_setting_controll

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.ll_container: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

/**
 * The as cast throws ClassCastException unless this Activity also implements ViewOwner.
 */
val Activity.ll_container: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_container, LinearLayout::class.java) }

val Fragment.ll_container: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_container, LinearLayout::class.java) }

/*
 * Exposes the layout_container FrameLayout of an Activity or Fragment through findViewByIdCached
 * after casting the receiver to ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_device_function_layout_container

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

private val ViewOwner.layout_container: FrameLayout
	get() = findViewByIdCached(
	    this,
	    R.id.layout_container, FrameLayout::class.java
	)

/**
 * Throws ClassCastException on read if the Activity is not a ViewOwner.
 */
public val Activity.layout_container: FrameLayout
	get() = (this as ViewOwner).findViewByIdCached(
	    this,
	    R.id.layout_container, FrameLayout::class.java
	)

public val Fragment.layout_container: FrameLayout
	get() = (this as ViewOwner).findViewByIdCached(
	    this,
	    R.id.layout_container, FrameLayout::class.java
	)

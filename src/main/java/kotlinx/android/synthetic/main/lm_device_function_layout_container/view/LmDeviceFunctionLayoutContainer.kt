/*
 * Finds layout_container under any View through ViewFinder.find, typed as FrameLayout and looked
 * up again on each read.
 */
package kotlinx.android.synthetic.main.lm_device_function_layout_container.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

public val View.layout_container: FrameLayout
	inline get() = ViewFinder.find(
	    this,
	    R.id.layout_container, FrameLayout::class.java
	)

/*
 * Typed lookups of the center-text dialog's children from any View, each handing the receiver, an
 * R.id value and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_device_function_dialog_center_text_content.view

import android.view.View
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

public val View.space_between_btn: Space
	/**
	 * Inlined at every read, so no value is stored; these are the same R.id constants the
	 * bottom-text accessors use.
	 */
	inline get() = ViewFinder.find(
	    this,
	    R.id.space_between_btn, Space::class.java
	)

public val View.tv_cancel: TextView
	inline get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_confirm: TextView
	inline get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

public val View.tv_content: TextView
	inline get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.tv_desc: TextView
	inline get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

public val View.tv_title: TextView
	inline get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

/*
 * Exposes the same ids of the lm_camera_security_guard_event_item layout as typed extension
 * properties on any View, for code that holds an inflated item view rather than an Activity or
 * Fragment. Each getter calls ViewFinder.find with the receiver, the R.id constant and the
 * expected class. The names match the Activity and Fragment properties in the parent package, and
 * which set applies follows from the receiver type and the imported package.
 */
package kotlinx.android.synthetic.main.lm_camera_security_guard_event_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Any View works as receiver, so no cast is needed. Because the getter is inline, each read
 * expands at the call site and repeats the ViewFinder.find call.
 */
public val View.pole_left: View
	inline get() = ViewFinder.find(this, R.id.pole_left, View::class.java)

public val View.iv_icon: ImageView
	inline get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

public val View.tv_title: TextView
	inline get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.tv_sub_title: TextView
	inline get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

/**
 * Typed as ShapeView, matching the Activity and Fragment variants; declared type and class literal
 * must agree.
 */
public val View.tv_right_desc: ShapeView
	inline get() = ViewFinder.find(this, R.id.tv_right_desc, ShapeView::class.java)

public val View.iv_right: ImageView
	inline get() = ViewFinder.find(this, R.id.iv_right, ImageView::class.java)

public val View.tv_sub_title_suffix: TextView
	inline get() = ViewFinder.find(this, R.id.tv_sub_title_suffix, TextView::class.java)

public val View.sub_divider: View
	inline get() = ViewFinder.find(this, R.id.sub_divider, View::class.java)

/**
 * Yields the ConstraintLayout Group, so visibility set here applies to every view it references.
 */
public val View.group_sub_divider: Group
	inline get() = ViewFinder.find(this, R.id.group_sub_divider, Group::class.java)

/*
 * Provides Activity and Fragment properties for the views of a camera settings item layout. Each
 * id gets three properties with the same name: a private one on ViewOwner and public ones on
 * Activity and Fragment. The public getters cast their receiver to ViewOwner and use it both as
 * the call target and as the owner argument of findViewByIdCached, together with the id and
 * expected class. The nullable result is returned unchanged. An Activity or Fragment must
 * implement ViewOwner before any of these properties is read, or the cast fails.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_item_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.divider_line: View?
    get() {
    return findViewByIdCached(this, R.id.divider_line, android.view.View::class.java)
}

public val Activity.divider_line: View?
    get() {
    // The as cast is checked, so a receiver that is not a ViewOwner throws ClassCastException here
    // rather than yielding null.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.divider_line, android.view.View::class.java)
}

public val Fragment.divider_line: View?
    get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.divider_line, android.view.View::class.java)
}

/**
 * Follows the same three-property pattern as divider_line; only the id and class literal differ.
 * Change both of them together if the layout element changes type.
 */
private val ViewOwner.portrait_bottom_layout_controller: ConstraintLayout?
    get() {
    return findViewByIdCached(this, R.id.portrait_bottom_layout_controller, androidx.constraintlayout.widget.ConstraintLayout::class.java)
}

public val Activity.portrait_bottom_layout_controller: ConstraintLayout?
    get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.portrait_bottom_layout_controller, androidx.constraintlayout.widget.ConstraintLayout::class.java)
}

public val Fragment.portrait_bottom_layout_controller: ConstraintLayout?
    get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.portrait_bottom_layout_controller, androidx.constraintlayout.widget.ConstraintLayout::class.java)
}

private val ViewOwner.right_arrow: ImageView?
    get() {
    return findViewByIdCached(this, R.id.right_arrow, android.widget.ImageView::class.java)
}

public val Activity.right_arrow: ImageView?
    get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.right_arrow, android.widget.ImageView::class.java)
}

public val Fragment.right_arrow: ImageView?
    get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.right_arrow, android.widget.ImageView::class.java)
}

private val ViewOwner.tv_title: TextView?
    get() {
    return findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)
}

public val Activity.tv_title: TextView?
    get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, android.widget.TextView::class.java)
}

public val Fragment.tv_title: TextView?
    get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, android.widget.TextView::class.java)
}

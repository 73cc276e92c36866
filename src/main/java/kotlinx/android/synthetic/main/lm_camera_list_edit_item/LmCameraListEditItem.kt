/*
 * Gives typed access to the widgets of the camera list edit item layout from an Activity, a
 * Fragment or a ViewOwner. Every getter hands the owner, a layout id and the expected widget class
 * to ViewOwner.findViewByIdCached and returns the result. The Activity and Fragment forms reach
 * that call only through a cast to ViewOwner, so their receiver must implement that interface.
 */
package kotlinx.android.synthetic.main.lm_camera_list_edit_item

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The ViewOwner forms are private, so only this file can use them. Inside them findViewByIdCached
 * is called on the implicit ViewOwner receiver, which is also passed as the first argument.
 */
private val ViewOwner.dragView: ImageView
    get() = findViewByIdCached(this, R.id.dragView, ImageView::class.java)

private val ViewOwner.gl_preset_item: Guideline
    get() = findViewByIdCached(this, R.id.gl_preset_item, Guideline::class.java)

private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.ll_root: FrameLayout
    get() = findViewByIdCached(this, R.id.ll_root, FrameLayout::class.java)

private val ViewOwner.tv_sub_title: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The unchecked cast throws ClassCastException on access if the Activity does not implement
 * ViewOwner. Otherwise the Activity itself is passed as the owner argument, along with the id and
 * the ImageView class.
 */
public val Activity.dragView: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.dragView, ImageView::class.java)

public val Activity.gl_preset_item: Guideline
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.gl_preset_item, Guideline::class.java)

public val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Activity.ll_root: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_root, FrameLayout::class.java)

public val Activity.tv_sub_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

public val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The receiver's static type decides which of the same-named getters runs. A Fragment that is not
 * a ViewOwner makes this cast throw when the property is read.
 */
public val Fragment.dragView: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.dragView, ImageView::class.java)

public val Fragment.gl_preset_item: Guideline
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.gl_preset_item, Guideline::class.java)

public val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Fragment.ll_root: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_root, FrameLayout::class.java)

public val Fragment.tv_sub_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/*
 * Typed accessors for the layout's eight views: two buttons, a ClearableEditText, an ImageView, a
 * RecyclerView and three text views. Each getter looks up its view by R id through
 * findViewByIdCached, passing the receiver, the id and the expected class. Private getters take a
 * ViewOwner, and public ones take an Activity or a Fragment and cast it to ViewOwner first. All
 * results are nullable, so every caller has to deal with a missing view.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_album_car_rename

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * The private ViewOwner getters need no cast and are visible only inside this file. The Activity
 * and Fragment getters below call findViewByIdCached directly rather than going through them.
 */
private val ViewOwner.btn_cancel: Button?
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val ViewOwner.btn_confirm: Button?
    get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

private val ViewOwner.edt_rename: ClearableEditText?
    get() = findViewByIdCached(this, R.id.edt_rename, ClearableEditText::class.java)

private val ViewOwner.iv_car: ImageView?
    get() = findViewByIdCached(this, R.id.iv_car, ImageView::class.java)

private val ViewOwner.rv_face_list: RecyclerView?
    get() = findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)

private val ViewOwner.tv_desc: TextView?
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_sub_content: TextView?
    get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

private val ViewOwner.tv_title: TextView?
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * If an Activity does not implement ViewOwner, the as cast throws ClassCastException before any
 * lookup runs. A null result must still be checked by the caller.
 */
public val Activity.btn_cancel: Button?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

public val Activity.btn_confirm: Button?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

public val Activity.edt_rename: ClearableEditText?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.edt_rename, ClearableEditText::class.java)

public val Activity.iv_car: ImageView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_car, ImageView::class.java)

public val Activity.rv_face_list: RecyclerView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)

public val Activity.tv_desc: TextView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Activity.tv_sub_content: TextView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

public val Activity.tv_title: TextView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The Fragment getters repeat the Activity set with the same ids and classes, so a screen hosted
 * either way reads the same names. The same ViewOwner cast rule applies.
 */
public val Fragment.btn_cancel: Button?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

public val Fragment.btn_confirm: Button?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

public val Fragment.edt_rename: ClearableEditText?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.edt_rename, ClearableEditText::class.java)

public val Fragment.iv_car: ImageView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_car, ImageView::class.java)

public val Fragment.rv_face_list: RecyclerView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)

public val Fragment.tv_desc: TextView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Fragment.tv_sub_content: TextView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

public val Fragment.tv_title: TextView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

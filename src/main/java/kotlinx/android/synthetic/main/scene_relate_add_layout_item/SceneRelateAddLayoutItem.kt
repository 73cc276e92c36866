/*
 * Provides typed access to the eleven views of one list-item layout. The same names are declared
 * for ViewOwner, Activity and Fragment receivers, so the caller's static type picks which set
 * applies. All three sets end in the same call, findViewByIdCached(owner, id, class), with the
 * owner as both receiver and first argument. The Activity and Fragment getters cast their receiver
 * to ViewOwner first, so the class must implement ViewOwner or the read throws ClassCastException.
 * Nothing is stored here, and every property read repeats the call.
 */
package kotlinx.android.synthetic.main.scene_relate_add_layout_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * A ConstraintLayout Group is a helper that sets visibility for the views it references. Through
 * add_group, callers therefore toggle those views together rather than a widget that draws itself.
 */
private val ViewOwner.`add_group`: Group
    get() = this.findViewByIdCached(this, R.id.add_group, Group::class.java)

private val ViewOwner.`device_sub_title`: TextView
    get() = this.findViewByIdCached(this, R.id.device_sub_title, TextView::class.java)

private val ViewOwner.`device_title`: TextView
    get() = this.findViewByIdCached(this, R.id.device_title, TextView::class.java)

private val ViewOwner.`iv_add_icon`: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_add_icon, ImageView::class.java)

private val ViewOwner.`iv_edit`: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

private val ViewOwner.`space_title`: Space
    get() = this.findViewByIdCached(this, R.id.space_title, Space::class.java)

/**
 * Typed as the project's SpinView, so the class argument must stay in step with the declared
 * property type.
 */
private val ViewOwner.`spin_view_loading`: SpinView
    get() = this.findViewByIdCached(this, R.id.spin_view_loading, SpinView::class.java)

private val ViewOwner.`status_group`: Group
    get() = this.findViewByIdCached(this, R.id.status_group, Group::class.java)

/**
 * Both status_group_bg and view_bg are looked up as plain View. Callers get only View members,
 * such as visibility or background, unless they cast.
 */
private val ViewOwner.`status_group_bg`: View
    get() = this.findViewByIdCached(this, R.id.status_group_bg, View::class.java)

private val ViewOwner.`tv_add`: TextView
    get() = this.findViewByIdCached(this, R.id.tv_add, TextView::class.java)

private val ViewOwner.`view_bg`: View
    get() = this.findViewByIdCached(this, R.id.view_bg, View::class.java)

/**
 * The Activity set begins here. Its cast to ViewOwner is not checked at compile time, so an
 * Activity lacking ViewOwner compiles and fails on the first read.
 */
public val Activity.`add_group`: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.add_group, Group::class.java)
    }

public val Activity.`device_sub_title`: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.device_sub_title, TextView::class.java)
    }

public val Activity.`device_title`: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.device_title, TextView::class.java)
    }

public val Activity.`iv_add_icon`: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_add_icon, ImageView::class.java)
    }

public val Activity.`iv_edit`: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_edit, ImageView::class.java)
    }

/**
 * android.widget.Space draws nothing, so what a caller can change through this property is size,
 * layout parameters or visibility.
 */
public val Activity.`space_title`: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_title, Space::class.java)
    }

public val Activity.`spin_view_loading`: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.spin_view_loading, SpinView::class.java)
    }

public val Activity.`status_group`: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.status_group, Group::class.java)
    }

public val Activity.`status_group_bg`: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.status_group_bg, View::class.java)
    }

public val Activity.`tv_add`: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_add, TextView::class.java)
    }

public val Activity.`view_bg`: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_bg, View::class.java)
    }

/**
 * The Fragment set repeats the Activity set line for line. A change to an id or widget type has to
 * be made in all three sets to keep them matching.
 */
public val Fragment.`add_group`: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.add_group, Group::class.java)
    }

public val Fragment.`device_sub_title`: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.device_sub_title, TextView::class.java)
    }

public val Fragment.`device_title`: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.device_title, TextView::class.java)
    }

public val Fragment.`iv_add_icon`: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_add_icon, ImageView::class.java)
    }

public val Fragment.`iv_edit`: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_edit, ImageView::class.java)
    }

public val Fragment.`space_title`: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_title, Space::class.java)
    }

public val Fragment.`spin_view_loading`: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.spin_view_loading, SpinView::class.java)
    }

public val Fragment.`status_group`: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.status_group, Group::class.java)
    }

public val Fragment.`status_group_bg`: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.status_group_bg, View::class.java)
    }

public val Fragment.`tv_add`: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_add, TextView::class.java)
    }

/**
 * Like status_group_bg, view_bg comes back as a plain View, typed by the View class argument.
 */
public val Fragment.`view_bg`: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_bg, View::class.java)
    }

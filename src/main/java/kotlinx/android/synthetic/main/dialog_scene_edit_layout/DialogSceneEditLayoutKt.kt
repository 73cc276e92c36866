/*
 * Gives Activities and Fragments typed access to six views of a dialog layout, each by its
 * resource id. Every view is defined once as a private extension on ViewOwner that calls
 * findViewByIdCached with the receiver, the id and the expected class. Public Activity and
 * Fragment properties of the same name cast their receiver to ViewOwner and forward to that
 * private one. A receiver must therefore implement ViewOwner, or reading any of these properties
 * throws ClassCastException.
 */
package kotlinx.android.synthetic.main.dialog_scene_edit_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private, so callers reach it only through the Activity and Fragment wrappers below. The getter
 * runs on each read, since there is no backing field.
 */
private val ViewOwner.ll_scene_confirm_container: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_scene_confirm_container, LinearLayout::class.java)
public val Activity.ll_scene_confirm_container: LinearLayout
    get() {
        // The cast is what makes this call resolve to the private ViewOwner extension instead of
        // this Activity getter itself. Without it the getter would call itself until the stack
        // overflows.
        return (this as ViewOwner).ll_scene_confirm_container
    }
public val Fragment.ll_scene_confirm_container: LinearLayout
    get() {
        // Same cast as the Activity variant. A Fragment that is not a ViewOwner fails here with
        // ClassCastException.
        return (this as ViewOwner).ll_scene_confirm_container
    }


private val ViewOwner.root_view: FrameLayout
    get() = findViewByIdCached(this, R.id.root_view, FrameLayout::class.java)
public val Activity.root_view: FrameLayout
    get() {
        return (this as ViewOwner).root_view
    }
public val Fragment.root_view: FrameLayout
    get() {
        return (this as ViewOwner).root_view
    }


private val ViewOwner.rv_scene_icon_setting: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_scene_icon_setting, RecyclerView::class.java)
public val Activity.rv_scene_icon_setting: RecyclerView
    get() {
        return (this as ViewOwner).rv_scene_icon_setting
    }
public val Fragment.rv_scene_icon_setting: RecyclerView
    get() {
        return (this as ViewOwner).rv_scene_icon_setting
    }


private val ViewOwner.tv_name_cancel: TextView
    get() = findViewByIdCached(this, R.id.tv_name_cancel, TextView::class.java)
public val Activity.tv_name_cancel: TextView
    get() {
        return (this as ViewOwner).tv_name_cancel
    }
public val Fragment.tv_name_cancel: TextView
    get() {
        return (this as ViewOwner).tv_name_cancel
    }


private val ViewOwner.tv_name_confirm: TextView
    get() = findViewByIdCached(this, R.id.tv_name_confirm, TextView::class.java)
public val Activity.tv_name_confirm: TextView
    get() {
        return (this as ViewOwner).tv_name_confirm
    }
public val Fragment.tv_name_confirm: TextView
    get() {
        return (this as ViewOwner).tv_name_confirm
    }


/**
 * Last of six identical triples. Adding a view id means writing all three declarations, with the
 * private ViewOwner lookup that the other two forward to.
 */
private val ViewOwner.tv_scene_list_title: TextView
    get() = findViewByIdCached(this, R.id.tv_scene_list_title, TextView::class.java)
public val Activity.tv_scene_list_title: TextView
    get() {
        return (this as ViewOwner).tv_scene_list_title
    }
public val Fragment.tv_scene_list_title: TextView
    get() {
        return (this as ViewOwner).tv_scene_list_title
    }

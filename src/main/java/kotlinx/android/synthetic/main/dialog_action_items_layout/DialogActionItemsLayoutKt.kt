/*
 * Makes five views of the dialog action items layout readable as Activity and Fragment properties:
 * a FrameLayout root, two LinearLayouts, a TextView and a plain View. Each public getter casts its
 * receiver to ViewOwner and asks findViewByIdCached for the id and the expected class, again on
 * every read. The Activity and Fragment sets mirror each other, and private ViewOwner properties
 * cover the same five ids.
 */
package kotlinx.android.synthetic.main.dialog_action_items_layout

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Declared as plain View, so callers can use only View members on it unless they cast.
 */
private val ViewOwner.horizontal_line: View
    get() = findViewByIdCached(this, R.id.horizontal_line, View::class.java)

private val ViewOwner.layout_container: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_container, LinearLayout::class.java)

private val ViewOwner.ll_action_container: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_action_container, LinearLayout::class.java)

private val ViewOwner.root_view: FrameLayout
    get() = findViewByIdCached(this, R.id.root_view, FrameLayout::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.horizontal_line: View
    get() {
        // The cast throws ClassCastException when the Activity does not implement ViewOwner, and
        // the same holds for every Activity getter below.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.horizontal_line, View::class.java)
    }

public val Activity.layout_container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_container, LinearLayout::class.java)
    }

public val Activity.ll_action_container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_action_container, LinearLayout::class.java)
    }

public val Activity.root_view: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.root_view, FrameLayout::class.java)
    }

public val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

public val Fragment.horizontal_line: View
    get() {
        // As with the Activity getters, a Fragment that is not a ViewOwner makes this cast throw
        // ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.horizontal_line, View::class.java)
    }

public val Fragment.layout_container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_container, LinearLayout::class.java)
    }

public val Fragment.ll_action_container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_action_container, LinearLayout::class.java)
    }

public val Fragment.root_view: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.root_view, FrameLayout::class.java)
    }

public val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

package kotlinx.android.synthetic.main.layout_simple_dialog

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * @returns the view with id R.id.tv_dialog_btn_left from the layout
 * layout/layout_simple_dialog.xml as TextView
 * = findViewById(R.id.tv_dialog_btn_left)
 */
public val Activity.tv_dialog_btn_left: TextView
    get() {
        // This cast fails with ClassCastException at run time when the Activity is not an a. Every
        // Activity getter in this file depends on it.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_dialog_btn_left, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_dialog_btn_right from the layout
 * layout/layout_simple_dialog.xml as TextView
 * = findViewById(R.id.tv_dialog_btn_right)
 */
public val Activity.tv_dialog_btn_right: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_dialog_btn_right, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_title from the layout
 * layout/layout_simple_dialog.xml as TextView
 * = findViewById(R.id.tv_title)
 */
public val Activity.tv_title: TextView
    get() {
        // Activity, Fragment and View versions share the name tv_title. The receiver type,
        // together with the imported package, picks which one runs.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_dialog_btn_left from the layout
 * layout/layout_simple_dialog.xml as TextView
 * = findViewById(R.id.tv_dialog_btn_left)
 */
public val Fragment.tv_dialog_btn_left: TextView
    get() {
        // Same run-time cast as the Activity getters. A Fragment that is not an a throws
        // ClassCastException here.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_dialog_btn_left, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_dialog_btn_right from the layout
 * layout/layout_simple_dialog.xml as TextView
 * = findViewById(R.id.tv_dialog_btn_right)
 */
public val Fragment.tv_dialog_btn_right: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_dialog_btn_right, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_title from the layout
 * layout/layout_simple_dialog.xml as TextView
 * = findViewById(R.id.tv_title)
 */
public val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

/**
 * This makes the same lookup as the public getters, but it is callable only inside this file. It
 * needs a receiver already typed as a, so there is no cast.
 */
private val ViewOwner.tv_dialog_btn_left: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_dialog_btn_left, TextView::class.java)
    }

private val ViewOwner.tv_dialog_btn_right: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_dialog_btn_right, TextView::class.java)
    }

private val ViewOwner.tv_title: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
    }

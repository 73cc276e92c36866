/*
 * Exposes the bottom_line View and tv_content TextView of an Activity or Fragment by id. Each
 * public getter casts its receiver to ViewOwner and delegates to a private lookup through
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.center_list_item_layout

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private and inline, so its body is copied into each public getter below and cannot be used
 * outside this file.
 */
private inline val ViewOwner.bottom_line: View
    get() = findViewByIdCached(this, R.id.bottom_line, View::class.java)

private inline val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

val Activity.bottom_line: View
    get() = (this as ViewOwner).bottom_line

val Activity.tv_content: TextView
    get() = (this as ViewOwner).tv_content

val Fragment.bottom_line: View
    get() = (this as ViewOwner).bottom_line

val Fragment.tv_content: TextView
    get() = (this as ViewOwner).tv_content

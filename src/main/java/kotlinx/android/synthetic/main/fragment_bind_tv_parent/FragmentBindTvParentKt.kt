/*
 * Exposes the views of one layout as typed extension properties on Activity and Fragment. Each
 * public getter casts its receiver to ViewOwner and, inside run, passes that owner, an R.id and
 * the expected class to findViewByIdCached. Because of the cast, the receiver must implement
 * ViewOwner, or every read throws ClassCastException. A matching set of private getters on
 * ViewOwner uses the same ids and calls.
 */
package kotlinx.android.synthetic.main.fragment_bind_tv_parent

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Being private, these ViewOwner getters are visible only in this file; they use the same ids as
 * the public Activity and Fragment getters below.
 */
private val ViewOwner.btn_left: TextView
    get() = findViewByIdCached(this, R.id.btn_left, TextView::class.java)

private val ViewOwner.btn_right: TextView
    get() = findViewByIdCached(this, R.id.btn_right, TextView::class.java)

private val ViewOwner.iv_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

private val ViewOwner.list_step: RecyclerView
    get() = findViewByIdCached(this, R.id.list_step, RecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public val Activity.btn_left: TextView
    @JvmName(name = "getBtn_left")
    get() = (this as ViewOwner).run {
    // Inside run, this is the ViewOwner produced by the cast, so that owner is what
    // findViewByIdCached receives; the explicit type argument matches the class passed.
    findViewByIdCached<TextView>(this, R.id.btn_left, TextView::class.java)
}

public val Activity.btn_right: TextView
    @JvmName(name = "getBtn_right")
    get() = (this as ViewOwner).run {
    findViewByIdCached<TextView>(this, R.id.btn_right, TextView::class.java)
}

public val Activity.iv_state: ImageView
    @JvmName(name = "getIv_state")
    get() = (this as ViewOwner).run {
    findViewByIdCached<ImageView>(this, R.id.iv_state, ImageView::class.java)
}

public val Activity.list_step: RecyclerView
    @JvmName(name = "getList_step")
    get() = (this as ViewOwner).run {
    findViewByIdCached<RecyclerView>(this, R.id.list_step, RecyclerView::class.java)
}

public val Activity.title_bar: TitleBar
    @JvmName(name = "getTitle_bar")
    get() = (this as ViewOwner).run {
    findViewByIdCached<TitleBar>(this, R.id.title_bar, TitleBar::class.java)
}

public val Activity.tv_tip: TextView
    @JvmName(name = "getTv_tip")
    get() = (this as ViewOwner).run {
    findViewByIdCached<TextView>(this, R.id.tv_tip, TextView::class.java)
}

/**
 * The Fragment getters mirror the Activity ones with identical ids, so either host can reach this
 * layout's views once it implements ViewOwner.
 */
public val Fragment.btn_left: TextView
    @JvmName(name = "getBtn_left")
    get() = (this as ViewOwner).run {
    findViewByIdCached<TextView>(this, R.id.btn_left, TextView::class.java)
}

public val Fragment.btn_right: TextView
    @JvmName(name = "getBtn_right")
    get() = (this as ViewOwner).run {
    findViewByIdCached<TextView>(this, R.id.btn_right, TextView::class.java)
}

public val Fragment.iv_state: ImageView
    @JvmName(name = "getIv_state")
    get() = (this as ViewOwner).run {
    findViewByIdCached<ImageView>(this, R.id.iv_state, ImageView::class.java)
}

public val Fragment.list_step: RecyclerView
    @JvmName(name = "getList_step")
    get() = (this as ViewOwner).run {
    findViewByIdCached<RecyclerView>(this, R.id.list_step, RecyclerView::class.java)
}

public val Fragment.title_bar: TitleBar
    @JvmName(name = "getTitle_bar")
    get() = (this as ViewOwner).run {
    findViewByIdCached<TitleBar>(this, R.id.title_bar, TitleBar::class.java)
}

public val Fragment.tv_tip: TextView
    @JvmName(name = "getTv_tip")
    get() = (this as ViewOwner).run {
    // The cast runs before findViewByIdCached is called, so a Fragment that is not a ViewOwner
    // fails whatever layout it has inflated.
    findViewByIdCached<TextView>(this, R.id.tv_tip, TextView::class.java)
}

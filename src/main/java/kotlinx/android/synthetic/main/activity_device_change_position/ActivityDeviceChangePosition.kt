/*
 * Gives Activity and Fragment receivers typed getters for three views of another layout: a
 * RecyclerView, a TitleBar and a TextView. Each public getter casts its receiver to ViewOwner,
 * which throws ClassCastException if the receiver does not implement it. It then calls
 * findViewByIdCached with the owner, the R.id constant and the class. The private ViewOwner
 * getters make that call without the cast.
 */
package kotlinx.android.synthetic.main.activity_device_change_position

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public inline val Activity.recyclerview_choose_gateway: RecyclerView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.recyclerview_choose_gateway, RecyclerView::class.java)
  }


/**
 * This one is titleBar with id R.id.titleBar, unlike title_bar in the diagnostic layout, so the
 * two are separate ids and separate properties.
 */
public inline val Activity.titleBar: TitleBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.titleBar, TitleBar::class.java)
  }


public inline val Activity.tv_tips: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
  }


public inline val Fragment.recyclerview_choose_gateway: RecyclerView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.recyclerview_choose_gateway, RecyclerView::class.java)
  }


public inline val Fragment.titleBar: TitleBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.titleBar, TitleBar::class.java)
  }


public inline val Fragment.tv_tips: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
  }


private inline val ViewOwner.recyclerview_choose_gateway: RecyclerView
  get() = findViewByIdCached(this, R.id.recyclerview_choose_gateway, RecyclerView::class.java)


private inline val ViewOwner.titleBar: TitleBar
  get() = findViewByIdCached(this, R.id.titleBar, TitleBar::class.java)


private inline val ViewOwner.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

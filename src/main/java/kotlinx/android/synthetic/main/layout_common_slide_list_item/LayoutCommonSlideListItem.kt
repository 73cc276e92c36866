/*
 * Gives an Activity or Fragment typed access to the views of the slide list item layout. Each
 * public accessor casts its receiver to ViewOwner and defers to a private ViewOwner accessor of
 * the same name. That accessor calls findViewByIdCached with the layout id and the view class the
 * caller expects.
 */
package kotlinx.android.synthetic.main.layout_common_slide_list_item

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * This throws ClassCastException if the Activity does not implement ViewOwner. The cast is checked
 * on each read, not when the Activity is created.
 */
public val Activity.delete_slide_item: TextView
    get() = (this as ViewOwner).delete_slide_item

/**
 * The Activity and Fragment accessors share this, so both receivers resolve the view through the
 * same ViewOwner call.
 */
private inline val ViewOwner.delete_slide_item: TextView
    get() = findViewByIdCached(this,
        R.id.delete_slide_item,
        TextView::class.java)

public val Fragment.delete_slide_item: TextView
    get() = (this as ViewOwner).delete_slide_item

public val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon

private inline val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this,
        R.id.iv_icon,
        ImageView::class.java)

public val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon

public val Activity.iv_right: ImageView
    get() = (this as ViewOwner).iv_right

private inline val ViewOwner.iv_right: ImageView
    get() = findViewByIdCached(this,
        R.id.iv_right,
        ImageView::class.java)

public val Fragment.iv_right: ImageView
    get() = (this as ViewOwner).iv_right

public val Activity.space_center: Space
    get() = (this as ViewOwner).space_center

private inline val ViewOwner.space_center: Space
    get() = findViewByIdCached(this,
        R.id.space_center,
        Space::class.java)

public val Fragment.space_center: Space
    get() = (this as ViewOwner).space_center

public val Activity.tv_sub_title: TextView
    get() = (this as ViewOwner).tv_sub_title

private inline val ViewOwner.tv_sub_title: TextView
    get() = findViewByIdCached(this,
        R.id.tv_sub_title,
        TextView::class.java)

public val Fragment.tv_sub_title: TextView
    get() = (this as ViewOwner).tv_sub_title

public val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this,
        R.id.tv_title,
        TextView::class.java)

/**
 * The Fragment itself must implement ViewOwner; a host Activity that implements it does not
 * satisfy this cast.
 */
public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

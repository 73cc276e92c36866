/*
 * Gives Activity and Fragment receivers typed access to four views by id. Each public getter casts
 * its receiver to ViewOwner and reads the private inline ViewOwner property of the same name,
 * which passes the id and the expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_multi_tag_info

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.ivIcon: ShapeableImageView
    get() = findViewByIdCached(this, R.id.ivIcon, ShapeableImageView::class.java)

private inline val ViewOwner.rv_sub_events: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_sub_events, RecyclerView::class.java)

private inline val ViewOwner.tvTime: TextView
    get() = findViewByIdCached(this, R.id.tvTime, TextView::class.java)

/**
 * Typed as plain View, so callers get only base View members unless they cast the result
 * themselves.
 */
private inline val ViewOwner.vDivider: View
    get() = findViewByIdCached(this, R.id.vDivider, View::class.java)


public val Activity.ivIcon: ShapeableImageView
    get() = (this as ViewOwner).ivIcon


public val Activity.rv_sub_events: RecyclerView
    get() = (this as ViewOwner).rv_sub_events


public val Activity.tvTime: TextView
    get() = (this as ViewOwner).tvTime


public val Activity.vDivider: View
    get() = (this as ViewOwner).vDivider


/**
 * As with the Activity forms, a Fragment that does not implement ViewOwner throws
 * ClassCastException at the cast.
 */
public val Fragment.ivIcon: ShapeableImageView
    get() = (this as ViewOwner).ivIcon


public val Fragment.rv_sub_events: RecyclerView
    get() = (this as ViewOwner).rv_sub_events


public val Fragment.tvTime: TextView
    get() = (this as ViewOwner).tvTime


public val Fragment.vDivider: View
    get() = (this as ViewOwner).vDivider

/*
 * Gives Activity and Fragment typed access to the list RecyclerView and the title TextView of the
 * single-check dialog layout, through a ViewOwner cast and findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_single_check_with_enable_item_dialog

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

public val Activity.list: RecyclerView get() = (this as ViewOwner).list

public val Fragment.list: RecyclerView get() = (this as ViewOwner).list

private inline val ViewOwner.list: RecyclerView get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

/**
 * The confirm dialog package declares tv_title on the same receivers, so importing both into one
 * file makes the name ambiguous.
 */
public val Activity.tv_title: TextView get() = (this as ViewOwner).tv_title

public val Fragment.tv_title: TextView get() = (this as ViewOwner).tv_title

private inline val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

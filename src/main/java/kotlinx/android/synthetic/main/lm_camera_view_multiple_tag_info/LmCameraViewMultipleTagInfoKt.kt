/*
 * Gives Activity and Fragment receivers typed access to the seven views of
 * lm_camera_view_multiple_tag_info: a NestedScrollView, a close ImageView, a RecyclerView and four
 * TextViews. Lookups live only in the private inline ViewOwner properties, which call
 * findViewByIdCached with the owner, the id and the class. The public properties cast the receiver
 * to ViewOwner and read them. Because the ViewOwner properties are private, code outside this file
 * reaches the views only through the Activity or Fragment forms.
 */
package kotlinx.android.synthetic.main.lm_camera_view_multiple_tag_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Cached view accessors for `lm_camera_view_multiple_tag_info`.
 */
private inline val ViewOwner.content: NestedScrollView
  get() = findViewByIdCached(this, R.id.content, NestedScrollView::class.java)

/**
 * Private and inline, so this findViewByIdCached call is copied into the public getters below.
 */
private inline val ViewOwner.ivClose: ImageView
  get() = findViewByIdCached(this, R.id.ivClose, ImageView::class.java)

private inline val ViewOwner.rvEventInfo: RecyclerView
  get() = findViewByIdCached(this, R.id.rvEventInfo, RecyclerView::class.java)

private inline val ViewOwner.tvAiDeviceInfo: TextView
  get() = findViewByIdCached(this, R.id.tvAiDeviceInfo, TextView::class.java)

private inline val ViewOwner.tvAiTags: TextView
  get() = findViewByIdCached(this, R.id.tvAiTags, TextView::class.java)

private inline val ViewOwner.tvAiTitle: TextView
  get() = findViewByIdCached(this, R.id.tvAiTitle, TextView::class.java)

private inline val ViewOwner.tvTitle: TextView
  get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The as cast throws ClassCastException when the Activity is not a ViewOwner.
 */
public val Activity.content: NestedScrollView
  get() = (this as ViewOwner).content

public val Activity.ivClose: ImageView
  get() = (this as ViewOwner).ivClose

public val Activity.rvEventInfo: RecyclerView
  get() = (this as ViewOwner).rvEventInfo

public val Activity.tvAiDeviceInfo: TextView
  get() = (this as ViewOwner).tvAiDeviceInfo

public val Activity.tvAiTags: TextView
  get() = (this as ViewOwner).tvAiTags

public val Activity.tvAiTitle: TextView
  get() = (this as ViewOwner).tvAiTitle

public val Activity.tvTitle: TextView
  get() = (this as ViewOwner).tvTitle

/**
 * The Fragment forms keep the same rule: the Fragment itself, not its host Activity, must
 * implement ViewOwner.
 */
public val Fragment.content: NestedScrollView
  get() = (this as ViewOwner).content

public val Fragment.ivClose: ImageView
  get() = (this as ViewOwner).ivClose

public val Fragment.rvEventInfo: RecyclerView
  get() = (this as ViewOwner).rvEventInfo

public val Fragment.tvAiDeviceInfo: TextView
  get() = (this as ViewOwner).tvAiDeviceInfo

public val Fragment.tvAiTags: TextView
  get() = (this as ViewOwner).tvAiTags

public val Fragment.tvAiTitle: TextView
  get() = (this as ViewOwner).tvAiTitle

public val Fragment.tvTitle: TextView
  get() = (this as ViewOwner).tvTitle

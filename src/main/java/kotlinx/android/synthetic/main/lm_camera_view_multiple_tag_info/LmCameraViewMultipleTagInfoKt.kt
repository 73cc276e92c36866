package kotlinx.android.synthetic.main.lm_camera_view_multiple_tag_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.a
import com.drabevan.module.camera.R

/**
 * Cached view accessors for `lm_camera_view_multiple_tag_info`.
 */
private inline val a.content: NestedScrollView
  get() = findViewByIdCached(this, R.id.content, NestedScrollView::class.java)

/**
 * Because this is private and inline, the findViewByIdCached lookup is copied into each public
 * accessor below and cannot be used outside this file.
 */
private inline val a.ivClose: ImageView
  get() = findViewByIdCached(this, R.id.ivClose, ImageView::class.java)

private inline val a.rvEventInfo: RecyclerView
  get() = findViewByIdCached(this, R.id.rvEventInfo, RecyclerView::class.java)

private inline val a.tvAiDeviceInfo: TextView
  get() = findViewByIdCached(this, R.id.tvAiDeviceInfo, TextView::class.java)

private inline val a.tvAiTags: TextView
  get() = findViewByIdCached(this, R.id.tvAiTags, TextView::class.java)

private inline val a.tvAiTitle: TextView
  get() = findViewByIdCached(this, R.id.tvAiTitle, TextView::class.java)

private inline val a.tvTitle: TextView
  get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * Kotlin resolves members before extensions, so a member named content on the receiver class would
 * win over this property.
 */
public val Activity.content: NestedScrollView
  get() = (this as a).content

public val Activity.ivClose: ImageView
  get() = (this as a).ivClose

public val Activity.rvEventInfo: RecyclerView
  get() = (this as a).rvEventInfo

public val Activity.tvAiDeviceInfo: TextView
  get() = (this as a).tvAiDeviceInfo

public val Activity.tvAiTags: TextView
  get() = (this as a).tvAiTags

public val Activity.tvAiTitle: TextView
  get() = (this as a).tvAiTitle

public val Activity.tvTitle: TextView
  get() = (this as a).tvTitle

/**
 * Casting a Fragment that is not an a throws ClassCastException on the first accessor read, not
 * when the Fragment is created.
 */
public val Fragment.content: NestedScrollView
  get() = (this as a).content

public val Fragment.ivClose: ImageView
  get() = (this as a).ivClose

public val Fragment.rvEventInfo: RecyclerView
  get() = (this as a).rvEventInfo

public val Fragment.tvAiDeviceInfo: TextView
  get() = (this as a).tvAiDeviceInfo

public val Fragment.tvAiTags: TextView
  get() = (this as a).tvAiTags

public val Fragment.tvAiTitle: TextView
  get() = (this as a).tvAiTitle

public val Fragment.tvTitle: TextView
  get() = (this as a).tvTitle

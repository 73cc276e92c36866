/*
 * Lets an Activity or Fragment reach the divider, two image views and the content text of the
 * voice change item layout as typed properties. Four private inline getters on ViewOwner call
 * findViewByIdCached with the module resource id and the expected class. The public Activity and
 * Fragment getters cast their receiver to ViewOwner and forward to them, so the lookup code exists
 * once per view.
 */
package kotlinx.android.synthetic.main.lm_camera_item_voice_change

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner

/**
 * Views caches extensions for `lm_camera_item_voice_change.xml` layout file.
 */
@Suppress("ClassName")
private inline val ViewOwner.divider: android.view.View
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.divider, android.view.View::class.java)

@Suppress("ClassName")
private inline val ViewOwner.ivIcon: android.widget.ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.ivIcon, android.widget.ImageView::class.java)

@Suppress("ClassName")
private inline val ViewOwner.ivSelect: android.widget.ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.ivSelect, android.widget.ImageView::class.java)

@Suppress("ClassName")
private inline val ViewOwner.tv_content: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_content, android.widget.TextView::class.java)

/**
 * The cast fails with ClassCastException unless the Activity implements ViewOwner.
 */
@Suppress("ClassName")
val Activity.divider: android.view.View
  get() = (this as ViewOwner).divider

@Suppress("ClassName")
val Activity.ivIcon: android.widget.ImageView
  get() = (this as ViewOwner).ivIcon

@Suppress("ClassName")
val Activity.ivSelect: android.widget.ImageView
  get() = (this as ViewOwner).ivSelect

@Suppress("ClassName")
val Activity.tv_content: android.widget.TextView
  get() = (this as ViewOwner).tv_content

/**
 * Same cast rule for a Fragment: it must implement ViewOwner.
 */
@Suppress("ClassName")
val Fragment.divider: android.view.View
  get() = (this as ViewOwner).divider

@Suppress("ClassName")
val Fragment.ivIcon: android.widget.ImageView
  get() = (this as ViewOwner).ivIcon

@Suppress("ClassName")
val Fragment.ivSelect: android.widget.ImageView
  get() = (this as ViewOwner).ivSelect

@Suppress("ClassName")
val Fragment.tv_content: android.widget.TextView
  get() = (this as ViewOwner).tv_content

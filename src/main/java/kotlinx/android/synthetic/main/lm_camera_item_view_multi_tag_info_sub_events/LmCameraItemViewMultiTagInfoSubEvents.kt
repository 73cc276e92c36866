/*
 * Exposes the two text views of the sub-events item layout as properties on Activity and Fragment.
 * Each public getter casts its receiver to ViewOwner and reads a private inline property. That
 * property calls findViewByIdCached with the module resource id and the TextView class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_multi_tag_info_sub_events

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner

/**
 * Views caches extensions for `lm_camera_item_view_multi_tag_info_sub_events.xml` layout file.
 */
@Suppress("ClassName")
private inline val ViewOwner.tvDevicePosition: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tvDevicePosition, android.widget.TextView::class.java)

@Suppress("ClassName")
private inline val ViewOwner.tvEventInfo: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tvEventInfo, android.widget.TextView::class.java)

/**
 * Throws ClassCastException when this Activity does not implement ViewOwner.
 */
@Suppress("ClassName")
val Activity.tvDevicePosition: android.widget.TextView
  get() = (this as ViewOwner).tvDevicePosition

@Suppress("ClassName")
val Activity.tvEventInfo: android.widget.TextView
  get() = (this as ViewOwner).tvEventInfo

@Suppress("ClassName")
val Fragment.tvDevicePosition: android.widget.TextView
  get() = (this as ViewOwner).tvDevicePosition

@Suppress("ClassName")
val Fragment.tvEventInfo: android.widget.TextView
  get() = (this as ViewOwner).tvEventInfo

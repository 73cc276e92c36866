/*
 * Offers the sub-events item's two text views as typed getters on any View, such as an item's
 * root. Each passes the module resource id and the TextView class to ViewFinder.find on every
 * read.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_multi_tag_info_sub_events.view

import android.view.View

import com.cytavel.kace.ViewFinder

/**
 * Views caches extensions for `lm_camera_item_view_multi_tag_info_sub_events.xml` layout file.
 */
@Suppress("ClassName")
inline val View.tvDevicePosition: android.widget.TextView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tvDevicePosition, android.widget.TextView::class.java)

@Suppress("ClassName")
inline val View.tvEventInfo: android.widget.TextView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tvEventInfo, android.widget.TextView::class.java)

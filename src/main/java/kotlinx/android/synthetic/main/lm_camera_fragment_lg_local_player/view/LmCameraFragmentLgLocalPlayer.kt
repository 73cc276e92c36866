/*
 * Gives any View typed access to three player widgets by passing the receiver, an id from
 * com.drabevan.module.camera.R and the expected Class to ViewFinder.find, with no cast of the
 * receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_lg_local_player.view

import android.view.View
import android.widget.ImageView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomLayout

public val View.zoom_iv: ZoomLayout get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.zoom_iv, ZoomLayout::class.java)

public val View.surface_view: VideoView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.surface_view, VideoView::class.java)

public val View.iv_snapshot: ImageView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_snapshot, ImageView::class.java)

/*
 * Reads the same two ids as the Activity and Fragment variant, but from any View receiver through
 * ViewFinder.find, with no findViewByIdCached step.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_video.view

import android.view.View
import android.widget.ImageView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.player.surface.VideoView

public val View.iv_thumbnail: ImageView get() = ViewFinder.find(this, R.id.iv_thumbnail, ImageView::class.java)

public val View.video_view: VideoView get() = ViewFinder.find(this, R.id.video_view, VideoView::class.java)

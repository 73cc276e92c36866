/*
 * Exposes the video layout's thumbnail and video view on Activity and Fragment receivers. Each
 * public property casts its receiver to ViewOwner and delegates to a private inline ViewOwner
 * property, which calls findViewByIdCached with the id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_video

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.player.surface.VideoView

private inline val ViewOwner.iv_thumbnail: ImageView
  get() = findViewByIdCached(this, R.id.iv_thumbnail, ImageView::class.java)

private inline val ViewOwner.video_view: VideoView
  get() = findViewByIdCached(this, R.id.video_view, VideoView::class.java)

/**
 * The as cast throws ClassCastException when the Activity does not implement ViewOwner, and the
 * getter has no as? fallback that would return null instead.
 */
public val Activity.iv_thumbnail: ImageView
  get() = (this as ViewOwner).iv_thumbnail

public val Activity.video_view: VideoView
  get() = (this as ViewOwner).video_view

public val Fragment.iv_thumbnail: ImageView
  get() = (this as ViewOwner).iv_thumbnail

public val Fragment.video_view: VideoView
  get() = (this as ViewOwner).video_view

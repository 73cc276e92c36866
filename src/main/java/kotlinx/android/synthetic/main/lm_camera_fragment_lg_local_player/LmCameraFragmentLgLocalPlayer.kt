package kotlinx.android.synthetic.main.lm_camera_fragment_lg_local_player

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomLayout

/**
 * The cast throws ClassCastException for any Fragment that is not a com.cytavel.kace.ViewOwner, so these
 * accessors only work on fragments of that type.
 */
public val Fragment.zoom_iv: ZoomLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.zoom_iv, ZoomLayout::class.java)

public val Fragment.surface_view: VideoView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.surface_view, VideoView::class.java)

public val Fragment.iv_snapshot: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_snapshot, ImageView::class.java)

/**
 * Same rule for activities: an Activity that is not a com.cytavel.kace.ViewOwner fails at the cast on first
 * read.
 */
public val Activity.zoom_iv: ZoomLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.zoom_iv, ZoomLayout::class.java)

public val Activity.surface_view: VideoView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.surface_view, VideoView::class.java)

public val Activity.iv_snapshot: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_snapshot, ImageView::class.java)

/**
 * File-private and declared on com.cytavel.kace.ViewOwner itself, so no cast is needed, and code outside
 * this file cannot call them.
 */
private val com.cytavel.kace.ViewOwner.zoom_iv: ZoomLayout get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.zoom_iv, ZoomLayout::class.java)

private val com.cytavel.kace.ViewOwner.surface_view: VideoView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.surface_view, VideoView::class.java)

private val com.cytavel.kace.ViewOwner.iv_snapshot: ImageView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_snapshot, ImageView::class.java)

/*
 * Exposes the seek item layout's custom seek bar and its two text views as typed accessors on
 * ViewOwner, Activity and Fragment. Each read resolves the view through findViewByIdCached with
 * the owner, the id and the class literal that matches the return type. The Activity and Fragment
 * receivers are cast to ViewOwner first, so they must implement it.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_seek_item

import com.cytavel.kace.ViewOwner

/**
 * The class literal here is the module's own LmCameraCustomSeekBar rather than a platform widget.
 */
private val ViewOwner.seek_bar: com.drabevan.module.camera.ui.LmCameraCustomSeekBar
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.seek_bar, com.drabevan.module.camera.ui.LmCameraCustomSeekBar::class.java)

private val ViewOwner.tv_progress: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_progress, android.widget.TextView::class.java)

private val ViewOwner.tv_title: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

val android.app.Activity.seek_bar: com.drabevan.module.camera.ui.LmCameraCustomSeekBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.seek_bar,
        com.drabevan.module.camera.ui.LmCameraCustomSeekBar::class.java)
  }

val android.app.Activity.tv_progress: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_progress, android.widget.TextView::class.java)
  }

val android.app.Activity.tv_title: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
  }

/**
 * This uses the same lookup as the Activity form. The cast fails with ClassCastException for a
 * fragment that is not a ViewOwner.
 */
val androidx.fragment.app.Fragment.seek_bar: com.drabevan.module.camera.ui.LmCameraCustomSeekBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.seek_bar,
        com.drabevan.module.camera.ui.LmCameraCustomSeekBar::class.java)
  }

val androidx.fragment.app.Fragment.tv_progress: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_progress, android.widget.TextView::class.java)
  }

/**
 * The multi choice item package declares tv_title on Activity and Fragment with the same id.
 * Importing both packages' tv_title into one file makes the name ambiguous.
 */
val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
  }

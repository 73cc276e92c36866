/*
 * Accessors for the icon and tips views of the first guide layout. They come in the same three
 * forms as the other owner-based files: private on ViewOwner, and public on Activity and Fragment.
 * Each one forwards the owner, the facemanager id and the widget Class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_face_guide_1

private inline val com.cytavel.kace.ViewOwner.iv_icon: android.widget.ImageView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.iv_icon,
      android.widget.ImageView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_tips: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips,
      android.widget.TextView::class.java)

/**
 * The cast throws ClassCastException if the Activity is not a com.cytavel.kace.ViewOwner.
 */
public inline val android.app.Activity.iv_icon: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.iv_icon,
      android.widget.ImageView::class.java)

public inline val android.app.Activity.tv_tips: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips,
      android.widget.TextView::class.java)

/**
 * Like the Activity variant, this casts the Fragment to ViewOwner, so a Fragment that does not
 * implement it fails with ClassCastException on first read.
 */
public inline val androidx.fragment.app.Fragment.iv_icon: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.iv_icon,
      android.widget.ImageView::class.java)

public inline val androidx.fragment.app.Fragment.tv_tips: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips,
      android.widget.TextView::class.java)

/*
 * Accessors for the icon and the two tips texts of the second guide layout. Private ones sit on
 * ViewOwner and public ones on Activity and Fragment, and each passes the owner, the facemanager
 * id and the widget Class to findViewByIdCached. The Activity and Fragment getters cast the
 * receiver to ViewOwner before the call. Each read runs the lookup again, because an extension val
 * keeps no field.
 */
package kotlinx.android.synthetic.main.lm_face_guide_2

private inline val com.cytavel.kace.ViewOwner.iv_icon: android.widget.ImageView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.iv_icon,
      android.widget.ImageView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_tips_content: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips_content,
      android.widget.TextView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_tips_title: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips_title,
      android.widget.TextView::class.java)

/**
 * The lm_face_guide_1 package declares iv_icon on Activity with the same R.id.iv_icon, and both
 * resolve it the same way. The import decides which property applies, and importing both packages
 * into one file makes the name ambiguous.
 */
public inline val android.app.Activity.iv_icon: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.iv_icon,
      android.widget.ImageView::class.java)

public inline val android.app.Activity.tv_tips_content: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips_content,
      android.widget.TextView::class.java)

public inline val android.app.Activity.tv_tips_title: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips_title,
      android.widget.TextView::class.java)

/**
 * The cast throws ClassCastException when the Fragment is not a com.cytavel.kace.ViewOwner.
 */
public inline val androidx.fragment.app.Fragment.iv_icon: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.iv_icon,
      android.widget.ImageView::class.java)

public inline val androidx.fragment.app.Fragment.tv_tips_content: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips_content,
      android.widget.TextView::class.java)

public inline val androidx.fragment.app.Fragment.tv_tips_title: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tv_tips_title,
      android.widget.TextView::class.java)

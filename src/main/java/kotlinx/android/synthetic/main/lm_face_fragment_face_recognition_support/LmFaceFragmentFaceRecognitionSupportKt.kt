/*
 * Typed accessors for the seven view ids of the face recognition support layout, offered as
 * private properties on a ViewOwner receiver and as public ones on Activity and Fragment. Each
 * getter calls findViewByIdCached with the owner as both receiver and first argument, the
 * facemanager id and the expected widget Class, so the result already has its concrete type, such
 * as AppBarLayout, Toolbar or SlideRecyclerView. These are inline extension vals, so they hold no
 * field: the getter body is copied into each call site and runs again on every read. The Activity
 * and Fragment variants require the receiver itself to implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_face_fragment_face_recognition_support

/**
 * The receiver is already typed as ViewOwner, so no cast is needed; it passes the same id and
 * Class pair as the public Activity and Fragment versions.
 */
private inline val com.cytavel.kace.ViewOwner.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_appbar,
      com.google.android.material.appbar.AppBarLayout::class.java)

private inline val com.cytavel.kace.ViewOwner.public_nav: android.widget.ImageView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_nav,
      android.widget.ImageView::class.java)

private inline val com.cytavel.kace.ViewOwner.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar,
      androidx.appcompat.widget.Toolbar::class.java)

private inline val com.cytavel.kace.ViewOwner.public_toolbar_back: android.widget.FrameLayout
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar_back,
      android.widget.FrameLayout::class.java)

private inline val com.cytavel.kace.ViewOwner.public_toolbar_title: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar_title,
      android.widget.TextView::class.java)

/**
 * Typed as the commonui SlideRecyclerView rather than a plain RecyclerView, so callers reach that
 * subclass's own API without casting.
 */
private inline val com.cytavel.kace.ViewOwner.rvLivingRoom: com.drabevan.commonui.recycleview.SlideRecyclerView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.rvLivingRoom,
      com.drabevan.commonui.recycleview.SlideRecyclerView::class.java)

private inline val com.cytavel.kace.ViewOwner.tvNotice: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tvNotice,
      android.widget.TextView::class.java)

/**
 * The cast throws ClassCastException when this Activity is not a com.cytavel.kace.ViewOwner. There is never
 * a fallback to a plain findViewById.
 */
public inline val android.app.Activity.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_appbar,
      com.google.android.material.appbar.AppBarLayout::class.java)

public inline val android.app.Activity.public_nav: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_nav,
      android.widget.ImageView::class.java)

/**
 * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the declared type and the
 * Class argument name the same androidx class.
 */
public inline val android.app.Activity.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar,
      androidx.appcompat.widget.Toolbar::class.java)

/**
 * The back target is a FrameLayout container, not an ImageView like public_nav, so only View and
 * ViewGroup members are available without a further cast.
 */
public inline val android.app.Activity.public_toolbar_back: android.widget.FrameLayout
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar_back,
      android.widget.FrameLayout::class.java)

public inline val android.app.Activity.public_toolbar_title: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar_title,
      android.widget.TextView::class.java)

/**
 * Each read repeats the cast and the findViewByIdCached call. Code that touches the list many
 * times, for example while binding or scrolling, can hold the result in a local.
 */
public inline val android.app.Activity.rvLivingRoom: com.drabevan.commonui.recycleview.SlideRecyclerView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.rvLivingRoom,
      com.drabevan.commonui.recycleview.SlideRecyclerView::class.java)

public inline val android.app.Activity.tvNotice: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tvNotice,
      android.widget.TextView::class.java)

/**
 * Fragments follow the same rule. A Fragment that is not a com.cytavel.kace.ViewOwner fails the cast on
 * first access.
 */
public inline val androidx.fragment.app.Fragment.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_appbar,
      com.google.android.material.appbar.AppBarLayout::class.java)

/**
 * These share names with the Activity variants above, and Kotlin picks one by receiver type.
 * Inside a Fragment subclass this set applies, and inside an Activity the other set applies.
 */
public inline val androidx.fragment.app.Fragment.public_nav: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_nav,
      android.widget.ImageView::class.java)

public inline val androidx.fragment.app.Fragment.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar,
      androidx.appcompat.widget.Toolbar::class.java)

public inline val androidx.fragment.app.Fragment.public_toolbar_back: android.widget.FrameLayout
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar_back,
      android.widget.FrameLayout::class.java)

public inline val androidx.fragment.app.Fragment.public_toolbar_title: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.public_toolbar_title,
      android.widget.TextView::class.java)

public inline val androidx.fragment.app.Fragment.rvLivingRoom: com.drabevan.commonui.recycleview.SlideRecyclerView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.rvLivingRoom,
      com.drabevan.commonui.recycleview.SlideRecyclerView::class.java)

/**
 * tvNotice uses the same R.id constant as its Activity and View counterparts, so the three
 * properties differ only in receiver and lookup route.
 */
public inline val androidx.fragment.app.Fragment.tvNotice: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.facemanager.R.id.tvNotice,
      android.widget.TextView::class.java)

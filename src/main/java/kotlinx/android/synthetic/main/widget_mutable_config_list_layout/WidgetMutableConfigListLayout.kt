/*
 * Exposes the container_crg grid and the two title TextViews of this layout as extension
 * properties on Activity and Fragment. Each public getter casts its receiver to
 * com.cytavel.kace.ViewOwner, then calls findViewByIdCached with that receiver, the R.id constant
 * and the class of the declared type. The properties hold no value of their own, so every read
 * goes back through that call. The private ViewOwner versions skip the cast and can be used only
 * inside this file.
 */
package kotlinx.android.synthetic.main.widget_mutable_config_list_layout

/**
 * The cast runs before the lookup, so an Activity that does not implement com.cytavel.kace.ViewOwner throws
 * ClassCastException on first read.
 */
val android.app.Activity.container_crg: com.google.android.material.circularreveal.CircularRevealGridLayout
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.container_crg,
      com.google.android.material.circularreveal.CircularRevealGridLayout::class.java)

/**
 * The receiver is already a ViewOwner, so findViewByIdCached is called directly, with no cast that
 * could throw.
 */
private val com.cytavel.kace.ViewOwner.container_crg: com.google.android.material.circularreveal.CircularRevealGridLayout
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.container_crg,
      com.google.android.material.circularreveal.CircularRevealGridLayout::class.java)

/**
 * The class literal passed has to match the declared TextView type, so changing the return type
 * means changing both.
 */
val android.app.Activity.tv_title_hint: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title_hint,
      android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_title_hint: android.widget.TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title_hint,
      android.widget.TextView::class.java)

val android.app.Activity.tv_title_select: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title_select,
      android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_title_select: android.widget.TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title_select,
      android.widget.TextView::class.java)

/**
 * Fragment getters cast the same way. A Fragment that does not implement com.cytavel.kace.ViewOwner fails
 * when this property is first read.
 */
val androidx.fragment.app.Fragment.container_crg: com.google.android.material.circularreveal.CircularRevealGridLayout
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.container_crg,
      com.google.android.material.circularreveal.CircularRevealGridLayout::class.java)

val androidx.fragment.app.Fragment.tv_title_hint: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title_hint,
      android.widget.TextView::class.java)

/**
 * Like the Activity version, this returns whatever findViewByIdCached gives for
 * R.id.tv_title_select, typed as TextView.
 */
val androidx.fragment.app.Fragment.tv_title_select: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title_select,
      android.widget.TextView::class.java)

/*
 * Gives typed access to the views of the left/right curtain layout through three parallel sets of
 * same-named extension properties, on ViewOwner, Activity and Fragment. Every accessor ends in a
 * call to ViewOwner.findViewByIdCached with the receiver, a resource ID and the expected class.
 * The Activity and Fragment versions reach that call by casting their receiver. Nothing is stored
 * in this file, so any caching is left to findViewByIdCached. Only the Activity and Fragment sets
 * are visible outside the file.
 */
package kotlinx.android.synthetic.main.fragment_left_right_curtain

/**
 * These private versions take com.cytavel.kace.ViewOwner as their receiver, so they call findViewByIdCached
 * without a cast. They share names with the public Activity and Fragment accessors but not a
 * receiver type, so calls resolve by receiver.
 */
private val com.cytavel.kace.ViewOwner.curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView::class.java)

/**
 * iv_curtain_icon and iv_icon look up two distinct IDs, so swapping them would still compile but
 * would bind the wrong image.
 */
private val com.cytavel.kace.ViewOwner.iv_curtain_icon: android.widget.ImageView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_curtain_icon, android.widget.ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_icon: android.widget.ImageView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)

/**
 * The declared class has to match the type the layout gives this ID. How a mismatch is handled is
 * up to findViewByIdCached.
 */
private val com.cytavel.kace.ViewOwner.rl_no_range_setting: android.widget.RelativeLayout
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.rl_no_range_setting, android.widget.RelativeLayout::class.java)

private val com.cytavel.kace.ViewOwner.tv_curtain_progress: android.widget.TextView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_curtain_progress, android.widget.TextView::class.java)

/**
 * This is the last of the private set. The public sets below repeat the same six IDs in the same
 * order.
 */
private val com.cytavel.kace.ViewOwner.tv_range_btn: android.widget.TextView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_range_btn, android.widget.TextView::class.java)

/**
 * Reading any of these on an Activity that is not a com.cytavel.kace.ViewOwner throws ClassCastException at
 * the cast, before any lookup runs.
 */
public val android.app.Activity.curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView::class.java)

/**
 * The Activity is passed twice: once, cast, as the object that runs findViewByIdCached, and once,
 * uncast, as its first argument.
 */
public val android.app.Activity.iv_curtain_icon: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_curtain_icon, android.widget.ImageView::class.java)

public val android.app.Activity.iv_icon: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)

/**
 * Adding a view to the layout means adding a matching accessor here, in the Fragment set and in
 * the View package. Otherwise the name is missing for one receiver type.
 */
public val android.app.Activity.rl_no_range_setting: android.widget.RelativeLayout
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.rl_no_range_setting, android.widget.RelativeLayout::class.java)

public val android.app.Activity.tv_curtain_progress: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_curtain_progress, android.widget.TextView::class.java)

public val android.app.Activity.tv_range_btn: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_range_btn, android.widget.TextView::class.java)

/**
 * The cast applies to the Fragment object itself, so the Fragment subclass must also be a
 * com.cytavel.kace.ViewOwner. Otherwise the first read throws ClassCastException.
 */
public val androidx.fragment.app.Fragment.curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView::class.java)

/**
 * The plain first argument is the Fragment as well, not its root View or its host Activity.
 */
public val androidx.fragment.app.Fragment.iv_curtain_icon: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_curtain_icon, android.widget.ImageView::class.java)

public val androidx.fragment.app.Fragment.iv_icon: android.widget.ImageView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)

public val androidx.fragment.app.Fragment.rl_no_range_setting: android.widget.RelativeLayout
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.rl_no_range_setting, android.widget.RelativeLayout::class.java)

public val androidx.fragment.app.Fragment.tv_curtain_progress: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_curtain_progress, android.widget.TextView::class.java)

/**
 * The ID and class must stay in step with the same-named Activity and View accessors, so that
 * every receiver yields the same view type.
 */
public val androidx.fragment.app.Fragment.tv_range_btn: android.widget.TextView
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_range_btn, android.widget.TextView::class.java)

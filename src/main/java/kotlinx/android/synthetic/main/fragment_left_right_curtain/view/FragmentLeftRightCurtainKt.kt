/*
 * Exposes the same six curtain-layout views as extension properties on View. Each is resolved by
 * ViewFinder.find from the receiver with the matching ID and class. Unlike the Activity and
 * Fragment accessors, these need no ViewOwner cast, so any View can be the receiver.
 */
package kotlinx.android.synthetic.main.fragment_left_right_curtain.view

public val android.view.View.curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView::class.java)

public val android.view.View.iv_curtain_icon: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_curtain_icon, android.widget.ImageView::class.java)

public val android.view.View.iv_icon: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)

public val android.view.View.rl_no_range_setting: android.widget.RelativeLayout
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.rl_no_range_setting, android.widget.RelativeLayout::class.java)

public val android.view.View.tv_curtain_progress: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_curtain_progress, android.widget.TextView::class.java)

/**
 * The View passed to ViewFinder.find is the one the property is read on, so which View is used
 * decides where the lookup starts.
 */
public val android.view.View.tv_range_btn: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_range_btn, android.widget.TextView::class.java)

/*
 * Extension properties on View that look up the child views of the multichannel device layout by
 * resource ID. Each one calls ViewFinder.find with the receiver View, the ID and the expected
 * class. No backing field is kept, so every read repeats the call.
 */
package kotlinx.android.synthetic.main.fragment_layout_multichannel_device.view

/**
 * The class argument sets the static return type. The ID and class passed here must name the same
 * view that the layout declares.
 */
public val android.view.View.radio_group: android.widget.RadioGroup
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.radio_group, android.widget.RadioGroup::class.java)

public val android.view.View.tv_electricity_per_day: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_electricity_per_day, android.widget.TextView::class.java)

public val android.view.View.tv_electricity_per_day_title: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_electricity_per_day_title, android.widget.TextView::class.java)

public val android.view.View.tv_electricity_per_month: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_electricity_per_month, android.widget.TextView::class.java)

public val android.view.View.tv_electricity_per_month_title: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_electricity_per_month_title, android.widget.TextView::class.java)

public val android.view.View.tv_power: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_power, android.widget.TextView::class.java)

public val android.view.View.tv_power_title: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_power_title, android.widget.TextView::class.java)

/**
 * Unlike the TextView accessors above, this one is typed as RecyclerView, so callers get
 * RecyclerView members directly.
 */
public val android.view.View.view_pager_control: androidx.recyclerview.widget.RecyclerView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.view_pager_control, androidx.recyclerview.widget.RecyclerView::class.java)

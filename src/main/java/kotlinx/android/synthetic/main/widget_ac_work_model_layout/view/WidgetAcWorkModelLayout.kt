package kotlinx.android.synthetic.main.widget_ac_work_model_layout.view

/**
 * Any View receiver works here with no cast, unlike the Activity and Fragment forms in the parent
 * package. Each read calls ViewFinder.find again, since extension properties keep no field.
 */
val android.view.View.iv_ac_icon: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_ac_icon, android.widget.ImageView::class.java)

val android.view.View.iv_heater_icon: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_heater_icon, android.widget.ImageView::class.java)

val android.view.View.iv_plug_icon: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_plug_icon, android.widget.ImageView::class.java)

val android.view.View.tv_ac: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_ac, android.widget.TextView::class.java)

val android.view.View.tv_heater: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_heater, android.widget.TextView::class.java)

val android.view.View.tv_plug: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_plug, android.widget.TextView::class.java)

val android.view.View.tv_work_model_title: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_work_model_title, android.widget.TextView::class.java)

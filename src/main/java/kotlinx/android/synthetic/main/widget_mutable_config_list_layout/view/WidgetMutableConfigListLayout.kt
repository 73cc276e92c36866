package kotlinx.android.synthetic.main.widget_mutable_config_list_layout.view

/**
 * Unlike the Activity and Fragment getters there is no cast here, so any View receiver compiles
 * and goes straight to ViewFinder.find.
 */
val android.view.View.container_crg: com.google.android.material.circularreveal.CircularRevealGridLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.container_crg,
      com.google.android.material.circularreveal.CircularRevealGridLayout::class.java)

val android.view.View.tv_title_hint: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_title_hint,
      android.widget.TextView::class.java)

val android.view.View.tv_title_select: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_title_select,
      android.widget.TextView::class.java)

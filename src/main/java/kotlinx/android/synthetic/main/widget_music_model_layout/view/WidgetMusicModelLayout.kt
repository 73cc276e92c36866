package kotlinx.android.synthetic.main.widget_music_model_layout.view

/**
 * Each read calls ViewFinder.find again with this View as receiver, because the property has no backing
 * field.
 */
val android.view.View.iv_music_view: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_music_view,
            android.widget.ImageView::class.java)

val android.view.View.tv_hint: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_hint,
            android.widget.TextView::class.java)

package kotlinx.android.synthetic.main.fragment_custom_voice_create.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These getters take any View as the receiver, so child views can be reached from an inflated root
 * without an Activity or Fragment. Nothing is stored here, so each access repeats the ViewFinder.find lookup
 * with the id and the expected class.
 */
val View.et_content: EditText get() = ViewFinder.find(this, R.id.et_content, EditText::class.java)
val View.et_title: EditText get() = ViewFinder.find(this, R.id.et_title, EditText::class.java)
val View.iv_clear_title: ImageView get() = ViewFinder.find(this, R.id.iv_clear_title, ImageView::class.java)
val View.layout_content: ConstraintLayout get() = ViewFinder.find(this, R.id.layout_content, ConstraintLayout::class.java)
val View.layout_title: ConstraintLayout get() = ViewFinder.find(this, R.id.layout_title, ConstraintLayout::class.java)
val View.root_view: LinearLayout get() = ViewFinder.find(this, R.id.root_view, LinearLayout::class.java)
val View.scroll_content_view: ScrollView get() = ViewFinder.find(this, R.id.scroll_content_view, ScrollView::class.java)
val View.title_bar: TitleBar get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
val View.tv_content_invalid_desc: TextView get() = ViewFinder.find(this, R.id.tv_content_invalid_desc, TextView::class.java)
val View.tv_content_limit: TextView get() = ViewFinder.find(this, R.id.tv_content_limit, TextView::class.java)
val View.tv_title_invalid_desc: TextView get() = ViewFinder.find(this, R.id.tv_title_invalid_desc, TextView::class.java)
val View.tv_title_limit: TextView get() = ViewFinder.find(this, R.id.tv_title_limit, TextView::class.java)

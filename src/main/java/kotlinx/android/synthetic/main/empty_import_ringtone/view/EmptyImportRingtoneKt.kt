/*
 * Offers the empty-ringtone-import views as properties on any View, so code holding the inflated
 * layout or a parent of it can read them. Every getter forwards the receiver, an R.id constant and
 * the widget class to ViewFinder.find.
 */
@file:JvmName("EmptyImportRingtoneKt")

package kotlinx.android.synthetic.main.empty_import_ringtone.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.empty_image
  get() = ViewFinder.find(this, R.id.empty_image, ImageView::class.java)


public val View.empty_text
  get() = ViewFinder.find(this, R.id.empty_text, TextView::class.java)


public val View.empty_title
  get() = ViewFinder.find(this, R.id.empty_title, TextView::class.java)


/**
 * This one is typed as FrameLayout, not TextView.
 */
public val View.fl_empty_text
  get() = ViewFinder.find(this, R.id.fl_empty_text, FrameLayout::class.java)


public val View.tv_empty_ringtone_left
  get() = ViewFinder.find(this, R.id.tv_empty_ringtone_left, TextView::class.java)


public val View.tv_empty_ringtone_right
  get() = ViewFinder.find(this, R.id.tv_empty_ringtone_right, TextView::class.java)

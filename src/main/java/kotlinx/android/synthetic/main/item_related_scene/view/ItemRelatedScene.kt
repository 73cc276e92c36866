package kotlinx.android.synthetic.main.item_related_scene.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * These View getters cast nothing, so they work on any View, such as an inflated item root; every
 * read calls ViewFinder.find again.
 */
public val View.tv_main_info: TextView get() = ViewFinder.find(this, R.id.tv_main_info, TextView::class.java)

public val View.iv_bg: ImageView get() = ViewFinder.find(this, R.id.iv_bg, ImageView::class.java)

public val View.iv_info_icon: ImageView get() = ViewFinder.find(this, R.id.iv_info_icon, ImageView::class.java)

public val View.info_group: Group get() = ViewFinder.find(this, R.id.info_group, Group::class.java)

public val View.iv_delete: ImageView get() = ViewFinder.find(this, R.id.iv_delete, ImageView::class.java)

public val View.parent: ConstraintLayout get() = ViewFinder.find(this, R.id.parent, ConstraintLayout::class.java)

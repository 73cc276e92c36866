/*
 * Exposes the children of an inflated layout as typed extension properties on any View, so a
 * caller writes view.tv_button_1 instead of a manual lookup. None of the getters has a backing
 * field, so each read calls ViewFinder.find again. Each call passes the receiver view, the R.id of
 * the same name and the Java class of the declared type. How the search runs and what comes back
 * for an absent id are both decided by ViewFinder.find. The set covers three slots, one to three,
 * and each slot has a group, a background, a spinner, a status icon, an image and a label.
 */
package kotlinx.android.synthetic.main.item_control_multi_switch.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Group is a ConstraintLayout helper, so this returns the helper itself. Setting its visibility
 * applies to the views it references, and it does not contain them as children.
 */
public val View.group_button_one: Group
    get() = ViewFinder.find(this, R.id.group_button_one, Group::class.java)

public val View.group_button_three: Group
    get() = ViewFinder.find(this, R.id.group_button_three, Group::class.java)

public val View.group_button_two: Group
    get() = ViewFinder.find(this, R.id.group_button_two, Group::class.java)

/**
 * The bg entries are typed ConstraintLayout, not ImageView. If the layout element changes type,
 * both the property type and the class argument must change together.
 */
public val View.iv_bg_one: ConstraintLayout
    get() = ViewFinder.find(this, R.id.iv_bg_one, ConstraintLayout::class.java)

public val View.iv_bg_three: ConstraintLayout
    get() = ViewFinder.find(this, R.id.iv_bg_three, ConstraintLayout::class.java)

public val View.iv_bg_two: ConstraintLayout
    get() = ViewFinder.find(this, R.id.iv_bg_two, ConstraintLayout::class.java)

public val View.iv_button_loading_one: SpinView
    get() = ViewFinder.find(this, R.id.iv_button_loading_one, SpinView::class.java)

public val View.iv_button_loading_three: SpinView
    get() = ViewFinder.find(this, R.id.iv_button_loading_three, SpinView::class.java)

public val View.iv_button_loading_two: SpinView
    get() = ViewFinder.find(this, R.id.iv_button_loading_two, SpinView::class.java)

public val View.iv_button_one: ImageView
    get() = ViewFinder.find(this, R.id.iv_button_one, ImageView::class.java)

public val View.iv_button_status_one: ImageView
    get() = ViewFinder.find(this, R.id.iv_button_status_one, ImageView::class.java)

public val View.iv_button_status_three: ImageView
    get() = ViewFinder.find(this, R.id.iv_button_status_three, ImageView::class.java)

public val View.iv_button_status_two: ImageView
    get() = ViewFinder.find(this, R.id.iv_button_status_two, ImageView::class.java)

public val View.iv_button_three: ImageView
    get() = ViewFinder.find(this, R.id.iv_button_three, ImageView::class.java)

public val View.iv_button_two: ImageView
    get() = ViewFinder.find(this, R.id.iv_button_two, ImageView::class.java)

/**
 * Label ids use digit suffixes, while the other entries use words. A property name must match its
 * R.id name exactly, since that is the id the getter looks up.
 */
public val View.tv_button_1: TextView
    get() = ViewFinder.find(this, R.id.tv_button_1, TextView::class.java)

public val View.tv_button_2: TextView
    get() = ViewFinder.find(this, R.id.tv_button_2, TextView::class.java)

public val View.tv_button_3: TextView
    get() = ViewFinder.find(this, R.id.tv_button_3, TextView::class.java)

/*
 * Exposes each view of the scene_relate_add_layout_item layout as an extension property on any
 * View, so code holding an item view can write itemView.device_title instead of looking the view
 * up by hand. Each getter passes the receiver, an R.id constant and the expected class to
 * ViewFinder.find, and returns the result typed as that class. No state is kept in this file, so
 * every read repeats the call.
 */
package kotlinx.android.synthetic.main.scene_relate_add_layout_item.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Group from ConstraintLayout draws nothing itself. Changing its visibility changes the views it
 * references, so add_group and status_group each toggle a set of views at once.
 */
public val View.add_group: Group
    get() = ViewFinder.find(this, R.id.add_group,
                                    Group::class.java)

public val View.device_sub_title: TextView
    get() = ViewFinder.find(this, R.id.device_sub_title,
                                    TextView::class.java)

public val View.device_title: TextView
    get() = ViewFinder.find(this, R.id.device_title,
                                    TextView::class.java)

public val View.iv_add_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_add_icon,
                                    ImageView::class.java)

public val View.iv_edit: ImageView
    get() = ViewFinder.find(this, R.id.iv_edit,
                                    ImageView::class.java)

public val View.space_title: Space
    get() = ViewFinder.find(this, R.id.space_title,
                                    Space::class.java)

public val View.spin_view_loading: SpinView
    get() = ViewFinder.find(this, R.id.spin_view_loading,
                                    SpinView::class.java)

public val View.status_group: Group
    get() = ViewFinder.find(this, R.id.status_group,
                                    Group::class.java)

public val View.status_group_bg: View
    get() = ViewFinder.find(this, R.id.status_group_bg,
                                    View::class.java)

public val View.tv_add: TextView
    get() = ViewFinder.find(this, R.id.tv_add,
                                    TextView::class.java)

public val View.view_bg: View
    get() = ViewFinder.find(this, R.id.view_bg,
                                    View::class.java)

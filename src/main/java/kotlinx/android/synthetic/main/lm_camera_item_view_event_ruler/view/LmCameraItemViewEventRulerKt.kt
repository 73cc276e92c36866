/*
 * Adds the same seven typed view properties as extensions on View, for code that holds a View
 * rather than an Activity or Fragment. Each getter calls ViewFinder.find with the receiver, the id
 * and the class on every access.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_event_ruler.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.view.EventItemView

public val View.event_info_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.event_info_layout, ConstraintLayout::class.java)


/**
 * The class argument makes the result come back typed as EventItemView, so callers need no cast of
 * their own.
 */
public val View.event_ruler_item_view: EventItemView
    get() = ViewFinder.find(this, R.id.event_ruler_item_view, EventItemView::class.java)


public val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)


public val View.rv_event_icons: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_event_icons, RecyclerView::class.java)


public val View.tv_event: TextView
    get() = ViewFinder.find(this, R.id.tv_event, TextView::class.java)


public val View.tv_position_device: TextView
    get() = ViewFinder.find(this, R.id.tv_position_device, TextView::class.java)


public val View.view_bg: ShapeView
    get() = ViewFinder.find(this, R.id.view_bg, ShapeView::class.java)

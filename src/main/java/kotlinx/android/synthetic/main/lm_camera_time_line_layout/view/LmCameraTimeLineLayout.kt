/*
 * Lets code that holds a View reach the child views of the camera timeline layout as typed,
 * read-only extension properties instead of looking each one up by id. Each getter passes three
 * things to ViewFinder.find: the receiver, an R.id constant and the class to expect. It returns
 * the result as the declared non-null type. No state is kept here and no call order is needed, and
 * every read calls ViewFinder.find again.
 */
package kotlinx.android.synthetic.main.lm_camera_time_line_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.ruler.RulerView

/**
 * Properties typed as plain View, like this one, offer only View members, so a caller needing more
 * must cast the result itself.
 */
public val View.guide_time_shift: View
    get() = ViewFinder.find(this, R.id.guide_time_shift, View::class.java)

public val View.iv_calendar: ImageView
    get() = ViewFinder.find(this, R.id.iv_calendar, ImageView::class.java)

public val View.iv_entrance: ImageView
    get() = ViewFinder.find(this, R.id.iv_entrance, ImageView::class.java)

public val View.iv_next: ImageView
    get() = ViewFinder.find(this, R.id.iv_next, ImageView::class.java)

public val View.iv_previous: ImageView
    get() = ViewFinder.find(this, R.id.iv_previous, ImageView::class.java)

public val View.layout_time_shift_controller: RelativeLayout
    get() = ViewFinder.find(this, R.id.layout_time_shift_controller, RelativeLayout::class.java)

public val View.recycler_view_date: RecyclerView
    get() = ViewFinder.find(this, R.id.recycler_view_date, RecyclerView::class.java)

public val View.rl_time_shift: RelativeLayout
    get() = ViewFinder.find(this, R.id.rl_time_shift, RelativeLayout::class.java)

/**
 * The property type is the module's own RulerView, and the same class is passed to find, so
 * callers get ruler members without a cast.
 */
public val View.ruler_view: RulerView
    get() = ViewFinder.find(this, R.id.ruler_view, RulerView::class.java)

public val View.ruler_view_divide: View
    get() = ViewFinder.find(this, R.id.ruler_view_divide, View::class.java)

public val View.time_shift_divide: View
    get() = ViewFinder.find(this, R.id.time_shift_divide, View::class.java)

/**
 * The id and the property name must match for the lookup to target the intended view, so renaming
 * one means renaming both.
 */
public val View.vew_ruler: ConstraintLayout
    get() = ViewFinder.find(this, R.id.vew_ruler, ConstraintLayout::class.java)

public val View.view_disable_time_shift: View
    get() = ViewFinder.find(this, R.id.view_disable_time_shift, View::class.java)

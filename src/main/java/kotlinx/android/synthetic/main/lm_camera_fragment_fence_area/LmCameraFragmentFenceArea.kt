/*
 * Gives any Activity or Fragment typed access to the views of one layout, using ids from the
 * camera module's R class. Each public property casts its receiver to ViewOwner and forwards to a
 * private ViewOwner extension of the same name. That extension calls findViewByIdCached with the
 * owner, the view id and the class the view is expected to have. The public properties hold no
 * state of their own, so anything kept between calls belongs to findViewByIdCached and the owner
 * passed to it.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_fence_area

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView

/**
 * The Activity and Fragment properties below both forward to this private inline getter, so each
 * view's id and expected class appear in only one place. The public property's type is inferred
 * from what findViewByIdCached returns for VideoCardView.
 */
private inline val ViewOwner.card_view get() = findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)

private inline val ViewOwner.clObject get() = findViewByIdCached(this, R.id.clObject, ConstraintLayout::class.java)

private inline val ViewOwner.framelayout get() = findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)

private inline val ViewOwner.public_appbar get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.public_nav get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val ViewOwner.public_toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.public_toolbar_back get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val ViewOwner.public_toolbar_right get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private inline val ViewOwner.public_toolbar_title get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Because View::class.java is passed here rather than a subclass, space and view2 give callers
 * only the base View type, and any more specific use needs a cast by the caller.
 */
private inline val ViewOwner.space get() = findViewByIdCached(this, R.id.space, View::class.java)

private inline val ViewOwner.switchEntry get() = findViewByIdCached(this, R.id.switchEntry, CheckBox::class.java)

private inline val ViewOwner.switchExit get() = findViewByIdCached(this, R.id.switchExit, CheckBox::class.java)

private inline val ViewOwner.tvDirection get() = findViewByIdCached(this, R.id.tvDirection, TextView::class.java)

private inline val ViewOwner.tvDirectionNotice get() = findViewByIdCached(this, R.id.tvDirectionNotice, TextView::class.java)

private inline val ViewOwner.tvHuman get() = findViewByIdCached(this, R.id.tvHuman, TextView::class.java)

private inline val ViewOwner.tvPet get() = findViewByIdCached(this, R.id.tvPet, TextView::class.java)

private inline val ViewOwner.tvSetFence get() = findViewByIdCached(this, R.id.tvSetFence, TextView::class.java)

private inline val ViewOwner.view2 get() = findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The unchecked cast makes implementing ViewOwner a precondition. If this getter is called on an
 * Activity that does not implement it, it throws ClassCastException before any lookup runs.
 */
public val Activity.card_view get() = (this as ViewOwner).card_view

public val Activity.clObject get() = (this as ViewOwner).clObject

public val Activity.framelayout get() = (this as ViewOwner).framelayout

public val Activity.public_appbar get() = (this as ViewOwner).public_appbar

public val Activity.public_nav get() = (this as ViewOwner).public_nav

public val Activity.public_toolbar get() = (this as ViewOwner).public_toolbar

public val Activity.public_toolbar_back get() = (this as ViewOwner).public_toolbar_back

public val Activity.public_toolbar_right get() = (this as ViewOwner).public_toolbar_right

public val Activity.public_toolbar_title get() = (this as ViewOwner).public_toolbar_title

public val Activity.space get() = (this as ViewOwner).space

public val Activity.switchEntry get() = (this as ViewOwner).switchEntry

public val Activity.switchExit get() = (this as ViewOwner).switchExit

public val Activity.tvDirection get() = (this as ViewOwner).tvDirection

public val Activity.tvDirectionNotice get() = (this as ViewOwner).tvDirectionNotice

public val Activity.tvHuman get() = (this as ViewOwner).tvHuman

public val Activity.tvPet get() = (this as ViewOwner).tvPet

public val Activity.tvSetFence get() = (this as ViewOwner).tvSetFence

public val Activity.view2 get() = (this as ViewOwner).view2

/**
 * Forwards the same way as the Activity block. The cast applies to the Fragment itself, not its
 * host Activity, so the Fragment must implement ViewOwner or the getter throws ClassCastException.
 */
public val Fragment.card_view get() = (this as ViewOwner).card_view

public val Fragment.clObject get() = (this as ViewOwner).clObject

public val Fragment.framelayout get() = (this as ViewOwner).framelayout

public val Fragment.public_appbar get() = (this as ViewOwner).public_appbar

public val Fragment.public_nav get() = (this as ViewOwner).public_nav

public val Fragment.public_toolbar get() = (this as ViewOwner).public_toolbar

public val Fragment.public_toolbar_back get() = (this as ViewOwner).public_toolbar_back

public val Fragment.public_toolbar_right get() = (this as ViewOwner).public_toolbar_right

public val Fragment.public_toolbar_title get() = (this as ViewOwner).public_toolbar_title

public val Fragment.space get() = (this as ViewOwner).space

public val Fragment.switchEntry get() = (this as ViewOwner).switchEntry

public val Fragment.switchExit get() = (this as ViewOwner).switchExit

public val Fragment.tvDirection get() = (this as ViewOwner).tvDirection

public val Fragment.tvDirectionNotice get() = (this as ViewOwner).tvDirectionNotice

public val Fragment.tvHuman get() = (this as ViewOwner).tvHuman

public val Fragment.tvPet get() = (this as ViewOwner).tvPet

public val Fragment.tvSetFence get() = (this as ViewOwner).tvSetFence

/**
 * Adding a view to this layout takes three entries with the same name: a private ViewOwner getter,
 * an Activity property and a Fragment property.
 */
public val Fragment.view2 get() = (this as ViewOwner).view2

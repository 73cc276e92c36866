/*
 * Gives both Activity and Fragment the same nine widget properties; each getter casts its receiver
 * to ViewOwner and passes that owner, an id from the imported R and the widget class to
 * findViewByIdCached. The cast is not checked at compile time, so reading any property on an
 * Activity or Fragment that does not implement ViewOwner throws ClassCastException before any
 * lookup runs. A parallel private set declared directly on ViewOwner makes the same calls without
 * a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install4

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Inside run, this is the object produced by the cast, so it is both the block's receiver and the
 * first argument: for an Activity that implements ViewOwner, activity.btnJump calls
 * findViewByIdCached(activity, R.id.btnJump, Button::class.java) with the Activity itself as the
 * owner.
 */
public val Activity.btnJump: Button
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.btnJump, Button::class.java) }

public val Activity.btnNext: Button
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.btnNext, Button::class.java) }

public val Activity.cvGuide: CardView
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.cvGuide, CardView::class.java) }

public val Activity.ivBack: ImageView
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.ivBack, ImageView::class.java) }

public val Activity.public_appbar: AppBarLayout
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java) }

public val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }

public val Activity.tvIndexContext: TextView
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tvIndexContext, TextView::class.java) }

public val Activity.tvIndexTitle: TextView
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tvIndexTitle, TextView::class.java) }

public val Activity.tvInstallDevice: TextView
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tvInstallDevice, TextView::class.java) }

/**
 * The Fragment set repeats the Activity set id for id, and the cast applies to the Fragment
 * instance itself, so the Fragment class, not its host Activity, must implement ViewOwner for
 * these reads to succeed.
 */
public val Fragment.btnJump: Button
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.btnJump, Button::class.java) }

public val Fragment.btnNext: Button
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.btnNext, Button::class.java) }

public val Fragment.cvGuide: CardView
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.cvGuide, CardView::class.java) }

public val Fragment.ivBack: ImageView
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.ivBack, ImageView::class.java) }

public val Fragment.public_appbar: AppBarLayout
    get() =
        (this as ViewOwner).run { findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java) }

public val Fragment.public_toolbar: Toolbar
    get() =
        (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }

public val Fragment.tvIndexContext: TextView
    get() =
        (this as ViewOwner).run { findViewByIdCached(this, R.id.tvIndexContext, TextView::class.java) }

public val Fragment.tvIndexTitle: TextView
    get() =
        (this as ViewOwner).run { findViewByIdCached(this, R.id.tvIndexTitle, TextView::class.java) }

public val Fragment.tvInstallDevice: TextView
    get() =
        (this as ViewOwner).run { findViewByIdCached(this, R.id.tvInstallDevice, TextView::class.java) }

/**
 * These private properties make the same nine lookups on a receiver that is already typed as
 * ViewOwner, so they have no cast that can fail; because they are private, only code in this file
 * can reach them.
 */
private val ViewOwner.btnJump: Button
    get() = findViewByIdCached(this, R.id.btnJump, Button::class.java)

private val ViewOwner.btnNext: Button
    get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

private val ViewOwner.cvGuide: CardView
    get() = findViewByIdCached(this, R.id.cvGuide, CardView::class.java)

private val ViewOwner.ivBack: ImageView
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private val ViewOwner.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar,
            AppBarLayout::class.java)

private val ViewOwner.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar,
            Toolbar::class.java)

private val ViewOwner.tvIndexContext: TextView
    get() = findViewByIdCached(this, R.id.tvIndexContext,
            TextView::class.java)

private val ViewOwner.tvIndexTitle: TextView
    get() = findViewByIdCached(this, R.id.tvIndexTitle,
            TextView::class.java)

private val ViewOwner.tvInstallDevice: TextView
    get() = findViewByIdCached(this, R.id.tvInstallDevice,
            TextView::class.java)

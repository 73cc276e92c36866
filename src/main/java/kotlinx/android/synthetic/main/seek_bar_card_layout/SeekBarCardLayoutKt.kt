/*
 * Gives typed access to the eight views of seek_bar_card_layout: the card container, the divider,
 * the title group, the seek bar background, the left and right CurtainSeekBar and two text views.
 * There is one set of getters per receiver: ViewOwner, Activity and Fragment. Each getter
 * delegates to findViewByIdCached on a ViewOwner, passing the owner, the R.id constant and the
 * class the result is typed as. The Activity and Fragment getters first cast their receiver to
 * ViewOwner, so they work only on hosts that implement that interface.
 */
package kotlinx.android.synthetic.main.seek_bar_card_layout

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.CurtainSeekBar

/**
 * These private getters are visible only inside this file. Their receiver is already a ViewOwner,
 * so findViewByIdCached is called on it with no cast.
 */
private val ViewOwner.`card_layout`: ConstraintLayout
    get() = findViewByIdCached(this, R.id.card_layout,
                ConstraintLayout::class.java)

private val ViewOwner.`divider`: View
    get() = findViewByIdCached(this, R.id.divider,
                View::class.java)

/**
 * group_title is a ConstraintLayout Group, so changing its visibility shows or hides the views it
 * references together.
 */
private val ViewOwner.`group_title`: Group
    get() = findViewByIdCached(this, R.id.group_title,
                Group::class.java)

private val ViewOwner.`seek_bar_bg`: View
    get() = findViewByIdCached(this, R.id.seek_bar_bg,
                View::class.java)

private val ViewOwner.`seek_bar_left`: CurtainSeekBar
    get() = findViewByIdCached(this, R.id.seek_bar_left,
                CurtainSeekBar::class.java)

private val ViewOwner.`seek_bar_right`: CurtainSeekBar
    get() = findViewByIdCached(this, R.id.seek_bar_right,
                CurtainSeekBar::class.java)

private val ViewOwner.`sub_title`: TextView
    get() = findViewByIdCached(this, R.id.sub_title,
                TextView::class.java)

private val ViewOwner.`title`: TextView
    get() = findViewByIdCached(this, R.id.title,
                TextView::class.java)

/**
 * Each Activity getter repeats the cast on every read. An Activity that is not a ViewOwner gets a
 * ClassCastException, not a null.
 */
public val Activity.`card_layout`: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_layout,
                ConstraintLayout::class.java)

public val Activity.`divider`: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider,
                View::class.java)

public val Activity.`group_title`: Group
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_title,
                Group::class.java)

public val Activity.`seek_bar_bg`: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_bg,
                View::class.java)

public val Activity.`seek_bar_left`: CurtainSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_left,
                CurtainSeekBar::class.java)

public val Activity.`seek_bar_right`: CurtainSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_right,
                CurtainSeekBar::class.java)

public val Activity.`sub_title`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.sub_title,
                TextView::class.java)

public val Activity.`title`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title,
                TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones, with the same ids and types. The Fragment itself,
 * not its root view, is the owner passed to findViewByIdCached. A Fragment that is not a ViewOwner
 * throws ClassCastException on the cast.
 */
public val Fragment.`card_layout`: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_layout,
                ConstraintLayout::class.java)

public val Fragment.`divider`: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider,
                View::class.java)

public val Fragment.`group_title`: Group
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_title,
                Group::class.java)

public val Fragment.`seek_bar_bg`: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_bg,
                View::class.java)

public val Fragment.`seek_bar_left`: CurtainSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_left,
                CurtainSeekBar::class.java)

public val Fragment.`seek_bar_right`: CurtainSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_right,
                CurtainSeekBar::class.java)

public val Fragment.`sub_title`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.sub_title,
                TextView::class.java)

public val Fragment.`title`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title,
                TextView::class.java)

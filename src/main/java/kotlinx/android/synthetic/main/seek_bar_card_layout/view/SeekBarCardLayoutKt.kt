/*
 * Offers the eight seek_bar_card_layout lookups as extension properties on any View, such as the
 * root of an inflated card, for code that has no Activity or Fragment implementing ViewOwner. Each
 * getter calls ViewFinder.find with the receiver, the R.id constant and the expected class, and
 * none of them stores the result.
 */
package kotlinx.android.synthetic.main.seek_bar_card_layout.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.CurtainSeekBar

public val View.`card_layout`: ConstraintLayout
    get() = ViewFinder.find(this, R.id.card_layout,
                                    ConstraintLayout::class.java)

/**
 * divider and seek_bar_bg are typed as plain View, so callers get no widget-specific methods from
 * them.
 */
public val View.`divider`: View
    get() = ViewFinder.find(this, R.id.divider,
                                    View::class.java)

public val View.`group_title`: Group
    get() = ViewFinder.find(this, R.id.group_title,
                                    Group::class.java)

public val View.`seek_bar_bg`: View
    get() = ViewFinder.find(this, R.id.seek_bar_bg,
                                    View::class.java)

public val View.`seek_bar_left`: CurtainSeekBar
    get() = ViewFinder.find(this, R.id.seek_bar_left,
                                    CurtainSeekBar::class.java)

public val View.`seek_bar_right`: CurtainSeekBar
    get() = ViewFinder.find(this, R.id.seek_bar_right,
                                    CurtainSeekBar::class.java)

public val View.`sub_title`: TextView
    get() = ViewFinder.find(this, R.id.sub_title,
                                    TextView::class.java)

public val View.`title`: TextView
    get() = ViewFinder.find(this, R.id.title,
                                    TextView::class.java)

/*
 * Gives Activities and Fragments typed access to nine views of a dialog layout by resource id. For
 * each view, a private ViewOwner extension does the lookup with findViewByIdCached. Public
 * Activity and Fragment extensions of the same name cast the receiver to ViewOwner and forward to
 * it. Nothing is stored here: every read repeats the call, and any property read on a receiver
 * that does not implement ViewOwner throws ClassCastException.
 */
package kotlinx.android.synthetic.main.dialog_smoke_gas_close

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons

/**
 * The receiver, R.id.iv_check and ImageView's class go to findViewByIdCached. The declared type
 * must match the widget the layout uses for this id.
 */
private val ViewOwner.iv_check: ImageView
    get() = findViewByIdCached(this, R.id.iv_check, ImageView::class.java)
public val Activity.iv_check: ImageView
    get() {
        // Without the cast this would call this Activity getter itself and recurse. With it, the
        // private ViewOwner property is chosen.
        return (this as ViewOwner).iv_check
    }
public val Fragment.iv_check: ImageView
    get() {
        return (this as ViewOwner).iv_check
    }


private val ViewOwner.layout_agree_confirm: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_agree_confirm, LinearLayout::class.java)
public val Activity.layout_agree_confirm: LinearLayout
    get() {
        return (this as ViewOwner).layout_agree_confirm
    }
public val Fragment.layout_agree_confirm: LinearLayout
    get() {
        return (this as ViewOwner).layout_agree_confirm
    }


/**
 * Returns the project's SelfAdaptionButtons type, the only widget in this file that is not a
 * framework class. A View extension with this name also exists for the message input layout, but
 * its View receiver keeps it from clashing with these.
 */
private val ViewOwner.layout_btns: SelfAdaptionButtons
    get() = findViewByIdCached(this, R.id.layout_btns, SelfAdaptionButtons::class.java)
public val Activity.layout_btns: SelfAdaptionButtons
    get() {
        return (this as ViewOwner).layout_btns
    }
public val Fragment.layout_btns: SelfAdaptionButtons
    get() {
        return (this as ViewOwner).layout_btns
    }


private val ViewOwner.rl: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl, RelativeLayout::class.java)
public val Activity.rl: RelativeLayout
    get() {
        return (this as ViewOwner).rl
    }
public val Fragment.rl: RelativeLayout
    get() {
        return (this as ViewOwner).rl
    }


private val ViewOwner.tv_agree_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_agree_tip, TextView::class.java)
public val Activity.tv_agree_tip: TextView
    get() {
        return (this as ViewOwner).tv_agree_tip
    }
public val Fragment.tv_agree_tip: TextView
    get() {
        return (this as ViewOwner).tv_agree_tip
    }


/**
 * tv_desc is also declared in the message input layout's view package, but only on View receivers,
 * so both files can be imported together.
 */
private val ViewOwner.tv_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
public val Activity.tv_desc: TextView
    get() {
        return (this as ViewOwner).tv_desc
    }
public val Fragment.tv_desc: TextView
    get() {
        return (this as ViewOwner).tv_desc
    }


private val ViewOwner.tv_desc_mute: TextView
    get() = findViewByIdCached(this, R.id.tv_desc_mute, TextView::class.java)
public val Activity.tv_desc_mute: TextView
    get() {
        return (this as ViewOwner).tv_desc_mute
    }
public val Fragment.tv_desc_mute: TextView
    get() {
        return (this as ViewOwner).tv_desc_mute
    }


private val ViewOwner.tv_rv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_rv_title, TextView::class.java)
public val Activity.tv_rv_title: TextView
    get() {
        return (this as ViewOwner).tv_rv_title
    }
public val Fragment.tv_rv_title: TextView
    get() {
        return (this as ViewOwner).tv_rv_title
    }


private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
public val Activity.tv_title: TextView
    get() {
        return (this as ViewOwner).tv_title
    }
/**
 * Same forwarding as the other Fragment variants, so this Fragment too must implement ViewOwner.
 */
public val Fragment.tv_title: TextView
    get() {
        return (this as ViewOwner).tv_title
    }

/*
 * Exposes the protocol-guide layout's eleven views to activities and fragments as extension
 * properties named after their ids. Every public getter casts its receiver to ViewOwner and calls
 * findViewByIdCached with the owner, the R.id value and the widget class, so each property's type
 * and its class argument match. Activity and Fragment carry identical sets, and private ViewOwner
 * properties repeat the same lookups. Nothing is stored here; each read goes back to the owner.
 */
package kotlinx.android.synthetic.main.access_fragment_protocol_guide

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Private to this file, this and the ViewOwner properties below make the same calls as the public
 * getters, which repeat the call inline instead of going through them.
 */
private val ViewOwner.btn_next: Button
    get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

private val ViewOwner.iv_main: ImageView
    get() = findViewByIdCached(this, R.id.iv_main, ImageView::class.java)

private val ViewOwner.iv_nav: ImageView
    get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

/**
 * Typed as LinearLayout, so callers get its methods without casting; changing the widget's type in
 * the layout means changing the class here as well.
 */
private val ViewOwner.protocol_items_container: LinearLayout
    get() = findViewByIdCached(this, R.id.protocol_items_container, LinearLayout::class.java)

/**
 * This ScrollView and the LinearLayout above are separate ids found by separate lookups, so each
 * must exist in the layout on its own.
 */
private val ViewOwner.protocol_items_scroll_container: ScrollView
    get() = findViewByIdCached(this, R.id.protocol_items_scroll_container, ScrollView::class.java)

private val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_content_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_content_desc, TextView::class.java)

private val ViewOwner.tv_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

private val ViewOwner.tv_learn_more_text: TextView
    get() = findViewByIdCached(this, R.id.tv_learn_more_text, TextView::class.java)

private val ViewOwner.tv_switch: TextView
    get() = findViewByIdCached(this, R.id.tv_switch, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

// The activity or fragment is expected to implement kace's view cache owner.
public val Activity.btn_next: Button
    /**
     * Because the getter is inline, the cast and lookup are copied into each caller, so a change
     * to this body reaches callers only once they are recompiled.
     */
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_next, Button::class.java) }

public val Activity.iv_main: ImageView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_main, ImageView::class.java) }

public val Activity.iv_nav: ImageView
    /**
     * iv_nav and tv_title share their names with View properties in the mp_connect view package;
     * the import and the receiver type decide which one a call uses.
     */
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_nav, ImageView::class.java) }

public val Activity.protocol_items_container: LinearLayout
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.protocol_items_container, LinearLayout::class.java) }

public val Activity.protocol_items_scroll_container: ScrollView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.protocol_items_scroll_container, ScrollView::class.java) }

public val Activity.tv_content: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_content, TextView::class.java) }

public val Activity.tv_content_desc: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_content_desc, TextView::class.java) }

public val Activity.tv_hint: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_hint, TextView::class.java) }

public val Activity.tv_learn_more_text: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_learn_more_text, TextView::class.java) }

public val Activity.tv_switch: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_switch, TextView::class.java) }

public val Activity.tv_title: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

public val Fragment.btn_next: Button
    /**
     * A fragment that does not implement ViewOwner throws ClassCastException the first time any of
     * these properties is read.
     */
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_next, Button::class.java) }

public val Fragment.iv_main: ImageView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_main, ImageView::class.java) }

public val Fragment.iv_nav: ImageView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_nav, ImageView::class.java) }

public val Fragment.protocol_items_container: LinearLayout
    /**
     * Same id and class as the Activity version, so the Fragment and Activity getters return the
     * same kind of widget for this name.
     */
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.protocol_items_container, LinearLayout::class.java) }

public val Fragment.protocol_items_scroll_container: ScrollView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.protocol_items_scroll_container, ScrollView::class.java) }

public val Fragment.tv_content: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_content, TextView::class.java) }

public val Fragment.tv_content_desc: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_content_desc, TextView::class.java) }

public val Fragment.tv_hint: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_hint, TextView::class.java) }

public val Fragment.tv_learn_more_text: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_learn_more_text, TextView::class.java) }

public val Fragment.tv_switch: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_switch, TextView::class.java) }

public val Fragment.tv_title: TextView
    /**
     * As with every getter here, reading tv_title twice calls findViewByIdCached twice; any reuse
     * of the view found is up to the owner.
     */
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

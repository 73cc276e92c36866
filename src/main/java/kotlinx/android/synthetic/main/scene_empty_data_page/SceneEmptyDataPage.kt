/*
 * Gives Activity and Fragment receivers typed access to three views by id, and routes every lookup
 * through ViewOwner.findViewByIdCached. Each public getter first casts its receiver to ViewOwner
 * with a plain `as`, so the Activity or Fragment must implement ViewOwner. The owner is then
 * passed both as the receiver and as the first argument. The private ViewOwner variants make the
 * same call directly, with no cast.
 */
package kotlinx.android.synthetic.main.scene_empty_data_page

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.`btn_click`: Button
    get() = this.findViewByIdCached(this, R.id.btn_click, Button::class.java)

private val ViewOwner.`iv_empty_data`: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

private val ViewOwner.`tv_tips`: TextView
    get() = this.findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

public val Activity.`btn_click`: Button
    get() {
        // The cast runs before any lookup, so a receiver that is not a ViewOwner throws
        // ClassCastException here rather than yielding null.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_click, Button::class.java)
    }

public val Activity.`iv_empty_data`: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_empty_data, ImageView::class.java)
    }

public val Activity.`tv_tips`: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
    }

public val Fragment.`btn_click`: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_click, Button::class.java)
    }

public val Fragment.`iv_empty_data`: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_empty_data, ImageView::class.java)
    }

public val Fragment.`tv_tips`: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
    }

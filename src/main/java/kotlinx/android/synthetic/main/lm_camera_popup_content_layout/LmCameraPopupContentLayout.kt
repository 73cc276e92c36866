/*
 * Maps five camera-module view ids to typed extension properties on ViewOwner, Activity and
 * Fragment: three ImageView, one LinearLayout and one TextView. Activity and Fragment reads cast
 * the receiver to ViewOwner and call findViewByIdCached with that owner, the id and the view
 * Class. The private ViewOwner getters make the same call on themselves. Being inline extension
 * properties, they hold no state and repeat the cast and lookup on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_popup_content_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * These ids come from com.drabevan.module.camera.R, whereas the player layout getters use
 * com.drabevan.module.player.R.
 */
private inline val ViewOwner.down_arrow: ImageView
    get() {
        // Private, so only code in this file can read it through a ViewOwner; code elsewhere goes
        // through the Activity or Fragment forms.
        return findViewByIdCached<ImageView>(
                this,
                com.drabevan.module.camera.R.id.down_arrow,
                ImageView::class.java
        )
    }

private inline val ViewOwner.iv_close: ImageView
    get() {
        return findViewByIdCached<ImageView>(
                this,
                com.drabevan.module.camera.R.id.iv_close,
                ImageView::class.java
        )
    }

private inline val ViewOwner.ll_content: LinearLayout
    get() {
        return findViewByIdCached<LinearLayout>(
                this,
                com.drabevan.module.camera.R.id.ll_content,
                LinearLayout::class.java
        )
    }

private inline val ViewOwner.tip_text: TextView
    get() {
        return findViewByIdCached<TextView>(
                this,
                com.drabevan.module.camera.R.id.tip_text,
                TextView::class.java
        )
    }

private inline val ViewOwner.up_arrow: ImageView
    get() {
        return findViewByIdCached<ImageView>(
                this,
                com.drabevan.module.camera.R.id.up_arrow,
                ImageView::class.java
        )
    }

/**
 * A read on an Activity that does not implement ViewOwner fails with ClassCastException before
 * findViewByIdCached is reached.
 */
public inline val Activity.down_arrow: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<ImageView>(
                owner,
                com.drabevan.module.camera.R.id.down_arrow,
                ImageView::class.java
        )
    }

public inline val Activity.iv_close: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<ImageView>(
                owner,
                com.drabevan.module.camera.R.id.iv_close,
                ImageView::class.java
        )
    }

/**
 * Typed LinearLayout, so callers get LinearLayout members directly; the Class passed here must
 * match the view declared under this id.
 */
public inline val Activity.ll_content: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<LinearLayout>(
                owner,
                com.drabevan.module.camera.R.id.ll_content,
                LinearLayout::class.java
        )
    }

public inline val Activity.tip_text: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<TextView>(
                owner,
                com.drabevan.module.camera.R.id.tip_text,
                TextView::class.java
        )
    }

public inline val Activity.up_arrow: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<ImageView>(
                owner,
                com.drabevan.module.camera.R.id.up_arrow,
                ImageView::class.java
        )
    }

/**
 * The Fragment itself is cast, so it is the Fragment, not its host Activity, that must implement
 * ViewOwner.
 */
public inline val Fragment.down_arrow: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<ImageView>(
                owner,
                com.drabevan.module.camera.R.id.down_arrow,
                ImageView::class.java
        )
    }

public inline val Fragment.iv_close: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<ImageView>(
                owner,
                com.drabevan.module.camera.R.id.iv_close,
                ImageView::class.java
        )
    }

public inline val Fragment.ll_content: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<LinearLayout>(
                owner,
                com.drabevan.module.camera.R.id.ll_content,
                LinearLayout::class.java
        )
    }

public inline val Fragment.tip_text: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<TextView>(
                owner,
                com.drabevan.module.camera.R.id.tip_text,
                TextView::class.java
        )
    }

/**
 * None of these five names is also used by the player layout's properties, so both synthetic
 * packages can be star-imported in one file. Same-named View properties live in the view
 * subpackage.
 */
public inline val Fragment.up_arrow: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<ImageView>(
                owner,
                com.drabevan.module.camera.R.id.up_arrow,
                ImageView::class.java
        )
    }

/*
 * Exposes seven views of one layout, each found by an id from the player module, as typed
 * extension properties on ViewOwner, Activity and Fragment. Activity and Fragment getters cast
 * their receiver to ViewOwner. They then call findViewByIdCached with that owner, the id and the
 * expected view Class. The private ViewOwner getters make the same call on the owner directly.
 * Every property is inline and, as an extension, has no backing field, so each read runs the cast
 * and the lookup at the call site and nothing is stored in this file. The getters add no lifecycle
 * or null check of their own.
 */
package kotlinx.android.synthetic.main.lm_camera_player_p2p_video_view_layout

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.ui.BitmapWave
import com.drabevan.module.player.zoomlayout.SimpleSelectAreaView

/**
 * Private getters with ViewOwner as receiver pass the owner both as the receiver of
 * findViewByIdCached and as its first argument, so no cast is needed. Being private, they can be
 * read only from this file.
 */
private inline val ViewOwner.black_view: View
    get() {
        // The type argument and the Class passed must name the same view type. Ids here come from
        // com.drabevan.module.player.R, not the camera module's R.
        return findViewByIdCached<View>(
                this,
                com.drabevan.module.player.R.id.black_view,
                View::class.java
        )
    }

private inline val ViewOwner.ll_loading: LinearLayout
    get() {
        // Same call shape as black_view; only the id and the LinearLayout type change.
        return findViewByIdCached<LinearLayout>(
                this,
                com.drabevan.module.player.R.id.ll_loading,
                LinearLayout::class.java
        )
    }

private inline val ViewOwner.loading_img: BitmapWave
    get() {
        return findViewByIdCached<BitmapWave>(
                this,
                com.drabevan.module.player.R.id.loading_img,
                BitmapWave::class.java
        )
    }

private inline val ViewOwner.select_area: SimpleSelectAreaView
    get() {
        return findViewByIdCached<SimpleSelectAreaView>(
                this,
                com.drabevan.module.player.R.id.select_area,
                SimpleSelectAreaView::class.java
        )
    }

private inline val ViewOwner.simple_loading: SpinView
    get() {
        return findViewByIdCached<SpinView>(
                this,
                com.drabevan.module.player.R.id.simple_loading,
                SpinView::class.java
        )
    }

private inline val ViewOwner.tv_loading: TextView
    get() {
        return findViewByIdCached<TextView>(
                this,
                com.drabevan.module.player.R.id.tv_loading,
                TextView::class.java
        )
    }

private inline val ViewOwner.video_view: VideoView
    get() {
        // VideoView here is the player module's surface class, so callers get its members without
        // a further cast.
        return findViewByIdCached<VideoView>(
                this,
                com.drabevan.module.player.R.id.video_view,
                VideoView::class.java
        )
    }

/**
 * Activity getters begin with an unchecked cast. An Activity that does not implement ViewOwner
 * makes the read throw ClassCastException before any lookup, and because the body is inlined, the
 * exception is raised at the caller's line.
 */
public inline val Activity.black_view: View
    get() {
        val owner = this as ViewOwner
        // The cast result is passed twice, as receiver and as owner argument, which mirrors the
        // private ViewOwner getters.
        return owner.findViewByIdCached<View>(
                owner,
                com.drabevan.module.player.R.id.black_view,
                View::class.java
        )
    }

public inline val Activity.ll_loading: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<LinearLayout>(
                owner,
                com.drabevan.module.player.R.id.ll_loading,
                LinearLayout::class.java
        )
    }

public inline val Activity.loading_img: BitmapWave
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<BitmapWave>(
                owner,
                com.drabevan.module.player.R.id.loading_img,
                BitmapWave::class.java
        )
    }

public inline val Activity.select_area: SimpleSelectAreaView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<SimpleSelectAreaView>(
                owner,
                com.drabevan.module.player.R.id.select_area,
                SimpleSelectAreaView::class.java
        )
    }

public inline val Activity.simple_loading: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<SpinView>(
                owner,
                com.drabevan.module.player.R.id.simple_loading,
                SpinView::class.java
        )
    }

public inline val Activity.tv_loading: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<TextView>(
                owner,
                com.drabevan.module.player.R.id.tv_loading,
                TextView::class.java
        )
    }

public inline val Activity.video_view: VideoView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<VideoView>(
                owner,
                com.drabevan.module.player.R.id.video_view,
                VideoView::class.java
        )
    }

/**
 * Fragment getters follow the Activity ones. The cast is applied to the Fragment itself, so the
 * Fragment, not its host Activity, must implement ViewOwner.
 */
public inline val Fragment.black_view: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<View>(
                owner,
                com.drabevan.module.player.R.id.black_view,
                View::class.java
        )
    }

public inline val Fragment.ll_loading: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<LinearLayout>(
                owner,
                com.drabevan.module.player.R.id.ll_loading,
                LinearLayout::class.java
        )
    }

public inline val Fragment.loading_img: BitmapWave
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<BitmapWave>(
                owner,
                com.drabevan.module.player.R.id.loading_img,
                BitmapWave::class.java
        )
    }

public inline val Fragment.select_area: SimpleSelectAreaView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<SimpleSelectAreaView>(
                owner,
                com.drabevan.module.player.R.id.select_area,
                SimpleSelectAreaView::class.java
        )
    }

public inline val Fragment.simple_loading: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<SpinView>(
                owner,
                com.drabevan.module.player.R.id.simple_loading,
                SpinView::class.java
        )
    }

public inline val Fragment.tv_loading: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<TextView>(
                owner,
                com.drabevan.module.player.R.id.tv_loading,
                TextView::class.java
        )
    }

/**
 * The view subpackage declares these same names on View receivers. Kotlin picks among them by
 * receiver type, so a file importing both packages gets the form that matches what it calls on.
 */
public inline val Fragment.video_view: VideoView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached<VideoView>(
                owner,
                com.drabevan.module.player.R.id.video_view,
                VideoView::class.java
        )
    }

/*
 * Offers the same eight float-view views as extension properties on a plain View, for code that
 * holds the inflated view rather than an activity or fragment. Each read calls ViewFinder.find,
 * and the properties hold no result between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_player_p2p_float_view_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These share names with the Activity and Fragment properties in the parent package. Kotlin picks
 * one by the receiver's type and the imports in scope.
 */
public inline val View.close_btn: ImageView
  get()      {
        return ViewFinder.find(this, R.id.close_btn, ImageView::class.java);
    }

public inline val View.go_back_detail: ImageView
  get()      {
        return ViewFinder.find(this, R.id.go_back_detail, ImageView::class.java);
    }

public inline val View.iv_last_image: ImageView
  get()      {
        return ViewFinder.find(this, R.id.iv_last_image, ImageView::class.java);
    }

public inline val View.stop_play_btn: ImageView
  get()      {
        return ViewFinder.find(this, R.id.stop_play_btn, ImageView::class.java);
    }

public inline val View.top_control: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.top_control, FrameLayout::class.java);
    }

public inline val View.tv_error_hint: TextView
  get()      {
        return ViewFinder.find(this, R.id.tv_error_hint, TextView::class.java);
    }

public inline val View.video_container: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.video_container, FrameLayout::class.java);
    }

public inline val View.voice_btn: ImageView
  get()      {
        return ViewFinder.find(this, R.id.voice_btn, ImageView::class.java);
    }

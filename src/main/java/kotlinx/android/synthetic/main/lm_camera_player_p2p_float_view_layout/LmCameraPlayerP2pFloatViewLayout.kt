/*
 * Gives activities and fragments that host the camera player float view named access to its eight
 * views: five image views, two frames and one error text view. Each public Activity or Fragment
 * property casts its receiver to ViewOwner and reads the private ViewOwner property of the same
 * name. That private property calls findViewByIdCached with the owner, the R.id constant and the
 * expected class. Keeping the lookups in the private layer means the sixteen public getters differ
 * only in receiver type.
 */
package kotlinx.android.synthetic.main.lm_camera_player_p2p_float_view_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private, so these lookups are reached only through the Activity and Fragment wrappers below.
 * Being inline, each wrapper gets the findViewByIdCached call copied into its own body.
 */
private inline val ViewOwner.close_btn: ImageView
  get()      {
        return findViewByIdCached(this, R.id.close_btn, ImageView::class.java);
    }

private inline val ViewOwner.go_back_detail: ImageView
  get()      {
        return findViewByIdCached(this, R.id.go_back_detail, ImageView::class.java);
    }

private inline val ViewOwner.iv_last_image: ImageView
  get()      {
        return findViewByIdCached(this, R.id.iv_last_image, ImageView::class.java);
    }

private inline val ViewOwner.stop_play_btn: ImageView
  get()      {
        return findViewByIdCached(this, R.id.stop_play_btn, ImageView::class.java);
    }

private inline val ViewOwner.top_control: FrameLayout
  get()      {
        return findViewByIdCached(this, R.id.top_control, FrameLayout::class.java);
    }

private inline val ViewOwner.tv_error_hint: TextView
  get()      {
        return findViewByIdCached(this, R.id.tv_error_hint, TextView::class.java);
    }

private inline val ViewOwner.video_container: FrameLayout
  get()      {
        return findViewByIdCached(this, R.id.video_container, FrameLayout::class.java);
    }

private inline val ViewOwner.voice_btn: ImageView
  get()      {
        return findViewByIdCached(this, R.id.voice_btn, ImageView::class.java);
    }

// The activity or fragment itself is expected to provide the cached view lookup.
public val Activity.close_btn: ImageView
  get() {
             // This is an unchecked "as" cast. An Activity that does not implement ViewOwner
             // compiles fine but throws ClassCastException the first time any of these properties
             // is read.
             return (this as ViewOwner).close_btn;
         }
         
public val Activity.go_back_detail: ImageView
  get() {
             return (this as ViewOwner).go_back_detail;
         }
         
public val Activity.iv_last_image: ImageView
  get() {
             return (this as ViewOwner).iv_last_image;
         }
         
public val Activity.stop_play_btn: ImageView
  get() {
             return (this as ViewOwner).stop_play_btn;
         }
         
public val Activity.top_control: FrameLayout
  get() {
             return (this as ViewOwner).top_control;
         }
         
public val Activity.tv_error_hint: TextView
  get() {
             return (this as ViewOwner).tv_error_hint;
         }
         
public val Activity.video_container: FrameLayout
  get() {
             return (this as ViewOwner).video_container;
         }
         
public val Activity.voice_btn: ImageView
  get() {
             return (this as ViewOwner).voice_btn;
         }
         
/**
 * The Fragment wrappers mirror the Activity ones one for one. The cast applies to the Fragment
 * object itself, not its host activity, so the fragment class must implement ViewOwner.
 */
public val Fragment.close_btn: ImageView
  get() {
             return (this as ViewOwner).close_btn;
         }
         
public val Fragment.go_back_detail: ImageView
  get() {
             return (this as ViewOwner).go_back_detail;
         }
         
public val Fragment.iv_last_image: ImageView
  get() {
             return (this as ViewOwner).iv_last_image;
         }
         
public val Fragment.stop_play_btn: ImageView
  get() {
             return (this as ViewOwner).stop_play_btn;
         }
         
public val Fragment.top_control: FrameLayout
  get() {
             return (this as ViewOwner).top_control;
         }
         
public val Fragment.tv_error_hint: TextView
  get() {
             return (this as ViewOwner).tv_error_hint;
         }
         
public val Fragment.video_container: FrameLayout
  get() {
             return (this as ViewOwner).video_container;
         }
         
/**
 * Adding a view to this layout means adding one private ViewOwner property plus both an Activity
 * and a Fragment wrapper. Otherwise one receiver type lacks the new name.
 */
public val Fragment.voice_btn: ImageView
  get() {
             return (this as ViewOwner).voice_btn;
         }

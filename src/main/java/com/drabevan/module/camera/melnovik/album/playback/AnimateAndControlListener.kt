/*
 * Handles the end of a view animation for the fragment: it hides the view with GONE when asked to,
 * drops the finished animation from the fragment's animationList and sets the fragment's action
 * back to idle.
 */
package com.drabevan.module.camera.melnovik.album.playback

import android.view.View
import android.view.animation.Animation

class AnimateAndControlListener(
    private val hideAfterAnimation: Boolean,
    private val view: View,
    private val fragment: CompoundAlbumPlaybackTopFragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (hideAfterAnimation) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            view.visibility = View.GONE
        }
        fragment.animationList.remove(animation)
        fragment.action = fragment.idle
    }
}

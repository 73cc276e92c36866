/*
 * No-op implementation of Animator.AnimatorListener, so subclasses override only the animation
 * callbacks they need.
 */
package com.drabevan.moudle.access.ui.widget

import android.animation.Animator

open class AnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }
}

/*
 * Drives a floating ball view by touch: it moves the ball under the finger with y clamped between
 * edgeMargin and maxY. On release it animates the ball to the nearer left or right edge (or top or
 * bottom when vertical), saves that edge and tells the edge listener. Three presenter-posted
 * runnables then share edgeDirection: hideHalf slides the ball partly off that edge, hideAll
 * slides it a full width, and restoreHalf brings it back and queues the next half-hide. Every
 * scheduler and each move event first clears all three through cancelPendingActions, so a new
 * request replaces the old one.
 */
package com.drabevan.module.voice.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.voice.R;
import com.drabevan.module.voice.controller.EasyWindowController;

import drag.BaseDragHandler;
import app.lifecycle.Presenter;

public class FloatBallTouchHandler extends BaseDragHandler {

   /**
    * Only EDGE_LEFT is tested by the hide and restore animations; any other value slides the ball
    * toward positive x.
    */
   public static int EDGE_LEFT = 0;
   public static int EDGE_RIGHT = 1;
   public static int EDGE_TOP = 2;
   public static int EDGE_BOTTOM = 3;
   public static final int ORIENTATION_HORIZONTAL = 0;
   public static final int ORIENTATION_VERTICAL = 1;
   public FloatBallTouchHandler.AnimationStateListener animationListener;
   public OnEdgeDirectionListener edgeListener;
   public float touchDownX;
   public float touchDownY;
   /**
    * Lowest y a drag or spring back may reach; onTouch recomputes it on every event, e.g. screen
    * height 2000, top offset 50, margin 50 and bottom offset 100 give 1800.
    */
   public int maxY;
   /**
    * Also the smallest y allowed; the constructor sets it from the px50 dimension.
    */
   public int edgeMargin;
   public final int orientation;
   public boolean isDragging;
   public int edgeDirection;
   /**
    * hideDelay is the default wait before a half-hide after a restore; restoreDelay is the wait
    * restoreHalf uses next and is reset to hideDelay after each use.
    */
   public int hideDelay;
   public final Runnable hideHalfRunnable;
   public final Runnable hideAllRunnable;
   public final Runnable restoreRunnable;
   public int restoreDelay;
   /**
    * Holds only the half-hide animator, so a move event can cancel it.
    */
   public ObjectAnimator edgeAnimator;
   /**
    * Snapshot of edgeDirection taken by scheduleHideHalf; it is read only for logging.
    */
   public int tempDirection;

   public FloatBallTouchHandler() {
      this(0);
   }

   /**
    * 0 snaps to the left or right edge on release and 1 to the top or bottom; any other value
    * throws before edgeMargin is loaded.
    */
   public FloatBallTouchHandler(int orientation) {
      this.edgeDirection = EDGE_RIGHT;
      this.hideDelay = 3000;
      this.restoreDelay = 3000;
      this.edgeAnimator = null;
      this.tempDirection = -1;
      this.hideHalfRunnable = () -> FloatBallTouchHandler.this.hideHalf();
      this.hideAllRunnable = () -> FloatBallTouchHandler.this.hideAll();
      this.restoreRunnable = () -> FloatBallTouchHandler.this.restoreHalf();
      this.orientation = orientation;
      if(orientation != 0 && orientation != 1) {
         throw new IllegalArgumentException("You cannot pass in directions other than horizontal or vertical");
      } else {
         this.edgeMargin = LumiConfigWrapper.getApp().getResources().getDimensionPixelOffset(R.dimen.px50);
      }
   }

   /**
    * Action codes 0, 1, 2 and 3 are MotionEvent down, up, move and cancel. Returns true only for
    * an up or cancel that ended a drag; every other event returns false.
    */
   @Override
   @SuppressLint("ClickableViewAccessibility")
   public boolean onTouch(View v, MotionEvent ev) {
      EasyWindowController easyWindowController = EasyWindowController.Companion.getINSTANCE();
      Point point = easyWindowController.getScreenSizeWithoutContext();
      this.maxY = point.y - this.getTopOffset() - this.edgeMargin - this.getBottomOffset();
      switch (ev.getAction()) {
         // Touch point inside the view, kept as the finger-to-ball offset for the whole gesture;
         // any half-hide shift is cleared.
         case 0:
            this.touchDownX = ev.getX();
            this.touchDownY = ev.getY();
            this.isDragging = false;
            this.getBallView().setTranslationX(0.0F);
            return false;
         case 1:
         // Spring back and the end-of-drag callback run only when the gesture crossed the drag
         // threshold.
         case 3:
            this.getBallView().setTranslationX(0.0F);
            if(this.isDragging) {
               this.springBackFrom(ev.getRawX(), ev.getRawY());
               this.onDragEnd();
            }

            // Reports whether a drag happened, then always clears the flag for the next gesture.
            boolean wasDragging;
            try {
               wasDragging = this.isDragging;
            } finally {
               this.isDragging = false;
            }

            return wasDragging;
         case 2:
            // The ball's window position is the raw finger point minus the window offsets and the
            // touch-down offset, so the grabbed spot stays under the finger; e.g. raw x 500, left
            // offset 0 and touchDownX 40 give 460, and negative results clamp to 0.
            float rawMoveX = ev.getRawX() - (float)this.getLeftOffset();
            float rawMoveY = ev.getRawY() - (float)this.getTopOffset();
            float mX = rawMoveX - this.touchDownX;
            float mY = rawMoveY - this.touchDownY;
            float clampedX = Math.max(mX, 0.0F);
            float clampedY = Math.max(mY, 0.0F);
            // keep the ball between the top margin and maxY
            float boundedY;
            // With edgeMargin 50 and maxY 1800, y 20 becomes 50 and y 1900 becomes 1800.
            if(clampedY < (float)this.edgeMargin) {
               boundedY = (float)this.edgeMargin;
            } else {
               boundedY = clampedY;
               if(clampedY >= (float)this.maxY) {
                  boundedY = (float)this.maxY;
               }
            }

            this.getBallView().setTranslationX(0.0F);
            this.moveTo(clampedX, boundedY);
            // Dragging stops any queued hide or restore and a running half-hide, so nothing slides
            // the ball while the finger holds it.
            this.cancelPendingActions();
            if(this.edgeAnimator != null && this.edgeAnimator.isRunning()) {
               this.edgeAnimator.cancel();
            }

            // The ball already follows the finger before the threshold; onDragStart fires once
            // when isDragThreshold first passes, and onDragMove fires on later moves.
            if(this.isDragging) {
               this.onDragMove();
               return false;
            }

            if(this.isDragThreshold(this.touchDownX, ev.getX(), this.touchDownY, ev.getY())) {
               this.isDragging = true;
               this.onDragStart();
            }
            break;
         default:
            break;

      }
      return false;
   }

   public int getEdgeDirection2() {
      return this.edgeDirection;
   }

   @Override
   public void onWindowRefresh() {
      // Re-snaps the ball from the current raw position after the window refreshes.
      super.onWindowRefresh();
      this.springBack();
   }

   /**
    * Waits a fixed 500 ms; with no presenter nothing is posted.
    */
   public void hideAllDelayed() {
      Logs.d("hide all");
      this.cancelPendingActions();
      if(this.getPresenter() != null) {
         this.getPresenter().postDelayed(this.hideAllRunnable, 500L);
      }
   }

   /**
    * Posts restoreRunnable, not hideAllRunnable, with hideDelay as the wait restoreHalf uses
    * before its half-hide.
    */
   public void scheduleHideAll() {
      this.scheduleRestore(this.hideDelay);
   }

   public void scheduleHideHalf(int delay) {
      this.cancelPendingActions();
      this.tempDirection = this.getEdgeDirection2();
      if(this.getPresenter() != null) {
         this.getPresenter().postDelayed(this.hideHalfRunnable, delay);
      }
   }

   public boolean isMoving() {
      return this.isDragging;
   }

   /**
    * Does nothing while dragging or when translationX is already non-zero, as for a ball that is
    * already shifted. Otherwise it slides the ball outward by the px45 dimension over 500 ms, with
    * a negative shift toward the left edge.
    */
   public final void hideHalf() {
      if(this.isMoving()) {
         Logs.d("hideHalfRunnable:==== isMoving,just return");
      } else {
         Object[] translationLog = new Object[1];
         float translationX = this.getBallView().getTranslationX();
         translationLog[0] = "hideHalfRunnable:===== translationX: " + translationX;
         Logs.d(translationLog);
         if(translationX != 0.0F) {
            Logs.d("hideHalfRunnable:==== exist translationX");
            return;
         }

         Object[] positionLog = new Object[1];
         int x = (int)this.getBallView().getX();
         int halfWidth = LumiConfigWrapper.getApp().getResources().getDimensionPixelOffset(R.dimen.px45);
         positionLog[0] = "hideHalfRunnable:==== x " + x;
         Logs.d(positionLog);
         if(this.getEdgeDirection2() == EDGE_LEFT) {
            halfWidth = -halfWidth;
         }

         Object[] directionLog = new Object[1];
         int direction = this.getEdgeDirection2();
         directionLog[0] = "getEdgeDirection() = " + direction + ",tempDirection = " + this.tempDirection;
         Logs.d(directionLog);
         this.edgeAnimator = ObjectAnimator.ofFloat(this.getBallView(), "translationX", new float[]{0.0F, (float)halfWidth}).setDuration(500L);
         this.edgeAnimator.start();
      }
   }

   public final void hideAll() {
      if(this.isMoving()) {
         Logs.d("hideAllRunnable:==== isMoving,just return");
      } else {
         // Shifts by the full view width; unlike hideHalf's animator, this one is not kept in
         // edgeAnimator.
         int d = this.getEdgeDirection2() == EDGE_LEFT ? -this.getWidth() : this.getWidth();
         ObjectAnimator.ofFloat(this.getBallView(), "translationX", new float[]{0.0F, (float)d}).setDuration(500L).start();
      }
   }

   /**
    * Animates from half the width off the edge back to 0, then queues a half-hide after
    * restoreDelay and resets it to hideDelay, so a custom delay applies once. E.g.
    * scheduleRestore(10000): the restore runs after 500 ms, the half-hide 10000 ms later, and the
    * next delay is 3000. Exceptions are printed and swallowed.
    */
   public final void restoreHalf() {
      try {
         int d = this.getEdgeDirection2() == EDGE_LEFT ? -(this.getWidth() / 2) : this.getWidth() / 2;
         ObjectAnimator.ofFloat(this.getBallView(), "translationX", new float[]{(float)d, 0.0F}).setDuration(500L).start();
         this.scheduleHideHalf(this.restoreDelay);
         this.restoreDelay = this.hideDelay;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public void springBack() {
      this.springBackFrom(this.getRawX(), this.getRawY());
   }

   /**
    * Each scheduling method calls this first, so posts replace rather than stack; without a
    * presenter it does nothing.
    */
   public final void cancelPendingActions() {
      Presenter presenter = this.getPresenter();
      if(presenter != null) {
         presenter.removeCallbacks(this.hideHalfRunnable);
         presenter.removeCallbacks(this.hideAllRunnable);
         presenter.removeCallbacks(this.restoreRunnable);
      }

   }

   public void scheduleRestore(int delay) {
      // The given delay is stored, not used for posting: the restore always runs 500 ms later, and
      // the delay times the half-hide that follows.
      this.restoreDelay = delay;
      this.cancelPendingActions();
      if(this.getPresenter() != null) {
         this.getPresenter().postDelayed(this.restoreRunnable, 500L);
      }

   }

   public void setOnEdgeDirectionListener(OnEdgeDirectionListener listener) {
      this.edgeListener = listener;
   }

   /**
    * Subtracts the window offsets and the touch-down offset from the raw coordinates to get the
    * ball's current position before picking a target.
    */
   public void springBackFrom(float rawMoveX, float rawMoveY) {
      float touch = rawMoveX - (float)this.getLeftOffset();
      float touch2 = rawMoveY - (float)this.getTopOffset();
      int orientation = this.orientation;
      float outMax = 0.0F;
      // Vertical: y snaps to 0 in the top half of getHeight(), otherwise to getHeight() minus the
      // bottom offset; this branch sets no edge, calls no listener and schedules no hide.
      if(orientation != 0) {
         if(orientation == 1) {
            float fixedX = touch - this.touchDownX;
            float startY = Math.max(touch2 - this.touchDownY, 0.0F);
            float heightFloat = (float)this.getHeight();
            if(!(touch2 < heightFloat / 2.0F)) {
               outMax = Math.max(heightFloat - (float)this.getBottomOffset(), 0.0F);
            }

            if(!this.isNearlyEqual(startY, outMax)) {
               this.animateHideHorizontal(fixedX, startY, outMax);
            }
         }
      } else {
         // Horizontal: the side is chosen by the finger's x against half the screen width, not by
         // the ball's x. E.g. screen width 1080, ball width 120, finger at 700: target 960 and
         // EDGE_RIGHT; finger at 300: target 0 and EDGE_LEFT.
         float startX = Math.max(touch - this.touchDownX, 0.0F);
         Object[] logArgs = new Object[]{"SpringBack:startX:", String.valueOf(startX)};
         Logs.d(logArgs);
         float xMax = (float)EasyWindowController.Companion.getINSTANCE().getScreenSizeWithoutContext().x;
         // snap to the nearer screen edge
         if(touch < xMax / 2.0F) {
            logArgs = new Object[]{"SpringBack:endX:<half", String.valueOf(0.0F)};
            Logs.d(logArgs);
            this.setEdgeDirection(EDGE_LEFT);
         } else {
            outMax = Math.max(xMax - (float)this.getWidth(), 0.0F);
            logArgs = new Object[]{"SpringBack:endX:>half", String.valueOf(outMax)};
            Logs.d(logArgs);
            this.setEdgeDirection(EDGE_RIGHT);
         }

         if(this.edgeListener != null && this.getPresenter() != null) {
            this.edgeListener.onEdgeDirectionChanged(this.getPresenter(), this.edgeDirection);
         }

         // y gets the same margin and maxY clamp as during a drag.
         float fixedY = touch2 - this.touchDownY;
         if(fixedY < (float)this.edgeMargin) {
            fixedY = (float)this.edgeMargin;
         } else if(fixedY >= (float)this.maxY) {
            fixedY = (float)this.maxY;
         }

         logArgs = new Object[]{"SpringBack:y:", String.valueOf(fixedY) + ":rawMoveY:" + touch2 + ":mViewDownY:" + this.touchDownY};
         Logs.d(logArgs);
         // There is no animation when the ball is already at the target, but the half-hide after
         // 3000 ms is queued either way.
         if(!this.isNearlyEqual(startX, outMax)) {
            this.animateSpringBack(startX, outMax, fixedY);
         }

         this.scheduleHideHalf(3000);
      }
   }

   public boolean isNearlyEqual(float a, float b) {
      return Math.abs(a - b) < 1.0E-5F;
   }

   public void animateHideHorizontal(float orgTouchX, float startY, float endY) {
      long duration = this.calcAnimationDuration(startY, endY);
      this.animateHideHorizontalWithDuration(orgTouchX, startY, endY, duration);
   }

   public void animateSpringBack(float startX, float endX, float fixedY) {
      long duration = this.calcAnimationDuration(startX, endX);
      this.animateSpringBackWithDuration(startX, endX, fixedY, duration);
   }

   /**
    * Animates x while y stays fixed; the vertical variant below animates y while x stays fixed.
    */
   public void animateSpringBackWithDuration(float startX, float endX, final float fixedY, long duration) {
      this.startAnimation(startX, endX, duration, (animation) -> {
         FloatBallTouchHandler.this.updateXFromAnimator(fixedY, animation);
      });
   }

   public void animateHideHorizontalWithDuration(final float fixedX, float startY, float endY, long duration) {
      this.startAnimation(startY, endY, duration, (animation) -> {
         FloatBallTouchHandler.this.updateYFromAnimator(fixedX, animation);
      });
   }

   /**
    * Each animator also forwards its start and end to animationListener through
    * notifyAnimationStart and notifyAnimationEnd.
    */
   public void startAnimation(float from, float to, long duration, ValueAnimator.AnimatorUpdateListener updateListener) {
      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{from, to});
      animator.setDuration(duration);
      if(updateListener != null) {
         animator.addUpdateListener(updateListener);
      }

      animator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            FloatBallTouchHandler.this.notifyAnimationEnd(animation);
         }

         @Override
         public void onAnimationStart(Animator animation) {
            FloatBallTouchHandler.this.notifyAnimationStart(animation);
         }
      });
      animator.start();
   }

   private void updateXFromAnimator(float fixedY, ValueAnimator animation) {
      this.moveTo((Float)animation.getAnimatedValue(), fixedY);
   }

   private void updateYFromAnimator(float fixedX, ValueAnimator animation) {
      this.moveTo(fixedX, (Float)animation.getAnimatedValue());
   }

   /**
    * Half the distance in pixels becomes milliseconds, clamped to 200..800: a 500 px move takes
    * 250 ms, 100 px takes 200 ms and 2000 px takes 800 ms.
    */
   public long calcAnimationDuration(float start, float end) {
      long MIN_ANIM_DURATION = 200L;
      long MAX_ANIM_DURATION = 800L;
      float distance = Math.abs(end - start);
      long duration = (long)(distance / 2.0F);
      duration = Math.max(duration, MIN_ANIM_DURATION);
      return Math.min(duration, MAX_ANIM_DURATION);
   }

   /**
    * Needs both a listener and a presenter; otherwise the event is dropped.
    */
   public void notifyAnimationStart(Animator animation) {
      if(this.animationListener == null) {
         return;
      }
      if(this.getPresenter() != null) {
         this.animationListener.onAnimationStart3(this.getPresenter(), animation);
      }
   }

   public void notifyAnimationEnd(Animator animation) {
      if(this.animationListener == null) {
         return;
      }
      if(this.getPresenter() != null) {
         this.animationListener.onAnimationEnd3(this.getPresenter(), animation);
      }
   }

   /**
    * Saves the edge through SPUtils under float_ball_edge_direction and share_data, so the value
    * is stored outside this handler.
    */
   public void setEdgeDirection(int edgeDirection) {
      Logs.d("change edge direction current = " + this.edgeDirection + ",target = " + edgeDirection);
      this.edgeDirection = edgeDirection;

      SPUtils.put("float_ball_edge_direction", edgeDirection, "share_data");

   }

   public void setMaxY(int maxY) {
      this.maxY = maxY;
   }

   public void setEdgeMargin(int edgeMargin) {
      this.edgeMargin = edgeMargin;
   }

   public void setAnimationStateListener(FloatBallTouchHandler.AnimationStateListener listener) {
      this.animationListener = listener;
   }

   /**
    * Receives the presenter and the new edge code after each horizontal spring back.
    */
   public interface OnEdgeDirectionListener {

      void onEdgeDirectionChanged(Presenter<?> var1, int var2);
   }

   public interface AnimationStateListener {

      void onAnimationStart3(Presenter<?> var1, Animator var2);

      void onAnimationEnd3(Presenter<?> var1, Animator var2);
   }
}

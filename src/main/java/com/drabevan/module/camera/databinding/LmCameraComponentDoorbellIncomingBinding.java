/*
 * Binds the lm_camera_component_doorbell_incoming layout, rooted in a ConstraintLayout, to a
 * holder of twenty-two children found by id, plus two references to the root. Those children are
 * two constraint Groups, six images, a ShapeLinearLayout, two Guidelines and eleven text views.
 * The inflate overloads create the tree from the layout resource and pass its root to bind. bind
 * checks each child in a fixed order and stops at the first one that is absent, reporting it as a
 * NullPointerException that carries its resource name. Otherwise it builds the holder in one
 * constructor call, so a returned binding has every field set.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.drabevan.module.camera.R;

/**
 * Twenty-two fields come from id lookups in bind, and rootView and clRoot both hold the layout
 * root.
 */
public final class LmCameraComponentDoorbellIncomingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Group is a ConstraintLayout helper view, but it sits in the tree like any other child. bind
   * finds it with the same lookup and fails the same way when it is absent.
   */
  @NonNull
  public final Group groupVoiceCallingOff;

  @NonNull
  public final Group groupVoiceCallingOn;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMicrophone;

  @NonNull
  public final ImageView ivReject;

  @NonNull
  public final ImageView ivVoiceChange;

  /**
   * This field is typed as ShapeLinearLayout from an outside library. The layout must use that
   * class or a subclass under ll_quick_reply, or binding throws ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout llQuickReply;

  @NonNull
  public final Guideline lmCameraGuideline;

  @NonNull
  public final Guideline lmCameraGuideline2;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMicrophone;

  @NonNull
  public final TextView tvMicrophoneSpilt;

  @NonNull
  public final TextView tvMicrophoneSwitch;

  @NonNull
  public final TextView tvQuickReply;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceChange;

  /**
   * The constructor is public, so a binding can also be built from views found elsewhere. Unlike
   * bind, it stores the references without checking them.
   */
  public LmCameraComponentDoorbellIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Group groupVoiceCallingOff,
      @NonNull Group groupVoiceCallingOn, @NonNull ImageView ivAnswer, @NonNull ImageView ivLock,
      @NonNull ImageView ivMessage, @NonNull ImageView ivMicrophone, @NonNull ImageView ivReject,
      @NonNull ImageView ivVoiceChange, @NonNull ShapeLinearLayout llQuickReply,
      @NonNull Guideline lmCameraGuideline, @NonNull Guideline lmCameraGuideline2,
      @NonNull TextView tvAnswer, @NonNull TextView tvLock, @NonNull TextView tvMessage,
      @NonNull TextView tvMicrophone, @NonNull TextView tvMicrophoneSpilt,
      @NonNull TextView tvMicrophoneSwitch, @NonNull TextView tvQuickReply,
      @NonNull TextView tvReject, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvVoiceChange) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.groupVoiceCallingOff = groupVoiceCallingOff;
    this.groupVoiceCallingOn = groupVoiceCallingOn;
    this.ivAnswer = ivAnswer;
    this.ivLock = ivLock;
    this.ivMessage = ivMessage;
    this.ivMicrophone = ivMicrophone;
    this.ivReject = ivReject;
    this.ivVoiceChange = ivVoiceChange;
    this.llQuickReply = llQuickReply;
    this.lmCameraGuideline = lmCameraGuideline;
    this.lmCameraGuideline2 = lmCameraGuideline2;
    this.tvAnswer = tvAnswer;
    this.tvLock = tvLock;
    this.tvMessage = tvMessage;
    this.tvMicrophone = tvMicrophone;
    this.tvMicrophoneSpilt = tvMicrophoneSpilt;
    this.tvMicrophoneSwitch = tvMicrophoneSwitch;
    this.tvQuickReply = tvQuickReply;
    this.tvReject = tvReject;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVoiceChange = tvVoiceChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout params have no container to be built for, and
   * nothing is attached.
   */
  @NonNull
  public static LmCameraComponentDoorbellIncomingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without being attached, so it gets layout params for that
   * parent. attachToParent true then adds it with addView, which needs a non-null parent.
   */
  @NonNull
  public static LmCameraComponentDoorbellIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_component_doorbell_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentDoorbellIncomingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is not set on entering the block, and that is allowed. Every break follows an assignment
    // to id, so it is definitely assigned when the error path reads it.
    missingId: {
      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // rootView. A root of another class throws ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if iv_lock and tv_title are both absent, the two groups and
      // iv_answer pass, id becomes R.id.iv_lock, and tv_title is never reached.
      id = R.id.group_voice_calling_off;
      Group groupVoiceCallingOff = ViewBindings.findChildViewById(rootView, id);
      if (groupVoiceCallingOff == null) {
        break missingId;
      }

      id = R.id.group_voice_calling_on;
      Group groupVoiceCallingOn = ViewBindings.findChildViewById(rootView, id);
      if (groupVoiceCallingOn == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_microphone;
      ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_reject;
      ImageView ivReject = ViewBindings.findChildViewById(rootView, id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.iv_voice_change;
      ImageView ivVoiceChange = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceChange == null) {
        break missingId;
      }

      id = R.id.ll_quick_reply;
      ShapeLinearLayout llQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (llQuickReply == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so a layout that drops either one fails
      // here with its id in the message.
      id = R.id.lm_camera_guideline;
      Guideline lmCameraGuideline = ViewBindings.findChildViewById(rootView, id);
      if (lmCameraGuideline == null) {
        break missingId;
      }

      id = R.id.lm_camera_guideline2;
      Guideline lmCameraGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (lmCameraGuideline2 == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      TextView tvMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_microphone_spilt;
      TextView tvMicrophoneSpilt = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneSpilt == null) {
        break missingId;
      }

      id = R.id.tv_microphone_switch;
      TextView tvMicrophoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneSwitch == null) {
        break missingId;
      }

      id = R.id.tv_quick_reply;
      TextView tvQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickReply == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_change;
      TextView tvVoiceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceChange == null) {
        break missingId;
      }

      // This line is reached only after all twenty-two lookups succeed. clRoot and the first
      // argument are the same view, so no field of the holder is null.
      return new LmCameraComponentDoorbellIncomingBinding((ConstraintLayout) rootView, clRoot,
          groupVoiceCallingOff, groupVoiceCallingOn, ivAnswer, ivLock, ivMessage, ivMicrophone,
          ivReject, ivVoiceChange, llQuickReply, lmCameraGuideline, lmCameraGuideline2, tvAnswer,
          tvLock, tvMessage, tvMicrophone, tvMicrophoneSpilt, tvMicrophoneSwitch, tvQuickReply,
          tvReject, tvSubtitle, tvTitle, tvVoiceChange);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

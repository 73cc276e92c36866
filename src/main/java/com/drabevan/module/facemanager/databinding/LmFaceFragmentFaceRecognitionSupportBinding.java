/*
 * Wraps an inflated view tree of the face recognition support layout and exposes its app bar,
 * toolbar parts, recycler and notice text as typed final fields. Instances come from inflate,
 * which inflates the layout and passes its root to bind, or from bind called directly on an
 * existing root. bind looks up every required child by id before calling the constructor, so a
 * returned binding never holds a null view. Lookups run in a fixed order, and the first id that is
 * not found stops the search with a NullPointerException naming it.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.facemanager.R;

public final class LmFaceFragmentFaceRecognitionSupportBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView nav;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final SlideRecyclerView livingRoomRecycler;

  @NonNull
  public final TextView noticeText;

  /**
   * Stores the views exactly as given and checks nothing, so code that calls this constructor
   * directly instead of bind must supply real, non-null views itself.
   */
  public LmFaceFragmentFaceRecognitionSupportBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView nav, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull SlideRecyclerView livingRoomRecycler, @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nav = nav;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.livingRoomRecycler = livingRoomRecycler;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceFragmentFaceRecognitionSupportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout parameters declared on the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceFragmentFaceRecognitionSupportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the inflated root rather than the
    // parent, while a non-null parent still supplies layout parameters; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.lm_face_fragment_face_recognition_support, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceFragmentFaceRecognitionSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, which the code after the block reports; the lookup order therefore decides which id
    // is named when several are missing.
    missingId: {
      id = R.id.public_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.rvLivingRoom;
      SlideRecyclerView livingRoomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (livingRoomRecycler == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the view given to bind to
      // be a FrameLayout, else a ClassCastException is thrown.
      return new LmFaceFragmentFaceRecognitionSupportBinding((FrameLayout) rootView, appBar, nav,
          toolbar, toolbarBack, toolbarTitle, livingRoomRecycler, noticeText);
    }
    // Turns the numeric id into its resource name for the message, so a missing tvNotice is
    // reported by the name of R.id.tvNotice rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

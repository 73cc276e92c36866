/*
 * Binds the access_fragment_choose_thread layout, the largest here. Its ConstraintLayout root
 * holds three buttons, two images, several containers, an appcompat Toolbar, a back frame, a
 * navigation image, a toolbar title, a RecyclerView, a SwipeRefreshLayout and a right-hand text
 * view. Both inflate overloads delegate to bind, which resolves sixteen child ids one after
 * another and builds the binding only once every one is found. Each public field is final and
 * assigned once in the constructor, so all references stay tied to the tree passed to bind.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessFragmentChooseThreadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView ivTrash;

  @NonNull
  public final FrameLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutChangeThread;

  /**
   * A ConstraintLayout like root but a separate descendant view, since bind only searches below
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Typed as the androidx appcompat Toolbar, so the view under R.id.layout_title must be that
   * class or a subclass of it, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar layoutTitle;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRight;

  /**
   * Takes the root plus sixteen children in the same order bind passes them; several parameters
   * share a type, such as the three buttons, so a swapped argument compiles but binds the wrong
   * view.
   */
  public AccessFragmentChooseThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnCreate, @NonNull Button btnExit,
      @NonNull ImageView ivImport, @NonNull ImageView ivTrash, @NonNull FrameLayout layoutBtn,
      @NonNull LinearLayout layoutChangeThread, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutEmpty, @NonNull Toolbar layoutTitle,
      @NonNull RecyclerView listView, @NonNull ImageView publicNav,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvRight) {
    this.root = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCreate = btnCreate;
    this.btnExit = btnExit;
    this.ivImport = ivImport;
    this.ivTrash = ivTrash;
    this.layoutBtn = layoutBtn;
    this.layoutChangeThread = layoutChangeThread;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutTitle = layoutTitle;
    this.listView = listView;
    this.publicNav = publicNav;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessFragmentChooseThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentChooseThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below attaches instead
    // and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.access_fragment_choose_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentChooseThreadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order the fields are declared: with the first eight present and
    // layout_empty absent, id equals R.id.layout_empty at the break and the remaining seven are
    // skipped.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.iv_import;
      ImageView ivImport = ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.iv_trash;
      ImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      FrameLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_change_thread;
      LinearLayout layoutChangeThread = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeThread == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_title;
      Toolbar layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      // Like every lookup here, this searches the whole subtree under rootView, so these toolbar
      // views need not be direct children of the root.
      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Built only after all sixteen lookups succeed, so no partly filled binding is ever
      // returned; the cast requires the layout's top element to be a ConstraintLayout.
      return new AccessFragmentChooseThreadBinding((ConstraintLayout) rootView, btnConfirm,
          btnCreate, btnExit, ivImport, ivTrash, layoutBtn, layoutChangeThread, layoutContent,
          layoutEmpty, layoutTitle, listView, publicNav, publicToolbarBack, publicToolbarTitle,
          swipeRefreshLayout, tvRight);
    }
    // id holds whichever lookup caused the break, so the message names exactly one missing view
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

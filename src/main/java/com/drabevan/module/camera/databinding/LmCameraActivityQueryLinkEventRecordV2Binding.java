/*
 * Wraps the lm_camera_activity_query_link_event_record_v2 layout, a RelativeLayout root, in one
 * binding with seven required children. Besides plain views such as the list, title bar, add
 * button and pay hint, it holds two nested bindings for the has-pay and need-pay empty layouts.
 * Bind finds each child in order. For the two nested ones it hands the found view to that layout's
 * own bind, which checks the inner children. So a returned binding has every outer and inner field
 * set, and any missing view anywhere stops binding with an exception naming it.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivityQueryLinkEventRecordV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ImageButton fabAddEvent;

  @NonNull
  public final LmCameraActivityLinkEventEmptyForHasPayBinding ivEmptyViewForHasPay;

  @NonNull
  public final LmCameraActivityLinkEventEmptyForNeedPayBinding ivEmptyViewForNeedPay;

  @NonNull
  public final SlideRecyclerView rvItems;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPayHint;

  public LmCameraActivityQueryLinkEventRecordV2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull ImageButton fabAddEvent,
      @NonNull LmCameraActivityLinkEventEmptyForHasPayBinding ivEmptyViewForHasPay,
      @NonNull LmCameraActivityLinkEventEmptyForNeedPayBinding ivEmptyViewForNeedPay,
      @NonNull SlideRecyclerView rvItems, @NonNull TitleBar titleBar,
      @NonNull TextView tvPayHint) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fabAddEvent = fabAddEvent;
    this.ivEmptyViewForHasPay = ivEmptyViewForHasPay;
    this.ivEmptyViewForNeedPay = ivEmptyViewForNeedPay;
    this.rvItems = rvItems;
    this.titleBar = titleBar;
    this.tvPayHint = tvPayHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params without attaching it. Attachment
    // happens only through addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_activity_query_link_event_record_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordV2Binding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id first, so a break in this block always leaves id naming the outer
    // child that was missing. The message below then reports it by resource name.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab_add_event;
      ImageButton fabAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (fabAddEvent == null) {
        break missingId;
      }

      id = R.id.iv_empty_view_for_has_pay;
      // This view is found as a plain View rather than a typed widget, because it only serves as
      // the root for the nested binding built next.
      View ivEmptyViewForHasPay = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyViewForHasPay == null) {
        break missingId;
      }
      // The nested bind runs straight away, before the later outer lookups. A missing inner child,
      // such as tv_empty_hit in the has-pay layout, throws from inside that bind with its own id,
      // even if rv_items or other outer views are also absent.
      LmCameraActivityLinkEventEmptyForHasPayBinding binding_ivEmptyViewForHasPay = LmCameraActivityLinkEventEmptyForHasPayBinding.bind(ivEmptyViewForHasPay);

      id = R.id.iv_empty_view_for_need_pay;
      View ivEmptyViewForNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyViewForNeedPay == null) {
        break missingId;
      }
      // Both nested layouts contain btn_add_event and iv_empty_data. Each nested bind searches
      // only under the root passed to it, so the two sets of views stay separate. This nested bind
      // also requires its root to be a LinearLayout, while the has-pay one requires a FrameLayout.
      LmCameraActivityLinkEventEmptyForNeedPayBinding binding_ivEmptyViewForNeedPay = LmCameraActivityLinkEventEmptyForNeedPayBinding.bind(ivEmptyViewForNeedPay);

      id = R.id.rv_items;
      SlideRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // tv_pay_hint is the last outer check. Reaching the constructor means all seven lookups and
      // both nested bindings succeeded.
      id = R.id.tv_pay_hint;
      TextView tvPayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHint == null) {
        break missingId;
      }

      // The constructor receives the two nested binding objects, not their root views, so their
      // inner fields can be reached through ivEmptyViewForHasPay and ivEmptyViewForNeedPay.
      return new LmCameraActivityQueryLinkEventRecordV2Binding((RelativeLayout) rootView, emptyView,
          fabAddEvent, binding_ivEmptyViewForHasPay, binding_ivEmptyViewForNeedPay, rvItems,
          titleBar, tvPayHint);
    }
    // Only outer lookups reach this line. Failures inside the nested binds throw from those
    // methods and bypass this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

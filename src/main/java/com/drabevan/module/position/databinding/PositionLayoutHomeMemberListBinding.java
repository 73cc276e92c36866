/*
 * Binds the home-member list layout, a ConstraintLayout root holding a divider View, a member
 * RecyclerView and four TextViews for title, content, invite and member count. bind resolves them
 * in the order divider_line, list_members, title, tv_content, tv_invite, tv_member_num, and throws
 * a NullPointerException naming the first absent one. When built by bind, the root fills both
 * rootView and homeMemberLayout, so those two fields refer to one view.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

/**
 * 位置家庭家庭成员
 */
public final class PositionLayoutHomeMemberListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view type carrying the divider_line ID satisfies bind.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout homeMemberLayout;

  @NonNull
  public final RecyclerView members;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView memberNum;

  public PositionLayoutHomeMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull ConstraintLayout layoutHomeMemberList,
      @NonNull RecyclerView listMembers, @NonNull TextView title, @NonNull TextView tvContent,
      @NonNull TextView tvInvite, @NonNull TextView tvMemberNum) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.homeMemberLayout = layoutHomeMemberList;
    this.members = listMembers;
    this.title = title;
    this.content = tvContent;
    this.invite = tvInvite;
    this.memberNum = tvMemberNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionLayoutHomeMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionLayoutHomeMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_layout_home_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionLayoutHomeMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      // Example: if divider_line is absent, the break happens before the root cast, so a wrong
      // root type then surfaces as the missing-ID exception rather than ClassCastException.
      if (dividerLine == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, since findChildViewById skips the root view
      // itself. A root that is not a ConstraintLayout fails here only after divider_line has been
      // found.
      ConstraintLayout layoutHomeMemberList = (ConstraintLayout) rootView;

      id = R.id.list_members;
      RecyclerView listMembers = ViewBindings.findChildViewById(rootView, id);
      if (listMembers == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      // Last check; past it, every view passed to the constructor is non-null.
      id = R.id.tv_member_num;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      // Argument order must match the constructor; layoutHomeMemberList is the same root that is
      // passed as rootView.
      return new PositionLayoutHomeMemberListBinding((ConstraintLayout) rootView, dividerLine,
          layoutHomeMemberList, listMembers, title, tvContent, tvInvite, tvMemberNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the cancel, album and take-photo text views of the picture-source dialog
 * under a LinearLayout root. inflate builds the view tree and passes its root to bind, which looks
 * up each child by id and feeds them to the constructor. bind also works on a root inflated
 * elsewhere. The references are final and fixed for the binding's lifetime.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

/**
 * ViewBinding for position_dialog_select_pic.xml.
 *
 * <p>Dialog layout for picking an image from the album or taking a photo.
 */
public final class PositionDialogSelectPicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView selectAlbum;

  @NonNull
  public final TextView takePhoto;

  public PositionDialogSelectPicBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView selectAlbum, @NonNull TextView takePhoto) {
    this.root = rootView;
    this.cancel = cancel;
    this.selectAlbum = selectAlbum;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionDialogSelectPicBinding bind(@NonNull View rootView) {
    // Kept outside the label so the throw below can report whichever id was being looked up when
    // the block was left.
    int id;
    // Lookups run cancel, select_album, take_photo, and a null from any of them breaks out at
    // once. For example, a missing select_album skips take_photo and is the id reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.select_album;
      TextView selectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectAlbum == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PositionDialogSelectPicBinding((LinearLayout) rootView, cancel, selectAlbum,
          takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionDialogSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the returned root is this layout's own
    // view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.position_dialog_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

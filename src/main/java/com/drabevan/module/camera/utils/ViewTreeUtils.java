/*
 * Stores a ViewModelStoreOwner as a tag on a view and finds the nearest one by walking from the
 * view up through its parents.
 */
package com.drabevan.module.camera.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;

import com.drabevan.module.camera.R;

public class ViewTreeUtils {

    @Nullable
    public static ViewModelStoreOwner getViewModelStoreOwner(@NonNull View view) {
        ViewModelStoreOwner consentOwner = ((ViewModelStoreOwner) view.getTag(R.id.view_tree_view_model_store_owner));
        if (consentOwner != null) {
            return consentOwner;
        }
        ViewParent parentView = view.getParent();
        // The walk stops at the first tagged ancestor or when a parent is not a View, as at the
        // root of the hierarchy, and returns null if nothing was found.
        while (consentOwner == null && parentView instanceof View) {
            final View parentAsView = (View) parentView;
            consentOwner = (ViewModelStoreOwner) parentAsView.getTag(R.id.view_tree_view_model_store_owner);
            parentView = parentAsView.getParent();
        }
        return consentOwner;
    }

    public static void setViewModelStoreOwner(@NonNull View view,
                                              @Nullable ViewModelStoreOwner viewModelStoreOwner) {
        // Passing null clears the tag.
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }
}

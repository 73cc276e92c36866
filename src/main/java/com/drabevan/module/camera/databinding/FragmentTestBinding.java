/*
 * Wraps a LinearLayout holding two buttons, resolving both buttons by id once and exposing them,
 * with the root, as final fields. The inflate overloads build the tree and route it through bind.
 * bind throws, naming the first button it cannot find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class FragmentTestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnTest1;

    @NonNull
    public final Button btnTest2;

    public FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnTest1,
            @NonNull Button btnTest2) {
        this.rootView = rootView;
        this.btnTest1 = btnTest1;
        this.btnTest2 = btnTest2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's root, even when a parent supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.fragment_test, parent, false);
        // attachToParent true with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnTest1;
            Button btnTest1 = ViewBindings.findChildViewById(rootView, id);
            if (btnTest1 == null) {
                break missingId;
            }

            // Reached only when btnTest1 was found, so a missing btnTest2 is reported by its own
            // id, never btnTest1's.
            id = R.id.btnTest2;
            Button btnTest2 = ViewBindings.findChildViewById(rootView, id);
            if (btnTest2 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentTestBinding((LinearLayout) rootView, btnTest1, btnTest2);
        }
        // getResourceName gives a name like package:id/btnTest1 for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a LinearLayout root with a divider and a content text view, both fetched by id in bind and
 * held in final fields. Inflation and direct binding share the same bind path, so any tree,
 * however it was created, passes the same checks before a holder exists.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class ItemQuickReplyOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvContent;

    public ItemQuickReplyOptionBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickReplyOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the layout file are not turned into
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickReplyOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the row itself; attachment, if wanted,
        // follows separately.
        View root = inflater.inflate(R.layout.item_quick_reply_option, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickReplyOptionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.divider;
            // divider is typed as a plain View, so a view of any kind with that id satisfies the
            // lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new ItemQuickReplyOptionBinding((LinearLayout) rootView, divider, tvContent);
        }
        // For a missing tv_content, the name resolves to the form package:id/tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

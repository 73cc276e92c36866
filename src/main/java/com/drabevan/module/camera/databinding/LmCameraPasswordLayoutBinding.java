/*
 * Gives typed access to the views of a password entry layout: six TCodeEditText inputs, each with
 * its own FrameLayout, plus a separate FrameLayout, a TitleBar and three TextViews. Instances come
 * from inflate, which builds the layout and passes its root to bind, or from bind called directly
 * on an existing tree. bind checks all seventeen child ids and constructs the binding only when
 * every one is present. Once construction returns, all fields are final and non-null, and getRoot
 * exposes the RelativeLayout root.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.TCodeEditText;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

/**
 * The six inputs and their wrappers are named by word (One, Two, Three, Four, Fifth, Six) rather
 * than held in an array, so any code that walks them in order must list them itself.
 */
public final class LmCameraPasswordLayoutBinding implements ViewBinding {
    /**
     * bind produces this RelativeLayout by casting the view it was given, so the layout's root
     * must be of that type.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Looked up by id like the others and kept apart from the six per-input wrappers; bind checks
     * it first, so if it is missing, that is the id reported even when other views are missing
     * too.
     */
    @NonNull
    public final FrameLayout authCodeLayout;

    @NonNull
    public final FrameLayout codeFifthLayout;

    @NonNull
    public final FrameLayout codeFourLayout;

    @NonNull
    public final FrameLayout codeOneLayout;

    @NonNull
    public final FrameLayout codeSixLayout;

    @NonNull
    public final FrameLayout codeThreeLayout;

    @NonNull
    public final FrameLayout codeTwoLayout;

    /**
     * One of six code inputs; each one pairs with the FrameLayout whose name shares its word, for
     * example etCodeThree with codeThreeLayout.
     */
    @NonNull
    public final TCodeEditText etCodeFifth;

    @NonNull
    public final TCodeEditText etCodeFour;

    @NonNull
    public final TCodeEditText etCodeOne;

    @NonNull
    public final TCodeEditText etCodeSix;

    @NonNull
    public final TCodeEditText etCodeThree;

    @NonNull
    public final TCodeEditText etCodeTwo;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvAutocodeError;

    @NonNull
    public final TextView tvSetPwd;

    @NonNull
    public final TextView tvSetPwdTips;

    /**
     * Parameters follow the lookup order in bind, which is the alphabetical order of the words
     * (Fifth, Four, One, Six, Three, Two), not one to six. Six FrameLayouts and six TCodeEditTexts
     * sit side by side, so a swapped argument still compiles and binds the wrong field.
     */
    public LmCameraPasswordLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout authCodeLayout, @NonNull FrameLayout codeFifthLayout,
            @NonNull FrameLayout codeFourLayout, @NonNull FrameLayout codeOneLayout,
            @NonNull FrameLayout codeSixLayout, @NonNull FrameLayout codeThreeLayout,
            @NonNull FrameLayout codeTwoLayout, @NonNull TCodeEditText etCodeFifth,
            @NonNull TCodeEditText etCodeFour, @NonNull TCodeEditText etCodeOne,
            @NonNull TCodeEditText etCodeSix, @NonNull TCodeEditText etCodeThree,
            @NonNull TCodeEditText etCodeTwo, @NonNull TitleBar titleBar,
            @NonNull TextView tvAutocodeError, @NonNull TextView tvSetPwd,
            @NonNull TextView tvSetPwdTips) {
        this.rootView = rootView;
        this.authCodeLayout = authCodeLayout;
        this.codeFifthLayout = codeFifthLayout;
        this.codeFourLayout = codeFourLayout;
        this.codeOneLayout = codeOneLayout;
        this.codeSixLayout = codeSixLayout;
        this.codeThreeLayout = codeThreeLayout;
        this.codeTwoLayout = codeTwoLayout;
        this.etCodeFifth = etCodeFifth;
        this.etCodeFour = etCodeFour;
        this.etCodeOne = etCodeOne;
        this.etCodeSix = etCodeSix;
        this.etCodeThree = etCodeThree;
        this.etCodeTwo = etCodeTwo;
        this.titleBar = titleBar;
        this.tvAutocodeError = tvAutocodeError;
        this.tvSetPwd = tvSetPwd;
        this.tvSetPwdTips = tvSetPwdTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent; the caller must add getRoot to a container.
     */
    @NonNull
    public static LmCameraPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself for bind; a non-null
        // parent only shapes its layout params before the optional addView below.
        View root = inflater.inflate(R.layout.lm_camera_password_layout, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks all seventeen children beneath rootView in turn and stops at the first absent one;
     * nothing is constructed until every lookup succeeds. The cast of rootView to RelativeLayout
     * comes only at the end, after all lookups pass.
     */
    @NonNull
    public static LmCameraPasswordLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned before each findChildViewById call, not inlined, so that a break carries
        // out of the block the id of the lookup that failed.
        missingId: {
            id = R.id.auth_code_layout;
            FrameLayout authCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (authCodeLayout == null) {
                break missingId;
            }

            id = R.id.code_fifth_layout;
            FrameLayout codeFifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeFifthLayout == null) {
                break missingId;
            }

            id = R.id.code_four_layout;
            FrameLayout codeFourLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeFourLayout == null) {
                break missingId;
            }

            id = R.id.code_one_layout;
            FrameLayout codeOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeOneLayout == null) {
                break missingId;
            }

            id = R.id.code_six_layout;
            FrameLayout codeSixLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeSixLayout == null) {
                break missingId;
            }

            id = R.id.code_three_layout;
            FrameLayout codeThreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeThreeLayout == null) {
                break missingId;
            }

            id = R.id.code_two_layout;
            FrameLayout codeTwoLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeTwoLayout == null) {
                break missingId;
            }

            id = R.id.et_code_fifth;
            TCodeEditText etCodeFifth = ViewBindings.findChildViewById(rootView, id);
            if (etCodeFifth == null) {
                break missingId;
            }

            id = R.id.et_code_four;
            TCodeEditText etCodeFour = ViewBindings.findChildViewById(rootView, id);
            if (etCodeFour == null) {
                break missingId;
            }

            id = R.id.et_code_one;
            TCodeEditText etCodeOne = ViewBindings.findChildViewById(rootView, id);
            if (etCodeOne == null) {
                break missingId;
            }

            id = R.id.et_code_six;
            TCodeEditText etCodeSix = ViewBindings.findChildViewById(rootView, id);
            if (etCodeSix == null) {
                break missingId;
            }

            id = R.id.et_code_three;
            TCodeEditText etCodeThree = ViewBindings.findChildViewById(rootView, id);
            if (etCodeThree == null) {
                break missingId;
            }

            id = R.id.et_code_two;
            TCodeEditText etCodeTwo = ViewBindings.findChildViewById(rootView, id);
            if (etCodeTwo == null) {
                break missingId;
            }

            // findChildViewById returns its result typed by the assignment, so a view with this id
            // that is not a TitleBar throws ClassCastException here instead of reaching the
            // missing-view message.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_autocode_error;
            TextView tvAutocodeError = ViewBindings.findChildViewById(rootView, id);
            if (tvAutocodeError == null) {
                break missingId;
            }

            id = R.id.tv_set_pwd;
            TextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvSetPwd == null) {
                break missingId;
            }

            id = R.id.tv_set_pwd_tips;
            TextView tvSetPwdTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSetPwdTips == null) {
                break missingId;
            }

            // The root cast happens here, so a root that is not a RelativeLayout fails with
            // ClassCastException even when all seventeen children are present.
            return new LmCameraPasswordLayoutBinding((RelativeLayout) rootView, authCodeLayout,
                    codeFifthLayout, codeFourLayout, codeOneLayout, codeSixLayout, codeThreeLayout,
                    codeTwoLayout, etCodeFifth, etCodeFour, etCodeOne, etCodeSix, etCodeThree,
                    etCodeTwo, titleBar, tvAutocodeError, tvSetPwd, tvSetPwdTips);
        }
        // Worked case: if both et_code_six and et_code_three are absent, the lookups pass through
        // et_code_one, stop at et_code_six (checked before three), and the message ends in
        // :id/et_code_six.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows a bottom sheet with an optional image, title, center button and a row of left and right
 * buttons, all configured through a nested builder. build creates the dialog and hands it the
 * builder. The dialog reads nothing until onCreate, when initView looks up the views and initData
 * shows or hides each part according to the builder's values. Button taps go to the callbacks
 * stored in the builder.
 */
package com.drabevan.ir.common.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.ir.R;

import menu.DialogCallback;

public final class LMIRBottomImgWithButtonDialog extends BottomSheetDialog {
    /**
     * This is the only source of content. initData reads it on creation, so it must be set (build
     * does this) before the dialog is shown, or the first getter call throws.
     */
    public Builder builder;

    public ImageView iconView;
    public TextView titleView;
    public TextView centerButton;
    public LinearLayout buttonRow;
    public TextView leftButton;
    public TextView rightButton;

    public LMIRBottomImgWithButtonDialog(@NonNull Context context) {
        super(context);
        dismiss();
    }

    /**
     * Each click handler passes this dialog and a null result to its matching callback. None of
     * them dismisses the dialog, so a callback has to do that if it is wanted.
     */
    private void onCenterClick(View v) {
        if (builder.getCenterCallback() != null) {
            builder.getCenterCallback().onResult(this, null);
        }
    }

    private void onLeftClick(View v) {
        if (builder.getLeftCallback() != null) {
            builder.getLeftCallback().onResult(this, null);
        }
    }

    public final void onRightClick(View v) {
        if (builder.getRightCallback() != null) {
            builder.getRightCallback().onResult(this, null);
        }
    }

    private void initView() {
        //去掉默认背景
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }

        // The lookups run after setContentView in onCreate, so the views exist here.
        iconView = findViewById(R.id.lm_ir_iv_top_img);
        titleView = findViewById(R.id.lm_ir_tv_center_txt);
        centerButton = findViewById(R.id.lm_ir_tv_center_button);
        leftButton = findViewById(R.id.lm_ir_dialog_left_button);
        rightButton = findViewById(R.id.lm_ir_dialog_right_button);
        buttonRow = findViewById(R.id.lm_ir_lay_left_and_right);
    }

    private void initData() {
        // The image view is shown if either a URL or a drawable is set. When both are set, the
        // drawable is applied at once and Glide also loads the URL into the same view.
        if(!TextUtils.isEmpty(builder.getImageUrl()) || builder.getImageDrawable() != null) {
            iconView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(builder.getImageUrl())) {
                Glide.with(getContext()).load(builder.getImageUrl()).into(iconView);
            }
            if (builder.getImageDrawable() != null) {
                iconView.setImageDrawable(builder.getImageDrawable());
            }

        }else{
            iconView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(builder.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.getTitle());
        }else{
            titleView.setVisibility(View.GONE);
        }

        // Null or empty center text hides the button, and its click listener is then never
        // attached.
        if(!TextUtils.isEmpty(builder.getCenterText())) {
            centerButton.setVisibility(View.VISIBLE);
            centerButton.setText(builder.getCenterText());
            centerButton.setOnClickListener(this::onCenterClick);
        }else{
            centerButton.setVisibility(View.GONE);
        }

        // The row appears if either side has text. Both buttons always get their text and
        // listeners, so a side with null text still sits in a visible row with an empty label.
        if(!TextUtils.isEmpty(builder.getLeftText()) || !TextUtils.isEmpty(builder.getRightText())) {
            buttonRow.setVisibility(View.VISIBLE);
        }else{
            buttonRow.setVisibility(View.GONE);
        }

        leftButton.setText(builder.getLeftText());
        leftButton.setOnClickListener(this::onLeftClick);

        rightButton.setText(builder.getRightText());
        rightButton.setOnClickListener(this::onRightClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_dialog_bottom_img_with_button);
        initView();
        initData();
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses the dialog explicitly after the default back handling.
        dismiss();
    }

    /**
     * Collects content and callbacks through chained setters that each return the builder. Calling
     * a setter twice keeps only the last value.
     */
    public final static class Builder {
        public Context context;
        public String centerText;
        public String leftText;
        public String rightText;

        public String title;
        public String imageUrl;
        public Drawable imageDrawable;

        public DialogCallback<String> centerCallback;
        public DialogCallback<String> leftCallback;
        public DialogCallback<String> rightCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public String getImageUrl() { return imageUrl;}
        public Drawable getImageDrawable() { return imageDrawable;}
        public String getTitle() { return title;}
        public String getCenterText() { return centerText; }
        public String getLeftText() { return leftText; }
        public String getRightText() { return rightText; }

        public DialogCallback<String> getCenterCallback() {
            return centerCallback;
        }

        public DialogCallback<String> getLeftCallback() {
            return leftCallback;
        }

        public DialogCallback<String> getRightCallback() {
            return rightCallback;
        }

        /**
         * Each call creates a new dialog that shares this builder. Because the content is read in
         * onCreate, setter calls made before the dialog is first shown still take effect.
         */
        public LMIRBottomImgWithButtonDialog build() {
            LMIRBottomImgWithButtonDialog dialog = new LMIRBottomImgWithButtonDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        /**
         * Text and callback are set together. Passing empty text hides the button even when a
         * callback is given.
         */
        public Builder setCenterButton(String text, DialogCallback<String> callback) {
            this.centerText = text;
            this.centerCallback = callback;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftButton(String text, DialogCallback<String> callback) {
            this.leftText = text;
            this.leftCallback = callback;
            return this;
        }

        public Builder setRightButton(String text, DialogCallback<String> callback) {
            this.rightText = text;
            this.rightCallback = callback;
            return this;
        }

        public Builder setImageDrawable(Drawable imageDrawable) {
            this.imageDrawable = imageDrawable;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
    }
}

/*
 * Shows the outcome of a device self-detection, choosing icon, message, tips and button label and
 * colour from the boolean "isSuccess" extra that launch puts on the intent. onCreate binds the
 * views first, then fills them, because initData writes through those view fields. On success the
 * button only closes the screen. On failure it closes with the result code REQUEST_CODE, which
 * SelfDetectWaitingActivity checks to restart the detection.
 */
package com.evririo.melnovik.device.settingpage.view.gassmoke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

public class SelfDetectResultActivity extends BaseActivity {
    public TitleBar titleBar;
    /**
     * Used both as the request code in launch and as the result code set on retry, so the caller
     * compares both values against it.
     */
    public static final int REQUEST_CODE = 18093 ;
    public Button stepButton;
    public ImageView resultIcon;
    public TextView resultTips;
    public TextView resultText;
    public TextView resultTipsTitle;
    /**
     * Copied from the extra in initData and read again by the button listener; it stays false, the
     * failure case, when the extra is absent.
     */
    public boolean success = false;

    public static void launch(Activity activity, boolean isSuccess) {
        Intent intent = new Intent(activity, SelfDetectResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        // Started for a result so the launching activity's onActivityResult receives the retry
        // signal.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_self_detect_result);
        // initView must run first, since initData dereferences the view fields it assigns.
        initView();
        initData();

    }


    private void initData() {
        // A missing extra yields false and so the failure layout.
        success = getIntent().getBooleanExtra("isSuccess", false);
        if (success) {
            stepButton.setText(getString(R.string.common_confirm_ok));
            stepButton.setTextColor(getResources().getColor(R.color.color_primary));
            resultIcon.setImageResource(R.mipmap.general_succ);
            resultTips.setVisibility(View.GONE);
            resultTipsTitle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) resultIcon.getLayoutParams();
            // The tips are hidden on success, so the icon is given the larger px152 top margin
            // instead.
            param.topMargin = getResources().getDimensionPixelOffset(R.dimen.px152);
            resultText.setText(getString(R.string.device_self_detect_success));
        } else {
            stepButton.setText(getString(R.string.common_try_again));
            stepButton.setTextColor(getResources().getColor(R.color.red_ff3838));
            resultIcon.setImageResource(R.mipmap.general_fail);
            resultTips.setVisibility(View.VISIBLE);
            resultTipsTitle.setVisibility(View.VISIBLE);
            resultText.setText(getString(R.string.device_self_detect_fail));
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        stepButton = findViewById(R.id.step_btn);
        TextPaint textPaint = stepButton.getPaint();
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        resultIcon = findViewById(R.id.iv_result_icon);
        resultTips = findViewById(R.id.tv_result_tips);
        resultText = findViewById(R.id.tv_result);
        resultTipsTitle = findViewById(R.id.tv_result_tips_title);
        stepButton.setOnClickListener(view -> {
            if (success) {
                // No setResult here, so the caller gets the default cancelled result and finishes
                // instead of restarting.
                finish();
            } else {
                // tells the waiting screen to run the self-detection again
                setResult(REQUEST_CODE);
                finish();
            }
        });
    }


}

/*
 * Lets the user mirror the camera image horizontally, vertically or both on a preview, then writes
 * the result to the cloud as a single flip mode. onCreate decodes the starting mode from the
 * arguments into two flags, initView turns the preview and buttons to match, and onClick toggles a
 * flag while rotating the views. The title bar's right button writes the current mode through
 * updateDeviceProp. On success that stores a mirrored copy of the preview as the shared
 * screenshot, posts an EventBus message and leaves. Leaving with a mode different from the
 * starting one first asks through the give-up dialog.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.main.StateChecker;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import cloud.ellazo.DeviceCloudApi;

import app.camera.CameraPwdValidator;

import event.EventMessage;

public class ImageRotateSettingFragment extends BaseFragment implements View.OnClickListener, StateChecker, TitleBar.LeftClickListener, TitleBar.RightClickListener {
    /**
     * These two values choose the axis passed to rotateView, not a flip direction: 0 turns a view
     * about its X axis, which is how a vertical flip is shown, and 1 turns it about its Y axis for
     * a horizontal flip.
     */
    private static final int FLIP_MODE_HORIZONTAL_FLAG = 0;
    private static final int FLIP_MODE_VERTICAL_FLAG = 1;
    private String did;
    private String model;
    private TitleBar titleBar;
    private ImageView ivShow;
    private ImageView ivRotateHorizontal;
    private ImageView ivRotateVertical;
    private boolean flippedHorizontal;//水平翻转
    private boolean flippedVertical;//垂直翻转
    /**
     * Mode the fragment was opened with; any difference from getFlipMode counts as an unsaved
     * change.
     */
    private int flipMode;
    /**
     * Built anew on each showGiveUpDialog call, and dismissed in onDetach if still showing.
     */
    private CommonAlertDialog giveUpDialog;

    public static ImageRotateSettingFragment newInstance(String did, String model, int flipMode) {
        ImageRotateSettingFragment fragment = new ImageRotateSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putInt("flipMode", flipMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTextViewRight(getString(R.string.common_confirm_ok));
        titleBar.setOnRightClickListener(this);
        titleBar.setOnLeftClickListener(this);

        ivShow = view.findViewById(R.id.iv_show);
        ivRotateHorizontal = view.findViewById(R.id.iv_rotate_horizantal);
        ivRotateVertical = view.findViewById(R.id.iv_rotate_vertical);

        ivRotateHorizontal.setOnClickListener(this);
        ivRotateVertical.setOnClickListener(this);
        // The flags were already set in onCreate, so the views are turned straight to 180 degrees
        // here; the matching button is turned along with the preview so it shows the current
        // state.
        if (flippedVertical) {
            rotateView(ivShow, FLIP_MODE_HORIZONTAL_FLAG, false);
            rotateView(ivRotateVertical, FLIP_MODE_HORIZONTAL_FLAG, false);
        }
        if (flippedHorizontal) {
            rotateView(ivShow, FLIP_MODE_VERTICAL_FLAG, false);
            rotateView(ivRotateHorizontal, FLIP_MODE_VERTICAL_FLAG, false);
        }
    }

    /**
     * Returns true only when it has shown the give-up dialog because the chosen mode differs from
     * the starting one; a detached fragment or an unchanged mode returns false.
     */
    @Override
    public boolean isAvailable() {
        if (!isAdded()) {
            return false;
        } else {
            if (getFlipMode() != flipMode) {
                showGiveUpDialog();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * When condition has entries, its pairs replace value with a JSON object; onRightClick passes
     * null, so the mode string itself is written. Both success and failure are ignored once the
     * fragment is no longer added.
     */
    private void updateDeviceProp(String spec, Object value, Map<String, Object> condition) {
        Object valueObj = value;
        if (condition != null && condition.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            for (String key : condition.keySet()) {
                jsonObject.put(key, condition.get(key));
            }
            valueObj = jsonObject;
        }

        DeviceCloudApi.writeResourceProperty(did, spec, valueObj, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (!isAdded() || getContext() == null) {
                    return;
                }
                // save rotated  bitmap
                if (CameraPwdValidator.getInstance().getScreenshot() != null) {
                    saveRotatedBitmap();
                }
                // notify that the flip setting changed
                EventMessage ntf = new EventMessage();
                // value is the mode string that was sent, e.g. "3" for both flips.
                ntf.put("image_flip", value);
                EventBus.getDefault().post(ntf);

                if (mNotifyCallback != null) {
                    mNotifyCallback.onNotify(0, null);
                } else {
                    pop();
                }
            }

            @Override
            public void onResponseFail(int code, String message) {
                if (!isAdded() || getContext() == null) {
                    return;
                } else {
                    showLoadingFail(getResources().getText(R.string.common_network_exception));
                }
            }
        });
    }

    /**
     * A scale of -1 on an axis mirrors the image across it, so flipX true with flipY false gives
     * scale(-1, 1), a left-right mirror; the result is a new filtered bitmap of the same size.
     */
    public Bitmap flipBitmap(Bitmap srcBitmap, boolean flipX, boolean flipY) {
        Matrix matrix = new Matrix();
        matrix.postScale(flipX ? -1 : 1, flipY ? -1 : 1); // 镜像翻转
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }

    /**
     * Packs the flags into two bits, horizontal as 1 and vertical as 2, the same coding onCreate
     * decodes: horizontal only gives 1, vertical only 2, both 3, none 0.
     */
    private int getFlipMode() {
        int mode = flippedHorizontal ? 1 : 0;
        if (flippedVertical) {
            mode += 2;
        }
        return mode;
    }

    private void saveRotatedBitmap() {
        // The cache holds the view's drawn content, and the flip is applied afterwards by
        // flipBitmap from the current flags; the copy made by createBitmap keeps the image after
        // the cache is turned off.
        ivShow.setDrawingCacheEnabled(true);//获取当前View的图像内容
        Bitmap bitmap = Bitmap.createBitmap(ivShow.getDrawingCache());
        ivShow.setDrawingCacheEnabled(false);//释放占用的内存
        CameraPwdValidator.getInstance().setScreenshot(flipBitmap(bitmap, flippedHorizontal, flippedVertical));
    }

    /**
     * Leaves without writing anything, by the same route as a successful save, and then closes the
     * dialog.
     */
    private void onGiveUpConfirm(View v) {
        if (mNotifyCallback != null) {
            mNotifyCallback.onNotify(0, null);
        } else {
            pop();
        }
        giveUpDialog.dismiss();
    }

    private void dismissGiveUpDialog(View v) {
        giveUpDialog.dismiss();
    }

    /**
     * revert true turns the view back to 0 degrees, otherwise to 180; an unknown rotationType
     * leaves the view as it is.
     */
    private void rotateView(View view, int rotationType, boolean revert) {
        switch (rotationType) {
            case FLIP_MODE_HORIZONTAL_FLAG:
                view.setRotationX(revert ? 0 : 180);
                break;
            case FLIP_MODE_VERTICAL_FLAG:
                view.setRotationY(revert ? 0 : 180);
                break;
            default:
                break;
        }
    }

    private void showGiveUpDialog() {
        giveUpDialog = new CommonAlertDialog.Builder(getContext())
                .setTitle(getString(R.string.other_give_up_hint))
                .setLeftButton(getString(R.string.common_cancel), this::dismissGiveUpDialog)
                .setRightButton(getString(R.string.common_confirm_ok), this::onGiveUpConfirm)
                .create();
        giveUpDialog.show();
    }

    /**
     * Returns the value as a string extra named "value" with RESULT_OK and closes the host
     * activity.
     */
    private void setResultAndFinish(int value) {
        Intent intent = new Intent();
        intent.putExtra("value", String.valueOf(value));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rotate_horizantal:
                // The flag is read before it is toggled: when already flipped, revert is true and
                // both views go back to 0, then the flag becomes false.
                rotateView(ivShow, FLIP_MODE_VERTICAL_FLAG, flippedHorizontal);
                rotateView(v, FLIP_MODE_VERTICAL_FLAG, flippedHorizontal);
                flippedHorizontal = !flippedHorizontal;
                break;
            case R.id.iv_rotate_vertical:
                rotateView(ivShow, FLIP_MODE_HORIZONTAL_FLAG, flippedVertical);
                rotateView(v, FLIP_MODE_HORIZONTAL_FLAG, flippedVertical);
                flippedVertical = !flippedVertical;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            did = getArguments().getString("did");
            model = getArguments().getString("model");
            // A missing flipMode defaults to 0, which decodes as no flip; values other than 1, 2
            // and 3 also leave both flags false.
            flipMode = getArguments().getInt("flipMode", FLIP_MODE_HORIZONTAL_FLAG);
            switch (flipMode) {
                case 1: {
                    flippedHorizontal = true;
                    break;
                }
                case 2: {
                    flippedVertical = true;
                    break;
                }
                case 3: {
                    flippedHorizontal = true;
                    flippedVertical = true;
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_rotate_setting, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes a dialog still on screen so it does not stay up after the fragment leaves its
        // activity.
        if (giveUpDialog != null && giveUpDialog.isShowing()) {
            giveUpDialog.dismiss();
        }
    }

    @Override
    public void onLeftClick() {
        // An unsaved change asks first; otherwise the fragment leaves through the notify callback
        // when one is set, else by popping.
        if (getFlipMode() != flipMode) {
            showGiveUpDialog();
        } else {
            if (mNotifyCallback != null) {
                mNotifyCallback.onNotify(0, null);
            } else {
                pop();
            }
        }
    }

    @Override
    public void onRightClick() {
        // Sends the packed mode as a string, e.g. both flips gives "3".
        updateDeviceProp("image_flip", String.valueOf(getFlipMode()), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}

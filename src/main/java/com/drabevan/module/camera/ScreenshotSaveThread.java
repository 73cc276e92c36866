/*
 * Takes a photo from the camera player off the UI thread: it locks the fragment's video view,
 * grabs its source bitmap and saves it as a quality-100 JPEG, named by timestamp, in the page's
 * photo folder. The resulting path goes to the UI thread, which shows a thumbnail and a tip. The
 * fragment handler's message 1 hides the tip after 5 seconds. Tapping the thumbnail can open the
 * gallery at the saved path.
 */
package com.drabevan.module.camera;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.player.camera.CameraMediaManager;
import com.drabevan.module.player.surface.CameraVideoView;

import java.io.File;

public class ScreenshotSaveThread extends Thread {

    private final CameraFragment fragment;
    public ScreenshotSaveThread(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void run() {
        super.run();
        // A null view means nothing is captured and no preview appears.
        CameraVideoView cameraVideoView = fragment.player.lockVideoView(fragment);
        if (cameraVideoView != null) {
            Bitmap srcBitmap = cameraVideoView.getBitmapOfSource();
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                String targetPath = fragment.pageConfig.photoSaveDir + File.separator + CameraLocalStoreUtil.getTimeStamp() + ".jpg";
                boolean result = CameraMediaManager.Companion.saveBitmap(activity.getApplicationContext(), srcBitmap, Bitmap.CompressFormat.JPEG, targetPath, 100);
                // A failed save passes an empty path, and the preview is still shown with it.
                String path = result ? targetPath : "";
                activity.runOnUiThread(() -> showPhotoPreview(activity, path));
            }
        }
    }

    public final void showPhotoPreview( FragmentActivity activity , String photoPath) {
        // The save can finish after the activity is gone, in which case the UI update is dropped.
        if (activity.isDestroyed()) return;
        // When a doorbell coordinator is present, only the tip is shown, not the thumbnail.
        if (fragment.doorbellCoordinator == null) {
            //init the cover view to preview the photo
            RequestManager requestManager = Glide.with(fragment.ivSnapshot).setDefaultRequestOptions(fragment.thumbnailOptions);
            requestManager.load(photoPath)
                .transition(new GenericTransitionOptions<>().transition(R.anim.lm_camera_show_fade)).into(fragment.ivSnapshot);

            fragment.thumbnailText.setText(R.string.common_view);
            fragment.detailLayout.setVisibility(View.VISIBLE);
            //click to view big photo
            fragment.detailLayout.setOnClickListener(view -> onPreviewClick(photoPath, view));
        }
        fragment.detailTitle.setText(R.string.device_control_screenshot_keep_tip);
        fragment.detailTitle.setVisibility(View.VISIBLE);
        //if there has timer task now ,must cancel it
        fragment.handler.removeMessages(1);
        // Sent again for each photo, so the 5 s window restarts with every new one.
        fragment.handler.sendEmptyMessageDelayed(1, 5000);
    }

    public final void onPreviewClick(String path, View view) {
        // When isNeedBlockTheOperation returns true, the preview and tip are hidden at once and
        // the pending message 1 is dropped; onPhotoSaved is passed in as the action that opens the
        // gallery.
        if (CameraFragment.getCameraViewModel(fragment).isNeedBlockTheOperation(fragment.getActivity(), () -> onPhotoSaved(path))) {
            fragment.handler.removeMessages(1);
            fragment.detailLayout.setVisibility(View.GONE);
            fragment.detailTitle.setVisibility(View.GONE);
        }
    }

    public final void onPhotoSaved(String path) {
        CameraFragment.navigateToGallery(fragment, path);
    }
}

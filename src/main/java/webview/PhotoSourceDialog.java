/*
 * Shows a bottom action sheet that lets the user choose between taking a photo and picking from
 * the album, and reports the choice through OnSourceSelectedListener. showPhotoDialog first checks
 * camera and READ_MEDIA_IMAGES permissions. If any are missing, it requests them one at a time
 * through requestPermissions and returns null without showing the sheet.
 * showPhotoDialogWithAppContext skips those checks and reads its labels through the application
 * context. Both sheets report 0 for take photo, 1 for album and 2 for cancel or dismiss.
 */
package webview;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.module.foundation.R;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.permission.utils.PermissionUtils;
import com.evririo.melnovik.application.utils.PermissionHelper;
import com.evririo.melnovik.common.ui.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 *显示相册或者相机的选择框
 */
public class PhotoSourceDialog {

    public static final int SOURCE_ALBUM = 2;
    public static final int SOURCE_CAMERA = 1;

    /**
     * Holder's static field is created when Holder is first accessed, so the first call builds the
     * single shared instance.
     */
    public static PhotoSourceDialog getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * In the shown handlers, source is 0 for take photo, 1 for album and 2 for cancel or dismiss.
     */
    public interface OnSourceSelectedListener{
        void onSourceSelected(int source);
    }

    public static class Holder{
        public static final PhotoSourceDialog INSTANCE = new PhotoSourceDialog();
    }


    /**
     * Removes the first entry from the caller's list and requests only that permission. A grant
     * moves on to the remaining entries, and a denial ends the chain. A null or empty list returns
     * at once.
     */
    public final void requestPermissions(Activity activity, List<String> permissions) {
        if (permissions == null || permissions.size() <= 0) {
            return;
        }
        // Example: for [camera, READ_MEDIA_IMAGES], this call requests camera. If it is granted,
        // the next call requests READ_MEDIA_IMAGES, and then the now-empty list stops the chain.
        PermissionsManagerKt.requestPermission(activity,
                new String[]{
                        permissions.remove(0)},
                (List<String> list) -> onPermissionGranted(activity, permissions, list),
                (List<String> list) -> onPermissionDenied(activity, list));
    }

    /**
     * Re-enters requestPermissions with the shortened list. It returns null as the Kotlin Unit
     * result the callback expects.
     */
    public final Unit onPermissionGranted(Activity activity, List permissions, List<String> list) {
        requestPermissions(activity, permissions);
        return null;
    }

    /**
     * Passing null makes requestPermissions return immediately, so the remaining permissions are
     * never requested after a denial.
     */
    public final Unit onPermissionDenied(Activity activity, List<String> list) {
        requestPermissions(activity, null);
        return null;
    }

    /**
     * Returns the shown sheet, or null if the fragment has no live activity or if permissions had
     * to be requested. In the null case, the caller must call again after the permissions are
     * granted.
     */
    public ActionSheetDialog showPhotoDialog(Fragment fragment,OnSourceSelectedListener onSourceSelectedListener) {
        FragmentActivity activity = fragment.getActivity();
        if(activity == null)
            return null;
        // A destroyed activity also yields null, so no dialog is attached to it.
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed()) {
            return null;
        }
        List<String> permissions = new ArrayList<>();
        if (!PermissionHelper.isCameraPermissionGranted(activity)) {
            permissions.add(PermissionUtils.getPERMISSIONS_CAMERA_GROUP()[0]);
        }
        // Example: with camera already granted and READ_MEDIA_IMAGES missing, the list is
        // [READ_MEDIA_IMAGES]. One request is made and null is returned.
        if (!PermissionsManagerKt.isGranted(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        if (!permissions.isEmpty()) {
            requestPermissions(activity, permissions);
            return null;
        }
        ActionSheetDialog actionSheetDialog =
                new ActionSheetDialog.ActionSheetBuilder(activity).addItem(activity.getResources().getString(R.string.other_dialog_take_photo),
                        (view) -> onPermissionTakePhoto(onSourceSelectedListener, view)).
                        addItem(activity.getResources().getString(R.string.other_dialog_from_album),
                                (view) -> onPermissionAlbum(onSourceSelectedListener, view)).
                        setCancelButton(activity.getResources().getString(R.string.common_cancel),
                                (view) -> onPermissionCancel(onSourceSelectedListener, view)).build();
        // Back-press or an outside touch cancels the sheet and reports 2, the same as the cancel
        // button.
        actionSheetDialog.setOnCancelListener((dialog) -> onPermissionDismiss(onSourceSelectedListener, dialog));
        DialogUtils.getINSTANCE().showDialog(actionSheetDialog, fragment, true, 5);
        actionSheetDialog.show();
        return actionSheetDialog;
    }

    /**
     * Builds the same three-option sheet without checking any permissions, and takes its labels
     * from the application context rather than the activity.
     */
    public ActionSheetDialog showPhotoDialogWithAppContext(Fragment fragment,OnSourceSelectedListener onSourceSelectedListener) {
        FragmentActivity activity = fragment.getActivity();
        if(activity == null)
            return null;
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed()) {
            return null;
        }
        ActionSheetDialog actionSheetDialog =
                new ActionSheetDialog.ActionSheetBuilder(activity).addItem(AppManagerKt.getApp().getString(R.string.other_dialog_take_photo),
                        (view) -> onCameraTakePhoto(onSourceSelectedListener, view)).
                        addItem(AppManagerKt.getApp().getString(R.string.other_dialog_from_album),
                                (view) -> onCameraAlbum(onSourceSelectedListener, view)).
                        setCancelButton(AppManagerKt.getApp().getString(R.string.common_cancel),
                                (view) -> onCameraCancel(onSourceSelectedListener, view)).build();
        actionSheetDialog.setOnCancelListener((dialog) -> onCameraDismiss(onSourceSelectedListener, dialog));
        DialogUtils.getINSTANCE().showDialog(actionSheetDialog, fragment, true, 5);
        actionSheetDialog.show();
        return actionSheetDialog;
    }

    /**
     * Each handler forwards a fixed code to the listener. The view and dialog arguments are
     * ignored, and a null listener would throw here.
     */
    public static void onCameraTakePhoto(OnSourceSelectedListener onSourceSelectedListener,View view) {
        onSourceSelectedListener.onSourceSelected(0);
    }

    public static void onCameraAlbum(OnSourceSelectedListener onSourceSelectedListener,View view) {
        onSourceSelectedListener.onSourceSelected(1);
    }

    public static void onCameraCancel(OnSourceSelectedListener onSourceSelectedListener,View view) {
        onSourceSelectedListener.onSourceSelected(2);
    }

    /**
     * Dismissal reports 2, so the caller cannot tell it apart from the cancel button.
     */
    public static void onCameraDismiss(OnSourceSelectedListener onSourceSelectedListener,DialogInterface dialog) {
        onSourceSelectedListener.onSourceSelected(2);
    }

    public static void onPermissionTakePhoto(OnSourceSelectedListener onSourceSelectedListener,View view) {
        onSourceSelectedListener.onSourceSelected(0);
    }

    public static void onPermissionAlbum(OnSourceSelectedListener onSourceSelectedListener,View view) {
        onSourceSelectedListener.onSourceSelected(1);
    }

    public static void onPermissionCancel(OnSourceSelectedListener onSourceSelectedListener,View view) {
        onSourceSelectedListener.onSourceSelected(2);
    }

    public static void onPermissionDismiss(OnSourceSelectedListener onSourceSelectedListener,DialogInterface dialog) {
        onSourceSelectedListener.onSourceSelected(2);
    }
}

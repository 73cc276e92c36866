/*
 * Lazily created singleton that handles home-screen shortcuts for devices and scenes and shows the
 * related toasts and dialogs. Both public add methods funnel into addShortcut. Pin requests go
 * through the shared Shortcut instance, and the answers come back through a ShortcutAction. The
 * single dialog field is shared by both dialog builders and by every click handler, and each
 * handler dismisses it only when it is non-null.
 */
package shortcut;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.launcher.shortcut.core.Executor;
import com.evririo.melnovik.launcher.shortcut.core.Shortcut;
import com.evririo.melnovik.launcher.shortcut.core.ShortcutAction;

import java.util.Locale;

import settings.HexCodec;

import org.jetbrains.annotations.NotNull;

public class ShortcutHelper {

    //显示设备首页
    public final static String SHOW_DEVICE_HOME_ACTION = "show_device_home";

    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_SCENE = 2;

    /**
     * Lower-cased with Locale.ROOT so the substring checks in isPinShortcutSupported do not depend
     * on the device locale; computed once, when the class loads.
     */
    public static final String MANUFACTURER = Build.MANUFACTURER.toLowerCase(Locale.ROOT);

    public ShortcutInfoCompat.Builder shortcutBuilder;
    /**
     * showAddFailDialog always overwrites this field, while showShortcutFailDialog builds one only
     * when it is null; dismissing never resets it to null, so later calls show whichever dialog
     * was stored last.
     */
    public CommonAlertDialog dialog;

    private ShortcutHelper() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM initializes this
     * nested class, and class initialization guarantees a single instance without explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final ShortcutHelper INSTANCE = new ShortcutHelper();
    }

    public static ShortcutHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addDeviceShortcut(Context context, final BaseDeviceEntity deviceEntity) {
        addShortcut(context, TYPE_DEVICE, deviceEntity, null, null, null);
    }

    public void addSceneShortcut(Context context, String sceneId, String sceneName, String sceneIcon) {
        addShortcut(context, TYPE_SCENE, null, sceneId, sceneName, sceneIcon);
    }

    /**
     * Receives either a device entity (TYPE_DEVICE, scene fields null) or scene fields
     * (TYPE_SCENE, entity null); whatever it is given, it shows only the add-failed toast.
     */
    private void addShortcut(final Context context, final int shortcutType, final BaseDeviceEntity deviceEntity,
                             final String sceneId, final String sceneName, final String sceneIcon) {
        NumberUtils.showToast(LumiConfigWrapper.getApp().getResources().getString(R.string.device_common_add_fail_tips));
    }

    /**
     * Both boolean options are passed as false, and create and update results are ignored. Exit
     * shows the same-name toast, and a permission request opens the fail dialog; that dialog's
     * settings button uses startSettingsActivity, not the supplied Executor.
     */
    private void requestPinShortcut2(Context context, ShortcutInfoCompat infoCompat) {
        Shortcut.Companion.getSingleInstance().requestPinShortcut(context, infoCompat, false, false,
                new ShortcutAction() {
                    @Override
                    public void onCreateAction(@NotNull Context context, boolean successCreate, int flag) {
                    }

                    @Override
                    public void onUpdateAction(boolean success) {
                    }

                    @Override
                    public void onExitAction() {
                        NumberUtils.showToast(LumiConfigWrapper.getApp().getResources().getString(R.string.device_add_shortcut_same_name_tips));
                    }

                    @Override
                    public void showPermissionDialog(@NotNull Context context, int flag, @NotNull Executor executor) {
                        showShortcutFailDialog(context);
                    }
                });
    }

    public void removeShortcut2(@NotNull final Context context, final String id) {
        Shortcut.Companion.getSingleInstance().removeShortcut(context, id);
    }

    /**
     * Builds a fresh dialog on every call; its right button runs executor.executeSetting before
     * dismissing.
     */
    private void showAddFailDialog(@NotNull final Context context, @NotNull final Executor executor) {
        dialog = new CommonAlertDialog.Builder(context)
                .setTitle(LumiConfigWrapper.getApp().getResources().getString(R.string.common_add_fail))
                .setContent(LumiConfigWrapper.getApp().getResources().getString(R.string.device_add_shortcut_fail_text1))
                .setLeftButton(LumiConfigWrapper.getApp().getResources().getString(R.string.common_cancel), this::onCancelClick)
                .setRightButton(LumiConfigWrapper.getApp().getResources().getString(R.string.common_go_set), view -> onGoSettingClick(executor, view))
                .create();
        dialog.show();
    }

    private void onCancelClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onGoSettingClick(Executor executor, View view) {
        executor.executeSetting();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The toast appears only where isPinShortcutSupported is true; for example, a manufacturer of
     * "samsung" gets no toast.
     */
    public void showAddSuccessTips() {
        if (isPinShortcutSupported()) {
            NumberUtils.showToast(LumiConfigWrapper.getApp().getResources().getString(R.string.common_add_success));
        }
    }

    /**
     * The Context from the call that first builds the dialog is captured in the settings lambda;
     * later calls reuse that stored dialog unchanged.
     */
    private void showShortcutFailDialog(@NotNull final Context context) {
        if (dialog == null) {
            dialog = new CommonAlertDialog.Builder(context)
                    .setTitle(LumiConfigWrapper.getApp().getResources().getString(R.string.device_add_shortcut_fail_title))
                    .setContent(LumiConfigWrapper.getApp().getResources().getString(R.string.common_add_shortcut_fail_text2))
                    .setLeftButton(LumiConfigWrapper.getApp().getResources().getString(R.string.common_cancel), this::onCancelShortcutClick)
                    .setRightButton(LumiConfigWrapper.getApp().getResources().getString(R.string.common_go_set),
                            view -> startSettingsActivity(context, view))
                    .create();
        }
        dialog.show();
    }

    private void onCancelShortcutClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void startSettingsActivity(Context context, View view) {
        new HexCodec(context).start();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Substring match on the lower-cased manufacturer: "HUAWEI" becomes "huawei" and returns
     * false, while "google" returns true.
     */
    private boolean isPinShortcutSupported() {
        // Judge according to the manufacturer
        return !MANUFACTURER.contains("huawei") && !MANUFACTURER.contains("vivo") && !MANUFACTURER.contains("samsung");
    }
}

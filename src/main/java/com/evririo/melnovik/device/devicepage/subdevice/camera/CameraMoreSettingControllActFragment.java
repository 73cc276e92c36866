/*
 * Hosts one camera setting screen in a child fragment container, choosing it by an integer item
 * code and a JSON string of property values from the arguments. initView runs from onViewCreated:
 * it clears the child back stack, builds the first screen and shows it. Child screens report
 * through notifyCallback, which either goes back a step or opens another screen by code. Some
 * codes open camera-module screens directly instead of returning one to show.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.device.devicepage.subdevice.camera.base.Constants;
import com.evririo.melnovik.device.devicepage.subdevice.camera.pwd.SetPwdFragment;
import com.evririo.melnovik.device.settingpage.view.MoreSettingActivity;
import com.evririo.melnovik.utils.RouterHelper;
import com.evririo.pad.base.BaseActFragment;

@Route(path = "/device/camera_more_setting/fragment")
public class CameraMoreSettingControllActFragment extends BaseActFragment {

    public static final String TAG = MoreSettingActivity.class.getSimpleName();
    public static boolean isFirst = true;
    public String did;
    public String model;
    public FragmentManager fragmentManager;
    /**
     * Last fragment passed to showFragment.
     */
    public Fragment currentFragment;

    /**
     * Handed to every shown child so its notifications reach onFragmentNotify.
     */
    public BaseFragment.NotifyCallback notifyCallback = (type, obj) -> {
        onFragmentNotify(type, obj);
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        // With no arguments, nothing is shown.
        if (getArguments() == null) return;
        did = getArguments().getString("did");
        model = getArguments().getString("model");
        // A missing itemIndex gives -1, which createFragment sends to its default case.
        int index = getArguments().getInt("itemIndex", -1);
        String propName = getArguments().getString("propsValue");
        // Parsed once here and passed to createFragment for the codes that read property values.
        JSONObject jsonObject = JSON.parseObject(propName);
        fragmentManager = getChildFragmentManager();
        if (fragmentManager.getFragments().size() > 0) {
            // Popping inclusively from the first child's tag removes restored child screens, so
            // only the new one remains.
            fragmentManager.popBackStack(fragmentManager.getFragments().get(0).getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        BaseFragment fragment = createFragment(((int) index), jsonObject);
        showFragment(fragment, false);
    }

    public final void showFragment(BaseFragment fragment, boolean anim) {
        if (fragment == null) return;
        fragment.setNotifyCallback(notifyCallback);
        // Each child replaces the previous one in ll_container and goes on the back stack under
        // its class name; commitAllowingStateLoss lets this run even after state has been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ll_container, fragment, fragment.getClass().getName());
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public final BaseFragment createFragment(int type, JSONObject obj) {
        // Only codes that yield a screen return one; 4 and 311 start camera-module screens
        // themselves and 310 may only show a toast, and these return null, which showFragment
        // ignores.
        switch (type) {
            case 4:
                ICamera camera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
                CameraEntity entity = new CameraEntity(did, model, "", false, RouterHelper.isTablet());
                startWithPop(camera.getGalleryManagerFragment(entity));
                break;
            case 223:
                // Example: obj {"image_flip":1} passes 1 to the rotate screen.
                return ImageRotateSettingFragment.newInstance(did, model, obj.getIntValue("image_flip"));
            case 310:
                // Reads detection.detect_region; a missing or empty array only shows a toast.
                JSONArray detectRegion = obj.getJSONObject("detection").getJSONArray("detect_region");
                if (detectRegion == null || detectRegion.size() == 0) {
                    showInfoByToast("detect region's data is empty");
                } else {
                    return SenceAreaSettingFragment.newInstance(did, model, detectRegion.toJSONString());
                }
                break;
            case 311:
                camera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
                // Started for a result under Constants.REQUEST_START_ACTIVITY.
                startForResult(camera.getConnectEventRecordFragment(did, model), Constants.REQUEST_START_ACTIVITY);
                break;
            case 401:
                return SetPwdFragment.newSetPwdInstance(did, model);
            case 402:
                return SetPwdFragment.newModifyPwdInstance(did, model);
            case 403:
                return SetPwdFragment.newClosePwdInstance(did, model);
            default:
                // Every other code, -1 included, opens the generic settings screen with that code.
                return CameraMoreSettingFragment.newInstanceWithType(did, model, type);
        }
        return null;
    }


    public final void onFragmentNotify(int type, Object obj) {
        switch (type) {
            // Code 0 goes back one screen; code 153 carries a Bundle with type and propValues that
            // opens another screen through createFragment. Other codes are ignored.
            case 0:
                popFragment();
                break;
            case 153:
                Bundle bundle = (Bundle) obj;
                int mType = bundle.getInt("type", -1);
                JSONObject mObj = JSON.parseObject(bundle.getString("propValues"));
                BaseFragment fragment = createFragment(mType, mObj);
                showFragment(fragment, false);
                break;
        }
    }

    public final void popFragment() {
        // With one entry left, popping it would empty the container, so the host itself is popped
        // instead.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        } else {
            pop();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_camera_more_setting_controll, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the layout exists, since showFragment needs R.id.ll_container.
        initView();
    }

}

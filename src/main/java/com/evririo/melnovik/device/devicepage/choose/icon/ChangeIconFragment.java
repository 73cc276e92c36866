/*
 * Shows a grid of icon ids for the user to pick from. Depending on the viewType argument, the
 * choice is either returned to the caller or saved by the presenter. onViewCreated reads the
 * arguments, passes isScene to the presenter and builds the title bar and adapter, then lets the
 * presenter load icons, which arrive through showIcons. Clicking an icon updates currentIcon and
 * the binder's highlight; the right title button confirms and the left one cancels. Results go
 * back as an Activity result when hosted by ChangeIconActivity, otherwise as a fragment result
 * followed by pop(), and the static builders create the matching argument bundles.
 */
package com.evririo.melnovik.device.devicepage.choose.icon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers;
import com.evririo.melnovik.application.utils.ObjectUtils;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.choose.icon.viewbinder.GridIconBinder;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;
import com.evririo.pad.base.BaseActFragment;

import io.reactivex.disposables.Disposable;

import observer.ResponseObserver;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/scene/ChangeIconActivity/fragment")
public class ChangeIconFragment extends BaseActFragment<IconContract.IconPresenter>
        implements IconContract.IconView{

    public RecyclerView recyclerView;
    public TitleBar titleBar;
    public MultiTypeAdapter adapter;
    public GridIconBinder gridIconBinder;
    public String title;
    public int viewType;

    /**
     * Backing list handed to the adapter by reference, so showIcons changes it in place and then
     * notifies.
     */
    public Items items = new Items();

    public static final int DEFAULT_REQUEST_CODE = 18410;


    //当前选中的图标
    public String selectedIcon = "";
    /**
     * The icon the confirm button acts on; it starts from the "icon" argument or, when that is
     * empty, from "preIcon".
     */
    public String currentIcon = null;
    public String sceneId = null; //当前情景id
    public boolean isScene = false;

    public boolean isLocal = false; //默认服务icon

    /**
     * Each grid cell's tag holds its icon id; the binder gets the derived icon name, and the whole
     * grid is redrawn so the old highlight clears.
     */
    public View.OnClickListener iconClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            currentIcon  = (String) v.getTag();
            gridIconBinder.setSelectIconName(ThemeIconUtils.getIconName(currentIcon));
            adapter.notifyDataSetChanged();
            selectedIcon = currentIcon;
        }

    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_gird_icon_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each argument falls back to the field's current value when no Bundle was passed.
        currentIcon = getArguments() == null ? currentIcon : getArguments().getString("icon");
        sceneId = getArguments() == null ? sceneId : getArguments().getString("sceneId");
        // True only when arguments exist and carry isScene set to true.
        isScene = getArguments() == null || !getArguments().getBoolean("isScene", false) ? false : true;
        // Pushed before initData below, so the presenter knows the mode before it loads icons.
        if(mPresenter instanceof IconPresenterImpl) {
            ((IconPresenterImpl)mPresenter).setScene(isScene);
        }
        isLocal = getArguments() == null || !getArguments().getBoolean("isLocal", false) ? false : true;
        // None of the builders below set "icon", so for them the starting selection always comes
        // from "preIcon".
        if(TextUtils.isEmpty(currentIcon)) {
            currentIcon = getArguments() == null ? currentIcon : getArguments().getString("preIcon");
        }
        selectedIcon = currentIcon;
        title = getArguments() == null ? title : getArguments().getString("title");
        initView();
        initData();
    }

    private void initData() {
        // Without a positive viewType nothing is loaded and viewType stays 0, so confirm goes to
        // saveIcon.
        if(getArguments() != null && getArguments().getInt("viewType", 0) > 0) {
            viewType = getArguments() == null ? 0 : getArguments().getInt("viewType", 0);
            mPresenter.initData(getArguments());
        }
    }


    private void initView() {
        titleBar = (TitleBar) requireView().findViewById(R.id.title_bar);
        if(!TextUtils.isEmpty(title)) {
            titleBar.setTextCenter(title);
        }
        recyclerView = (RecyclerView) requireView().findViewById(R.id.recyclerview);
        adapter = new MultiTypeAdapter(items);
        // The binder gets the starting icon so it can highlight it before any click.
        gridIconBinder = new GridIconBinder(currentIcon, iconClickListener);
        gridIconBinder.setChangeLocalIcon(isLocal);
        gridIconBinder.setScene(isScene);
        adapter.register(String.class, gridIconBinder);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(generateGridController());
        titleBar.setOnRightClickListener(() -> {

            // Nothing to confirm without a selection; the loading spinner is shown only after this
            // check.
            if(TextUtils.isEmpty(currentIcon)) return;
            titleBar.showRightLoading();
            // These three types only pick an icon: the id goes back to the caller under "iconId"
            // and nothing is saved here.
            if(viewType == IconContract.IconView.TYPE_SCENE_ICON || viewType == IconContract.IconView.TYPE_CATEGORY_ICON
                    || viewType == IconContract.IconView.TYPE_CATEGORY_SCENE) {
                Bundle result = new Bundle();
                result.putString("iconId", currentIcon);
                // When ChangeIconActivity hosts this fragment, the pick travels as the activity's
                // result and the activity closes; otherwise it becomes a fragment result for the
                // previous fragment.
                if(getActivity() instanceof ChangeIconActivity) {
                    Intent intent = new Intent();
                    intent.putExtras(result);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    return;
                }
                setFragmentResult(Activity.RESULT_OK, result);
                pop();
            } else {
                // Saving ends with the presenter calling onSelectionDone or showErrorInfo.
                mPresenter.saveIcon(currentIcon);
            }
        });

        titleBar.setOnLeftClickListener(() -> onBackPressedSupport());
    }

    @Override
    public IconContract.IconPresenter getPresenter() {
        return new IconPresenterImpl();
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }


    @SuppressLint("AutoDispose")
    public final void loadServiceIcons() {
        //根据ServiceType 获取图标列表
        BlockDetailEntity blockDetailEntity = getArguments() == null ? null :
                (BlockDetailEntity) getArguments().getParcelable("serviceInfo");
        // Does nothing unless a serviceInfo argument with a non-empty category exists.
        if(ObjectUtils.isNotNull(blockDetailEntity) && !TextUtils.isEmpty(blockDetailEntity.getCategory())) {
            // onTerminateDetach drops the link to the observer, which holds this fragment, once
            // the stream ends.
            ServiceHelper.getInstance().observeServiceIds(blockDetailEntity.getCategory())
                    .onTerminateDetach()
                    .compose(SchedulerTransformers.<List<String>>flowableIoMainTransformer())
                    .subscribe(new ResponseObserver<List<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<String> data) {
                            showIcons(data);
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
        }
    }

    /**
     * Items fade in over 200 ms while sliding down from one own height above over 250 ms; each
     * following item starts a tenth of the animation's duration later.
     */
    public final LayoutAnimationController generateGridController() {
        AnimationSet set = new AnimationSet(false);
        Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(200);
        set.addAnimation(alphaAnim);
        Animation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        transAnim.setDuration(250);
        set.addAnimation(transAnim);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.1f);
        return controller;
    }

    /**
     * Called by the presenter when a save succeeds; first clears the spinner that confirm showed.
     */
    @Override
    public void onSelectionDone() {
        titleBar.resetRightLoading();
        // TYPE_SCENE closes without sending data back; the other types return the chosen icon as
        // "icon" and the scene id as "sid".
        if(viewType == IconContract.IconView.TYPE_SCENE) {
            if(getActivity() instanceof ChangeIconActivity) {
                getActivity().finish();
                return;
            }
            pop();
        } else {
            Bundle result1 = new Bundle();
            result1.putString("icon", currentIcon);
            result1.putString("sid", sceneId);
            if(getActivity() instanceof ChangeIconActivity) {
                Intent intent = new Intent();
                intent.putExtras(result1);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                return;
            }
            setFragmentResult(Activity.RESULT_OK, result1);
            pop();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back always cancels, so the caller gets RESULT_CANCELED and no selection.
        popFragment();
        return true;
    }

    @Override
    public void onDestroy() {
        // Empties the list shared with the adapter so it no longer holds icon ids after
        // destruction.
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    public void popFragment() {
        // Mirrors the confirm path: an activity result when hosted by ChangeIconActivity,
        // otherwise an empty fragment result followed by pop.
        if(getActivity() instanceof ChangeIconActivity) {
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_CANCELED, intent);
            getActivity().finish();
        } else {
            setFragmentResult(Activity.RESULT_CANCELED, new Bundle());
            pop();
        }
    }

    @Override
    public void showErrorInfo(int code, String errorInfo) {
        super.showErrorInfo(code, errorInfo);
    }

    @Override
    public void showIcons(List<String> iconIds) {
        // Replaces the previous list rather than appending to it.
        items.clear();
        items.addAll(iconIds);
        for(String id:iconIds) {
            if(id.equals(selectedIcon)) {
                //默认选中
                selectedIcon = id;
            }
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * The TYPE_ constants are inherited from IconContract.IconView; the scene id passed here comes
     * back as "sid" through onSelectionDone.
     */
    public static Bundle buildSceneIdBundle(String sceneId, String preSceneIconName, boolean isScene) {
        Bundle args = new Bundle();
        args.putString("sceneId", sceneId);
        args.putString("preIcon", preSceneIconName);
        args.putInt("viewType", TYPE_SCENE);
        args.putBoolean("isScene", isScene);
        return args;
    }

    /**
     * The entity's category picks the icon list, and the presenter later uses the same entity to
     * save the new icon, so blockDetailEntity must not be null.
     */
    public static Bundle buildServiceIconBundle(BlockDetailEntity blockDetailEntity) {
        Bundle args = new Bundle();
        args.putParcelable("serviceInfo", blockDetailEntity);
        args.putString("preIcon", blockDetailEntity.getIconId());
        args.putInt("viewType", TYPE_SERVICE);
        return args;
    }

    /**
     * categoryId is stored under "category", which the presenter reads for this type; isScene is
     * always set to true.
     */
    public static Bundle buildCategoryIconBundle(String preSceneIconName, String categoryId, Boolean isLoadLocalConfig) {
        Bundle args = new Bundle();
        args.putString("preIcon", preSceneIconName);
        args.putString("category", categoryId);
        args.putInt("viewType", TYPE_CATEGORY_SCENE);
        args.putBoolean("isScene", true);
        return args;
    }

    /**
     * TYPE_SCENE_ICON makes confirm return the pick as "iconId" without saving it.
     */
    public static Bundle buildSceneIconBundle(String preSceneIconName, int incomingPage) {
        Bundle args = new Bundle();
        args.putString("preIcon", preSceneIconName);
        args.putInt("viewType", TYPE_SCENE_ICON);
        args.putBoolean("isScene", true);
        return args;
    }
}

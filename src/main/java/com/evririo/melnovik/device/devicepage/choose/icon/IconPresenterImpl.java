/*
 * Loads the icon ids for the picker and saves a chosen icon, reporting back to the fragment
 * through viewRef. initData reads the arguments Bundle and picks the icon source from viewType.
 * TYPE_CATEGORY_ICON uses a local list, and the other types run a category query. Scene types
 * always use the "Scene" category, and service types use the passed entity's category. saveIcon
 * sends the choice to the matching backend call, then calls onSelectionDone or showErrorInfo on
 * the view.
 */
package com.evririo.melnovik.device.devicepage.choose.icon;

import android.os.Bundle;

import com.evririo.melnovik.application.base.BasePresenter;
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.ScenarioIconUtils;
import com.evririo.melnovik.device.event.BlockDeviceEvent;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import observer.ResponseObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.callback.DeviceApiManager;

public class IconPresenterImpl extends BasePresenter<IconContract.IconView> implements IconContract.IconPresenter{

    public String sid = null;
    public String currentIcon = null;
    public int viewType;
    public String sceneId;
    public String category;
    public BlockDetailEntity serviceInfo;
    /**
     * Entries are appended by loadIconList and initData, never cleared here.
     */
    public List<String> icons = new ArrayList<>();
    public boolean isLocal = false; //默认服务icon
    public boolean isScene;

    @Override
    public void loadIconList(final String sid, String category, String currentIcon) {
        this.sid = sid;
        this.currentIcon = currentIcon;
        List<String> icons = loadIconsByType(category);
        // Appends to the field, so a repeated call keeps the earlier entries as well.
        if(icons.size() > 0) {
            this.icons.addAll(icons);
        }
        viewRef.get().showIcons(this.icons);
    }

    /**
     * Only isLocal yields icons, taken from the scenario list; otherwise the returned list stays
     * empty.
     */
    public final List<String> loadIconsByType(String category) {
        List<String> icons = new ArrayList<>();
        if(isLocal) {
            icons = ScenarioIconUtils.getScenarioNames(1);
        } else {
            for(Iterator<String> it = icons.listIterator(); it.hasNext();) {
                String ietm =it.next();
            }
        }
        return icons;
    }

    @Override
    public void saveIcon(final String iconId) {
        currentIcon = iconId;
        // Nothing is sent for TYPE_SCENE. TYPE_SERVICE updates the service's attribute, and every
        // other type goes through queryBlockSummary with the sid stored by loadIconList.
        if(viewType != IconContract.IconView.TYPE_SCENE) {
            if(viewType == IconContract.IconView.TYPE_SERVICE) {
                updateServiceIcon();
            } else {
                ServiceHelper.getInstance().queryBlockSummary(iconId, sid, new MainThreadCallback<String>() {

                    @Override
                    public void onResponseSuccess(String data) {
                        // The view may be gone by the time the callback fires, hence the null
                        // check.
                        if(null != viewRef.get()) {
                            viewRef.get().onSelectionDone();
                        }
                    }

                    @Override
                    public void onResponseFail(int error, String msg) {
                        if(null != viewRef.get()) {
                            viewRef.get().showErrorInfo(error, msg);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void initData(Bundle args) {
        viewType = args.getInt("viewType");
        currentIcon = args.getString("preIcon");
        String categoryName = args.getString("category");
        // This branch uses the category field as it stands, since only the other branch assigns
        // it; isLocal decides whether loadIconsByType returns anything.
        if(viewType == IconContract.IconView.TYPE_CATEGORY_ICON) { //情景分类修改图标界面
            currentIcon = args.getString("preIcon");
            isLocal = args.getBoolean("isLocal");
            List<String> objects = loadIconsByType(category);
            if(!objects.isEmpty()) {
                icons.addAll(objects);
            }
            if(isViewAvailable()) {
                viewRef.get().showIcons(icons);
            }

        } else {
            category = categoryName;
            //创建情景修改界面和新增界面
            if(viewType == IconContract.IconView.TYPE_SCENE || viewType == IconContract.IconView.TYPE_SCENE_ICON) {
                // Scene types ignore the category argument and always query "Scene".
                sceneId = args.getString("sceneId");
                category = "Scene";
            } else {
                //服务切换图片入口
                serviceInfo = args.getParcelable("serviceInfo");
                // Without serviceInfo, the category argument is kept.
                if(serviceInfo != null) {
                    category = serviceInfo.getCategory();
                }
            }
            loadCategoryIcons(category);
        }
    }

    public void loadCategoryIcons(String category) {
        // The view is updated only if it is still attached when the ids arrive.
        ServiceHelper.getInstance().observeServiceIds(category)
                .compose(SchedulerTransformers.<List<String>>flowableIoMainTransformer())
                .subscribe(new ResponseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        if (isViewAvailable()) {
                            viewRef.get().showIcons(data);
                        }
                    }
                });
    }

    public void setScene(boolean isScene) {
        this.isScene = isScene;
    }

    public void updateServiceIcon() {
        // Saves the icon as the attribute identified by subjectId and dataKey; serviceInfo must
        // have been set by initData from a service bundle. The filter drops the response once the
        // view has gone, so the success handler never runs for a detached screen.
        DeviceApiManager.getInstance().saveSubjectAttr(serviceInfo.getSubjectId(),
                        serviceInfo.getDataKey(),
                        "", "", currentIcon)
                .compose(SchedulerTransformers.flowableIoMainTransformer())
                .filter(s -> checkAttached(s))
                .toSingle().subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String data) {
                        // Updates the entity in place, then posts it with event code 100 so other
                        // EventBus subscribers can pick up the new icon.
                        serviceInfo.setIconId(currentIcon);
                        EventBus.getDefault().post(new BlockDeviceEvent(100, serviceInfo));
                        //通知界面修改
                        if(isViewAvailable()) {
                            viewRef.get().onSelectionDone();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(isViewAvailable()) {
                            viewRef.get().showErrorInfo(code, msg);
                        }

                    }
                });
    }

    /**
     * Predicate for the filter in updateServiceIcon; it declares throws Exception to fit RxJava's
     * Predicate.
     */
    public final boolean checkAttached(String s) throws Exception {
        return isViewAvailable();
    }
}

/*
 * Pairs an H5 page view with its presenter in the MVP style: Presenter<T> is bound to a View2
 * subtype through MvpPresenter<T>. Every method in both interfaces returns void, so a result flows
 * back only through the ResultCallback<Void> that updatePosition receives.
 */
package com.evririo.melnovik.web;

import com.drabevan.module.position.model.entity.request.UpdatePositionBody;
import com.evririo.melnovik.application.base.BaseView;
import com.evririo.melnovik.application.base.MvpPresenter;
import app.remote.ResultCallback;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import java.util.List;

public interface H5PageContract {
    interface View2 extends BaseView {
        void changeButStatus(boolean status, String url);
        void adjustShadow(boolean status);
        void callJsFunction(String url);
    }
    interface Presenter<T extends H5PageContract.View2> extends MvpPresenter<T> {
        void updatePosition(UpdatePositionBody updatePositionBody, ResultCallback<Void> callback);
        void showBlocks(List<BlockDetailEntity> blockEntities, boolean connect);//显示区域

        void reportDeviceInfo(String pid, String did, String from);
    }
}

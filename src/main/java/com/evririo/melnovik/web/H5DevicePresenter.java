/*
 * Adds device handling on top of the generic H5 page presenter. loadOnlineDevices fetches the
 * gateway list, keeps the ids of online entries in onlineDids and reports success or failure to
 * the view. isDeviceLoading marks that a fetch has started, and endDeviceLoading clears it.
 * reportDeviceInfo handles one guide service type itself and passes every other type to the base
 * presenter. uploadFile posts a local file together with the user id, then answers the page with
 * an H5Invoke script built from the onSuccess or onFailed names in the page's request JSON.
 */
package com.evririo.melnovik.web;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.module.position.model.entity.request.UpdatePositionBody;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.repository.DeviceListRepository;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network2.ApiClient;

public class H5DevicePresenter<T extends H5WebContract.View2> extends H5WebPresenter<T> implements H5WebContract.Presenter<T> {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * Ids of the devices that were online at the last successful loadOnlineDevices. It is null
     * until then, replaced by a new list on each success and emptied in onDestroy.
     */
    public List<String> onlineDids;
    /**
     * Set true when loadOnlineDevices starts; in the code here only endDeviceLoading sets it back
     * to false.
     */
    public boolean isDeviceLoading = false;
    /**
     * Relative endpoint path handed to ApiClient.uploadFiles.
     */
    public static final String UPLOAD_URL = "app/v1.0/lumi/app/additional/file/upload";

    @Override
    public void showBlocks(List<BlockDetailEntity> services, boolean isGroupModel) {

    }

    @Override
    public void checkOnlineDevices() {
        int onlineCount = 0;
        if (onlineDids != null) {
            onlineCount = onlineDids.size();
        }
    }

    @Override
    public void checkOnlineDevicesOnResume() {
        int onlineCount = 0;
        if (onlineDids != null) {
            onlineCount = onlineDids.size();
        }
    }

    @Override
    public void endDeviceLoading() {
        // Returns early when no load is marked, so calling this again has no further effect.
        if (!isDeviceLoading) {
            return;
        }
        isDeviceLoading = false;
    }

    @Override
    public void loadOnlineDevices() {
        isDeviceLoading = true;
        DeviceListRepository.fetchGatewayList(new MainThreadCallback<List<BaseDeviceEntity>>() {
            @Override
            public void onResponseSuccess(List<BaseDeviceEntity> baseDeviceEntities) {
                // Each success builds a new list rather than appending, so a device that has gone
                // offline drops out of onlineDids.
                onlineDids = new ArrayList<>();
                for (BaseDeviceEntity entity : baseDeviceEntities) {
                    if (entity.isOnline()) {
                        onlineDids.add(entity.getDid());
                    }
                }
                // The view may be gone by the time the response arrives, so it is checked before
                // each view callback.
                if (viewRef.get() != null) {
                    ((H5WebContract.View2) viewRef.get()).onDevicesLoaded();
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (viewRef.get() != null) {
                    ((H5WebContract.View2) viewRef.get()).onLoadDevicesFailed(errorCode, errorMsg);
                }
            }
        });
    }



    @Override
    public void updatePosition(UpdatePositionBody body, ResultCallback<Void> callback) {
    }

    @Override
    public void reportDeviceInfo(String did, String serType, String msg) {
        // serType is dereferenced directly and must be non-null; the guide type is answered here
        // and never reaches the base dispatcher.
        if (serType.equals("guideToMiJia")) {
            if (getView() != null) {
                ((H5WebContract.View2) getView()).onGuideToMiJia();
            }
        } else {
            super.reportDeviceInfo(did, serType, msg);
        }
    }

    @Override
    public void uploadFile(final String data, String fileName) {
        // The multipart form holds the user id and a File built from fileName, so fileName is used
        // as a local path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", LumiConfigWrapper.getUserId());
        File file = new File(fileName);
        map.put("file", file);
        try {
            ApiClient.getInstance().uploadFiles(UPLOAD_URL, map, ApiClient.commonParams(), new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String responseBody) {
                    // The response's "result" field carries the uploaded file's URL; if it is
                    // empty or absent, the page gets the failure script.
                    JSONObject resObj = JSON.parseObject(responseBody);
                    String picUrl = resObj.getString("result");
                    if (!TextUtils.isEmpty(picUrl)) {
                        List<String> picList = new ArrayList<>();
                        picList.add(picUrl);
                        // The URL list is serialized twice, first to an array such as ["u"] and
                        // then to the string literal "[\"u\"]", so the page receives the array as
                        // one quoted string argument.
                        String pic = JSON.toJSONString(picList);
                        String jsonPic = JSON.toJSONString(pic);
                        // data must be the page's JSON request; its onSuccess name is placed
                        // inside single quotes as it stands.
                        JSONObject jsonInput = JSON.parseObject(data);
                        String onSuccess = jsonInput.getString("onSuccess");
                        String finalJS = String.format("H5Invoke('%s',%s)", onSuccess, jsonPic);

                        if (getContext() != null) {
                            ((H5WebContract.View2) viewRef.get()).runJsCallback(finalJS);
                        }
                    } else {
                        // An empty result sends the page's onFailed handler a quoted empty-array
                        // string, the same payload the network-failure branch sends.
                        String headerNot1NotFn = "\"[]\"";
                        String headerFn = JSON.parseObject(data).getString("onFailed");
                        String jsonFn = JSON.toJSONString(headerFn);
                        String finalJS = String.format("H5Invoke(%s,%s)", jsonFn, headerNot1NotFn);
                        if (getContext() != null) {
                            ((H5WebContract.View2) viewRef.get()).showUploadError("data invalid", finalJS);
                        }
                    }
                }

                @Override
                public void onResponseFail(int errorCode, String errorMsg) {
                    // Without a context the failure is dropped and the page gets no script.
                    if (getContext() == null) {
                        return;
                    }
                    String headerNot1NotFn = "\"[]\"";
                    String headerFn = JSON.parseObject(data).getString("onFailed");
                    String jsonFn = JSON.toJSONString(headerFn);
                    String finalJS = String.format("H5Invoke(%s,%s)", jsonFn, headerNot1NotFn);
                    ((H5WebContract.View2) viewRef.get()).showUploadError(errorMsg, finalJS);
                }
            });
        } catch (IOException e) {
            // An IOException from preparing the upload is only logged, and the page receives no
            // callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (onlineDids != null) {
            onlineDids.clear();
        }
        super.onDestroy();
    }
}

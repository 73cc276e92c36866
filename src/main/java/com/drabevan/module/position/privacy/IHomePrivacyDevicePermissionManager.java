/*
 * Declares the contract for privacy-device permissions tied to homes and shares. It covers a
 * dialog for picking privacy devices and refreshes of device models and device lists from the
 * cloud, keyed by home, share or position. It also exposes LiveData lists keyed by home id or
 * share id, authorization checks either as a remote Flowable or as a synchronous boolean, and a
 * batch call that grants devices to a user.
 */
package com.drabevan.module.position.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.result.ShareInfoEntity;
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity;
import com.evririo.melnovik.service.bean.HomeEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IHomePrivacyDevicePermissionManager {

    /**
     * The share info, scene type, listener and preselected target devices may be null, while the
     * home id, both fragment arguments and the int type are required.
     */
    void showPrivacyDevicePermissionManagerDialog(
            @NotNull Fragment fragment,
            @NotNull FragmentManager childFragmentManager,
            @NotNull String createHomeId,
            @Nullable ShareInfoEntity shareInfo,
            @Nullable Integer sceneType,
            @Nullable OnPrivacyDeviceSelectedListener privacyDeviceSelectListener,
            int type,
            @Nullable List<HomePrivacyDevicePermissionEntity> targetPrivacyDevices);

    void updatePrivacyDeviceModelsFromCloud();

    @NotNull
    LiveData<List<HomePrivacyDevicePermissionEntity>> getPrivacyDeviceListByHomeId(@NotNull String homeId);

    void updatePrivacyDeviceModelsFromCloudBySharedId(@NotNull String sharedId, int fromMyShareDeviceSelectDialog);

    void updatePrivacyDeviceModelsFromCloudByPositionId(@NotNull String positionId, int fromMyShareDeviceSelectDialog);

    /**
     * Emits the server reply as a map from String keys to Boolean flags, wrapped in
     * ApiResponseWithJava, as a stream rather than an immediate value.
     */
    @NotNull
    Flowable<ApiResponseWithJava<Map<String, Boolean>>> isDeviceAuthorizedFromRemote(
            @NotNull String did, @NotNull String homeId);

    void release();

    boolean isDeviceUnderPermissionControl(@NotNull String did);

    void updatePrivacyDeviceListFromCloudByHome(@NotNull HomeEntity homeEntity);

    @NotNull
    LiveData<List<HomePrivacyDevicePermissionEntity>> getPrivacyDeviceListByShareId(@NotNull String sharedId);

    boolean isDeviceAuthorizedByCurrentHomeFromCache(@NotNull String did, @NotNull String shareId);

    /**
     * Differs from isDeviceAuthorizedByCurrentHomeFromCache only in taking the home id as an
     * explicit argument.
     */
    boolean isDeviceAuthorizedByHomeIdFromCache(
            @NotNull String currentHomeId, @NotNull String did, @NotNull String shareId);

    void showNotPermissionToast(@NotNull String deviceId);

    /**
     * Takes the device ids as a list together with one home id and one share id; the reply body is
     * a String wrapped in ApiResponseWithJava.
     */
    @NotNull
    Flowable<ApiResponseWithJava<String>> authPrivacyDevicePermissionToUser(
            @NotNull String homeId, @NotNull String shareId, @NotNull List<String> targetDids);
}

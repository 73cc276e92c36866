/*
 * Keeps a ProfilesManageParams value in LiveData owned by an application-aware view model, so
 * observers get the same value after configuration changes.
 */
package com.drabevan.sdk.rm.extra.prefab.light.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;

public class ProfilesViewModel extends AndroidViewModel {

    public MutableLiveData<ProfilesManageParams> profiles = new MutableLiveData<>();

    public ProfilesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the public field itself, so callers may use either the field or this getter.
     */
    public MutableLiveData<ProfilesManageParams> getProfiles() {
        return profiles;
    }
}

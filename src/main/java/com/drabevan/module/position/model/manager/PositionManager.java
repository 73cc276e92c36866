/*
 * Keeps the app-wide selected position in one shared instance. A position is a home, a room inside
 * a home, or a panel whose id starts with "BP". The instance holds the loaded homes with their
 * rooms, the panels, the current and favorite ids, names and types, and LiveData copies of them.
 * Most of these are also saved in the "share_data" preference file. convertToHomeList fills the
 * home list, and every lookup and type check scans that list, so homes and rooms resolve only
 * after it is loaded. setCurrentPosition is the main write path. restoreCurrentSelection picks a
 * selection after a fresh load, and clearState or reset wipe both memory and preferences.
 */
package com.drabevan.module.position.model.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData;
import com.drabevan.external.core.livedata.UnPeekLiveData;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.position.model.repository.PositionRepository;
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity;
import com.evririo.melnovik.position.architecture.vo.PositionEntity;
import com.evririo.melnovik.service.bean.HomeEntity;
import com.evririo.melnovik.service.bean.PanelEntity;
import com.evririo.melnovik.service.bean.RoomsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PositionManager {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_HOME = 0;
    public static final int TYPE_ROOM = 1;
    public static final int TYPE_BP = 3;

    public static final String TYPE_HOME_STR = "home";
    public static final String TYPE_ROOM_STR = "room";
    public static final String TYPE_BP_STR = "BP";
    public static final String KEY_POSITION_ALERT_HINT = "position_alert_hint";
    public static final int MAX_COUNT = 50;

    public static final String PREF_FILE_NAME = "share_data";

    /**
     * Turns the numeric type from getPositionType into its string constant. Empty input, TYPE_NONE
     * and any other number give "". For example, "BP12" with no matching home or room gives 3, so
     * the result is "BP".
     */
    public static String getPositionTypeName(String position) {
        if (TextUtils.isEmpty(position)) {
            return "";
        }
        int type = getInstance().getPositionType(position);
        switch (type) {
            case 0:
                return "home";
            case 1:
                return "room";
            case 3:
                return "BP";
            default:
                return "";
        }
    }

    public static final String KEY_CHOOSED_POSITION = "choosed_position";

    public static final String KEY_CHOOSED_HOME = "choosed_home";

    public static final String KEY_NAME = "name";

    public static final String KEY_POSITION_FAVORITE = "position_favorite";

    public static final String KEY_FAVORITE_NAME = "favorite_name";

    public static final String KEY_GLOBAL_ADDRESS = "global_address";

    public static final String KEY_WALL_PAPER_URL = "wall_paper_url";

    public static final String KEY_IS_HOME_CHANGED = "is_home_changed";

    public static final String KEY_IS_ROOM_CHANGED = "is_room_changed";

    public static final String KEY_IS_NO_SET_ADDRESS = "is_no_set_address";


    /**
     * Starts as an empty HomeEntity, but clearState sets it to null, which is why getTimeZone and
     * the permission checks test for null.
     */
    public HomeEntity currentHome = new HomeEntity();
    public RoomsEntity currentRoom = null;

    public HomeEntity tempSelectedHome;
    public RoomsEntity tempSelectedRoom;


    public List<PanelEntity> panelList = new ArrayList<>();
    public List<HomeEntity> homeList;

    public MediatorLiveData<ApiResponseWithJava<List<HomeEntity>>> homeListLiveData;

    public MediatorLiveData<ApiResponseWithJava<List<HomeEntity>>> getHomeListLiveData() {
        return homeListLiveData;
    }

    public Drawable bgCacheDrawable;

    public Drawable getBgCacheDrawable() {
        return bgCacheDrawable;
    }

    public void setBgCacheDrawable(Drawable mBgCacheDrawable) {
        this.bgCacheDrawable = mBgCacheDrawable;
    }

    public LiveData<ApiResponseWithJava<List<HomeEntity>>> homeListSource;
    /**
     * Expected number of homes, set from outside through setHomeCount; isHomeCountStale compares
     * it with the loaded list.
     */
    public int homeCount;
    /**
     * Only read here: resetHomeListLiveData detaches it from homeListLiveData before replacing the
     * mediator.
     */
    public LiveData<ApiResponseWithJava<List<HomeEntity>>> pendingHomeSource;

    public LiveData<ApiResponseWithJava<List<HomeEntity>>> getPendingHomeSource() {
        return pendingHomeSource;
    }

    public MutableLiveData<HomeEntity> currentHomeLiveData;
    /**
     * One of TYPE_NONE, TYPE_HOME, TYPE_ROOM or TYPE_BP, recomputed from the current position id
     * whenever the selection changes.
     */
    public int currentType = TYPE_NONE;
    public int favoriteType = TYPE_HOME;
    public MutableLiveData<String> homeIdLiveData;
    public MutableLiveData<String> positionIdLiveData;
    public String currentName;
    public String favoritePositionId;
    public String favoriteName;

    public MutableLiveData<Integer> positionStatusLiveData;
    /**
     * Gets the same status codes as positionStatusLiveData; restoreCurrentSelection posts 101 to
     * both when it falls back to a default home.
     */
    public UnPeekLiveData<Integer> positionStatusEvent;

    /**
     * Carries the KEY_IS_HOME_CHANGED and KEY_IS_ROOM_CHANGED flags that setCurrentPosition
     * computes on each selection.
     */
    public MutableLiveData<Bundle> positionChangeBundleLiveData;
    public MutableLiveData<String> nameLiveData;


    /**
     * Private, so the only instance is the one InstanceHolder creates; every LiveData is built
     * here, so they are non-null until reset replaces some of them.
     */
    private PositionManager() {
        currentName = "";
        favoritePositionId = "";
        favoriteName = "";
        homeIdLiveData = new MutableLiveData<>();
        positionIdLiveData = new MutableLiveData<>();
        currentHome = new HomeEntity();
        currentRoom = null;
        homeList = new ArrayList<>();
        homeListLiveData = new MediatorLiveData<>();
        currentHomeLiveData = new MutableLiveData<>();
        positionStatusLiveData = new MutableLiveData<>();
        positionStatusEvent = new UnPeekLiveData<>();
        positionChangeBundleLiveData = new MutableLiveData<>();
        nameLiveData = new MutableLiveData<>();
    }

    /**
     * Holder-class singleton: JVM class initialization creates mInstance once, on the first call
     * that touches this class.
     */
    public static class InstanceHolder {

        public static final PositionManager mInstance = new PositionManager();

        public static PositionManager getInstance() {
            return mInstance;
        }
    }

    /**
     * Only home ids are found here, because findHomeById searches homes and not rooms; a room or
     * panel id, or a home not yet loaded, is only logged and leaves the selection unchanged.
     */
    public void setCurrentPositionById(String mCurrentPosition) {
        HomeEntity homeEntity = findHomeById(mCurrentPosition);
        if (homeEntity == null) {
            Logs.d("can not find position " + mCurrentPosition);
            return;
        }
        setCurrentPosition(homeEntity, null);
    }

    /**
     * Searches every loaded home in list order and returns the first room with that id, or null if
     * none matches.
     */
    public RoomsEntity findRoom(String roomId) {
        for (HomeEntity homeEntity : homeList) {
            for (RoomsEntity room : homeEntity.getRooms()) {
                if (room.getRoomId().equals(roomId)) {
                    return room;
                }
            }
        }
        return null;
    }

    public RoomsEntity getTempSelectedRoom() {
        return tempSelectedRoom;
    }

    public static PositionManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Removes only the first home with that id from the in-memory list; neither the LiveData nor
     * the preferences are touched.
     */
    public void removeHomeById(String positionID) {
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).getHomeId().equals(positionID)) {
                homeList.remove(i);
                return;
            }
        }
    }

    public final String getPrefString(String key) {
        return Prefer.INSTANCE.getString(key,"", PREF_FILE_NAME);
    }

    public void removePanelById(String positionID) {
        for (int i = 0; i < panelList.size(); i++) {
            if (panelList.get(i).getPanelId().equals(positionID)) {
                panelList.remove(i);
                return;
            }
        }
    }

    /**
     * Stops after the first match, so a room id is removed from at most one home.
     */
    public void removeRoomById(String positionID) {
        for (HomeEntity homeEntity : homeList) {
            for (int i = 0; i < homeEntity.getRooms().size(); i++) {
                if (homeEntity.getRooms().get(i).getRoomId().equals(positionID)) {
                    homeEntity.getRooms().remove(i);
                    homeEntity.setRoomCount(homeEntity.getRooms().size() - 1);
                    return;
                }
            }
        }
    }

    /**
     * The type is resolved before anything is removed, since an id that is no longer in the list
     * can no longer be classified. An id of unknown type removes nothing, but onPositionRemoved
     * still runs.
     */
    public void removePositionById(String positionId) {
        String typeName = getPositionTypeName(positionId);
        switch (typeName) {
            case TYPE_BP_STR:
                removePanelById(positionId);
                break;
            case TYPE_HOME_STR:
                removeHomeById(positionId);
                break;
            case TYPE_ROOM_STR:
                removeRoomById(positionId);
                break;
            default:
                break;
        }
        onPositionRemoved();
    }

    public final synchronized void onPositionRemoved() {
    }

    public HomeEntity getCurrentHome() {
        return currentHome;
    }

    /**
     * Does nothing when no homes are loaded. Otherwise the first home becomes both the current and
     * the favorite position. The saved favorite keys are emptied, so getFavoritePositionId and
     * getFavoriteName fall back to the current ones.
     */
    public final void selectFirstHome() {
        if (homeList != null && homeList.size() > 0) {
            String positionID = positionIdLiveData.getValue();
            String currentPosition = homeList.get(0).getHomeId();
            positionIdLiveData.postValue(currentPosition);
            currentName = homeList.get(0).getHomeName();
            currentType = getPositionType(currentPosition);
            favoritePositionId = currentPosition;
            favoriteName = currentName;
            favoriteType = getPositionType(currentPosition);
            currentHome = homeList.get(0);
            // homeIdLiveData is set on the main thread with setValue instead of being posted from
            // the calling thread.
            MainLooperHelper.Companion.getInstance().runOnMainThread(() -> updateHomeIdFromCurrentHome());
            currentRoom = null;

            // Reads homeIdLiveData's value as it stands when this line runs.
            Prefer.INSTANCE.putString(KEY_CHOOSED_HOME, homeIdLiveData.getValue(), PREF_FILE_NAME);
            Prefer.INSTANCE.putString(KEY_CHOOSED_POSITION, currentPosition, PREF_FILE_NAME);
            Prefer.INSTANCE.putString(KEY_NAME, currentName, PREF_FILE_NAME);
            Prefer.INSTANCE.putString(KEY_FAVORITE_NAME, "",PREF_FILE_NAME);
            Prefer.INSTANCE.putString(KEY_POSITION_FAVORITE,"", PREF_FILE_NAME);
            positionID.equals(positionIdLiveData);
        }
    }

    /**
     * Uses setValue, so it must run on the main thread, as selectFirstHome arranges.
     */
    public final void updateHomeIdFromCurrentHome() {
        homeIdLiveData.setValue(currentHome.getHomeId());
    }

    public LiveData<String> getHomeIdLiveData() {
        return homeIdLiveData;
    }

    /**
     * Both types are set to TYPE_HOME, not TYPE_NONE. The home and panel lists are emptied in
     * place, so code still holding the list from getHomeList sees it empty. The saved selection
     * and favorite keys are deleted, and the repository is cleaned.
     */
    public void clearState() {
        currentType = TYPE_HOME;
        favoriteType = TYPE_HOME;

        homeIdLiveData.postValue("");
        positionIdLiveData.postValue("");
        currentName = "";
        favoritePositionId = "";
        favoriteName = "";

        currentHome = null;
        currentRoom = null;
        tempSelectedHome = null;
        tempSelectedRoom = null;

        homeList.clear();
        panelList.clear();
        if (homeListLiveData != null) {
            homeListLiveData.postValue(null);
        }
        removePrefKey(AppManagerKt.getApp(), KEY_CHOOSED_HOME);
        removePrefKey(AppManagerKt.getApp(), KEY_CHOOSED_POSITION);
        removePrefKey(AppManagerKt.getApp(), KEY_NAME);
        removePrefKey(AppManagerKt.getApp(), KEY_POSITION_FAVORITE);
        removePrefKey(AppManagerKt.getApp(), KEY_FAVORITE_NAME);
        PositionRepository.Companion.getInstance().cleanInstance();
    }

    /**
     * Gives "" both when no home is selected and when the home has no time zone, so callers can't
     * tell these cases apart.
     */
    public String getTimeZone() {
        if (currentHome == null) {
            return "";
        }
        if (!TextUtils.isEmpty(currentHome.getTimeZone())) {
            return currentHome.getTimeZone();
        } else {
            return "";
        }
    }


    /**
     * Builds a new list of room ids only when homeID is classed as a home; a room, panel or
     * unknown id gives an empty list.
     */
    public List<String> getRoomIds(String homeID) {

        List<String> roomIDs = new ArrayList<>();
        if (getPositionTypeName(homeID).equals(TYPE_HOME_STR)) {
            List<RoomsEntity> mRoomsEntityList = getInstance().getRooms2(homeID);
            for (RoomsEntity mRoomsEntity : mRoomsEntityList) {
                roomIDs.add(mRoomsEntity.getRoomId());
            }
        }

        return roomIDs;
    }

    /**
     * Returns the stored count field, not the size of the rooms list; an unknown home gives 0.
     */
    public int getRoomCount(String homeId) {
        HomeEntity home = findHomeById(homeId);
        if (home == null) {
            return 0;
        }
        return home.getRoomCount();
    }

    /**
     * An unknown home gives a new empty list rather than null, so callers can loop over the result
     * directly.
     */
    public List<RoomsEntity> getRooms2(@NonNull String homeID) {
        HomeEntity home = findHomeById(homeID);
        if (home == null) {
            return new ArrayList<>();
        }

        return home.getRooms();
    }

    /**
     * Checks each home's own id before that home's rooms, in list order, and returns the first
     * name found; panels are not searched, so a panel id gives "".
     */
    public String getPositionName(String selectedPositionID) {
        if (TextUtils.isEmpty(selectedPositionID) || getHomeList() == null) {
            return "";
        }

        for (HomeEntity homeEntity : getHomeList()) {
            if (selectedPositionID.equals(homeEntity.getHomeId())) {
                return homeEntity.getHomeName();
            }

            for (RoomsEntity roomsEntity : homeEntity.getRooms()) {
                if (selectedPositionID.equals(roomsEntity.getRoomId())) {
                    return roomsEntity.getRoomName();
                }
            }
        }
        return "";
    }

    /**
     * Deletes the key from the shared preference file; the key set is fixed by PREF_FILE_NAME.
     */
    public final void removePrefKey(Context context, String key) {
        Prefer.INSTANCE.remove(key, PREF_FILE_NAME);
    }

    /**
     * Either part is "" when nothing is saved, because getPrefString defaults to "".
     */
    public Pair<String, String> getSavedHomeIdAndName() {
        return new Pair<>(getPrefString(KEY_CHOOSED_HOME), getPrefString(KEY_NAME));
    }

    public void removeSavedHomeId() {
        Prefer.INSTANCE.remove(KEY_CHOOSED_HOME, PREF_FILE_NAME);
    }

    public void removeSavedPositionId() {
        Prefer.INSTANCE.remove(KEY_CHOOSED_POSITION, PREF_FILE_NAME);
    }

    public void removeSavedName() {
        Prefer.INSTANCE.remove(KEY_NAME, PREF_FILE_NAME);
    }

    /**
     * A home id is matched before the rooms of the same home. The "BP" prefix is tested only after
     * no home or room matches. For example, "BP7" gives TYPE_BP and "abc" gives TYPE_NONE. Because
     * the answer depends on homeList, a home id gives TYPE_NONE until the list is loaded.
     */
    public int getPositionType(String positionID) {
        if (TextUtils.isEmpty(positionID)) return TYPE_NONE;
        // 如果是家单独记录
        for (HomeEntity homeEntity : homeList) {
            if (TextUtils.equals(homeEntity.getHomeId(), positionID)) {
                return TYPE_HOME;
            }
            List<RoomsEntity> rooms = homeEntity.getRooms();
            // 找房间的健
            for (RoomsEntity room : rooms) {
                if (TextUtils.equals(room.getRoomId(), positionID)) {
                    return TYPE_ROOM;
                }
            }
        }
        if (positionID.startsWith("BP")) {
            return TYPE_BP;
        }
        return TYPE_NONE;
    }

    /**
     * Needs a non-empty homeList, since get(0) throws on an empty list. Unlike selectFirstHome, it
     * leaves the favorite fields and keys untouched, and it posts the home id instead of setting
     * it on the main thread.
     */
    public final void applyFirstHome() {
        String currentPosition = homeList.get(0).getHomeId();
        positionIdLiveData.postValue(currentPosition);
        currentName = homeList.get(0).getHomeName();
        currentType = getPositionType(currentPosition);
        currentHome = homeList.get(0);
        homeIdLiveData.postValue(currentHome.getHomeId());
        currentRoom = null;
        Prefer.INSTANCE.putString(KEY_CHOOSED_HOME, currentHome.getHomeId(), PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_CHOOSED_POSITION, currentPosition, PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_NAME, currentName, PREF_FILE_NAME);
    }

    /**
     * When the value is empty, the saved position is posted. postValue is applied later on the
     * main thread, so a getValue right after this call still returns the old, empty value.
     */
    public LiveData<String> getPositionIdLiveData() {
        if (TextUtils.isEmpty(positionIdLiveData.getValue())) {
            positionIdLiveData.postValue(getPrefString(KEY_CHOOSED_POSITION));
        }
        return positionIdLiveData;
    }

    /**
     * 重置保存的数据
     */
    public void reset() {
        // The mediator is swapped on the main thread because removeSource must be called there.
        MainLooperHelper.Companion.getInstance().runOnMainThread(() -> resetHomeListLiveData());

        // Replaces the object, so observers still attached to the old currentHomeLiveData get no
        // further updates and must fetch it again.
        currentHomeLiveData = null;
        currentHomeLiveData = new MutableLiveData<>();
        clearState();
        // clean home repository
        PositionRepository.Companion.getInstance().cleanInstance();
    }

    /**
     * The home id comes from homeIdLiveData, or else from preferences, and it counts only if
     * homeEntities contains it. The position id comes from positionIdLiveData, or else from
     * preferences. If the position is empty or the home is missing, the first home with lastUsed
     * 1, or else the first home, is selected and 101 is posted. Otherwise the matching home, or
     * else the first home, is selected. With no homes, only the name is restored.
     */
    public void restoreCurrentSelection(List<HomeEntity> homeEntities) {
        String homeID = getHomeIdLiveData().getValue();
        if (!TextUtils.isEmpty(homeIdLiveData.getValue())) {
            homeID = getHomeIdLiveData().getValue();
        } else {
            // Posting the saved id does not change the value that homeIdLiveData returns during
            // the rest of this call.
            homeID = getInstance().getPrefString(KEY_CHOOSED_HOME);
            setCurrentHomeId(homeID);
        }

        boolean hasHomeEntity = !TextUtils.isEmpty(homeID);
        if (hasHomeEntity) {
            boolean isPositionInHomeList = false;
            for (HomeEntity home : homeEntities) {
                if (TextUtils.equals(home.getHomeId(), homeID)) {
                    isPositionInHomeList = true;
                    break;
                }
            }
            // For example, a saved home "h2" with a list [h1, h3] makes this false, which sends
            // the flow into the fallback branch below.
            hasHomeEntity = isPositionInHomeList;
        }

        String positionID = getPositionIdLiveData().getValue();
        if (!TextUtils.isEmpty(positionIdLiveData.getValue())) {
            positionID = getPositionIdLiveData().getValue();
        } else {
            positionID = getInstance().getPrefString(KEY_CHOOSED_POSITION);
            // Only a saved home id changes the selection here; a saved room or panel id is just
            // logged by setCurrentPositionById.
            setCurrentPositionById(positionID);
        }

        // For example, with list [h1 (lastUsed 0), h3 (lastUsed 1)] and a missing home id, h3 is
        // selected even though h1 comes first.
        if ((TextUtils.isEmpty(positionID) || !hasHomeEntity) && null != homeEntities && !homeEntities.isEmpty()) {
            HomeEntity selectHome = homeEntities.get(0);
            for (HomeEntity home : homeEntities) {
                if (home.getLastUsed() == 1) {
                    selectHome = home;
                    break;
                }
            }
            Logs.d("set current position from use first home data");
            setCurrentPosition(selectHome, null);
            positionStatusLiveData.postValue(101);
            positionStatusEvent.postValue(101);
            return;
        }
        if (null != homeEntities && !homeEntities.isEmpty()) {
            for (HomeEntity home : homeEntities) {
                if (TextUtils.equals(homeID, home.getHomeId())) {
                    Logs.d("set current position from match home id");
                    setCurrentPosition(home, null);
                    return;
                }
            }
            Logs.d("set current position from default first home data");
            setCurrentPosition(homeEntities.get(0), null);
            return;
        }
        // Reached only when homeEntities is null or empty, so no selection is made; only the
        // cached name and favorite name are filled from preferences.
        if (TextUtils.isEmpty(getCurrentName())) {
            currentName = getPrefString(KEY_NAME);
            if (TextUtils.equals(positionIdLiveData.getValue(), favoritePositionId)) {
                favoriteName = currentName;
            }
        }
    }

    /**
     * Each PositionEntity holds one home row plus its room rows. The home id, name, room count,
     * time, background and time zone are copied over. Any isOwner value other than 1, including
     * null, gives a non-owner.
     */
    public List<HomeEntity> convertToHomeList(List<PositionEntity> positionEntities) {
        List<HomeEntity> homeEntities = new ArrayList<>();
        for (PositionEntity positionEntity : positionEntities) {
            PositionDbEntity homeDbEntity = positionEntity.getPositionDbEntity();
            HomeEntity homeEntity = new HomeEntity();
            homeEntity.setHomeId(homeDbEntity.getPositionId());
            homeEntity.setHomeName(homeDbEntity.getPositionName());
            homeEntity.setRoomCount(homeDbEntity.getRoomCount());
            homeEntity.setCreateTime(homeDbEntity.getSavedTime());
            homeEntity.setBackground(homeDbEntity.getBackground());
            homeEntity.setTimeZone(homeDbEntity.getTimeZone());
            // A home just created here has no permission until the cloud's list is read: its creator's (0) stays.
            if (homeDbEntity.getPermission() != null) homeEntity.setPermission(homeDbEntity.getPermission());
            homeEntity.setOwner(Integer.valueOf(1).equals(homeDbEntity.isOwner()));
            List<RoomsEntity> rooms = new ArrayList<>();
            for (PositionDbEntity roomDbEntity : positionEntity.getPositionDbEntityList()) {
                RoomsEntity room = new RoomsEntity();
                room.setRoomId(roomDbEntity.getPositionId());
                room.setRoomName(roomDbEntity.getPositionName());
                room.setDefault(roomDbEntity.isDefault());
                room.setCreateTime(roomDbEntity.getSavedTime());
                room.setBackground(roomDbEntity.getBackground());
                rooms.add(room);
            }
            // If the current position id is this home's id, currentHome is rebound to the new
            // object; a selected room id does not match here, so currentHome keeps the old object
            // in that case.
            if (homeEntity.getHomeId().equals(getPositionIdLiveData().getValue())) {
                currentHome = homeEntity;
                homeIdLiveData.postValue(homeEntity.getHomeId());
            }
            homeEntity.setRooms(rooms);
            homeEntities.add(homeEntity);
        }
        // The homes read are the ones the lookups answer from (getPositionType, findHomeById).
        setHomeList(homeEntities);
        return homeEntities;
    }

    /**
     * The home id comes from getCurrentHomeId, which may post a preference value but returns the
     * value held right now; a null position is saved as "".
     */
    public void saveToPrefs() {
        Prefer.INSTANCE.putString(KEY_CHOOSED_HOME, getCurrentHomeId(), PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_CHOOSED_POSITION, positionIdLiveData.getValue() == null ? "" : positionIdLiveData.getValue(), PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_NAME, currentName, PREF_FILE_NAME);

    }

    /**
     * Values are posted, so the LiveData show them only after the main thread runs. The types are
     * computed against the current homeList, so home and room ids give TYPE_NONE if no homes are
     * loaded yet.
     */
    public void restoreFromPrefs() {
        String currentPosition = getPrefString(KEY_CHOOSED_POSITION);
        String currentHomeId = getPrefString(KEY_CHOOSED_HOME);

        homeIdLiveData.postValue(currentHomeId);
        positionIdLiveData.postValue(currentPosition);
        currentName = getPrefString(KEY_NAME);

        // getFavoritePositionId falls back to positionIdLiveData's current value, which does not
        // yet include the position posted just above.
        favoritePositionId = getFavoritePositionId();
        favoriteName = getFavoriteName();

        currentType = getPositionType(currentPosition);
        favoriteType = getPositionType(favoritePositionId);
    }

    public void onPositionInit() {

    }

    /**
     * Stale when no count is known (0) or the expected count exceeds the loaded homes. For
     * example, homeCount 3 with 2 loaded homes gives true, and homeCount 2 with 3 loaded homes
     * gives false.
     */
    public boolean isHomeCountStale() {
        return homeCount == 0 || homeCount > homeList.size();
    }

    public boolean isHomePosition(String positionId) {
        return Objects.equals(getPositionTypeName(positionId), TYPE_HOME_STR);
    }

    public boolean isRoomPosition(String positionId) {
        return Objects.equals(getPositionTypeName(positionId), TYPE_ROOM_STR);
    }


    /**
     * Permission 0 marks the owner. A null current home counts neither as owner here nor as
     * restricted in isRestricted.
     */
    public boolean isCurrentHomeOwner() {
        return currentHome != null && currentHome.getPermission() == 0;
    }

    /**
     * Same test as isCurrentHomeOwner, applied to the home picked in tempSelectedHome.
     */
    public boolean isTempHomeOwner() {
        return tempSelectedHome != null && tempSelectedHome.getPermission() == 0;
    }

    /**
     * A member without the admin permission (0) in the current home has restricted rights.
     */
    public boolean isRestricted() {
        return currentHome != null && currentHome.getPermission() != 0;
    }


    /**
     * Must run on the main thread. The error response is posted to the old mediator so its
     * observers get a last value, and then the field points to a fresh mediator with no sources.
     */
    public final void resetHomeListLiveData() {
        if (pendingHomeSource != null) {
            homeListLiveData.removeSource(pendingHomeSource);
        }
        homeListLiveData.postValue(ApiResponseWithJava.otherError("clean instance,no need create new home", new ArrayList<>()));
        homeListLiveData = null;
        homeListLiveData = new MediatorLiveData<>();
    }

    public MutableLiveData<HomeEntity> getCurrentHomeLiveData() {
        return currentHomeLiveData;
    }

    /**
     * Makes a panel the favorite in memory and preferences, and leaves the current position as it
     * is.
     */
    public void setFavoritePanel(@NonNull PanelEntity favoritePanel, Context context) {
        if (favoritePanel == null) return;
        favoritePositionId = favoritePanel.getPanelId();
        favoriteName = favoritePanel.getName();
        favoriteType = TYPE_BP;
        Prefer.INSTANCE.putString(KEY_POSITION_FAVORITE, favoritePanel.getPanelId(), PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_FAVORITE_NAME, favoritePanel.getName(), PREF_FILE_NAME);
    }

    /**
     * Fills the cached name from preferences on first use, so a non-empty saved name survives a
     * restart.
     */
    public String getCurrentName() {
        if (TextUtils.isEmpty(currentName)) {
            currentName = getPrefString(KEY_NAME);
        }
        return currentName;

    }

    public void setFavoritePositionId(String mCurrentServicePosition) {
        this.favoritePositionId = mCurrentServicePosition;
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * isHomeChanged compares the new home id with homeIdLiveData's value, not with currentHome's
     * id, and is true whenever no home was set. isRoomChanged is true only when a room is given
     * and it differs from the previous room. The favorite follows the current position, and the
     * saved favorite keys are emptied, so they fall back to the current ones.
     */
    public void setCurrentPosition(@NonNull HomeEntity homeEntity, @Nullable RoomsEntity roomsEntity) {
        Logs.d("set current position -- " + homeEntity.toString());
        boolean isHomeChanged = this.currentHome == null || (this.currentHome != null && !homeEntity.getHomeId().equals(homeIdLiveData.getValue()));
        boolean isRoomChanged = (roomsEntity != null && this.currentRoom == null)
                || (roomsEntity != null && this.currentRoom != null && !roomsEntity.getRoomId().equals(currentRoom.getRoomId()));
        this.currentHome = homeEntity;
        this.currentRoom = roomsEntity;
        String currentHomeId = homeEntity.getHomeId();
        homeIdLiveData.postValue(currentHomeId);

        // For example, with home h1 and room r1 the position is "r1"; with home h1 and no room it
        // is "h1", and switching from r1 back to h1 gives isRoomChanged false.
        String currentPositionId = roomsEntity == null ? homeEntity.getHomeId() : roomsEntity.getRoomId();
        // The position is posted only when it differs from the held value, so observers of
        // positionIdLiveData aren't notified again for the same id.
        if (!currentPositionId.equals(positionIdLiveData.getValue())) {
            positionIdLiveData.postValue(currentPositionId);
        }
        String currentPositionName = roomsEntity == null ? homeEntity.getHomeName() : roomsEntity.getRoomName();
        this.currentName = currentPositionName;
        this.favoritePositionId = currentPositionId;
        this.favoriteName = currentPositionName;

        this.currentType = getPositionType(currentPositionId);
        this.favoriteType = getPositionType(favoritePositionId);

        Prefer.INSTANCE.putString(KEY_CHOOSED_HOME, currentHomeId, PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_CHOOSED_POSITION, currentPositionId, PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_NAME, currentPositionName, PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_POSITION_FAVORITE,"", PREF_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_FAVORITE_NAME, "", PREF_FILE_NAME);

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_HOME_CHANGED, isHomeChanged);
        bundle.putBoolean(KEY_IS_ROOM_CHANGED, isRoomChanged);
        positionChangeBundleLiveData.postValue(bundle);
        currentHomeLiveData.postValue(homeEntity);

        Logs.d("PositionHelper", "set current position " + homeEntity.getHomeId());
    }

    /**
     * Never returns null: with no room selected, a new empty RoomsEntity comes back, and it is not
     * stored.
     */
    public RoomsEntity getCurrentRoom() {
        return currentRoom == null ? new RoomsEntity() : currentRoom;
    }

    public String getCurrentRoomId() {
        return currentRoom == null ? "" : currentRoom.getRoomId();
    }

    /**
     * The favorite name follows only when the current position is also the favorite.
     */
    public void setCurrentName(String mCurrentPositionName) {
        Prefer.INSTANCE.putString(KEY_NAME, mCurrentPositionName, PREF_FILE_NAME);
        this.currentName = mCurrentPositionName;
        if (TextUtils.equals(positionIdLiveData.getValue(), favoritePositionId)) {
            this.favoriteName = mCurrentPositionName;
        }
    }

    /**
     * The saved favorite id wins. If it is empty, as after setCurrentPosition or selectFirstHome,
     * the current position id is used instead, which may itself be null or empty.
     */
    public String getFavoritePositionId() {
        String positionId = getPrefString(KEY_POSITION_FAVORITE);
        if (TextUtils.isEmpty(positionId)) {
            positionId = getPositionIdLiveData().getValue();
        }
        return positionId;
    }

    public ProtectedUnPeekLiveData<Integer> getPositionStatusEvent() {
        return positionStatusEvent;
    }

    public void setHomeCount(int homeCount) {
        this.homeCount = homeCount;
    }

    /**
     * Same fallback as getFavoritePositionId: the saved favorite name, or else the current name.
     */
    public String getFavoriteName() {
        String favoriteName = getPrefString(KEY_FAVORITE_NAME);
        if (TextUtils.isEmpty(favoriteName)) {
            favoriteName = getCurrentName();
        }
        return favoriteName;
    }

    public void setFavoriteName(String mCurrentServicePositionName) {
        this.favoriteName = mCurrentServicePositionName;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public List<PanelEntity> getPanelList() {
        return panelList;
    }

    /**
     * Replaces the list reference, unlike setHomeList, which refills the existing list.
     */
    public void setPanelList(List<PanelEntity> panelEntityList) {
        panelList = panelEntityList;
    }

    /**
     * Refills the same list object instead of replacing it, so references handed out by
     * getHomeList stay valid and see the new homes.
     */
    public synchronized void setHomeList(List<HomeEntity> homeEntityList) {
        homeList.clear();
        homeList.addAll(homeEntityList);
    }

    /**
     * Returns the first home with that id in list order, or null if none matches.
     */
    public HomeEntity findHomeById(String homeID) {
        for (HomeEntity homeEntity : homeList) {
            if (homeEntity.getHomeId().equals(homeID)) {
                return homeEntity;
            }
        }
        return null;
    }

    /**
     * Empty input returns null at once; otherwise the first home holding a room with that id is
     * returned.
     */
    public HomeEntity findHomeByRoomId(String roomID) {
        if (TextUtils.isEmpty(roomID)) {
            return null;
        }
        for (HomeEntity homeEntity : homeList) {
            for (RoomsEntity mRoomsEntity : homeEntity.getRooms()) {
                if (mRoomsEntity.getRoomId().equals(roomID)) {
                    return homeEntity;
                }
            }
        }
        return null;

    }

    public void setTempSelectedHome(HomeEntity tempSelectedHome) {
        this.tempSelectedHome = tempSelectedHome;
    }

    public int getHomeCount() {
        return homeCount;
    }

    public void setTempSelectedRoom(RoomsEntity tempSelectedRoom) {
        this.tempSelectedRoom = tempSelectedRoom;
    }

    /**
     * Never returns null: when nothing is picked, a new empty HomeEntity comes back, and it is not
     * stored.
     */
    public HomeEntity getTempSelectedHome() {
        return tempSelectedHome == null ? new HomeEntity() : tempSelectedHome;
    }

    public List<HomeEntity> getHomeList() {
        return homeList;
    }

    /**
     * When the value is empty, a saved preference value is posted. The method still returns the
     * value held right now, so that call gives back the empty or null value, and the posted one
     * appears later.
     */
    public final String getCurrentHomeId() {
        if (homeIdLiveData != null) {
            if (TextUtils.isEmpty(homeIdLiveData.getValue())) {
                homeIdLiveData.postValue(getPrefString(KEY_CHOOSED_POSITION));
            }
        } else {
            homeIdLiveData = new MutableLiveData<>();
            homeIdLiveData.postValue(getPrefString(KEY_CHOOSED_POSITION));
        }
        return homeIdLiveData.getValue();
    }

    public void setCurrentHome(HomeEntity mCurrentHome) {
        this.currentHome = mCurrentHome;
    }

    // 获取家庭 id
    public String getHomeIdOf(String baseId) {
        if (TextUtils.isEmpty(baseId)) return "";
        String typeName = getPositionTypeName(baseId);
        if (TextUtils.equals(typeName, TYPE_HOME_STR)) {
            return baseId;
        } else if (TextUtils.equals(typeName, TYPE_ROOM_STR)) {
            HomeEntity homeEntity = findHomeByRoomId(baseId);
            return homeEntity.getHomeId();
        }

        return "";
    }

    /**
     * Only posts the id; currentHome and the preferences are left unchanged.
     */
    public void setCurrentHomeId(String mCurrentHomeId) {
        homeIdLiveData.postValue(mCurrentHomeId);
    }

    /**
     * Changes only the stored count field; the rooms list is left as it is.
     */
    public void updateRoomCount(String homeId, int roomCount) {
        HomeEntity home = findHomeById(homeId);
        if (home == null) {
            return;
        }
        home.setRoomCount(roomCount);
    }

    /**
     * A null or empty rooms list is ignored, so this can't clear a home's rooms; otherwise the
     * home's own list is refilled in place.
     */
    public void updateRooms(String homeId, List<RoomsEntity> rooms) {
        HomeEntity home = findHomeById(homeId);
        if (home != null && rooms != null && rooms.size() > 0) {
            home.getRooms().clear();
            home.getRooms().addAll(rooms);
        }
    }

}

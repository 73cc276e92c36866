/*
 * Extends the base camera player with a status layer that turns password, offline, sleep and
 * network conditions into a single PlayerError published through LiveData. Playback codes arrive
 * through the setPlaybackState override, which records the code and then updates the password,
 * offline or force-upgrade state, or starts sleep and disconnect queries. Each state setter
 * re-runs evaluatePlayerState only when its value changes, and that method posts the
 * highest-priority condition and stops playback. The source URL value serves as the entered
 * password: a has-password query or a verify call follows, and their callbacks move PwdState. Each
 * repository or P2P query keeps a Disposable that is disposed before the next request of the same
 * kind.
 */
package lanlanex;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.camera.utils.image.BitmapImageUrl;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.p2p.P2pConnectorException;
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity;
import com.drabevan.module.player.CameraPlayer2;
import com.drabevan.module.camera.model.repository.CameraRepository;
import com.drabevan.module.player.surface.P2pVideoView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class CameraPlayer extends CameraPlayer2 {

	/**
	 * Log tag used by every log call in this class.
	 */
	public static final String TAG4 = "q";
	/**
	 * Observable copy of pwdState; it starts at UNKNOWN like the field, and setPwdState updates
	 * both together.
	 */
	public MutableLiveData<PwdState> pwdStateData = new MutableLiveData<>(PwdState.UNKNOWN);
	public MutableLiveData<Integer> pwdInputCountData = new MutableLiveData<>();
	public MutableLiveData<Boolean> videoOffData = new MutableLiveData<>(false);
	public MutableLiveData<Boolean> forceUpgradeData = new MutableLiveData<>(false);
	public MutableLiveData<Integer> workModeData = new MutableLiveData<>(0);
	/**
	 * Starts true; onDisconnectResult sets it true only when the device reports the value 1.
	 */
	public MutableLiveData<Boolean> disconnectData = new MutableLiveData<>(true);
	/**
	 * Holds -1 until onBatteryResult parses a value from the first returned entry.
	 */
	public MutableLiveData<Integer> batteryData = new MutableLiveData<>(-1);
	/**
	 * Set while a has-password query is in flight, so startPlaybackIfReady does not start a second
	 * one.
	 */
	public boolean pwdQuerying = false;
	public boolean videoOff = false;
	public boolean deviceOffline = false;
	public int pwdInputCount = 0;
	public PwdState pwdState = PwdState.UNKNOWN;
	/**
	 * Starts with code 0, the same value evaluatePlayerState posts when no blocking condition
	 * remains.
	 */
	public MutableLiveData<PlayerError> errorData = new MutableLiveData<>(new PlayerError(0));
	public boolean forceUpgrade;
	/**
	 * Last code received by setPlaybackState; evaluatePlayerState clears the error only when this
	 * is 0 to 3.
	 */
	public int errorCode2 = 0;
	/**
	 * Each query method disposes its own Disposable before resubscribing, so a late result from an
	 * earlier request of the same kind is not delivered.
	 */
	public Disposable pwdQueryDisposable;
	public Disposable sleepStateDisposable;
	public Disposable disconnectDisposable;
	public Disposable workModeDisposable;
	public Disposable batteryDisposable;
	public Disposable pwdVerifyDisposable;
	/**
	 * Playback position of the last cached snapshot; -1 means none has been taken yet.
	 */
	public long lastSnapshotTime = -1;
	public CameraRepository cameraRepository = new CameraRepository();
	/**
	 * Refers to this same object, so calls through it still dispatch to this class's overrides.
	 */
	public CameraPlayer2 self;

	public CameraPlayer(Context context, String did) {
		this(context, did, 1);
	}

	public CameraPlayer(Context context, String did, HashMap<Integer, String> rtspUrlMap, String lanIp) {
		super(context, did, rtspUrlMap, lanIp);
		self = this;
	}

	public CameraPlayer(Context context, String did, int p2pProtocolType) {
		super(context, did, p2pProtocolType);
		self = this;
	}

	//query work_mode
	public void queryWorkMode(String did) {
		if (workModeDisposable != null) {
			workModeDisposable.dispose();
			workModeDisposable = null;
		}
		workModeDisposable = cameraRepository.queryWorkMode(did).subscribe(this::onWorkModeResult,
				error -> onWorkModeQueryError(error));
	}

	public void setDeviceOffline(boolean deviceOffline) {
		// Only a real change re-evaluates, so repeated offline reports do not post the same error
		// again.
		boolean needUpdate = deviceOffline != this.deviceOffline;
		this.deviceOffline = deviceOffline;
		if (needUpdate) {
			evaluatePlayerState();
		}
	}

	public void setPwdInputCount(int inputPwdCounts) {
		this.pwdInputCount = inputPwdCounts;
		// postValue allows calls from any thread; observers receive the count on a later
		// main-thread pass.
		pwdInputCountData.postValue(inputPwdCounts);
	}

	public void setForceUpgrade(boolean isNeedForceUpgrade) {
		this.forceUpgrade = isNeedForceUpgrade;
		// setValue requires the caller to be on the main thread.
		forceUpgradeData.setValue(isNeedForceUpgrade);
	}

	public final void setPwdState(PwdState pwdState) {
		boolean needUpdate = pwdState != this.pwdState;
		this.pwdState = pwdState;
		// The state is republished even when unchanged, but evaluatePlayerState runs only on a
		// change.
		pwdStateData.setValue(pwdState);
		switch (pwdState) {
			// Entering the not-checked state starts verification with the stored source URL every
			// time it is set, even if the state was already not-checked.
			case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
				verifyPassword(self.getSourceUrl());
				break;
			default:
				break;
		}
		if (needUpdate) {
			evaluatePlayerState();
		}
	}

	public void setVideoOff(boolean videoOff) {
		boolean needUpdate = videoOff != this.videoOff;
		this.videoOff = videoOff;
		videoOffData.setValue(videoOff);
		if (needUpdate) {
			evaluatePlayerState();
		}
	}

	public void disableSleepMode() {
		// Sends 0 for the sleep setting; on success, onSleepUpdateResult marks the video off.
		updateSleepState(getDeviceId(), true);
	}

	public void enableSleepMode() {
		// Sends 1; on success, the video is marked on again.
		updateSleepState(getDeviceId(), false);
	}

	public final void postError(PlayerError error) {
		Log.d(TAG4, "updateG2ErrorCode g2ErrorCode = " + error);
		// Calls the base implementation directly, because the override here ends most codes in
		// postError and would recurse.
		super.setPlaybackState(error.getErrorCode());
		errorData.postValue(error);
	}

	@Override
	public void stopPlayback() {
		// Resets the flags directly instead of through the setters, so these resets do not run
		// evaluatePlayerState.
		deviceOffline = false;
		pwdState = PwdState.UNKNOWN;
		pwdStateData.postValue(pwdState);
		videoOff = false;
		videoOffData.postValue(false);
		super.stopPlayback();
	}

	public void updateSleepState(String did, boolean off) {
		// A true off sends 0 and a false one sends 1; the callback receives off so it knows which
		// videoOff value to apply on success.
		cameraRepository.updateSleepState(did, off ? 0 : 1)
				.subscribe(apiResponse -> onSleepUpdateResult(off, apiResponse),
						throwable -> onSleepUpdateError(throwable));
	}

	public final void evaluatePlayerState() {
		// Conditions are checked in a fixed priority and only the first match is posted: network
		// wait (5), a missing, unchecked or wrong password (2, with the PwdState as extra),
		// offline (1), then video off (3). Each of these also stops playback. For example, with
		// the device offline and the video off at once, only code 1 is posted.
		if (networkWaiting) {
			postError(new PlayerError(5));
			self.stopPlaybackCleanup();
		} else if (pwdState == PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR || pwdState == PwdState.HAS_PWD_AND_HAS_NOT_INPUT || pwdState == PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK) {
			postError(new PlayerError(2, pwdState));
			self.stopPlaybackCleanup();
		} else if (isDeviceOffline()) {
			postError(new PlayerError(1));
			self.stopPlaybackCleanup();
		} else if (this.isVideoOff()) {
			postError(new PlayerError(3));
			self.stopPlaybackCleanup();
		} else if (errorCode2 == 0 || errorCode2 == 1 || errorCode2 == 2 || errorCode2 == 3) {
			postError(new PlayerError(0));
		}
	}

	public void updateDoorbellWakeUp(String did) {
		// Only a failed response or an error is logged; the outcome changes no state.
		cameraRepository.updateDoorBellWakeUpState(did, 1).subscribe(response -> logWakeUpResult(response),
				error -> logWakeUpError(error));
	}

	public void queryPwdState() {
		if (pwdQueryDisposable != null) {
			pwdQueryDisposable.dispose();
			pwdQueryDisposable = null;
		}

		// Stays true until onPwdQueryResult or onPwdQueryError clears it.
		pwdQuerying = true;
		pwdQueryDisposable = P2pCameraManager.getInstance().queryHasPwd(self.getDeviceId()).subscribe(this::onPwdQueryResult,
				throwable -> onPwdQueryError(throwable));
	}

	public final void verifyPassword(@NonNull String pwd) {
		if (pwdVerifyDisposable != null) {
			pwdVerifyDisposable.dispose();
			pwdVerifyDisposable = null;
		}

		// The password is captured in the callback so that onPwdVerifyResult can compare it with
		// the current source URL.
		pwdVerifyDisposable = P2pCameraManager.getInstance().fetchSign(self.getDeviceId(), pwd)
				.subscribe(sign -> onPwdVerifyResult(pwd, sign),
						throwable -> onPwdVerifyError(throwable));
	}

	@Override
	public void setPlaybackState(int errorCode) {
		// Stored first, so evaluatePlayerState, which is reached from several branches below, sees
		// the new code.
		errorCode2 = errorCode;

		switch (errorCode) {
			case 0:
				evaluatePlayerState();
				break;
			case 2:
				// Code 2 becomes a password state: with no stored source URL, none was entered;
				// otherwise the entered one is treated as wrong.
				if (TextUtils.isEmpty(self.getSourceUrl())) {
					setPwdState(PwdState.HAS_PWD_AND_HAS_NOT_INPUT);
				} else {
					setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
				}
				break;
			case 1:
				// Goes through setDeviceOffline, which re-evaluates only when the flag changes.
				setDeviceOffline(true);
				break;
			case 3:
				// Code 3 is only recorded in errorCode2.
				break;
			case 4:
				// Starts sleep and disconnect queries whose results can later update videoOff and
				// disconnectData.
				querySleepState(getDeviceId());
				queryDisconnect(getDeviceId());
				// falls through: this state is reported as an error too
			case 5:
				postError(new PlayerError(errorCode));
				break;
			case 6:
				// A base error code of 917 sets the force-upgrade flag instead of querying; either
				// way, code 6 is posted with the base error code as extra.
				if (self.getErrorCode() == 917) {
					setForceUpgrade(true);
				} else {
					querySleepState(getDeviceId());
					queryDisconnect(getDeviceId());
				}
				postError(new PlayerError(6, self.getErrorCode()));
				break;
			default:
				postError(new PlayerError(errorCode));
		}
	}

	public LiveData<Integer> getBatteryData() {
		return batteryData;
	}

	public LiveData<PlayerError> getErrorData() {
		return errorData;
	}

	public MutableLiveData<Boolean> getDisconnectData() {
		return disconnectData;
	}

	public int getPwdInputCount() {
		return pwdInputCount;
	}

	public LiveData<Integer> getPwdInputCountData() {
		return pwdInputCountData;
	}

	public LiveData<Boolean> getForceUpgradeData() {
		return forceUpgradeData;
	}

	public LiveData<PwdState> getPwdStateData() {
		return pwdStateData;
	}

	public LiveData<Boolean> getVideoOffData() {
		return videoOffData;
	}

	public LiveData<Integer> getWorkModeData() {
		return workModeData;
	}

	public boolean isDeviceOffline() {
		return deviceOffline;
	}

	public boolean isForceUpgrade() {
		return forceUpgrade;
	}

	public boolean isVideoOff() {
		return videoOff;
	}

	@Override
	public void setSourceUrl(String pwd) {
		super.setSourceUrl(pwd);

		// An empty or null value resets the state to UNKNOWN, so startPlaybackIfReady can query
		// again; any other value starts verification through setPwdState.
		if (!TextUtils.isEmpty(pwd)) {
			setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK);
		} else {
			setPwdState(PwdState.UNKNOWN);
		}
	}

	public final void onPwdQueryResult(Integer state) throws Exception {
		// A result of 1 means the device has a password: without a stored one, the user must enter
		// it; otherwise it is verified. Any other value means no password.
		if (state == 1) {
			if (TextUtils.isEmpty(self.getSourceUrl())) {
				setPwdState(PwdState.HAS_PWD_AND_HAS_NOT_INPUT);
			} else {
				verifyPassword(self.getSourceUrl());
			}
		} else {
			setPwdState(PwdState.NO_PWD);
		}
		pwdQuerying = false;
	}

	public final void onPwdQueryError(Throwable throwable) throws Exception {
		// A failed query falls back to NO_PWD, which evaluatePlayerState does not treat as
		// blocking.
		setPwdState(PwdState.NO_PWD);
		Log.e(TAG4, "", throwable);
		pwdQuerying = false;
	}

	public final void onPwdVerifyResult(String password, String sign) throws Exception {
		// A result whose password no longer matches the source URL, for example after a newer
		// entry replaced it, is ignored.
		if (password.equals(self.getSourceUrl())) {
			setPwdInputCount(0);
			setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT);
		}
	}

	public final void onPwdVerifyError(Throwable throwable) throws Exception {
		if (throwable instanceof P2pConnectorException) {
			int errorCode = ((P2pConnectorException) throwable).getRespond().getCode();

			// Respond code 2 counts as a wrong password and adds one attempt, so two wrong entries
			// in a row give a count of 2. Any other respond code is treated as correct, and its
			// message is only shown in a toast.
			if (errorCode == 2) {
				setPwdInputCount(pwdInputCount + 1);
				setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
			} else {
				setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT);
				Toast.makeText(AppManagerKt.getApp(), ((P2pConnectorException) throwable).getRespond().getErrorMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// Any failure other than a P2P connector error falls back to NO_PWD.
			setPwdState(PwdState.NO_PWD);
			Log.e(TAG4, "", throwable);
		}
	}

	/**
	 * Work-mode query errors end here with no state change.
	 */
	public static void onWorkModeQueryError(Throwable error) throws Exception {
	}

	public final void onBatteryResult(ApiResponseWithJava response) throws Exception {
		// Only the first entry of a successful response is read, and its value is parsed as the
		// battery level; for example, "80" sets 80.
		if (response.isSuccess()) {
			ArrayList<ReadResourceRespondEntity> arrayList = (ArrayList<ReadResourceRespondEntity>) response.data;
			if (arrayList != null && arrayList.size() > 0) {
				ReadResourceRespondEntity entity = arrayList.get(0);
				String value = entity.getValue();
				Log.i(TAG4, "doorbell battery: " + value);
				if (value != null) {
					int battery = Integer.parseInt(value);
					batteryData.setValue(battery);
				}
			}
		}
	}

	public static void onBatteryQueryError(Throwable throwable) throws Exception {
	}

	public static void logWakeUpResult(ApiResponseWithJava response) throws Exception {
		// Only a response that is neither successful nor loading is logged.
		if (response.isSuccess()) {

		} else if (response.isLoading()) {

		} else {
			Log.i(TAG4, "wake up failed. msg: " + response.message);
		}
	}

	public static void logWakeUpError(Throwable throwable) throws Exception {
		Log.e(TAG4, "wake up failed.", throwable);
	}

	public void queryBattery(String did) {
		// Disposes the previous battery query first, so only the newest result updates
		// batteryData.
		if (batteryDisposable != null) {
			batteryDisposable.dispose();
			batteryDisposable = null;
		}
		batteryDisposable = cameraRepository.queryBattery(did).subscribe(this::onBatteryResult,
				error -> onBatteryQueryError(error));
	}

	public void queryDisconnect(String did) {
		if (disconnectDisposable != null) {
			disconnectDisposable.dispose();
			disconnectDisposable = null;
		}
		disconnectDisposable = cameraRepository.queryDisconnect(did).subscribe(this::onDisconnectResult,
				error -> onDisconnectQueryError(error));
	}

	public final void onDisconnectResult(ApiResponseWithJava response) throws Exception {
		if (response.isSuccess()) {
			ArrayList<ReadResourceRespondEntity> arrayList = (ArrayList<ReadResourceRespondEntity>) response.data;
			if (arrayList != null && arrayList.size() > 0) {
				ReadResourceRespondEntity entity = arrayList.get(0);
				String value = entity.getValue();
				if (value != null) {
					// A value of 1 marks the device as disconnected and any other number sets
					// false; for example, "0" gives false.
					int isDisConecte = Integer.parseInt(value);
					disconnectData.setValue(isDisConecte == 1);
				}
			}
		}
	}

	public static void onDisconnectQueryError(Throwable throwable) throws Exception {
	}

	@Override
	public void startPlaybackIfReady() {
		super.startPlaybackIfReady();

		// After the base start, queries the password state once if it is still UNKNOWN, no query
		// is running and keepScreenOn is set.
		if (pwdState == PwdState.UNKNOWN && !pwdQuerying && keepScreenOn) {
			queryPwdState();
		}
	}

	public final void onSleepStateResult(ApiResponseWithJava response) throws Exception {
		if (response.isSuccess()) {
			ArrayList<ReadResourceRespondEntity> arrayList = (ArrayList<ReadResourceRespondEntity>) response.data;
			if (arrayList != null && arrayList.size() > 0) {
				ReadResourceRespondEntity entity = arrayList.get(0);
				String value = entity.getValue();
				if (value != null) {
					int isSleepEnable = Integer.parseInt(value);
					// A value of 0 means video off and any other value video on; setVideoOff then
					// re-evaluates only on a change.
					if (isSleepEnable == 0) {
						setVideoOff(true);
					} else {
						setVideoOff(false);
					}
				}
			}
		}
	}

	public static void onSleepQueryError(Throwable throwable) throws Exception {
	}

	public final void onWorkModeResult(ApiResponseWithJava response) throws Exception {
		if (response.isSuccess()) {
			// Uses the same first-entry parsing as the battery query, but the value goes to
			// workModeData.
			ArrayList<ReadResourceRespondEntity> arrayList = (ArrayList<ReadResourceRespondEntity>) response.data;
			if (arrayList != null && arrayList.size() > 0) {
				ReadResourceRespondEntity entity = arrayList.get(0);
				String value = entity.getValue();
				Log.i(TAG4, "doorbell workMode: " + value);
				if (value != null) {
					int workMode = Integer.parseInt(value);
					workModeData.setValue(workMode);
				}
			}
		}
	}

	public final void onSleepUpdateResult(boolean videoOff, ApiResponseWithJava response) throws
			Exception {
		// Loading responses are ignored. On failure, the current videoOff is reapplied, which
		// republishes videoOffData without a state change.
		if (!response.isLoading()) {
			if (response.isSuccess()) {
				setVideoOff(videoOff);
			} else {
				setVideoOff(this.videoOff);
			}
		}
	}

	public final void onSleepUpdateError(Throwable error) throws Exception {
		// Reapplies the current value so that observers see the unchanged state again.
		setVideoOff(this.videoOff);
	}

	public void querySleepState(String did) {
		// Disposes the previous query, so only the newest sleep-state result can change videoOff.
		if (sleepStateDisposable != null) {
			sleepStateDisposable.dispose();
			sleepStateDisposable = null;
		}
		sleepStateDisposable = cameraRepository.querySleepState(did).subscribe(this::onSleepStateResult,
				throwable -> onSleepQueryError(throwable));
	}

	@Override
	public void stopPlaybackCleanup() {
		// The stalled flag is read before the base cleanup runs, so the snapshot decision uses the
		// state at entry.
		boolean buffering = getStalledLiveData().getValue();
		super.stopPlaybackCleanup();

		if (buffering) {
			P2pVideoView surfaceView = self.getPlayerView();
			// Skips positions already cached. A positive position with a non-null bitmap is
			// preloaded into Glide under a device-and-position key; for example, device abc at
			// 1200 gives abc_1200.
			if (getCurrentPosition() != lastSnapshotTime) {

				Bitmap bitmap = surfaceView.getBitmapOfView();
				if (bitmap != null && getCurrentPosition() > 0) {
					Glide.with(AppManagerKt.getApp()).load(new BitmapImageUrl(getDeviceId() + "_" + getCurrentPosition(), bitmap)).preload();
					lastSnapshotTime = getCurrentPosition();
				}
			}
		}
	}

	/**
	 * setSourceUrl, setPlaybackState code 2, queryPwdState and the verify callbacks move this
	 * state; evaluatePlayerState blocks playback in the not-input, not-check and is-error states.
	 */
	public enum PwdState {
		/**
		 * 默认状态：还没有开始请求设备有无密码
		 */
		UNKNOWN,
		/**
		 * 设备没有设置密码
		 */
		NO_PWD,
		/**
		 * 设备设置了密码，但是还没有输入密码
		 */
		HAS_PWD_AND_HAS_NOT_INPUT,
		/**
		 * 设备设置了密码，并已输入了密码，但是还没去校验密码是否是正确的
		 */
		HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK,
		/**
		 * 设备设置了密码，并已输入了密码，并已校验密码是错误的
		 */
		HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR,
		/**
		 * 设备设置了密码，并已输入了密码，并已校验密码是正确的
		 */
		HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT
	}
}

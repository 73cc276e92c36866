/*
 * Holds the playback screen's state in a plain object. Some values are bare fields read through
 * getters; the rest are public MutableLiveData that the player writes and the UI observes. Setters
 * that pair a field with a LiveData update both, so the field answers synchronous reads while
 * observers receive the change. Threading differs by writer: setPlaying uses setValue and must run
 * on the main thread. updateProgressText, setSelectedIndex, setBufferingState and setVideoSize use
 * postValue and may be called from any thread.
 */
package player.core;

import androidx.lifecycle.MutableLiveData;

import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;

import java.util.List;

// 状态管理
public class PlayerViewModel {

    /**
     * controlsVisible, fullscreen and speedLevel have no LiveData behind them, so changing them
     * notifies no observer.
     */
    public boolean controlsVisible = true;

    public boolean playing;

    public boolean fullscreen = false;

    /**
     * Mirrored into selectedIndexLive only through setSelectedIndex; assigning the public field
     * directly leaves observers unaware.
     */
    public int selectedIndex = 0;

    public int speedLevel = 2;

    /**
     * Defaults passed to the LiveData constructor reach observers as soon as they subscribe.
     * recordingLive, progressLive and recordDatesLive are created empty and deliver nothing until
     * first set.
     */
    public MutableLiveData<Boolean> readyLive = new MutableLiveData<>(true);
    public MutableLiveData<String> speedTextLive = new MutableLiveData<>("0KB/s");
    public MutableLiveData<Integer> scaleModeLive = new MutableLiveData<>(1);
    public MutableLiveData<Boolean> recordingLive = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedIndexLive = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> pausedLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> snapshotLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(false);
    public MutableLiveData<Integer> bitrateLive = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> playingStateLive = new MutableLiveData<>(false);
    public MutableLiveData<Long> positionLive = new MutableLiveData<>(0L);
    public MutableLiveData<Integer> progressLive = new MutableLiveData<>();
    public MutableLiveData<String> progressTextLive = new MutableLiveData<>("0:0");
    public MutableLiveData<Integer> seekLive = new MutableLiveData<>(3);
    public MutableLiveData<Boolean> seekingLive = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> lockedLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> mirrorLive = new MutableLiveData<>(false);
    public MutableLiveData<List<RecordBeanDateWrapper>> recordDatesLive = new MutableLiveData<>();

    public MutableLiveData<Integer> windowLive = new MutableLiveData<>(0);

    /**
     * Last text built by updateProgressText, kept for synchronous reads while progressTextLive
     * carries it to observers.
     */
    public String progressText = "0:0";

    public void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
    }

    public void setPlaying(boolean playing) {
        // setValue dispatches at once but LiveData rejects it off the main thread, so setPlaying
        // must be called there.
        this.playing = playing;
        playingStateLive.setValue(playing);
    }

    public void updateProgressText(int progress, int max) {
        // Joins the two ints with a colon, e.g. progress 30 and max 120 give "30:120". postValue
        // delivers later on the main thread, and of several posts before then only the last is
        // seen.
        this.progressText = progress + ":" + max;
        progressTextLive.postValue(progressText);
    }

    public void setLoadingLive(MutableLiveData<Boolean> loadingLive) {
        // Swaps in a different LiveData object, so observers attached to the previous one stay
        // there and miss later updates until they subscribe to the instance now returned by
        // getLoadingLive.
        this.loadingLive = loadingLive;
    }

    public void setFullscreen(boolean full) {
        this.fullscreen = full;
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        selectedIndexLive.postValue(selectedIndex);
    }

    public MutableLiveData<Integer> getSelectedIndexLive() {
        return selectedIndexLive;
    }

    public MutableLiveData<Integer> getBitrateLive() {
        return bitrateLive;
    }

    public MutableLiveData<Boolean> getRecordingLive() {
        return recordingLive;
    }

    public MutableLiveData<Boolean> getSnapshotLive() {
        return snapshotLive;
    }

    /**
     * getPausedLive and getPausedLiveData return the same object, as do getSeekingLive with
     * getSeekingLiveData and getPlayingLive with getPlayingStateLiveData; either name sees the
     * same values.
     */
    public MutableLiveData<Boolean> getPausedLive() {
        return pausedLive;
    }

    public int getSpeedLevel() {
        return speedLevel;
    }

    public void setSpeedLevel(int speedLevel) {
        this.speedLevel = speedLevel;
    }

    public MutableLiveData<Boolean> getReadyLive() {
        return readyLive;
    }

    public MutableLiveData<String> getSpeedTextLive() {
        return speedTextLive;
    }

    public MutableLiveData<Integer> getScaleModeLive() {
        return scaleModeLive;
    }

    public MutableLiveData<List<RecordBeanDateWrapper>> getRecordDatesLive() {
        return recordDatesLive;
    }

    public MutableLiveData<Boolean> getLockedLive() {
        return lockedLive;
    }

    public MutableLiveData<Boolean> getPlayingLive() {
        return playingStateLive;
    }

    public MutableLiveData<Long> getPositionLive() {
        return positionLive;
    }

    public MutableLiveData<Integer > getProgressLive() {
        return progressLive;
    }

    public MutableLiveData<Boolean> getMirrorLive() {
        return mirrorLive;
    }

    public MutableLiveData<String> getProgressTextLive() {
        return progressTextLive;
    }

    public MutableLiveData<Boolean> getSeekingLiveData() {
        return seekingLive;
    }

    public MutableLiveData<Boolean> getPausedLiveData() {
        return pausedLive;
    }

    public MutableLiveData<Boolean> getSeekingLive() {
        return seekingLive;
    }

    public MutableLiveData<Integer> getWindowLive() {
        return windowLive;
    }

    public MutableLiveData<Integer> getSeekLive() {
        return seekLive;
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    /**
     * bufferCount and rendering are plain fields whose setters leave bufferingStateLive and
     * renderingLive untouched; those are written on their own.
     */
    public int bufferCount;
    public boolean rendering;
    /**
     * Int-valued LiveData here start at 0 and booleans at false, except audioLive at true and
     * stateCodeLive at 1; videoSizeLive starts empty.
     */
    public MutableLiveData<Integer> bufferingStateLive = new MutableLiveData<>(0);
    public MutableLiveData<Integer> networkSpeedLive = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> renderingLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> speakerLive = new MutableLiveData<>(false);
    public MutableLiveData<int[]> videoSizeLive = new MutableLiveData<>();
    public MutableLiveData<Integer> playStateLive = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> audioLive = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> connectedLive = new MutableLiveData<>(false);
    public MutableLiveData<Integer> loadStatusLive = new MutableLiveData<>(0);
    public MutableLiveData<Integer> stateCodeLive = new MutableLiveData<>(1);

    public int getBufferCount() {
        return bufferCount;
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setBufferingState(int state) {
        // No field copy is kept, so the current buffering state is readable only from the
        // LiveData's value.
        bufferingStateLive.postValue(state);
    }

    public MutableLiveData<Integer> getBufferingStateLive() {
        return bufferingStateLive;
    }

    public boolean isRendering() {
        return rendering;
    }

    public void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    public MutableLiveData<Integer> getNetworkSpeedLiveData() {
        return networkSpeedLive;
    }

    public MutableLiveData<Boolean> getRenderingLiveData() {
        return renderingLive;
    }

    public MutableLiveData<Boolean> getSpeakerLiveData() {
        return speakerLive;
    }

    public void setVideoSize(int width, int height) {
        // Each call posts a new two-element array with width first, e.g. {1920, 1080}, so
        // observers read index 0 for width and 1 for height.
        videoSizeLive.postValue(new int[]{width, height});
    }

    public MutableLiveData<int[]> getVideoSizeLive() {
        return videoSizeLive;
    }

    public MutableLiveData<Integer> getPlayStateLiveData() {
        return playStateLive;
    }

    public MutableLiveData<Boolean> getPlayingStateLiveData() {
        return playingStateLive;
    }

    public MutableLiveData<Boolean> getAudioLiveData() {
        return audioLive;
    }

    public MutableLiveData<Boolean> getConnectedLiveData() {
        return connectedLive;
    }

    public MutableLiveData<Integer> getLoadStatusLiveData() {
        return loadStatusLive;
    }

    public MutableLiveData<Integer> getStateCodeLive() {
        return stateCodeLive;
    }

    /**
     * What the playback page observes beside the above: a talk running, the playback speed, the
     * picture's "width:height", whether the stream carries sound, and a bad-state code (-1001,
     * -1002). They hold no value until the player posts one.
     */
    public MutableLiveData<Boolean> voiceCallingLive = new MutableLiveData<>();
    public MutableLiveData<Integer> videoSpeedLive = new MutableLiveData<>();
    public MutableLiveData<String> videoResolutionLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasAudioStreamLive = new MutableLiveData<>();
    public MutableLiveData<Integer> badStateLive = new MutableLiveData<>();

    public MutableLiveData<Boolean> getVoiceCallingLiveData() {
        return voiceCallingLive;
    }

    public MutableLiveData<Integer> getVideoSpeedLiveData() {
        return videoSpeedLive;
    }

    public MutableLiveData<String> getVideoResolutionLiveData() {
        return videoResolutionLive;
    }

    public MutableLiveData<Boolean> getHasAudioStreamLiveData() {
        return hasAudioStreamLive;
    }

    public MutableLiveData<Integer> getBadStateLiveData() {
        return badStateLive;
    }
}

/*
 * Tracks the main-firmware part of an upgrade and turns device progress reports into states and a
 * progress value on the view model. Reports below 100 are shown as they come. Once a report
 * reaches 100, the task runs its own one-second timer on a background HandlerThread. The timer
 * estimates progress from elapsed time against the firmware's expected duration and caps it at 99
 * until a success report arrives. Success shows 100, then switches to FINISH one second later on
 * the main thread; onDestroy stops the worker thread and drops pending callbacks.
 */
package app.ota.upgrade;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.ota.R;
import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;
import ota.OtaConstants;

/**
 * 主升级
 */
public class MainUpgradeTask extends UpgradeTaskBase {

    /**
     * Zero point of the timed estimate; 0 means not yet set. It is taken from the report's
     * timestamp when progress first reaches 100, otherwise from the phone clock.
     */
    public long upgradeStartTime;

    /**
     * workerHandler runs the polling loop on workerThread; mainHandler runs progress and state
     * updates on the main thread.
     */
    public Handler workerHandler, mainHandler;

    /**
     * Expected upgrade duration taken from the main firmware info; it is the denominator of the
     * timed estimate.
     */
    public float estimatedSeconds;


    /**
     * Keeps startPolling from scheduling a second loop; stopPolling clears it.
     */
    public boolean polling;

    public HandlerThread workerThread;
    /**
     * Highest estimate shown in the current timed phase, so the bar never moves back; startPolling
     * resets it to 0.
     */
    public int maxProgress = 0;

    /**
     * Each runnable is created once and reused, so the same instance can later be removed from its
     * handler.
     */
    public Runnable progressTask, pollTask, retryTask, pendingTask, finishTask;

    /**
     * The worker thread starts here, so every instance owns a running thread until onDestroy.
     */
    public MainUpgradeTask(OtaViewModel viewModel) {
        super(viewModel);
        workerThread = new HandlerThread("UpgradeThread");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (workerThread != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            workerThread.quitSafely();
        }
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onUpgradeProgress(UpgradeFirmwareProgress progress, boolean isPoll) {
        super.onUpgradeProgress(progress, isPoll);
        // Without any firmware info there is nothing to upgrade, so the report is ignored.
        if (!hasFirmware()) {
            setState(OtaConstants.UpgradeStatus.NONE);
            return;
        }
        int progressInt = 0;
        String result = "";
        String errorMsg = "";
        int errorCode = -1;
        // Prefers the "main" part's entry; the top-level fallback carries no error message.
        UpgradeFirmwareProgress.PartUpgradeProgress partUpgradeProgress = progress.getPartUpgradeProgress(
                "main"
        );

        if (partUpgradeProgress != null) {
            progressInt = partUpgradeProgress.getProgressInt(0);
            result = partUpgradeProgress.getResult();
            errorMsg = partUpgradeProgress.getErrorMsg();
            errorCode = partUpgradeProgress.getErrorCode();
        } else {
            progressInt = progress.getProgress();
            result = progress.getResult();
            errorCode = progress.getErrorCode();
        }
        // Progress never drops below the last accepted value, e.g. a report of 40 after 55 is
        // handled as 55.
        progressInt = Math.max(progressInt, lastProgress);
        if (upgradeStartTime == 0 && progressInt == 100) {
            upgradeStartTime = progress.getTimeStamp();
        }
        Log.d("devlog", "result = " + result + ", errorMsg = " + errorMsg);
        switch (result) {
            case "waiting":
                if (isPoll) {
                    // Poll-driven reports ask for 10 s polling; setState(QUEUE) below then calls
                    // startPolling(500).
                    viewModel.startPolling(10 * 1000);
                }
                setState(OtaConstants.UpgradeStatus.QUEUE);
                break;
            case "upgrade":
                if (isPoll) {
                    viewModel.startPolling(10 * 1000);
                }
                // Below 100 the reported number is shown; at 100 the local timer takes over.
                if (progressInt < 100) {
                    setState(OtaConstants.UpgradeStatus.MAIN_LOADING);
                } else {
                    // Falls back to the phone clock when the report's timestamp left the start
                    // time at 0.
                    if (upgradeStartTime == 0) {
                        upgradeStartTime = System.currentTimeMillis();
                    }
                    startPolling();
                }
                // Only reported while in MAIN_LOADING; once a tick has set MAIN_UPGRADING, the
                // timed estimate owns the progress value.
                if (state == OtaConstants.UpgradeStatus.MAIN_LOADING) {
                    reportProgress(progressInt);
                }
                lastProgress = progressInt;
                break;
            case "succ":
                // An outcome seen by a poll only returns to idle, without running completeUpgrade.
                if (isPoll) {
                    updateIdleState();
                } else {
                    markFinished();
                }
                lastProgress = 0;
                break;
            case "fail":
                // Returns early, so lastProgress is kept.
                if (isPoll) {
                    updateIdleState();
                    return;
                }
                // Example: an empty message with code 7 becomes the localized unknown-error text
                // followed by "(7)"; code -1 adds no suffix.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = LumiConfigWrapper.getApp().getText(R.string.doorlock_unknown_error).toString();
                }
                if (errorCode != -1) {
                    errorMsg = errorMsg + "(" + errorCode + ")";
                }
                viewModel.setUpgradeTarget(errorMsg);
                stopPolling();
                markFailed();
                lastProgress = 0;
                break;
            case "unknow":
                // Resets to idle whether or not the report came from a poll.
                updateIdleState();
                break;
            default:
                break;
        }
        Log.d("devlog", "result = " + result);
    }

    /**
     * The removal is posted to the worker thread, where pollTick reposts itself, so it cannot
     * interleave with a running tick. The flag clears at once, which lets startPolling begin a new
     * loop.
     */
    public void stopPolling() {
        if (pollTask != null) {
            workerHandler.post(this::cancelPoll);
        }
        polling = false;
    }

    @Override
    public void onFirmwareInfo(FirmwareBean main, FirmwareBean zigbee, FirmwareBean extra) {
        super.onFirmwareInfo(main, zigbee, extra);

        if (main == null) {
            setState(OtaConstants.UpgradeStatus.NONE);
            return;
        }
        // Stored before progress is queried, because a report at 100 starts the estimate that
        // divides by this value.
        estimatedSeconds = main.getUpgradeFirmware().getUpgradeTakesTime();
        viewModel.queryProgress(true);
    }

    /**
     * Runs on the main thread one second after completeUpgrade.
     */
    private void finishDelayed() {
        setState(OtaConstants.UpgradeStatus.FINISH);
    }

    @SuppressLint("AutoDispose")
    public void completeUpgrade() {
        stopPolling();
        reportProgress(100);
        if (finishTask == null) {
            finishTask = this::finishDelayed;
        }
        mainHandler.postDelayed(finishTask, 1000);
    }

    /**
     * Runs on the main thread once per tick. Example: estimatedSeconds 120 and 30 s elapsed gives
     * 30/120*100 = 25. At 120 s or more, or when estimatedSeconds is 0, it gives 99. The value
     * never drops below maxProgress and is capped at 99, so 100 appears only through
     * completeUpgrade.
     */
    public final void updateMainProgress() {
        setState(OtaConstants.UpgradeStatus.MAIN_UPGRADING);
        Log.d("devlog", "devlog wifiStartUpgradeTimeStamp = " + upgradeStartTime);
        // elapsed whole seconds since the upgrade started
        float time = (int) ((System.currentTimeMillis() - upgradeStartTime) / 1000.0f);
        int tempProgress;
        if ((time - estimatedSeconds) >= 0) {
            tempProgress = 99;
        } else {
            tempProgress = (int) (time * 1f / estimatedSeconds * 1f * 100f);
        }
        tempProgress = Math.max(tempProgress, maxProgress);
        maxProgress = tempProgress;
        reportProgress(Math.min(maxProgress, 99));
    }

    /**
     * Runs on the worker thread: it hands the estimate to the main thread and reschedules itself
     * after one second, so the loop runs until cancelPoll removes pollTask.
     */
    public final void pollTick() {
        if (progressTask == null) {
            progressTask = this::updateMainProgress;
        }
        mainHandler.post(progressTask);
        workerHandler.postDelayed(pollTask, 1000L);
    }

    public final void cancelPoll() {
        workerHandler.removeCallbacks(pollTask);
    }

    @Override
    public void markFinished() {
        completeUpgrade();
    }


    @SuppressLint("AutoDispose")
    public void startPolling() {
        if (polling) {
            return;
        }
        maxProgress = 0;
        if (pollTask == null) {
            pollTask = this::pollTick;
        }
        if (state != OtaConstants.UpgradeStatus.MAIN_LOADING && state != OtaConstants.UpgradeStatus.MAIN_UPGRADING) {
            reportProgress(100);
            setState(OtaConstants.UpgradeStatus.MAIN_LOADING);
        }
        workerHandler.postDelayed(pollTask, 1000);
        polling = true;
    }
}

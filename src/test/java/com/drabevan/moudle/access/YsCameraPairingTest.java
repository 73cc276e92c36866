/*
 * Walks EZVIZ camera pairing through the app's pages. scan opens the device catalogue through the
 * bridge, taps its scan button, opens the page routed to /access/scanQRPage, and finds the
 * BarcodeCameraScanFragment nested anywhere in its fragments to feed it a QR picture. Cameras are
 * declared beforehand with EZOpenSDK.standInCamera, and AccessHandler records where the cloud
 * bound each one. Every page built by open is kept in pages, so stop can destroy them all before
 * clearing the declared cameras and stopping the app.
 */
package com.drabevan.moudle.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.MainActivity;
import com.drabevan.module.mlkit.BarcodeCameraScanFragment;
import com.drabevan.moudle.access.ui.AccessMainActivity;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.videogo.openapi.EZOpenSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cloud.standin.AccessHandler;

/**
 * Job 38 from the H5 page: the catalogue's scanner reads an EZVIZ camera's code, the camera pages probe the camera
 * through the EZVIZ SDK (its token from the cloud), bind it in the home and report it added; a code whose verify
 * code is wrong ends on the failed page with its reason and a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class YsCameraPairingTest {
    private final AppStart app = new AppStart();
    private final AccessHandler cloud = new AccessHandler();
    /**
     * Holds each activity controller so stop can tear every page down, even those of a test that
     * failed midway.
     */
    private final List<ActivityController<AccessMainActivity>> pages = new ArrayList<>();

    @Before
    public void start() throws Exception {
        app.start(cloud);
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<AccessMainActivity> page : pages) page.pause().stop().destroy();
        // The camera declarations are static on EZOpenSDK, so they persist into the next test
        // unless cleared here.
        EZOpenSDK.clearStandInCameras();
        app.stop();
    }

    @Test
    public void aScannedOnlineCameraIsBoundInTheHome() throws Exception {
        // Declares camera D12345678 with verify code ABCDEF; the scanned text separates its fields
        // with carriage returns and carries the same serial and verify code.
        EZOpenSDK.standInCamera("D12345678", "ABCDEF", "CS-C6N", 1, true);
        scan("ys7\rZNBQSXJ01ES\rD12345678\rABCDEF");

        Intent home = AppStart.nextStartedActivity();
        // If no report has started yet, up to three more reads are tried; the one found must open
        // MainActivity.
        for (int i = 0; i < 3 && home == null; i++) home = AppStart.nextStartedActivity();
        assertNotNull("the app reports the camera added", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The camera is bound in home-1, the positionId that scan passes to the catalogue.
        assertEquals("home-1", cloud.cameraBoundIn("D12345678"));
    }

    @Test
    public void aWrongVerifyCodeShowsTheReasonAndARetry() throws Exception {
        EZOpenSDK.standInCamera("D12345679", "ABCDEF", "CS-C6N", 1, true);
        // The scanned verify code, FEDCBA, differs from the ABCDEF this camera was declared with.
        Activity page = scan("ys7\rZNBQSXJ01ES\rD12345679\rFEDCBA");

        // The failed page shows later than the scan, so its retry button is polled until it is
        // visible.
        assertTrue("the failed page shows", AppStart.until(() -> page.findViewById(R.id.btn_retry) != null
                && page.findViewById(R.id.btn_retry).isShown()));
        assertEquals(page.getString(R.string.melnovik_camera_acn002_camera_link_not_accessed),
                ((TextView) page.findViewById(R.id.tv_failed_reason)).getText().toString());
        assertEquals(page.getString(R.string.common_try_again), ((TextView) page.findViewById(R.id.btn_retry)).getText().toString());
        // A failed probe leaves the camera unbound.
        assertEquals(null, cloud.cameraBoundIn("D12345679"));
    }

    /** Opens the catalogue's scanner from the H5 page and shows it the QR code; returns the scanner's page. */
    private Activity scan(String code) throws Exception {
        app.bridge.startDeviceAccessListPage("{\"params\":{\"fastLinkUrl\":\"cn.example\",\"positionId\":\"home-1\"}}", "cbList");
        Activity catalogue = open(AppStart.nextStartedActivity());
        catalogue.findViewById(R.id.btn_scanQRCode).performClick();
        Intent scan = AppStart.nextStartedActivity();
        // The scan button must route the next page to the scanner fragment's path.
        assertEquals("/access/scanQRPage", scan.getStringExtra("router_fragment_target_path"));
        Activity scanPage = open(scan);

        BarcodeCameraScanFragment scanner = find(((FragmentActivity) scanPage).getSupportFragmentManager());
        // The scanner is present here only because setUp granted the camera permission.
        assertNotNull("the scanner runs once the camera is allowed", scanner);
        scanner.analyzeBitmap(ScanQRBridgeTest.qrPicture(code));
        return scanPage;
    }

    private Activity open(Intent intent) {
        ActivityController<AccessMainActivity> page = Robolectric.buildActivity(AccessMainActivity.class, intent).setup();
        pages.add(page);
        return page.get();
    }

    /**
     * Depth-first: each fragment is checked, then its child fragments, returning the first scanner
     * found or null.
     */
    private static BarcodeCameraScanFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BarcodeCameraScanFragment) return (BarcodeCameraScanFragment) f;
            BarcodeCameraScanFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}

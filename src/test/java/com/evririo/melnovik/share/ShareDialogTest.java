package com.evririo.melnovik.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.foundation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import sharechannel.Constants2;

/**
 * Job 103: the share dialog shown on the running app hands the link to the phone's share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private final AppStart app = new AppStart();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void theSystemChannelOpensTheShareSheetWithTheLink() throws Exception {
        FragmentActivity page = app.controller.get();
        ShareDialog dialog = new ShareDialog.Builder()
                .setUrl("https://home.example/invite/42")
                .setTitle("Join my home")
                .setContent("Come in")
                .setImage("https://home.example/logo.png")
                .setItems(Arrays.asList(Constants2.COPY_LINK, Constants2.SYSTEM))
                .build();
        // The page that shares names the sharing user.
        dialog.setUsername("user-7");
        dialog.setShareId("share-1");
        dialog.setNickname("Ann");
        dialog.show(page.getSupportFragmentManager(), "share");
        ShadowLooper.idleMainLooper();

        RecyclerView channels = dialog.requireView().findViewById(R.id.rv_share_way);
        channels.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED));
        channels.layout(0, 0, 800, channels.getMeasuredHeight());
        View system = channels.getChildAt(1);
        assertEquals(Constants2.SYSTEM, system.getTag());
        system.performClick();

        Intent chooser = AppStart.nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Come in\nhttps://home.example/invite/42", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Join my home", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}

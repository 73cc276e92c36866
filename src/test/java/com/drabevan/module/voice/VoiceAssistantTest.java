package com.drabevan.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.voice.IVoice;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.voice.service.VoiceService;
import com.drabevan.module.voice.ui.VoiceFloatingFragment;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import cloud.standin.VoiceHandler;

/**
 * Jobs 53 and 55 (rating) from the start: the voice assistant opened through the voice provider (what the
 * floating ball's tap calls), speech streamed to the speech socket, the answer shown and its audio received,
 * a reminder set and its report opened, and an answer rated.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {
    private static final String QUESTION = "How warm is the living room";
    private static final String ANSWER = "The living room is 23 degrees";
    private final VoiceHandler voice = new VoiceHandler();
    /**
     * Started and stopped around each test; its controller supplies the activity the assistant
     * page opens on.
     */
    private final AppStart app = new AppStart();
    /**
     * Null until openAssistant builds the service, which is why teardown checks it before
     * destroying it.
     */
    private ServiceController<VoiceService> service;

    @Before
    public void start() throws Exception {
        app.start(voice);
        app.switchProjectWithModel("lumi.sensor_ht.agl02", 1);
        // The phone is online: its active network reaches the internet (the voice socket checks before connecting).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities carry only the internet capability and are attached to whatever network
        // the shadow reports as active.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void stop() throws Exception {
        // The service is destroyed before the source is cleared, so it no longer reads from the
        // microphone by the time the Speaker is removed.
        if (service != null) service.destroy();
        ShadowAudioRecord.clearSource();
        app.stop();
    }

    @Test
    public void spokenQuestionIsAnsweredAndRated() throws Exception {
        // Primes one suggested command, the text heard from speech and the answer taught for that
        // text.
        voice.putCommand("Turn on the hall light").hear(QUESTION).teach(QUESTION, ANSWER);
        // The user lets the app record, speaks for a second and a half, then is silent.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // 1500 ms of tone: at 16000 samples a second that is the first 24000 samples, after which
        // Speaker returns silence.
        Speaker speaker = new Speaker(1500);
        // Every AudioRecord the service creates reads from this one Speaker, so its sample count
        // carries over from one record to the next.
        ShadowAudioRecord.setSourceProvider(record -> speaker);
        View chat = openAssistant();

        // False once the polling limit is reached; the assertion then prints what the page showed
        // and which requests the cloud saw.
        boolean answered = until(() -> texts(chat).contains(ANSWER));
        assertTrue(seen(chat), answered);
        assertTrue(texts(chat).contains(QUESTION));
        // Exactly one question reached the answer side, so the spoken question was sent only once.
        assertEquals(List.of(QUESTION), voice.answered());
        // The page shows the suggested commands from the cloud.
        assertTrue(texts(chat).contains("Turn on the hall light"));

        // Rating the answer down reaches the cloud under the answer's dialog.
        RadioButton bad = find(chat, com.drabevan.module.voice.R.id.radio_bad);
        assertNotNull(bad);
        bad.performClick();
        // The rating reaches the handler asynchronously, so its arrival is polled for.
        assertTrue(until(() -> !voice.likes().isEmpty()));
        JsonObject like = voice.likes().values().iterator().next();
        // The down rating is sent as like value 2; the first entry is read because only one rating
        // was made.
        assertEquals(2, like.get("like").getAsInt());
    }

    @Test
    public void tappedCommandSetsReminder() throws Exception {
        long at = 1_767_225_600_000L;
        voice.putCommand("Remind me of the daily report")
                .teachReminder("Remind me of the daily report", "Daily report", "Your home today", "https://report.invalid/d", at);
        View chat = openAssistant();
        // The command only appears once the page has its suggestions from the handler.
        boolean shown = until(() -> texts(chat).contains("Remind me of the daily report"));
        assertTrue(seen(chat), shown);

        TextView command = findText(chat, "Remind me of the daily report");
        // Tapping the suggestion, not speaking, asks for the reminder.
        command.performClick();
        assertTrue(until(() -> texts(chat).contains("Daily report")));
        assertTrue(texts(chat).contains("Your home today"));
        // One tap records exactly one reminder.
        assertEquals(1, voice.reminders().size());

        // Reading the report opens its link in the app's web page.
        find(chat, com.drabevan.module.voice.R.id.tv_read).performClick();
        // tv_read starts an activity instead of changing the dialog, so the result is read from
        // the started activities.
        Intent report = AppStart.nextStartedActivity();
        assertEquals("com.evririo.melnovik.web.commonpage.SettingWebActivity", report.getComponent().getClassName());
        assertEquals("https://report.invalid/d", report.getStringExtra("url"));
        assertEquals("Daily report", report.getStringExtra("title"));
    }

    /** Opens the assistant as the floating ball does and starts the speech service the page asks for. */
    private View openAssistant() throws Exception {
        FragmentActivity activity = app.controller.get();
        IVoice assistant = (IVoice) ARouter.getInstance().build("/voice/IVoice").navigation();
        assistant.openVoice(activity);
        // The fragment and its view are created asynchronously; both must exist before the service
        // start is looked for.
        assertTrue(until(() -> page(activity) != null && page(activity).getView() != null));
        Intent started = null;
        // The start intent is polled for over up to 50 idle rounds, which is 5 seconds of looper
        // time.
        for (int i = 0; i < 50 && started == null; i++) {
            idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals(VoiceService.class.getName(), started.getComponent().getClassName());
        // The shadow only records the start, so the service is built from that same intent with
        // start id 1 and kept for teardown.
        service = Robolectric.buildService(VoiceService.class, started).create().startCommand(0, 1);
        app.await("/speech/v1.0/access");
        // The socket manager is a singleton; the test goes on only once it reports connected, so
        // speech frames have somewhere to go.
        assertTrue(until(() -> com.drabevan.module.voice.manager.VoiceWSManager.Companion.getInstance().isWsConnected()));
        // The page is a DialogFragment, so its views live in the dialog's window rather than the
        // activity's; this decor view is the root every helper walks.
        return page(activity).getDialog().getWindow().getDecorView();
    }

    private String seen(View chat) {
        StringBuilder b = new StringBuilder("texts ").append(texts(chat)).append("; requests:");
        for (cloud.standin.CloudStandIn.Received r : app.cloud.requests()) b.append(' ').append(r.method).append(' ').append(r.path);
        return b.toString();
    }

    private static DialogFragment page(FragmentActivity activity) {
        // Returns the first VoiceFloatingFragment among the activity's top-level fragments, or
        // null while none has been added yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoiceFloatingFragment) return (DialogFragment) f;
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // Runs main-looper work due within the next 100 ms of shadow time, then sleeps 50 ms of
        // real time so the audio and socket threads can post their results.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, so 20 s of looper time and about 10 s of sleep; the condition is
        // first checked after one round.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    private static List<String> texts(View root) {
        // Runs a layout pass at phone size before every walk, so views that create their children
        // during layout have them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Visibility is checked on each TextView alone and is not inherited, so a visible TextView
        // under a hidden group is still listed.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static TextView findText(View v, String text) {
        // Depth-first; the first exact match wins and visibility is ignored. Returns null if no
        // TextView holds the text.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, int id) {
        // Only the matching view itself must be visible; the children of hidden groups are still
        // searched. The cast is unchecked, so a wrong T only fails at the caller.
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), id);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A user at the microphone: a tone for {@code speakMs}, then silence, at the rate the microphone delivers. */
    private static final class Speaker implements ShadowAudioRecord.AudioRecordSource {
        private final long speakMs;
        /**
         * Counts the samples produced across all reads; it sets both the tone's phase and the
         * point where speech ends.
         */
        private long samples;

        Speaker(long speakMs) {
            this.speakMs = speakMs;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // Writes 16-bit little-endian samples at 16000 a second; sample n falls at
            // n*1000/16000 ms. For speakMs 1500, sample 24000 falls at 1500 ms and is the first
            // silent one. The tone is a 440 Hz sine of amplitude 16000, and an odd trailing byte
            // is left unwritten.
            for (int i = 0; i + 1 < size; i += 2, samples++) {
                short s = samples * 1000 / 16000 < speakMs ? (short) (16000 * Math.sin(2 * Math.PI * 440 * samples / 16000.0)) : 0;
                data[offset + i] = (byte) s;
                data[offset + i + 1] = (byte) (s >> 8);
            }
            try {
                // Paces reads to real time: 16000 two-byte samples a second is 32 bytes per
                // millisecond, so a 3200-byte read sleeps 100 ms.
                Thread.sleep(size / 32);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the reading thread can still see it.
                Thread.currentThread().interrupt();
            }
            // Always reports the whole request as read, even when an odd final byte was left
            // unwritten.
            return size;
        }
    }
}

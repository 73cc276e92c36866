/*
 * Drives the voice copilot end to end. Each test opens an app chart page and finds the floating
 * ball among the window manager's views. Tapping the ball opens the copilot dialog. The test then
 * starts VoiceCopilotService from the intent the page asked for and waits until the copilot socket
 * is connected. VoiceHandler is seeded with dialogs, answers, pages, inspirations and @ commands,
 * and it records what was asked, rated and filed. Views are found by walking the laid-out tree for
 * ids or texts. Every wait goes through awaitValue, which idles the main looper step by step.
 */
package com.drabevan.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.voice.IVoice;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.chart.LumiChartManager;
import com.drabevan.module.chart.activity.ChartActivityV2;
import com.drabevan.module.voice.model.ChatAtType;
import com.drabevan.module.voice.ui.AtFragment;
import com.drabevan.module.voice.ui.InspirationFragment;
import com.drabevan.module.voice.manager.VoiceCopilotWSManager;
import com.drabevan.module.voice.service.VoiceCopilotService;
import com.drabevan.module.voice.ui.ChatFeedbackFragment;
import com.drabevan.module.voice.ui.InformFragment;
import com.drabevan.module.voice.ui.SettingFragment;
import com.drabevan.module.voice.ui.VoiceAIFloatingFragment;
import com.drabevan.module.voice.ui.VoiceBaseFloatingFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cloud.standin.ChartVoiceHandler;
import cloud.standin.VoiceHandler;

/**
 * Jobs 54 and 55 from the start, with the user's copilot switch on: the floating ball the app shows over its pages
 * opens the copilot's chat page, earlier dialogs come back on a pull, a typed question, an inspiration and an
 * @-ed device's recommended command are answered over the copilot socket in markdown (an app page offered opens), a bad answer is rated with
 * a reason, and a complaint is filed from the copilot's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CopilotChatTest {
    /**
     * Shared with the app in start. Its records (answered, likes and feedback) are what the
     * assertions read at the end of each flow.
     */
    private final VoiceHandler voice = new VoiceHandler();
    private final AppStart app = new AppStart();
    /**
     * Built by openCopilot from the started service intent. It is null until then, so stop checks
     * it first.
     */
    private ServiceController<VoiceCopilotService> service;
    /**
     * The chart page that hosts the floating ball and the copilot dialog. child and fragment look
     * up fragments through it.
     */
    private ActivityController<ChartActivityV2> appPage;
    /**
     * Set in start and used in stop to clear the chat cache, so the dialogs of one test do not
     * show in the next.
     */
    private IVoice assistant;

    @Before
    public void start() throws Exception {
        // ChartVoiceHandler is started alongside VoiceHandler, since every test first opens a
        // chart page.
        app.start(voice, new ChartVoiceHandler());
        // Selects the current project by model before any page opens. The arguments are passed as
        // they stand.
        app.switchProjectWithModel("lumi.sensor_ht.agl02", 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // The shadowed active network is given the internet capability, so a capability check on
        // it sees a connection.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The copilot switch is stored as on in share_data before anything reads it.
        SPUtils.put(LumiVoiceAutoInitialization.KEY_COPILOT_ENABLE, true, "share_data");
        assistant = (IVoice) ARouter.getInstance().build("/voice/IVoice").navigation();
    }

    @After
    public void stop() throws Exception {
        // Teardown order: the service first, then the page, then the chat cache, then the app.
        if (service != null) service.destroy();
        if (appPage != null) appPage.pause().stop().destroy();
        assistant.clearChatCache();
        app.stop();
    }

    @Test
    public void typedQuestionIsAnsweredByTheCopilot() throws Exception {
        // A dialog a day old (86,400,000 ms) is seeded for the pull. The question is taught both a
        // markdown answer and a page offer named Homes.
        voice.putDialog("Is the kitchen window open", "The kitchen window is closed", System.currentTimeMillis() - 86_400_000L)
                .teach("Which lights are on", "The **hall light** and the desk lamp are on")
                .teachPage("Which lights are on", "home_management_page", "Homes");
        View page = openCopilot();
        // Pulled down at the top, the chat shows the earlier dialogs.
        pull(find(page, R.id.rv_chat));
        // On failure, seen prints every visible text and every request the cloud received.
        assertTrue(seen(page), until(() -> texts(page).contains("The kitchen window is closed")));
        assertTrue(texts(page).contains("Is the kitchen window open"));
        ask(page, "Which lights are on");

        // The shown answer has lost its ** markers, so the check uses the plain words.
        boolean answered = until(() -> texts(page).contains("The hall light and the desk lamp are on"));
        assertTrue(seen(page), answered);
        assertTrue(texts(page).contains("Which lights are on"));
        // Exactly one question, the typed one, reached the handler. The pull asked nothing.
        assertEquals(List.of("Which lights are on"), voice.answered());
        // The page the copilot offers opens in the app.
        assertTrue(seen(page), until(() -> texts(page).contains("Homes")));
        // ll_page is the offered page's row. find returns the first visible match in the tree.
        View homes = find(page, R.id.ll_page);
        homes.performClick();
        Intent opened = AppStart.nextStartedActivity();
        // The offered page opens as a fragment path inside a host activity, read from extra_path.
        assertEquals("/position/HomeManagerFragment", opened.getStringExtra("extra_path"));
    }

    @Test
    public void badAnswerIsRatedWithReasonAndComplaintFiled() throws Exception {
        voice.teach("Is the door locked", "The front door is unlocked");
        View page = openCopilot();
        ask(page, "Is the door locked");
        boolean answered = until(() -> texts(page).contains("The front door is unlocked"));
        assertTrue(seen(page), answered);

        // Rating down opens the feedback page; a reason is picked and sent with the rating.
        find(page, R.id.radio_bad).performClick();
        // content waits for the feedback fragment inside the floating frame and returns its
        // laid-out view.
        View feedback = content(ChatFeedbackFragment.class);
        // The reason is read from resources, so the check follows whatever text the form shows.
        String reason = RuntimeEnvironment.getApplication().getString(R.string.copilot_feedback_options_2);
        pick(feedback, reason);
        find(feedback, R.id.tv_ok).performClick();
        // The rating is sent asynchronously, so likes fills only once the request reaches the
        // handler.
        assertTrue(until(() -> !voice.likes().isEmpty()));
        JsonObject like = voice.likes().values().iterator().next();
        // A down rating is sent as like 2, with the picked text as its reason.
        assertEquals(2, like.get("like").getAsInt());
        assertEquals(reason, like.get("reason").getAsString());

        // The tools' settings hold the complaint form.
        List<View> tools = tools(page);
        // Four tool icons are shown. Index 3 opens the settings, index 2 the inspirations and
        // index 1 the @ picker, as these tests use them.
        assertEquals(4, tools.size());
        tools.get(3).performClick();
        // SettingFragment is a dialog child of the copilot fragment. Its own window holds the
        // inform button, hence the decor view search.
        DialogFragment settings = awaitValue(() -> child(VoiceAIFloatingFragment.class, SettingFragment.class));
        find(settings.getDialog().getWindow().getDecorView(), R.id.iv_inform).performClick();
        View inform = content(InformFragment.class);
        String complaint = RuntimeEnvironment.getApplication().getString(R.string.common_report_pop_Options1);
        pick(inform, complaint);
        find(inform, R.id.tv_ok).performClick();
        assertTrue(until(() -> !voice.feedback().isEmpty()));
        // The complaint goes as phenomenon: the picked options in brackets, here just the one.
        assertEquals("[" + complaint + "]", voice.feedback().get(0).get("phenomenon").getAsString());
    }

    @Test
    public void inspirationsAndAnAtDevicesCommandsAreAsked() throws Exception {
        // An English inspiration under quick_control, with its question taught an answer. did-lamp
        // gets a command template with %s for the device. The command shown after the pick, Turn
        // on @Desk lamp, is taught below.
        voice.putInspiration("en", "quick_control", "Good night", "Lights off and the door locked")
                .teach("Good night", "The lights are off and the door is locked")
                .putAtCommand("did-lamp", "Turn on %s")
                .teach("Turn on @Desk lamp", "The desk lamp is on");
        View page = openCopilot();
        List<View> tools = tools(page);

        // The inspirations tool lists the copilot's ideas; the one tapped is asked.
        tools.get(2).performClick();
        // The inspirations open as a dialog child of the copilot fragment, so their texts sit
        // under that dialog's window.
        InspirationFragment ideas = awaitValue(() -> child(VoiceAIFloatingFragment.class, InspirationFragment.class));
        View list = ideas.getDialog().getWindow().getDecorView();
        assertTrue(until(() -> texts(list).contains("Good night")));
        // row climbs from the matched text to its list row, which takes the tap.
        row(findText(list, "Good night")).performClick();
        assertTrue(seen(page), until(() -> texts(page).contains("The lights are off and the door is locked")));

        // The @ tool: the device the app's picker names brings its recommended commands; the one tapped is asked.
        tools.get(1).performClick();
        // Waiting only makes sure AtFragment is shown. The device is then handed in through its
        // companion instance, as the app's picker would do.
        awaitValue(() -> child(VoiceAIFloatingFragment.class, AtFragment.class));
        AtFragment.Companion.getInstance().at(ChatAtType.AT_DEVICE, "Desk lamp", "did-lamp", null);
        assertTrue(seen(page), until(() -> texts(page).contains("Turn on @Desk lamp")));
        // The command's row is tapped and then sent with tv_send.
        row(findText(page, "Turn on @Desk lamp")).performClick();
        find(page, R.id.tv_send).performClick();
        assertTrue(seen(page), until(() -> texts(page).contains("The desk lamp is on")));
        // Both questions reached the handler, in the order asked.
        assertEquals(List.of("Good night", "Turn on @Desk lamp"), voice.answered());
    }

    /**
     * Opens an app page (a device's electricity chart), over which the app shows the floating ball once the page
     * is up; the ball's tap opens the copilot, whose service is then started as the page asks.
     */
    private View openCopilot() throws Exception {
        // The manager starts the chart activity. The recorded intent is then built into a page by
        // hand.
        LumiChartManager.Companion.getInstance().goElectricChart("Plug", "lumi.plug.1", "lumi.plug.maeu01", "ELECTRIC_LOG", "0.12.85");
        Intent chart = AppStart.nextStartedActivity();
        appPage = Robolectric.buildActivity(ChartActivityV2.class, chart).setup();
        FragmentActivity activity = appPage.get();
        // The floating ball is added straight to the window manager, not to the activity's view
        // tree, so it is searched among the shadow's views.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        View ball = awaitValue(() -> {
            for (View v : windows.getViews()) {
                View b = v.findViewById(R.id.iv_floating);
                // Only an attached ball counts, so a view from a removed window is skipped.
                if (b != null && v.isAttachedToWindow()) return b;
            }
            return null;
        });
        assertNotNull("no floating ball", ball);
        ball.performClick();
        // The ball's tap shows VoiceAIFloatingFragment. fragment returns it only once it has a
        // view.
        VoiceAIFloatingFragment page = awaitValue(() -> fragment(activity, VoiceAIFloatingFragment.class));
        Intent started = null;
        // Up to 50 rounds of idle (100 ms of looper time plus 50 ms of sleep each) give the page
        // time to ask for the service. Any other started service is passed over.
        for (int i = 0; i < 50 && started == null; i++) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && VoiceCopilotService.class.getName().equals(next.getComponent().getClassName())) started = next;
        }
        assertNotNull(started);
        // Robolectric does not run started services itself, so the service is created here and
        // sent a start with flags 0 and startId 1.
        service = Robolectric.buildService(VoiceCopilotService.class, started).create().startCommand(0, 1);
        // First the socket request on the copilot path, then the manager's connected flag. Both
        // come before any question is typed.
        app.await("/app/ai_home_copilot/ws/qiao");
        assertTrue(until(() -> VoiceCopilotWSManager.Companion.getInstance().isWsConnected()));
        // The copilot is a dialog, so its decor view is the root that every search in the tests
        // walks.
        return page.getDialog().getWindow().getDecorView();
    }

    private static void ask(View page, String question) throws InterruptedException {
        // The answer is not awaited here: after one idle step, each caller polls for its own
        // expected text.
        TextView edit = find(page, R.id.edit_msg);
        edit.setText(question);
        find(page, R.id.tv_send).performClick();
        idle();
    }

    /** The view of a page shown in the app's floating frame. */
    private View content(Class<? extends Fragment> type) throws InterruptedException {
        // Pages in the floating frame are children of a VoiceBaseFloatingFragment host. texts lays
        // the view out before it is returned.
        Fragment f = awaitValue(() -> child(VoiceBaseFloatingFragment.class, type));
        texts(f.getView());
        return f.getView();
    }

    /** Taps the choice whose text is given. */
    private static void pick(View form, String choice) throws InterruptedException {
        // Laid out first so findText sees the rows. The tap goes to the text's parent, the row
        // holding the choice.
        texts(form);
        TextView item = findText(form, choice);
        assertNotNull(choice, item);
        ((View) item.getParent()).performClick();
        idle();
    }

    /** The tool icons, the list opened with the arrow when it is closed (it opens as the user last left it). */
    private static List<View> tools(View page) {
        // rv_tools is looked for first. When the list is closed it is not visible, so collect
        // skips it and the arrow is tapped to open it.
        List<View> open = new ArrayList<>();
        texts(page);
        collect(page, R.id.rv_tools, open);
        if (open.isEmpty()) find(page, R.id.iv_arrow).performClick();
        List<View> tools = new ArrayList<>();
        texts(page);
        // After a new layout, every visible iv_tools icon in tree order.
        collect(find(page, R.id.rv_tools), R.id.iv_tools, tools);
        return tools;
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // The view must sit inside a list. The climb stops at the child directly under the
        // RecyclerView.
        return v;
    }

    /** A finger dragging the list down and letting go. */
    private static void pull(View list) throws InterruptedException {
        // Down at y 300, a move to y 700 at 50 ms, held there until 1000 ms, then the finger
        // lifts.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 500, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, 500, 700, 0));
        idle();
    }

    /**
     * Walks the chart page's fragments, and for each host of the given class searches its
     * children. It returns the first of the type that has a view, or null, so awaitValue keeps
     * polling.
     */
    private <T extends Fragment> T child(Class<? extends Fragment> host, Class<T> type) {
        for (Fragment f : appPage.get().getSupportFragmentManager().getFragments()) {
            if (!host.isInstance(f)) continue;
            T c = fragment(f.getChildFragmentManager().getFragments(), type);
            if (c != null && c.getView() != null) return c;
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T f = fragment(activity.getSupportFragmentManager().getFragments(), type);
        // A fragment counts only once its view exists, not as soon as it is added.
        return f != null && f.getView() != null ? f : null;
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // The first instance in list order is returned, whether or not it has a view yet.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private String seen(View page) {
        // A failure message of the visible texts followed by each request's method and path.
        StringBuilder b = new StringBuilder("texts ").append(texts(page)).append("; requests:");
        for (cloud.standin.CloudStandIn.Received r : app.cloud.requests()) b.append(' ').append(r.method).append(' ').append(r.path);
        return b.toString();
    }

    private static void idle() throws InterruptedException {
        // Runs main-looper tasks due within 100 ms, then sleeps 50 ms so that work on other
        // threads can post back.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // true maps to a value and false to null, so awaitValue's polling applies. It gives false
        // once all rounds are spent.
        return awaitValue(() -> condition.getAsBoolean() ? Boolean.TRUE : null) != null;
    }

    private static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        // 200 rounds means at least 10 s of sleep and 20 s of looper time before it returns null.
        // The first non-null value wins.
        for (int i = 0; i < 200; i++) {
            idle();
            T v = value.get();
            if (v != null) return v;
        }
        return null;
    }

    private static List<String> texts(View root) {
        // Lays the tree out at 1080 by 2200 on each call, so lists bind their rows before the
        // texts are read in tree order.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        // Hidden views, and everything under a hidden group, are left out. INVISIBLE and GONE both
        // count as hidden.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void collect(View v, int id, List<View> out) {
        // A hidden view hides its whole subtree from the search, including matching ids.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private static TextView findText(View v, String text) {
        // The whole text must match exactly. Visibility is not checked here, unlike in texts and
        // collect.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        // Fails with the numeric id when no visible view has it. Otherwise it returns the first in
        // tree order, cast to the type the caller expects.
        assertTrue("no view " + id, !out.isEmpty());
        return (T) out.get(0);
    }
}

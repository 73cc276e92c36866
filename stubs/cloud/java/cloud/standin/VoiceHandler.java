// Stand-in for the voice assistant's cloud (speech gateway socket, its recognition, language understanding and speech
// synthesis, the home copilot's chat socket, and the assistant's REST endpoints), which can't be had: the recogniser hears the text a test gives it
// once the app has streamed audio with sound in it, the assistant replies with what a test taught it, and spoken
// text becomes 16 kHz PCM audio bytes.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

/**
 * Endpoints:
 * <ul>
 * <li>GET speech/v1.0/access (WebSocket): events {header: {namespace, name, id, dialog_id}, payload} and PCM audio.
 *     SpeechRecognizer/Recognize opens an utterance; audio with sound makes the recogniser hear the next text given to
 *     {@link #hear} and report it (RecognizeResult, not final); RecognizeStreamFinished reports it final and answers it;
 *     NLProcessor/NLP {query} answers a typed query; RecognizeTermination drops the utterance. An answer is
 *     SpeechSynthesizer/Speak {text} with the spoken audio as binary frames and FinishSpeakStream, or for a reminder
 *     question, the reminder set (kept in {@link #reminders}) as a RecognizeResult whose text is the reminder list.
 *     Instructions carry the answered event's id as dialog_id.</li>
 * <li>GET app/ai_home_copilot/ws/qiao (WebSocket, the home copilot): QiaoGPT/ChatRequest {messages: [{role, content}]}
 *     is answered with what a test taught for that question ({@link #teach}) as QiaoGPT/ChatCompletion frames, each
 *     a delta of the reply from the assistant, then QiaoGPT/ChatFinished, under the request's id and dialog_id; an
 *     unknown question gets an abnormal completion; an app page taught with the reply ({@link #teachPage}) comes as a
 *     Panel/AppPage {data: [{key, title}]} before ChatFinished. QiaoGPT/ChatInitRequest opens the dialog
 *     (ChatInitResponse).</li>
 * <li>GET speech/v1.0/api/corpus/guidance: the suggested commands ({@link #putCommand}).</li>
 * <li>GET speech/v1.0/api/dialog?page&per_page[&request_id]: the dialogs kept (each question answered on either socket,
 *     and those given to {@link #putDialog}), oldest first, with their rating; with request_id, only those before
 *     that one; a page is the newest per_page of them.</li>
 * <li>GET app/ai_home_copilot/api/inspiration_center?lang: the inspirations (icon, title, description) given for that language
 *     ({@link #putInspiration}).</li>
 * <li>POST app/ai_home_copilot/api/at_guide {data: [{segment, type, id}]}: for the object named, the commands given
 *     for its id ({@link #putAtCommand}), each as text segments around the object's own segment.</li>
 * <li>POST speech/v1.0/api/dialog/like {dialog_id, like, reason, remark}: an answer rated (kept in {@link #likes}).</li>
 * <li>POST app/v1.0/lumi/app/feedback/submit {channel, type, phenomenon, description}: feedback (kept in
 *     {@link #feedback}).</li>
 * </ul>
 */
public final class VoiceHandler implements CloudStandIn.Handler {
    private static final int SAMPLE_RATE = 16000;

    private final Deque<String> heard = new ArrayDeque<>();
    private final Map<String, String> replies = new LinkedHashMap<>();
    private final Map<String, JsonObject> pages = new LinkedHashMap<>();
    private final Map<String, JsonObject> reminderQuestions = new LinkedHashMap<>();
    private final List<String> commands = new ArrayList<>();
    private final List<JsonObject> reminders = new ArrayList<>();
    private final Map<String, JsonObject> likes = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<String> answered = new ArrayList<>();
    private final List<JsonObject> dialogs = new ArrayList<>();
    private final List<String[]> inspirations = new ArrayList<>();
    private final Map<String, List<String>> atCommands = new LinkedHashMap<>();

    /** What the recogniser hears in the next utterance with sound. */
    public synchronized VoiceHandler hear(String text) {
        heard.add(text);
        return this;
    }

    /** The assistant's spoken reply to a question. */
    public synchronized VoiceHandler teach(String question, String reply) {
        replies.put(question, reply);
        return this;
    }

    /** An app page (its page id and title) the copilot offers with its reply to the question. */
    public synchronized VoiceHandler teachPage(String question, String key, String title) {
        JsonObject page = new JsonObject();
        page.addProperty("key", key);
        page.addProperty("title", title);
        pages.put(question, page);
        return this;
    }

    /** A question that sets a reminder: a link to {@code url} titled {@code title}, due at {@code at} (ms). */
    public synchronized VoiceHandler teachReminder(String question, String title, String content, String url, long at) {
        JsonObject link = new JsonObject();
        link.addProperty("background", "");
        link.addProperty("content", content);
        link.addProperty("timestamp", at);
        link.addProperty("startTimestamp", at);
        link.addProperty("endTimestamp", at);
        link.addProperty("url", url);
        JsonObject data = new JsonObject();
        data.add("link", link);
        JsonObject reminder = new JsonObject();
        reminder.add("channels", new JsonArray());
        reminder.add("data", data);
        reminder.addProperty("dataType", "link");
        reminder.addProperty("source", "002.001");
        reminder.addProperty("sourceType", "002");
        reminder.addProperty("title", title);
        reminder.addProperty("timestamp", at);
        reminder.addProperty("startTimestamp", at);
        reminder.addProperty("endTimestamp", at);
        reminderQuestions.put(question, reminder);
        return this;
    }

    /** A dialog held from before (asked and answered at {@code at}, ms). */
    public synchronized VoiceHandler putDialog(String question, String reply, long at) {
        keepDialog(UUID.randomUUID().toString(), question, reply, at);
        return this;
    }

    /** An inspiration the copilot offers in language {@code lang}, shown with the icon named (e.g. "qa"). */
    public synchronized VoiceHandler putInspiration(String lang, String icon, String title, String description) {
        inspirations.add(new String[]{lang, icon, title, description});
        return this;
    }

    /** A command recommended for the object {@code id} when it is @-ed: "%s" stands where the object goes. */
    public synchronized VoiceHandler putAtCommand(String id, String command) {
        atCommands.computeIfAbsent(id, k -> new ArrayList<>()).add(command);
        return this;
    }

    private void keepDialog(String dialogId, String question, String reply, long at) {
        JsonObject d = new JsonObject();
        d.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("dialog_id", dialogId);
        d.addProperty("msg", question);
        d.addProperty("reply", reply);
        d.addProperty("sourceType", "000");
        d.addProperty("timestamp", at);
        dialogs.add(d);
    }

    public synchronized VoiceHandler putCommand(String command) {
        commands.add(command);
        return this;
    }

    public synchronized List<JsonObject> reminders() {
        return new ArrayList<>(reminders);
    }

    /** Ratings by dialog id. */
    public synchronized Map<String, JsonObject> likes() {
        return new LinkedHashMap<>(likes);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The questions answered so far, in order. */
    public synchronized List<String> answered() {
        return new ArrayList<>(answered);
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        switch (r.path) {
            case "/speech/v1.0/access":
                return new MockResponse().withWebSocketUpgrade(new Session());
            case "/app/ai_home_copilot/ws/qiao":
                return new MockResponse().withWebSocketUpgrade(new CopilotSession());
            case "/speech/v1.0/api/corpus/guidance": {
                JsonArray a = new JsonArray();
                commands.forEach(a::add);
                return cloud.ok(a, r);
            }
            case "/speech/v1.0/api/dialog/like": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                likes.put(body.get("dialog_id").getAsString(), body);
                return cloud.ok(null, r);
            }
            case "/speech/v1.0/api/dialog":
                return cloud.ok(history(r), r);
            case "/app/ai_home_copilot/api/inspiration_center": {
                JsonArray a = new JsonArray();
                for (String[] i : inspirations) {
                    if (!i[0].equals(r.url.queryParameter("lang"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("icon", i[1]);
                    o.addProperty("title", i[2]);
                    o.addProperty("description", i[3]);
                    a.add(o);
                }
                return cloud.ok(a, r);
            }
            case "/app/ai_home_copilot/api/at_guide": {
                JsonArray guide = new JsonArray();
                for (JsonElement e : JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject at = e.getAsJsonObject();
                    for (String command : atCommands.getOrDefault(at.get("id").getAsString(), new ArrayList<>())) {
                        JsonArray segments = new JsonArray();
                        int where = command.indexOf("%s");
                        if (where > 0) segments.add(text(command.substring(0, where)));
                        segments.add(at.deepCopy());
                        if (where + 2 < command.length()) segments.add(text(command.substring(where + 2)));
                        guide.add(segments);
                    }
                }
                return cloud.ok(guide, r);
            }
            case CloudStandIn.LUMI + "app/feedback/submit":
                feedback.add(JsonParser.parseString(r.body).getAsJsonObject());
                return cloud.ok(null, r);
            default:
                return null;
        }
    }

    private JsonObject history(CloudStandIn.Received r) {
        List<JsonObject> before = new ArrayList<>();
        String requestId = r.url.queryParameter("request_id");
        for (JsonObject d : dialogs) {
            if (d.get("id").getAsString().equals(requestId)) break;
            JsonObject like = likes.get(d.get("dialog_id").getAsString());
            JsonObject rated = d.deepCopy();
            rated.addProperty("like", like == null ? 0 : like.get("like").getAsInt());
            before.add(rated);
        }
        int page = Integer.parseInt(r.url.queryParameter("page"));
        int perPage = Integer.parseInt(r.url.queryParameter("per_page"));
        JsonArray list = new JsonArray();
        before.subList(Math.max(0, before.size() - perPage), before.size()).forEach(list::add);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_count", before.size());
        pagination.addProperty("page", page);
        pagination.addProperty("total_pages", (before.size() + perPage - 1) / perPage);
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.add("pagination", pagination);
        return result;
    }

    private static JsonObject text(String segment) {
        JsonObject o = new JsonObject();
        o.addProperty("segment", segment);
        o.addProperty("type", "Text");
        o.addProperty("id", "");
        return o;
    }

    /** One socket: the utterance being recognised and its answer. */
    private final class Session extends WebSocketListener {
        private String eventId = "";
        private String text;

        @Override
        public void onMessage(WebSocket socket, String message) {
            JsonObject event = JsonParser.parseString(message).getAsJsonObject();
            JsonObject header = event.getAsJsonObject("header");
            String name = header.get("namespace").getAsString() + "/" + header.get("name").getAsString();
            String id = header.has("id") ? header.get("id").getAsString() : "";
            switch (name) {
                case "SpeechRecognizer/Recognize":
                    eventId = id;
                    text = null;
                    break;
                case "SpeechRecognizer/RecognizeStreamFinished":
                    if (text != null) {
                        socket.send(recognized(text, true));
                        reply(socket, text);
                    }
                    text = null;
                    break;
                case "SpeechRecognizer/RecognizeTermination":
                    text = null;
                    break;
                case "NLProcessor/NLP":
                    eventId = id;
                    reply(socket, event.getAsJsonObject("payload").get("query").getAsString());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString audio) {
            if (text != null || !hasSound(audio)) return;
            synchronized (VoiceHandler.this) {
                text = heard.poll();
            }
            if (text != null) socket.send(recognized(text, false));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
        }

        private void reply(WebSocket socket, String question) {
            JsonObject reminder;
            String spoken;
            synchronized (VoiceHandler.this) {
                answered.add(question);
                reminder = reminderQuestions.get(question);
                if (reminder != null) reminders.add(reminder);
                spoken = replies.get(question);
                keepDialog(eventId, question, spoken, System.currentTimeMillis());
            }
            if (reminder != null) {
                JsonArray list = new JsonArray();
                list.add(reminder);
                socket.send(recognized(list.toString(), true));
                return;
            }
            if (spoken == null) return;
            JsonObject speak = new JsonObject();
            speak.addProperty("text", spoken);
            speak.addProperty("sample_rate", SAMPLE_RATE);
            socket.send(instruction("SpeechSynthesizer", "Speak", speak));
            socket.send(ByteString.of(synthesize(spoken)));
            socket.send(instruction("SpeechSynthesizer", "FinishSpeakStream", new JsonObject()));
        }

        private String recognized(String said, boolean isFinal) {
            JsonObject result = new JsonObject();
            result.addProperty("text", said);
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject payload = new JsonObject();
            payload.addProperty("is_final", isFinal);
            payload.add("results", results);
            return instruction("SpeechRecognizer", "RecognizeResult", payload);
        }

        private String instruction(String namespace, String name, JsonObject payload) {
            JsonObject header = new JsonObject();
            header.addProperty("namespace", namespace);
            header.addProperty("name", name);
            header.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            header.addProperty("dialog_id", eventId);
            JsonObject o = new JsonObject();
            o.add("header", header);
            o.add("payload", payload);
            return o.toString();
        }
    }

    /** One copilot chat socket: each request answered in frames of a few characters. */
    private final class CopilotSession extends WebSocketListener {
        private static final int FRAME = 8;

        @Override
        public void onMessage(WebSocket socket, String message) {
            JsonObject event = JsonParser.parseString(message).getAsJsonObject();
            JsonObject header = event.getAsJsonObject("header");
            String id = header.get("id").getAsString();
            String dialogId = header.has("dialog_id") ? header.get("dialog_id").getAsString() : "";
            switch (header.get("namespace").getAsString() + "/" + header.get("name").getAsString()) {
                case "QiaoGPT/ChatInitRequest":
                    socket.send(copilot("ChatInitResponse", id, dialogId, new JsonObject()));
                    break;
                case "QiaoGPT/ChatRequest": {
                    JsonArray messages = event.getAsJsonObject("payload").getAsJsonArray("messages");
                    String question = messages.get(messages.size() - 1).getAsJsonObject().get("content").getAsString();
                    String reply;
                    JsonObject page;
                    synchronized (VoiceHandler.this) {
                        answered.add(question);
                        reply = replies.get(question);
                        page = pages.get(question);
                        keepDialog(dialogId, question, reply, System.currentTimeMillis());
                    }
                    if (reply == null) {
                        socket.send(completion(id, dialogId, "", "ABNORMAL.NO_ANSWER"));
                    } else {
                        for (int at = 0; at < reply.length(); at += FRAME) {
                            socket.send(completion(id, dialogId, reply.substring(at, Math.min(reply.length(), at + FRAME)), null));
                        }
                    }
                    if (page != null) {
                        JsonObject panel = new JsonObject();
                        panel.add("data", new JsonArray());
                        panel.getAsJsonArray("data").add(page);
                        socket.send(copilot("Panel", "AppPage", id, dialogId, panel));
                    }
                    socket.send(copilot("ChatFinished", id, dialogId, new JsonObject()));
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
        }

        private String completion(String id, String dialogId, String part, String code) {
            JsonObject delta = new JsonObject();
            delta.addProperty("role", "assistant");
            delta.addProperty("content", part);
            if (code != null) delta.addProperty("code", code);
            JsonObject message = new JsonObject();
            message.add("delta", delta);
            JsonArray messages = new JsonArray();
            messages.add(message);
            JsonObject payload = new JsonObject();
            payload.add("messages", messages);
            return copilot("ChatCompletion", id, dialogId, payload);
        }

        private String copilot(String name, String id, String dialogId, JsonObject payload) {
            return copilot("QiaoGPT", name, id, dialogId, payload);
        }

        private String copilot(String namespace, String name, String id, String dialogId, JsonObject payload) {
            JsonObject header = new JsonObject();
            header.addProperty("namespace", namespace);
            header.addProperty("name", name);
            header.addProperty("id", id);
            header.addProperty("dialog_id", dialogId);
            JsonObject o = new JsonObject();
            o.add("header", header);
            o.add("payload", payload);
            return o.toString();
        }
    }

    /** 16-bit little-endian PCM with a sample past a tenth of full scale. */
    static boolean hasSound(ByteString audio) {
        for (int i = 0; i + 1 < audio.size(); i += 2) {
            int s = (short) ((audio.getByte(i) & 0xff) | (audio.getByte(i + 1) << 8));
            if (Math.abs(s) > 3276) return true;
        }
        return false;
    }

    /** Speech for the text: 80 ms of 16 kHz 16-bit PCM per character, a tone whose pitch follows the character. */
    static byte[] synthesize(String text) {
        int per = SAMPLE_RATE * 80 / 1000;
        byte[] pcm = new byte[text.length() * per * 2];
        for (int c = 0; c < text.length(); c++) {
            double hz = 200 + (text.charAt(c) % 64) * 10;
            for (int i = 0; i < per; i++) {
                short s = (short) (8000 * Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE));
                int at = (c * per + i) * 2;
                pcm[at] = (byte) s;
                pcm[at + 1] = (byte) (s >> 8);
            }
        }
        return pcm;
    }
}

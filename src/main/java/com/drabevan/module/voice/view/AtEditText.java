/*
 * An EditText that keeps a list of @-mention entities and keeps their text highlighted and deleted
 * as whole units. insertAtEntity, setAtEntities and appendAtEntity all rebuild the text through
 * buildHighlightedText, which colors each range that findAtRanges finds. A key listener, fed DEL
 * events by the wrapped input connection, deletes a whole mention on backspace. Click and
 * selection callbacks move the cursor out of a mention. getAtParams splits the text at mention
 * boundaries into typed segments for a request. Each mention is searched only after the previous
 * match, so the list order has to follow the order in the text.
 */
package com.drabevan.module.voice.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.fastjson.JSONArray;
import com.drabevan.module.voice.R;
import com.drabevan.module.voice.entity.copilot.RequestFunction;
import com.drabevan.module.voice.entity.copilot.RequestFunctionData;
import com.drabevan.module.voice.model.ChatAtType;

import java.util.ArrayList;
import java.util.List;

public class AtEditText extends AppCompatEditText {

    public AtEditText.AtKeyListener keyListener;
    public ArrayList<AtEntity> atEntities = new ArrayList<>();
    public Context context;

    public AtEditText(Context context) {
        super(context);
        init(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by AtTextWatcher when a single '@' is typed; it may be null.
     */
    public AtInputListener atInputListener;

    public interface AtInputListener {
        void onAtTyped();
    }

    /**
     * An entity referenced by an @-mention; its name is stored with a trailing space.
     */
    public static class AtEntity {

        private String type;
        private String name;
        private String id;
        private String model;

        public AtEntity(String type, String name, String id, String model) {
            this.type = type;
            this.name = name + " ";
            this.id = id;
            this.model = model;
        }

        public String getId() {
            return id;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name + " ";
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Override
    @Nullable
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        // Turn a single-character soft keyboard delete into DEL key events so the key listener sees it
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        InputConnectionWrapper inputConnectionWrapper = new InputConnectionWrapper(inputConnection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a one-character backward delete is turned into key events. Longer deletes
                // and forward deletes go to the wrapped connection unchanged.
                if (beforeLength == 1 && afterLength == 0) {
                    // send DEL
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
        return inputConnectionWrapper;
    }

    /**
     * Called from every constructor. The context is kept for the color lookup in
     * buildHighlightedText.
     */
    public final void init(Context context) {
        this.context = context;
        atEntities = new ArrayList<>();
        keyListener = new AtKeyListener(this);
        setOnKeyListener(keyListener);
        setOnClickListener(new AtClickListener(this));
        AtTextWatcher atTextWatcher = new AtTextWatcher();
        addTextChangedListener(atTextWatcher);

    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Keep the cursor out of @-mentions
        if (selStart != 0) {
            // Position 0 is skipped. A mention starting there already has 0 as its nearest
            // boundary, so adjusting would not move the cursor.
            adjustSelectionToAt(this);
        }
    }

    public class AtTextWatcher implements TextWatcher {

        public int previousLength = 0;

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Stores the length before the change, so a growing text can be told apart from a
            // same-length replacement.
            previousLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only when exactly one character was added and the text grew. Typing '@' after
            // "hi" gives start 2, count 1 and length 3 > 2, so it fires. Pasting "@a" (count 2)
            // does not fire, and neither does replacing one character with '@' (same length).
            if (count == 1 && !TextUtils.isEmpty(s) && s.length() > previousLength) {
                char c = s.toString().charAt(start);
                if ('@' == c && atInputListener != null) {
                    atInputListener.onAtTyped();
                }
            }
        }
    }

    public class AtClickListener implements android.view.View.OnClickListener {

        public EditText editText;

        public AtClickListener(EditText view) {
            this.editText = view;
        }

        @Override
        public void onClick(View v) {
            adjustSelectionToAt(editText);
        }
    }

    public class AtKeyListener implements android.view.View.OnKeyListener {

        public EditText editText;

        public AtKeyListener(EditText view) {
            this.editText = view;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down DEL is handled; every other event returns false and goes on to the
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                return handleBackspace();
            }
            return false;
        }

        /**
         * Deletes a whole @-mention when backspace is pressed inside it.
         */
        public final boolean handleBackspace() {
            String currentText = editText.getText().toString();
            int cursorPosition = editText.getSelectionStart();

            List<Integer> atRanges = new ArrayList<>();
            int startSearchFrom = 0;
            int atIndex = 0;

            // Searches bare names, without '@', in list order, each search starting after the
            // previous match. It keeps the last mention that starts at or before the cursor. The
            // loop stops once a mention ends past the cursor or starts after it; names not found
            // are skipped.
            for (int i = 0; i < atEntities.size(); i++) {
                String at = atEntities.get(i).getName();
                int atPosition = currentText.indexOf(at, startSearchFrom);

                if (atPosition != -1) {
                    if (atPosition <= cursorPosition) {
                        startSearchFrom = atPosition + at.length();
                        atIndex = i;

                        atRanges.add(atPosition);
                        atRanges.add(atPosition + at.length());

                        if (startSearchFrom > cursorPosition) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Acts only when the cursor is after the name's first character and no further than
            // the end of its trailing space. In "hi @Lamp x" with the name "Lamp ", the range is
            // 4..9. With the cursor at 9, the text becomes "hi " + "x" = "hi x" and the cursor
            // moves to 3. A cursor at 4, right after '@', falls through to a normal delete.
            if (atRanges.size() > 0 &&
                    atRanges.get(atRanges.size() - 2) < cursorPosition &&
                    atRanges.get(atRanges.size() - 1) >= cursorPosition) {
                // The character just before the name is taken to be its '@' and is removed with
                // it.
                editText.setText(buildHighlightedText(currentText.substring(0, atRanges.get(atRanges.size() - 2) - 1) +
                        currentText.substring(atRanges.get(atRanges.size() - 1))));
                editText.setSelection(atRanges.get(atRanges.size() - 2) - 1);
                // Removes the same entity whose range was tested. Returning true consumes the key,
                // so the default one-character delete does not also run.
                atEntities.remove(atIndex);
                return true;
            }
            return false;
        }
    }

    /**
     * Inserts an @-mention at the cursor position.
     * @param atEnt the entity to mention
     */
    public void insertAtEntity(AtEntity atEnt) {
        // Added first so the rebuilt text below can find and color the new mention. It is appended
        // to the end of the list.
        atEntities.add(atEnt);
        int cursorPosition = getSelectionStart();
        String source = getText().toString();
        String charAt = "";
        // If the character before the cursor is already '@', no second '@' is added. At position 0
        // there is no such character, so '@' is always added.
        if (cursorPosition != 0) {
            char[] chars = source.toCharArray();
            charAt =  charAt + chars[cursorPosition-1];
        }

        StringBuilder builder = new StringBuilder();
        builder
                .append(source.substring(0, cursorPosition))
                .append(charAt.equals("@") ? "" : "@")
                .append(atEnt.getName())
                .append(source.substring(cursorPosition, source.length()));

        // setText replaces the whole text and its spans, so every mention is colored again.
        setText(buildHighlightedText(builder.toString()));

        StringBuilder builder1 = new StringBuilder();
        builder1
                .append(source.substring(0, cursorPosition))
                .append(charAt.equals("@") ? "" : "@");
        // Puts the cursor after the mention's trailing space. For "hi@" with the cursor at 3 and
        // the name "Lamp ", the text becomes "hi@Lamp " and the cursor moves to 3 + 5 = 8.
        int selection = builder1.toString().length() + atEnt.getName().length();
        setSelection(selection);
    }

    /**
     * If the cursor lies inside an @-mention, moves it to the nearest mention boundary.
     */
    public final void adjustSelectionToAt(EditText editText) {
        String currentText = editText.getText().toString();
        int cursorPosition = editText.getSelectionStart();

        List<Integer> atRanges = new ArrayList<>();
        List<Pair<Integer, Integer>> atRangePairs = new ArrayList<>();

        int startSearchFrom = 0;
        for (int i = 0; i < atEntities.size(); i++) {
            // Unlike handleBackspace, this searches '@' + name, so each range starts at the '@'.
            String at = "@" + atEntities.get(i).getName();
            int atPosition = currentText.indexOf(at, startSearchFrom);

            if (atPosition != -1) {
                startSearchFrom = atPosition + at.length();

                atRanges.add(atPosition);
                atRanges.add(atPosition + at.length());

                atRangePairs.add(new Pair<>(atPosition, atPosition + at.length()));
            }
        }

        boolean isCursorWithinAt = false;
        for (Pair<Integer, Integer> range : atRangePairs) {
            // Bounds are inclusive, so a cursor already on a boundary counts as inside and is set
            // to that same boundary.
            isCursorWithinAt = cursorPosition >= range.first && cursorPosition <= range.second;
            if (isCursorWithinAt) {
                break;
            }
        }

        if (isCursorWithinAt && atRanges.size() > 0) {
            // Takes the nearest boundary among all mentions, not just the one containing the
            // cursor. On a tie, the earlier boundary wins because the comparison is strict. In "hi
            // @Lamp x", where "@Lamp " spans 3..9, a cursor at 7 moves to 9 and a cursor at 6
            // moves to 3.
            int closestAtPosition = atRanges.get(0);
            int minDistance = Integer.MAX_VALUE;

            for (int atPosition : atRanges) {
                int distance = Math.abs(atPosition - cursorPosition);
                if (distance < minDistance) {
                    closestAtPosition = atPosition;
                    minDistance = distance;
                }
            }

            editText.setSelection(closestAtPosition);
        }
    }

    public void setAtEntities(ArrayList<AtEntity> newAtList, String text) {
        // Replaces the list and the text together. The list must follow the text's mention order,
        // or the range search misses mentions.
        atEntities.clear();
        atEntities.addAll(newAtList);
        setText(buildHighlightedText(text));
    }

    public RequestFunctionData getAtParams() {
        // Without mentions the result is null, not a single text segment.
        if (atEntities.size() == 0) {
            return null;
        }

        if (getText() != null) {
            String input = getText().toString();
            JSONArray segmentsList = new JSONArray();
            List<Integer> ranges = findAtRanges(input);

            // Pads the boundaries with 0 and the text length, so consecutive pairs cover the whole
            // text. "hi @Lamp x" gives [3,9], then [0,3,9,10], and the segments "hi ", "@Lamp "
            // and "x". If no mention is found, the list stays empty and the result has no
            // segments.
            if (ranges.size() > 0) {
                if (ranges.get(0) != 0) {
                    ranges.add(0, 0);
                }
                if (ranges.get(ranges.size() - 1) != input.length()) {
                    ranges.add(input.length());
                }
            }

            for (int i = 0; i < ranges.size() - 1; i++) {
                String fullValue = input.substring(ranges.get(i), ranges.get(i + 1));
                String type = ChatAtType.AT_TEXT.getType();
                String deviceId = "";
                String model = "";
                // A segment equal to a mention's '@' + name takes that entity's type, id and
                // model; a later duplicate in the list wins. Other segments keep the plain text
                // type with an empty id and model.
                for (int j = 0; j < atEntities.size(); j++) {
                    if (("@" + atEntities.get(j).getName()).equals(fullValue)) {
                        deviceId = atEntities.get(j).getId();
                        model = atEntities.get(j).getModel();
                        type = atEntities.get(j).getType();
                    }
                }
                // Every '@' is removed and the ends are trimmed, so "@Lamp " is sent as "Lamp".
                segmentsList.add(new RequestFunctionData.Segments(fullValue.replaceAll("@", "").trim(), type, deviceId, model));
            }

            return new RequestFunctionData(RequestFunction.AT.toString().toLowerCase(),
                    new RequestFunctionData.Params(segmentsList));

        }
        return null;
    }

    /**
     * Returns flat start/end pairs in list order. Each end is exclusive and includes the trailing
     * space. A mention missing from the text is skipped without moving the search start.
     */
    public final List<Integer> findAtRanges(String text) {
        List<Integer> ranges = new ArrayList<>();
        int startSearchFrom = 0;

        for (int i = 0; i < atEntities.size(); i++) {
            String at = "@" + atEntities.get(i).getName();
            int atPosition = text.indexOf(at, startSearchFrom);

            if (atPosition != -1) {
                startSearchFrom = atPosition + at.length();

                ranges.add(atPosition);
                ranges.add(atPosition + at.length());
            }
        }

        return ranges;
    }

    /**
     * Adds an entity whose @-mention is already in the text and re-highlights it.
     * @param atEnt the entity to add
     */
    public void appendAtEntity(AtEntity atEnt) {
        atEntities.add(atEnt);
        // Rebuilding from the current text is what colors the mention that is already typed.
        setText(buildHighlightedText(getText().toString()));
    }

    public void removeTrailingAt() {
        // Deletes only a final '@', editing the Editable in place without rebuilding highlights.
        if (getText() != null && getText().length() > 0 && "@".equals(getText().toString().substring(getText().length() - 1))) {
            getText().delete(getText().length() - 1, getText().length());
        }
    }

    /**
     * Returns the entities currently mentioned.
     */
    public ArrayList<AtEntity> getAtList() {
        return atEntities;
    }

    /**
     * Whether the text consists of exactly one @-mention and nothing else.
     */
    public boolean isSingleAtEntity() {
        // ia stays true when there are no entities, but the size check below still makes the
        // result false. Otherwise the trimmed text, with its first '@' removed, must equal the
        // first entity's name without its trailing space.
        boolean ia = true;
        if (getText() != null && atEntities.size() > 0) {
            ia = getText().toString().trim().replaceFirst("@", "").equals(atEntities.get(0).name.trim());
        }
        return atEntities.size() == 1 && ia;
    }

    public final SpannableString buildHighlightedText(String text) {
        List<Integer> ranges = findAtRanges(text);
        SpannableString spannableString = new SpannableString(text);

        if (ranges.size() == 0) {
            return spannableString;
        }

        int start = 0;
        // Even indices are starts and odd indices are ends. Each pair gets a span that is
        // exclusive at both edges, so text typed right at a mention's edge is not colored.
        for (int i = 0; i < ranges.size(); i++) {
            if ((i % 2) == 0) {
                start = ranges.get(i);
            } else {
                int end = ranges.get(i);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.vassistant_main_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    public void setOnAtInputListener(AtInputListener listener) {
        this.atInputListener = listener;
    }

    public void clear() {
        // The list is emptied before the text, so no mention refers to text that is gone.
        atEntities.clear();
        setText("");
    }

}

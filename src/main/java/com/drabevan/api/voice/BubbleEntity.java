/*
 * A mutable holder for one voice bubble: an ID, two question strings, a TimeInfo actuator and
 * untyped inputs. It has plain getters and setters plus one derived accessor that merges the two
 * questions.
 */
package com.drabevan.api.voice;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BubbleEntity {

    @Nullable
    private String bubbleId;

    @Nullable
    private String question;

    @Nullable
    private String realQuestion;

    @Nullable
    private TimeInfo actuator;

    /**
     * Typed as Object, so readers must cast whatever was set.
     */
    @Nullable
    private Object inputs;


    @NotNull
    public final String getActualQuestion() {
        // Prefers realQuestion, then question, then an empty string, so the result is never null.
        // For example, a null realQuestion and a question of "hi" gives "hi", and if both are null
        // it gives "".
        String str = this.realQuestion;
        return str != null ? str : this.question != null ?this.question : "";
    }

    @Nullable
    public final TimeInfo getActuator() {
        return this.actuator;
    }

    @Nullable
    public final String getBubbleId() {
        return this.bubbleId;
    }

    @Nullable
    public final Object getInputs() {
        return this.inputs;
    }

    @Nullable
    public final String getQuestion() {
        return this.question;
    }

    @Nullable
    public final String getRealQuestion() {
        return this.realQuestion;
    }

    public final void setActuator(@Nullable TimeInfo timeInfo) {
        this.actuator = timeInfo;
    }

    public final void setBubbleId(@Nullable String str) {
        this.bubbleId = str;
    }

    public final void setInputs(@Nullable Object obj) {
        this.inputs = obj;
    }

    public final void setQuestion(@Nullable String str) {
        this.question = str;
    }

    public final void setRealQuestion(@Nullable String str) {
        this.realQuestion = str;
    }
}

/*
 * Speech-synthesis instruction payloads tagged with the SpeechSynthesizer namespace: Speak carries
 * one utterance, and FinishSpeakStream, which has no fields, is tagged with the stream-finish
 * name.
 */
package com.drabevan.module.voice.entity.command;

import androidx.annotation.Keep;

import com.drabevan.module.voice.entity.NamespaceName;
import com.drabevan.module.voice.entity.payload.IInstructionPayload;

@Keep
public class SpeechSynthesizer {
    /**
     * Namespace string shared by both annotations below, paired with SPEAK or FINISH_SPEAK_STREAM.
     */
    public static final String SPEECH_SYNTHESIZER = "SpeechSynthesizer";
    public static final String SPEAK = "Speak";
    public static final String FINISH_SPEAK_STREAM = "FinishSpeakStream";

    @NamespaceName(namespace = SPEECH_SYNTHESIZER, name = FINISH_SPEAK_STREAM)
    @Keep
    public static class FinishSpeakStream implements IInstructionPayload {

    }

    /**
     * Instruction that describes one utterance: the identifiers cid, id, dialog_id and
     * real_dialog_id, the content as plain text or SSML, an audio url and the sample rate.
     */
    @NamespaceName(namespace = SPEECH_SYNTHESIZER, name = SPEAK)
    @Keep
    public static class Speak implements IInstructionPayload {
        /**
         * cid : tianmao
         * dialog_id : abc
         * real_dialog_id : abc
         * id : 1
         * url : http://xxx.aliyuncs.com/audio/xxx.wav
         * text : 基础TTS的text
         * sample_rate : 16000
         */

        private String cid;
        private String dialog_id;
        /**
         * Kept separate from dialog_id, although the sample gives both the same value.
         */
        private String real_dialog_id;
        private String id;
        /**
         * SSML markup; it does not appear in the sample comment above and stays null unless set.
         */
        private String ssml;
        private String url;
        private String text;
        /**
         * Primitive int, 0 when unset; the sample gives 16000, that is 16,000 samples per second.
         */
        private int sample_rate;

        public String getCid() {
            return cid;
        }

        public String getDialog_id() {
            return dialog_id;
        }

        public String getReal_dialog_id() {
            return real_dialog_id;
        }

        public String getId() {
            return id;
        }

        public String getSsml() {
            return ssml;
        }

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }

        public int getSample_rate() {
            return sample_rate;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDialog_id(String dialog_id) {
            this.dialog_id = dialog_id;
        }

        public void setReal_dialog_id(String real_dialog_id) {
            this.real_dialog_id = real_dialog_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSsml(String ssml) {
            this.ssml = ssml;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSample_rate(int sample_rate) {
            this.sample_rate = sample_rate;
        }
    }
}

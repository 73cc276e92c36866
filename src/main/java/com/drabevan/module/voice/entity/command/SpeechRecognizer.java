/*
 * Groups the speech-recognition message payloads as static nested classes, each tagged with
 * @NamespaceName using the string constants declared at the top. The event payloads
 * (IEventPayload) are NLP, Recognize, RecognizeStreamFinished and RecognizeTermination; the
 * instruction payloads (IInstructionPayload) are ExpectSpeech, RecognizeResult and StopCapture.
 * Field names are snake_case, matching the keys in the sample JSON comments, and unset fields keep
 * Java defaults: null, false or 0.
 */
package com.drabevan.module.voice.entity.command;

import androidx.annotation.Keep;

import com.drabevan.module.voice.entity.NamespaceName;
import com.drabevan.module.voice.entity.payload.IEventPayload;
import com.drabevan.module.voice.entity.payload.IInstructionPayload;

import java.util.List;

@Keep
public class SpeechRecognizer {

    /**
     * Namespace shared by every annotated class here except NLP, which uses NLP_PROCESSOR.
     */
    public static final String SPEECH_RECOGNIZER = "SpeechRecognizer";
    public static final String RECOGNIZER = "Recognize";
    public static final String STOP_CAPTURE = "StopCapture";
    public static final String RECOGNIZE_RESULT = "RecognizeResult";
    public static final String RECOGNIZE_STREAM_FINISHED = "RecognizeStreamFinished";
    public static final String RECOGNIZE_TERMINATION = "RecognizeTermination";


    public static final String EXPECT_SPEECH = "ExpectSpeech";

    public static final String NLP = "NLP";
    public static final String APP_CALL = "AppCall";
    public static final String NLP_PROCESSOR = "NLProcessor";

    /**
     * Event that carries a free-text query under the NLProcessor/NLP pair.
     */
    @NamespaceName(namespace = NLP_PROCESSOR, name = NLP)
    @Keep
    public static class NLP implements IEventPayload {

        private String query;

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }
    }

    /**
     * Instruction whose single field holds an idle time in milliseconds, 0 when unset; its
     * annotation uses the Recognize name, the same pair as the Recognize event below.
     */
    @NamespaceName(namespace = SPEECH_RECOGNIZER, name = RECOGNIZER)
    @Keep
    public static class ExpectSpeech implements IInstructionPayload {

        private int vad_idle_in_ms;

        public int getVad_idle_in_ms() {
            return vad_idle_in_ms;
        }

        public void setVad_idle_in_ms(int vad_idle_in_ms) {
            this.vad_idle_in_ms = vad_idle_in_ms;
        }
    }

    /**
     * Instruction that carries recognised text as a list of items plus the is_final flag, which
     * defaults to false; results stays null if never set.
     */
    @NamespaceName(namespace = SPEECH_RECOGNIZER, name = RECOGNIZE_RESULT)
    @Keep
    public static class RecognizeResult implements IInstructionPayload {

        private boolean is_final;
        private List<ResultsBean> results;


        public List<ResultsBean> getResults() {
            return results;
        }

        public boolean isIs_final() {
            return is_final;
        }

        public void setIs_final(boolean is_final) {
            this.is_final = is_final;
        }


        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        /**
         * One recognised text item, such as a spoken device command.
         */
        @Keep
        public static class ResultsBean {
            /**
             * text : 打开杂光四合一灯
             */

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Marker instruction with no fields; only its annotation pair tells it apart.
     */
    @NamespaceName(namespace = SPEECH_RECOGNIZER, name = STOP_CAPTURE)
    @Keep
    public static class StopCapture implements IInstructionPayload {

    }

    /**
     * Marker event with no fields, tagged RecognizeTermination.
     */
    @NamespaceName(namespace = SPEECH_RECOGNIZER, name = RECOGNIZE_TERMINATION)
    @Keep
    public static class RecognizeTermination implements IEventPayload {

    }

    /**
     * Event with one int stream-time field, 0 unless set.
     */
    @NamespaceName(namespace = SPEECH_RECOGNIZER, name = RECOGNIZE_STREAM_FINISHED)
    @Keep
    public static class RecognizeStreamFinished implements IEventPayload {

        private int recognize_stream_time;

        public int getRecognize_stream_time() {
            return recognize_stream_time;
        }

        public void setRecognize_stream_time(int recognize_stream_time) {
            this.recognize_stream_time = recognize_stream_time;
        }
    }

    /**
     * Event that configures a recognition request: the audio codec under asr, pre-recognition
     * options under pre_asr, whether to strip trailing punctuation, and the TTS audio type. The
     * sample comment shows pcm input and mp3 output; pre_asr is absent from it and stays null
     * unless set.
     */
    @NamespaceName(name = RECOGNIZER, namespace = SPEECH_RECOGNIZER)
    @Keep
    public static class Recognize implements IEventPayload {
        /**
         * asr : {"format":{"codec":"pcm"}}
         * remove_end_punctuation : true
         * tts : {"audio_type":"mp3"}
         */

        private AsrBean asr;
        private PreAsrBean pre_asr;
        /**
         * Primitive, so an unset value reads as false.
         */
        private boolean remove_end_punctuation;
        private TtsBean tts;

        public AsrBean getAsr() {
            return asr;
        }

        public PreAsrBean getPre_asr() {
            return pre_asr;
        }

        public boolean isRemove_end_punctuation() {
            return remove_end_punctuation;
        }

        public TtsBean getTts() {
            return tts;
        }

        public void setAsr(AsrBean asr) {
            this.asr = asr;
        }

        public void setPre_asr(PreAsrBean pre_asr) {
            this.pre_asr = pre_asr;
        }

        public void setRemove_end_punctuation(boolean remove_end_punctuation) {
            this.remove_end_punctuation = remove_end_punctuation;
        }

        public void setTts(TtsBean tts) {
            this.tts = tts;
        }

        /**
         * Wraps only the format object, mirroring the nested {"format":{"codec":...}} shape of the
         * sample.
         */
        @Keep
        public static class AsrBean {
            /**
             * format : {"codec":"pcm"}
             */

            private FormatBean format;

            public FormatBean getFormat() {
                return format;
            }

            public void setFormat(FormatBean format) {
                this.format = format;
            }

            @Keep
            public static class FormatBean {
                /**
                 * codec : pcm
                 */

                private String codec;

                public String getCodec() {
                    return codec;
                }

                public void setCodec(String codec) {
                    this.codec = codec;
                }
            }
        }

        /**
         * Pre-recognition options: one-shot filter words, a track number and a wake-up word.
         */
        @Keep
        public static class PreAsrBean {

            private String[] oneshot_filter_words;
            private int track;
            private String wakeup_word;

            /**
             * Returns the stored array itself, so changes made by the caller are seen by this
             * object.
             */
            public String[] getOneshot_filter_words() {
                return oneshot_filter_words;
            }

            public int getTrack() {
                return track;
            }

            public String getWakeup_word() {
                return wakeup_word;
            }

            public void setOneshot_filter_words(String[] oneshot_filter_words) {
                this.oneshot_filter_words = oneshot_filter_words;
            }

            public void setTrack(int track) {
                this.track = track;
            }

            public void setWakeup_word(String wakeup_word) {
                this.wakeup_word = wakeup_word;
            }
        }

        /**
         * Holds the audio type for synthesis, for example mp3 in the sample.
         */
        @Keep
        public static class TtsBean {
            /**
             * audio_type : mp3
             */

            private String audio_type;

            public String getAudio_type() {
                return audio_type;
            }

            public void setAudio_type(String audio_type) {
                this.audio_type = audio_type;
            }
        }
    }
}

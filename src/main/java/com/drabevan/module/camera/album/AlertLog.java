/*
 * Holds one alert of a clip and carries it between components as a Parcel. writeToParcel writes
 * the message and colour, then a 1 or 0 marking whether the trigger names follow, then those three
 * names; CREATOR reads the same fields in the same order and builds Messages only when the marker
 * is 1.
 */
package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An alert that an automation (video type 27) logged with a clip: its message, its colour and
 * the trigger's position, subject and definition names.
 */
public class AlertLog implements Parcelable {
    private String message;
    private String colorId;
    /**
     * Null when the alert came without trigger names; the marker lets it come back from a parcel
     * as null too.
     */
    private Messages messages;

    public static final Creator<AlertLog> CREATOR = new Creator<AlertLog>() {
        @Override
        public AlertLog createFromParcel(Parcel in) {
            AlertLog log = new AlertLog();
            log.message = in.readString();
            log.colorId = in.readString();
            // Only the value 1 makes the reader take the three names; any other value leaves
            // messages null and reads nothing further.
            if (in.readInt() == 1) {
                log.messages = new Messages();
                log.messages.triggerPositionName = in.readString();
                log.messages.triggerSubjectName = in.readString();
                log.messages.triggerDefinitionName = in.readString();
            }
            return log;
        }

        @Override
        public AlertLog[] newArray(int size) {
            return new AlertLog[size];
        }
    };

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getColorId() { return colorId; }
    public void setColorId(String colorId) { this.colorId = colorId; }
    public Messages getMessages() { return messages; }
    public void setMessages(Messages messages) { this.messages = messages; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(colorId);
        // Messages is not Parcelable, so its three strings are written inline after this marker; a
        // new field has to be written and read at the same place in both methods.
        dest.writeInt(messages == null ? 0 : 1);
        if (messages != null) {
            dest.writeString(messages.triggerPositionName);
            dest.writeString(messages.triggerSubjectName);
            dest.writeString(messages.triggerDefinitionName);
        }
    }

    /**
     * Has no parcel code of its own; it only travels inside its AlertLog.
     */
    public static class Messages {
        private String triggerPositionName;
        private String triggerSubjectName;
        private String triggerDefinitionName;

        public String getTriggerPositionName() { return triggerPositionName; }
        public void setTriggerPositionName(String triggerPositionName) { this.triggerPositionName = triggerPositionName; }
        public String getTriggerSubjectName() { return triggerSubjectName; }
        public void setTriggerSubjectName(String triggerSubjectName) { this.triggerSubjectName = triggerSubjectName; }
        public String getTriggerDefinitionName() { return triggerDefinitionName; }
        public void setTriggerDefinitionName(String triggerDefinitionName) { this.triggerDefinitionName = triggerDefinitionName; }
    }
}

/* Stand-in for the chat SDK's message (the real one needs native code that a JVM can't load). */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds and parcels only chat type, sender and recipient, while the SDK's message also carries a
 * body, and the SDK's ChatType also has ChatRoom.
 */
public class EMMessage implements Parcelable {

    public enum ChatType { Chat, GroupChat }

    private final ChatType chatType;
    private final String from;
    private final String to;

    public EMMessage(ChatType chatType, String from, String to) {
        this.chatType = chatType;
        this.from = from;
        this.to = to;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chatType.name());
        dest.writeString(from);
        dest.writeString(to);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(ChatType.valueOf(in.readString()), in.readString(), in.readString());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

    public ChatType getChatType() {
        return chatType;
    }

    public String getTo() {
        return to;
    }

    public String getUserName() {
        return from;
    }
}

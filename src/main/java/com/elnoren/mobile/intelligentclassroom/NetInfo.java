/*
 * A parcelable pair of strings, an IP and a net name, passed inside Intents. The Parcel
 * constructor reads the fields in the order that writeToParcel writes them, ip then netname.
 * Changing one order without the other swaps the values. Null fields survive the round trip,
 * because writeString accepts null and readString returns it.
 */
package com.elnoren.mobile.intelligentclassroom;

import android.os.Parcel;
import android.os.Parcelable;

public class NetInfo implements Parcelable {

    private String ip;
    private String netname;

    public NetInfo() {
    }

    protected NetInfo(Parcel in) {
        ip = in.readString();
        netname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(netname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds CREATOR by name to rebuild instances, so it must stay public static final.
     */
    public static final Creator<NetInfo> CREATOR = new Creator<NetInfo>() {
        @Override
        public NetInfo createFromParcel(Parcel in) {
            return new NetInfo(in);
        }

        @Override
        public NetInfo[] newArray(int size) {
            return new NetInfo[size];
        }
    };

    public String getIp() {
        return ip;
    }

    public String getNetname() {
        return netname;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetname(String netname) {
        this.netname = netname;
    }
}

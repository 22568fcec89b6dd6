/*
 * A parcelable scan result: a name plus a list of NetInfo entries, carried as an Intent extra. The
 * list is written with writeTypedList and rebuilt with createTypedArrayList and NetInfo.CREATOR,
 * so each entry goes through NetInfo's own parcel code. The write order and the read order must
 * both stay name then list.
 */
package com.elnoren.mobile.intelligentclassroom;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScanInfo implements Parcelable {

    private String name;
    private List<NetInfo> data;

    public ScanInfo() {
    }

    protected ScanInfo(Parcel in) {
        name = in.readString();
        // A list written as null comes back as null, not as an empty list, so readers of getData
        // must check for null.
        data = in.createTypedArrayList(NetInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanInfo> CREATOR = new Creator<ScanInfo>() {
        @Override
        public ScanInfo createFromParcel(Parcel in) {
            return new ScanInfo(in);
        }

        @Override
        public ScanInfo[] newArray(int size) {
            return new ScanInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public List<NetInfo> getData() {
        return data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(List<NetInfo> data) {
        this.data = data;
    }
}

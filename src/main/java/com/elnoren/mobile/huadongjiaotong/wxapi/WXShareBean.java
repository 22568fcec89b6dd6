/*
 * Carries a share request's flag, title, text, target URL and media string, and flattens them into
 * an Android Parcel so the object can pass between components; the Parcel constructor rebuilds it
 * by reading the fields back in the same order writeToParcel wrote them.
 */
package com.elnoren.mobile.huadongjiaotong.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

public class WXShareBean implements Parcelable {

    /**
     * Travels in the parcel as a single byte: 1 for true, 0 for false.
     */
    private boolean isFrients;
    private String titleText;
    private String withText;
    private String withTargetUrl;
    private String withMedia;


    public WXShareBean() {
    }


    /**
     * Reads one byte, then four strings, matching writeToParcel exactly; changing the order on
     * either side would put values into the wrong fields. Any nonzero byte reads as true.
     */
    protected WXShareBean(Parcel in) {
        isFrients = in.readByte() != 0;
        titleText = in.readString();
        withText = in.readString();
        withTargetUrl = in.readString();
        withMedia = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFrients ? 1 : 0));
        dest.writeString(titleText);
        dest.writeString(withText);
        dest.writeString(withTargetUrl);
        dest.writeString(withMedia);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<WXShareBean> CREATOR = new Creator<WXShareBean>() {
        @Override
        public WXShareBean createFromParcel(Parcel in) {
            return new WXShareBean(in);
        }

        @Override
        public WXShareBean[] newArray(int size) {
            // The returned array holds only nulls until the framework fills it.
            return new WXShareBean[size];
        }
    };

    public boolean isFrients() {
        return isFrients;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getWithText() {
        return withText;
    }

    public String getWithTargetUrl() {
        return withTargetUrl;
    }

    public String getWithMedia() {
        return withMedia;
    }

    public void setIsFrients(boolean isFrients) {
        this.isFrients = isFrients;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setWithText(String withText) {
        this.withText = withText;
    }

    public void setWithTargetUrl(String withTargetUrl) {
        this.withTargetUrl = withTargetUrl;
    }

    public void setWithMedia(String withMedia) {
        this.withMedia = withMedia;
    }
}

/*
 * Holds a string and a list of PurposeTopic items as a Parcelable; only the string crosses a
 * Parcel, written by writeToParcel and read back through CREATOR and the Parcel constructor.
 */
package com.lansano.otpublishers.headless.UI.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import unnamed.PurposeTopic;

public class OTUCPurposesTopicsModel implements Parcelable {

    public String this_;
    /**
     * Starts as an empty list, but for_ accepts null, so new_ may return null after that call.
     */
    public ArrayList<PurposeTopic> break_ = new ArrayList<>();

    public static final Creator<OTUCPurposesTopicsModel> CREATOR = new Creator<OTUCPurposesTopicsModel>() {
        @Override
        public OTUCPurposesTopicsModel createFromParcel(Parcel in) {
            return new OTUCPurposesTopicsModel(in);
        }

        @Override
        public OTUCPurposesTopicsModel[] newArray(int size) {
            return new OTUCPurposesTopicsModel[size];
        }
    };

    /**
     * Reads the single string that writeToParcel writes, so both must keep the same order; break_
     * keeps its fresh empty list here.
     */
    public OTUCPurposesTopicsModel(Parcel in) {
        this_ = in.readString();
    }

    public OTUCPurposesTopicsModel() {

    }

    @Nullable
    public String do__2() {
        return this_;
    }

    public void for_(@Nullable ArrayList<PurposeTopic> break_) {
        this.break_ = break_;
    }

    public void if__2(@NonNull String this_) {
        this.this_ = this_;
    }

    @Nullable
    public ArrayList<PurposeTopic> new_() {
        return break_;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this_);
    }
}

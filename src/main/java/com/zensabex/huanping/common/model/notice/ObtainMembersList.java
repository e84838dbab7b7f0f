/*
 * Parcelable holder of a string member list and a leader flag. AlerterBusiness passes it under
 * KEY_RECEIVER_WRAPPER so the member list can reach the message screen.
 */
package com.zensabex.huanping.common.model.notice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ObtainMembersList implements Parcelable {
    private List<String> list;
    private boolean isLeader;

    public ObtainMembersList(){}

    public ObtainMembersList(List<String> list, boolean isLeader) {
        this.list = list;
        this.isLeader = isLeader;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor: the string list first, then the
        // flag as a single byte (1 for true, 0 for false).
        dest.writeStringList(this.list);
        dest.writeByte(this.isLeader ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them; any nonzero byte becomes true.
     */
    protected ObtainMembersList(Parcel in) {
        this.list = in.createStringArrayList();
        this.isLeader = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<ObtainMembersList> CREATOR = new Parcelable.Creator<ObtainMembersList>() {
        @Override
        public ObtainMembersList createFromParcel(Parcel source) {
            return new ObtainMembersList(source);
        }

        @Override
        public ObtainMembersList[] newArray(int size) {
            return new ObtainMembersList[size];
        }
    };

    @Override
    public String toString() {
        return "ObtainMembersList{" +
                "list=" + list +
                ", isLeader=" + isLeader +
                '}';
    }
}

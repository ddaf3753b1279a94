/*
 * Holds one catalog chapter as Gson fills it, and carries it between screens as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so the two
 * lists must change together. currentPlay is transient, so Gson neither reads nor writes it, yet
 * it does travel through the parcel.
 */
package com.zalsafen.fineartstudent.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.http.bean.BaseBean;

/**
 * One catalog row of a course (lesson-chapter/list). is_lock "0" = open, is_experience "1" =
 * trial; currentPlay is local state of the chapter player. A blank row (the catalog adapter's
 * placeholders) binds as a locked one.
 */
public class CatalogResp extends BaseBean implements Parcelable {
    private String chapter_id;
    private String chapter_name;
    private String type = "";
    private String price;
    private String cover;
    /**
     * Starts empty rather than null, and empty is not the open value "0", so a row Gson never
     * filled stays locked.
     */
    private String is_lock = "";
    private String is_experience = "";
    private String prepare_before_class;
    /**
     * transient keeps this flag out of Gson's JSON; it is still written to the parcel as one byte.
     */
    private transient boolean currentPlay;

    public String getChapter_id() { return chapter_id; }
    public String getChapter_name() { return chapter_name; }
    public String getType() { return type; }
    public String getPrice() { return price; }
    public String getCover() { return cover; }
    public String getIs_lock() { return is_lock; }
    public String getIs_experience() { return is_experience; }
    public String getPrepare_before_class() { return prepare_before_class; }
    public boolean isCurrentPlay() { return currentPlay; }
    public void setCurrentPlay(boolean currentPlay) { this.currentPlay = currentPlay; }

    public CatalogResp() {
    }

    /**
     * Must read each field in the same order and with the same type as writeToParcel; a mismatch
     * shifts every later field.
     */
    protected CatalogResp(Parcel in) {
        chapter_id = in.readString();
        chapter_name = in.readString();
        type = in.readString();
        price = in.readString();
        cover = in.readString();
        is_lock = in.readString();
        is_experience = in.readString();
        prepare_before_class = in.readString();
        currentPlay = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapter_id);
        dest.writeString(chapter_name);
        dest.writeString(type);
        dest.writeString(price);
        dest.writeString(cover);
        dest.writeString(is_lock);
        dest.writeString(is_experience);
        dest.writeString(prepare_before_class);
        // Written as a single byte, 1 for true and 0 for false, and read back as true for any
        // non-zero value.
        dest.writeByte((byte) (currentPlay ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild rows from a Parcel, for example a list passed
     * through getParcelableArrayListExtra.
     */
    public static final Creator<CatalogResp> CREATOR = new Creator<CatalogResp>() {
        @Override
        public CatalogResp createFromParcel(Parcel in) {
            return new CatalogResp(in);
        }

        @Override
        public CatalogResp[] newArray(int size) {
            return new CatalogResp[size];
        }
    };
}

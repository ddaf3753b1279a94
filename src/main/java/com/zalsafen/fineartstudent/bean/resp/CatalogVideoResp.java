/*
 * Lesson video record that can travel in a Parcel, with its five string fields written and read
 * back in one fixed order. getSeeTheHere turns the video_recorder field into a boolean, and
 * setVideo_recorder lets callers move that marker between items.
 */
package com.zalsafen.fineartstudent.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;
import com.common.http.bean.BaseBean;

/**
 * A lesson video of a video course; "1" in video_recorder marks the one last studied.
 */
public class CatalogVideoResp extends BaseBean implements Parcelable {
    private String video_id;
    private String video_name;
    private String video_url;
    private String student_num;
    private String video_recorder;

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getStudent_num() {
        return student_num;
    }

    /**
     * Only the exact string "1" gives true. Null or any other value gives false.
     */
    public boolean getSeeTheHere() {
        return "1".equals(video_recorder);
    }

    public void setVideo_recorder(String video_recorder) {
        this.video_recorder = video_recorder;
    }

    public CatalogVideoResp() {
    }

    /**
     * The reads must follow the write order in writeToParcel exactly. A new field has to go in the
     * same place in both methods, or later fields are read into the wrong members.
     */
    protected CatalogVideoResp(Parcel in) {
        video_id = in.readString();
        video_name = in.readString();
        video_url = in.readString();
        student_num = in.readString();
        video_recorder = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(video_id);
        dest.writeString(video_name);
        dest.writeString(video_url);
        dest.writeString(student_num);
        dest.writeString(video_recorder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single instances and typed arrays.
     */
    public static final Creator<CatalogVideoResp> CREATOR = new Creator<CatalogVideoResp>() {
        @Override
        public CatalogVideoResp createFromParcel(Parcel in) {
            return new CatalogVideoResp(in);
        }

        @Override
        public CatalogVideoResp[] newArray(int size) {
            return new CatalogVideoResp[size];
        }
    };
}

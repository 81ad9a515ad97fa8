// Stand-in for the maker's photo module: a picked photo.
package com.geetol.watercamera.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public Uri uri;
    public String path;
    public String name;

    /**
     * Holds only name, uri and path; EasyPhotos' Photo also carries size, width, height, time and
     * type.
     */
    public Photo(String name, Uri uri, String path) {
        this.name = name;
        this.uri = uri;
        this.path = path;
    }

    protected Photo(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}

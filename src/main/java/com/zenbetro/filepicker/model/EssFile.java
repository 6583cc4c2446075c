package com.zenbetro.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;

/**
 * A picked file, known by its path. Parcelable for "extra_result_selection", Serializable for
 * lists put into an Intent as a whole.
 */
public class EssFile implements Parcelable, Serializable {
    private final String mFilePath;

    public EssFile(String path) {
        mFilePath = path;
    }

    public EssFile(File file) {
        mFilePath = file.getAbsolutePath();
    }

    public String getAbsolutePath() {
        return new File(mFilePath).getAbsolutePath();
    }

    /**
     * The file name with its extension.
     */
    public String getName() {
        return new File(mFilePath).getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFilePath);
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel source) {
            return new EssFile(source.readString());
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}

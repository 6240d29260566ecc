/*
 * Carried in the upload intent as a Parcelable and read by UploadService.upload, which writes this
 * part's headers and streams the file at path. fileName and contentType go into the part headers
 * exactly as given.
 */
package com.elrilin.love_day.Common.Util.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file part of a multipart upload: the file on the device, the form field it is sent under, the
 * file name the server sees and its content type.
 */
public class MultipartUploadFile implements Parcelable {

    private final String path;
    private final String parameterName;
    private final String fileName;
    private final String contentType;

    public MultipartUploadFile(String path, String parameterName, String fileName, String contentType) {
        this.path = path;
        this.parameterName = parameterName;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public String getPath() {
        return path;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeToParcel and createFromParcel must keep the same field order, since the reader
        // passes the strings straight to the constructor in write order.
        parcel.writeString(path);
        parcel.writeString(parameterName);
        parcel.writeString(fileName);
        parcel.writeString(contentType);
    }

    /**
     * getParcelableArrayListExtra needs this CREATOR to rebuild the list in the service.
     */
    public static final Parcelable.Creator<MultipartUploadFile> CREATOR = new Parcelable.Creator<MultipartUploadFile>() {
        @Override
        public MultipartUploadFile createFromParcel(Parcel in) {
            return new MultipartUploadFile(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public MultipartUploadFile[] newArray(int size) {
            return new MultipartUploadFile[size];
        }
    };
}

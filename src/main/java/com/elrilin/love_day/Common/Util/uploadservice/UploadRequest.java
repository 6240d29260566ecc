package com.elrilin.love_day.Common.Util.uploadservice;

import android.content.Context;

/**
 * Upload request which can upload multiple files
 * <p/>
 * Is used as a real multipart file upload
 */
public class UploadRequest extends MultipartUploadRequest {

    /**
     * Adds nothing of its own; behaves exactly like MultipartUploadRequest.
     */
    public UploadRequest(Context context, String uploadId, String serverUrl) {
        super(context, uploadId, serverUrl);
    }
}

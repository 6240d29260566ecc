package com.elrilin.love_day.Common.Util.uploadservice;

import android.content.Context;
import android.content.Intent;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects files and form parameters for a multipart upload and hands them to the upload service
 * through the start intent.
 */
public class MultipartUploadRequest extends HttpUploadRequest {

    private final ArrayList<MultipartUploadFile> filesToUpload = new ArrayList<>();
    private final ArrayList<NameValue> parameters = new ArrayList<>();

    /**
     * Creates a new multipart upload request, with the given configuration.
     *
     * @param context       context
     * @param uploadId      ID of the upload
     * @param serverUrlSpec url to the server where to upload the file to
     */
    public MultipartUploadRequest(Context context, String uploadId, String serverUrlSpec) {
        super(context, uploadId, serverUrlSpec);
    }

    @Override
    public void validate() throws IllegalArgumentException, MalformedURLException {
        // Base checks run first, so a malformed URL is reported before an empty file list.
        super.validate();

        if (filesToUpload.isEmpty())
            throw new IllegalArgumentException("You have to add at least one file to upload");
    }

    @Override
    protected void initializeIntent(final Intent intent) {
        super.initializeIntent(intent);
        // Whatever reads this intent must use these exact key names.
        intent.putExtra("uploadType", "multipart");
        intent.putParcelableArrayListExtra("files", getFilesToUpload());
        intent.putParcelableArrayListExtra("requestParameters", getParameters());
    }



    /**
     * Adds a file to the upload request.
     *
     * @param filePath        valid path of the file on the device
     * @param parameterName   name for the file parameter used on the server side, to fetch the file from
     * @param remoteFileName  name of the file on the server after upload
     * @param withContentType content type of the file
     */
    public void addFileToUpload(String filePath, String parameterName, String remoteFileName, String withContentType) {

        // Files are kept in the order added; the same path may be added more than once.
        filesToUpload.add(new MultipartUploadFile(filePath, parameterName, remoteFileName, withContentType));

    }



    /**
     * Adds one parameter to the upload request.
     *
     * @param paramName  name of the parameter on the server
     * @param paramValue value of the parameter on the server
     */
    public void addParameter(String paramName, String paramValue) {


        // Names are not checked for duplicates; each call adds another entry, in call order.
        parameters.add(new NameValue(paramName, paramValue));

    }

    /**
     * Adds one array parameter to the upload request.
     *
     * @param paramName  name of the parameter on the server
     * @param paramValue values of the parameter on the server as String array
     */
    public void addArrayParameter(String paramName, String... paramValue) {

        // One entry per value under the same name, e.g. ("tag", "a", "b") adds tag=a and tag=b; no
        // values adds nothing.
        for (String s : paramValue) {
            parameters.add(new NameValue(paramName, s));
        }

    }

    /**
     * Adds one array parameter to the upload request.
     *
     * @param paramName  name of the parameter on the server
     * @param paramValue values of the parameter on the server as String list
     */
    public void addArrayParameter(String paramName, List<String> paramValue) {

        for (String s : paramValue) {
            parameters.add(new NameValue(paramName, s));
        }

    }

    /**
     * Returns the live list, not a copy; changes made through it change this request.
     */
    protected ArrayList<NameValue> getParameters() {
        return parameters;
    }



    protected ArrayList<MultipartUploadFile> getFilesToUpload() {
        return filesToUpload;
    }

}

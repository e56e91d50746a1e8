/*
 * Maps the upload answer, where "response" holds a single "url" string; both the wrapper and url
 * stay null when their keys are missing.
 */
package com.syvalio.app.data.api.response.uploadPhoto;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;

/**
 * URL of the uploaded profile photo.
 */
public class UploadPhotoResponse extends Mo2oBaseResponse {
    private PhotoData response;

    public PhotoData getResponse() {
        return response;
    }

    public static class PhotoData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

package com.talsarix.niubi.myapplication.UpDateModel;

/**
 * 应用版本信息
 */
public class VersionResponse {
    private String version;
    private String update_content;
    /**
     * update_type "required" forces the update, as does is_forced.
     */
    private String update_type;
    private boolean is_forced;

    public String getVersion() {
        return version;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public boolean isIs_forced() {
        return is_forced;
    }

    /** Where the new version's package is downloaded. */
    private String download_url;

    public String getDownload_url() {
        return download_url;
    }
}

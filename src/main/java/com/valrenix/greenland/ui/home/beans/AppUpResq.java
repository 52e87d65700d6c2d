/*
 * Plain bean for the version-check reply, nested three levels deep. getData and getNewVersion
 * return null until they are set, so code that reads downloadUrl must check each level on the way
 * down.
 */
package com.valrenix.greenland.ui.home.beans;

/**
 * Version check response: {code, msg, data:{newVersion:{isUpdate, isForceUpdate, downloadUrl}}}.
 */
public class AppUpResq {

    /**
     * code is a String, so it has to be compared with equals, not ==.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Stays null until setNewVersion is called, and must be checked before its fields are
         * read.
         */
        private NewVersionBean newVersion;

        public NewVersionBean getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(NewVersionBean newVersion) {
            this.newVersion = newVersion;
        }

        /**
         * isUpdate and isForceUpdate are the strings "true"/"false"; callers compare them with
         * equals("true"), so isUpdate must not be null.
         */
        public static class NewVersionBean {

            private String isUpdate;
            private String isForceUpdate;
            /**
             * Kept as the raw string; nothing here checks its format.
             */
            private String downloadUrl;

            public String getIsUpdate() {
                return isUpdate;
            }

            public void setIsUpdate(String isUpdate) {
                this.isUpdate = isUpdate;
            }

            public String getIsForceUpdate() {
                return isForceUpdate;
            }

            public void setIsForceUpdate(String isForceUpdate) {
                this.isForceUpdate = isForceUpdate;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }
        }
    }
}

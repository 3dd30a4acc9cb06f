/*
 * Models a response envelope whose data is a list of DataBean entries. Each entry describes a
 * shared file by URL, name, description, type, provider and create and update dates. The outer
 * code and message and every entry field are plain get/set properties with no parsing, so the
 * dates stay strings and any property that was never set reads as null.
 */
package cn.melrirex.model.newApi.other;

import java.util.List;

public class SharePicModel {

    private String code;
    private String message;
    /**
     * The setter stores the list reference and the getter returns that same reference, so the
     * caller owns the list. It may be null or empty, and either case needs handling before
     * iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private String createDate;
        private String fileUrl;
        private String providerId;
        private String shareDesc;
        private String shareName;
        private String shareType;
        /**
         * A primitive int, unlike the other entry fields, so an absent value reads as 0 rather
         * than null.
         */
        private int sid;
        private String updateDate;

        public String getCreateDate() {
            return createDate;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareName() {
            return shareName;
        }

        public String getShareType() {
            return shareType;
        }

        public int getSid() {
            return sid;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareName(String shareName) {
            this.shareName = shareName;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}

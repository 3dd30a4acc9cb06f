/*
 * Holds a version-check response: a String status code, two separate text fields message and msg,
 * and one nested DataBean carrying app name, state, per-platform version numbers, download URLs
 * and other app settings. Both classes are plain data with no logic. Every field has one getter
 * and one setter, so whatever fills the object decides all values, and nothing is validated.
 */
package cn.melrirex.model.version;

/**
 * @Description: 版本信息
 */

public class VersionInfoModel {

    /**
     * Kept as a String, so status checks must compare text, not numbers.
     */
    private String code;
    /**
     * message and msg are independent fields; setting one never changes the other, so a reader may
     * need to check both.
     */
    private String message;
    private String msg;
    /**
     * Stays null until setData is called, so getData callers must handle null.
     */
    private VersionInfoModel.DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in this model.
     */
    public VersionInfoModel.DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(VersionInfoModel.DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer VersionInfoModel instance.
     */
    public static class DataBean {

        /**
         * Primitive int, reading 0 when never set.
         */
        private int id;
        private String appName;
        private String appType;
        private String appState;
        /**
         * Version strings are stored as given; no parsing or comparison of versions is done here.
         */
        private String appVersion;
        /**
         * Stored as text; this class applies no rule based on it.
         */
        private String forcedRank;
        /**
         * Android and iOS each get their own version and URL pair, so platform-specific callers
         * read different fields.
         */
        private String androidVersion;
        private String androidUrl;
        private String iosVersion;
        private String iosUrl;
        private String androidPackageName;
        private String iosBoundId;
        private String icon;
        private String desc;
        private String pageUrl;
        private String providerId;
        private String serverTel;
        private String jpushAppKey;
        private String jpushSecret;
        /**
         * Raw String with no date parsing.
         */
        private String createDate;

        public int getId() {
            return id;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppType() {
            return appType;
        }

        public String getAppState() {
            return appState;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getForcedRank() {
            return forcedRank;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public String getIosVersion() {
            return iosVersion;
        }

        public String getIosUrl() {
            return iosUrl;
        }

        public String getAndroidPackageName() {
            return androidPackageName;
        }

        public String getIosBoundId() {
            return iosBoundId;
        }

        public String getIcon() {
            return icon;
        }

        public String getDesc() {
            return desc;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getServerTel() {
            return serverTel;
        }

        public String getJpushAppKey() {
            return jpushAppKey;
        }

        public String getJpushSecret() {
            return jpushSecret;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * Sets the int id; there is no null state for it.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setAppState(String appState) {
            this.appState = appState;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setForcedRank(String forcedRank) {
            this.forcedRank = forcedRank;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public void setIosVersion(String iosVersion) {
            this.iosVersion = iosVersion;
        }

        public void setIosUrl(String iosUrl) {
            this.iosUrl = iosUrl;
        }

        public void setAndroidPackageName(String androidPackageName) {
            this.androidPackageName = androidPackageName;
        }

        public void setIosBoundId(String iosBoundId) {
            this.iosBoundId = iosBoundId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public void setServerTel(String serverTel) {
            this.serverTel = serverTel;
        }

        public void setJpushAppKey(String jpushAppKey) {
            this.jpushAppKey = jpushAppKey;
        }

        public void setJpushSecret(String jpushSecret) {
            this.jpushSecret = jpushSecret;
        }

        /**
         * Stores the value as given, like every other setter of DataBean.
         */
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}

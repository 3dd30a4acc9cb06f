/*
 * Holds a result made of a code string, a message string and a nested DataBean of member details
 * such as identity, level, agent, balance, points and upline fields. Callers reach the member
 * details through getData() and then read each field through its getter. Neither class converts,
 * validates or copies values, and every field is set only through setters.
 */
package cn.melrirex.model.account.member;

public class MemberSyncModel {
    /**
     * code is a String, so comparisons against expected result codes need equals rather than ==.
     */
    private String code;
    /**
     * Null until setData is called, so dereferencing getData() without a null check throws
     * NullPointerException when no data was supplied.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return this.code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it show up in this
     * model.
     */
    public DataBean getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static, so instances exist independently of any outer object and can be built directly, for
     * example with new MemberSyncModel.DataBean().
     */
    public static class DataBean {
        private String agentId;
        private String agentName;
        /**
         * balance and rebate are kept as Strings, so any arithmetic needs explicit parsing. For
         * example, Double.parseDouble("12.50") yields 12.5, while a null or non-numeric value
         * throws.
         */
        private String balance;
        /**
         * drawState, realState and rebateState are free-form Strings, and nothing here restricts
         * them to particular values.
         */
        private String drawState;
        private String idCard;
        private String lastLogin;
        private String levelName;
        /**
         * memberId is a String like agentId and providerId, so identifiers compare as text, where
         * "007" and "7" differ.
         */
        private String memberId;
        private String memberLevel;
        private String mobile;
        private String oemAgentName;
        private String offLineShop;
        /**
         * points is the only primitive field in DataBean, so it reads 0 when never set while every
         * other field reads null.
         */
        private int points;
        private String providerId;
        private String realName;
        private String realState;
        private String rebate;
        private String rebateState;
        private String shopName;
        /**
         * upMemberId and upMemberRealName are stored independently, and setting one does not
         * update or check the other.
         */
        private String upMemberId;
        private String upMemberRealName;

        public String getAgentId() {
            return this.agentId;
        }

        public String getAgentName() {
            return this.agentName;
        }

        public String getBalance() {
            return this.balance;
        }

        public String getDrawState() {
            return this.drawState;
        }

        public String getIdCard() {
            return this.idCard;
        }

        public String getLastLogin() {
            return this.lastLogin;
        }

        public String getLevelName() {
            return this.levelName;
        }

        public String getMemberId() {
            return this.memberId;
        }

        public String getMemberLevel() {
            return this.memberLevel;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getOemAgentName() {
            return this.oemAgentName;
        }

        public String getOffLineShop() {
            return this.offLineShop;
        }

        public int getPoints() {
            return this.points;
        }

        public String getProviderId() {
            return this.providerId;
        }

        public String getRealName() {
            return this.realName;
        }

        public String getRealState() {
            return this.realState;
        }

        public String getRebate() {
            return this.rebate;
        }

        public String getRebateState() {
            return this.rebateState;
        }

        public String getShopName() {
            return this.shopName;
        }

        public String getUpMemberId() {
            return this.upMemberId;
        }

        public String getUpMemberRealName() {
            return this.upMemberRealName;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setDrawState(String drawState) {
            this.drawState = drawState;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setLastLogin(String lastLogin) {
            this.lastLogin = lastLogin;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOemAgentName(String oemAgentName) {
            this.oemAgentName = oemAgentName;
        }

        public void setOffLineShop(String offLineShop) {
            this.offLineShop = offLineShop;
        }

        /**
         * Accepts any int, including negatives, and no bound is enforced.
         */
        public void setPoints(int points) {
            this.points = points;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRealState(String realState) {
            this.realState = realState;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public void setRebateState(String rebateState) {
            this.rebateState = rebateState;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setUpMemberId(String upMemberId) {
            this.upMemberId = upMemberId;
        }

        public void setUpMemberRealName(String upMemberRealName) {
            this.upMemberRealName = upMemberRealName;
        }
    }
}

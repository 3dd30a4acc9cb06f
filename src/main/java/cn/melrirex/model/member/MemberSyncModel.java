/*
 * Mirrors the JSON shape written in the field comment below: a top-level code and message string
 * alongside a nested member record in data, all as public fields with plain accessors. data is
 * null until set, so a caller must check it before reading any member field. DataBean keeps the
 * member record flat: ids, names, states and amounts, all as strings except points, which is an
 * int and defaults to 0.
 */
package cn.melrirex.model.member;

public class MemberSyncModel {

    /**
     * code : string
     * data : {"agentId":"string","agentName":"string","balance":"string","drawState":"string","idCard":"string","lastLogin":"string","levelName":"string","memberId":"string","memberLevel":"string","mobile":"string","oemAgentName":"string","offLineShop":"string","points":0,"providerId":"string","realName":"string","realState":"string","rebate":"string","rebateState":"string","shopName":"string","upMemberId":"string","upMemberRealName":"string"}
     * message : string
     */

    public String code;
    /**
     * Typed as the static nested class below, so a record can be built without an enclosing
     * MemberSyncModel instance.
     */
    public DataBean data;
    public String message;

    public String getCode() {
        return code;
    }

    /**
     * Returns the same DataBean object held in the field, so changes made through it show up in
     * this model too.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Keeps the caller's reference as is; later edits to that DataBean are visible here, and
     * passing null clears the record.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it holds no hidden reference to an outer MemberSyncModel and can be
     * created on its own.
     */
    public static class DataBean {
        /**
         * agentId : string
         * agentName : string
         * balance : string
         * drawState : string
         * idCard : string
         * lastLogin : string
         * levelName : string
         * memberId : string
         * memberLevel : string
         * mobile : string
         * oemAgentName : string
         * offLineShop : string
         * points : int
         * providerId : string
         * realName : string
         * realState : string
         * rebate : string
         * rebateState : string
         * shopName : string
         * upMemberId : string
         * upMemberRealName : string
         */

        public String agentId;
        public String agentName;
        /**
         * Balance is kept as text, so no arithmetic or rounding happens here; turning it into a
         * number is up to the caller and can fail on malformed text.
         */
        public String balance;
        public String drawState;
        public String idCard;
        /**
         * No date or time format is enforced on this value anywhere in the class.
         */
        public String lastLogin;
        public String levelName;
        public String memberId;
        public String memberLevel;
        public String mobile;
        public String oemAgentName;
        public String offLineShop;
        /**
         * The only primitive field, so an unset value reads as 0 rather than null, and a missing
         * value cannot be told apart from a real zero.
         */
        public int points;
        public String providerId;
        public String realName;
        /**
         * This and the other state fields, drawState and rebateState, are free strings; no allowed
         * values are checked here.
         */
        public String realState;
        public String rebate;
        public String rebateState;
        public String shopName;
        /**
         * upMemberId and upMemberRealName are set separately, so nothing here keeps the name
         * matching the id.
         */
        public String upMemberId;
        public String upMemberRealName;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getBalance() {
            return balance;
        }

        public String getDrawState() {
            return drawState;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOemAgentName() {
            return oemAgentName;
        }

        public String getOffLineShop() {
            return offLineShop;
        }

        public int getPoints() {
            return points;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getRealName() {
            return realName;
        }

        public String getRealState() {
            return realState;
        }

        public String getRebate() {
            return rebate;
        }

        public String getRebateState() {
            return rebateState;
        }

        public String getShopName() {
            return shopName;
        }

        public String getUpMemberId() {
            return upMemberId;
        }

        public String getUpMemberRealName() {
            return upMemberRealName;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        /**
         * Takes the balance as given, without trimming or parsing.
         */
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
         * Accepts any int, including negatives, with no range check.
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

/*
 * Holds a pay name and a pay code as public mutable strings, reachable directly or through
 * matching getters and setters.
 */
package cn.melrirex.model;

public class CommunityState {
    public String PayCode;
    public String payName;

    public CommunityState() {
    }

    public String getPayCode() {
        return PayCode;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    /**
     * Takes the name first and then the code, the reverse of the order in which the fields are
     * declared.
     */
    public CommunityState(String payName, String payCode) {
        this.payName = payName;
        PayCode = payCode;
    }
}

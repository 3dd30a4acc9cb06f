/*
 * Serializable request bean holding identity card details: holder name, sex, nation, birthday,
 * address, issue, card number, two face fields, and issue and expiry dates. The two dates are
 * stored as ints while birthday is a String, so callers must supply whatever encoding the consumer
 * expects, and the setters perform no conversion or checks.
 */
package cn.melrirex.model.account.auth;

import java.io.Serializable;

public class AuthSeniorAutoIdCardRequest implements Serializable {
    private String birthday;
    /**
     * Primitive int, so an unset expiry reads 0 rather than null and cannot be told apart from an
     * explicit 0.
     */
    private int expiryDate;
    private String idCard;
    private String idCardAddress;
    private String idCardFace;
    private String idCardOppositeFace;
    private String issue;
    /**
     * Uses the same int form as expiryDate. Both default to 0, and nothing checks that issueDate
     * precedes expiryDate.
     */
    private int issueDate;
    private String name;
    private String nation;
    private String sex;

    /**
     * Returned exactly as stored, with no parsing, so malformed birthday text passes through
     * unchanged.
     */
    public String getBirthday() {
        return this.birthday;
    }

    public int getExpiryDate() {
        return this.expiryDate;
    }

    public String getIdCard() {
        return this.idCard;
    }

    public String getIdCardAddress() {
        return this.idCardAddress;
    }

    public String getIdCardFace() {
        return this.idCardFace;
    }

    public String getIdCardOppositeFace() {
        return this.idCardOppositeFace;
    }

    public String getIssue() {
        return this.issue;
    }

    public int getIssueDate() {
        return this.issueDate;
    }

    public String getName() {
        return this.name;
    }

    public String getNation() {
        return this.nation;
    }

    public String getSex() {
        return this.sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExpiryDate(int expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public void setIdCardFace(String idCardFace) {
        this.idCardFace = idCardFace;
    }

    public void setIdCardOppositeFace(String idCardOppositeFace) {
        this.idCardOppositeFace = idCardOppositeFace;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setIssueDate(int issueDate) {
        this.issueDate = issueDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}

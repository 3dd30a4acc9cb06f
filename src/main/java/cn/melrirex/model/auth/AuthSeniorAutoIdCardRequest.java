package cn.melrirex.model.auth;

import java.io.Serializable;

/**
 * Fields are public as well as behind accessors; both paths reach the same field and no setter
 * validates.
 */
public class AuthSeniorAutoIdCardRequest implements Serializable {

    /**
     * birthday : string
     * expiryDate : 0
     * idCard : string
     * idCardAddress : string
     * idCardFace : string
     * idCardOppositeFace : string
     * issue : string
     * issueDate : 0
     * name : string
     * nation : string
     * sex : string
     */
    public String birthday;//	出生日期(yyyyMMdd)	string
    /**
     * An int, unlike the string birthday; when never set it reads 0 rather than null, so a missing
     * date looks like zero.
     */
    public int expiryDate;//	有效期限 简化日期	int
    /**
     * A string, so leading zeros and any non-digit characters are kept as given.
     */
    public String idCard;//	证件号码	string
    public String idCardAddress;//	户籍地址	string
    public String idCardFace;//	身份证正面照片 OSS Key	string
    public String idCardOppositeFace;//	身份证反面照片 OSS Key	string
    public String issue;//	签发机关	string
    /**
     * Like expiryDate, this defaults to 0 when unset, so it cannot be told apart from a real zero.
     */
    public int issueDate;//	签发日期	int
    public String name;//	姓名	string
    public String nation;//	民族	string
    public String sex;//	性别	string

    public String getBirthday() {
        return birthday;
    }

    public int getExpiryDate() {
        return expiryDate;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardAddress() {
        return idCardAddress;
    }

    public String getIdCardFace() {
        return idCardFace;
    }

    public String getIdCardOppositeFace() {
        return idCardOppositeFace;
    }

    public String getIssue() {
        return issue;
    }

    public int getIssueDate() {
        return issueDate;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getSex() {
        return sex;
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

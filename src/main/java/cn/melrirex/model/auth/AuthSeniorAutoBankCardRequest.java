/*
 * Carries one bank card submission as eight public string fields, each also exposed through a
 * plain getter and setter, and is marked Serializable so instances can pass through Java
 * serialization. No method checks or converts a value, so each field starts null and keeps
 * whatever a caller or deserializer assigns.
 */
package cn.melrirex.model.auth;

import java.io.Serializable;

/*银行卡三要素*/
public class AuthSeniorAutoBankCardRequest implements Serializable {


    /**
     * bankCardFace : string
     * bankCardNo : string
     * bankCardOppositeFace : string
     * bankCardType : string
     * bankFullName : string
     * bankName : string
     * cardType : string
     * name : string
     */
    public String bankCardFace;//	银行卡正面照片 OSS Key	string
    /**
     * The card number is held as text, so leading zeros and long digit runs are kept exactly, with
     * no numeric overflow.
     */
    public String bankCardNo;//	银行卡号	string
    public String bankCardOppositeFace;//	银行卡反面照片 OSS Key	string
    /**
     * bankCardType and cardType are separate fields with no link in code, so setting one leaves
     * the other unchanged.
     */
    public String bankCardType;//	银行卡类型	string
    public String bankFullName;//	银行全称	string
    public String bankName;//	银行名称简写	string
    public String cardType;//	卡类型简称	string  accountType
    public String name;//	姓名	string

    public String getBankCardFace() {
        return bankCardFace;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardOppositeFace() {
        return bankCardOppositeFace;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankFullName() {
        return bankFullName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getName() {
        return name;
    }

    public void setBankCardFace(String bankCardFace) {
        this.bankCardFace = bankCardFace;
    }

    /**
     * Stores the value as given, with no format or length check, and accepts null.
     */
    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardOppositeFace(String bankCardOppositeFace) {
        this.bankCardOppositeFace = bankCardOppositeFace;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankFullName(String bankFullName) {
        this.bankFullName = bankFullName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Serializable request bean carrying text fields for a bank card: its number, two type strings,
 * bank short and full names, holder name, and two fields named for the card's faces. Every field
 * is a String defaulting to null, and setters store values unchanged without validation.
 */
package cn.melrirex.model.account.auth;

import java.io.Serializable;

/**
 * Like the other Serializable beans here, it relies on a JVM-computed serialVersionUID, so field
 * changes alter it.
 */
public class AuthSeniorAutoBankCardRequest implements Serializable {
    private String bankCardFace;
    private String bankCardNo;
    private String bankCardOppositeFace;
    /**
     * bankCardType and cardType are separate fields, and setting one leaves the other untouched.
     */
    private String bankCardType;
    private String bankFullName;
    private String bankName;
    private String cardType;
    private String name;

    public String getBankCardFace() {
        return this.bankCardFace;
    }

    public String getBankCardNo() {
        return this.bankCardNo;
    }

    public String getBankCardOppositeFace() {
        return this.bankCardOppositeFace;
    }

    public String getBankCardType() {
        return this.bankCardType;
    }

    public String getBankFullName() {
        return this.bankFullName;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getName() {
        return this.name;
    }

    public void setBankCardFace(String bankCardFace) {
        this.bankCardFace = bankCardFace;
    }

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

/*
 * Request body for adding or updating a withdrawal account. It is filled through setters: bank
 * type and name, account, holder name, ID card number and a code. Only the account, name and code
 * have getters.
 */
package com.lordevel.sports.user.data;

/**
 * Request body for adding or updating a withdrawal account.
 */
public class WdAccountReqBody {
    private String bankType;
    private String account;
    private String bankName;
    private String name;
    private String idCard;
    /**
     * Sent with the other fields in the same request.
     */
    private String code;

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

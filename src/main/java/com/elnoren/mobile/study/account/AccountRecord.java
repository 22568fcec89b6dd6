/*
 * A mutable holder for one account string, null until setAccount is called.
 */
package com.elnoren.mobile.study.account;

public class AccountRecord {

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

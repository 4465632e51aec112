/*
 * Holds an account, a cipher, a long Dt and a Parent_ID; unlike the other beans here it has no
 * Code or Msg.
 */
package com.sd.xsp.sdworld.bean;

public class RegisterUp {

    private String Account;
    private String Cipher;
    private long Dt;
    private String Parent_ID;

    public String getParent_ID() {
        return Parent_ID;
    }

    /**
     * Parameter names differ from the fields only by case, so the plain assignment sets the field
     * without needing this.
     */
    public void setParent_ID(String parent_ID) {
        Parent_ID = parent_ID;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getCipher() {
        return Cipher;
    }

    public void setCipher(String cipher) {
        Cipher = cipher;
    }

    public long getDt() {
        return Dt;
    }

    public void setDt(long dt) {
        Dt = dt;
    }
}

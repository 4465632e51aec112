/*
 * A request wrapper holding an ID, a LastLoginDate, a json payload of any type and a Sign, filled
 * only through setters.
 */
package com.sd.xsp.sdworld.bean;

public class BaseMsg {

    private String ID;
    private int LastLoginDate;
    /**
     * Declared as Object, so either a payload object or a string can be placed here.
     */
    private Object json;
    private String Sign;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLastLoginDate(int LastLoginDate) {
        this.LastLoginDate = LastLoginDate;
    }

    public void setJson(Object json) {
        this.json = json;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }
}

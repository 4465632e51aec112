package com.sd.xsp.sdworld.bean;

public class BaseMsg {

    private String ID;
    private int LastLoginDate;
    private Object json;
    private String Sign;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getLastLoginDate() {
        return LastLoginDate;
    }

    public void setLastLoginDate(int LastLoginDate) {
        this.LastLoginDate = LastLoginDate;
    }

    public Object getJson() {
        return json;
    }

    public void setJson(Object json) {
        this.json = json;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }
}

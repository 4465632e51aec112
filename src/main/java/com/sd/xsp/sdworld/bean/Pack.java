/*
 * Carries a status code and message with seven int counters, each read and written through its own
 * getter and setter. Counters never set read 0, and nothing limits them to non-negative values.
 */
package com.sd.xsp.sdworld.bean;

public class Pack {

    /**
     * The seven counters Jin through An are independent; no code here sums them or links one to
     * another.
     */
    private int Jin;
    private int Mu;
    private int Shui;
    private int Huo;
    private int Tu;
    private int Guang;
    private int An;
    /**
     * Code and Msg follow the counters but are not tied to them.
     */
    private int Code;
    private String Msg;

    public int getJin() {
        return Jin;
    }

    public void setJin(int Jin) {
        this.Jin = Jin;
    }

    public int getMu() {
        return Mu;
    }

    public void setMu(int Mu) {
        this.Mu = Mu;
    }

    public int getShui() {
        return Shui;
    }

    public void setShui(int Shui) {
        this.Shui = Shui;
    }

    public int getHuo() {
        return Huo;
    }

    public void setHuo(int Huo) {
        this.Huo = Huo;
    }

    public int getTu() {
        return Tu;
    }

    public void setTu(int Tu) {
        this.Tu = Tu;
    }

    public int getGuang() {
        return Guang;
    }

    public void setGuang(int Guang) {
        this.Guang = Guang;
    }

    public int getAn() {
        return An;
    }

    public void setAn(int An) {
        this.An = An;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}

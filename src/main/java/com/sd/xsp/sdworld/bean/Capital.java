/*
 * Carries one response with a status code and message alongside account figures: five double
 * amounts and one int value. Accessors only store and return their fields, so any field never set
 * reads 0, 0.0 or null.
 */
package com.sd.xsp.sdworld.bean;

public class Capital {

    private double Gold;
    private double SDC;
    private double HaveMoney;
    private int Code;
    private String Msg;
    private int MathPower;
    private double SDCLV;
    private double DrawingLimit;

    public double getGold() {
        return Gold;
    }

    public void setGold(double Gold) {
        this.Gold = Gold;
    }

    public double getSDC() {
        return SDC;
    }

    public void setSDC(double SDC) {
        this.SDC = SDC;
    }

    /**
     * MathPower is the only int figure here; giving it a fractional value needs an explicit cast
     * that drops the fraction, e.g. (int) 2.9 gives 2.
     */
    public int getMathPower() {
        return MathPower;
    }

    public void setMathPower(int MathPower) {
        this.MathPower = MathPower;
    }

    public double getSDCLV() {
        return SDCLV;
    }

    public void setSDCLV(double SDCLV) {
        this.SDCLV = SDCLV;
    }

    public double getDrawingLimit() {
        return DrawingLimit;
    }

    public void setDrawingLimit(double DrawingLimit) {
        this.DrawingLimit = DrawingLimit;
    }

    public double getHaveMoney() {
        return HaveMoney;
    }

    public void setHaveMoney(double HaveMoney) {
        this.HaveMoney = HaveMoney;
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

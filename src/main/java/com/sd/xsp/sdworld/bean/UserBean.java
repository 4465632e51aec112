/*
 * Carries a status Code and Msg, an ID, double-valued amounts (SDC, HaveMoney, Gold, DrawingLimit,
 * MathPower), integer counters and flags, and a few String and untyped fields. Each member is a
 * bare getter/setter pair with no checks or computed values, so reads return whatever was last
 * set. An unset double or int reads as 0, while unset String and Object fields read as null. The
 * class is not Serializable, so it cannot be passed whole as a Serializable Intent extra. Field
 * declarations are scattered between accessors, and their position has no effect.
 */
package com.sd.xsp.sdworld.bean;

public class UserBean {

    private String ID;
    /**
     * Amounts are doubles, so binary rounding applies: 0.1 plus 0.2 yields 0.30000000000000004,
     * which matters if these values are summed or compared for equality.
     */
    private double SDC;
    private int SDCLV;
    private double HaveMoney;
    /**
     * IsSignIn is an int rather than a boolean, so any number passes through unchanged and callers
     * decide what each value means.
     */
    private int IsSignIn;
    private double DrawingLimit;
    private double MathPower;

    public double getGold() {
        return Gold;
    }

    public void setGold(double gold) {
        Gold = gold;
    }

    private double Gold;

    /**
     * PassIsGet, like UpgradeVipIsGet, is a String rather than a boolean, so callers compare text
     * and must allow null when it is unset.
     */
    public String getPassIsGet() {
        return PassIsGet;
    }

    public void setPassIsGet(String passIsGet) {
        PassIsGet = passIsGet;
    }

    private String PassIsGet;
    private int Jin;
    private int Mu;
    private int Shui;

    public int getUpgradeNow() {
        return UpgradeNow;
    }

    public void setUpgradeNow(int upgradeNow) {
        UpgradeNow = upgradeNow;
    }

    private int UpgradeNow;

    public int getRobberFirst() {
        return RobberFirst;
    }

    public void setRobberFirst(int robberFirst) {
        RobberFirst = robberFirst;
    }

    public int getRobberSecond() {
        return RobberSecond;
    }

    public void setRobberSecond(int robberSecond) {
        RobberSecond = robberSecond;
    }

    public int getRobberThird() {
        return RobberThird;
    }

    public void setRobberThird(int robberThird) {
        RobberThird = robberThird;
    }

    public int getRobberFourth() {
        return RobberFourth;
    }

    public void setRobberFourth(int robberFourth) {
        RobberFourth = robberFourth;
    }

    private int RobberFirst;
    private int RobberSecond;
    private int RobberThird;
    private int RobberFourth;
    private int Huo;
    private int Tu;
    private int Guang;
    private int An;
    /**
     * LastLoginDate is kept as a raw int; no conversion to a calendar date happens in this class.
     */
    private int LastLoginDate;
    private String SpreadUrl;
    private int FacePay;
    /**
     * Code and Msg sit beside the account values in the same object, so one instance carries both
     * the request status and the payload.
     */
    private int Code;
    private String Msg;

    public String getUpgradeVipIsGet() {
        return UpgradeVipIsGet;
    }

    public void setUpgradeVipIsGet(String upgradeVipIsGet) {
        UpgradeVipIsGet = upgradeVipIsGet;
    }

    private String UpgradeVipIsGet;

    public int getUsersState() {
        return UsersState;
    }

    public void setUsersState(int usersState) {
        UsersState = usersState;
    }

    public int getFacePay() {
        return FacePay;
    }

    public void setFacePay(int facePay) {
        FacePay = facePay;
    }

    private int UsersState;

    /**
     * Typed as Object so any value shape can be held, including null, text or a nested structure;
     * callers must check the runtime type before casting.
     */
    private Object Parent_Account;
    private Object AccountName;
    private String HeadImgUrl;

    public int getIsSignIn() {
        return IsSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        IsSignIn = isSignIn;
    }





    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public double getSDC() {
        return SDC;
    }

    public void setSDC(double SDC) {
        this.SDC = SDC;
    }

    public int getSDCLV() {
        return SDCLV;
    }

    public void setSDCLV(int SDCLV) {
        this.SDCLV = SDCLV;
    }

    public double getHaveMoney() {
        return HaveMoney;
    }

    public void setHaveMoney(double HaveMoney) {
        this.HaveMoney = HaveMoney;
    }

    public double getDrawingLimit() {
        return DrawingLimit;
    }

    public void setDrawingLimit(double DrawingLimit) {
        this.DrawingLimit = DrawingLimit;
    }

    public double getMathPower() {
        return MathPower;
    }

    public void setMathPower(double MathPower) {
        this.MathPower = MathPower;
    }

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

    public int getLastLoginDate() {
        return LastLoginDate;
    }

    public void setLastLoginDate(int LastLoginDate) {
        this.LastLoginDate = LastLoginDate;
    }

    public String getSpreadUrl() {
        return SpreadUrl;
    }

    public void setSpreadUrl(String SpreadUrl) {
        this.SpreadUrl = SpreadUrl;
    }



    public Object getParent_Account() {
        return Parent_Account;
    }

    public void setParent_Account(Object Parent_Account) {
        this.Parent_Account = Parent_Account;
    }

    public Object getAccountName() {
        return AccountName;
    }

    public void setAccountName(Object AccountName) {
        this.AccountName = AccountName;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String HeadImgUrl) {
        this.HeadImgUrl = HeadImgUrl;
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

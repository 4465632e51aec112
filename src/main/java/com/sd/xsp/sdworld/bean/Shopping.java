/*
 * Holds a status Code with Msg, integer counters named Jin through An, four Robber counters plus
 * UpgradeNow, and a GoodsList of per-item entries. Every member is a plain getter/setter pair over
 * a private field, with no validation or derived state, so reads return exactly what was last
 * written. If it is filled by a field-name-based JSON mapper like the Gson used in
 * CommunityFragment, the capitalized field names are the keys matched. Any absent key then leaves
 * an int at 0 and GoodsList at null.
 */
package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

public class Shopping {

    private int Jin;
    private int Mu;
    private int Shui;
    private int Huo;
    private int Tu;
    private int Guang;
    private int An;
    private int Code;
    private String Msg;
    /**
     * Null until set, so callers iterating it must handle an instance that carried no list.
     */
    private List<GoodsListBean> GoodsList;

    private int RobberFirst;

    /**
     * The Robber and UpgradeNow fields are declared further down; Java resolves fields regardless
     * of declaration order, so these accessors compile against them.
     */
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

    public int getUpgradeNow() {
        return UpgradeNow;
    }

    public void setUpgradeNow(int upgradeNow) {
        UpgradeNow = upgradeNow;
    }

    private int RobberSecond;
    private int RobberThird;
    private int RobberFourth;
    private int UpgradeNow;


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

    public List<GoodsListBean> getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(List<GoodsListBean> GoodsList) {
        this.GoodsList = GoodsList;
    }

    /**
     * Serializable, unlike the outer Shopping, so a single entry can be put into a Bundle or
     * Intent extra on its own while the outer object cannot.
     */
    public static class GoodsListBean implements Serializable{

        /**
         * Orders, BuyQuantity and MaxBuy are stored independently; nothing here keeps BuyQuantity
         * within MaxBuy.
         */
        private int Orders;
        private int BuyQuantity;
        private int MaxBuy;

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }

        public int getBuyQuantity() {
            return BuyQuantity;
        }

        public void setBuyQuantity(int BuyQuantity) {
            this.BuyQuantity = BuyQuantity;
        }

        public int getMaxBuy() {
            return MaxBuy;
        }

        public void setMaxBuy(int MaxBuy) {
            this.MaxBuy = MaxBuy;
        }
    }
}

/*
 * Read-only list of SDC offers. Each offer carries an ID, an SDC amount, a unit price and a pay
 * amount, exposed through getters only.
 */
package com.sd.xsp.sdworld.bean;

import java.util.List;

public class SdcShop {

    /**
     * The field has no initial value, so getList returns null until it is filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String ID;
        private double SDC;
        private double UnitPrice;
        /**
         * PayMoney is stored as its own value; nothing here derives it from SDC and UnitPrice.
         */
        private double PayMoney;

        public String getID() {
            return ID;
        }

        public double getSDC() {
            return SDC;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        public double getPayMoney() {
            return PayMoney;
        }
    }
}

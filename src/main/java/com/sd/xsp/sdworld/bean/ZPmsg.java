/*
 * Holds three counts (CanFreeNumber, CanPaidNumber, VowTodayNumber), a status Code and Msg, and a
 * list of ReulstBean entries. Each entry gives a RotaryTable_ID, a RotaryTableName and an integer
 * Orders. All members are plain getter/setter pairs with no checks, so counts are not kept
 * non-negative and the list is null until set.
 */
package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抽奖次数 和抽奖列表
 */
public class ZPmsg {
    private int CanFreeNumber;
    private int VowTodayNumber;

    public int getVowTodayNumber() {
        return VowTodayNumber;
    }

    public void setVowTodayNumber(int vowTodayNumber) {
        VowTodayNumber = vowTodayNumber;
    }

    public int getCanFreeNumber() {
        return CanFreeNumber;
    }

    public void setCanFreeNumber(int canFreeNumber) {
        CanFreeNumber = canFreeNumber;
    }

    public int getCanPaidNumber() {
        return CanPaidNumber;
    }

    public void setCanPaidNumber(int canPaidNumber) {
        CanPaidNumber = canPaidNumber;
    }

    private int CanPaidNumber;
    private int Code;
    private String Msg;



    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<ReulstBean> getReulst() {
        return reulst;
    }

    public void setReulst(List<ReulstBean> reulst) {
        this.reulst = reulst;
    }

    /**
     * Unlike the other fields, this one starts lowercase, so a name-matching JSON mapper would
     * fill it only from a key spelled exactly reulst.
     */
    private List<ReulstBean> reulst;

    public static class ReulstBean implements Serializable {
        private String RotaryTable_ID;
        private String RotaryTableName;
        /**
         * Orders is stored as given; this class neither sorts entries by it nor checks for
         * duplicates.
         */
        private int Orders;

        public String getRotaryTable_ID() {
            return RotaryTable_ID;
        }

        public void setRotaryTable_ID(String rotaryTable_ID) {
            RotaryTable_ID = rotaryTable_ID;
        }

        public String getRotaryTableName() {
            return RotaryTableName;
        }

        public void setRotaryTableName(String rotaryTableName) {
            RotaryTableName = rotaryTableName;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int orders) {
            Orders = orders;
        }
    }

}

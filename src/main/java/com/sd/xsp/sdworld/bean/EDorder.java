/*
 * Wraps a status code, a message and a list of history rows, each row holding an operation date, a
 * double amount and a state text. Dates and states stay plain strings, so sorting or comparing
 * them needs parsing by the caller.
 */
package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

public class EDorder {

    private int Code;
    private String Msg;
    /**
     * A list never set stays null, so getDrawingLimitAddHistoryList can return null.
     */
    private List<DrawingLimitAddHistoryListBean> DrawingLimitAddHistoryList;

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

    public List<DrawingLimitAddHistoryListBean> getDrawingLimitAddHistoryList() {
        return DrawingLimitAddHistoryList;
    }

    public void setDrawingLimitAddHistoryList(List<DrawingLimitAddHistoryListBean> DrawingLimitAddHistoryList) {
        this.DrawingLimitAddHistoryList = DrawingLimitAddHistoryList;
    }

    /**
     * Only this row type implements Serializable, so rows can be serialized singly while EDorder
     * itself cannot.
     */
    public static class DrawingLimitAddHistoryListBean implements Serializable {

        private String OperationDate;
        private double Money;
        private String DrawingState;

        public String getOperationDate() {
            return OperationDate;
        }

        public void setOperationDate(String OperationDate) {
            this.OperationDate = OperationDate;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getDrawingState() {
            return DrawingState;
        }

        public void setDrawingState(String DrawingState) {
            this.DrawingState = DrawingState;
        }
    }
}

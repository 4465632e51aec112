/*
 * Passes a fixed title to TitleActivity and adds nothing more.
 */
package com.sd.xsp.sdworld.activity;

//分红收益
public class BonusActiviy extends TitleActivity {
    public BonusActiviy() {
        super("分红收益");
    }
}

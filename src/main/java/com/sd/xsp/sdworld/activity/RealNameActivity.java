/*
 * A page with only a title bar reading 实名认证, built entirely by TitleActivity.
 */
package com.sd.xsp.sdworld.activity;

//实名认证
public class RealNameActivity extends TitleActivity {
    public RealNameActivity() {
        super("实名认证");
    }
}

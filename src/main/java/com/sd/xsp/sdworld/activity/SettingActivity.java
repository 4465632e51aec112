/*
 * A page with only a title bar reading 设置, built entirely by TitleActivity.
 */
package com.sd.xsp.sdworld.activity;

//设置
public class SettingActivity extends TitleActivity {
    public SettingActivity() {
        super("设置");
    }
}

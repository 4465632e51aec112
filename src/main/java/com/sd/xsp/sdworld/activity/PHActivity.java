/*
 * A page with only a title bar reading 邀请榜, built entirely by TitleActivity.
 */
package com.sd.xsp.sdworld.activity;

//邀请榜
public class PHActivity extends TitleActivity {
    public PHActivity() {
        super("邀请榜");
    }
}

/*
 * A page with only a title bar reading 邀请好友, built entirely by TitleActivity.
 */
package com.sd.xsp.sdworld.activity;

//邀请好友
public class ShareActivity extends TitleActivity {
    public ShareActivity() {
        super("邀请好友");
    }
}

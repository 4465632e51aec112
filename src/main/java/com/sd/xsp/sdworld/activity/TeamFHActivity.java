/*
 * A page with only a title bar reading 团队分红, built entirely by TitleActivity.
 */
package com.sd.xsp.sdworld.activity;

//团队分红
public class TeamFHActivity extends TitleActivity {
    public TeamFHActivity() {
        super("团队分红");
    }
}

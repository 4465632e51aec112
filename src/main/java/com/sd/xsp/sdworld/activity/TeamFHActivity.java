package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//团队分红
public class TeamFHActivity extends TitleActivity {
    public TeamFHActivity() {
        super(R.string.screen_title_team_fh);
    }
}

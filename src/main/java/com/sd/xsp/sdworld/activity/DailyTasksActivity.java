package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//每日任务
public class DailyTasksActivity extends TitleActivity {
    public DailyTasksActivity() {
        super(R.string.screen_title_daily_tasks);
    }
}

package com.sd.xsp.sdworld.activity;

//每日任务
public class DailyTasksActivity extends TitleActivity {
    public DailyTasksActivity() {
        super("每日任务");
    }
}

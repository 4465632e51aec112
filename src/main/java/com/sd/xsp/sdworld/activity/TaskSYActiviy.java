package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//任务收益
public class TaskSYActiviy extends TitleActivity {
    public TaskSYActiviy() {
        super(R.string.screen_title_task_sy);
    }
}

/*
 * A page with only a title bar reading 任务收益, built entirely by TitleActivity.
 */
package com.sd.xsp.sdworld.activity;

//任务收益
public class TaskSYActiviy extends TitleActivity {
    public TaskSYActiviy() {
        super("任务收益");
    }
}

package com.ralrevo.luckrecyclerview.header;

public interface BaseHeaderView {

    /**
     * Header states, numbered 0 to 3 in the order a pull-to-refresh passes through them.
     */
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_COMPLETE = 3;

    /**
     * 手指移动过程中, header的高度变化
     *
     * @param deltaY DragAction
     */
    void onAcionMove(float deltaY);

    /**
     * 处理松开事件
     *
     * @return 当前是否在刷新
     */
    boolean releaseAction();

    /**
     * 刷新完毕
     */
    void refreshComplete();

}

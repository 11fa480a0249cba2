/*
 * Timer task that scrolls a LoopView to targetIndex by 10 pixels per run (speed ±1000 times 10 /
 * 1000). It tracks the remaining distance, posts 1000 after each step to redraw, and cancels the
 * timer and posts 2000 once less than one pixel is left.
 */
package com.pridatra.show.ui.util.DatePickerView;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

    float distance; // 剩余滚动距离
    float speed; // 速度
    final int targetIndex; // 目标选项索引
    final Timer timer; // 定时器对象
    final LoopView loopView; // 外部对象

    MyTimerTask(LoopView loopView, int i, Timer timer) {
        this.loopView = loopView;
        targetIndex = i;
        this.timer = timer;
        distance = 2.147484E+09F;
        speed = 0.0F;
    }

    @Override
    public final void run() {
        if(distance == 2.147484E+09F) {
            // Distance is the index gap times one row height (lineSpacingMultiplier times
            // maxTextHeight). For example, going from item 2 to item 5 with a row height of 40
            // gives 120, which is then covered in 10-pixel steps.
            distance = (targetIndex - LoopView.getSelectItem(loopView)) * loopView.lineSpacingMultiplier * loopView.maxTextHeight; // 第一次滚动
            if(targetIndex > LoopView.getSelectItem(loopView)) {
                speed = -1000F;
            }else{
                speed = 1000F;
            }
        }
        // 停止播放动画
        if(Math.abs(distance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int i = (int)((speed * 10F) / 1000F);
        if(Math.abs(distance) < Math.abs(i)) {
            // The last step covers only what remains, truncated: 4.6 pixels left gives a step of
            // 4, which leaves 0.6 and ends the task on the next run.
            i = (int)-distance;
        }
        loopView.totalScrollY = loopView.totalScrollY - i;
        distance = distance + i;
        loopView.handler.sendEmptyMessage(1000);
    }

}

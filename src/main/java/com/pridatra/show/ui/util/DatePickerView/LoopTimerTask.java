/*
 * Timer task that plays a fling on a LoopView. Each run moves totalScrollY by one hundredth of the
 * current speed, lowers the speed's magnitude by 20, and posts message 1000 to redraw. The
 * starting speed is clamped to ±2000. Once the speed is 20 or less, the timer is cancelled and
 * message 2000 reports the stop. When isLoop is false, overshooting either end pins the scroll to
 * that end.
 */
package com.pridatra.show.ui.util.DatePickerView;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {

    float speed;
    final float initialSpeed; // 初始速度
    final Timer timer;
    final LoopView loopView;

    LoopTimerTask(LoopView loopView, float f, Timer timer) {
        this.loopView = loopView;
        initialSpeed = f;
        this.timer = timer;
        // Sentinel meaning the speed has not yet been taken from initialSpeed; the first run
        // replaces it.
        speed = 2.147484E+09F;
    }

    @Override
    public final void run() {
        if(speed == 2.147484E+09F) {
            if(Math.abs(initialSpeed) > 2000F) {
                if(initialSpeed > 0.0F) {
                    speed = 2000F;
                } else {
                    speed = -2000F;
                }
            } else {
                speed = initialSpeed;
            }
        }
        // 停止播放动画
        if(Math.abs(speed) >= 0.0F && Math.abs(speed) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int i = (int)((speed * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        if(!loopView.isLoop) {
            //越过顶部或者底部
            if(loopView.totalScrollY <= (int)(-loopView.positon * (loopView.lineSpacingMultiplier * loopView.maxTextHeight))) {
                // The decrement below turns this into 20, so the next run stops the fling at the
                // clamped end (likewise -40 becomes -20 at the bottom).
                speed = 40F;
                loopView.totalScrollY = (int)(-loopView.positon * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
            } else if(loopView.totalScrollY >= (int)((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight))) {// 如果说滚动的距离大于数组长度
                loopView.totalScrollY = (int)((loopView.arrayList.size() - 1 - loopView.positon) *(loopView.lineSpacingMultiplier * loopView.maxTextHeight));
                speed = -40F;
            }
        }
        if(speed < 0.0F) {
            speed = speed + 20F;
        } else {
            speed = speed - 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }

}

/*
 * Computes a point on a cubic Bezier curve for a PointF animator, using the animation's start and
 * end values as end points and the two control points given at construction.
 */
package com.pridatra.show.ui.presentation.ui.widget.Periscope;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;

    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue,
                           PointF endValue) {
        // 将动画初始值startValue、动画结束值endValue及上面的两个控制点代入三阶贝塞尔曲线公式
        float leftTime = 1f - t;// 剩余的距离比例
        PointF point = new PointF();// 结果
        // Cubic Bezier weights; at t = 0.5 they are 0.125, 0.375, 0.375 and 0.125. At t = 0 the
        // result is startValue, and at t = 1 it is endValue.
        point.x = leftTime * leftTime * leftTime * (startValue.x)
                + 3 * leftTime * leftTime * t * (pointF1.x)
                + 3 * leftTime * t * t * (pointF2.x)
                + t * t * t * (endValue.x);
        point.y = leftTime * leftTime * leftTime * (startValue.y)
                + 3 * leftTime * leftTime * t * (pointF1.y)
                + 3 * leftTime * t * t * (pointF2.y)
                + t * t * t * (endValue.y);
        return point;
    }
}

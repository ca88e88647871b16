/*
 * Supplies points along a quadratic Bezier curve for an Android property animation, so that an
 * animated PointF moves from start to end bent toward a fixed control point. The animator calls
 * evaluate with the current fraction, and calculateBezier turns that fraction into a new point.
 */
package com.velriro.lxq.manager.module.main.openbill.bean;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFBezierEvaluator implements TypeEvaluator {
    /**
     * Set once by the constructor and read on every evaluation. Changing the PointF object given
     * to the constructor reshapes curves computed afterwards.
     */
    private PointF controlPoint;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // The start and end values must be PointF instances; any other type throws
        // ClassCastException here.
        return this.calculateBezier(fraction, (PointF) startValue, (PointF) endValue);
    }

    public PointFBezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    // 二阶贝塞尔曲线：起点 s，控制点 controlPoint，终点 e
    public PointF calculateBezier(float t, PointF s, PointF e) {
        // A new PointF is made on each call, so returned points are never shared between frames.
        PointF point = new PointF();
        float f = 1.0f - t;
        // The quadratic Bezier formula is (1-t)²·s + 2t(1-t)·c + t²·e. For example, with t=0.5,
        // s.x=0, c.x=100 and e.x=0: f=0.5, so 0.25·0 + 2·0.5·0.5·100 + 0.25·0 = 50. At t=0 the
        // result is s and at t=1 it is e.
        point.x = ((f * f * s.x) + (2.0f * t * f * this.controlPoint.x)) + (t * t * e.x);
        point.y = ((f * f * s.y) + (2.0f * t * f * this.controlPoint.y)) + (t * t * e.y);
        return point;
    }
}

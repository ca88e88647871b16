package com.velriro.lxq.manager.module.main.openbill.bean;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import org.junit.Test;

/**
 * An added goods flies to the cart on this curve: it leaves the tap point, bends towards the
 * control point and lands on the cart.
 */
public class PointFBezierEvaluatorTest {

    @Test
    public void pathStartsAtTheTapBendsToTheControlPointAndEndsOnTheCart() {
        PointFBezierEvaluator evaluator = new PointFBezierEvaluator(new PointF(100, 0));
        PointF start = new PointF(0, 0);
        PointF end = new PointF(100, 100);

        PointF first = (PointF) evaluator.evaluate(0f, start, end);
        PointF middle = (PointF) evaluator.evaluate(0.5f, start, end);
        PointF last = (PointF) evaluator.evaluate(1f, start, end);

        assertEquals(0f, first.x, 0.001f);
        assertEquals(0f, first.y, 0.001f);
        assertEquals(75f, middle.x, 0.001f);
        assertEquals(25f, middle.y, 0.001f);
        assertEquals(100f, last.x, 0.001f);
        assertEquals(100f, last.y, 0.001f);
    }
}

package com.velriro.lxq.manager.module.main.billflow.payment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The refund confirmation names the bill's pay type, and the sales pie names each trade type. */
@RunWith(RobolectricTestRunner.class)
public class BillFlowLabelsTest {

    @Test
    public void namesKnownCodesAndUnknownForTheRest() {
        assertEquals("银联二维码", BillFlowLabels.payTypeLabel("unionPayQC"));
        assertEquals("未知", BillFlowLabels.payTypeLabel(null));
        assertEquals("APP收款", BillFlowLabels.billTypeLabel("appGather"));
        assertEquals("未知", BillFlowLabels.billTypeLabel("other"));
    }
}

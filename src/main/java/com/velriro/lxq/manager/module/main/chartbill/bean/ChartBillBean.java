/*
 * Holds one parsed statistics reply as a tree of plain beans: a top-level object whose fields are
 * a member summary, a cashier block and several lists of per-day or per-category rows, each row
 * type nested here as a static class. Every class extends BaseBean and carries no logic beyond
 * field access, except IncomeInfoBean, which adds a caller-set isCurrent flag and a float view of
 * its day total. Values go in only through the setters and come out through the getters. Nothing
 * is validated, defaulted or copied, so any field never set stays null for objects, lists and
 * strings and 0 for numbers.
 */
package com.velriro.lxq.manager.module.main.chartbill.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * Top-level container. Each list keeps rows in the order they were stored, and the class never
 * sorts or filters them or checks whether they are empty.
 */
public class ChartBillBean extends BaseBean {

    /**
     * memberInfo : {"memberUpCount":1,"memberUpRate":0}
     * salesAnalysis : [{"totalSum":0,"averagePrice":0,"sumCount":0,"totalSumRate":10,"averagePriceRate":10,"sumCountRate":10}]
     * casher : {"casherInfo":[{"accountType":"1","dayDate":"","casherTotal":0,"casherName":""}],"maxNum":"0"}
     * payTypeInfo : [{"dayDate":"","payTypeTotal":0,"payType":""}]
     * incomeInfo : [{"dayDate":"","dayTotal":0}]
     * goodsOrderInfo : [{"goodsOrder":0,"goodsOrderRate":0}]
     * tradeTypeInfo : [{"tradeType":"","dayDate":"","payTypeTotal":0}]
     */

    private MemberInfoBean memberInfo;

    /**
     * salesAnalysis is a list even though the sample holds a single element, so a reader that
     * wants the one summary row must guard against a null or empty list before taking index 0.
     */
    private List<SalesAnalysisBean> salesAnalysis;
    private CasherBean casher;
    private List<PayTypeInfoBean> payTypeInfo;
    private List<IncomeInfoBean> incomeInfo;
    private List<GoodsOrderInfoBean> goodsOrderInfo;
    private List<TradeTypeInfoBean> tradeTypeInfo;


    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * List getters return the stored reference itself, so a caller that adds or removes rows also
     * changes this bean.
     */
    public List<SalesAnalysisBean> getSalesAnalysis() {
        return salesAnalysis;
    }

    public void setSalesAnalysis(List<SalesAnalysisBean> salesAnalysis) {
        this.salesAnalysis = salesAnalysis;
    }

    public CasherBean getCasher() {
        return casher;
    }

    public void setCasher(CasherBean casher) {
        this.casher = casher;
    }

    public List<PayTypeInfoBean> getPayTypeInfo() {
        return payTypeInfo;
    }

    public void setPayTypeInfo(List<PayTypeInfoBean> payTypeInfo) {
        this.payTypeInfo = payTypeInfo;
    }

    public List<IncomeInfoBean> getIncomeInfo() {
        return incomeInfo;
    }

    public void setIncomeInfo(List<IncomeInfoBean> incomeInfo) {
        this.incomeInfo = incomeInfo;
    }

    public List<GoodsOrderInfoBean> getGoodsOrderInfo() {
        return goodsOrderInfo;
    }

    public void setGoodsOrderInfo(List<GoodsOrderInfoBean> goodsOrderInfo) {
        this.goodsOrderInfo = goodsOrderInfo;
    }

    public List<TradeTypeInfoBean> getTradeTypeInfo() {
        return tradeTypeInfo;
    }

    public void setTradeTypeInfo(List<TradeTypeInfoBean> tradeTypeInfo) {
        this.tradeTypeInfo = tradeTypeInfo;
    }

    /**
     * Member summary: a whole-number count and a fractional rate, both 0 until set.
     */
    public static class MemberInfoBean extends BaseBean {
        /**
         * memberUpCount : 1
         * memberUpRate : 0
         */

        private int memberUpCount;
        private double memberUpRate;

        public int getMemberUpCount() {
            return memberUpCount;
        }

        public void setMemberUpCount(int memberUpCount) {
            this.memberUpCount = memberUpCount;
        }

        public double getMemberUpRate() {
            return memberUpRate;
        }

        public void setMemberUpRate(double memberUpRate) {
            this.memberUpRate = memberUpRate;
        }
    }


    /**
     * Sales summary row, where each *Rate field sits beside the value it accompanies; sumCount is
     * the only integer among the six fields.
     */
    public static class SalesAnalysisBean extends BaseBean {
        /**
         * totalSum : 0
         * averagePrice : 0
         * sumCount : 0
         * totalSumRate : 10
         * averagePriceRate : 10
         * sumCountRate : 10
         */

        private double totalSum;
        private double averagePrice;
        private int sumCount;
        private double totalSumRate;
        private double averagePriceRate;
        private double sumCountRate;

        public double getTotalSum() {
            return totalSum;
        }

        public void setTotalSum(double totalSum) {
            this.totalSum = totalSum;
        }

        public double getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(double averagePrice) {
            this.averagePrice = averagePrice;
        }

        public int getSumCount() {
            return sumCount;
        }

        public void setSumCount(int sumCount) {
            this.sumCount = sumCount;
        }

        public double getTotalSumRate() {
            return totalSumRate;
        }

        public void setTotalSumRate(double totalSumRate) {
            this.totalSumRate = totalSumRate;
        }

        public double getSumCountRate() {
            return sumCountRate;
        }

        public void setSumCountRate(double sumCountRate) {
            this.sumCountRate = sumCountRate;
        }

        public double getAveragePriceRate() {
            return averagePriceRate;
        }

        public void setAveragePriceRate(int averagePriceRate) {
            this.averagePriceRate = averagePriceRate;
        }
    }

    /**
     * Cashier block: a list of per-cashier, per-day rows plus a single maxNum that is kept as
     * text.
     */
    public static class CasherBean extends BaseBean {
        /**
         * casherInfo : [{"accountType":"1","dayDate":"","casherTotal":0,"casherName":""}]
         * maxNum : 0
         */

        private String maxNum;
        /**
         * maxNum is a String, as in the sample "0", so code that compares it as a number has to
         * parse it first and handle null or non-numeric text.
         */
        private List<CasherInfoBean> casherInfo;

        public String getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(String maxNum) {
            this.maxNum = maxNum;
        }

        public List<CasherInfoBean> getCasherInfo() {
            return casherInfo;
        }

        public void setCasherInfo(List<CasherInfoBean> casherInfo) {
            this.casherInfo = casherInfo;
        }

        /**
         * One cashier's total for one day. accountType, dayDate and casherName stay raw strings,
         * so no date or code parsing happens here.
         */
        public static class CasherInfoBean extends BaseBean {
            /**
             * accountType : 1
             * dayDate :
             * casherTotal : 0
             * casherName :
             */

            private String accountType;
            private String dayDate;
            private double casherTotal;
            private String casherName;

            public String getAccountType() {
                return accountType;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getDayDate() {
                return dayDate;
            }

            public void setDayDate(String dayDate) {
                this.dayDate = dayDate;
            }

            public double getCasherTotal() {
                return casherTotal;
            }

            public void setCasherTotal(double casherTotal) {
                this.casherTotal = casherTotal;
            }

            public String getCasherName() {
                return casherName;
            }

            public void setCasherName(String casherName) {
                this.casherName = casherName;
            }
        }
    }

    /**
     * One total per payment type per day. Grouping the rows by dayDate or payType is left to
     * whoever reads the list.
     */
    public static class PayTypeInfoBean extends BaseBean {
        /**
         * dayDate :
         * payTypeTotal : 0
         * payType :
         */

        private String dayDate;
        private double payTypeTotal;
        private String payType;


        public String getDayDate() {
            return dayDate;
        }

        public void setDayDate(String dayDate) {
            this.dayDate = dayDate;
        }

        public double getPayTypeTotal() {
            return payTypeTotal;
        }

        public void setPayTypeTotal(double payTypeTotal) {
            this.payTypeTotal = payTypeTotal;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }

    /**
     * Per-day income row. Unlike the other beans, it also holds state that does not appear in the
     * sample payload.
     */
    public static class IncomeInfoBean extends BaseBean {
        /**
         * Caller-owned flag that starts as false. It is not among the payload keys, so its value
         * comes only from a setIsCurrent call.
         */
        private boolean isCurrent = false;
        /**
         * dayDate :
         * dayTotal : 0
         */

        private String dayDate;
        private double dayTotal;

        public boolean getIsCurrent() {
            return isCurrent;
        }

        public void setIsCurrent(boolean isCurrent) {
            this.isCurrent = isCurrent;
        }

        /**
         * Narrows dayTotal from double to float, so precision is lost beyond about seven
         * significant digits: a dayTotal of 1234567.89 comes back as 1234567.875. Float.valueOf
         * boxes the cast value, and the return unboxes it again.
         */
        public float getBillFloat() {
            try {
                return Float.valueOf((float) dayTotal);
            } catch (Exception e) {
                // The fallback is Float.MIN_VALUE, which is the smallest positive float (about
                // 1.4e-45), not a large negative number, so it reads as almost zero.
                return Float.MIN_VALUE;
            }
        }

        public String getDayDate() {
            return dayDate;
        }

        public void setDayDate(String dayDate) {
            this.dayDate = dayDate;
        }

        public double getDayTotal() {
            return dayTotal;
        }

        public void setDayTotal(int dayTotal) {
            this.dayTotal = dayTotal;
        }
    }

    /**
     * Goods ordering summary: an integer count and a fractional rate.
     */
    public static class GoodsOrderInfoBean extends BaseBean {
        /**
         * goodsOrder : 0
         * goodsOrderRate : 0
         */

        private int goodsOrder;
        private double goodsOrderRate;

        public double getGoodsOrderRate() {
            return goodsOrderRate;
        }

        public void setGoodsOrderRate(double goodsOrderRate) {
            this.goodsOrderRate = goodsOrderRate;
        }

        public int getGoodsOrder() {
            return goodsOrder;
        }

        public void setGoodsOrder(int goodsOrder) {
            this.goodsOrder = goodsOrder;
        }
    }

    /**
     * One total per trade type per day. Its amount field reuses the name payTypeTotal, the same
     * key that PayTypeInfoBean uses.
     */
    public static class TradeTypeInfoBean extends BaseBean {
        /**
         * tradeType :
         * dayDate :
         * payTypeTotal : 0
         */

        private String tradeType;
        private String dayDate;
        private double payTypeTotal;

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getDayDate() {
            return dayDate;
        }

        public void setDayDate(String dayDate) {
            this.dayDate = dayDate;
        }

        public double getPayTypeTotal() {
            return payTypeTotal;
        }

        public void setPayTypeTotal(double payTypeTotal) {
            this.payTypeTotal = payTypeTotal;
        }
    }
}

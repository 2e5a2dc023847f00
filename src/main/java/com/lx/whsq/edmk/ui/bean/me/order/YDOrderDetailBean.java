/*
 * Holds one order: status, five amount strings, pay type, remark, receiver name, phone and
 * address, five time stamps, three express fields, a Factory, one goods line and an optional
 * Refund. Every scalar value is a String, and the bean computes nothing from them. The goods line
 * uses the nested type from YDOrderBean, so the list and detail beans describe goods with the same
 * fields.
 */
package com.lx.whsq.edmk.ui.bean.me.order;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.whyd.Factory;

/**
 * One cloud-shop order with its goods, delivery, times and refund.
 */
public class YDOrderDetailBean extends ResultBean {
    /**
     * The order status, kept as text with no check. It is separate from refund.status.
     */
    private String status;
    /**
     * total, money, freight, xfq and zsq are independent strings. The bean never sums or checks
     * them, so any relation between them, such as money against total plus freight, is only what
     * the supplied values give.
     */
    private String total;
    private String money;
    private String freight;
    private String xfq;
    private String zsq;
    private String payType;
    private String remark;
    private String name;
    private String phone;
    private String address;
    /**
     * All five times are strings in whatever format they were set with. Any that were not set stay
     * null, so a display must handle null per field.
     */
    private String createTime;
    private String payTime;
    private String sendTime;
    private String overTime;
    private String cancelTime;
    /**
     * expressNo, expressName and expressCode are set separately. Any one of them can be null while
     * the others are present.
     */
    private String expressNo;
    private String expressName;
    private String expressCode;
    private Factory factory;
    /**
     * A single goods line, not a list as in OrderItem.item. It shares the YDGoodsItem type, so num
     * and price are strings here too.
     */
    private YDOrderBean.OrderItem.YDGoodsItem item;
    /**
     * Null unless set. Callers must check it before reading any refund field.
     */
    private Refund refund;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getXfq() {
        return xfq;
    }

    public void setXfq(String xfq) {
        this.xfq = xfq;
    }

    public String getZsq() {
        return zsq;
    }

    public void setZsq(String zsq) {
        this.zsq = zsq;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public Factory getFactory() {
        return factory;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }

    public YDOrderBean.OrderItem.YDGoodsItem getItem() {
        return item;
    }

    public void setItem(YDOrderBean.OrderItem.YDGoodsItem item) {
        this.item = item;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    /**
     * Refund keeps its own status, money, reason, desc and two time strings. None of them are
     * derived from the order-level fields.
     */
    public static class Refund {
        private String status;
        /**
         * The refund amount is text, independent of the order's money field. It may differ from
         * it, or be null while the order money is set.
         */
        private String money;
        private String reason;
        private String desc;
        private String applyTime;
        /**
         * auditTime is stored separately from applyTime. Either can be null while the other is
         * set.
         */
        private String auditTime;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }
    }
}

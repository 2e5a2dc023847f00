/*
 * Gathers the signed-in user's details into one object: profile strings, counters and flags at the
 * top, and eleven nested objects for bindings, a time window, contacts, several role records, icon
 * switches, rebuy display and balances. Every leaf value is a String, including counts and
 * amounts, so callers parse numbers themselves and must expect null wherever a value was never
 * set. Each nested object may be null on its own. None of them reads or updates another, and the
 * class does no validation or conversion.
 */
package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * The signed-in user's info (ForUserInfo): profile, bindings, balances and roles.
 */
public class UserInfoBean extends ResultBean {
    /**
     * Profile fields are plain strings kept exactly as set; userIcon is not loaded or checked
     * here.
     */
    private String userIcon;
    private String nickName;
    private String realName;
    private String phone;
    /**
     * Province, city and district are held apart, the same split that AddressAdapter joins end to
     * end for an Address row.
     */
    private String province;
    private String city;
    private String district;
    /**
     * The top-level status is its own field; the status fields inside Pca, Cfm, Nfh, Factory and
     * Shop are separate values and are not derived from it.
     */
    private String status;
    private String invBind;
    /**
     * invNum here and Pca.invNum are two separate fields with no link between them, so a change to
     * one is not reflected in the other.
     */
    private String invNum;
    private String sumGV;
    /**
     * msgRead is a string, not a boolean, so any test on it must compare strings exactly.
     */
    private String msgRead;
    private String bpq;
    /**
     * travelFunds and sumGV are text, so any arithmetic on them needs a parse that copes with null
     * and non-numeric content.
     */
    private String travelFunds;
    /**
     * The eleven nested members start as null and are replaced whole by their setters; no getter
     * creates a default object.
     */
    private ThirdBind thirdBind;
    private Kyd kyd;
    private Mentor mentor;
    private Pca pca;
    private Cfm cfm;
    private Nfh nfh;
    private Factory factory;
    private Shop shop;
    private IconBtn iconBtn;
    private Rebuy rebuy;
    private Bonus bonus;

    /**
     * Each getter returns the stored value as is, with no copying, so modifying a nested object
     * obtained here changes this bean too.
     */
    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvBind() {
        return invBind;
    }

    public void setInvBind(String invBind) {
        this.invBind = invBind;
    }

    public String getInvNum() {
        return invNum;
    }

    public void setInvNum(String invNum) {
        this.invNum = invNum;
    }

    public String getSumGV() {
        return sumGV;
    }

    public void setSumGV(String sumGV) {
        this.sumGV = sumGV;
    }

    public String getMsgRead() {
        return msgRead;
    }

    public void setMsgRead(String msgRead) {
        this.msgRead = msgRead;
    }

    public String getBpq() {
        return bpq;
    }

    public void setBpq(String bpq) {
        this.bpq = bpq;
    }

    public String getTravelFunds() {
        return travelFunds;
    }

    public void setTravelFunds(String travelFunds) {
        this.travelFunds = travelFunds;
    }

    public ThirdBind getThirdBind() {
        return thirdBind;
    }

    public void setThirdBind(ThirdBind thirdBind) {
        this.thirdBind = thirdBind;
    }

    public Kyd getKyd() {
        return kyd;
    }

    public void setKyd(Kyd kyd) {
        this.kyd = kyd;
    }

    public Mentor getMentor() {
        return mentor;
    }

    public void setMentor(Mentor mentor) {
        this.mentor = mentor;
    }

    public Pca getPca() {
        return pca;
    }

    public void setPca(Pca pca) {
        this.pca = pca;
    }

    public Cfm getCfm() {
        return cfm;
    }

    public void setCfm(Cfm cfm) {
        this.cfm = cfm;
    }

    public Nfh getNfh() {
        return nfh;
    }

    public void setNfh(Nfh nfh) {
        this.nfh = nfh;
    }

    public Factory getFactory() {
        return factory;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public IconBtn getIconBtn() {
        return iconBtn;
    }

    public void setIconBtn(IconBtn iconBtn) {
        this.iconBtn = iconBtn;
    }

    public Rebuy getRebuy() {
        return rebuy;
    }

    public void setRebuy(Rebuy rebuy) {
        this.rebuy = rebuy;
    }

    public Bonus getBonus() {
        return bonus;
    }

    public void setBonus(Bonus bonus) {
        this.bonus = bonus;
    }

    /**
     * Holds three independent strings; any of them may be null, and this class treats an empty
     * value no differently from a filled one.
     */
    public static class ThirdBind {
        private String wechat;
        private String qq;
        private String taoRelationId;

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getTaoRelationId() {
            return taoRelationId;
        }

        public void setTaoRelationId(String taoRelationId) {
            this.taoRelationId = taoRelationId;
        }
    }

    /**
     * startTime and endTime are stored as text with no check that the start comes before the end;
     * show is a separate string.
     */
    public static class Kyd {
        private String startTime;
        private String endTime;
        private String show;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }

    /**
     * Holds two pairs of contacts, the zt pair and the my pair, each a WeChat string and a phone
     * string; the pairs are stored side by side without any link.
     */
    public static class Mentor {
        private String ztWeChat;
        private String ztPhone;
        private String myWeChat;
        private String myPhone;

        public String getZtWeChat() {
            return ztWeChat;
        }

        public void setZtWeChat(String ztWeChat) {
            this.ztWeChat = ztWeChat;
        }

        public String getZtPhone() {
            return ztPhone;
        }

        public void setZtPhone(String ztPhone) {
            this.ztPhone = ztPhone;
        }

        public String getMyWeChat() {
            return myWeChat;
        }

        public void setMyWeChat(String myWeChat) {
            this.myWeChat = myWeChat;
        }

        public String getMyPhone() {
            return myPhone;
        }

        public void setMyPhone(String myPhone) {
            this.myPhone = myPhone;
        }
    }

    /**
     * The largest nested object: besides status and apply it carries type, role, an expiry time
     * and three count strings, all plain text.
     */
    public static class Pca {
        private String status;
        private String apply;
        private String type;
        /**
         * expTime is text, and nothing here compares it with the current time, so expiry must be
         * judged by the caller.
         */
        private String expTime;
        private String role;
        private String invNum;
        /**
         * freeNum also appears in Nfh as a separate field; the two are not summed or shared.
         */
        private String freeNum;
        private String goodsSum;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApply() {
            return apply;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExpTime() {
            return expTime;
        }

        public void setExpTime(String expTime) {
            this.expTime = expTime;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getInvNum() {
            return invNum;
        }

        public void setInvNum(String invNum) {
            this.invNum = invNum;
        }

        public String getFreeNum() {
            return freeNum;
        }

        public void setFreeNum(String freeNum) {
            this.freeNum = freeNum;
        }

        public String getGoodsSum() {
            return goodsSum;
        }

        public void setGoodsSum(String goodsSum) {
            this.goodsSum = goodsSum;
        }
    }

    /**
     * Carries status and apply like Pca and Nfh, plus rank and role; rank is a string, so ordering
     * ranks needs an explicit numeric parse.
     */
    public static class Cfm {
        private String status;
        private String apply;
        private String rank;
        private String role;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApply() {
            return apply;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }

    /**
     * Holds only status, apply and freeNum; unlike Pca and Cfm, it has no role field.
     */
    public static class Nfh {
        private String status;
        private String apply;
        private String freeNum;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApply() {
            return apply;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        public String getFreeNum() {
            return freeNum;
        }

        public void setFreeNum(String freeNum) {
            this.freeNum = freeNum;
        }
    }

    /**
     * Factory and Shop have the same two fields, status and id, but are distinct types and cannot
     * be swapped for each other.
     */
    public static class Factory {
        private String status;
        private String id;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Mirrors Factory field for field, but a change to one class is not carried over to the other.
     */
    public static class Shop {
        private String status;
        private String id;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Wraps a single xfq string, a separate field from Bonus.xfq; nothing keeps the two in step.
     */
    public static class IconBtn {
        private String xfq;

        public String getXfq() {
            return xfq;
        }

        public void setXfq(String xfq) {
            this.xfq = xfq;
        }
    }

    /**
     * Holds one show string, separate from Kyd.show, so each must be read from its own object.
     */
    public static class Rebuy {
        private String show;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }

    /**
     * Holds eleven strings, balance among them; values stay as text, so this class does no
     * rounding, and any sum must be computed by parsing them.
     */
    public static class Bonus {
        private String balance;
        private String xfq;
        /**
         * xfqPre sits next to xfq as its own string; it is not computed from xfq here.
         */
        private String xfqPre;
        private String ydBonus;
        /**
         * unionTM and unionLM pair with unionTMJS and unionLMJS by name only; no field is derived
         * from another.
         */
        private String unionTM;
        private String unionLM;
        private String unionTMJS;
        private String unionLMJS;
        /**
         * needBack and hasBack are two independent strings; this class does not subtract, compare
         * or validate them.
         */
        private String needBack;
        private String hasBack;
        /**
         * zsq closes the block; like the rest, it is text and stays null until set.
         */
        private String zsq;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getXfq() {
            return xfq;
        }

        public void setXfq(String xfq) {
            this.xfq = xfq;
        }

        public String getXfqPre() {
            return xfqPre;
        }

        public void setXfqPre(String xfqPre) {
            this.xfqPre = xfqPre;
        }

        public String getYdBonus() {
            return ydBonus;
        }

        public void setYdBonus(String ydBonus) {
            this.ydBonus = ydBonus;
        }

        public String getUnionTM() {
            return unionTM;
        }

        public void setUnionTM(String unionTM) {
            this.unionTM = unionTM;
        }

        public String getUnionLM() {
            return unionLM;
        }

        public void setUnionLM(String unionLM) {
            this.unionLM = unionLM;
        }

        public String getUnionTMJS() {
            return unionTMJS;
        }

        public void setUnionTMJS(String unionTMJS) {
            this.unionTMJS = unionTMJS;
        }

        public String getUnionLMJS() {
            return unionLMJS;
        }

        public void setUnionLMJS(String unionLMJS) {
            this.unionLMJS = unionLMJS;
        }

        public String getNeedBack() {
            return needBack;
        }

        public void setNeedBack(String needBack) {
            this.needBack = needBack;
        }

        public String getHasBack() {
            return hasBack;
        }

        public void setHasBack(String hasBack) {
            this.hasBack = hasBack;
        }

        public String getZsq() {
            return zsq;
        }

        public void setZsq(String zsq) {
            this.zsq = zsq;
        }
    }
}

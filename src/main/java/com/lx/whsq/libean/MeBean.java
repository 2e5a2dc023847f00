/*
 * Holds a user's profile and account figures as a flat set of fields layered on ResultBean: most
 * values are Strings, while BHSignNum, BHSignMax and RebuyRank are ints. Each setter stores its
 * argument unchanged and each getter returns the field as stored, so flags such as isBindWeChat or
 * isDisXFQ stay text and any test on them is a string comparison done by the caller. No method
 * reads one field to derive another, so the class imposes no call order. Four fields,
 * isBindAlipay, PTXFQ, XFQFreeze and ZQGWQ, are declared with getters only.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

public class MeBean extends ResultBean{

    /**
     * Fields are listed apart from their accessors, which follow in a different order: most
     * getters come first, then setters, then a few pairs appended at the end, so look up a member
     * by name rather than by position.
     */
    private String ZPGWQ;
    private String PCAInvNum;
    private String relationId;
    private String isBindWeChat;
    private String isBindQQ;
    private String phoneNum;
    /**
     * lastMonth and thisMonth are Strings like the other figures; a caller that compares or adds
     * them must parse them first, and a null from an unset field makes that parse throw.
     */
    private String lastMonth;
    private String shopStatus;
    private String thisMonth;
    private String shopId;
    private String nickName;
    /**
     * Field names mix leading capitals (RealName, Province, WeChat) with lower-case ones
     * (nickName, phoneNum); each accessor follows its field, so getRealName reads RealName and
     * getNickName reads nickName.
     */
    private String RealName;
    private String factoryId;
    private String availableCoupons;
    private String factoryStatus;
    private String userIcon;
    private String LMJSBonus;
    private String Province;
    private String City;
    private String District;
    private String isBindReg;
    private String msgRead;
    private String isDisDPA;
    private String isDisCFM;
    private String isDisHKQYA;
    private String isDisNFH;
    private String XFHBNum;
    private String TXHBNum;
    private String XHHBNum;
    private String ZTWeChat;
    private String ZTUsePhone;
    private String WeChat;
    private String UsePhone;
    private String IsHPQR;
    private String IsPoor;
    private String txopenidstate;
    private String ZTCardNum;
    private String TMJSBonus;
    private String IsSupplier;
    private String TravelFunds;
    private String BPQ;
    private String IsDPA;
    private String IsCFM;
    private String CFMStar;
    private String ZTCFMNum;
    private String IsNFH;
    private String XFQ;
    private String PreXFQ;
    private String isDisXFQ;
    private String isDisKYD;
    /**
     * KYDStartTime and KYDEndTime are kept as text, so nothing here checks that the start precedes
     * the end or that either parses as a time.
     */
    private String KYDStartTime;
    private String KYDEndTime;
    private String isDisBHRebuy;
    private String BHRebuy;
    private String Status;
    private String CFMTips;
    /**
     * These three are primitive ints, so they start at 0 and can't be null, and a reader can't
     * tell a value that was never set from a real 0; other counts such as XFHBNum are Strings.
     */
    private int BHSignNum;
    private int BHSignMax;
    private String YDBonus;
    private String PCAType;
    private String PCAExpTime;
    private String PCATips;
    /**
     * RebuyRank is an int while CFMRank just below is a String, so the two ranks can't be compared
     * without parsing CFMRank.
     */
    private int RebuyRank;
    private String CFMRank;
    private String SumGV;
    private String BonusNeedBack;
    private String BonusHasBack;
    private String XStatus;
    private String XBorrowStatus;
    private String isBindAlipay;
    private String PTXFQ;
    private String XFQFreeze;
    private String ZQGWQ;
    /**
     * Getters return the stored reference, so a String comes back exactly as it was set, including
     * null or an empty string.
     */
    public String getRelationId() {
        return relationId;
    }

    public String getIsBindWeChat() {
        return isBindWeChat;
    }

    public String getIsBindQQ() {
        return isBindQQ;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public String getThisMonth() {
        return thisMonth;
    }

    public String getShopId() {
        return shopId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return RealName;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public String getAvailableCoupons() {
        return availableCoupons;
    }

    public String getFactoryStatus() {
        return factoryStatus;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getLMJSBonus() {
        return LMJSBonus;
    }

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getDistrict() {
        return District;
    }

    public String getIsBindReg() {
        return isBindReg;
    }

    public String getMsgRead() {
        return msgRead;
    }

    public String getIsDisDPA() {
        return isDisDPA;
    }

    public String getIsDisCFM() {
        return isDisCFM;
    }

    public String getIsDisHKQYA() {
        return isDisHKQYA;
    }

    public String getIsDisNFH() {
        return isDisNFH;
    }

    public String getXFHBNum() {
        return XFHBNum;
    }

    public String getTXHBNum() {
        return TXHBNum;
    }

    public String getXHHBNum() {
        return XHHBNum;
    }

    public String getZTWeChat() {
        return ZTWeChat;
    }

    public String getZTUsePhone() {
        return ZTUsePhone;
    }

    public String getWeChat() {
        return WeChat;
    }

    public String getUsePhone() {
        return UsePhone;
    }

    public String getIsHPQR() {
        return IsHPQR;
    }

    public String getIsPoor() {
        return IsPoor;
    }

    public String getTxopenidstate() {
        return txopenidstate;
    }

    public String getZTCardNum() {
        return ZTCardNum;
    }

    public String getTMJSBonus() {
        return TMJSBonus;
    }

    public String getIsSupplier() {
        return IsSupplier;
    }

    public String getTravelFunds() {
        return TravelFunds;
    }

    public String getBPQ() {
        return BPQ;
    }

    public String getIsDPA() {
        return IsDPA;
    }

    public String getIsCFM() {
        return IsCFM;
    }

    public String getCFMStar() {
        return CFMStar;
    }

    public String getZTCFMNum() {
        return ZTCFMNum;
    }

    public String getIsNFH() {
        return IsNFH;
    }

    /**
     * XFQ and PreXFQ are separate fields; setting one leaves the other unchanged.
     */
    public String getXFQ() {
        return XFQ;
    }

    public String getPreXFQ() {
        return PreXFQ;
    }

    /**
     * The parameter preXFQ differs from the field PreXFQ only by case, so the bare assignment
     * reaches the field; naming the parameter PreXFQ would shadow it and turn this line into a
     * self-assignment.
     */
    public void setPreXFQ(String preXFQ) {
        PreXFQ = preXFQ;
    }

    public String getIsDisXFQ() {
        return isDisXFQ;
    }

    public String getIsDisKYD() {
        return isDisKYD;
    }

    public String getKYDStartTime() {
        return KYDStartTime;
    }

    public String getKYDEndTime() {
        return KYDEndTime;
    }

    public String getIsDisBHRebuy() {
        return isDisBHRebuy;
    }

    public String getBHRebuy() {
        return BHRebuy;
    }

    public String getStatus() {
        return Status;
    }

    public String getCFMTips() {
        return CFMTips;
    }

    /**
     * Returns 0 until setBHSignNum runs; no method here relates it to BHSignMax, so a value above
     * the maximum is stored and returned unchanged.
     */
    public int getBHSignNum() {
        return BHSignNum;
    }

    /**
     * Also 0 when never set; a caller dividing BHSignNum by this value in integer arithmetic would
     * get an ArithmeticException.
     */
    public int getBHSignMax() {
        return BHSignMax;
    }

    public String getYDBonus() {
        return YDBonus;
    }

    public String getPCAType() {
        return PCAType;
    }

    public String getPCAExpTime() {
        return PCAExpTime;
    }

    public String getPCATips() {
        return PCATips;
    }

    public String getCFMRank() {
        return CFMRank;
    }

    public String getSumGV() {
        return SumGV;
    }

    public String getBonusNeedBack() {
        return BonusNeedBack;
    }

    public String getBonusHasBack() {
        return BonusHasBack;
    }

    public String getXStatus() {
        return XStatus;
    }

    public String getXBorrowStatus() {
        return XBorrowStatus;
    }

    /**
     * Returns 0 when unset, which a caller can't tell from a real rank of 0.
     */
    public int getRebuyRank() {
        return RebuyRank;
    }

    /**
     * Setters that reuse the field name for their parameter must write through this, because the
     * parameter shadows the field; dropping this. would leave the field untouched.
     */
    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setIsBindWeChat(String isBindWeChat) {
        this.isBindWeChat = isBindWeChat;
    }

    public void setIsBindQQ(String isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setThisMonth(String thisMonth) {
        this.thisMonth = thisMonth;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Here the parameter is lower-case and the field upper-case, so no this. is needed; the same
     * pattern appears in setProvince, setCity, setDistrict, setWeChat and the other setters for
     * capitalised fields.
     */
    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public void setAvailableCoupons(String availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    public void setFactoryStatus(String factoryStatus) {
        this.factoryStatus = factoryStatus;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setLMJSBonus(String LMJSBonus) {
        this.LMJSBonus = LMJSBonus;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setIsBindReg(String isBindReg) {
        this.isBindReg = isBindReg;
    }

    public void setMsgRead(String msgRead) {
        this.msgRead = msgRead;
    }

    public void setIsDisDPA(String isDisDPA) {
        this.isDisDPA = isDisDPA;
    }

    public void setIsDisCFM(String isDisCFM) {
        this.isDisCFM = isDisCFM;
    }

    public void setIsDisNFH(String isDisNFH) {
        this.isDisNFH = isDisNFH;
    }

    public void setXFHBNum(String XFHBNum) {
        this.XFHBNum = XFHBNum;
    }

    public void setTXHBNum(String TXHBNum) {
        this.TXHBNum = TXHBNum;
    }

    public void setXHHBNum(String XHHBNum) {
        this.XHHBNum = XHHBNum;
    }

    public void setZTWeChat(String ZTWeChat) {
        this.ZTWeChat = ZTWeChat;
    }

    public void setZTUsePhone(String ZTUsePhone) {
        this.ZTUsePhone = ZTUsePhone;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    public void setUsePhone(String usePhone) {
        UsePhone = usePhone;
    }

    public void setIsHPQR(String isHPQR) {
        IsHPQR = isHPQR;
    }

    public void setIsPoor(String isPoor) {
        IsPoor = isPoor;
    }

    public void setTxopenidstate(String txopenidstate) {
        this.txopenidstate = txopenidstate;
    }

    public void setZTCardNum(String ZTCardNum) {
        this.ZTCardNum = ZTCardNum;
    }

    public void setTMJSBonus(String TMJSBonus) {
        this.TMJSBonus = TMJSBonus;
    }

    public void setIsSupplier(String isSupplier) {
        IsSupplier = isSupplier;
    }

    public void setTravelFunds(String travelFunds) {
        TravelFunds = travelFunds;
    }

    public void setBPQ(String BPQ) {
        this.BPQ = BPQ;
    }

    public void setIsDPA(String isDPA) {
        IsDPA = isDPA;
    }

    public void setIsCFM(String isCFM) {
        IsCFM = isCFM;
    }

    public void setCFMStar(String CFMStar) {
        this.CFMStar = CFMStar;
    }

    public void setZTCFMNum(String ZTCFMNum) {
        this.ZTCFMNum = ZTCFMNum;
    }

    public void setIsNFH(String isNFH) {
        IsNFH = isNFH;
    }

    public void setXFQ(String XFQ) {
        this.XFQ = XFQ;
    }

    public void setIsDisXFQ(String isDisXFQ) {
        this.isDisXFQ = isDisXFQ;
    }

    public void setIsDisKYD(String isDisKYD) {
        this.isDisKYD = isDisKYD;
    }

    public void setKYDStartTime(String KYDStartTime) {
        this.KYDStartTime = KYDStartTime;
    }

    public void setKYDEndTime(String KYDEndTime) {
        this.KYDEndTime = KYDEndTime;
    }

    public void setIsDisBHRebuy(String isDisBHRebuy) {
        this.isDisBHRebuy = isDisBHRebuy;
    }

    public void setBHRebuy(String BHRebuy) {
        this.BHRebuy = BHRebuy;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setCFMTips(String CFMTips) {
        this.CFMTips = CFMTips;
    }

    /**
     * The int setters take any value, negative or above BHSignMax included, with no range check.
     */
    public void setBHSignNum(int BHSignNum) {
        this.BHSignNum = BHSignNum;
    }

    public void setBHSignMax(int BHSignMax) {
        this.BHSignMax = BHSignMax;
    }

    public void setYDBonus(String YDBonus) {
        this.YDBonus = YDBonus;
    }

    public void setPCAType(String PCAType) {
        this.PCAType = PCAType;
    }

    public void setPCAExpTime(String PCAExpTime) {
        this.PCAExpTime = PCAExpTime;
    }

    public void setPCATips(String PCATips) {
        this.PCATips = PCATips;
    }

    public void setCFMRank(String CFMRank) {
        this.CFMRank = CFMRank;
    }

    public void setSumGV(String sumGV) {
        SumGV = sumGV;
    }

    public void setBonusNeedBack(String bonusNeedBack) {
        BonusNeedBack = bonusNeedBack;
    }

    public void setBonusHasBack(String bonusHasBack) {
        BonusHasBack = bonusHasBack;
    }

    public void setXStatus(String XStatus) {
        this.XStatus = XStatus;
    }

    public void setXBorrowStatus(String XBorrowStatus) {
        this.XBorrowStatus = XBorrowStatus;
    }

    public void setRebuyRank(int rebuyRank) {
        RebuyRank = rebuyRank;
    }

    /**
     * setIsDisHKQYA sits apart from the other setters but writes isDisHKQYA the same way, through
     * this, because its parameter shadows the field.
     */
    public void setIsDisHKQYA(String isDisHKQYA) {
        this.isDisHKQYA = isDisHKQYA;
    }

    /**
     * PCAInvNum and ZPGWQ each have a matched getter and setter placed after the main setter
     * block.
     */
    public String getPCAInvNum() {
        return PCAInvNum;
    }

    public void setPCAInvNum(String PCAInvNum) {
        this.PCAInvNum = PCAInvNum;
    }

    public String getZPGWQ() {
        return ZPGWQ;
    }

    public void setZPGWQ(String ZPGWQ) {
        this.ZPGWQ = ZPGWQ;
    }

    /**
     * These four getters read fields that no method in this class assigns, so on an instance
     * filled only through the setters each returns null.
     */
    public String getIsBindAlipay() {
        return isBindAlipay;
    }

    public String getPTXFQ() {
        return PTXFQ;
    }

    public String getXFQFreeze() {
        return XFQFreeze;
    }

    public String getZQGWQ() {
        return ZQGWQ;
    }
}

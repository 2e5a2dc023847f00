package com.lx.whsq.linet;

/**
 * Values of the current session shared between screens (user name and icon, role flags, earning
 * ratios, the payment type handed to the pay screen...) and the SPTool keys of the user's area.
 */
public class SQSPLi {
    // SPTool keys
    public static final String Province = "Province";
    public static final String City = "City";
    public static final String District = "District";

    public static String icon = "";
    public static String name = "";
    public static String IsDPA = "0";
    public static String IsCFM = "0";
    public static String txopenidstate = "";
    public static String isBindAgin = "";
    public static String pay_type = "";
    // earning ratios of the union platforms (fed to new BigDecimal)
    public static String ALItongban = "1";
    public static String PDDtongban = "1";
    public static String JDtongban = "1";
    // the goods being bought, handed from ProductActivity on
    public static String site = "";
    public static String shangpin = "";
    public static String productCode = "";
    public static String type = "";
    public static String LOCATION_LON = "";
    public static String LOCATION_LAT = "";
}

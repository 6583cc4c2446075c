/*
 * Holds the server base addresses and the relative endpoint paths of the client's API calls. The
 * paths have no leading slash, while both base addresses end in one, so a base joined with a path
 * gives a full address. The fields are public, static and not final, so any code may reassign them
 * at runtime.
 */
package com.dravotra.app;

public class AppNet  {
    /**
     * url and url2 hold the same value, so either base gives the same full address.
     */
    public  static String url = "http://app-server.example/";
    public  static String url2 = "http://app-server.example/";
    /**
     * check and ordercheck hold the same path.
     */
    public  static String check = "api/order/check";
    public  static String order = "api/order/submit";
    public  static String ordercheck = "api/order/check";
    public  static String token = "api/app/login/token";
    public  static String tips = "api/app/tips";
    public  static String useragree = "api/app/useragree";
    public  static String agreement = "api/app/agreement";
    public  static String asrcheck = "api/asr/check";
    public  static String ram = "api/sts/ram";
    public  static String hoth5 = "api/app/hoth5";
    public  static String trail = "api/app/trial";
    public  static String share = "api/app/share";
    public  static String luck = "api/app/luck";
    public  static String getPreInfo = "api/pack/get";
    public  static String save = "api/use/save";
    public  static String register = "api/sn/register";
    public  static String update = "api/asr/u/update";
    public  static String ver = "api/app/ver";
    public  static String topup = "api/order/list";
    public  static String consume = "api/asr/list";
    public  static String accCancel = "api/app/accCancel";
    public  static String userlogin = "api/app/login";
    public  static String dyopt = "api/app/dyopt";
    public  static String slider = "api/app/slider";
    public  static String getorderinfo = "api/order/info";
    public  static String recognize = "api/asr/recognize";
    public  static String cnf = "api/app/cnf";
    public  static String help = "api/app/help";
    public  static String feedback = "api/app/feedback";
}

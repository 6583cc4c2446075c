/*
 * Holds a nested, mutable configuration payload. The outer object has an int code, a message
 * string and a DataEntity. DataEntity in turn groups text values, string path lists, and fourteen
 * inner entity types that carry limits, tip texts, option links and per-service key sets. Every
 * setter stores its argument as given and every getter returns the stored value unchanged, so no
 * parsing, validation or copying happens anywhere here. All nested types are non-static inner
 * classes, so each instance is bound to an instance of its enclosing type and must be created
 * through it, as in outer.new DataEntity().
 */
package com.almefen.audio2Text.Bean;

import java.util.List;

/**
 * The three fields are independent: nothing links code to msg or to whether data is present. A
 * reader must check getData() for null on its own rather than infer it from code.
 */
public class cnfBean{

    /**
     * Primitive int, so an instance whose setCode was never called reports 0, which cannot be told
     * apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setMsg runs; getMsg hands back exactly the stored reference.
     */
    private String msg;
    /**
     * Null until setData is called. It is the only route from this object to every nested entity
     * below.
     */
    private DataEntity data;

    public void setMsg(String msg){
        this.msg = msg;
    }
    public void setCode(int code){
        this.code = code;
    }
    public void setData(DataEntity data){
        this.data = data;
    }
    public String getMsg(){
        return this.msg;
    }
    public int getCode(){
        return this.code;
    }
    /**
     * Returns the held reference itself, so setters called on the result modify this object's data
     * in place.
     */
    public DataEntity getData(){
        return this.data;
    }

    /**
     * Non-static inner class, so it keeps a hidden reference to the cnfBean that created it. Its
     * own entity classes are inner classes of DataEntity, so each needs a DataEntity instance to
     * be created, as in data.new AllowMoreEntity(). Object and list fields stay null until their
     * setters run; nothing here fills them with empty defaults.
     */
    public class DataEntity {

        private String aid;
        private String _temp;
        private DyshareEntity dyshare;
        private AllowVipEntity allowVip;
        /**
         * Kept as a plain String alongside the object-valued bdCloud and bdCloud_bxs entries; no
         * method links this value to either of them.
         */
        private String bdCloudRT;
        private BdCloud_bxsEntity bdCloud_bxs;
        /**
         * This value is stored as text, as are verifyLogin, xxBindCnf and optEx, rather than as a
         * boolean or number. Any comparison or parsing is left to whoever reads the getter.
         */
        private String rewardsw;
        private String asrbdModel;
        private String verifyLogin;
        private String verifyLoginTips;
        private TipAgreeEntity tipAgree;
        private String xxBindCnf;
        //免费用户的
        private AllowMoreEntity allowMore;
        /**
         * Holds the tip texts. Of its nineteen string fields, only four start non-null.
         */
        private TipFuncEntity tipFunc;

        /**
         * Has the same three fields as bdCloud_bxs but is a separate class. An instance of one
         * type cannot be assigned to the other field, even though both hold apiKey, secretKey and
         * appId.
         */
        private BdCloudEntity bdCloud;
        /**
         * Ordered list of type/url pairs. It is null when never set, and empty only if the setter
         * was given an empty list.
         */
        private List<ApiMoresEntity> apiMores;
        /**
         * audioWxPath, wxPaths, morePaths, audioQQPath and audioPath are five independent
         * List<String> fields with the same rules: null until set, stored by reference, and no
         * de-duplication or sorting applied.
         */
        private List<String> audioWxPath;
        private List<String> wxPaths;
        private List<String> morePaths;
        private List<String> audioQQPath;
        private List<String> audioPath;
        private TencentCloudEntity tencentCloud;
        /**
         * A separate object from the asrbdModel string above; setting one never touches the other.
         */
        private AsrObjEntity asrObj;
        private OptobjEntity optobj;
        private XfyunEntity xfyun;
        private String optEx;
        private FxoptEntity fxopt;

        /**
         * Null until setOssYun runs, so chained reads such as getOssYun().getOssBucketName() throw
         * NullPointerException on an untouched DataEntity.
         */
        private OssYunEntity ossYun;

        /**
         * Returns the stored list object, not a copy, so adding or removing elements through the
         * result changes what later calls to getMorePaths see.
         */
        public List<String> getMorePaths() {
            return morePaths;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show up here too. Passing null clears the field.
         */
        public void setMorePaths(List<String> morePaths) {
            this.morePaths = morePaths;
        }

        public List<String> getWxPaths() {
            return wxPaths;
        }

        public void setWxPaths(List<String> wxPaths) {
            this.wxPaths = wxPaths;
        }

        public String getOptEx() {
            return optEx;
        }

        public void setOptEx(String optEx) {
            this.optEx = optEx;
        }

        /**
         * The accessor names mirror the underscore-prefixed field exactly, as set_temp and
         * get_temp, so any tooling that derives property names from accessors sees _temp.
         */
        public void set_temp(String _temp){
            this._temp = _temp;
        }
        public void setDyshare(DyshareEntity dyshare){
            this.dyshare = dyshare;
        }
        public void setAllowVip(AllowVipEntity allowVip){
            this.allowVip = allowVip;
        }
        public void setAudioWxPath(List<String> audioWxPath){
            this.audioWxPath = audioWxPath;
        }
        public void setTipAgree(TipAgreeEntity tipAgree){
            this.tipAgree = tipAgree;
        }
        public void setAudioQQPath(List<String> audioQQPath) {
            this.audioQQPath = audioQQPath;
        }
        public void setBdCloudRT(String bdCloudRT){
            this.bdCloudRT = bdCloudRT;
        }
        /**
         * Holds the unprefixed max* limits. The vip-prefixed counterparts live in allowVip, and
         * neither object reads the other.
         */
        public void setAllowMore(AllowMoreEntity allowMore){
            this.allowMore = allowMore;
        }
        public void setAsrbdModel(String asrbdModel){
            this.asrbdModel = asrbdModel;
        }
        public void setAsrObj(AsrObjEntity asrObj){
            this.asrObj = asrObj;
        }
        public void setXxBindCnf(String xxBindCnf){
            this.xxBindCnf = xxBindCnf;
        }
        public void setVerifyLogin(String verifyLogin){
            this.verifyLogin = verifyLogin;
        }
        public void setTencentCloud(TencentCloudEntity tencentCloud){
            this.tencentCloud = tencentCloud;
        }
        public void setRewardsw(String rewardsw){
            this.rewardsw = rewardsw;
        }
        public void setAudioPath(List<String> audioPath){
            this.audioPath = audioPath;
        }
        /**
         * Stores the list itself. Its elements must be ApiMoresEntity instances created through
         * some DataEntity instance, because that type is an inner class.
         */
        public void setApiMores(List<ApiMoresEntity> apiMores){
            this.apiMores = apiMores;
        }
        public void setOptobj(OptobjEntity optobj){
            this.optobj = optobj;
        }
        public void setVerifyLoginTips(String verifyLoginTips){
            this.verifyLoginTips = verifyLoginTips;
        }
        public void setXfyun(XfyunEntity xfyun){
            this.xfyun = xfyun;
        }
        public void setFxopt(FxoptEntity fxopt){
            this.fxopt = fxopt;
        }
        public void setTipFunc(TipFuncEntity tipFunc){
            this.tipFunc = tipFunc;
        }
        public void setOssYun(OssYunEntity ossYun){
            this.ossYun = ossYun;
        }
        public void setBdCloud(BdCloudEntity bdCloud){
            this.bdCloud = bdCloud;
        }
        public void setBdCloud_bxs(BdCloud_bxsEntity bdCloud_bxs){
            this.bdCloud_bxs = bdCloud_bxs;
        }
        public void setAid(String aid){
            this.aid = aid;
        }
        public String get_temp(){
            return this._temp;
        }
        public DyshareEntity getDyshare(){
            return this.dyshare;
        }
        public AllowVipEntity getAllowVip(){
            return this.allowVip;
        }
        public List<String> getAudioWxPath(){
            return this.audioWxPath;
        }

        public TipAgreeEntity getTipAgree(){
            return this.tipAgree;
        }
        public List<String> getAudioQQPath(){
            return this.audioQQPath;
        }
        public String getBdCloudRT(){
            return this.bdCloudRT;
        }
        /**
         * Returns null when setAllowMore was never called, so a read such as
         * getAllowMore().getMaxRecordLen() needs a null check first.
         */
        public AllowMoreEntity getAllowMore(){
            return this.allowMore;
        }
        public String getAsrbdModel(){
            return this.asrbdModel;
        }
        public AsrObjEntity getAsrObj(){
            return this.asrObj;
        }
        public String getXxBindCnf(){
            return this.xxBindCnf;
        }
        public String getVerifyLogin(){
            return this.verifyLogin;
        }
        public TencentCloudEntity getTencentCloud(){
            return this.tencentCloud;
        }
        public String getRewardsw(){
            return this.rewardsw;
        }
        public List<String> getAudioPath(){
            return this.audioPath;
        }
        /**
         * Same reference the setter received. Elements are returned in the order they were stored,
         * and duplicates are kept.
         */
        public List<ApiMoresEntity> getApiMores(){
            return this.apiMores;
        }
        public OptobjEntity getOptobj(){
            return this.optobj;
        }
        public String getVerifyLoginTips(){
            return this.verifyLoginTips;
        }

        public XfyunEntity getXfyun(){
            return this.xfyun;
        }
        public FxoptEntity getFxopt(){
            return this.fxopt;
        }

        public TipFuncEntity getTipFunc(){
            return this.tipFunc;
        }
        public OssYunEntity getOssYun(){
            return this.ossYun;
        }
        public BdCloudEntity getBdCloud(){
            return this.bdCloud;
        }
        public BdCloud_bxsEntity getBdCloud_bxs(){
            return this.bdCloud_bxs;
        }
        public String getAid(){
            return this.aid;
        }

        /**
         * Three-string key set with the same field names as BdCloudEntity. Its fields start null
         * and stay so until their setters run.
         */
        public class BdCloud_bxsEntity {

            private String apiKey;
            private String secretKey;

            private String appId;

            public void setApiKey(String apiKey){
                this.apiKey = apiKey;
            }
            public void setSecretKey(String secretKey){
                this.secretKey = secretKey;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getApiKey(){
                return this.apiKey;
            }
            public String getSecretKey(){
                return this.secretKey;
            }

            public String getAppId() {
                return appId;
            }

        }

        /**
         * Holds apiKey, secretKey and appId with no link to bdCloud_bxs. Changing one object
         * leaves the other untouched, since they are distinct instances.
         */
        public class BdCloudEntity {
            private String apiKey;
            private String secretKey;
            private String appId;

            public void setApiKey(String apiKey){
                this.apiKey = apiKey;
            }
            public void setSecretKey(String secretKey){
                this.secretKey = secretKey;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getApiKey(){
                return this.apiKey;
            }
            public String getSecretKey(){
                return this.secretKey;
            }
            public String getAppId() {
                return appId;
            }

        }

        /**
         * Six strings prefixed oss. ossEndpoint and ossAllEndpoint are separate fields and nothing
         * derives one from the other, so each must be set on its own.
         */
        public class OssYunEntity {
            private String ossAccessId;
            private String ossEndpoint;
            private String ossAccessSecret;
            private String ossAllEndpoint;
            private String ossBucketName;
            //绑定的回显域名
            private String ossBindDomain;


            public void setOssAccessId(String ossAccessId) {
                this.ossAccessId = ossAccessId;
            }

            public void setOssEndpoint(String ossEndpoint) {
                this.ossEndpoint = ossEndpoint;
            }

            public void setOssBindDomain(String ossBindDomain) {
                this.ossBindDomain = ossBindDomain;
            }

            public void setOssAccessSecret(String ossAccessSecret) {
                this.ossAccessSecret = ossAccessSecret;
            }

            public void setOssAllEndpoint(String ossAllEndpoint) {
                this.ossAllEndpoint = ossAllEndpoint;
            }

            public void setOssBucketName(String ossBucketName) {
                this.ossBucketName = ossBucketName;
            }

            public String getOssAccessId() {
                return ossAccessId;
            }

            public String getOssEndpoint() {
                return ossEndpoint;
            }


            public String getOssBindDomain() {
                return ossBindDomain;
            }

            public String getOssAccessSecret() {
                return ossAccessSecret;
            }

            public String getOssAllEndpoint() {
                return ossAllEndpoint;
            }

            public String getOssBucketName() {
                return ossBucketName;
            }

        }

        /**
         * Nineteen tip texts kept as strings. Fifteen default to null, while the four tipAsrFile*
         * fields below start empty, so getters on an untouched instance return a mix of null and
         * empty strings.
         */
        public class TipFuncEntity {
            private String tipOnlineHelp;
            private String tipChoiceAlbum;
            private String tipOnlineHolder;
            private String tipAccCancelFinal;
            private String tipAsr;
            private String tipAccCancel;
            private String tipRecord;

            private String tipAsrVipLimit;
            private String tipTranslate;
            private String tipChoiceMedia;
            private String tipChoiceMore;
            private String tipChoiceWx;
            private String tipChoiceAppLib;
            private String tipChoiceQq;
            private String tipFile;

            /**
             * These four are initialized at construction, so getTipAsrFileLenFree and its three
             * siblings return an empty string rather than null until set. Calling a setter with
             * null still stores null, so the non-null start is not a lasting guarantee.
             */
            private String tipAsrFileLenFree="";
            private String tipAsrFileLenVip="";
            private String tipAsrFileSizeFree="";
            private String tipAsrFileSizeVip="";

            public String getTipAsrFileLenFree() {
                return tipAsrFileLenFree;
            }

            public void setTipAsrFileLenFree(String tipAsrFileLenFree) {
                this.tipAsrFileLenFree = tipAsrFileLenFree;
            }

            public String getTipAsrFileLenVip() {
                return tipAsrFileLenVip;
            }

            public void setTipAsrFileLenVip(String tipAsrFileLenVip) {
                this.tipAsrFileLenVip = tipAsrFileLenVip;
            }

            public String getTipAsrFileSizeFree() {
                return tipAsrFileSizeFree;
            }

            public void setTipAsrFileSizeFree(String tipAsrFileSizeFree) {
                this.tipAsrFileSizeFree = tipAsrFileSizeFree;
            }

            public String getTipAsrFileSizeVip() {
                return tipAsrFileSizeVip;
            }

            public void setTipAsrFileSizeVip(String tipAsrFileSizeVip) {
                this.tipAsrFileSizeVip = tipAsrFileSizeVip;
            }

            public void setTipOnlineHelp(String tipOnlineHelp) {
                this.tipOnlineHelp = tipOnlineHelp;
            }

            public void setTipChoiceAlbum(String tipChoiceAlbum) {
                this.tipChoiceAlbum = tipChoiceAlbum;
            }

            public void setTipOnlineHolder(String tipOnlineHolder) {
                this.tipOnlineHolder = tipOnlineHolder;
            }

            public void setTipAccCancelFinal(String tipAccCancelFinal) {
                this.tipAccCancelFinal = tipAccCancelFinal;
            }

            public void setTipAsr(String tipAsr) {
                this.tipAsr = tipAsr;
            }

            public void setTipAccCancel(String tipAccCancel) {
                this.tipAccCancel = tipAccCancel;
            }

            public void setTipRecord(String tipRecord) {
                this.tipRecord = tipRecord;
            }

            public void setTipAsrVipLimit(String tipAsrVipLimit) {
                this.tipAsrVipLimit = tipAsrVipLimit;
            }

            public void setTipTranslate(String tipTranslate) {
                this.tipTranslate = tipTranslate;
            }

            public void setTipChoiceMedia(String tipChoiceMedia) {
                this.tipChoiceMedia = tipChoiceMedia;
            }

            public void setTipChoiceMore(String tipChoiceMore) {
                this.tipChoiceMore = tipChoiceMore;
            }

            public void setTipChoiceWx(String tipChoiceWx) {
                this.tipChoiceWx = tipChoiceWx;
            }

            public void setTipChoiceAppLib(String tipChoiceAppLib) {
                this.tipChoiceAppLib = tipChoiceAppLib;
            }

            public void setTipChoiceQq(String tipChoiceQq) {
                this.tipChoiceQq = tipChoiceQq;
            }

            public void setTipFile(String tipFile) {
                this.tipFile = tipFile;
            }

            public String getTipOnlineHelp() {
                return tipOnlineHelp;
            }

            public String getTipChoiceAlbum() {
                return tipChoiceAlbum;
            }

            public String getTipOnlineHolder() {
                return tipOnlineHolder;
            }

            public String getTipAccCancelFinal() {
                return tipAccCancelFinal;
            }

            public String getTipAsr() {
                return tipAsr;
            }

            public String getTipAccCancel() {
                return tipAccCancel;
            }

            public String getTipRecord() {
                return tipRecord;
            }

            public String getTipAsrVipLimit() {
                return tipAsrVipLimit;
            }

            public String getTipTranslate() {
                return tipTranslate;
            }

            public String getTipChoiceMedia() {
                return tipChoiceMedia;
            }

            public String getTipChoiceMore() {
                return tipChoiceMore;
            }

            public String getTipChoiceWx() {
                return tipChoiceWx;
            }

            public String getTipChoiceAppLib() {
                return tipChoiceAppLib;
            }

            public String getTipChoiceQq() {
                return tipChoiceQq;
            }

            public String getTipFile() {
                return tipFile;
            }

        }

        /**
         * Two strings with no initializers, both null until their setters run.
         */
        public class FxoptEntity {
            private String wxappmoney;
            private String wxappicon;

            public void setWxappmoney(String wxappmoney) {
                this.wxappmoney = wxappmoney;
            }

            public void setWxappicon(String wxappicon) {
                this.wxappicon = wxappicon;
            }

            public String getWxappmoney() {
                return wxappmoney;
            }

            public String getWxappicon() {
                return wxappicon;
            }

        }

        /**
         * Holds appId and appSecret only, one field fewer than TencentCloudEntity, which keeps
         * appId, secretId and secretKey.
         */
        public class XfyunEntity {
            private String appId;
            private String appSecret;

            public void setAppId(String appId){
                this.appId = appId;
            }
            public void setAppSecret(String appSecret){
                this.appSecret = appSecret;
            }
            public String getAppId(){
                return this.appId;
            }
            public String getAppSecret(){
                return this.appSecret;
            }


        }

        /**
         * Five independent option strings. Getters return exactly what the setters stored, and any
         * field never set stays null.
         */
        public class OptobjEntity {
            private String optHot;
            private String optUserAgree;
            private String optReward;
            private String optAbout;
            private String optAgree;

            public void setOptHot(String optHot) {
                this.optHot = optHot;
            }

            public void setOptUserAgree(String optUserAgree) {
                this.optUserAgree = optUserAgree;
            }

            public void setOptReward(String optReward) {
                this.optReward = optReward;
            }

            public void setOptAbout(String optAbout) {
                this.optAbout = optAbout;
            }

            public void setOptAgree(String optAgree) {
                this.optAgree = optAgree;
            }

            public String getOptHot() {
                return optHot;
            }

            public String getOptUserAgree() {
                return optUserAgree;
            }

            public String getOptReward() {
                return optReward;
            }

            public String getOptAbout() {
                return optAbout;
            }

            public String getOptAgree() {
                return optAgree;
            }

        }

        /**
         * A type/url pair. The apiMores list may hold several entries with the same apimtype,
         * because no uniqueness is enforced.
         */
        public class ApiMoresEntity {
            private String apimtype;
            private String apimurl;

            public void setApimtype(String apimtype){
                this.apimtype = apimtype;
            }
            public void setApimurl(String apimurl){
                this.apimurl = apimurl;
            }
            public String getApimtype(){
                return this.apimtype;
            }
            public String getApimurl(){
                return this.apimurl;
            }


        }

        /**
         * secretId and secretKey are separate fields, and setting one does not affect the other.
         * The setters are declared in a different order from the fields, which has no effect on
         * behaviour.
         */
        public class TencentCloudEntity {
            private String appId;
            private String secretId;
            private String secretKey;
            public void setSecretKey(String secretKey){
                this.secretKey = secretKey;
            }
            public void setAppId(String appId){
                this.appId = appId;
            }
            public void setSecretId(String secretId){
                this.secretId = secretId;
            }
            public String getSecretKey(){
                return this.secretKey;
            }
            public String getAppId(){
                return this.appId;
            }
            public String getSecretId(){
                return this.secretId;
            }


        }

        /**
         * asrEncode and asrEngine are stored as free text, and no set of allowed values is
         * enforced here.
         */
        public class AsrObjEntity {
            private String asrEncode;
            private String asrEngine;

            public void setAsrEncode(String asrEncode){
                this.asrEncode = asrEncode;
            }
            public void setAsrEngine(String asrEngine){
                this.asrEngine = asrEngine;
            }
            public String getAsrEncode(){
                return this.asrEncode;
            }
            public String getAsrEngine(){
                return this.asrEngine;
            }


        }

        /**
         * Eight int limits that read 0 when their setter was never called. For example, a fresh
         * instance whose only call was setMaxRecordLen(60) returns 60 from getMaxRecordLen and 0
         * from every other getter. There are no range checks, so negative values are kept as
         * given.
         */
        public class AllowMoreEntity {
            /**
             * AllowVipEntity has a vip-prefixed field matching each of these eight names except
             * maxRecordLen.
             */
            private int maxAsrSpeakNum;
            //最长录音时间
            private int maxRecordLen;
            private int maxAsrFileLen;
            private int maxAsrFileNum;
            private int maxAsrTranslateLen;
            private int maxAsrFileSize;
            private int maxAsrTranslateNum;
            private int maxAsrSpeakLen;

            /**
             * Written on one line but behaves like the multi-line setters below: a direct
             * assignment with no bounds check.
             */
            public void setMaxAsrSpeakNum(int maxAsrSpeakNum) { this.maxAsrSpeakNum = maxAsrSpeakNum; }

            public void setMaxRecordLen(int maxRecordLen) { this.maxRecordLen = maxRecordLen; }

            public void setMaxAsrFileLen(int maxAsrFileLen){
                this.maxAsrFileLen = maxAsrFileLen;
            }

            public void setMaxAsrFileNum(int maxAsrFileNum) {
                this.maxAsrFileNum = maxAsrFileNum;
            }

            public void setMaxAsrTranslateLen(int maxAsrTranslateLen) {
                this.maxAsrTranslateLen = maxAsrTranslateLen;
            }

            public void setMaxAsrFileSize(int maxAsrFileSize) {
                this.maxAsrFileSize = maxAsrFileSize;
            }

            public void setMaxAsrTranslateNum(int maxAsrTranslateNum) {
                this.maxAsrTranslateNum = maxAsrTranslateNum;
            }

            public void setMaxAsrSpeakLen(int maxAsrSpeakLen) {
                this.maxAsrSpeakLen = maxAsrSpeakLen;
            }

            /**
             * Plain read of the stored int, with no fallback to the matching AllowVipEntity value.
             */
            public int getMaxAsrSpeakNum() {
                return maxAsrSpeakNum;
            }

            public int getMaxRecordLen() {
                return maxRecordLen;
            }

            public int getMaxAsrFileLen() {
                return maxAsrFileLen;
            }

            public int getMaxAsrFileNum() {
                return maxAsrFileNum;
            }

            public int getMaxAsrTranslateLen() {
                return maxAsrTranslateLen;
            }

            public int getMaxAsrFileSize() {
                return maxAsrFileSize;
            }

            public int getMaxAsrTranslateNum() {
                return maxAsrTranslateNum;
            }

            public int getMaxAsrSpeakLen() {
                return maxAsrSpeakLen;
            }


        }

        /**
         * Six strings. The title field is spelled ttitle, and its accessors setTtitle and
         * getTtitle follow that spelling, so any code or mapping keyed on the name must use it
         * too.
         */
        public class TipAgreeEntity {
            private String btnOk;
            private String ttitle;
            private String contentAuth;
            private String btnNo;
            private String contentNo;
            private String content;
            public void setTtitle(String ttitle){
                this.ttitle = ttitle;
            }
            public void setBtnOk(String btnOk){
                this.btnOk = btnOk;
            }
            public void setContentAuth(String contentAuth){
                this.contentAuth = contentAuth;
            }
            public void setBtnNo(String btnNo){
                this.btnNo = btnNo;
            }
            public void setContentNo(String contentNo){
                this.contentNo = contentNo;
            }
            public void setContent(String content){
                this.content = content;
            }
            public String getTtitle(){
                return this.ttitle;
            }
            public String getBtnOk(){
                return this.btnOk;
            }
            public String getContentAuth(){
                return this.contentAuth;
            }
            public String getBtnNo(){
                return this.btnNo;
            }
            public String getContentNo(){
                return this.contentNo;
            }
            public String getContent(){
                return this.content;
            }


        }

        /**
         * Seven int limits with the same zero default and lack of checks as AllowMoreEntity. No
         * field here corresponds to maxRecordLen.
         */
        public class AllowVipEntity {
            private int vipAsrSpeakNum;
            private int vipAsrSpeakLen;
            private int vipAsrTranslateNum;
            private int vipAsrTranslateLen;
            private int vipAsrFileSize;
            private int vipAsrFileNum;
            private int vipAsrFileLen;
            public void setVipAsrSpeakNum(int vipAsrSpeakNum) {
                this.vipAsrSpeakNum = vipAsrSpeakNum;
            }
            public void setVipAsrSpeakLen(int vipAsrSpeakLen) {
                this.vipAsrSpeakLen = vipAsrSpeakLen;
            }
            public void setVipAsrTranslateNum(int vipAsrTranslateNum) {
                this.vipAsrTranslateNum = vipAsrTranslateNum;
            }
            public void setVipAsrTranslateLen(int vipAsrTranslateLen) {
                this.vipAsrTranslateLen = vipAsrTranslateLen;
            }
            public void setVipAsrFileSize(int vipAsrFileSize) {
                this.vipAsrFileSize = vipAsrFileSize;
            }
            public void setVipAsrFileNum(int vipAsrFileNum) {
                this.vipAsrFileNum = vipAsrFileNum;
            }
            public void setVipAsrFileLen(int vipAsrFileLen) {
                this.vipAsrFileLen = vipAsrFileLen;
            }
            /**
             * Returns 0 when setVipAsrSpeakNum was never called, so an unset limit and an explicit
             * zero look the same.
             */
            public int getVipAsrSpeakNum() {
                return vipAsrSpeakNum;
            }
            public int getVipAsrSpeakLen() {
                return vipAsrSpeakLen;
            }
            public int getVipAsrTranslateNum() {
                return vipAsrTranslateNum;
            }
            public int getVipAsrTranslateLen() {
                return vipAsrTranslateLen;
            }
            public int getVipAsrFileSize() {
                return vipAsrFileSize;
            }
            public int getVipAsrFileNum() {
                return vipAsrFileNum;
            }
            public int getVipAsrFileLen() {
                return vipAsrFileLen;
            }


        }

        /**
         * The two count fields are Strings rather than ints, so non-numeric text is accepted and
         * stored. Converting them, for example with Integer.parseInt, is left to the caller and
         * throws NumberFormatException on such text.
         */
        public class DyshareEntity {
            //分享到朋友圈条数
            private String numPyq;
            //分享到微信好友条数
            private String numFri;
            /**
             * Also a string, and independent of the two counts; setting it never changes numPyq or
             * numFri.
             */
            private String dysharesw;
            public void setDysharesw(String dysharesw){
                this.dysharesw = dysharesw;
            }
            public void setNumPyq(String numPyq){
                this.numPyq = numPyq;
            }
            public void setNumFri(String numFri){
                this.numFri = numFri;
            }
            public String getDysharesw(){
                return this.dysharesw;
            }
            public String getNumPyq(){
                return this.numPyq;
            }
            /**
             * Returns the stored text unparsed, or null when setNumFri was never called.
             */
            public String getNumFri(){
                return this.numFri;
            }


        }
    }
}

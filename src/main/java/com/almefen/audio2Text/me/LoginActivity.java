/*
 * Login screen with two sign-in paths that both end in accountLogin. The WeChat path sends an auth
 * request with login(), receives the outcome as a WeiXin EventBus event, and trades the code for
 * profile data in getAccessToken. The account path is a dialog, opened from the service view,
 * whose credentials go through getToke. accountLogin signs in to the app backend, stores the user
 * in UserInfo and checks order status for the VIP flag. It then finishes with RESULT_OK and
 * returns head and name extras. EventBus registration spans onCreate to onDestroy.
 */
package com.almefen.audio2Text.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.DialogUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.almefen.audio2Text.Bean.LoginBean;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.orderCheck;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.Constants;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.wechat.WeiXin;
import com.almefen.audio2Text.wechat.WeiXinInfo;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.almefen.audio2Text.wxapi.WXPayEntryActivity;
import com.xw.repo.XEditText;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends baseActivity{

    private static String TAG = "TestADtt";

    /**
     * These four fields are assigned by LoginActivity$$ViewBinder, so they stay package-visible
     * and are null until ButterKnife.bind runs.
     */
    TextView service;
    CheckBox loginCheckBox;
    TextView currentBuy;
    FrameLayout ttAdContainer;

    private IWXAPI wxAPI;
    private DialogUtils                testloginDialog;
    /**
     * These dialog views are set only when showdengluDialog runs; the dialog's down handler reads
     * them after the dialog is shown.
     */
    private XEditText etuser,etpaw;
    private TextView xieyi,zhece;
    private CheckBox checkbox;
    String accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bind must run before the visibility code below touches service and currentBuy.
        ButterKnife.bind(this);

        // Registration lets onEventMainThread receive WeiXin events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // A null anywhere in this getter chain throws and is caught, leaving service at the
        // visibility its layout gives it.
        try {
            if (Constants.bean != null && Constants.bean.getCode() == 200){
                // Only the flag "1" shows the account-login entry. Any other value makes it
                // INVISIBLE, which keeps its layout space but takes no taps.
                if (Constants.bean.getData().getObj().getOptChecker().equals("1")){
                    service.setVisibility(View.VISIBLE);
                }else{
                    service.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // registerApp with the same appid must precede wxAPI.sendReq in login().
        wxAPI = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.appid, true);
        wxAPI.registerApp(WXPayEntryActivity.appid);

        if (UserInfo.getHideBuy()){
            currentBuy.setVisibility(View.GONE);
        }else{
            currentBuy.setVisibility(View.VISIBLE);
        }

        // service is not among the binder's click views, so this listener is its only click
        // handling.
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdengluDialog();
            }
        });


    }

    /**
     * Each call builds a fresh dialog and replaces testloginDialog and the view fields. The
     * lookups run after show(), and the down handler depends on them.
     */
    public void showdengluDialog() {
        testloginDialog = new DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_login)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        testloginDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etuser.setFocusable(true);
                        // This checkbox is the dialog's own login_checkBox, separate from the
                        // activity's loginCheckBox.
                        if (checkbox.isChecked()) {
                            if (etuser.getText().toString() == null || etuser.getText().toString().trim().equals("")) {
                                ToastUtil.showToaststyle(LoginActivity.this,1,"请填写账号");
                                return;
                            }else if (etpaw.getText().toString() == null || etpaw.getText().toString().trim().equals("")) {
                                    ToastUtil.showToaststyle(LoginActivity.this,1,"请填写密码");
                                return;
                            }
                            // Both parts are trimmed and joined with a double comma, so an account
                            // of " alice " and a password of "pw" give "alice,,pw".
                            String credentials = etuser.getText().toString().trim() + ",," + etpaw.getText().toString().trim();
                            getToke(credentials);
                        }else {
                            ToastUtil.showToaststyle(LoginActivity.this,2,"请阅读用户协议和隐私声明后同意并勾选");
                        }
                    }
                })
                .build();
        testloginDialog.show();

        etpaw=(XEditText) testloginDialog.findViewById(R.id.et_pow);
        etuser=(XEditText) testloginDialog.findViewById(R.id.et_user);

        checkbox=(CheckBox) testloginDialog.findViewById(R.id.login_checkBox);

        xieyi=(TextView) testloginDialog.findViewById(R.id.user_agree);
        zhece=(TextView) testloginDialog.findViewById(R.id.ProtocolText);
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeView.userAgree(LoginActivity.this);
            }
        });
        zhece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeView.userProtocol(LoginActivity.this);
            }
        });
    }
    /**
     * The reply is first parsed as WeiXinInfo. A null nickname is treated as an error, and the
     * same text is reparsed as ErrorBean to show its errmsg. Toasts go through runOnUiThread so
     * they run on the main thread whatever thread delivers the callback.
     */
    private void getToke(String code) {
        NetManage.gettoken(this, code, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                WeiXinInfo getsetMsg = JsonUtil.parseJsonToBean(info.getRetDetail(), WeiXinInfo.class);
                if (getsetMsg.getNickname()==null){
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ErrorBean errorBean = JsonUtil.parseJsonToBean(info.getRetDetail(), ErrorBean.class);
                            ToastUtil.showToaststyle(LoginActivity.this, 1, errorBean.getErrmsg());
                        }
                    });
                    return;
                }

                String nickName = getsetMsg.getNickname();
                String headUrl = getsetMsg.getHeadimgurl();
                // This path passes the openid alone, while getAccessToken passes openid and
                // unionid joined by ",,".
                accountLogin(LoginActivity.this,getsetMsg.getOpenid(),nickName,headUrl);

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToaststyle(LoginActivity.this, 1, "登录失败");
                    }
                });
        }
        });
    }

    /**
     * All six debounced listeners from the binder land here; ids not listed fall through with no
     * effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.wechat_login:
                // WeChat login is refused with a toast until the agreement box is ticked.
                if (loginCheckBox.isChecked()){
                    login();;
                }else{
                    ToastUtil.showToaststyle(this,2,"请勾选用户协议和隐私声明");
                }
                break;
            // The check_lin row toggles the box, so tapping anywhere on it flips the agreement
            // state.
            case R.id.check_lin:
                if (loginCheckBox.isChecked()){
                    loginCheckBox.setChecked(false);
                }else{
                    loginCheckBox.setChecked(true);
                }
            break;

            case R.id.ProtocolText:
                MeView.userProtocol(LoginActivity.this);
                break;
            case R.id.user_agree:
                MeView.userAgree(LoginActivity.this);
                break;
            case R.id.current_buy:
                startActivity(new Intent(this, BalanceActivity.class).putExtra("judge",true));
                break;
        }
    }


    public void login() {
        //发起微信登录请求
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access, and the state is the current time in
        // milliseconds as a decimal string.
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }


    @Subscribe
    public void onEventMainThread(WeiXin event) {
        Log.i("wxlogin", "收到eventbus请求 type:" + event.getType());

        if (event.getType() == 1) {
            switch (event.getErrCode()) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL: {//用户拒绝授权 //用户取消
                    Log.i("wxlogin", "登录失败.....");
                    break;
                }
                case BaseResp.ErrCode.ERR_OK:
                    String code= event.getCode();
                    getAccessToken(code);
            }
        }
    }


    /**
     * openid and unionid are saved in UserInfo before the backend login. They are joined with
     * ",,", so "o1" and "u1" become "o1,,u1".
     */
    public void getAccessToken(String code) {
        NetManage.token(this, handler, code, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String content) {
                WeiXinInfo info = JsonUtil.parseJsonToBean(content, WeiXinInfo.class);
                String nickname = info.getNickname();
                String headurl = info.getHeadimgurl();
                Log.d("wxlogin", "昵称:" + nickname);
                Log.d("wxlogin", "头像地址:" + headurl);
                UserInfo.setUnionid(info.getUnionid());
                UserInfo.setOpenid(info.getOpenid());
                accountLogin(LoginActivity.this,info.getOpenid() + ",," + info.getUnionid(),nickname, headurl);
            }

            @Override
            public void postWoekFail(String error) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToaststyle(LoginActivity.this, 1, "登录失败");
                    }
                });
            }
        });

    }

    /**
     * context is cast to baseActivity to reach loadingDialog; both callers pass this activity.
     * Each outcome path below dismisses the dialog.
     */
    private void accountLogin(final Context context, String openid, String nickName, String headUrl){
        ((baseActivity)context).loadingDialog.show();
        NetManage.userLogin(context, openid, nickName, headUrl, new Handler(),new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String content) {
                LoginBean bean = JsonUtil.parseJsonToBean(content, LoginBean.class);
                UserInfo.setHeadimgurl(bean.getData().getHeadUrl());
                UserInfo.setNickname(bean.getData().getNickName());
                UserInfo.setUserId(bean.getData().getUid());
                UserInfo.setToken(bean.getData().getToken());
                // The result Intent carries the server's head URL and nickname as "head" and
                // "name".
                final Intent intent = new Intent();
                intent.putExtra("head", bean.getData().getHeadUrl());
                intent.putExtra("name", bean.getData().getNickName());
                // The order check runs only after the login reply has filled UserInfo. Either
                // outcome still finishes with RESULT_OK.
                NetManage.ordercheck(LoginActivity.this, new Handler(), new GetLoad.postWork() {
                    @Override
                    public void postWorkSuccess(String content1) {
                        ((baseActivity)context).loadingDialog.dismiss();
                        orderCheck orderCheck = JsonUtil.parseJsonToBean(content1, orderCheck.class);
                        CommonConst.isVip = orderCheck.getData().isVip();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void postWoekFail(String error1) {
                        ((baseActivity)context).loadingDialog.dismiss();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            // A failed backend login leaves the activity open so the user can retry.
            @Override
            public void postWoekFail(String error) {
                ((baseActivity)context).loadingDialog.dismiss();
                ToastUtil.showToaststyle(LoginActivity.this, 1, "登录失败");
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Holds the errmsg field that getToke reads from an error reply. It is a non-static inner
     * class, so each instance belongs to a LoginActivity.
     */
    public class ErrorBean {
        String errmsg;

        public ErrorBean(String errmsg) {
            this.errmsg = errmsg;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }

}

/*
 * Runs the purchase screen: after checking for a logged-in user it loads up to six paid packages
 * and the tab settings from the server, lets the user pick a package, and then either places a
 * WeChat Pay order or redeems a registration code with a phone number. ButterKnife fills the view
 * fields in onCreate, and the initView callback then fills the package rows, storing each package
 * id in its price view's hint. The shared packId field holds the package to order: initView sets
 * it, a row tap replaces it from that row's hint, and WCorder sends it. A successful code
 * redemption goes through showFinish, which refreshes the VIP flag before opening
 * PayFinishActivity and closing this screen.
 */
package com.almefen.audio2Text.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.app.AppNet;
import com.dravotra.ui.baseActivity;
import com.dravotra.utils.APKVersionCodeUtils;
import com.dravotra.utils.DialogUtils;
import com.dravotra.utils.GetLoad;
import com.bumptech.glide.Glide;
import com.zenbetro.filepicker.util.JsonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.almefen.audio2Text.Bean.PreInfoBean;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.activationBean;
import com.almefen.audio2Text.Bean.orderBean;
import com.almefen.audio2Text.Bean.orderCheck;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.me.CircleImageView;
import com.almefen.audio2Text.me.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BalanceActivity extends baseActivity {

    EditText phone;
    EditText phone0;
    TextView payTopInfo;
    TextView activation;
    TextView topTab0;
    TextView topTab1;
    LinearLayout jiHuoMaContent;
    LinearLayout zaiXianZhiFuContent;
    EditText etInput;
    TextView payTopInfoJiHuoMa;
    TextView remainTime;
    TextView specTime0;
    TextView specPrice0;
    TextView specOrig0;
    RelativeLayout rlSpec0;
    TextView specTime1;
    TextView specPrice1;
    TextView specOrig1;
    RelativeLayout rlSpec1;
    TextView specTime2;
    TextView specPrice2;
    TextView specOrig2;
    RelativeLayout rlSpec2;
    TextView specTime3;
    TextView specPrice3;
    TextView specOrig3;
    RelativeLayout rlSpec3;
    TextView specTime4;
    TextView specPrice4;
    TextView specOrig4;
    RelativeLayout rlSpec4;
    TextView specTime5;
    TextView specPrice5;
    TextView specOrig5;
    RelativeLayout rlSpec5;
    TextView selectPrice;
    TextView selectOrig;
    TextView confirmPay;
    LinearLayout zhuchemaPay;
    ImageView specHot0;
    ImageView specHot1;
    ImageView specHot2;
    ImageView specHot3;
    ImageView specHot4;
    ImageView specHot5;
    TextView balanceGengduo;
    LinearLayout specSecond;
    CircleImageView balanceHead;
    TextView balanceLoginName;
    LinearLayout onlinePay;
    /**
     * Rows 0 to 5 in slot order, so index i of the server item list lines up with list.get(i) in
     * the hot-item loop; filled before the request is sent.
     */
    private List<RelativeLayout> list;
    /**
     * Package id sent by WCorder; starts as "3" and is overwritten when packages load or a row is
     * tapped.
     */
    private String packId = "3";
    /**
     * Static reference set in onCreate's logged-in branch; callbacks pass it to ToastUtil as the
     * context.
     */
    public static BalanceActivity balanceActivity;
    /**
     * Created only in onCreate's logged-in branch; the confirm branch shows it and WCorder's
     * callbacks dismiss it, while showFinish uses showLoading and closeLoading instead.
     */
    public DialogUtils loadingDialog;
    /**
     * Phone number from the server, kept only when it has 11 characters; prefills the code dialog,
     * and an empty string is passed when it is null.
     */
    private String pw = null;
    private boolean isJudge=false;
    /**
     * Created with the activity, so it posts request callbacks to the thread that constructed this
     * activity.
     */
    private Handler handler = new Handler();

    /**
     * Binding must come before the login check because initView and showUser read the bound
     * fields. With no nickname the user is sent to LoginActivity and this screen finishes without
     * loading packages, so loadingDialog is never created in that case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        isJudge= this.getIntent().getBooleanExtra("judge", false);
        if(UserInfo.getNickname()==null){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else {
            initView();
            balanceActivity = this;
            showUser();
            loadingDialog = new DialogUtils.Builder(this)
                    .view(R.layout.dialog_wait)
                    .gravity(Gravity.CENTER)
                    .cancelTouchout(false)
                    .style(R.style.dialog)
                    .build();
            // Together with cancelTouchout(false), this blocks dismissal by touch or back, so the
            // dialog stays until code dismisses it.
            loadingDialog.setCancelable(false);
        }

    }

    /**
     * With a nickname, Glide loads the avatar URL into the round image and the nickname is shown;
     * otherwise the bundled head image and the "not logged in" label are used.
     */
    public void showUser() {
        if (UserInfo.getNickname() != null) {
            Glide.with(this)
                    .load(UserInfo.getHeadimgurl())
                    .into(balanceHead);
            balanceLoginName.setText(UserInfo.getNickname());
        } else {
            Glide.with(this)
                    .load(R.mipmap.head_photo)
                    .into(balanceHead);
            balanceLoginName.setText("未登录");
        }
    }

    /**
     * Asks the server for order status and copies its VIP flag into CommonConst.isVip, then opens
     * PayFinishActivity with title as the "type" extra and finishes. On failure the flag is left
     * as it was, but the same navigation still happens, so either callback ends this screen.
     */
    public void showFinish(String title){
        showLoading();
        // Built before the request so both callbacks can start the same intent.
        Intent intent = new Intent(BalanceActivity.this, PayFinishActivity.class);
        intent.putExtra("type",title);
        NetManage.ordercheck(BalanceActivity.this,new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String s) {

                orderCheck oc = JsonUtil.parseJsonToBean(s,orderCheck.class);

                CommonConst.isVip=oc.getData().isVip();
                closeLoading();
                startActivity(intent);
                finish();
            }

            @Override
            public void postWoekFail(String s) {
                closeLoading();
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Builds the slot list, then requests package info with app id, device id, token, channel tag
     * and version name; every change to the views happens later, in the callback.
     */
    public void initView() {
        list = new ArrayList<>();
        list.add(rlSpec0);
        list.add(rlSpec1);
        list.add(rlSpec2);
        list.add(rlSpec3);
        list.add(rlSpec4);
        list.add(rlSpec5);
        Map<String, String> map = new ArrayMap<>();
        map.put("aid", getPackageName());
        map.put("uuid", GetDeviceId.getDeviceId(this));
        map.put("token", UserInfo.getToken());
        // pt is a fixed prefix joined to the channel value by an underscore, the same format the
        // other requests in this class use.
        map.put("pt", "2023072511_" + NetManage.getChannelValue(this));
        map.put("v", APKVersionCodeUtils.getVerName(this));
        GetLoad.get(handler, AppNet.url + AppNet.getPreInfo, map, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String s) {
                PreInfoBean preInfoBean = JsonUtil.parseJsonToBean(s, PreInfoBean.class);
                // A null parse result or any code other than 200 falls through to the
                // network-error toast.
                if (preInfoBean != null && preInfoBean.getCode() == 200) {
                    // With no item list the callback stops before touching any view, including the
                    // tip and phone fields.
                    if (preInfoBean.getData().getItems() == null) {
                        return;
                    }

                    payTopInfo.setText(preInfoBean.getData().getTipMain());
                    // A missing or empty balance tip hides the line instead of leaving blank text.
                    if (preInfoBean.getData().getBalanceTip() != null && !"".equals(preInfoBean.getData().getBalanceTip())) {
                        remainTime.setText(preInfoBean.getData().getBalanceTip());
                    } else {
                        remainTime.setVisibility(View.GONE);
                    }

                    try {
                        // Only an 11-character number fills both phone fields and pw; any other
                        // length leaves them unchanged. The catch keeps a bad mobile value from
                        // stopping the package setup below.
                        if (preInfoBean.getData().getMobile() != null && !preInfoBean.getData().getMobile().equals("")) {
                            if (preInfoBean.getData().getMobile().length() == 11) {
                                phone.setText(preInfoBean.getData().getMobile());
                                phone0.setText(preInfoBean.getData().getMobile());
                                pw = preInfoBean.getData().getMobile();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    // Each slot is filled only if its index exists. A filled slot shows the price
                    // with a 元 suffix, stores packId in the price view's hint for onViewClicked,
                    // and shows title and desc. Every filled slot also writes packId, so after
                    // this chain it holds the last filled slot's id; with 4 items, for example, it
                    // ends as item 3's id.
                    if (preInfoBean.getData().getItems().size() > 0) {
                        // A hot value of "1" shows the slot's badge and gives the row the selected
                        // background.
                        if ("1".equals(preInfoBean.getData().getItems().get(0).getHot())) {
                            specHot0.setVisibility(View.VISIBLE);
                            rlSpec0.setBackground(getResources().getDrawable(R.drawable.spec_select));
                        }
                        specPrice0.setText(preInfoBean.getData().getItems().get(0).getPrice() + "元");
                        specPrice0.setHint(preInfoBean.getData().getItems().get(0).getPackId() + "");
                        packId = preInfoBean.getData().getItems().get(0).getPackId() + "";
                        specTime0.setText(preInfoBean.getData().getItems().get(0).getTitle());
                        specOrig0.setText(preInfoBean.getData().getItems().get(0).getDesc());
                    }
                    if (preInfoBean.getData().getItems().size() > 1) {
                        if ("1".equals(preInfoBean.getData().getItems().get(1).getHot())) {
                            specHot1.setVisibility(View.VISIBLE);
                            rlSpec1.setBackground(getResources().getDrawable(R.drawable.spec_select));
                        }
                        specPrice1.setText(preInfoBean.getData().getItems().get(1).getPrice() + "元");
                        specPrice1.setHint(preInfoBean.getData().getItems().get(1).getPackId() + "");
                        packId = preInfoBean.getData().getItems().get(1).getPackId() + "";
                        specTime1.setText(preInfoBean.getData().getItems().get(1).getTitle());
                        specOrig1.setText(preInfoBean.getData().getItems().get(1).getDesc());
                    }
                    if (preInfoBean.getData().getItems().size() > 2) {
                        if ("1".equals(preInfoBean.getData().getItems().get(2).getHot())) {
                            specHot2.setVisibility(View.VISIBLE);
                            rlSpec2.setBackground(getResources().getDrawable(R.drawable.spec_select));
                        }
                        specPrice2.setText(preInfoBean.getData().getItems().get(2).getPrice() + "元");
                        specPrice2.setHint(preInfoBean.getData().getItems().get(2).getPackId() + "");
                        packId = preInfoBean.getData().getItems().get(2).getPackId() + "";
                        specTime2.setText(preInfoBean.getData().getItems().get(2).getTitle());
                        specOrig2.setText(preInfoBean.getData().getItems().get(2).getDesc());
                    }
                    // Four or more items enable the toggle for the specSecond panel. The label
                    // text itself is the state, switching between "更多套餐选择" and "收起", so the
                    // comparison below only matches that exact string.
                    if (preInfoBean.getData().getItems().size() > 3) {
                        balanceGengduo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (balanceGengduo.getText().toString().equals("更多套餐选择")) {
                                    specSecond.setVisibility(View.VISIBLE);
                                    balanceGengduo.setText("收起");
                                } else {
                                    specSecond.setVisibility(View.GONE);
                                    balanceGengduo.setText("更多套餐选择");
                                }
                            }
                        });
                        if ("1".equals(preInfoBean.getData().getItems().get(3).getHot())) {
                            specHot3.setVisibility(View.VISIBLE);
                            rlSpec3.setBackground(getResources().getDrawable(R.drawable.spec_select));
                        }
                        // Slots 3 to 5 also make their parent visible; slots 0 to 2 do not.
                        specPrice3.setText(preInfoBean.getData().getItems().get(3).getPrice() + "元");
                        ((View) specPrice3.getParent()).setVisibility(View.VISIBLE);
                        specPrice3.setHint(preInfoBean.getData().getItems().get(3).getPackId() + "");
                        packId = preInfoBean.getData().getItems().get(3).getPackId() + "";
                        specTime3.setText(preInfoBean.getData().getItems().get(3).getTitle());
                        specOrig3.setText(preInfoBean.getData().getItems().get(3).getDesc());
                    }
                    if (preInfoBean.getData().getItems().size() > 4) {
                        if ("1".equals(preInfoBean.getData().getItems().get(4).getHot())) {
                            specHot4.setVisibility(View.VISIBLE);
                            rlSpec4.setBackground(getResources().getDrawable(R.drawable.spec_select));
                        }
                        specPrice4.setText(preInfoBean.getData().getItems().get(4).getPrice() + "元");
                        ((View) specPrice4.getParent()).setVisibility(View.VISIBLE);
                        specPrice4.setHint(preInfoBean.getData().getItems().get(4).getPackId() + "");
                        packId = preInfoBean.getData().getItems().get(4).getPackId() + "";
                        specTime4.setText(preInfoBean.getData().getItems().get(4).getTitle());
                        specOrig4.setText(preInfoBean.getData().getItems().get(4).getDesc());
                    }
                    if (preInfoBean.getData().getItems().size() > 5) {
                        if ("1".equals(preInfoBean.getData().getItems().get(5).getHot())) {
                            specHot5.setVisibility(View.VISIBLE);
                            rlSpec5.setBackground(getResources().getDrawable(R.drawable.spec_select));
                        }
                        specPrice5.setText(preInfoBean.getData().getItems().get(5).getPrice() + "元");
                        ((View) specPrice5.getParent()).setVisibility(View.VISIBLE);
                        specPrice5.setHint(preInfoBean.getData().getItems().get(5).getPackId() + "");
                        packId = preInfoBean.getData().getItems().get(5).getPackId() + "";
                        specTime5.setText(preInfoBean.getData().getItems().get(5).getTitle());
                        specOrig5.setText(preInfoBean.getData().getItems().get(5).getDesc());
                    }
                    // The first item flagged hot becomes the default selection: its packId
                    // replaces the one left by the chain above, and the summary is filled from it.
                    // If no item is hot, the summary stays as laid out and packId keeps the last
                    // filled slot's id.
                    for (int i = 0; i < preInfoBean.getData().getItems().size(); i++) {
                        if ("1".equals(preInfoBean.getData().getItems().get(i).getHot())) {
                            packId = preInfoBean.getData().getItems().get(i).getPackId() + "";
                            // Here the summary reads "¥ " plus the raw price, while a tapped row
                            // copies the slot text that carries the 元 suffix.
                            selectPrice.setText("¥ " + preInfoBean.getData().getItems().get(i).getPrice());
                            selectOrig.setText(preInfoBean.getData().getItems().get(i).getDesc());
                            list.get(i).setBackground(getResources().getDrawable(R.drawable.spec_select));
                            break;
                        }
                    }
                    // Without the tab settings object the tabs keep their layout state.
                    if (preInfoBean.getData().getObj() == null) {
                        return;
                    }
                    // actType chooses the tab layout. "1" only restyles the tabs with tab 0
                    // highlighted; "2" hides tab 1 and shows the online-pay panel; "3" hides tab 0
                    // and shows the code panel. Any other value leaves the tabs unchanged.
                    if (preInfoBean.getData().getObj().getActType().equals("1")) {
                        topTab0.setBackgroundColor(getResources().getColor(R.color.price_color));
                        topTab1.setBackground(getResources().getDrawable(R.drawable.no_select_tab));
                        topTab0.setTextColor(getResources().getColor(R.color.white));
                        topTab1.setTextColor(getResources().getColor(R.color.price_color));
                    } else if (preInfoBean.getData().getObj().getActType().equals("2")) {
                        topTab1.setVisibility(View.GONE);
                        zaiXianZhiFuContent.setVisibility(View.VISIBLE);
                        jiHuoMaContent.setVisibility(View.GONE);
                    } else if (preInfoBean.getData().getObj().getActType().equals("3")) {
                        topTab0.setVisibility(View.GONE);
                        topTab1.setTextColor(getResources().getColor(R.color.white));
                        topTab1.setBackgroundColor(getResources().getColor(R.color.price_color));
                        zaiXianZhiFuContent.setVisibility(View.GONE);
                        jiHuoMaContent.setVisibility(View.VISIBLE);
                    }
                    // Item 1 supplies the code tab's title and tip; an empty tip hides the tip
                    // line after it is set.
                    if (preInfoBean.getData().getObj().getItems().size() > 1) {
                        payTopInfoJiHuoMa.setText(preInfoBean.getData().getObj().getItems().get(1).getTips());
                        topTab1.setText(preInfoBean.getData().getObj().getItems().get(1).getTitle());
                        if ("".equals(preInfoBean.getData().getObj().getItems().get(1).getTips())) {
                            payTopInfoJiHuoMa.setVisibility(View.GONE);
                        }
                    }
                    // Item 0 only supplies the first tab's title.
                    if (preInfoBean.getData().getObj().getItems().size() > 0) {
                        topTab0.setText(preInfoBean.getData().getObj().getItems().get(0).getTitle());
                    }
                } else {
                    ToastUtil.showToast("支付网络未连接，请检查！!", balanceActivity);
                }
            }

            @Override
            public void postWoekFail(String s) {
                ToastUtil.showToast("支付网络未连接，请检查！!", balanceActivity);
            }
        });
    }

    /**
     * Handles the back view, the six package rows and the confirm view. A row tap marks that row
     * selected and all others unselected, takes packId from the row's price hint, and copies its
     * price and desc text into the summary. For example, tapping rlSpec2 sets packId to the id
     * initView wrote into specPrice2's hint.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_spec0:
                rlSpec0.setBackground(getResources().getDrawable(R.drawable.spec_select));
                rlSpec1.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec2.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec3.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec4.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec5.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                // The hint holds the package id stored by initView, not display text.
                packId = specPrice0.getHint().toString();
                selectPrice.setText(specPrice0.getText().toString());
                selectOrig.setText(specOrig0.getText().toString());
                break;
            case R.id.rl_spec1:
                rlSpec0.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec1.setBackground(getResources().getDrawable(R.drawable.spec_select));
                rlSpec2.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec3.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec4.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec5.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                packId = specPrice1.getHint().toString();
                selectPrice.setText(specPrice1.getText().toString());
                selectOrig.setText(specOrig1.getText().toString());
                break;
            case R.id.rl_spec2:
                rlSpec0.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec1.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec2.setBackground(getResources().getDrawable(R.drawable.spec_select));
                rlSpec3.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec4.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec5.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                packId = specPrice2.getHint().toString();
                selectPrice.setText(specPrice2.getText().toString());
                selectOrig.setText(specOrig2.getText().toString());
                break;
            case R.id.rl_spec3:
                rlSpec0.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec1.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec2.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec3.setBackground(getResources().getDrawable(R.drawable.spec_select));
                rlSpec4.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec5.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                packId = specPrice3.getHint().toString();
                selectPrice.setText(specPrice3.getText().toString());
                selectOrig.setText(specOrig3.getText().toString());
                break;
            case R.id.rl_spec4:
                rlSpec0.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec1.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec2.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec3.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec4.setBackground(getResources().getDrawable(R.drawable.spec_select));
                rlSpec5.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                packId = specPrice4.getHint().toString();
                selectPrice.setText(specPrice4.getText().toString());
                selectOrig.setText(specOrig4.getText().toString());
                break;
            case R.id.rl_spec5:
                rlSpec0.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec1.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec2.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec3.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec4.setBackground(getResources().getDrawable(R.drawable.spec_no_select));
                rlSpec5.setBackground(getResources().getDrawable(R.drawable.spec_select));
                packId = specPrice5.getHint().toString();
                selectPrice.setText(specPrice5.getText().toString());
                selectOrig.setText(specOrig5.getText().toString());
                break;
            case R.id.confirm_pay: {
                // An empty slot 0 price means no package was loaded, so no order is placed.
                if("".equals(specPrice0.getText().toString()))
                {
                    ToastUtil.showToast("金额不能为0！", balanceActivity);
                    return;
                }
                // The phone field must hold exactly 11 characters; a 10-digit entry, for example,
                // stops here before any request is sent.
                if (phone.getText().toString().length() != 11) {
                    ToastUtil.showToast("请正确输入手机号！", balanceActivity);
                    return;
                }

                // Shown before the request; WCorder's callbacks are what dismiss it.
                loadingDialog.show();

                WCorder();

            }
            break;
        }
    }

    /**
     * Sends the code and mobile along with the same app, device, token, version and channel fields
     * as the other requests. A 200 reply goes to showFinish with the "注册成功!" title. The server msg
     * is toasted whatever the code was, and a null parse result or a failed request shows nothing.
     */
    private void activation(String sn, String mobile){

        Map<String,String> map =  new ArrayMap<>();
        map.put("aid",getPackageName());
        map.put("v", APKVersionCodeUtils.getVerName(this));
        map.put("uuid", GetDeviceId.getDeviceId(this));
        map.put("token", UserInfo.getToken());
        map.put("sn",sn);
        map.put("pt", "2023072511_" + NetManage.getChannelValue(this));
        map.put("mobile",mobile);

        GetLoad.get(handler, AppNet.url + AppNet.register, map, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String s) {
                activationBean bus = JsonUtil.parseJsonToBean(s,activationBean.class);
                if (bus==null)
                    return;
                if (bus.getCode()==200){
                    showFinish("注册成功!");
                }


                ToastUtil.showToaststyle(balanceActivity,0,bus.getMsg());
            }

            @Override
            public void postWoekFail(String s) {

            }
        });


    }

    /**
     * Orders packId with payType "1"; the phone field's text is sent as both mobile and qq. On a
     * 200 reply that carries a wxpay block, it builds a PayReq from the trimmed reply fields and
     * passes it to the WXAPI.
     */
    private void WCorder() {
        Map<String, String> map = new ArrayMap<>();
        map.put("aid", getPackageName());
        map.put("v", APKVersionCodeUtils.getVerName(this));
        map.put("uuid", GetDeviceId.getDeviceId(this));
        map.put("token", UserInfo.getToken());
        map.put("payType", "1");
        map.put("packId", packId);
        map.put("pt", "2023072511_" + NetManage.getChannelValue(this));
        map.put("mobile", phone.getText().toString());
        map.put("qq", phone.getText().toString());
        GetLoad.get(handler, AppNet.url + AppNet.order, map, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String s) {
                orderBean order = JsonUtil.parseJsonToBean(s, orderBean.class);
                if (order != null) {
                    if (order.getData() != null) {
                        if (order.getData().getFlag() != null) {
                            // An ORDER_HAS_SUCCESS flag ends the callback early: the flag text
                            // itself is toasted and the dialog is closed before the code check
                            // below runs.
                            if (order.getData().getFlag().equals("ORDER_HAS_SUCCESS")) {
                                ToastUtil.showToast(order.getData().getFlag(), balanceActivity);
                                loadingDialog.dismiss();
                                return;
                            }
                        }
                    }
                }

                if (order != null && order.getCode() == 200) {
                    if (order.getData().getWxpay() == null)
                        return;
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(BalanceActivity.this, WXPayEntryActivity.appid);
                    PayReq request = new PayReq();
                    // Registers the same appid that is placed in request.appId below.
                    msgApi.registerApp(WXPayEntryActivity.appid);
                    request.appId = WXPayEntryActivity.appid;
                    request.partnerId = order.getData().getWxpay().getPartnerid().trim();
                    request.prepayId = order.getData().getWxpay().getPrepayid().trim();
                    // packageValue is taken from the reply's aid field.
                    request.packageValue = order.getData().getWxpay().getAid().trim();
                    request.nonceStr = order.getData().getWxpay().getNoncestr().trim();
                    request.timeStamp = order.getData().getWxpay().getTimestamp().trim();
                    request.sign = order.getData().getWxpay().getSign().trim();
                    // The boolean from sendReq is only printed; the dialog is dismissed right
                    // after, whether or not the request was sent.
                    System.out.println("-----------" + msgApi.sendReq(request));
                } else if (order != null) {
                    // Non-200 replies toast the server msg; a null parse result shows nothing but
                    // still reaches the dismiss below.
                    ToastUtil.showToast(order.getMsg(), BalanceActivity.this);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void postWoekFail(String s) {
                ToastUtil.showToast("操作失败！", BalanceActivity.this);
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 点击事件
     */
    public void onTabViewClicked(View view) {

        // activation opens the code dialog prefilled with pw; down checks the inline code and
        // phone fields and then calls activation; each tab highlights itself and shows its own
        // panel pair while hiding the other.
        switch (view.getId()) {
            case R.id.activation:
                    showInfoDialogJiHuo(pw==null?"":pw);
                break;
            case R.id.down:
                // Both fields only need to be non-empty; unlike the confirm path, no 11-character
                // phone length is enforced.
                if (etInput.getText().toString().length() < 1) {
                    ToastUtil.showToaststyle(balanceActivity,1,"请输入注册码！");
                    return;
                }else if (phone0.getText().toString().length() < 1) {
                    ToastUtil.showToaststyle(balanceActivity,1,"请输入手机号！");
                    return;
                }
                activation(etInput.getText().toString(), phone0.getText().toString());
                break;
            // Each tab branch sets all eight view properties, so the result does not depend on
            // which tab was showing before.
            case R.id.top_tab0:
                topTab0.setBackgroundColor(getResources().getColor(R.color.price_color));
                topTab1.setBackground(getResources().getDrawable(R.drawable.no_select_tab));
                topTab0.setTextColor(getResources().getColor(R.color.white));
                topTab1.setTextColor(getResources().getColor(R.color.price_color));
                zaiXianZhiFuContent.setVisibility(View.VISIBLE);
                jiHuoMaContent.setVisibility(View.GONE);
                onlinePay.setVisibility(View.VISIBLE);
                zhuchemaPay.setVisibility(View.GONE);
                break;
            case R.id.top_tab1:
                topTab0.setBackground(getResources().getDrawable(R.drawable.no_select_tab));
                topTab1.setBackgroundColor(getResources().getColor(R.color.price_color));
                topTab0.setTextColor(getResources().getColor(R.color.price_color));
                topTab1.setTextColor(getResources().getColor(R.color.white));
                zaiXianZhiFuContent.setVisibility(View.GONE);
                jiHuoMaContent.setVisibility(View.VISIBLE);
                onlinePay.setVisibility(View.GONE);
                zhuchemaPay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Views inside the code dialog, looked up again each time it is shown.
     */
    private ImageView imgBa;
    private Button btn;
    private EditText edPhone,edPaw;
    /**
     * Created on first use and then reused, so later calls only reshow it and rebind its views.
     */
    public DialogUtils dialogUtils;

    /**
     * Creates the dialog once, shows it if it is hidden, prefills the phone box with messageStr
     * and sets both click listeners. setOnClickListener replaces any earlier listener, so opening
     * the dialog again does not stack handlers.
     */
    public void showInfoDialogJiHuo(String messageStr) {

        if (dialogUtils == null)
            dialogUtils = new DialogUtils.Builder(this)
                    .view(R.layout.dialog_layout_i_jihuo)
                    .gravity(Gravity.CENTER)
                    .style(R.style.dialog_anim)
                    .cancelTouchout(false)
                    .build();
        if (!dialogUtils.isShowing())
            dialogUtils.show();

        imgBa = (ImageView) dialogUtils.findViewById(R.id.img_ba);
        edPhone = (EditText) dialogUtils.findViewById(R.id.ed_phone);
        edPaw = (EditText) dialogUtils.findViewById(R.id.ed_paw);
        btn = (Button) dialogUtils.findViewById(R.id.btn_);

        // A null argument leaves the phone box as it is; the only caller passes "" instead of
        // null, which clears it.
        if(messageStr!=null)
            edPhone.setText(messageStr);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //激活
                if (edPaw.getText().toString().length() < 1) {
                    ToastUtil.showToaststyle(balanceActivity,1,"请输入注册码！");
                    return;
                }else if (edPhone.getText().toString().length() < 1) {
                    ToastUtil.showToaststyle(balanceActivity,1,"请输入手机号！");
                    return;
                }

                // Uses the same activation request as the inline form; the dialog stays open while
                // it runs.
                activation(edPaw.getText().toString(), edPhone.getText().toString());

            }
        });

        // The close image only dismisses the dialog; the instance is kept for the next call.
        imgBa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogUtils != null) {
                    dialogUtils.dismiss();
                }
            }
        });
    }

}

/*
 * Builds the profile and settings panel as a LinearLayout around an inflated layout, with views
 * and click routing set up by the matching binder. Taps reach onViewClick or onViewClicked. These
 * open the login, purchase, order and settings screens, or call NetManage endpoints whose postWork
 * callbacks close the loading dialog on mainActivity.mainActivity_2 or on the given baseActivity
 * and then open a web page. showUser and changeUser refresh the header and then call updata.
 * updata fetches order information into the shared Constants.bean, updates UserInfo and
 * CommonConst.isVip, and switches the membership rows. The panel reads and writes static state in
 * UserInfo, Constants, CommonConst and FileView, so other screens see what it changes.
 */
package com.almefen.audio2Text.me;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.app.AppNet;
import com.dravotra.ui.baseActivity;
import com.dravotra.utils.APKVersionCodeUtils;
import com.dravotra.utils.GetLoad;
import com.bumptech.glide.Glide;
import com.zenbetro.filepicker.util.JsonUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.helpBean;
import com.almefen.audio2Text.Bean.hoth5Bean;
import com.almefen.audio2Text.Bean.orderInfoBean;
import com.almefen.audio2Text.Bean.shareBean;
import com.almefen.audio2Text.File.FileView;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Home.PermissionActivity;
import com.almefen.audio2Text.InWebActivity;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.Constants;
import com.almefen.audio2Text.Utils.ShareUtils;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.dataCacheUtils;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.almefen.audio2Text.wxapi.GetDeviceId;
import com.almefen.audio2Text.wxapi.WXPayEntryActivity;

import java.util.List;

public class MeView extends LinearLayout {
	/**
	 * Request code passed to startActivityForResult when opening the login screen. The host
	 * activity receives it back in its result callback.
	 */
	public static final int loginState = 1001;
    private View rootView;
    LinearLayout ll0;//帮助与反馈
    LinearLayout ll1;//意见反馈
    TextView vEdition;
    ImageView ActivationIcon;
    TextView order_s_title;
    TextView ActivationInfo;
    LinearLayout llVip;
    LinearLayout ActivationFather;
    CircleImageView mineHead;
    TextView loginName;
    TextView againPay;
    LinearLayout linHotApp;
    LinearLayout linAgainPay;
    TextView residueTime;
    TextView meOpenVip;
    TextView meUserId;
    LinearLayout setHotApp;
    private Activity activity;
    /**
     * Holds the isValid value from the latest successful order-info response that had non-empty
     * validTips.
     */
    private boolean isActivation;
    /**
     * Created when the view is constructed and handed to GetLoad.get for each order-info request.
     */
    private Handler handler = new Handler();

    public MeView(Activity mainActivity) {
        super(mainActivity);
        // Inflating with a null parent ignores the layout root's own layout params. The explicit
        // MATCH_PARENT params on the next line make the content fill this view instead.
        rootView = LayoutInflater.from(mainActivity).inflate(R.layout.set_view, null);
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Must run after addView, because the binder searches this view's children. The bound
        // fields are null until this line.
        ButterKnife.bind(this);
        activity = mainActivity;
        // Shows the version name with a leading "v"; for a version name 1.2.0 the text is
        // "v1.2.0".
        vEdition.setText("v" + APKVersionCodeUtils.getVerName(getContext()));
    }

    /**
     * Handles the two ids that the binder routes here: the user information area and the user id
     * text.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.user_information:
                // A null nickname is the logged-out signal used throughout this class. When the
                // user is logged in, tapping the header does nothing.
                if (UserInfo.getNickname() == null) {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(loginIntent, loginState);
                }
                break;
            case R.id.me_user_id:
                ToastUtil.showToaststyle(getContext(), 1, "ID号已复制");

                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Strips the "ID:" prefix before copying, so a displayed "ID:12345" puts "12345"
                // on the clipboard.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", UserInfo.getUserId().replace("ID:", "")));
                break;
        }
    }

    /**
     * Re-renders the header from UserInfo: avatar, name and visible id when a nickname exists; the
     * default avatar, "未登录" and a hidden id otherwise. It then calls updata to refresh membership.
     */
    public void showUser() {
        if (UserInfo.getNickname() != null) {
            Glide.with(getContext()).load(UserInfo.getHeadimgurl()).into(mineHead);
            loginName.setText(UserInfo.getNickname());
            meUserId.setVisibility(View.VISIBLE);
            meUserId.setText(UserInfo.getUserId());
        } else {
            Glide.with(getContext()).load(R.mipmap.head_photo).into(mineHead);
            loginName.setText("未登录");
            meUserId.setVisibility(View.GONE);
        }
        updata();
    }

    /**
     * Takes the avatar URL and name from the "head" and "name" extras, typically a login result.
     * It leaves meUserId's visibility unchanged, then refreshes membership.
     */
    public void changeUser(Intent intent) {
        Glide.with(getContext()).load(intent.getStringExtra("head")).into(mineHead);
        loginName.setText(intent.getStringExtra("name"));
        updata();
    }

    /**
     * Dispatches the eleven ids the binder routes here. Any other id falls through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hot_app:
                meApp(activity);
                break;
            case R.id.lin_again_pay:
            // The renew row and the open-VIP row both lead to the same purchase screen.
            case R.id.ll_vip:
                //续费或开通VIP
                getContext().startActivity(new Intent(getContext(), BalanceActivity.class));
                break;
            case R.id.lin_record:  //购买记录
                activity.startActivity(new Intent(activity, OrderActivity.class));
                break;
            case R.id.ll_0://帮助与反馈
                // Requests the help page. On success, it parses the link, the webview flag and the
                // support group key and passes them as extras to InWebKeFuActivity. Both callbacks
                // dismiss the main activity's loading dialog.
                NetManage.help(getContext(), new Handler(), new GetLoad.postWork() {
                    @Override
                    public void postWorkSuccess(String result) {
                        mainActivity.mainActivity_2.loadingDialog.dismiss();
                        helpBean bean = JsonUtil.parseJsonToBean(result, helpBean.class);
                        getContext().startActivity(new Intent(getContext(), InWebKeFuActivity.class)
                                .putExtra("url", bean.getData().getLink())
                                .putExtra("webview", bean.getData().getWebview())
                                .putExtra("qqGroupKey", bean.getData().getKefuQQGroupKey()));
                    }

                    @Override
                    public void postWoekFail(String result) {
                        mainActivity.mainActivity_2.loadingDialog.dismiss();
                    }
                });
                break;
            case R.id.ll_1: //意见反馈
                // Same flow as help, but against the feedback endpoint. The page is opened with
                // the same three extras.
                NetManage.feedback(getContext(), new Handler(), new GetLoad.postWork() {
                    @Override
                    public void postWorkSuccess(String result) {
                        mainActivity.mainActivity_2.loadingDialog.dismiss();
                        helpBean bean = JsonUtil.parseJsonToBean(result, helpBean.class);
                        getContext().startActivity(new Intent(getContext(), InWebKeFuActivity.class)
                                .putExtra("url", bean.getData().getLink())
                                .putExtra("webview", bean.getData().getWebview())
                                .putExtra("qqGroupKey", bean.getData().getKefuQQGroupKey()));
                    }

                    @Override
                    public void postWoekFail(String result) {
                        mainActivity.mainActivity_2.loadingDialog.dismiss();
                    }
                });
                break;

            case R.id.ll_2: //分享应用
                shareApp();
                break;
            case R.id.ll_3: //重置数据
                // When the storage permission is already held, resetData runs at once. Otherwise
                // an explanatory dialog appears first, and only its second button ("授权") continues
                // to resetData; the first button does nothing.
                if (XXPermissions.hasPermission(getContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    resetData();
                } else {
                    mainActivity.mainActivity_2.showInfoDialog2("重置数据功能需要用到" + "\n\n" + "【 ① 读取和存储权限：用于读取、存储文件。】" + "\n\n" + "需要您授权并同意后才可以使用！", "取消", "授权", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetData();
                        }
                    });
                }
                break;
            case R.id.ll_setting:  //设置
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.ll_user_agree: //用户许可协议
                userAgree(activity);
                break;
            case R.id.ll_user_Protocol://用户服务协议
                userProtocol(activity);
                break;
        }
    }

    /**
     * Shows the loading dialog before the request; both callbacks in getShareUrl dismiss it.
     */
    private void shareApp() {
        mainActivity.mainActivity_2.loadingDialog.show();
        getShareUrl();
    }

    /**
     * The reset runs in steps: permission request, a first confirmation, then a second
     * confirmation shown 500 ms later, and only then deletion. Casting getContext() to Activity
     * holds because the constructor passes an Activity to super.
     */
    private void resetData() {
        XXPermissions.with((Activity) getContext()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                mainActivity.mainActivity_2.showInfoDialog("重置功能将会删除所有记录，您确认此操作吗？", "取消", "确定", null, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                mainActivity.mainActivity_2.showInfoDialog("请点击确认按钮进行重置！", "取消", "确定", null, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 删除父目录下所有文件和文件夹
                                        if (dataCacheUtils.deleteDirectory(dataCacheUtils.getSDPath() + "/audio2Text")) {
                                            // Also empties the shared in-memory file list, so the
                                            // file tab stops listing entries whose files were just
                                            // deleted. The check skips the call when the list is
                                            // null or already empty.
                                            if (FileView.fileBeanList != null && FileView.fileBeanList.size() > 0) {
                                                FileView.fileBeanList.clear();
                                            }
                                            ToastUtil.showToaststyle(getContext(), "重置成功");
                                        } else {
                                            ToastUtil.showToaststyle(getContext(), "操作失败");
                                        }
                                    }
                                });
                            }
                        }, 500);
                    }
                });
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // Passes the quick flag from the permission library on, so the host can show its
                // denial dialog together with a path to PermissionActivity.
                mainActivity.mainActivity_2.showNoPermission("存储", quick, PermissionActivity.class);
            }
        });
    }

    /**
     * Fetches the hot-app page URL and opens it in InWebActivity. The activity must be a
     * baseActivity, because both callbacks cast it to reach its loading dialog.
     */
    private void meApp(final Activity activity) {
        NetManage.hoth5(activity, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String s) {
                ((baseActivity) activity).loadingDialog.dismiss();
                hoth5Bean bean = JsonUtil.parseJsonToBean(s, hoth5Bean.class);
                activity.startActivity(new Intent(activity, InWebActivity.class)
                        .putExtra("url", bean.getData().getUrl()));

            }

            @Override
            public void postWoekFail(String s) {
                ((baseActivity) activity).loadingDialog.dismiss();  //关闭进度框
            }
        });
    }

    /**
     * Static so other screens can open the license agreement. Content must be a baseActivity,
     * since the callbacks cast it to dismiss the loading dialog. On success the parsed link is
     * opened in InWebActivity.
     */
    public static void userAgree(final Activity content) {
        NetManage.useragree(content, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String s) {
                ((baseActivity) content).loadingDialog.dismiss();
                helpBean bean = JsonUtil.parseJsonToBean(s, helpBean.class);
                content.startActivity(new Intent(content, InWebActivity.class).putExtra("url", bean.getData().getLink()));
            }

            @Override
            public void postWoekFail(String s) {
                ((baseActivity) content).loadingDialog.dismiss();  //关闭进度框
            }
        });
    }

    /**
     * Same as userAgree but for the service agreement, and it shows the loading dialog itself
     * before the request.
     */
    public static void userProtocol(final Activity content) {
        ((baseActivity) content).loadingDialog.show();
        NetManage.agreement(content, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String s) {
                ((baseActivity) content).loadingDialog.dismiss();
                helpBean bean = JsonUtil.parseJsonToBean(s, helpBean.class);
                content.startActivity(new Intent(content, InWebActivity.class).putExtra("url", bean.getData().getLink()));
            }

            @Override
            public void postWoekFail(String s) {
                ((baseActivity) content).loadingDialog.dismiss();  //关闭进度框
            }
        });
    }

    /**
     * Loads share data using the main activity as context. A payload is shared only when the
     * parsed bean is non-null and its code is 200; then the URL, logo, title and text are passed
     * to ShareUtils with the pay app id. On failure, a network toast is shown.
     */
    private void getShareUrl() {
        NetManage.share(mainActivity.mainActivity_2, new Handler(), new GetLoad.postWork() {

            @Override
            public void postWorkSuccess(String s) {
                mainActivity.mainActivity_2.loadingDialog.dismiss();
                shareBean bean = JsonUtil.parseJsonToBean(s, shareBean.class);
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        ShareUtils.shareWxUrl(getContext(), WXPayEntryActivity.appid, bean.getData().getDyshare().getAppUrl(), bean.getData().getDyshare().getAppLogo(), bean.getData().getDyshare().getTitle(), bean.getData().getDyshare().getContent());
                    }
                }
            }

            @Override
            public void postWoekFail(String s) {
                mainActivity.mainActivity_2.loadingDialog.dismiss();  //关闭进度框
                ToastUtil.showToaststyle(mainActivity.mainActivity_2, 2, "网络未连接，请检查！");
            }
        });
    }

    /**
     * Builds the order-info query from the package name, channel, version name, device id and the
     * current token, which is null after logout. The response is kept in Constants.bean for other
     * code to read.
     */
    public void updata() {
        ArrayMap<String, String> postData = new ArrayMap<String, String>();
        postData.put("aid", getContext().getPackageName());
        postData.put("pt", "2023072511_" + NetManage.getChannelValue(getContext()));
        postData.put("v", APKVersionCodeUtils.getVerName(getContext()));
        postData.put("uuid", GetDeviceId.getDeviceId(getContext()));
        postData.put("token", UserInfo.getToken());
        GetLoad.get(handler, AppNet.url + AppNet.getorderinfo, postData, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String result) {
                // Overwrites the shared bean even when parsing yields null. The later checks then
                // skip all view updates.
                Constants.bean = JsonUtil.parseJsonToBean(result, orderInfoBean.class);
                if (Constants.bean != null) {
                    if (Constants.bean.getCode() == 200) {
                        // Stores the purchase-hiding flag from the response so other screens can
                        // read it from UserInfo.
                        UserInfo.setHideBuy(Constants.bean.getData().isXxBind());
                        // A response with ssoStatus "FAIL" while the user is locally logged in
                        // ends the session. Token, avatar, nickname and id are cleared before the
                        // dialog appears. The dialog's button resets the header and calls updata
                        // again. Because the nickname is now null, that second call cannot reach
                        // this branch, so it does not loop.
                        if (UserInfo.getNickname() != null && "FAIL".equals(Constants.bean.getData().getSsoStatus())) {
                            UserInfo.setToken(null);
                            UserInfo.setHeadimgurl(null);
                            UserInfo.setNickname(null);
                            UserInfo.setUserId(null);

                            ((baseActivity) activity).showInfoDialog1(Constants.bean.getData().getSsoTip(), "确定", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Glide.with(getContext()).load(R.mipmap.head_photo).into(mineHead);
                                    loginName.setText("未登录");
                                    updata();
                                }
                            });
                        }
                        // INVISIBLE rather than GONE keeps the hot-app row's space in the layout
                        // when optHot is not "1".
                        linHotApp.setVisibility(Constants.bean.getData().getObj().getOptHot().equals("1") ? VISIBLE : INVISIBLE);

                        String packType = Constants.bean.getData().getPackType();
                        // The open-VIP text is shown only when gopack is "1"; otherwise it is
                        // hidden.
                        if (Constants.bean.getData().getGopack().equals("1")) {
                            meOpenVip.setVisibility(View.VISIBLE);
                        } else {
                            meOpenVip.setVisibility(View.GONE);
                        }

                        //生效时间
                        if (!Constants.bean.getData().getValidTips().trim().equals("")) {
                            llVip.setVisibility(View.VISIBLE);
                            isActivation = Constants.bean.getData().isValid();
                            //判断激活状态
                            if (!Constants.bean.getData().isValid()) {
                                CommonConst.isVip = false;
                                ActivationInfo.setVisibility(View.GONE);
                                if ("0".equals(packType)) {
                                    order_s_title.setText(Constants.bean.getData().getValidTips());
                                    linAgainPay.setVisibility(View.GONE);
                                } else {
                                    llVip.setVisibility(View.GONE);
                                    linAgainPay.setVisibility(View.VISIBLE);
                                    residueTime.setText(Constants.bean.getData().getValidTips());
                                }
                            } else {
                                CommonConst.isVip = true;

                                //判断包类型
                                if ("0".equals(packType)) {
                                    ActivationInfo.setVisibility(View.VISIBLE);
                                    order_s_title.setText(Constants.bean.getData().getValidTips());
                                    ActivationInfo.setText(Constants.bean.getData().getPayTime() + "  " + Constants.bean.getData().getEndTime());
                                    linAgainPay.setVisibility(View.GONE);

                                } else {
                                    linAgainPay.setVisibility(View.VISIBLE);
                                    llVip.setVisibility(View.GONE);
                                    ActivationInfo.setVisibility(View.GONE);
                                    residueTime.setText(Constants.bean.getData().getValidTips());
                                }

                            }

                        } else {
                            llVip.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void postWoekFail(String result) {

            }
        });

    }


}

/*
 * Settings screen: it shows the app version and the storage folder, and shows the logout and
 * account-cancellation entries only when a nickname is stored. onViewClicked dispatches every
 * bound click by view id. The cache row deletes two cache folders on a worker thread while a
 * handler polls for it to end. Cancellation passes two confirmation dialogs before
 * NetManage.accCancel, and both logout and a successful cancellation clear the stored nickname,
 * avatar and token before finishing. The inherited handler carries the delayed and polled steps.
 */
package com.almefen.audio2Text.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.dravotra.utils.APKVersionCodeUtils;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.FileUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.checkBean;
import com.almefen.audio2Text.Home.PermissionActivity;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.mainActivity;

import java.io.File;

public class SettingActivity extends baseActivity {

    TextView vEdition;
    TextView savePath;
    TextView exitLogin;
    ImageView ivPrical;
    LinearLayout llUserCancellation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        vEdition.setText("v" + APKVersionCodeUtils.getVerName(this));
        // The label reads as the storage path on the card followed by getPackLastName; for
        // example, a package a.b.notes shows the folder notes/.
        savePath.setText("存储路径：存储卡/" + getPackLastName(this));
        // A null nickname stands for no login here, so both account actions are hidden.
        if (UserInfo.getNickname() != null) {
            exitLogin.setVisibility(View.VISIBLE);
            llUserCancellation.setVisibility(View.VISIBLE);
        } else {
            exitLogin.setVisibility(View.GONE);
            llUserCancellation.setVisibility(View.GONE);
        }
    }


    /**
     * Takes the text after the last dot of the package name and adds a slash: a.b.notes gives
     * notes/. A name with no dot gives the whole name, since lastIndexOf returns -1 and the
     * substring starts at 0.
     */
    public static String getPackLastName(Context context) {
        String packName = context.getPackageName();
        return packName.substring(packName.lastIndexOf(".") + 1) + "/";
    }

    /**
     * Time of the last accepted cache-clear tap in milliseconds; it starts at 0, so the first tap
     * always passes the 2000 ms check.
     */
    private long time;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.ll_setting_permissions:
                startActivity(new Intent(this, PermissionActivity.class));
                break;
            case R.id.ll_setting_procal:
                startActivity(new Intent(this, PricalActivity.class));
                break;
            case R.id.ll_user_agree:
                //用户协议
                MeView.userAgree(this);
                break;
            case R.id.ll_user_Protocol:
                //隐私政策
                MeView.userProtocol(this);
                break;
            case R.id.ll_user_ql:
                // Clearing runs only from call(); noAll and noSUcce are empty, so in those cases
                // the tap does nothing.
                TestRun.EXTERNAL_STORAGE(this, new TestRun.TestCallback() {
                    @Override
                    public void call() {
                        // Taps within 2000 ms of the last accepted one are ignored: at time+1500
                        // nothing opens, and at time+2500 the dialog opens again.
                        if (System.currentTimeMillis() - time > 2000) {
                            time = System.currentTimeMillis();
                            showInfoDialog2("清除缓存只会清除软件读取文件产生的复制文件，不会清除重要文件！", "取消", "确认", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Loading stays up until the poller below sees the thread end;
                                    // closeLoading and finish are left to that poller.
                                    showLoading();
                                  final   Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The first delete is passed true and the app cache
                                            // folder false; the app folder is deleted only if it
                                            // exists.
                                            FileUtils.delete(new File(Environment.getExternalStorageDirectory() + "/xsharecache/"), true);
                                            String cachePath = com.dravotra.utils.FileUtils.getAppPath("Cache");
                                            File file2 = new File(cachePath);
                                            if (file2.exists()) {
                                                FileUtils.delete(file2, false);
                                            }
                                        }
                                    });
                                    thread.start();
                                    // The first check runs after 300 ms, then every 100 ms while
                                    // the thread lives. For example, a 650 ms delete ends before
                                    // the check near 700 ms, which closes loading, shows the
                                    // success toast and finishes.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (thread.isAlive()) {
                                                handler.postDelayed(this, 100);
                                            } else {
                                                closeLoading();
                                                ToastUtil.showToaststyle(SettingActivity.this, 0, "清除成功！");
                                                finish();
                                            }
                                        }
                                    }, 300);
                                }
                            });
                        }
                    }

                    @Override
                    public void noAll() {

                    }

                    @Override
                    public void noSUcce() {

                    }
                });


                break;
            case R.id.ll_user_cancellation:
                //注销账号
                showInfoDialog(mainActivity.cnfBean.getData().getTipFunc().getTipAccCancel(), "取消", "继续注销", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final dialog opens 500 ms after confirming the first, so the user
                        // confirms twice before any request.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInfoDialog(mainActivity.cnfBean.getData().getTipFunc().getTipAccCancelFinal(), "取消", "确定注销", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Nothing happens on failure; postWoekFail is empty.
                                        NetManage.accCancel(SettingActivity.this, handler, new GetLoad.postWork() {
                                            @Override
                                            public void postWorkSuccess(String s) {
                                                checkBean cb = JsonUtil.parseJsonToBean(s, checkBean.class);
                                                // Only code 200 clears the session and closes the
                                                // screen after the message; any other code shows the
                                                // server message and stays.
                                                if (cb.getCode() == 200) {
                                                    // These are the same three clears as logout below;
                                                    // hiding exitLogin matches the now missing nickname.
                                                    UserInfo.setHeadimgurl(null);
                                                    UserInfo.setNickname(null);
                                                    UserInfo.setToken(null);
                                                    exitLogin.setVisibility(View.GONE);
                                                    showInfoDialog1(cb.getMsg(), "确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            finish();
                                                        }
                                                    });
                                                } else {
                                                    showInfoDialog1(cb.getMsg(), "确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void postWoekFail(String s) {

                                            }
                                        });

                                    }
                                });
                            }
                        }, 500);

                    }
                });

                break;
            case R.id.exit_login:
                //退出登录
                if (UserInfo.getNickname() != null) {
                    showInfoDialog("退出登录后功能不可用，\n是否退出", "取消", "确认", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserInfo.setHeadimgurl(null);
                            UserInfo.setNickname(null);
                            UserInfo.setToken(null);
                            exitLogin.setVisibility(View.GONE);
                            finish();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


}

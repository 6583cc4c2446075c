/*
 * Builds the home screen as a LinearLayout holding the home_view layout, and fills its banner and
 * tip image from the slider network call. Six clickable views lead to onViewClicked, which routes
 * them to audio conversion, video extraction, clipping, live recording, real-time transcription or
 * history. Every route first checks storage, and for the live routes also audio recording
 * permission. When the user denies a permission, the matching CacheUtils flag is set. Later taps
 * then show a toast instead of asking again. Dialogs, pickers and permission screens all go
 * through the static mainActivity.mainActivity_2. The field tim debounces file-picker launches.
 */
package com.almefen.audio2Text.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dravotra.utils.FileUtils;
import com.dravotra.utils.GetLoad;
import com.bumptech.glide.Glide;
import com.zenbetro.filepicker.FilePicker;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.almefen.audio2Text.Bean.sliderBean;
import com.almefen.audio2Text.InWebActivity;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.ShareUtils;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.VoiceFile.VoiceFileActivity;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.newtt.RealTimeTranslationTencentBaiduActivity;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Constructing the view inflates and binds the layout and starts the slider request. Clicks reach
 * it through homeView$$ViewBinder.
 */
public class homeView extends LinearLayout {
    private View rootView;
    /**
     * These request codes let the picker results be told apart: 102 for clipping, 100 for
     * converting and 103 for extracting. They stay fixed while the view exists.
     */
    private int REQUEST_CODE_TAILOR = 102;
    private int REQUEST_CODE_CONVERT = 100;
    private int REQUEST_CODE_EXTRACT = 103;
    /**
     * Time of the last accepted picker launch, in milliseconds. It starts at 0, so the first tap
     * always passes the 1000 ms gap check.
     */
    private long tim;

    // bound by homeView$$ViewBinder
    Banner banner;

    /**
     * Bound by the binder like banner. It shows the tip image from the slider response and opens
     * the tip's link when tapped.
     */
    ImageView headTips;

    public homeView(Context context) {
        super(context);
        // The layout is inflated with no parent, so its root loses its own layout params. addView
        // then supplies MATCH_PARENT in both directions.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_view, null);
        this.addView(rootView, new LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Binding must follow addView, because the binder looks up ids inside this view's tree. It
        // must also come before upImage, so banner and headTips are set before the response uses
        // them.
        ButterKnife.bind(this);
        upImage();

    }

    private void upImage() {
        // The Handler is created on the constructing thread. It is passed to NetManage together
        // with the success and failure callbacks.
        NetManage.slider(getContext(), new Handler(), new GetLoad.postWork() {

            @Override
            public void postWorkSuccess(String result) {
                final sliderBean bean = JsonUtil.parseJsonToBean(result, sliderBean.class);
                // Only code 200 fills the banner and tip. Any other code leaves both empty without
                // a message.
                if (bean.getCode() == 200) {
                    List<sliderBean.DataEntity.ItemsEntity> imgs = new ArrayList<sliderBean.DataEntity.ItemsEntity>();
                    // Copies the items one by one into a new list. The banner then holds its own
                    // list, and each element later reaches GlideImageLoader as the path object.
                    for (int i = 0; i < bean.getData().getItems().size(); i++) {
                        imgs.add(bean.getData().getItems().get(i));
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    // Ten seconds pass between slides. The loader must be set before setImages and
                    // start, because it draws each page.
                    banner.setDelayTime(10000);
                    banner.setImages(imgs);
                    banner.start();
                    // The tip image loads into headTips only inside the 200 branch, so a failed
                    // request leaves it blank.
                    Glide.with(getContext()).load(bean.getData().getTip().getImgUrl()).into(headTips);
                    headTips.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tip link is read on every tap. "#" does nothing, "@" opens
                            // BalanceActivity, and any link starting with "http" opens InWebActivity
                            // with it as "url". Any other value is ignored.
                            if (bean.getData().getTip().getLink().equals("#")) {
                            } else if (bean.getData().getTip().getLink().equals("@")) {
                                getContext().startActivity(new Intent(getContext(), BalanceActivity.class));
                            } else if (bean.getData().getTip().getLink().startsWith("http")) {
                                getContext().startActivity(new Intent(getContext(), InWebActivity.class).putExtra("url", bean.getData().getTip().getLink()));
                            }
                        }
                    });
                }
            }

            // A network failure is ignored, and the banner and tip stay unset.
            @Override
            public void postWoekFail(String error) {
            }
        });
    }

    public void onViewClicked(View view) {
        // The app folder is created on every click before any action runs, so each route can count
        // on it existing.
        File file = new File(FileUtils.getAppPath());
        if (!file.exists())
            file.mkdirs();
        // The six ids map to four flows. Ids not listed here do nothing after the folder check.
        switch (view.getId()) {
            case R.id.tv_convert:
                getAu(1);
                break;
            case R.id.tv_tiqu:
                getAu(2);
                break;
            case R.id.tv_clip:
                getAu(3);
                break;
            case R.id.cd13:
                // With both storage and recording permission already held, the flow goes straight
                // to cd13. cd13 still requests them and launches only from its grant callback.
                if (XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE) && XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO)) {
                    cd13();
                } else {
                    // A stored denial flag stops the flow with a toast instead of asking again.
                    // Storage is checked before recording, so with both missing and both flagged
                    // only the storage toast appears.
                    if (!XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE) && CacheUtils.getBoolean(getContext(), CommonConst.PermiOnce)) {
                        ToastUtil.showToaststyle(getContext(), 1, CommonConst.trong);
                        return;
                    }
                    if (!XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO) && CacheUtils.getBoolean(getContext(), CommonConst.PermiCameraOnce)) {
                        ToastUtil.showToaststyle(getContext(), 1, CommonConst.camre);
                        return;
                    }
                    // The message lists only the permissions still missing. When recording is
                    // already held, that part becomes ":". Cancel does nothing, and confirming
                    // calls cd13, which makes the system request.
                    mainActivity.mainActivity_2.showInfoDialog2("实时转写功能需要用到\n\n【 " + (XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE) ? "" : "读取和存储权限：用于读取、存储文件。") + (XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO) ? ":" : " 录音权限：用于录制、识别音频文件。") + " 】\n\n需要您授权并同意后才可以使用！", "取消", "授权", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cd13();

                        }
                    });
                }
                break;
            case R.id.cd14:
                // This branch has the same shape as getAu. A flagged storage denial toasts, a
                // missing permission asks first through the dialog, and a granted one goes
                // straight to cd14.
                if (!XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                    if (CacheUtils.getBoolean(getContext(), CommonConst.PermiOnce)) {
                        ToastUtil.showToaststyle(getContext(), 1, CommonConst.trong);
                        return;
                    }
                    mainActivity.mainActivity_2.showInfoDialog2("文件转写功能需要用到\n\n【 ① 读取和存储权限：用于读取、存储文件。】\n\n需要您授权并同意后才可以使用！", "取消", "授权", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cd14();
                        }
                    });
                } else {
                    cd14();
                }
                break;
            case R.id.cd11:
                // Checks exactly as in the cd13 branch, but the flow ends in cdll, the real-time
                // transcription launcher.
                if (XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE) && XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO)) {
                    cdll();
                } else {
                    if (!XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE) && CacheUtils.getBoolean(getContext(), CommonConst.PermiOnce)) {
                        ToastUtil.showToaststyle(getContext(), 1, CommonConst.trong);
                        return;
                    }
                    if (!XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO) && CacheUtils.getBoolean(getContext(), CommonConst.PermiCameraOnce)) {
                        ToastUtil.showToaststyle(getContext(), 1, CommonConst.camre);
                        return;
                    }
                    mainActivity.mainActivity_2.showInfoDialog2("实时转写功能需要用到\n\n【 " + (XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE) ? "" : "读取和存储权限：用于读取、存储文件。") + (XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO) ? ":" : " 录音权限：用于录制、识别音频文件。") + " 】\n\n需要您授权并同意后才可以使用！", "取消", "授权", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cdll();
                        }
                    });
                }
                break;
        }

    }

    /**
     * type selects the action: 1 opens the audio picker for conversion, 3 runs tv_clip, and any
     * other value, such as 2, opens the mp4 picker. The choice is made the same way in the grant
     * callback and in the already-granted branch.
     */
    private void getAu(final int type) {
        if (!XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            // A storage denial saved earlier blocks the request, so the user only sees a toast.
            if (CacheUtils.getBoolean(getContext(), CommonConst.PermiOnce)) {
                ToastUtil.showToaststyle(getContext(), 1, CommonConst.trong);
                return;
            }
            mainActivity.mainActivity_2.showInfoDialog2("文件转写功能需要用到\n\n【 ① 读取和存储权限：用于读取、存储文件。】\n\n需要您授权并同意后才可以使用！", "取消", "授权", new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires this view's Context to be an Activity. Any other Context
                    // makes the request throw.
                    XXPermissions.with((Activity) getContext()).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // Launches less than 1000 ms apart are dropped. For example,
                                    // with tim at 5000, a grant at 5600 is ignored and one at 6200
                                    // opens the picker and sets tim to 6200.
                                    if (System.currentTimeMillis() - tim > 1000) {
                                        tim = System.currentTimeMillis();
                                        // The conversion picker allows one file of .wav, .mp3,
                                        // .aac, .m4a or .flac and hides the album. The mp4 branch
                                        // shows the album and the chat app sources.
                                        if (type == 1)
                                            FilePicker.from(mainActivity.mainActivity_2).mchooseForBrowser().isSingle()
                                                    .setMaxCount(1)
                                                    .setType("1")
                                                    .setFileTypes(".wav,.mp3,.aac,.m4a,.flac")
                                                    .setShowAlbum(false)
                                                    .setshowmultimedia(true)
                                                    .requestCode(REQUEST_CODE_CONVERT)
                                                    .start();
                                        else if (type == 3)
                                            tv_clip();
                                        else
                                            FilePicker.from(mainActivity.mainActivity_2).mchooseForBrowser()
                                                    .setMaxCount(1).isSingle().setType("1")
                                                    .setFileTypes(".mp4")
                                                    .setShowAlbum(true).setShowqq(true).setShowwechat(true)
                                                    .setshowmultimedia(false)
                                                    .requestCode(REQUEST_CODE_EXTRACT)
                                                    .start();

                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // Sets the storage denial flag, so later taps on any storage
                                    // route toast instead of asking.
                                    CacheUtils.setBoolean(getContext(), CommonConst.PermiOnce, true);
                                    mainActivity.mainActivity_2.showNoPermission("存储", quick, PermissionActivity.class);
                                }
                            });
                }
            });
        } else {
            // The same 1000 ms gate as in the grant callback. Both paths share tim, so a dialog
            // grant and a direct tap cannot both open a picker within a second.
            if (System.currentTimeMillis() - tim > 1000) {
                tim = System.currentTimeMillis();
                if (type == 1)
                    FilePicker.from(mainActivity.mainActivity_2).mchooseForBrowser().isSingle()
                            .setMaxCount(1)
                            .setType("1")
                            .setFileTypes(".wav,.mp3,.aac,.m4a,.flac")
                            .setShowAlbum(false)
                            .setshowmultimedia(true)
                            .requestCode(REQUEST_CODE_CONVERT)
                            .start();
                else if (type == 3)
                    tv_clip();
                else
                    FilePicker.from(mainActivity.mainActivity_2).mchooseForBrowser()
                            .setMaxCount(1).setType("1").isSingle()
                            .setFileTypes(".mp4")
                            .setShowAlbum(true).setShowqq(true).setShowwechat(true)
                            .setshowmultimedia(false)
                            .requestCode(REQUEST_CODE_EXTRACT)
                            .start();

            }

        }

    }

    //    实时转写
    private void cd13() {
        // Requests storage and recording together. The callback decides whether the recorder
        // activity opens.
        XXPermissions.with((Activity) getContext())
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Partial grants also arrive here, so the recorder opens only when isAll
                        // reports both permissions granted. initWord runs first to create the text
                        // folder and the sample file.
                        if (isAll) {
                            initWord();
                            getContext().startActivity(new Intent(getContext(), TapeRecorderActivity.class));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Only the permissions still missing are flagged, so a granted one is
                        // never blocked on the next tap. The permission screen is then opened
                        // naming the missing ones.
                        if (!XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO))
                            CacheUtils.setBoolean(getContext(), CommonConst.PermiCameraOnce, true);
                        if (!XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE))
                            CacheUtils.setBoolean(getContext(), CommonConst.PermiOnce, true);

                        mainActivity.mainActivity_2.showNoPermission((XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE) ? "" : "存储、") + (XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO) ? "" : "录音"), quick, PermissionActivity.class);
                    }
                });
    }

    //    剪辑声音
    private void tv_clip() {
        // Allows one audio file in four formats (.flac is absent here), with both the album and
        // the file library hidden. Request code 102 marks the result as a clip.
        FilePicker.from(mainActivity.mainActivity_2).mchooseForBrowser().setMaxCount(1).isSingle()
                .setFileTypes(".wav,.mp3,.aac,.m4a")
                .setShowAlbum(false)
                .setShowFileLib(false)
                .setshowmultimedia(true)
                .requestCode(REQUEST_CODE_TAILOR).start();
    }

    //     历史转写
    private void cd14() {
        // Only storage is requested, and the history list opens from the grant callback.
        XXPermissions.with((Activity) getContext())
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // No isAll check is made, because only one permission was requested. The
                        // sample document is prepared before the activity starts.
                        initWord();
                        getContext().startActivity(new Intent(getContext(), VoiceFileActivity.class));
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        CacheUtils.setBoolean(getContext(), CommonConst.PermiOnce, true);
                        mainActivity.mainActivity_2.showNoPermission("存储", quick, PermissionActivity.class);
                    }
                });
    }

    //    实时语音转写
    private void cdll() {
        // Requests the same pair as cd13 and records denials the same way. The difference is which
        // activity opens after a full grant.
        XXPermissions.with((Activity) getContext())
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            initWord();
                            // CommonConst.asrEngine picks one of three activities by exact string
                            // match. Any value other than the two compared strings, including an
                            // unexpected one, falls through to
                            // RealTimeTranslationTencentBaiduActivity.
                            if (CommonConst.asrEngine.equals("tencentCloud"))
                                getContext().startActivity(new Intent(getContext(), VoiceIng_BaiduApiActivity.class));
                            else if (CommonConst.asrEngine.equals("bdCloud"))
                                getContext().startActivity(new Intent(getContext(), VoiceIng_Baidu_Activity.class));
                            else {
                                getContext().startActivity(new Intent(getContext(), RealTimeTranslationTencentBaiduActivity.class));
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Storage is flagged before recording here, the reverse of cd13. The
                        // result is the same, since each flag depends only on its own permission.
                        if (!XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE))
                            CacheUtils.setBoolean(getContext(), CommonConst.PermiOnce, true);
                        if (!XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO))
                            CacheUtils.setBoolean(getContext(), CommonConst.PermiCameraOnce, true);

                        mainActivity.mainActivity_2.showNoPermission((XXPermissions.hasPermission(getContext(), Permission.MANAGE_EXTERNAL_STORAGE) ? "" : "存储、") + (XXPermissions.hasPermission(getContext(), Permission.RECORD_AUDIO) ? "" : "录音"), quick, PermissionActivity.class);


                    }
                });
    }

    /**
     * Makes sure the text-file folder exists and copies demo.doc from the assets into it once. An
     * existing copy is never overwritten.
     */
    public void initWord() {
        try {
            String dir = FileUtils.getAppPath("audio2Text/Textfile");
            File appDir = new File(dir);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The asset is copied only when the target is absent, so a user's edits to demo.doc
            // survive later launches.
            if (!new File(dir + "/demo.doc").exists()) {
//             拷贝本地文件到文件夹
                com.almefen.audio2Text.Utils.FileUtils.writeFile(ShareUtils.makeFilePath(dir, "demo.doc"), getContext().getAssets().open("demo.doc"));
            }
        } catch (IOException e) {
            // A failed copy or folder creation is only logged. The caller goes on to start its
            // activity anyway.
            e.printStackTrace();
        }
    }

    /**
     * An inner, non-static class, so its click handler can use the enclosing view's getContext.
     * path is each element that upImage passed to setImages. Any other type would make the cast
     * throw.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, final Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(((sliderBean.DataEntity.ItemsEntity) path).getImgUrl()).into(imageView);
            // The link is read on each tap. "#" does nothing, an "http" prefix opens InWebActivity
            // with it as "url", and anything else is ignored. Unlike the tip, there is no "@"
            // case.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((sliderBean.DataEntity.ItemsEntity) path).getLink().equals("#")) {
                    } else if (((sliderBean.DataEntity.ItemsEntity) path).getLink().startsWith("http")) {
                        getContext().startActivity(new Intent(getContext(), InWebActivity.class).putExtra("url", ((sliderBean.DataEntity.ItemsEntity) path).getLink()));
                    }
                }
            });
        }
    }
}

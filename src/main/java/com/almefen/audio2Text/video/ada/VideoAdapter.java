/*
 * Lists video files from FileBean entries, showing each file's name, modification time, size and
 * duration. Tapping a row opens VideoShowActivity and first installs a share callback in its
 * static oshare field. The share icon shares the file directly. The more icon opens a bottom
 * dialog to rename the file, delete it, or copy it into a folder under Pictures. The context must
 * be a baseActivity, because the dialog, input, confirmation and loading calls cast to it.
 * deleteNotify fires after a successful rename and when a delete empties the list, so the owner
 * can reload.
 */
package com.almefen.audio2Text.video.ada;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravotra.InputDialogInterFace;
import com.dravotra.ui.baseActivity;
import com.zenbetro.filepicker.activity.VideoShowActivity;
import com.zenbetro.filepicker.util.DateUtils;
import com.zenbetro.filepicker.util.DialogUtils;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.FileUtils;
import com.almefen.audio2Text.Utils.ShareUtils;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.VoiceUtil;
import com.almefen.audio2Text.video.VideoExportView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    /**
     * Replaced by the caller's list in the constructor and upAdapter, so deletes here remove
     * entries from the caller's own list.
     */
    private List<FileBean> mDatas = new ArrayList<>();
    private Context mContext;
    private LinearLayout mRootView;
    private DialogUtils dialogUtils;
    /**
     * Only used as scratch space for one row's text during onBindViewHolder.
     */
    private String info;
    public deleteNotify deleteNotify;

    public VideoAdapter(Context context, LinearLayout rootView, List<FileBean> disksBean) {
        this.mDatas = disksBean;
        mRootView = rootView;
        mContext = context;
    }

    @Override
    public VideoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_video_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoAdapter.MyViewHolder holder, final int position) {
        final File file = new File(mDatas.get(position).getVideoPath());
        // Marks this holder as not reusable, so RecyclerView does not recycle it for another row
        // while the flag is set.
        holder.setIsRecyclable(false);
        holder.tv_name.setText(file.getName());
        // The text is HTML, and each "&ensp;" becomes a spacing character after Html.fromHtml. The
        // getVoiceLin value is divided by 1000 before secondToTime, so 125000 becomes 125.
        info = VideoExportView.dateToStrLong(file.lastModified()) + "&ensp;" + FileSizeUtil.getAutoFileOrFilesSize(file) + "&ensp; " + DateUtils.secondToTime(VoiceUtil.getVoiceLin(file.getPath())/1000L);
        holder.tv_time.setText(Html.fromHtml(info));
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static callback is overwritten on each tap, so the player's share action
                // shares the file of the row tapped last. It ignores its context and path
                // arguments and uses the captured file.
                VideoShowActivity.oshare = new VideoShowActivity.oshare() {
                    @Override
                    public void share(Context context, String videoPath) {
                        ShareUtils.shareAudio(mContext,file,"video/");
                    }
                };
                Intent intent = new Intent(mContext, VideoShowActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                intent.putExtra("showright", false);
                mContext.startActivity(intent);
            }
        });
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareNewAudio(mContext,file,"video/*",mRootView);
            }
        });
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position from bind time, which the dialog's handlers use to index
                // mDatas.
                showMinageDialog(position);
            }
        });
    }

    /**
     * Replaces the whole list and redraws every row, so this also works when the new list has a
     * different length.
     */
    public void upAdapter(List<FileBean> disksBean) {
        this.mDatas = disksBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll;
        private ImageView iv_left_img, iv_share, iv_more;
        private TextView tv_name, tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            iv_left_img = (ImageView) itemView.findViewById(R.id.iv_left_img);
        }
    }

    public void setDeleteNotify(deleteNotify deleteNotify) {
        this.deleteNotify = deleteNotify;
    }

    public interface deleteNotify {
        void nt();
    }

    /**
     * Builds a new dialog on each call and stores it in dialogUtils, so each handler dismisses the
     * dialog currently shown.
     */
    private void showMinageDialog(final int postion) {
        dialogUtils = new DialogUtils.Builder(mContext)
                .view(R.layout.dialog_video_manage)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true).style(R.style.dialog_loading)
                .anim(R.style.main_bottom_animStyle)//添加动画
                .addViewOnclick(R.id.ll_cmm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        // Offers the name without its extension as the default. String.replace
                        // removes every match of end in the name, not just the last one.
                        final File file = new File(mDatas.get(postion).getVideoPath());
                        String end = FileUtils.getFileEnd(file.getPath());
                        ((baseActivity) mContext).inputDialog("文件名称", file.getName().replace(end, ""), new InputDialogInterFace() {
                            @Override
                            public void call(String inputStr) {
                                // Reads the path again when the input returns, because the input
                                // dialog completes after this handler has finished.
                                File file = new File(mDatas.get(postion).getVideoPath());
                                String end = FileUtils.getFileEnd(file.getPath());
                                String newPath = file.getParentFile().getPath() + File.separator + inputStr + end;
                                File file1 = new File(newPath);
                                // Checks for a name clash before renaming and stops if the rename
                                // fails. In both cases a toast is shown and the bean keeps its old
                                // path.
                                if (file1.exists()) {
                                    ToastUtil.showToaststyle(mContext, 2, "文件名已存在，请修改名称");
                                    return;
                                }
                                if (!file.renameTo(file1)) {
                                    ToastUtil.showToaststyle(mContext, 2, "重命名失败");
                                    return;
                                }
                                FileBean file2 = mDatas.get(postion);
                                // Stores the new path in the bean and saves it with
                                // insertOrReplace. This adapter does not redraw here, so
                                // deleteNotify is how the owner refreshes the list.
                                file2.setVideoPath(file1.getPath());
                                CommonConst.insertOrReplace(mContext,file2);
                                if (deleteNotify != null) deleteNotify.nt();
                            }
                        });
                    }
                })
                .addViewOnclick(R.id.ll_sc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        ((baseActivity) mContext).showInfoDialog2("删除后无法恢复,您确认删除吗？", "取消", "确认", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the stored record first, then the file, then the list
                                // entry. The result of delete is not checked, so the row goes away
                                // even if the file remains.
                                File file = new File(mDatas.get(postion).getVideoPath());
                                CommonConst.del(mContext,file);
                                file.delete();
                                mDatas.remove(postion);
                                notifyDataSetChanged();
                                // The owner is told only when the last entry is gone. Other
                                // deletes just redraw the rows.
                                if (mDatas.size() == 0) {
                                    if (deleteNotify != null) deleteNotify.nt();
                                }
                            }
                        });
                    }
                })
                .addViewOnclick(R.id.ll_iconbcxc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mkdir creates one level only, so Pictures is made first and the
                        // musicxeditor folder under it second.
                        File dir = new File(Environment.getExternalStorageDirectory() + "/Pictures/");
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        File audioPath = new File(dir.getPath(), "musicxeditor");
                        if (!audioPath.exists()) {
                            audioPath.mkdir();
                        }
                        final String file_path = mDatas.get(postion).getVideoPath();
                        final File tar_file = new File(audioPath.getPath(), new File(file_path).getName());
                        final String tar_path = tar_file.getAbsolutePath();
                        // When a file with the same name is already in the target folder, it is
                        // only rescanned and nothing is copied.
                        if (tar_file.exists()) {
                            FileUtils.scanPicturFile(tar_path);
                            dialogUtils.dismiss();
                            return;
                        } else {
                            try {
                                // Creates an empty target file first. If that fails, the copy is
                                // skipped and the dialog closes.
                                tar_file.createNewFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                                dialogUtils.dismiss();
                                return;
                            }
                        }
                        ((baseActivity) mContext).showLoading();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed copy removes the target, so a later try copies again.
                                FileUtils.copyFile2(file_path, tar_file.getAbsolutePath());
                                ((baseActivity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileUtils.scanPicturFile(tar_file.getAbsolutePath());
                                        ((baseActivity) mContext).closeLoading();
                                        dialogUtils.dismiss();
                                    }
                                });
                            }
                        }).start();
                    }
                })
                .addViewOnclick(R.id.ll_bcxc, new View.OnClickListener() {
                    // This option and the next one only close the dialog.
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                })
                .addViewOnclick(R.id.ll_qx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                }).build();
        // Build only configures the dialog, and this call shows it.
        dialogUtils.show();
    }
}

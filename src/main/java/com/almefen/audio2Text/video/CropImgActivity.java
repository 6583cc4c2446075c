/*
 * Lets the user choose a crop aspect ratio for an image file and saves the cropped result.
 * onCreate binds the views and calls initView, which decodes the file named by the "path" extra,
 * shows it, gives cropView the bitmap size, gives each RectView its ratio and picks a starting
 * flag from the "ty" extra. Clicking a ratio option sets cropView's flag to that option's number.
 * OK or the crop icon runs clipView, which renders rlCanva to a bitmap, cuts out cropView's clip
 * rectangle, writes it as a PNG and returns it to the caller with result code 100.
 */
package com.almefen.audio2Text.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.zenbetro.filepicker.model.EssFile;
import com.gyf.barlibrary.ImmersionBar;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.BrowsImageOnTouchListener;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.widget.CropView;
import com.almefen.audio2Text.widget.RectView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁剪界面
 */
public class CropImgActivity extends baseActivity {

    LinearLayout llBack;
    RelativeLayout rlTitle;
    ImageView ivContent;
    RectView rectView1;
    LinearLayout llRect1;
    RectView rectView2;
    LinearLayout llRect2;
    RectView rectView3;
    LinearLayout llRect3;
    RectView rectView5;
    LinearLayout llRect5;
    RectView rectView6;
    RelativeLayout rlCanva;
    LinearLayout llRect6;
    LinearLayout llCropRe;
    ImageView ivCj;
    TextView tvCancle;
    TextView tvOk;
    CropView cropView;
    RelativeLayout rlBottom;

    /**
     * The source file path is read from the intent in initView. The bitmap is decoded from it at
     * full size.
     */
    private String path;
    private Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_img);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.themcolor)
                .init();
        initView();
    }

    private void initView() {
        path = getIntent().getStringExtra("path");
        // When the caller sends no "ty" extra, the default is REQUEST_CODE_IMG, which leads to
        // flag 1 below.
        int type = getIntent().getIntExtra("ty", VideoExportActivity.REQUEST_CODE_IMG);
        // A missing, empty or nonexistent path returns early, leaving bitmap null and cropView and
        // the RectViews unconfigured.
        if (path == null || path.equals("")) {
            return;
        }
        if (!new File(path).exists()) {
            return;
        }

        bitmap = BitmapFactory.decodeFile(path);
        ivContent.setImageBitmap(bitmap);

        BrowsImageOnTouchListener onTouchListener = new BrowsImageOnTouchListener(null);
        ivContent.setOnTouchListener(onTouchListener);

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        cropView.setBitmapHeight(bitmapHeight);
        cropView.setBitmapWidth(bitmapWidth);

        // The float casts avoid integer division. A 1080x1920 image gives 0.5625, while int
        // division would give 0.
        rectView1.setRectlenth((float) bitmapWidth / (float) (bitmapHeight));

        rectView2.setRectlenth(1F);

        // The fixed ratios are 1, 1.5, 4/3 (about 1.333) and 16/9 (about 1.778). The f suffix
        // keeps 4/3 and 16/9 from truncating to 1.
        rectView3.setRectlenth(1.5F);

        rectView5.setRectlenth(4 / 3f);

        rectView6.setRectlenth(16 / 9f);

        // The starting flags 1 and 2 are the same values that the ll_rect_1 and ll_rect_2 options
        // set in onViewClicked.
        if (type == VideoExportActivity.REQUEST_CODE_IMG) {
            cropView.setFlag(1);
        } else {

            cropView.setFlag(2);
        }
    }

    /**
     * Back and cancel close without setting a result. OK and the crop icon share one path. Each
     * ratio option sets cropView's flag to the number in its id (1, 2, 3, 5 or 6).
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_ok:
            case R.id.iv_cj:
                clipView();
                break;
            case R.id.ll_rect_1:
                cropView.setFlag(1);
                break;
            case R.id.ll_rect_2:
                cropView.setFlag(2);
                break;
            case R.id.ll_rect_3:
                cropView.setFlag(3);
                break;
            case R.id.ll_rect_5:
                cropView.setFlag(5);
                break;
            case R.id.ll_rect_6:
                cropView.setFlag(6);
                break;
        }
    }

    /**
     * 裁剪
     */
    private void clipView() {
        // This local path is the output directory. It shadows the field holding the source image
        // path.
        File path = new File(mainActivity.mStoragePathImgRubbish);
        if (!path.exists()) {
            path.mkdirs();
        }

        File imgpath = new File(mainActivity.mStoragePathImgRubbish, "图片" + System.currentTimeMillis() + ".png");
        if (!imgpath.exists()) {
            try {
                imgpath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Uses rlCanva's size at click time. The view must already be laid out, because
        // createBitmap rejects a zero width or height.
        int w = rlCanva.getWidth();
        int h = rlCanva.getHeight();
        Bitmap bitmapTmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(bitmapTmp);

        //设置白色背景
        canvasTmp.drawColor(Color.WHITE);

        rlCanva.layout(0, 0, w, h);
        rlCanva.draw(canvasTmp);

        Bitmap bE = null;

        // The crop region is taken from cropView's edges. For example, left 100, top 50, right 500
        // and bottom 350 give a 400x300 region at (100, 50), which must fit inside the w by h
        // bitmap.
        int left1 = cropView.getClipLeft();
        int top1 = cropView.getClipTop();
        int rteftw = cropView.getClipRight() - cropView.getClipLeft();
        int htopbb = cropView.getClipBottom() - cropView.getClipTop();

        // With the identity matrix, the region is copied without scaling or rotation.
        Matrix matrix = new Matrix();
        bE = Bitmap.createBitmap(bitmapTmp, left1, top1, rteftw, htopbb, matrix, true);

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(imgpath);
            bE.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.close();

            Intent intent = new Intent();
            List<EssFile> essFilelist = new ArrayList<EssFile>();
            EssFile e1 = new EssFile(imgpath);
            essFilelist.add(e1);
            // Packs the single EssFile into a list under "extra_result_selection". The cast holds
            // because essFilelist is an ArrayList.
            intent.putParcelableArrayListExtra("extra_result_selection", (ArrayList<? extends Parcelable>) essFilelist);
            // The result is set and the activity finishes only after the PNG has been written. On
            // an exception, the toast shows and the activity stays open.
            setResult(100, intent);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToaststyle(this, 1, e.getMessage());
        } finally {
            // This second close covers the case where opening or compress threw. Closing a
            // FileOutputStream that is already closed has no effect.
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // Both bitmaps are released here, once the PNG has been written or the write has
            // failed.
            bitmapTmp.recycle();
            bE.recycle();
        }


    }
}

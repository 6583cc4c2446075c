/*
 * Hosts two pages in a pager: a video export view built from the `"path"` intent extra, and an
 * export list view. Swiping is blocked, so only the two tab containers change pages, and each page
 * change recolours the titles and swaps the indicator. `onActivityResult` sends an OK image or
 * watermark pick on to `CropImgActivity` under the same request code. Non-OK results with those
 * codes deliver their paths to the export view. On destroy, the directory at
 * `mainActivity.mStoragePathRubbish` is deleted if it exists.
 */
package com.almefen.audio2Text.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.FileUtils;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.widget.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoExportActivity extends baseActivity {

    LinearLayout llFinish;
    TextView titleTvZp;
    TextView titleTvJl;
    NoScrollViewPager vpFilesBank;
    LinearLayout llTvZp;
    LinearLayout llTvJl;
    TextView tv_item1;
    TextView tv_item2;
    /**
     * Page order matters: index 0 is the export view and index 1 the list view, and the tab
     * handler and `onPageSelected` both assume that order.
     */
    private List<View> list = new ArrayList<>();
    private String path;
    /**
     * The request codes are used both for the picker and for the crop screen, which is started
     * with the code it came from, so its result returns under that same code.
     */
    public static int REQUEST_CODE_IMG=1;
    public static int REQUEST_CODE_IMGAD=17;
    public static int REQUEST_CODE_WATER=2;
    private VideoExportView videoExportView;
    private ExportListView exportListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_export);
        // Must follow `setContentView`, since the binder looks the views up in the inflated
        // layout; the view fields are null until then.
        ButterKnife.bind(this);
        // May be null if the extra is absent; it is passed unchecked to `VideoExportView`.
        path=getIntent().getStringExtra("path");
        initViewPage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initViewPage() {
        videoExportView = new VideoExportView(this,path);
        list.add(videoExportView);
        exportListView = new ExportListView(this);
        list.add(exportListView);
        // Each page is a fixed View kept in `list`. `instantiateItem` returns that view as its own
        // key, which is why `isViewFromObject` compares by identity.
        vpFilesBank.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(list.get(position));
                return list.get(position);
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(list.get(position));
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return object == view;
            }
        });
        vpFilesBank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For position 0, the "zp" title turns white, "jl" is dimmed to `colorddd`, and
                // `tv_item1` becomes the visible indicator; position 1 mirrors this.
                if (position == 0) {
                    titleTvZp.setTextColor(Color.WHITE);
                    titleTvJl.setTextColor(getResources().getColor(R.color.colorddd));
                    tv_item1.setVisibility(View.VISIBLE);
                    tv_item2.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    titleTvJl.setTextColor(Color.WHITE);
                    tv_item1.setVisibility(View.INVISIBLE);
                    tv_item2.setVisibility(View.VISIBLE);
                    titleTvZp.setTextColor(getResources().getColor(R.color.colorddd));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Swallow touches so pages only change through the tab buttons
        vpFilesBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch before the pager sees it, so page changes
                // come only from `setCurrentItem`.
                return true;
            }
        });
    }

    /**
     * Reloads the list page's data; the null check makes calls before `initViewPage` a no-op.
     */
    public void notif(){
        if (exportListView!=null)exportListView.getdata();
    }
    /**
     * `setCurrentItem` triggers `onPageSelected` when the page actually changes, and that callback
     * does the tab restyling.
     */
    public void onViewClickedpage(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_zp:
                vpFilesBank.setCurrentItem(0);
                break;
            case R.id.ll_tv_jl:
                vpFilesBank.setCurrentItem(1);
                break;
        }
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null `Intent` ends handling at once, whatever the codes are.
        if (data == null) {
            return;
        }
        // Only OK results with code 1 or 2 take this branch. Code 1 with any other result code
        // falls to the next branch and updates the image directly.
        if (resultCode == RESULT_OK && (requestCode==REQUEST_CODE_IMG || requestCode==REQUEST_CODE_WATER)) {
            ArrayList<EssFile> pickedList = data.getParcelableArrayListExtra("extra_result_selection");
            // Only the first selected file is sent to cropping.
            EssFile file = pickedList.get(0);
            Intent intent=new Intent(VideoExportActivity.this,CropImgActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            // `"ty"` passes the request code so the crop screen knows whether it is cropping an
            // image or a watermark.
            intent.putExtra("ty", requestCode);
            startActivityForResult(intent, requestCode);
            return;
        }else if (requestCode==REQUEST_CODE_IMG) {
            ArrayList<EssFile> pickedList = data.getParcelableArrayListExtra("extra_result_selection");
            for (EssFile file : pickedList) {
                String absolutePath = file.getAbsolutePath();
                if (videoExportView != null) videoExportView.upImg(absolutePath);
            }
        }else if (requestCode==REQUEST_CODE_WATER) {
            ArrayList<EssFile> pickedList = data.getParcelableArrayListExtra("extra_result_selection");
            if (pickedList != null) for (EssFile file : pickedList) {
                String absolutePath = file.getAbsolutePath();
                if (videoExportView != null) videoExportView.upImgadd(absolutePath);
            }
            // A missing selection still calls `upImgadd` with null, so the export view is told
            // even when no path came back.
            if (pickedList == null) {
                if (videoExportView != null) videoExportView.upImgadd(null);
            }
        } else if (requestCode==REQUEST_CODE_IMGAD) {
            ArrayList<EssFile> pickedList = data.getParcelableArrayListExtra("extra_result_selection");
            List<String> list = new ArrayList<>();
            for (EssFile file : pickedList) {
                String absolutePath = file.getAbsolutePath();
                list.add(absolutePath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after `super.onDestroy()`, removing whatever was written under the rubbish path
        // while the screen was open.
        File file=new File(mainActivity.mStoragePathRubbish);
        if (file.exists()){
            FileUtils.delete(file.getPath(), false);
        }
    }
}

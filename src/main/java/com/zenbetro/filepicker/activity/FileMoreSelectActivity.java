/*
 * Lists the entries of the static voiceFileList in a single column and lets the user check all or
 * none of them. Checked entries are returned to the calling activity as EssFile objects. onCreate
 * builds the views and binds an ItemsAdapter to that shared list. onClick then either flips the
 * checked flag on every entry or collects the checked ones into the result Intent under
 * "extra_result_selection". Because the list is static, its entries and their checked flags
 * outlive any single instance of this activity.
 */
package com.zenbetro.filepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.adapter.ItemsAdapter;
import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.CacheUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class FileMoreSelectActivity extends AppCompatActivity implements View.OnClickListener{
    public static TextView tv_dr;
    public static List<Person> voiceFileList = new ArrayList<Person>();
    private LinearLayout llBack;
    private TextView tvTitle, nullView,tv_qx;
    private RecyclerView mXrecyclerview;
    public ItemsAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_more_select);
        View root = findViewById(R.id.root_view_bg);
        // The background resource id is read from CacheUtils under the key bg_main, with the
        // bundled mipmap given as the fallback argument.
        root.setBackgroundResource(CacheUtils.getInt(this, "bg_main", R.mipmap.bg_main));

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        CreateView();
    }

    private void CreateView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        nullView = (TextView) findViewById(R.id.null_view);
        tv_qx= (TextView) findViewById(R.id.tv_qx);
        tv_dr = (TextView) findViewById(R.id.tv_dr);

        llBack.setOnClickListener(this);
        tv_dr.setOnClickListener(this);
        tv_qx.setOnClickListener(this);

        mXrecyclerview=(RecyclerView) findViewById(R.id.rcv_file_list_scan);
        mAdapter = new ItemsAdapter(this,voiceFileList);
        mAdapter.isSelect=true;
        // One span with orientation 1 (VERTICAL) gives a plain single-column vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        mXrecyclerview.setLayoutManager(layoutManager);
        mXrecyclerview.setAdapter(mAdapter);

        // The empty view is only decided here, from the list's size at creation, and is never
        // hidden again afterwards.
        if (voiceFileList.size() == 0) {
            nullView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Asks the adapter to stop playback; any exception is swallowed so the rest of
            // teardown still runs.
            ItemsAdapter.stopPlay(mAdapter);
        }catch (Exception e){

        }
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.tv_qx) {
            // The toggle state is kept in the button's own label text rather than in a field, so
            // the label and the checked flags must stay in step.
            if(tv_qx.getText().toString().contains("全选")){
                tv_qx.setText("取消");
                for(int i=0;i<voiceFileList.size();i++){
                    voiceFileList.get(i).setChecked(true);
                }
                mAdapter.notifyDataSetChanged();
                // The count is the whole list's size because every entry was just checked; with 3
                // entries the label shows 3.
                tv_dr.setText("导入选中（"+voiceFileList.size()+"个)文件");

            }else{
                tv_qx.setText("全选");
                for(int i=0;i<voiceFileList.size();i++){
                    voiceFileList.get(i).setChecked(false);
                }
                mAdapter.notifyDataSetChanged();
                tv_dr.setText("导入选中");
            }

        } else if (view.getId() == R.id.tv_dr) {
            List<EssFile> filelist = new ArrayList<>();

            // Only checked entries are kept, in list order; with none checked, an empty list is
            // still returned with RESULT_OK.
            for(int i=0;i<voiceFileList.size();i++){
                if(voiceFileList.get(i).isChecked()){
                    filelist.add( new EssFile(voiceFileList.get(i).getTitle()));
                }
            }

            Intent data = new Intent();
            // The cast holds because filelist was created as an ArrayList just above.
            data.putParcelableArrayListExtra("extra_result_selection", (ArrayList<EssFile>) filelist);

            setResult(RESULT_OK, data);

            finish();
        }
    }
}

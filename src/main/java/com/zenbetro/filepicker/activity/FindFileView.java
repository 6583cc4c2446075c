/*
 * Shows a searchable list of files (Person entries) in a RecyclerView. It picks a data source by
 * type. Type 5 first shows a cached list, then runs ContentDataLoadTask; onFinishLoad reads the
 * shared music list from ContentDataControl, shows it and caches it again. Other types either show
 * a folder-access prompt or call getData, which scans on a worker thread and reports back through
 * progress and finish. Every list update goes through upView, which posts to the handler and
 * switches between the list, the empty view and the count. voiceFileList is the shared state that
 * each callback replaces.
 */
package com.zenbetro.filepicker.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.SelectOptions;
import com.zenbetro.filepicker.adapter.ItemsAdapter;
import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.findFile.FindFileServiceUtils;
import com.zenbetro.filepicker.findFile.findCall;
import com.zenbetro.filepicker.loader.ContentDataControl;
import com.zenbetro.filepicker.loader.ContentDataLoadTask;
import com.zenbetro.filepicker.model.FileSystemType;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.DialogUtils;
import com.zenbetro.filepicker.util.DocumentFileUriUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.zenbetro.filepicker.util.SDKVersionUtil;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindFileView extends LinearLayout implements BaseQuickAdapter.OnItemClickListener,
        ContentDataLoadTask.OnContentDataLoadListener , findCall {

    /**
     * Created on the thread that builds the view. upView, finish and the delayed count update all
     * post through it, so their view changes run on that thread even when callbacks arrive from
     * worker threads.
     */
    private Handler handler = new Handler();
    private RecyclerView mXrecyclerview;
    public ItemsAdapter mAdapter;
    /**
     * Starts as an empty list. The cache load, progress and onFinishLoad replace it as a whole
     * instead of adding to it, and upView reads it.
     */
    private List<Person> voiceFileList = new ArrayList<>();
    private EditText fileSearch;
    private TextView infoContent;
    private Context mContext;
    private LinearLayout fileSearchLin;
    private TextView file_count;
    private DialogUtils loadingDialog;
    private AVLoadingIndicatorView loadingview;
    private View view;
    /**
     * Static, so every instance shares it. The constructor reads it once, so it must be set before
     * a view is built to have any effect.
     */
    public static View.OnClickListener importOpenHelp;
    private LinearLayout ll_11_info;
    private Button bt_sq11;
    private View null_view;
    private TextView info_importOpen_content;
    private TextView info_importOpen_help;
    private View info_importOpen_father;


    public FindFileView(Context context,int mType) {
        super(context);
        this.mType = mType;
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_file_type_list, null);
        mXrecyclerview = view. findViewById(R.id.rcv_file_list_scan);
        fileSearch = view. findViewById(R.id.file_search);
        fileSearchLin =  view. findViewById(R.id.file_search_lin);
        infoContent = view. findViewById(R.id.info_vip_content);
        file_count = view. findViewById(R.id.file_count);
        loadingview = view.findViewById(R.id.loadingview);
        ll_11_info = view.findViewById(R.id.ll_11_info);
        bt_sq11 = view.findViewById(R.id.bt_sq11);
        null_view = view.findViewById(R.id.null_view);
        info_importOpen_content = view.findViewById(R.id.info_importOpen_content);
        info_importOpen_help = view.findViewById(R.id.info_importOpen_help);
        info_importOpen_father = view.findViewById(R.id.info_importOpen_father);
        // Hidden by default. It is shown only when the cached "importOpen" value equals "1" and
        // the type is 2 or 3.
        info_importOpen_father.setVisibility(GONE);
        if(CacheUtils.getString(getContext(),"importOpen","").equals("1")){
            if(mType==2 || mType==3 ){
                info_importOpen_father.setVisibility(VISIBLE);
            }
        }
        info_importOpen_content.setText(CacheUtils.getString(getContext(),"importTips","微信导入帮助"));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Runs after addView. For most types this may already start a background scan through
        // getData.
        initRecyclerview(mType);
        setEditTextListener();
        ll_11_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialogImg(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On API 33 and above, type 2 asks for one folder with request code 132
                        // and type 3 asks for another with code 133; other types do nothing. Below
                        // API 33, a general root request with code 11 is used for every type.
                        if(Build.VERSION.SDK_INT >= 33){
                            if(mType == 2){

                                DocumentFileUriUtils.startForRoot13((Activity) getContext(),132,"primary:Android/data/com.tencent.mm");
                            }else if(mType == 3){

                                DocumentFileUriUtils.startForRoot13((Activity) getContext(),133,"primary:Android/data/com.tencent.mobileqq");
                            }
                        }else {
                            DocumentFileUriUtils.startForRoot((Activity) getContext(),11);
                        }
                    }
                });
            }
        });
        bt_sq11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the prompt row, so both controls open the same dialog.
                ll_11_info.performClick();
            }
        });
        // Reads the static listener at this moment; assigning it later does not reach this
        // instance.
        info_importOpen_father.setOnClickListener(importOpenHelp);
    }
    private DialogUtils dialogUtils;
    /**
     * Builds a new dialog on each call and keeps it in dialogUtils so the inner listener can
     * dismiss it. Tapping the image runs rightlistener, if it is not null, and then closes the
     * dialog. Type 2 gets one background image; every other type gets the other.
     */
    public void showInfoDialogImg(OnClickListener rightlistener) {
        dialogUtils = new DialogUtils.Builder(getContext())
                .view(R.layout.dialog_layout_img)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.ll_img, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rightlistener != null) {
                            rightlistener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }
                })
                .build();
        dialogUtils.show();
        FrameLayout ll_img = (FrameLayout) dialogUtils.findViewById(R.id.ll_img);
        if(getType()==2){
            ll_img.setBackgroundResource(R.mipmap.bg_11_mm);
        }else {
            ll_img.setBackgroundResource(R.mipmap.bg_11_qq);
        }

    }

    //设置输入监听
    private void setEditTextListener() {
        fileSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //不做处理，直接过滤
                mAdapter.getFilter().filter(s.toString());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mAdapter.mFilterList!=null){
                            // For example, 12 matches display as "12个".
                            file_count.setText(mAdapter.mFilterList.size() + "个");
                        }
                    }
                }, 200);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fileSearch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // initRecyclerview hides the cursor until the first touch. Returning false
                    // lets the EditText handle the touch as usual.
                    fileSearch.setCursorVisible(true);// 再次点击显示光标
                }
                return false;
            }
        });
    }


    /**
     * Lazily builds one wait dialog that cannot be cancelled; showLoading and closeLoading reuse
     * it.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DialogUtils.Builder(getContext())
                    .view(R.layout.dialog_wait)
                    .gravity(Gravity.CENTER)
                    .cancelTouchout(false)
                    .style(R.style.dialog_loading).build();
            loadingDialog.setCancelable(false);
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        // The isShowing guards let showLoading and closeLoading be called in any order or
        // repeatedly without showing or dismissing twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void closeLoading() {
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


      /**
       * Defaults to 0 and is set by the constructor; getType, the click handlers and the cache key
       * read it.
       */
      private int mType = 0;

    /**
     * Types 1 to 4 set their tip text here, and type 5 sets its tip in its own branch. The adapter
     * starts with null data until a load delivers results.
     */
    public void initRecyclerview(int type) {
        if (type == 1) {
            infoContent.setText(SelectOptions.getInstance().tipChoiceAlbum);
        } else if (type == 2) {
            infoContent.setText(SelectOptions.getInstance().tipChoiceWx);
        }else if (type == 3) {
            infoContent.setText(SelectOptions.getInstance().tipChoiceQq);
        }else if (type == 4) {
            infoContent.setText(SelectOptions.getInstance().tipChoiceMore);
        }
         mAdapter = new ItemsAdapter(getContext(), null);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mXrecyclerview.setLayoutManager(layoutManager);
        mXrecyclerview.setAdapter(mAdapter);
        fileSearch.setCursorVisible(false);
        if(type == 5){
            infoContent.setText(SelectOptions.getInstance().tipChoiceMedia);
            // The cache key concatenates the boolean, so type 5 reads "voiceFileList_5_false".
            // onFinishLoad writes to the same key.
            String voice = CacheUtils.getString(getContext(), "voiceFileList_"+type+"_" + false, "");
            List<Person> voiceFileListCach = (List<Person>) JsonUtil.parseJsonToList(voice,new TypeToken<List<Person>>(){}.getType());
            // A null result from the JSON parser falls back to an empty list, so upView never
            // receives null from this path.
            if (voiceFileListCach == null) {
                voiceFileListCach = new ArrayList<>();
            }
            voiceFileList = voiceFileListCach;
            // Shows the cached list immediately, then reloads fresh data.
            upView();//更新用户界面
            startLoadData();
        }else {

            // Below API 30, every type scans. On API 33 and above, types 2 and 3 scan only if
            // their cached folder URI is non-empty; otherwise they show the access prompt, hide
            // search and register in FileSelectActivity.flit. On API 30 to 32, isGrant decides; if
            // it is false, only types 2 and 3 get the prompt. Example: API 31, type 4, not granted
            // leads to getData.
            if(SDKVersionUtil.getSDKVersionNumber()>=30){
                if(SDKVersionUtil.getSDKVersionNumber() >=33){
                    if(type==2){
                        if(TextUtils.isEmpty(CacheUtils.getString(getContext(),"documentFileWxUri"))){
                            ll_11_info.setVisibility(VISIBLE);
                            null_view.setVisibility(GONE);
                            FileSelectActivity.flit.add(this);
                            fileSearchLin.setVisibility(GONE);
                        }else {
                            getData();
                        }
                    }else if(type==3){
                        if(TextUtils.isEmpty(CacheUtils.getString(getContext(),"documentFileQqUri"))){
                            ll_11_info.setVisibility(VISIBLE);
                            null_view.setVisibility(GONE);
                            FileSelectActivity.flit.add(this);
                            fileSearchLin.setVisibility(GONE);
                        }else {
                            getData();
                        }
                    } else {
                        getData();
                    }
                }else {

                    if(DocumentFileUriUtils.isGrant(getContext())){
                        getData();
                    }else {

                        if(type==2 || type==3){
                            ll_11_info.setVisibility(VISIBLE);
                            null_view.setVisibility(GONE);
                            FileSelectActivity.flit.add(this);
                            fileSearchLin.setVisibility(GONE);
                        }else {
                            getData();

                        }

                    }
                }


            }else {
                getData();
            }



        }

    }
    public int getType(){
        return mType;
    }
    /**
     * Hides the prompt and scans on a new thread, but only when at least one file type is
     * configured. The boolean argument is whether the first configured type ends in "mp4". This
     * view receives the progress and finish callbacks.
     */
    public void getData(){
        ll_11_info.setVisibility(GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (SelectOptions.getInstance().getFileTypes().length > 0) {
                    new FindFileServiceUtils().startFindfile(getContext(),mType,
                            SelectOptions.getInstance().getFileTypes()[0].endsWith("mp4"),
                            FindFileView.this);
                }
            }
        }).start();
    }

    /**
     * Empties the shared music list, if it exists, before starting a new task; onFinishLoad later
     * reads that same list.
     */
    private void startLoadData() {
        if (ContentDataControl.getFileItemListByType(FileSystemType.music) != null) {
            ContentDataControl.getFileItemListByType(FileSystemType.music).clear();
        }
        mContentDataLoadTask = new ContentDataLoadTask(mContext);
        mContentDataLoadTask.setmOnContentDataLoadListener(this);

        mContentDataLoadTask.execute();
    }
    ContentDataLoadTask mContentDataLoadTask;

    /**
     * Sorts the adapter's data in place by Person's natural order. A shortFlg of 1 or 3 then
     * reverses it, so [a, b, c] becomes [c, b, a].
     */
    public void sortAdapter(){
        if(mAdapter!=null && mAdapter.getData()!=null){
            Collections.sort(mAdapter.getData());
            if (FileSelectActivity.shortFlg == 1 || FileSelectActivity.shortFlg == 3) {
                Collections.reverse(mAdapter.getData());
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Posting lets worker-thread callbacks call this method. A non-empty list shows the list and
     * hides the prompt. An empty list hides the list, and shows the empty view only while the
     * prompt is gone, so the prompt stays uncovered. The count text changes only when the list is
     * non-empty.
     */
    private void upView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (voiceFileList == null) {
                    return;
                }
                if (voiceFileList.size() > 0) {
                    fileSearchLin.setVisibility(VISIBLE);
                    mXrecyclerview.setVisibility(VISIBLE);
                    null_view.setVisibility(GONE);
                    file_count.setVisibility(VISIBLE);
                    ll_11_info.setVisibility(GONE);
                } else {
                    fileSearchLin.setVisibility(GONE);
                    mXrecyclerview.setVisibility(GONE);
                    if(ll_11_info.getVisibility()==GONE){
                        null_view.setVisibility(VISIBLE);
                        file_count.setVisibility(GONE);
                    }

                }
                // The adapter is rebuilt only if it is null; otherwise upAdapter swaps in the new
                // list.
                if (mAdapter == null) {
                    mAdapter = new ItemsAdapter(getContext(), voiceFileList);
                    mXrecyclerview.setAdapter(mAdapter);
                } else {
                    mAdapter.upAdapter(voiceFileList);
                }
                if (voiceFileList.size() > 0) {
                    file_count.setText(voiceFileList.size() + "个");
                }
            }
        });
    }


    @Override
    public void onStartLoad() {
        showLoading();
    }

    @Override
    public void onFinishLoad() {
        // Closes the modal dialog, then reads, shows and caches the list off the UI thread. The
        // cache key matches the one read in initRecyclerview.
        closeLoading();
        loadingview.setVisibility(GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Person> persons = ContentDataControl.getFileItemListByType(FileSystemType.music);
                voiceFileList = persons;
                upView();
                CacheUtils.setString(getContext(), "voiceFileList_"+mType+"_" + false, JsonUtil.beanToJson(voiceFileList));
            }
        }).start();
    }

    @Override
    public void progress(List<Person> personList) {

        // Keeps entries whose title ends with any configured type and skips titles containing
        // "amr2mp3". Example: types {".mp3"} and titles "a.mp3", "b.amr2mp3.mp3", "c.wav" keep
        // only "a.mp3".
        List<Person> datasTemp = new ArrayList<>();
        List<Person> datas = personList;
        for (Person p : datas) {
            for (int i = 0; i <SelectOptions.getInstance().getFileTypes().length; i++) {
                if (p.getTitle().endsWith(SelectOptions.getInstance().getFileTypes()[i])) {
                    if(p.getTitle().contains("amr2mp3")){
                        continue;
                    }
                    datasTemp.add(p);
                }
            }
        }
        // Replaces the shown list with this batch rather than adding to it.
        voiceFileList = datasTemp;
        upView();
    }
    @Override
    public void finish(List<Person> list) {
        // The list argument is not used; it only hides the spinner. The last progress batch stays
        // on screen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingview.setVisibility(GONE);
            }
        });
    }

}

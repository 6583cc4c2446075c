/*
 * Lets the user search external storage for audio files whose names contain a typed keyword, pick
 * some into a selection shared with FileMoreSelectActivity, and return that selection as the
 * activity result. A search button starts a background thread that walks the storage tree
 * recursively. The thread collects matches into voiceFileList1 and posts messages to a main-thread
 * Handler, which refreshes the result list and shows the folder being scanned. The same button
 * pauses the scan by clearing play and nulling thread, and the worker checks both between steps. A
 * bottom popup lists the current selection for deletion and drag reordering, and notifyArrInfo
 * keeps the counters and labels in step with FileMoreSelectActivity.voiceFileList.
 */
package com.zenbetro.filepicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.SelectOptions;
import com.zenbetro.filepicker.adapter.ItemChangeAadpter;
import com.zenbetro.filepicker.adapter.ItemsAdapter;
import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.Const;
import com.zenbetro.filepicker.util.DateUtils;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查找所有文件
 */

public class FindAllActivity extends AppCompatActivity {

    /**
     * Doubles as the start and pause button; its current label decides which action a tap
     * performs.
     */
    private TextView tv_;
    private EditText ed_content;
    private AVLoadingIndicatorView loadingview;
    private TextView tvContnt;
    private XRecyclerView xrec;
    /**
     * Root of the recursive search; queryFromName starts the walk here.
     */
    private String ROOT_PAT = Environment.getExternalStorageDirectory().getAbsolutePath();

    private ItemsAdapter findAllAdapte;
    /**
     * Cleared on pause and in onDestroy; getVoice checks it before each file and directory so a
     * running walk unwinds without finishing.
     */
    private boolean play=true;
    /**
     * Identity token for the current worker: getVoice and the worker's closing block compare
     * Thread.currentThread() against it, so nulling or replacing it makes an older worker stop and
     * skip its final UI update.
     */
    private volatile Thread thread;
    /**
     * Results of the current search, replaced by a new list at each start and sorted before the
     * list adapter receives it.
     */
    private ArrayList<Person> voiceFileList1;
    private ArrayList<String> findFilepath;
    private String TAG="FindAllActivity";
    /**
     * Reused for each folder-path message that getVoice posts.
     */
    private Message message;
    private String info;
    private TextView tvTop;
    private ImageView tvBnag;
    private RelativeLayout root;
    private PopupWindow popupWindow;
    private RelativeLayout llJointNum;
    private TextView tvCount;
    private TextView tvJointNm;
    private TextView tvChang;
    private ItemChangeAadpter itemChangeAadpter;
    /**
     * Static hook run by the help icon; nothing happens while it is unset.
     */
    public static oNClick oNClick;
    private TextView tvTitle;
    private LinearLayout ll_back;
    private SoftReference<Context> contextSoftReference;
    public interface  oNClick {
        void onCLick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_all);
        // Views must be bound before initClick attaches listeners to them.
        initView();
        initClick();

    }

    private void initClick() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ed_content==null){
                    Toast.makeText(FindAllActivity.this, "请输入文件名关键字搜索文件！", Toast.LENGTH_LONG).show();
                    return;

                }
                String content = ed_content.getText().toString();
                // Only outer spaces are removed, so a keyword made only of spaces becomes empty
                // and is rejected below.
                String s = trimLr(content);
                if (s.equals("")){
                    Toast.makeText(FindAllActivity.this, "请输入文件名关键字搜索文件！", Toast.LENGTH_LONG).show();
                    return;
                }

                // The label text is the state: while a scan runs the button shows the pause label,
                // otherwise a tap starts a new search.
                if (tv_.getText().toString().equals("暂停扫描")) {
                    play=false;
                    loadingview.setVisibility(View.GONE);
                    // Drops queued list refreshes and path updates so none land after the pause.
                    handler.removeCallbacksAndMessages(null);
                    tvTop.setVisibility(View.GONE);
                    tv_.setText("开始扫描");
                    if (thread != null) {
                        thread.interrupt();
                    }
                    // Nulling the field makes the worker's identity checks fail, ending its walk
                    // at the next check, and lets queryFromName start a fresh thread later.
                    thread = null;
                    System.gc();
                } else {

                    // A fresh result list and adapter for each search, so results from an earlier
                    // run are not mixed in.
                    voiceFileList1=new ArrayList<>();
                    initRec();
                    findFilepath = new ArrayList<>();
                    play=true;
                    tv_.setText("暂停扫描");
                    loadingview.setVisibility(View.VISIBLE);
                    // Pushes the empty list at once so earlier results disappear before the worker
                    // finds anything.
                    handler.sendEmptyMessage(1);
                    queryFromName(s);
                }
            }
        });
        llJointNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilePopdown();
            }
        });
        tvBnag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help();
            }
        });
        tvChang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection limits per mode: type 2 needs at least two files, types 3 and 5 at
                // least one, and type 6 exactly two; every type except 6 also caps the selection
                // at five. For example, type 2 with one file stops here, and type 2 with six files
                // stops at the cap check.
                if (SelectOptions.getInstance().type.equals("2")) {
                    if ( FileMoreSelectActivity.voiceFileList.size() < 2) {
                        Toast.makeText(FindAllActivity.this, "最少选择两个音频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (SelectOptions.getInstance().type.equals("3")) {
                    if ( FileMoreSelectActivity.voiceFileList.size() < 1) {
                        Toast.makeText(FindAllActivity.this, "最少选择一个音频", Toast.LENGTH_SHORT).show();
                        return;

                    }
                }

                if (SelectOptions.getInstance().type.equals("5")) {
                    if (FileMoreSelectActivity.voiceFileList.size() < 1) {
                        Toast.makeText(FindAllActivity.this, "最少选择一个音频", Toast.LENGTH_SHORT).show();
                        return;

                    }
                }
                if (SelectOptions.getInstance().type.equals("6")) {
                    if (FileMoreSelectActivity.voiceFileList.size() != 2) {
                        Toast.makeText(FindAllActivity.this, "合成功能需要2个音频！", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    if (FileMoreSelectActivity.voiceFileList.size() > 5) {
                        Toast.makeText(FindAllActivity.this, "最多选择五个音频", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // Only each Person's title is carried into the result, wrapped as an EssFile,
                // under the key extra_result_selection.
                ArrayList<EssFile> essFiles = new ArrayList<>();
                for (int i = 0; i < FileMoreSelectActivity.voiceFileList.size(); i++) {
                    EssFile essFile1 = new EssFile(FileMoreSelectActivity.voiceFileList.get(i).getTitle());
                    essFiles.add(essFile1);
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("extra_result_selection", essFiles);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Removes leading and trailing space characters and keeps inner ones. The first pass skips
     * spaces until the first other character, the second walks backwards dropping trailing spaces
     * into a reversed buffer, and the third reverses it back. For "  ab c  " the passes give "ab c
     * ", "c ba" and "ab c". Only the plain space is handled; tabs and other whitespace stay.
     */
    private String trimLr(String content) {
        StringBuilder builder=new StringBuilder();
        boolean head_spce=true;
        for (int i=0;i<content.toString().length();i++){
            String substring = content.substring(i, i + 1);
            if (substring.equals(" ")){
                if (!head_spce){
                    builder.append(content.substring(i,i+1));
                }
            }else {
                head_spce=false;
                builder.append(content.substring(i,i+1));
            }
        }
        StringBuilder builder1=new StringBuilder();
        boolean end_spce=true;
        for (int i=builder.toString().length();i>0;i--){
            String substring = builder.substring(i-1, i);
            if (substring.equals(" ")){
                if (!end_spce){
                    builder1.append(builder.substring(i-1,i));
                }

            }else {
                end_spce=false;
                builder1. append(builder.substring(i-1,i));
            }
        }
        StringBuilder builder2=new StringBuilder();
        for (int i=builder1.toString().length();i>0;i--){
            builder2.append(builder1.substring(i-1,i));
        }

        return builder2.toString();

    }

    private void help() {
        if (oNClick != null) {
            oNClick.onCLick();
        }
    }

    /**
     * 初始化文件列表
     */
    private void initRec() {
        // Rebuilt at each search start; the adapter begins with no data and is filled by handler
        // message 1.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        contextSoftReference = new SoftReference<>(this);
        findAllAdapte = new ItemsAdapter(contextSoftReference.get(), null);
        xrec.setPullRefreshEnabled(false);
        xrec.setLoadingMoreEnabled(false);
        xrec.setLayoutManager(linearLayoutManager);
        xrec.setAdapter(findAllAdapte);
        findAllAdapte.setOnClickItemListEner(new ItemsAdapter.onClickItemListEner() {
            @Override
            public void onClickItem(int state, Person person) {
                // State 1 means the row was already selected, so the tap removes that Person from
                // the shared selection; any other state adds it. The counters are refreshed either
                // way.
                if (state == 1) {
                    FileMoreSelectActivity.voiceFileList.remove(person);
                } else {
                    FileMoreSelectActivity.voiceFileList.add(person);

                }
                notifyArrInfo();

            }
        });


    }

    /**
     * 开启线程查找文件
     */
    private void queryFromName(final String s) {
        // A worker still walking the tree blocks a second start; after a pause the field is null,
        // so this check passes.
        if (thread!=null&&thread.isAlive()){
            return;
        }
        final File file = new File(ROOT_PAT);

        // Top-level entries are recorded into findFilepath before the walk begins; a null result
        // from listFiles leaves it empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                findFilepath.add(files[i].getPath());
            }
        }

        tvTop.setVisibility(View.VISIBLE);
        // Extensions are read once on the main thread and handed to the worker.
        final String[] type = SelectOptions.getInstance().getFileTypes();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                getVoice(type,file,s);
                // A worker that was paused or superseded during the walk stops here, so it neither
                // sorts nor touches the UI.
                if (Thread.currentThread() != thread) return;
                Log.e(TAG, "queryFromName: "+ JsonUtil.beanToJson(type));

                Collections.sort(voiceFileList1);

                // This final refresh covers matches added since the last every-third-match
                // refresh.
                handler.sendEmptyMessage(1);
                // View changes must run on the main thread; the empty-state text appears only when
                // nothing matched.
                FindAllActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_.setText("开始扫描");
                        if (voiceFileList1.size()==0)
                            tvContnt.setVisibility(View.VISIBLE);
                        tvTop.setVisibility(View.GONE);
                        loadingview.setVisibility(View.GONE);

                    }
                });


            }
        });
        thread.start();

    }

    /**
     * Created during construction on the main thread, so its callback runs there and may touch
     * views. Message 1 shows the list and hands it the current voiceFileList1; message 2 puts the
     * folder path carried in msg.obj into tvTop.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (tvContnt.getVisibility()==View.VISIBLE) {
                        tvContnt.setVisibility(View.GONE);
                        xrec.setVisibility(View.VISIBLE);
                    }
                    if (findAllAdapte != null)
                        findAllAdapte.upAdapter(voiceFileList1);
                    break;
                case 2:
                    String obj = (String) msg.obj;
                    tvTop.setText(obj);
                    break;
            }

            // Returning false lets the Handler's own handleMessage run after the callback.
            return false;
        }
    });

    /**
     * Syncs the popup list with people1, closes the popup once that list is null or empty, and
     * refreshes the counters; both the popup's delete button and its swipe path route through
     * here.
     */
    public void notifyAda(List<Person> people1) {
        Log.e("TAG", "notifyAda: "+JsonUtil.beanToJson(people1));
        if (itemChangeAadpter != null) {
            // The cast requires people1 to be an ArrayList; any other List type throws
            // ClassCastException here.
            itemChangeAadpter.setPeople((ArrayList<Person>) people1, true);
        }
        if (people1 == null || people1.size()==0) {
            if (popupWindow != null) {
                popupWindow.dismiss();

            }
        }
        notifyArrInfo();
    }





    /**
     * 文件列表
     */
    private void initFileRecycle(XRecyclerView xrec) {
        //设置layoutManager


        itemChangeAadpter = new ItemChangeAadpter((ArrayList<Person>) FileMoreSelectActivity.voiceFileList, this);
        // Pull-to-refresh and load-more are both off, since this list only shows the current
        // selection.
        xrec.setPullRefreshEnabled(false);
        xrec.setLoadingMoreEnabled(false);
        xrec.setLayoutManager(new LinearLayoutManager(this));
        xrec.setAdapter(itemChangeAadpter);
        //点击了删除按钮
        itemChangeAadpter.setOnItemDel(new ItemChangeAadpter.onItemDel() {
            @Override
            public void onItem(Person person) {

                // Deleting from the popup removes the Person from the shared selection and from
                // the adapter's list, then notifyAda refreshes the popup and counters.
                if (itemChangeAadpter.getPeople() == null || itemChangeAadpter.getPeople().size() == 0)
                    return;
                ArrayList<Person> people1 = itemChangeAadpter.getPeople();
                FileMoreSelectActivity.voiceFileList.remove(person);
                people1.remove(person);
                notifyAda(people1);

            }
        });
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Rows can be dragged up and down; the swipe flags are zero.
                int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipflag = 0;
                return makeMovementFlags(dragFlag, swipflag);

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {

                if (itemChangeAadpter.getPeople() == null)
                    return true;
                int fromPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();

                // positions include the list header, hence the -1 offset
                if (fromPos < toPos) {
                    // Moving down swaps each neighbouring pair in turn: from 2 to 4 swaps list
                    // indices 1 and 2, then 2 and 3, carrying the item at index 1 to index 3.
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(FileMoreSelectActivity.voiceFileList, i - 1, i);
                    }
                } else {
                    // Moving up mirrors this: from 4 to 2 swaps indices 3 and 2, then 2 and 1,
                    // carrying the item at index 3 to index 1.
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(FileMoreSelectActivity.voiceFileList, i - 1, i - 2);
                    }
                }
                // The adapter gets the reordered shared list with false here, and notifyItemMoved
                // animates just the moved row; clearView repeats setPeople with true when the drag
                // is released.
                itemChangeAadpter.setPeople((ArrayList<Person>) FileMoreSelectActivity.voiceFileList, false);
                itemChangeAadpter.notifyItemMoved(fromPos, toPos);

                return true;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // Only END swipes remove a row; the adapter position is reduced by one for the
                // header before the entry is removed from both lists.
                if (i == ItemTouchHelper.END) {
                    if (itemChangeAadpter.getPeople() == null || itemChangeAadpter.getPeople().size() == 0)
                        return;
                    int adapterPosition = viewHolder.getAdapterPosition();
                    int po = adapterPosition - 1;
                    ArrayList<Person> people1 = itemChangeAadpter.getPeople();
                    FileMoreSelectActivity.voiceFileList.remove(po);
                    people1.remove(po);
                    notifyAda(people1);

                }
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }


            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // After a drag ends, the adapter receives the final order of the shared list with
                // the flag true.
                itemChangeAadpter.setPeople((ArrayList<Person>) FileMoreSelectActivity.voiceFileList, true);
                super.clearView(recyclerView, viewHolder);

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press starts a drag without a separate handle.
                return true;
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        // Attaching the helper wires the drag callbacks to the popup list.
        itemTouchHelper.attachToRecyclerView(xrec);

    }

    /**
     * 弹出文件列表
     */
    private void showFilePopdown() {
        // Without a selection the popup is not shown, and the user is told to pick files first.
        if (FileMoreSelectActivity.voiceFileList == null || FileMoreSelectActivity.voiceFileList.size() == 0) {
            Toast.makeText(FindAllActivity.this, "请选择文件后查看！", Toast.LENGTH_SHORT).show();

        } else {
            LayoutInflater inflater = LayoutInflater.from(FindAllActivity.this);
            View inflate1 = inflater.inflate(R.layout.item_file, null);
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity window while the popup is open; the dismiss listener restores
            // alpha 1 and clears the dim flag.
            lp.alpha = 0.6f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            popupWindow = new PopupWindow(inflate1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A background is set alongside outside-touchable so that a touch outside the popup
            // dismisses it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(R.style.anim_pop);
            popupWindow.setOutsideTouchable(true);

            popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            XRecyclerView xrec = (XRecyclerView) inflate1.findViewById(R.id.xrec);
            TextView tvBottom = (TextView) inflate1.findViewById(R.id.tv_bottom);
             // Kept as a field so notifyArrInfo can update the count shown in the popup title.
             tvTitle = (TextView) inflate1.findViewById(R.id.tv_tit);
            if (tvTitle != null)
                tvTitle.setText("选中：" + FileMoreSelectActivity.voiceFileList.size() + "个文件");
            ImageView ivDel = (ImageView) inflate1.findViewById(R.id.iv_del);
            tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (itemChangeAadpter != null)
                        itemChangeAadpter.cancle();
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            });
            // The list is set up after the popup is shown, using the RecyclerView inside the
            // inflated layout, which shadows the activity's xrec.
            initFileRecycle(xrec);


        }

    }

    /**
     * 通知列表数据更新
     */
    public void notifyArrInfo() {
        try {
            // The label depends on the mode: JOINT picks between the two default labels, then
            // types 3, 5 and 6 overwrite it, so for type 5 the type-5 label wins whatever JOINT
            // is.
            if (Const.JOINT) {

                tvJointNm.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n拼接");
            } else {

                tvJointNm.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n混音");
            }
            if (SelectOptions.getInstance().type.equals("3")){
                tvJointNm.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n转码");

            }
            if (SelectOptions.getInstance().type.equals("5")){
                tvJointNm.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n压缩");

            }
            if (SelectOptions.getInstance().type.equals("6")){
                tvJointNm.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n合成");

            }
            if (tvTitle != null) {
                tvTitle.setText("选中：" + (FileMoreSelectActivity.voiceFileList.size() ) + "个文件");
            }
            tvCount.setText((FileMoreSelectActivity.voiceFileList.size()) + "");
        } catch (
                Exception e) {
            // Failures while updating the labels are only printed, so callers never see them.
            e.printStackTrace();
        }
    }

    /**
     * 查找文件
     */
    private void getVoice(String[] type, File file,String s ) {

        // Runs on the worker thread and recurses depth-first; every call first checks that the
        // scan is still wanted and that this thread is still the current worker.
        if (!play || Thread.currentThread() != thread) return;
        if (file==null)return;
        if (!file.exists())return;
        if (file.isFile()) {
            // The keyword must appear in the file name with case kept, and the file must be
            // non-empty; the extension match below ignores case and also requires at least 500
            // bytes.
            if (!file.getName().contains(s)) return;
            if (file.length() <= 0)return;
            for (int i = 0; i < type.length; i++) {
                if (!play) return;

                if (file.getName().toLowerCase().endsWith(type[i].toLowerCase()) && file.length() >= 500) {
                    try {
                        // Creates the result list on first use if it is null.
                        if (voiceFileList1 == null) {
                            voiceFileList1 = new ArrayList<>();
                        }

                        // Duplicate test: a match is skipped when its path already occurs in the
                        // list's string form.
                        if (voiceFileList1.toString().indexOf(file.getPath())==-1){
                            // The detail text joins last-modified time, readable size and duration
                            // in seconds, separated by &ensp; entities.
                            info = ItemsAdapter.dateToStrLong(file.lastModified()) + "&ensp;"
                                    + FileSizeUtil.getAutoFileOrFilesSize(file) + "&ensp; "
                                    + DateUtils.secondToTime(ItemsAdapter.getVoiceLin(file.getPath()) / 1000L);

                            Person e = new Person(file.getPath(), file.lastModified(), info);
                            // Marked checked when the shared selection already holds an equal
                            // Person, so earlier picks appear selected in new results.
                            if (FileMoreSelectActivity.voiceFileList != null )
                                if (FileMoreSelectActivity.voiceFileList.contains(e)) {
                                    e.setChecked(true);
                                }
                            // A last identity check just before adding, so a superseded worker
                            // does not write into the new search's list.
                            if (Thread.currentThread() != thread) return;
                            voiceFileList1.add(e);
                            // Every third match re-sorts the list and refreshes the view, giving
                            // progress without a refresh per file; for example, matches 3, 6 and 9
                            // trigger updates.
                            if (voiceFileList1.size()%3==0) {

                                Collections.sort(voiceFileList1);
                                handler.sendEmptyMessage(1);

                            }

                        }else {
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stops at the first matching extension so each file is added only once.
                    break;
                }
            }
        } else {
            // Each folder entered posts its path so tvTop shows scanning progress.
            message = new Message();
            message.obj = file.getAbsolutePath();
            message.what = 2;
            handler.sendMessage(message);

            File[] childs = file.listFiles();
            if (childs != null && childs.length > 0) {

                // Children are visited from last to first, and the flags are rechecked before each
                // child so a pause takes effect between siblings.
                for (int i = childs.length - 1; i >= 0; i--) {
                    if (!play || Thread.currentThread() != thread) {
                        return;
                    }
                    if (childs[i] != null) {

                        getVoice(type, childs[i],s);
                    }

                }


            }
        }




    }


    /**
     * Binds views and sets labels from the mode: JOINT picks the default button label, types 3, 5
     * and 6 replace it, and the extra selection bar is shown only for types 2, 3, 5 and 6.
     */
    private void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_ = (TextView) findViewById(R.id.tv_);
        ed_content = (EditText) findViewById(R.id.ed_content);
        xrec = (XRecyclerView) findViewById(R.id.xrec);
        tvBnag = (ImageView) findViewById(R.id.tv_bang);
        loadingview = (AVLoadingIndicatorView) findViewById(R.id.loadingview);
        tvContnt = (TextView) findViewById(R.id.tv_content);
        tvTop = (TextView) findViewById(R.id.tv_top);
        root = (RelativeLayout) findViewById(R.id.root_v);
        llJointNum = (RelativeLayout) findViewById(R.id.ll_joint_num);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvJointNm = (TextView) findViewById(R.id.tv_joint_num);
        tvChang = (TextView) findViewById(R.id.tv_changefile);
        LinearLayout ll_morefile = (LinearLayout) findViewById(R.id.ll_morefile);
        if (Const.JOINT) {

            tvChang.setText("点击\n拼接");
        } else {

            tvChang.setText("点击\n混音");

        }
        if (SelectOptions.getInstance().type.equals("3")) {
            tvChang.setText("点击\n转码");
        }
        if (SelectOptions.getInstance().type.equals("5")){
            tvCount.setText((FileMoreSelectActivity.voiceFileList.size() ) + "");
            tvChang.setText("点击\n压缩");

        }

        if (SelectOptions.getInstance().type.equals("6")){
            tvCount.setText((FileMoreSelectActivity.voiceFileList.size() ) + "");
            tvChang.setText("点击\n合成");

        }
        if (tvTitle != null) {
            tvTitle.setText("选中：" + (FileMoreSelectActivity.voiceFileList.size() ) + "个文件");
        }
        // Shows the size of the selection carried in from FileMoreSelectActivity, which may
        // already hold files when this screen opens.
        tvCount.setText((FileMoreSelectActivity.voiceFileList.size() ) + "");
        ll_morefile.setVisibility((SelectOptions.getInstance().type.equals("2")
                || SelectOptions.getInstance().type.equals("3")
                || SelectOptions.getInstance().type.equals("6")
                ||SelectOptions.getInstance().type.equals("5")) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the worker at its next check; playback on the result adapter is stopped and cancle
        // is called on the popup adapter.
        play=false;
        if (findAllAdapte!=null)
            ItemsAdapter. stopPlay(findAllAdapte);
        if (itemChangeAadpter!=null)
            itemChangeAadpter.cancle();
        super.onDestroy();
    }
}

/*
 * Lets the user browse audio files grouped into tabbed pages and collect a selection that is
 * returned to the caller as a list of EssFile paths. Each page is a FindFileView in a ViewPager,
 * and item taps on the current page add to or remove from the shared static list
 * FileMoreSelectActivity.voiceFileList; notifyAda then refreshes the selection popup and the
 * counters from that list. SelectOptions decides which tabs exist and, through its type string,
 * how many files the confirm button needs and which action label it shows. Results of child
 * activities are either passed straight back to the caller or turned into persisted folder grants
 * that make affected pages reload.
 */
package com.zenbetro.filepicker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.almefen.audio2Text.widget.pagerAdapter;
import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.Const;
import com.zenbetro.filepicker.util.DialogUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  class FileSelectActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared static list of pages; result handling walks it by getType() to make pages of a given
     * type reload after a folder grant.
     */
    public static List<FindFileView> flit = new ArrayList<>();
    private TextView tv_album, tv_wechat, tv_qq, tv_multimedia, tv_more, tv_other, tv_earch, tv_joint_num, tv_file;
    private ImageView iv_album, iv_wechat, iv_qq, iv_multimedia, iv_more, iv_other, iv_earch, iv_file;
    /**
     * Current sort mode, 0 to 3, set by the sort dialog before every page's sortAdapter() runs and
     * read back to mark the chosen option; being static, it keeps its value between openings of
     * this screen.
     */
    public  static int shortFlg = 0;
    private ViewPager ViewPage;
    private List<FindFileView> viewList;
    private List<TextView> tvList;
    private List<ImageView> ivList;
    private TextView tvCount;
    private RelativeLayout llJointnum;
    private CoordinatorLayout viewById;
    private TextView tvChangeFile;
    /**
     * Index of the current page, used for viewList, tvList and ivList alike because CreateView
     * builds all three in the same order.
     */
    private int SelectPosition = 0;
    private LinearLayout llMoreFile;
    private pagerAdapter adapter;
    /**
     * The selection popup, created again on each open; kept in a field so notifyAda can close it
     * when the selection becomes empty.
     */
    private PopupWindow popupWindow;
    /**
     * Null until the selection popup first opens; notifyAda and the popup's dismiss listener check
     * for null before using it.
     */
    private ItemChangeAadpter itemChangeAadpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_main);
        viewById = (CoordinatorLayout) findViewById(R.id.root_view_bg);
        // The saved background resource id is used when present, otherwise the bundled default
        // background.
        viewById.setBackgroundResource(CacheUtils.getInt(this, "bg_main", R.mipmap.bg_main));
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();

        // Order matters: CreateView uses the views found by initUi, and CreateEvent hooks the
        // pager only after CreateView has given it an adapter.
        initUi();
        CreateView();
        CreateEvent();
        // Gives the shared selection a fresh empty list on each launch; initUi has already run, so
        // for types 5 and 6 its counters show the list size from before this reset.
        if (FileMoreSelectActivity.voiceFileList != null) {
            FileMoreSelectActivity.voiceFileList.clear();
            FileMoreSelectActivity.voiceFileList = new ArrayList<>();
        }
        // selectPosition indexes viewList directly, so it is only called when at least one tab is
        // enabled.
        if (viewList.size() > 0) {
            selectPosition(0);
        }
        if (SelectOptions.getInstance().isShowMoreSelect) {
            findViewById(R.id.tv_more_select).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_more_select).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化控件
     */
    private void initUi() {
        tv_album = (TextView) findViewById(R.id.tv_album);
        iv_album = (ImageView) findViewById(R.id.iv_album);
        tv_wechat = (TextView) findViewById(R.id.tv_wechat);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        tv_multimedia = (TextView) findViewById(R.id.tv_multimedia);
        iv_multimedia = (ImageView) findViewById(R.id.iv_multimedia);
        tv_file = (TextView) findViewById(R.id.tv_file);
        iv_file = (ImageView) findViewById(R.id.iv_file);
        tv_more = (TextView) findViewById(R.id.tv_more);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        tv_other = (TextView) findViewById(R.id.tv_other);
        iv_other = (ImageView) findViewById(R.id.iv_other);
        iv_earch = (ImageView) findViewById(R.id.iv_earch);
        tv_earch = (TextView) findViewById(R.id.tv_earch);


        ViewPage = (ViewPager) findViewById(R.id.ViewPage);
        tv_joint_num = (TextView) findViewById(R.id.tv_joint_num);
        tvCount = (TextView) findViewById(R.id.tv_count);
        llJointnum = findViewById(R.id.ll_joint_num);
        llMoreFile = findViewById(R.id.ll_morefile);
        tvChangeFile = findViewById(R.id.tv_changefile);
        // Const.JOINT picks between the splice and mix labels; the type checks below then override
        // that label for types 3, 5 and 6.
        if (Const.JOINT) {
            tv_joint_num.setText("共0个音频");
            tvChangeFile.setText("点击\n拼接");
        } else {
            tv_joint_num.setText("共0个音频   ");
            tvChangeFile.setText("点击\n混音");
        }
        if (SelectOptions.getInstance().type.equals("3")) {
            tv_joint_num.setText("共0个音频");
            tvChangeFile.setText("点击\n转码");
        }
        if (SelectOptions.getInstance().type.equals("5")) {
            tv_joint_num.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频");
            tvCount.setText("" + FileMoreSelectActivity.voiceFileList.size());
            tvChangeFile.setText("点击\n压缩");
        }
        if (SelectOptions.getInstance().type.equals("6")) {
            tv_joint_num.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频");
            tvCount.setText("" + FileMoreSelectActivity.voiceFileList.size());
            tvChangeFile.setText("点击\n合成");
        }
        // Each tab's container is the click target, not its TextView; onClick maps a container
        // back to a page through its child at index 1.
        findViewById(R.id.ll_back).setOnClickListener(this);
        ((ViewGroup) tv_album.getParent()).setOnClickListener(this);
        ((ViewGroup) tv_wechat.getParent()).setOnClickListener(this);
        ((ViewGroup) tv_qq.getParent()).setOnClickListener(this);
        ((ViewGroup) tv_more.getParent()).setOnClickListener(this);
        ((ViewGroup) tv_multimedia.getParent()).setOnClickListener(this);
        ((ViewGroup) tv_file.getParent()).setOnClickListener(this);
        ((ViewGroup) tv_other.getParent()).setOnClickListener(this);

        // The selection bar with the counter and confirm button is shown only for types 2, 3, 5
        // and 6.
        llMoreFile.setVisibility(SelectOptions.getInstance().type.equals("2") || SelectOptions.getInstance().type.equals("3") || SelectOptions.getInstance().type.equals("6") || SelectOptions.getInstance().type.equals("5") ? View.VISIBLE : View.GONE);

        llJointnum.setOnClickListener(this);
        tvChangeFile.setOnClickListener(this);

        findViewById(R.id.tv_more_select).setOnClickListener(this);
        findViewById(R.id.tv_sort).setOnClickListener(this);

        findViewById(R.id.iv_earch).setOnClickListener(this);
        findViewById(R.id.tv_earch).setOnClickListener(this);
        findViewById(R.id.iv_help).setOnClickListener(this);
    }

    /**
     * 点击事件
     */


    @Override
    public void onClick(View v) {
        // Branches on the clicked view id; any id not listed falls through to the tab lookup at
        // the end.
        if (v.getId() == R.id.iv_help) {
            showInfoDialog1(CacheUtils.getString(this, "fileSelTips", "帮助说明"), "确定", null);
        } else if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.ll_other) {
            // Request 65535 is shared with the search screen; onActivityResult forwards an OK
            // result to the caller and refreshes the selection otherwise.
            startActivityForResult(new Intent(this, SelectFileByBrowserActivity.class), 65535);
        } else if (v.getId() == R.id.tv_changefile) {
            //吧事件传递出去
            if (SelectOptions.getInstance().type.equals("2") && FileMoreSelectActivity.voiceFileList.size() < 2) {
                Toast.makeText(FileSelectActivity.this, "最少选择两个音频", Toast.LENGTH_SHORT).show();
                return;
            }
            if (SelectOptions.getInstance().type.equals("3") && FileMoreSelectActivity.voiceFileList.size() < 1) {
                Toast.makeText(FileSelectActivity.this, "最少选择一个音频", Toast.LENGTH_SHORT).show();
                return;
            }
            if (SelectOptions.getInstance().type.equals("5") && FileMoreSelectActivity.voiceFileList.size() < 1) {
                Toast.makeText(FileSelectActivity.this, "最少选择一个音频", Toast.LENGTH_SHORT).show();
                return;
            }
            if (SelectOptions.getInstance().type.equals("6")) {
                if (FileMoreSelectActivity.voiceFileList.size() != 2) {
                    Toast.makeText(FileSelectActivity.this, "合成功能需要2个音频！", Toast.LENGTH_LONG).show();
                    return;
                }
            } else if (FileMoreSelectActivity.voiceFileList.size() > 5) {
                Toast.makeText(FileSelectActivity.this, "最多选择五个音频", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each selected Person becomes an EssFile built from its title, which is used as the
            // file path, and the list goes back under "extra_result_selection".
            ArrayList<EssFile> arraylist = new ArrayList<>();
            for (int i = 0; i < FileMoreSelectActivity.voiceFileList.size(); i++) {
                arraylist.add(new EssFile(FileMoreSelectActivity.voiceFileList.get(i).getTitle()));
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("extra_result_selection", arraylist);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.ll_joint_num) {
            showFilePopwindow();
        } else if (v.getId() == R.id.tv_earch || v.getId() == R.id.iv_earch) {
            //查找全部...
            startActivityForResult(new Intent(this, FindAllActivity.class).putExtra("fil", SelectOptions.getInstance().getFileTypes()), 65535);
        } else if (v.getId() == R.id.tv_sort) {
            showSortDialog();
            //排序...
        } else if (v.getId() == R.id.tv_more_select) {
            // Seeds the shared list with every item of the current page before opening the
            // multi-select screen; an OK result from it (request 1) is forwarded to the caller.
            FileMoreSelectActivity.voiceFileList.clear();
            FileMoreSelectActivity.voiceFileList.addAll(viewList.get(SelectPosition).mAdapter.getData());
            startActivityForResult(new Intent(this, FileMoreSelectActivity.class), 1);
        } else {
            // Tab tap: the container's child at index 1 is looked up in tvList, and its index is
            // also the page index. A container whose child is not in tvList gives -1 and is
            // ignored.
            ViewGroup viewGroup = (ViewGroup) v;
            int index = tvList.indexOf(viewGroup.getChildAt(1));
            if (index >= 0 && index < viewList.size()) {
                selectPosition(index);
            }
        }


    }

    /**
     * 展开所选文件...
     */
    private void showFilePopwindow() {
        // Nothing to show without a selection, so a hint is shown and no popup is created.
        if (FileMoreSelectActivity.voiceFileList == null || FileMoreSelectActivity.voiceFileList.size() == 0) {
            Toast.makeText(this, "请选择文件后查看！", Toast.LENGTH_SHORT).show();
            return;
        }
        View view = LayoutInflater.from(FileSelectActivity.this).inflate(R.layout.item_file, null);

        // Dims the activity window while the popup is open; the dismiss listener restores alpha 1
        // and clears the dim flag.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, with outside touches enabled, a touch outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_pop);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(viewById, Gravity.BOTTOM, 0, 0);

        XRecyclerView xrec = (XRecyclerView) view.findViewById(R.id.xrec);
        TextView tvTit = view.findViewById(R.id.tv_tit);
        TextView tvBottom = view.findViewById(R.id.tv_bottom);
        ImageView ivdel = view.findViewById(R.id.iv_del);
        if (tvTit != null) {
            tvTit.setText("选中：" + FileMoreSelectActivity.voiceFileList.size() + "个文件");
        }
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ivdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
             // Every way of closing the popup ends here: the adapter's cancle() is called and the
             // window's dimming is undone.
             popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                 @Override
                 public void onDismiss() {
                     if (itemChangeAadpter != null) {
                         itemChangeAadpter.cancle();
                     }
                     WindowManager.LayoutParams lp = getWindow().getAttributes();
                     lp.alpha = 1f;
                     getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                     getWindow().setAttributes(lp);
                 }
             });
        // The list is bound after the popup is shown, so the adapter always starts from the
        // current shared selection.
        initRec(xrec);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this activity refreshes the popup list and the counters, since another
        // screen may have changed the shared selection.
        notifyAda(FileMoreSelectActivity.voiceFileList);
    }

    /**
     * Single refresh point after the selection changes: updates the popup adapter, closes the
     * popup when the list is null or empty, then rewrites the counters.
     */
    public void notifyAda(List<Person> data) {
        Log.e("TAG", "notifyAda: " + JsonUtil.beanToJson(data));
        if (itemChangeAadpter != null)
            itemChangeAadpter.setPeople((ArrayList<Person>) data, true);
        if (data == null || data.size() == 0) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        notifyArrInfo();
    }

    /**
     * Binds the shared selection to the popup list with pull-to-refresh and load-more turned off,
     * per-item delete, and long-press drag to reorder.
     */
    private void initRec(XRecyclerView rec) {
        itemChangeAadpter = new ItemChangeAadpter((ArrayList<Person>) FileMoreSelectActivity.voiceFileList, this);

        rec.setPullRefreshEnabled(false);
        rec.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rec.setLayoutManager(linearLayoutManager);
        rec.setAdapter(itemChangeAadpter);
        // Delete removes the person from both the shared selection and the adapter's list, then
        // refreshes the popup, the counters and every page so the item shows as unselected again.
        itemChangeAadpter.setOnItemDel(new ItemChangeAadpter.onItemDel() {
            @Override
            public void onItem(Person person) {
                if (itemChangeAadpter.getPeople() == null || itemChangeAadpter.getPeople().size() == 0) {
                    return;
                }
                ArrayList<Person> people = itemChangeAadpter.getPeople();
                FileMoreSelectActivity.voiceFileList.remove(person);
                people.remove(person);
                notifyAda(people);
                notifyRoot();
            }
        });


        new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical drag is allowed; swipe flags are zero.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {

                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = viewHolder1.getAdapterPosition();
                if (itemChangeAadpter.getPeople() == null) {
                    return true;
                }
                // adapter positions are offset by one for the list header
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(FileMoreSelectActivity.voiceFileList, i - 1, i);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(FileMoreSelectActivity.voiceFileList, i - 1, i - 1 - 1);
                    }
                }
                // During a drag the adapter gets the reordered list without a full refresh, and
                // notifyItemMoved animates only the one row; clearView does the full refresh when
                // the drag ends.
                itemChangeAadpter.setPeople((ArrayList<Person>) FileMoreSelectActivity.voiceFileList, false);
                itemChangeAadpter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                if (i == ItemTouchHelper.END) {
                    if (itemChangeAadpter.getPeople() == null || itemChangeAadpter.getPeople().size() == 0) {
                        return;
                    }
                    // Subtracts one for the header row to get the list index.
                    int p = viewHolder.getAdapterPosition() - 1;
                    ArrayList<Person> people = itemChangeAadpter.getPeople();
                    FileMoreSelectActivity.voiceFileList.remove(p);
                    people.remove(p);
                    notifyAda(people);
                    notifyRoot();
                }
            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Once the drag ends, the adapter is reset from the shared list with a full
                // refresh so every row matches the final order.
                itemChangeAadpter.setPeople((ArrayList<Person>) FileMoreSelectActivity.voiceFileList, true);
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

        }).attachToRecyclerView(rec);
    }

    /**
     * Posts to the UI thread a refresh of every page's adapter so their selected states follow the
     * shared list; nothing happens before CreateView has built viewList.
     */
    private void notifyRoot() {
        if (viewList != null)
            runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (FindFileView file : viewList) {
                    file.mAdapter.reNotifyData();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than these codes still reaches the folder-permission handling below if
        // it carries a Uri.
        if (requestCode == 65535) {
            if (resultCode == RESULT_OK) {
                // finish() does not return, so an OK result that also carries a Uri still goes
                // through the permission handling below.
                setResult(RESULT_OK, data);
                finish();
            } else {
                notifyAda(FileMoreSelectActivity.voiceFileList);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            ArrayList<EssFile> arraylist = new ArrayList<>();
            // Request 10001 returns one path under the "path" extra, which is wrapped as a
            // one-item selection.
            arraylist.add(new EssFile(data.getStringExtra("path")));
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("extra_result_selection", arraylist);
            setResult(RESULT_OK, intent);
            finish();
        }
        if (data != null && data.getData() != null) {
            // Request 11 makes pages of types 2 and 4 reload, persists whatever read/write grant
            // flags came with the result on API 19 and up, and stops here.
            if (requestCode == 11 && data != null) {
                Uri mUri = data.getData();
                if (mUri != null) {
                    for (int i = 0; i < flit.size(); i++) {
                        if (flit.get(i).getType() == 2) {
                            flit.get(i).getData();
                        } else if (flit.get(i).getType() == 4) {
                            flit.get(i).getData();
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 19) {
                        getContentResolver().takePersistableUriPermission(mUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    }
                    return;
                }
            }
            if ((data.getData() != null && data != null && resultCode == RESULT_OK)) {
                // 如果有权限了，则直接获取
                if (!checkFolderPermission(this, "primary:Android/data")) {
                    getPermission(requestCode, data, data.getData());
                } else {
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        uri = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Android/data");
                    }
                    getPermission(requestCode, data, uri);
                }
            }
        }
    }

    /**
     * Builds the external-storage tree Uri for the given document id and reports whether any
     * persisted grant matches it with read or write access. Below Lollipop the Uri stays null, so
     * the result is always false.
     */
    public static boolean checkFolderPermission(Context context, String mFolderUri) {

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            uri = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", mFolderUri);
        }

        List<UriPermission> persisted = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission persistedUri : persisted) {
            if (uri != null && uri.equals(persistedUri.getUri()) && (persistedUri.isReadPermission() || persistedUri.isWritePermission())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Persists the grant using only the read/write flags carried by the result intent. Requests
     * 132 and 133 also save the Uri string under their own cache keys and, half a second later,
     * make pages of type 2 or type 3 reload.
     */
    private void getPermission(int requestCode, Intent data, Uri uri) {
        int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        getContentResolver().takePersistableUriPermission(uri, takeFlags);
        if (requestCode == 132) {
            CacheUtils.setBoolean(this, "isGrant", true);
            CacheUtils.setString(this, "documentFileWxUri", uri.toString());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < flit.size(); i++) {
                        if (flit.get(i).getType() == 2) {
                            flit.get(i).getData();
                        }
                    }
                }
            }, 500);
        } else if (requestCode == 133) {
            CacheUtils.setString(this, "documentFileQqUri", uri.toString());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < flit.size(); i++) {
                        if (flit.get(i).getType() == 3) {
                            flit.get(i).getData();
                        }
                    }
                }
            }, 500);
        }
    }

    private void CreateEvent() {
        // Swiping between pages goes through the same selectPosition as tapping a tab, so tab
        // colors and item listeners follow the visible page.
        ViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tab containers are shown or hidden from SelectOptions. The file-library tab can be shown but
     * gets no page or tvList entry, so its clicks fall through the tab lookup.
     */
    private void CreateView() {
        ((ViewGroup) tv_album.getParent()).setVisibility(SelectOptions.getInstance().showAlbum ? View.VISIBLE : View.GONE);
        ((ViewGroup) tv_wechat.getParent()).setVisibility(SelectOptions.getInstance().showwechat ? View.VISIBLE : View.GONE);
        ((ViewGroup) tv_qq.getParent()).setVisibility(SelectOptions.getInstance().showqq ? View.VISIBLE : View.GONE);
        ((ViewGroup) tv_more.getParent()).setVisibility(SelectOptions.getInstance().showMore ? View.VISIBLE : View.GONE);
        ((ViewGroup) tv_file.getParent()).setVisibility(SelectOptions.getInstance().showFileLib ? View.VISIBLE : View.GONE);
        ((ViewGroup) tv_multimedia.getParent()).setVisibility(SelectOptions.getInstance().showmultimedia ? View.VISIBLE : View.GONE);
        tvList = new ArrayList<>();
        ivList = new ArrayList<>();
        // tvList, ivList and viewList are filled in the same order (multimedia, album, wechat, qq,
        // more), so index i means the same tab in all three. With only album and qq enabled,
        // tvList is [album, qq] and viewList holds pages of types 1 and 3, so tapping qq selects
        // page 1.
        if (SelectOptions.getInstance().showmultimedia) {
            tvList.add(tv_multimedia);
            ivList.add(iv_multimedia);
        }
        if (SelectOptions.getInstance().showAlbum) {
            tvList.add(tv_album);
            ivList.add(iv_album);
        }
        if (SelectOptions.getInstance().showwechat) {
            tvList.add(tv_wechat);
            ivList.add(iv_wechat);
        }
        if (SelectOptions.getInstance().showqq) {
            tvList.add(tv_qq);
            ivList.add(iv_qq);
        }
        if (SelectOptions.getInstance().showMore) {
            tvList.add(tv_more);
            ivList.add(iv_more);
        }
        viewList = new ArrayList<>();
        if (SelectOptions.getInstance().showmultimedia) {
            viewList.add(new FindFileView(this, 5));
        }
        if (SelectOptions.getInstance().showAlbum) {
            viewList.add(new FindFileView(this, 1));
        }
        if (SelectOptions.getInstance().showwechat) {
            viewList.add(new FindFileView(this, 2));
        }
        if (SelectOptions.getInstance().showqq) {
            viewList.add(new FindFileView(this, 3));
        }
        if (SelectOptions.getInstance().showMore) {
            viewList.add(new FindFileView(this, 4));
        }
        adapter = new pagerAdapter(viewList);
        ViewPage.setAdapter(adapter);
    }

    private void selectPosition(int position) {
        // Stops playback on the page being left before SelectPosition moves; on the first call
        // SelectPosition is still 0.
        ItemsAdapter.stopPlay(viewList.get(SelectPosition).mAdapter);
        SelectPosition = position;
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTextColor(getResources().getColor(R.color.color333));
            ivList.get(i).setColorFilter(getResources().getColor(R.color.color333));
        }
        tvList.get(position).setTextColor(getResources().getColor(R.color.themcolor));
        ivList.get(position).setColorFilter(getResources().getColor(R.color.themcolor));
        // Only the current page gets the item listener. Action 1 removes the item from the shared
        // selection and any other action adds it; each tap then refreshes the popup and counters.
        viewList.get(position).mAdapter.setOnClickItemListEner(new ItemsAdapter.onClickItemListEner() {
            @Override
            public void onClickItem(int action, Person info) {
                if (action == 1) {//选中
                    FileMoreSelectActivity.voiceFileList.remove(info);
                } else {
                    FileMoreSelectActivity.voiceFileList.add(info);
                }
                notifyAda(FileMoreSelectActivity.voiceFileList);
            }
        });
        // When the page actually changes, ViewPager calls onPageSelected, which re-enters this
        // method once with the same position; that repeat ends there because the page is already
        // current.
        ViewPage.setCurrentItem(position);

    }

    /**
     * Rewrites the counter text from the current selection size. For type "5" with three files,
     * the label reads 共3个音频 with 压缩 on the next line and the badge reads 3.
     */
    public void notifyArrInfo() {
        try {

            if (Const.JOINT) {
                tv_joint_num.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n拼接");

            } else {
                tv_joint_num.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n混音");
            }

            if (SelectOptions.getInstance().type.equals("3")) {
                tv_joint_num.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n转码");
            }
            if (SelectOptions.getInstance().type.equals("5")) {
                tv_joint_num.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n压缩");
            }
            if (SelectOptions.getInstance().type.equals("6")) {
                tv_joint_num.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n合成");
            }
            tvCount.setText("" + FileMoreSelectActivity.voiceFileList.size());
            tvCount.setText("" + FileMoreSelectActivity.voiceFileList.size());
        } catch (Exception e) {
            e.printStackTrace();


        }
        // The type 6 label is written again outside the try, so it is set even when something
        // inside the try throws.
        if (SelectOptions.getInstance().type.equals("6")) {
            tv_joint_num.setText("共" + FileMoreSelectActivity.voiceFileList.size() + "个音频\n合成");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops playback when the screen closes; any exception from this is swallowed so the
            // rest of teardown still runs.
            ItemsAdapter.stopPlay(null);
        } catch (Exception e) {
        }
        // Gives the shared selection a fresh empty list so the next screen that uses it starts
        // without leftover items.
        if (FileMoreSelectActivity.voiceFileList != null) {
            FileMoreSelectActivity.voiceFileList = new ArrayList<>();
        }
    }

    /**
     * 排序
     */
    private DialogUtils dialogUtils;
    private ImageView ivxwj, ivjwj, ivdwj, ivxdwj;

    /**
     * Each sort option sets shortFlg to its mode (0 to 3) and asks every page to re-sort; cancel
     * only closes the dialog.
     */
    private void showSortDialog() {
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_sort_manage)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .style(R.style.dialog_loading)
                .anim(R.style.main_bottom_animStyle)
                .addViewOnclick(R.id.ll_xwjyx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        shortFlg = 0;
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).sortAdapter();
                        }

                    }
                })
                .addViewOnclick(R.id.ll_jwjyx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        shortFlg = 1;
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).sortAdapter();
                        }

                    }
                })
                .addViewOnclick(R.id.ll_dwjyx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        shortFlg = 2;
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).sortAdapter();
                        }

                    }
                }).addViewOnclick(R.id.ll_xdwjyx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        shortFlg = 3;
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).sortAdapter();
                        }

                    }
                })
                .addViewOnclick(R.id.ll_qx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();

                    }
                })
                .build();

        dialogUtils.show();
        // The check icons are looked up only after show(), and only the icon for the current
        // shortFlg is made visible.
        ivxwj = (ImageView) dialogUtils.findViewById(R.id.iv_xwjyx);
        ivjwj = (ImageView) dialogUtils.findViewById(R.id.iv_jwjyx);
        ivdwj = (ImageView) dialogUtils.findViewById(R.id.iv_dwjyx);
        ivxdwj = (ImageView) dialogUtils.findViewById(R.id.iv_xdwjyx);
        if (shortFlg == 0) {
            ivxwj.setVisibility(View.VISIBLE);
        } else if (shortFlg == 1) {
            ivjwj.setVisibility(View.VISIBLE);
        } else if (shortFlg == 2) {
            ivdwj.setVisibility(View.VISIBLE);
        } else if (shortFlg == 3) {
            ivxdwj.setVisibility(View.VISIBLE);
        }
    }

    private TextView du_content1;
    private TextView down1;
    public List<DialogUtils> dialogUtils1list;
    /**
     * Shows a one-button dialog unless one with the same content text is already open, which keeps
     * repeated help taps from stacking dialogs.
     */
    public void showInfoDialog1(final String content, String down, final View.OnClickListener listener) {
        if (dialogUtils1list == null) {
            dialogUtils1list = new ArrayList<>();
        }
        for (int i = 0; i < dialogUtils1list.size(); i++) {
            TextView contents  = (TextView) dialogUtils1list.get(i).findViewById(R.id.dialog_content);
            if (contents.getText().equals(content)) {
                return;
            }
        }
        DialogUtils build = new DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_one)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    // The button runs the optional listener first, then dismisses and removes the
                    // first open dialog with the same content text.
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onClick(v);
                        }
                        for (int i = 0; i < dialogUtils1list.size(); i++) {
                            TextView contents  = (TextView) dialogUtils1list.get(i).findViewById(R.id.dialog_content);
                            if (contents.getText().equals(content)) {
                                dialogUtils1list.get(i).dismiss();
                                dialogUtils1list.remove(i);
                                return;
                            }
                        }


                    }
                })
                .build();
        build.show();
        dialogUtils1list.add(build);
        // With setCancelable(false), back presses and outside touches do not close the dialog, so
        // the button is the only way out and its entry is always removed from dialogUtils1list.
        build.setCancelable(false);
        du_content1 = (TextView) build.findViewById(R.id.dialog_content);
        du_content1.setText(content);
        down1 = (TextView) build.findViewById(R.id.down);
        down1.setText(down);
    }

}

/*
 * Shows a dialog listing four audio formats in a single-choice list and reports the chosen one
 * through caller-supplied listeners. onCreate inflates the layout, then initView builds the
 * options and wires row taps, then initEvent wires the two buttons. The beans in mTransclist are
 * the shared selection state: row taps rewrite their flags, the adapter redraws from them, and the
 * confirm button reads them. Neither button dismisses the dialog itself, so closing is left to the
 * listeners.
 */
package com.almefen.audio2Text.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.almefen.audio2Text.Bean.TranscodBean;
import com.almefen.audio2Text.R;

import java.util.ArrayList;

public class TranscodingDialog extends Dialog {

    private Context mContext;
    private ListView mList_format;
    private Button mNo;
    private Button mYes;
    private String titleStr;
    private String messageStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    /**
     * Format options in display order. Each bean's click flag marks the selection, and exactly one
     * flag is true because aac starts selected and every row tap clears all flags before setting
     * one.
     */
    private ArrayList<TranscodBean> mTransclist=new ArrayList<>();
    private TranFormatAdapter mTranFormatAdapter;

    public TranscodingDialog(Context context) {
        super(context, R.style.dialog_loading);
        this.mContext = context;
    }

    /**
     * 设置取消按钮的监听
     * @param noOnclickListener
     */
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        // May stay null, and the cancel button then does nothing.
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     * @param yesOnclickListener
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        // May stay null, and the confirm button then does nothing, not even the prompt toast.
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transcoding_dialog_layout);
        //点击空白处可取消
        setCanceledOnTouchOutside(true);
        //初始化界面控件
        initView ();
        //初始化界面数据
        initData();
        //初始化界面控件的事件
        initEvent();

    }

    private void initEvent() {
        //确定
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesOnclickListener != null) {
                    boolean flag = false;
                    String click = "";
                    // Scans every option and keeps the last flagged one. Since only one is
                    // flagged, this yields the single selection, for example "aac" if the user
                    // never tapped a row.
                    for (int i = 0; i <mTransclist.size() ; i++) {
                        if (mTransclist.get(i).isClick()){
                            click=mTransclist.get(i).getText();
                            flag=true;
                        }
                    }
                    if (flag){
                        yesOnclickListener.onYesClick(click);
                    }else {
                        // Prompts the user to pick a format when no option is flagged.
                        Toast.makeText(mContext,"请选择一种格式",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //取消
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initView() {
        mNo = (Button) findViewById(R.id.no);
        mYes = (Button) findViewById(R.id.yes);
        mList_format=(ListView)findViewById(R.id.list_format) ;
        // aac is preselected, so confirming without tapping a row delivers "aac".
        mTransclist.add(new TranscodBean(true,"aac"));
        mTransclist.add(new TranscodBean(false,"mp3"));
        mTransclist.add(new TranscodBean(false,"m4a"));
        mTransclist.add(new TranscodBean(false,"wav"));
        mTranFormatAdapter = new TranFormatAdapter(mTransclist, mContext);
        mList_format.setAdapter(mTranFormatAdapter);
        mList_format.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears every flag before setting the tapped row. Tapping row 2 after the default
                // leaves only m4a selected.
                for (int j = 0; j <mTransclist.size() ; j++) {
                    if (mTransclist.get(j).isClick()){
                        mTransclist.get(j).setClick(false);
                    }
                }
                mTransclist.get(i).setClick(true);
                // Redraws the rows so the adapter shows the new flags.
                mTranFormatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 从外界Activity为Dialog设置标题
     * @param title
     */
    public void setTitle(String title){
        titleStr = title;
    }

    /**
     * 从外界Activity为Dialog设置dialog的message
     * @param message
     */
    public void setMessage(String message){
        messageStr = message;
    }

    @Override
    public void show() {
        super.show();
        /**
         * 设置窗口大小，要在Show的后面
         */
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //宽高自适应内容
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Zeroes the decor view's padding so the wrap-content window fits the layout without the
        // theme's window padding.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

    }

    private void initData(){

    }


    /**
     * Callbacks for the two buttons. onYesClick receives the chosen format's text, such as "mp3".
     */
    public interface onNoOnclickListener{
        public void onNoClick();
    }
    public interface onYesOnclickListener{
        public void onYesClick(String type);
    }
}

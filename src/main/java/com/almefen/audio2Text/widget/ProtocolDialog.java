/*
 * Agreement dialog with a title, body text and consent and refuse buttons. Each button runs its
 * optional callback and then closes the dialog. Three fill methods set the text from a
 * TipAgreeEntity: the agreement body with linked user-agreement and privacy titles, a second body
 * with the same links and fixed button labels, and a plain permission text. The views are looked
 * up in onCreate, which runs on the first show(). If a fill method is called earlier, its null
 * checks skip every view.
 */
package com.almefen.audio2Text.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.almefen.audio2Text.R;
import com.almefen.audio2Text.me.MeView;
import com.almefen.audio2Text.widget.bean.CnfBean;

public class ProtocolDialog extends Dialog {
    public interface onYesClickListEner {
        void onYesClick();
    }
    public interface onNoClickListEner {
        void onNoClick();
    }
    /**
     * Either callback may be unset. Both are read when clicked, so they can be set before or after
     * show.
     */
    private onYesClickListEner mOnYesClickListEner;
    private onNoClickListEner mOnNoClickListEner;

    public void setOnYesClickListEner(onYesClickListEner listEner) {
        mOnYesClickListEner = listEner;
    }

    public void setOnNoClickListEner(onNoClickListEner listEner) {
        mOnNoClickListEner = listEner;
    }


    private TextView mTvConsent;
    private TextView mTvRefuse;
    private TextView mTvContent;
    private TextView mTvHint;


    public ProtocolDialog(Context context) {
        super(context, R.style.dialog_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_protocol);
        // Touches outside do not close it, so the user has to pick a button. The back key still
        // cancels, because cancelable is left at the Dialog default.
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mTvConsent = (TextView) findViewById(R.id.tv_consent);
        mTvRefuse = (TextView) findViewById(R.id.tv_refuse);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvHint = (TextView) findViewById(R.id.tv_hint);


        mTvConsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnYesClickListEner != null) {
                    mOnYesClickListEner.onYesClick();
                }
                // dismiss runs after the callback, and it runs even when no listener is set.
                dismiss();
            }
        });

        mTvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNoClickListEner != null) {
                    mOnNoClickListEner.onNoClick();
                }
                dismiss();
            }
        });


    }

    /**
     * Does nothing when the entity or its content is null. The quoted button words in the content
     * are swapped for the configured button labels. getBtnNo and getBtnOk must not be null here,
     * because String.replace rejects a null replacement.
     */
    public void setContent(final Activity activity, CnfBean.DataEntity.TipAgreeEntity tipAgreeEntity) {
        if (tipAgreeEntity==null){
            return;
        }
        if (tipAgreeEntity.getContent()==null){
            return;
        }
       final String text = tipAgreeEntity.getContent()
                .replace("\"不同意\"", tipAgreeEntity.getBtnNo())
                .replace("\"同意\"", tipAgreeEntity.getBtnOk());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The spans are indexed on the same replaced text that was appended, so the offsets stay
        // right even when a label's length differs from the quoted word.
        spannableStringBuilder.append(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap on the linked title hands the captured activity to MeView.userAgree.
                MeView.userAgree(activity);
            }
        };
        // Only the first 《用户协议》 is linked, and it is six chars long, so a match at 10 spans 10 to
        // 16. A missing title gives index -1, and that part of the text is then left unlinked.
        int indexService = text.indexOf("《用户协议》");
        int indexServiceLast = indexService+"《用户协议》".length();
        if (indexService >= 0) {
            spannableStringBuilder.setSpan(clickableSpan, indexService, indexServiceLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The blue colour is a separate span over the same range as the link.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), indexService, indexServiceLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int indexPrivacy = text.indexOf("《隐私政策》");
        // A missing privacy title gives a start of -1 and an end of -1 + 6 = 5. The guard below
        // ignores both, so nothing is linked.
        int indexPrivacyLast = indexPrivacy+"《隐私政策》".length();
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MeView.userProtocol(activity);
            }
        };
        if (indexPrivacy >= 0) {
            spannableStringBuilder.setSpan(clickableSpanPrivacy, indexPrivacy, indexPrivacyLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), indexPrivacy, indexPrivacyLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (mTvContent!=null) {
            // LinkMovementMethod is what routes taps to ClickableSpan.onClick. Without it the
            // spans only look like links.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(spannableStringBuilder);
        }
        if (mTvHint!=null) {
            // The title and labels come from the entity. A null value shows empty text, since
            // TextView treats null as empty.
            mTvHint.setText(tipAgreeEntity.getTtitle());
        }
        if (mTvConsent!=null) {
            mTvConsent.setText(tipAgreeEntity.getBtnOk());
        }
        if (mTvRefuse!=null) {
            mTvRefuse.setText(tipAgreeEntity.getBtnNo());
        }

    }

    /**
     * Uses the same replacement and linking as setContent, but on getContentNo. The configured
     * labels still fill the quoted words in the text, while the buttons get the fixed agree and
     * disagree-and-exit labels.
     */
    public void setContentNo(final Activity activity, CnfBean.DataEntity.TipAgreeEntity tipAgreeEntity) {
        if (tipAgreeEntity==null){
            return;
        }
        if (tipAgreeEntity.getContentNo()==null){
            return;
        }
        final String text = tipAgreeEntity.getContentNo()
                .replace("\"不同意\"", tipAgreeEntity.getBtnNo())
                .replace("\"同意\"", tipAgreeEntity.getBtnOk());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MeView.userAgree(activity);
            }
        };
        int indexService = text.indexOf("《用户协议》");
        int indexServiceLast = indexService+"《用户协议》".length();
        if (indexService >= 0) {
            spannableStringBuilder.setSpan(clickableSpan, indexService, indexServiceLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), indexService, indexServiceLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int indexPrivacy = text.indexOf("《隐私政策》");
        int indexPrivacyLast = indexPrivacy+"《隐私政策》".length();
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MeView.userProtocol(activity);
            }
        };
        if (indexPrivacy >= 0) {
            spannableStringBuilder.setSpan(clickableSpanPrivacy, indexPrivacy, indexPrivacyLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), indexPrivacy, indexPrivacyLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (mTvContent!=null) {
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(spannableStringBuilder);
        }
        if (mTvHint!=null) {
            mTvHint.setText(tipAgreeEntity.getTtitle());
        }
        if (mTvConsent!=null) {
            mTvConsent.setText("同意");
        }
        if (mTvRefuse!=null) {
            mTvRefuse.setText("不同意并退出");
        }
    }

    /**
     * Shows getContentAuth as plain text, with no word replacement and no links. The title and
     * both buttons get fixed labels.
     */
    public void setContentAuth(Activity activity, CnfBean.DataEntity.TipAgreeEntity tipAgreeEntity) {
        if (tipAgreeEntity==null){
            return;
        }
        if (tipAgreeEntity.getContentAuth()==null){
            return;
        }
        if (mTvContent!=null) {
            mTvContent.setText(tipAgreeEntity.getContentAuth());
        }
        if (mTvHint!=null) {
            mTvHint.setText("系统权限");
        }
        if (mTvConsent!=null) {
            mTvConsent.setText("同意");
        }
        if (mTvRefuse!=null) {
            mTvRefuse.setText("跳过");
        }
    }


}

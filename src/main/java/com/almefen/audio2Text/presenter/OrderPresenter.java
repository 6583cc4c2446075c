/*
 * Asks the model for a page of order (top-up) or consumption records and turns each asynchronous
 * reply into a bean for the view. Both requests take the same path. The model calls back Success
 * with a JSON string, or fail with a code and reason. The view then receives either the parsed
 * bean or null.
 */
package com.almefen.audio2Text.presenter;

import android.content.Context;

import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.ConsumeBean;
import com.almefen.audio2Text.Bean.TopUpBean;
import com.almefen.audio2Text.Bean.baseModel;
import com.almefen.audio2Text.Bean.basePresenter;
import com.almefen.audio2Text.contract.OrderContract;

public class OrderPresenter extends basePresenter<OrderContract.View,OrderContract.Model> implements OrderContract.Presenter {
    public OrderPresenter(OrderContract.View view, OrderContract.Model model) {
        super(view, model);
    }

    @Override
    public void presentOrderList(Context context, final int page) {
        // The page number is passed through unchanged, and the view is reached only from this
        // callback, so results arrive whenever the model replies.
        model.orderList(context, page, new baseModel.mCallback() {
            @Override
            public void Success(String str) {
                System.out.println("===presentOrderList==" + str);
                // mView is checked when the reply arrives because the view may be gone by then.
                if (mView != null) {
                    try {
                        TopUpBean bean = JsonUtil.parseJsonToBean(str, TopUpBean.class);
                        mView.replyOrderList(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("======" + e.getMessage());
                    }
                }
            }

            @Override
            public void fail(int erroCode, String reason) {
                // Failure is reported as null, so replyOrderList has to accept a null bean.
                if (mView != null) {
                    mView.replyOrderList(null);
                }
            }
        });
    }

    @Override
    public void presentConsumeList(Context context, final int page) {
        model.consumeList(context, page, new baseModel.mCallback() {
            @Override
            public void Success(String str) {
                System.out.println("===presentConsumeList==" + str);
                if (mView != null) {
                    ConsumeBean bean = JsonUtil.parseJsonToBean(str, ConsumeBean.class);
                    mView.replayConsumeList(bean);
                }
            }
            @Override
            public void fail(int erroCode, String reason) {
                // As with orders, the view learns of a failed consumption request only through a
                // null bean.
                if (mView != null) {
                    mView.replayConsumeList(null);
                }
            }
        });
    }

}

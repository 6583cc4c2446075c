/*
 * Adapts two paged network calls, one for top-up records and one for consumption records, to the
 * baseModel callback. A success passes the raw response string through unchanged. Any failure is
 * reported as code -1 with an empty message, so the failure text is dropped.
 */
package com.almefen.audio2Text.model;

import android.content.Context;
import android.os.Handler;

import com.dravotra.utils.GetLoad;
import com.almefen.audio2Text.Bean.baseModel;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.contract.OrderContract;

public class OrderModel extends baseModel implements OrderContract.Model {

    @Override
    public void orderList(Context context, int pageIndex, baseModel.mCallback callback) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so both
        // methods must be called from a thread that has one.
        NetManage.topUp(context, pageIndex, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String string) {
                callback.Success(string);
            }

            @Override
            public void postWoekFail(String string) {
                callback.fail(-1, "");
            }
        });
    }

    @Override
    public void consumeList(Context context, int pageIndex, baseModel.mCallback callback) {
        NetManage.consume(context, pageIndex, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String string) {
                callback.Success(string);
            }

            @Override
            public void postWoekFail(String string) {
                callback.fail(-1, "");
            }
        });
    }
}

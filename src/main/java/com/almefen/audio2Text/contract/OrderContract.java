/*
 * Defines a model-view-presenter contract for paged top-up order and consumption lists. The
 * presenter gets a context and page number, the model loads that page and reports through a
 * callback, and the view receives the resulting bean.
 */
package com.almefen.audio2Text.contract;

import android.content.Context;

import com.almefen.audio2Text.Bean.ConsumeBean;
import com.almefen.audio2Text.Bean.TopUpBean;
import com.almefen.audio2Text.Bean.baseModel;

public interface OrderContract {
    /**
     * Model
     */
    public interface Model {
        /**
         * The method returns nothing, so results arrive only through the callback.
         */
        void orderList(Context context, int page, baseModel.mCallback callback);
        void consumeList(Context context, int page, baseModel.mCallback callback);
    }
    /**
     * Presenter
     */
    public interface Presenter {
         void  presentOrderList(Context context, int page);
        void presentConsumeList(Context context, int page);
    }
    /**
     * View
     */
    public interface View {
        void replyOrderList(TopUpBean bean);
        void replayConsumeList(ConsumeBean bean);
    }
}

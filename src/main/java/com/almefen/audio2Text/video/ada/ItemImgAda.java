/*
 * Shows a list of image paths in a RecyclerView, loading each path into a row's first image with
 * Glide. Each row's second image reports press and release through the onTouchClick callback. Its
 * third image removes that row's path from the list and redraws every row. The adapter works on
 * the list object it was given, so the caller sees those removals. After setArrayList, call reData
 * so the rows are redrawn.
 */
package com.almefen.audio2Text.video.ada;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.almefen.audio2Text.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class ItemImgAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> arrayList;
    /**
     * Both inflation and Glide read the context through this soft reference, so they need it to
     * still return the context when rows are created or bound.
     */
    private SoftReference<Context> contextSoftReference;

    /**
     * Swaps the list without notifying RecyclerView, so reData must follow or the rows stay stale.
     */
    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    public void reData(){
        notifyDataSetChanged();
    }

    public ItemImgAda(ArrayList<String> arrayList, SoftReference<Context> contextSoftReference) {
        this.arrayList = arrayList;
        this.contextSoftReference = contextSoftReference;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item root are not applied to the row.
        View inflate = LayoutInflater.from(contextSoftReference.get()).inflate(R.layout.item_img, null);
        return new VideHolde(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideHolde videHolde = (VideHolde) holder;
        Glide.with(contextSoftReference.get()).load(arrayList.get(position)).into(videHolde.iv1);
        videHolde.iv2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE report true, and UP and CANCEL report false. Other actions
                // report nothing.
                if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE){
                    if(onTouchClick != null) onTouchClick.touch(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                    if(onTouchClick != null) onTouchClick.touch(false);
                }
                // Returning true consumes the event, so the rest of the gesture, including UP or
                // CANCEL, is delivered here.
                return true;
            }
        });
        videHolde.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured when this row was bound, from the
                // same list the caller holds, then rebinds all rows so each delete button captures
                // its new position.
                arrayList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as from setArrayList(null), shows zero rows instead of throwing.
        return arrayList == null ? 0 :arrayList.size();
    }

    private class VideHolde extends RecyclerView.ViewHolder {
        private ImageView iv1,iv2,iv3;

        public VideHolde(View itemView) {
            super(itemView);
            iv1 = (ImageView) itemView.findViewById(R.id.i_con);
            iv2 = (ImageView) itemView.findViewById(R.id.iv_t);
            iv3 = (ImageView) itemView.findViewById(R.id.iv_d);
        }

    }
    /**
     * Gets true while the second image is pressed or dragged, and false on release or cancel.
     */
    public interface onTouchClick{
        void touch(boolean b);
    }
    /**
     * While this is null, touches on the second image are still consumed but not reported.
     */
    public onTouchClick onTouchClick;
    public void setOnTouchClick(onTouchClick onTouchClick){
        this.onTouchClick = onTouchClick;
    }
}

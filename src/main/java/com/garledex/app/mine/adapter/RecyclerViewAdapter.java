/*
 * Adapter for a bottom sheet list of strings in which each row's text is one entry of stringList.
 * Tapping a row reports the text and its position to SheetViewManager.getTitle, then calls the
 * ItemClickListener's dismiss.
 */
package com.garledex.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.mine.widget.SheetViewManager;

import java.util.List;

/**
 * DialogFragment实现仿iOS底部弹出列表
 */

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    public List<String> stringList;
    public Context context;
    public ItemClickListener itemClickListener;

    /**
     * @param context
     * @param list
     * @param itemClickListener
     */
    public RecyclerViewAdapter(Context context, List<String> list, ItemClickListener itemClickListener) {
        this.stringList = list;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Leaves stringList, context and itemClickListener null; these fields are public and must be
     * set before the adapter counts or binds rows.
     */
    public RecyclerViewAdapter() {
    }

    /**
     * 点击回调的接口
     */

    public interface ItemClickListener {
        void dismiss();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialogfragment_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String btnsEntity = stringList.get(position);
        holder.mText.setText(btnsEntity);
        // Set on every bind, replacing the empty listener from the holder constructor, so the
        // captured text and position match the current row.
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTitle runs before dismiss, so the selection is passed on before the sheet
                // closes.
                SheetViewManager.getTitle(btnsEntity, position);
                itemClickListener.dismiss();
            }
        });
    }


    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * 获取当前的item布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView mText;


        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.mText = (TextView) this.view.findViewById(R.id.text);
            // No-op placeholder listener; onBindViewHolder always replaces it.
            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}

/*
 * Shows a list of MMoreGame entries as cards in a RecyclerView. onCreateViewHolder inflates one
 * row layout, and ContentViewHolder looks up its child views once. onBindViewHolder then fills the
 * icon, name and developer from the entry at that position and adds fixed rating and "free" texts.
 * A tap on the card passes that entry's link to LPopupApp.onClickApp.
 */
package com.quasatix.amthanh.cuonghoa.amly.controller;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup.LPopupApp;
import com.quasatix.amthanh.cuonghoa.amly.model.MMoreGame;

import java.util.ArrayList;

public class CRVMoreGameAdapter extends RecyclerView.Adapter<CRVMoreGameAdapter.ContentViewHolder> {
    /**
     * Used to read the string resources for each row and handed to LPopupApp when a card is
     * tapped.
     */
    private Context context;  //context
    private ArrayList<MMoreGame> list;  //không gian cần nạp dữ liệu

    public CRVMoreGameAdapter(Context context, ArrayList<MMoreGame> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is still
     * passed so the layout params resolve against it.
     */
    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //vẽ tổ chức màn hình theo file xml muốn
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_more_game_layout, parent, false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, final int position) {
        holder.ivIcon.setImageResource(list.get(position).getIcon());
        holder.tvName.setText(list.get(position).getName());
        holder.tvDev.setText(list.get(position).getDev());
        // The rating and "free" texts are the same for every row and come from resources, not from
        // the entry.
        holder.tvRate.setText(context.getString(R.string.five_stars));
        holder.tvFree.setText(context.getString(R.string.free));

        holder.cvApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, so the tap opens the
                // link of the entry that was at that index at bind time.
                LPopupApp.onClickApp(context, list.get(position).getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return list.size();
    }

    // ánh xạ
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvDev;
        public TextView tvRate;
        public TextView tvFree;
        public CardView cvApp;

        /**
         * Views are looked up once per inflated row, so rebinding skips findViewById; an id
         * missing from rv_more_game_layout leaves its field null.
         */
        public ContentViewHolder(View v) {
            super(v);
            ivIcon = v.findViewById(R.id.ivIcon);
            tvName = v.findViewById(R.id.tvName);
            tvDev = v.findViewById(R.id.tvDev);
            tvRate = v.findViewById(R.id.tvRate);
            tvFree = v.findViewById(R.id.tvFree);
            cvApp = v.findViewById(R.id.cvApp);
        }
    }
}

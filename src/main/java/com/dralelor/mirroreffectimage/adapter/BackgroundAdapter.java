/*
 * RecyclerView adapter that shows a row of background choices from an array of drawable ids, drawn
 * as square thumbnails of a given pixel size, and marks one as selected. Binding stores each row's
 * id and position as tags on its card. A tap reads them back, moves the selection and reports both
 * to the ICallBack. The selection lives only in selectedPosition, which all holders share.
 */
package com.dralelor.mirroreffectimage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.utility.ICallBack;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first entry is highlighted before any tap.
     */
    int selectedPosition = 0;
    private Context context;
    private ICallBack iCallBack;
    private int bgs[];
    private float size;

    public BackgroundAdapter(Context context, int[] bgs, ICallBack iCallBack, float size) {
        this.context = context;
        this.iCallBack = iCallBack;
        this.bgs = bgs;
        this.size = size;

    }

    @Override
    public BackgroundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_bg, parent, false);
        BackgroundAdapter.ViewHolder vh = new BackgroundAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BackgroundAdapter.ViewHolder holder, int position) {
        int res = bgs[position];
        // An id of 0 stands for no background and shows the none icon; the 0 is still tagged and
        // reported.
        if (res == 0) {
            holder.imageView.setImageResource(R.drawable.selector_ic_none);
        } else {
            holder.imageView.setImageResource(res);
        }
        if (selectedPosition == position) {
            holder.frame.setCardBackgroundColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.frame.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // The tags carry this binding's data to the click handler, so a recycled holder reports
        // its latest binding.
        holder.frame.setTag(R.string.zero, res);
        holder.frame.setTag(R.string.one, position);
    }

    @Override
    public int getItemCount() {
        return bgs.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageView;

        @BindView(R.id.frame)
        CardView frame;

        public ViewHolder(View itemView) {
            super(itemView);
            frame = (CardView) itemView.findViewById(R.id.frame);
            imageView = (ImageView) itemView.findViewById(R.id.image_view_image_select);
            // The cast assumes the image sits in a FrameLayout; size is truncated to whole pixels,
            // e.g. 96.7 becomes 96.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            params.height = (int) size;
            params.width = (int) size;
            imageView.setLayoutParams(params);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) frame.getTag(R.string.one);
                    // The old and new rows are refreshed so their card colours swap; e.g. tapping
                    // row 3 while row 0 is selected turns row 0 white and row 3 black.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                    notifyDataSetChanged();
                    iCallBack.onComplete(frame.getTag(R.string.zero), (Integer) frame.getTag(R.string.one));
                }
            });
        }

    }

}

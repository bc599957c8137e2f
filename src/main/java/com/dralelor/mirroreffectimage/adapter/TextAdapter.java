/*
 * RecyclerView adapter that previews a list of typefaces as sample text on cards and keeps one
 * card selected. ButterKnife binds each holder's views and its frame click handler. Binding tags
 * the frame with the row's typeface and position, and a click reads them back, moves
 * selectedPosition and passes both to the ICallBack.
 */
package com.dralelor.mirroreffectimage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.utility.AppUtilityMethods;
import com.dralelor.mirroreffectimage.utility.ICallBack;

import java.util.ArrayList;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {

    int selectedPosition = 0;
    ArrayList<Typeface> typeface;
    private Context context;
    private ICallBack iCallBack;
    private int padding;

    public TextAdapter(Context context, ArrayList<Typeface> typeface, ICallBack iCallBack) {
        this.context = context;
        this.iCallBack = iCallBack;
        this.typeface = typeface;
        padding = AppUtilityMethods.getInstance().dipToPixels(context, 10f);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_text, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Typeface res = typeface.get(position);
        // Row 0 is drawn in the default typeface, yet the tag below still holds typeface.get(0),
        // which is what a tap on that row reports.
        if (position == 0) {
            holder.textView.setTypeface(null);
        } else {
            holder.textView.setTypeface(res);
        }
        // The selected card uses the accent colour, and every other card is white.
        if (selectedPosition == position) {
            holder.frame.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.frame.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        holder.frame.setTag(R.string.zero, res);
        holder.frame.setTag(R.string.one, position);
    }

    @Override
    public int getItemCount() {
        return typeface.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        TextView textView;

        @BindView(R.id.frame)
        CardView frame;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding also wires onClick to the frame view, so view in onClick is the frame
            // carrying the tags.
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // The tags come from the latest bind; e.g. with row 1 selected, tapping row 4
            // refreshes rows 1 and 4, then the whole list, and reports row 4's typeface and 4.
            int position = (int) view.getTag(R.string.one);
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            notifyDataSetChanged();
            iCallBack.onComplete(view.getTag(R.string.zero), (int) view.getTag(R.string.one));
        }
    }
}

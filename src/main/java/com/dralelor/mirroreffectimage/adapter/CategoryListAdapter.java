/*
 * RecyclerView adapter that shows image files from one assets folder, with each list entry naming
 * a file in that folder. Each holder decodes its file into a drawable on every bind. Clicks are
 * forwarded to an optional OnItemClickListener. add and remove edit the name list in place and
 * notify the view of the single change.
 */
package com.dralelor.mirroreffectimage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralelor.mirroreffectimage.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ItemHolder> {

    Context mContext;
    ArrayList<String> itemsName;
    String assetFolder;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference, so add and remove also change the caller's list.
     */
    public CategoryListAdapter(Context context, ArrayList<String> data, String srcFolder) {

        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        itemsName = data;
        assetFolder = srcFolder;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The adapter is handed to the holder so that clicks can fetch whichever listener is
        // current at click time.
        return new ItemHolder(layoutInflater.inflate(R.layout.layout_item1, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {

        holder.setItemName(mContext, assetFolder, itemsName.get(position));
    }

    @Override
    public int getItemCount() {
        return itemsName.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView itemImage;
        LinearLayout parentmain;
        InputStream inputstream = null;
        Drawable drawable;
        private CategoryListAdapter parent;

        public ItemHolder(View itemView, CategoryListAdapter parent) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.parent = parent;
            itemImage = (ImageView) itemView.findViewById(R.id.item_name);
            parentmain = (LinearLayout) itemView.findViewById(R.id.parentmain);
            // Forces the row to fill its parent's width whatever the layout file sets.
            parentmain.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }

        public void setItemName(Context context, String foldername, String filename) {

            try {

                // The asset path is folder, slash, file name; e.g. "frames" and "a.png" give
                // "frames/a.png". An IOException is only printed, and the drawable is still built
                // from whatever the stream field holds.
                inputstream = context.getAssets().open(foldername + "/" + filename);

            } catch (IOException e) {
                e.printStackTrace();
            }
            drawable = Drawable.createFromStream(inputstream, null);
            itemImage.setImageDrawable(drawable);

        }

        @Override
        public void onClick(View v) {

            final OnItemClickListener listener = parent.getOnItemClickListener();
            // With no listener set, clicks do nothing.
            if (listener != null) {
                listener.onItemClick(ItemHolder.this, getPosition());
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(ItemHolder item, int position);
    }

    public void add(int location, String iName) {

        // location must be between 0 and the list size inclusive, as for ArrayList.add.
        itemsName.add(location, iName);
        notifyItemInserted(location);
    }

    public void remove(int location) {
        // Only indexes past the end are ignored.
        if (location >= itemsName.size())
            return;
        itemsName.remove(location);
        notifyItemRemoved(location);
    }

}

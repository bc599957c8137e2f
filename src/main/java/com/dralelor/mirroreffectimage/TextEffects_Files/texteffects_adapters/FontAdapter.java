/*
 * A font list adapter: each row shows a font name rendered in its own typeface loaded from assets,
 * plus a check image for the chosen font. Selection lives in the boolean array passed in, index
 * for index with the names. A row click tells Act_TextEffect, clears the array, marks the clicked
 * index and redraws.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.TextEffects_Files.Act_TextEffect;

public class FontAdapter extends BaseAdapter
{
    private Act_TextEffect activity;
    private LayoutInflater inflater;

    ViewHolder mViewHolder;

    String[] font_names;
    /**
     * This is the caller's array itself, not a copy, so clicks here change what the caller sees.
     * It must be at least as long as font_names.
     */
    boolean[] font_selected;

    public FontAdapter(Activity context, String[] fontNames,boolean[] fontSelected)
    {
        this.activity=(Act_TextEffect)context;
        inflater=LayoutInflater.from(context);
        this.font_names=fontNames;
        this.font_selected=fontSelected;
    }

    @Override
    public int getCount()
    {
        return font_names.length;
    }

    @Override
    public String getItem(int position)
    {
        return font_names[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        mViewHolder = null;
        if (convertView == null)
        {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_font, parent, false);
            mViewHolder.mLayoutMain = (RelativeLayout) convertView.findViewById(R.id.font_parent_main);

            mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.font_txt_fontname);
            mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.font_img_font_selected);

            // Added only when a row view is first inflated. Because recycled views keep this
            // listener, it reads the row's current position from the tag rather than capturing
            // position.
            mViewHolder.mLayoutMain.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int pos=(Integer)v.getTag();
                    // The activity is told first, then the selection array is updated and the list
                    // redrawn.
                    activity.performFontClick(pos);

                    //clear all font_selected[] entries
                    initSelectedFontImage();
                    // Example: with three fonts and index 0 marked, a click on row 2 clears all
                    // three entries, then sets index 2, leaving {false, false, true}.
                    font_selected[pos]=true;//mark only the clicked one
                    notifyDataSetChanged();
                }
            });

            convertView.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Must be refreshed on every call, since a recycled view's tag still holds the position of
        // the row it last showed.
        mViewHolder.mLayoutMain.setTag(Integer.valueOf(position));
        mViewHolder.mTextView.setText(font_names[position]);

        try
        {
            // Expects an asset named "fonts/<name>.ttf", with the name taken exactly as listed.
            // For a name "Arial", it loads fonts/Arial.ttf.
            Typeface face = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/" + font_names[position] + ".ttf");
            mViewHolder.mTextView.setTypeface(face);
        }
        catch (Exception e)
        {
            // On failure the stack trace is printed and no typeface is set, so the row keeps
            // whatever typeface its view already had.
            e.printStackTrace();
        }

        if (font_selected[position])
        {
            mViewHolder.mImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE removes the check image from the layout, so unselected rows take no space for
            // it.
            mViewHolder.mImageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder
    {
        RelativeLayout mLayoutMain;
        TextView mTextView;
        ImageView mImageView;
    }

    /**
     * Loops over font_names.length, so font_selected must be at least that long or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private void initSelectedFontImage()
    {
        for (int i = 0; i < font_names.length; i++)
        {
            font_selected[i] = false;
        }
    }
}

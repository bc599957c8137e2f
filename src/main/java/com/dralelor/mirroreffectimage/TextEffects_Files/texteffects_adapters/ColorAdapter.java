/*
 * A grid adapter for color swatches loaded from the R.array.color_codes resource. Each cell is a
 * recycled ImageView whose background shows the color. A fully transparent entry instead shows a
 * palette selector drawable, which lets a maintainer add a custom-color cell just by putting 0
 * into the array.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.TextEffects_Files.Act_TextEffect;

public class ColorAdapter extends BaseAdapter
{
    /**
     * The constructors cast the Activity to Act_TextEffect, so passing any other activity throws
     * ClassCastException.
     */
    private Act_TextEffect activity;
    private LayoutInflater inflater;

    ViewHolder mViewHolder;

    int[] gridColor;

    /**
     * Defaults to true, and only the three-argument constructor changes it; getView does not read
     * it.
     */
    boolean isTextColor=true;

    public ColorAdapter(Activity context,int[] mArray)
    {
        this.activity=(Act_TextEffect)context;
        inflater=LayoutInflater.from(context);
        // The swatch list always comes from resources, not from the mArray argument, so getCount
        // equals the length of R.array.color_codes.
        gridColor =activity.getResources().getIntArray(R.array.color_codes);
    }

    public ColorAdapter(Activity context,int[] mArray,boolean isText)
    {
        this.activity=(Act_TextEffect)context;
        inflater=LayoutInflater.from(context);
        gridColor =activity.getResources().getIntArray(R.array.color_codes);
        isTextColor=isText;
    }

    @Override
    public int getCount()
    {
        return gridColor.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the packed color as an autoboxed Integer.
        return gridColor[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // One shared holder field is reassigned on every call. It is valid only inside the current
        // getView call.
        mViewHolder = null;
        if (convertView == null)
        {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_color, parent, false);
            mViewHolder.mImageView= (ImageView) convertView.findViewById(R.id.color_img_color);
            convertView.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        //a transparent entry shows the palette image, the others their color

        if(gridColor[position]==Color.TRANSPARENT)
        {
            mViewHolder.mImageView.setBackgroundResource(R.drawable.selector_color_palet);

        }
        else
        {
            mViewHolder.mImageView.setBackgroundColor(gridColor[position]);
        }
        return convertView;
    }

    class ViewHolder
    {
        ImageView mImageView;
    }
}

/*
 * A grid adapter that shows each ShadowEffect's preview drawable, with a second image marking
 * whichever effects report isSelected. It only reads the ShadowEffect list and changes no
 * selection itself, so whoever flips a flag must call notifyDataSetChanged for the marks to
 * update. Views are recycled through a tagged ViewHolder.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.TextEffects_Files.Act_TextEffect;
import com.dralelor.mirroreffectimage.TextEffects_Files.ShadowEffect;

import java.util.ArrayList;

public class ShadowStyleAdapter extends BaseAdapter
{

    private Act_TextEffect activity;
    private LayoutInflater inflater;

    ViewHolder mViewHolder;

    /**
     * Held by reference, not copied, so changes to the caller's list show after the next
     * notifyDataSetChanged.
     */
    ArrayList<ShadowEffect> mShadowEffects;

    public ShadowStyleAdapter(Activity context,ArrayList<ShadowEffect> mEffects)
    {
        // The cast means this adapter works only inside Act_TextEffect.
        this.activity=(Act_TextEffect)context;
        inflater=LayoutInflater.from(context);
        mShadowEffects=mEffects;
    }

    @Override
    public int getCount()
    {
        return mShadowEffects.size();
    }

    @Override
    public ShadowEffect getItem(int position)
    {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mShadowEffects.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The shared holder field only holds the holder for the row being bound in this call.
        mViewHolder = null;
        if (convertView == null)
        {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_shadow_style, parent, false);

            mViewHolder.mImageViewShadowStyle=(ImageView)convertView.findViewById(R.id.shadow_style_img_styleimage);
            mViewHolder.mImageViewSelected=(ImageView)convertView.findViewById(R.id.shadow_style_img_style_selected);

            convertView.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        //set image now
        mViewHolder.mImageViewShadowStyle.setImageResource(mShadowEffects.get(position).getShadowEffectImage());


        //now visible INVISIBLE IMAGE ACCORDING SELECTED OR NOT
        if(mShadowEffects.get(position).isSelected())
        {
            // Visibility is set in both branches, because a recycled view may still show the
            // previous row's mark.
            mViewHolder.mImageViewSelected.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE, unlike the GONE used by FontAdapter, keeps the mark's space, so selected
            // and unselected cells keep the same size.
            mViewHolder.mImageViewSelected.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder
    {
        ImageView mImageViewShadowStyle,mImageViewSelected;
    }
}

package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.TextEffects_Files.Act_TextEffect;

/**
 * Grid of the shader images of one TypedArray. A tap applies that image as the text gradient.
 */
public class ShaderImageAdapter extends BaseAdapter
{
    private Activity activity;
    private LayoutInflater inflater;

    TypedArray mTypedArray;

    public ShaderImageAdapter(Activity context,TypedArray mArray)
    {
        this.activity=context;
        inflater=LayoutInflater.from(context);
        // The TypedArray is read on every getView, so it must not be recycled while the grid is
        // shown.
        mTypedArray=mArray;
    }

    @Override
    public int getCount()
    {
        return mTypedArray.length();
    }

    @Override
    public Object getItem(int position)
    {
        // 0 when the entry is not a resource.
        return mTypedArray.getResourceId(position,0);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The cell is the ImageView itself; its tag holds the resource id it shows.
        ImageView mImageView;
        if (convertView == null)
        {
            // The listener is set once per new cell; activity must be an Act_TextEffect or the
            // cast in the click fails.
            mImageView=(ImageView)inflater.inflate(R.layout.adapter_shader_image, parent, false);

            // The id is read from the tag, since a recycled cell shows another image.
            mImageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ((Act_TextEffect)activity).applyImageGradientEffect((Integer)v.getTag());
                }
            });
        }
        else
        {
            mImageView=(ImageView)convertView;
        }

        // An entry that is not a resource gives id 0, which shows no image.
        int resId=mTypedArray.getResourceId(position,0);
        // Set on every bind, not only on creation, so a reused cell applies the image it now
        // shows.
        mImageView.setTag(Integer.valueOf(resId));
        mImageView.setImageResource(resId);

        return mImageView;
    }
}

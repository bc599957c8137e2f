/*
 * A fragment page that shows the R.array.shader_hot_metals entries in a grid through
 * ShaderImageAdapter. It follows the same steps as the candy page and differs only in the array it
 * passes.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files.shader_fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters.ShaderImageAdapter;

public class HotMetalShaderFragment extends Fragment
{

    GridView mGridView;
    TypedArray mTypedArrayHotMetals;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the candy fragment's layout and grid id, so any change to fragment_candy_shader
        // also changes this page.
        View view = inflater.inflate(R.layout.fragment_candy_shader, container, false);
        mGridView = (GridView) view.findViewById(R.id.frag_candy_shader_grid);

        // The only line that sets this page apart from the other shader pages.
        mTypedArrayHotMetals = getResources().obtainTypedArray(R.array.shader_hot_metals);

        mGridView.setAdapter(new ShaderImageAdapter(getActivity(), mTypedArrayHotMetals));
        return view;
    }

}

/*
 * A fragment page that inflates a grid and gives it a ShaderImageAdapter built from the
 * R.array.shader_candy typed array. The view and adapter are rebuilt each time the fragment
 * creates its view.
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

public class CandyShaderFragment extends Fragment
{
    GridView mGridView;
    TypedArray mTypedArrayCandy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_candy_shader, container, false);
        mGridView = (GridView) view.findViewById(R.id.frag_candy_shader_grid);

        // The TypedArray is kept in a field and passed straight to the adapter, so it must stay
        // readable for as long as the grid shows it.
        mTypedArrayCandy = getResources().obtainTypedArray(R.array.shader_candy);

        mGridView.setAdapter(new ShaderImageAdapter(getActivity(), mTypedArrayCandy));
        return view;
    }
}

/*
 * A fragment page that shows the R.array.shader_text entries in a grid through ShaderImageAdapter.
 * The inflate, find-grid, set-adapter order matches the other shader pages.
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

public class TextShaderFragment extends Fragment
{

    GridView mGridView;
    TypedArray mTypedArrayText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Shares fragment_candy_shader and its grid id with the other two shader fragments.
        View view = inflater.inflate(R.layout.fragment_candy_shader, container, false);
        mGridView = (GridView) view.findViewById(R.id.frag_candy_shader_grid);

        // The array picked here decides which images the grid lists.
        mTypedArrayText = getResources().obtainTypedArray(R.array.shader_text);

        mGridView.setAdapter(new ShaderImageAdapter(getActivity(), mTypedArrayText));
        return view;

    }
}

/*
 * newInstance stores a zero-based page number in the fragment's arguments, and onCreateView turns
 * it into an assets folder name. The folder's file names fill a four-column grid. A tap passes the
 * sticker's folder-relative path up to the parent, which must be a MirrorFragment.
 */
package com.dralelor.mirroreffectimage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralelor.mirroreffectimage.adapter.CategoryListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One sticker tab of MirrorFragment: a grid of the stickers in assets folder "stickers" + (page + 1).
 * A tapped sticker is added to the parent MirrorFragment.
 */
public class PageFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Call this rather than the constructor, so that the page number survives in the arguments
     * when the fragment is recreated.
     */
    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_page, container, false);
        // Page 0 reads folder "stickers1", page 7 reads "stickers8".
        final String folder = "stickers" + (getArguments().getInt(ARG_PAGE) + 1);
        final ArrayList<String> names = new ArrayList<>();
        try {
            // If listing fails, names stays empty and the tab shows an empty grid.
            names.addAll(Arrays.asList(getActivity().getAssets().list(folder)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        CategoryListAdapter adapter = new CategoryListAdapter(getActivity(), names, folder);
        // The path passed on is folder plus file name, for example "stickers1/a.png"; names and
        // the adapter's positions share one list.
        adapter.setOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryListAdapter.ItemHolder item, int position) {
                ((MirrorFragment) getParentFragment()).addSticker(folder + "/" + names.get(position));
            }
        });
        // Four stickers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}

/*
 * Supplies grid cells that show images either from a resource array or from a list of URI strings,
 * chosen by which constructor was used. Whichever source is non-null decides both the item count
 * and how getView loads each cell. Cells are recycled through a ViewHolder kept in the view tag,
 * and each new cell is sized once as a box w pixels wide and 1.5w pixels tall.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class QuoteBKGridImageAdapter extends BaseAdapter {

	private Activity activity;
	TypedArray images;
	ArrayList<String> images_paths;

	private int imageWidth;

	private LayoutInflater mInflater;

	/**
	 * Path mode: the caller supplies the cell width, and the resource array is left null so that
	 * getCount and getView use the path list.
	 */
	public QuoteBKGridImageAdapter(Activity activity, ArrayList<String> images_paths, int imageWidth) {
		this.activity = activity;
		this.images = null;
		this.images_paths = images_paths;
		this.imageWidth = imageWidth;
		Log.e("QuoteBKGridImageAdapter: ", "Size of array: " + images_paths.size());
	}

	/**
	 * Cells built from this constructor are a third of the screen wide.
	 */
	public QuoteBKGridImageAdapter(Activity activity, TypedArray images) {
		this.activity = activity;
		this.mInflater = LayoutInflater.from(this.activity);
		this.images = images;
		// Example: a 1080-pixel-wide screen gives cells 360 wide, and getView makes them 360 + 180
		// = 540 tall.
		this.imageWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
		this.images_paths = null;
		Log.e("QuoteBKGridImageAdapter: ", "Size of array: " + this.images.length());

		// Logs a resource URI built from each entry's id; getResourceId returns 0 for an entry
		// that is not a resource.
		for (int i = 0; i < images.length(); i++) {
			System.out.println("Path: " + Uri.parse("android.resource://com.picture.quoted_dash/" + this.images.getResourceId(i, 0)));
		}
	}

	@Override
	public int getCount() {
		// A null resource array means path mode, so the count comes from the path list.
		return (images == null) ? images_paths.size() : this.images.length();
	}

	@Override
	public Object getItem(int position) {
		return this.images.getResourceId(position, 0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// A new cell is inflated only when there is no recycled view; the holder stored in its tag
		// saves the findViewById lookup on later reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mypic_item_layout, null);

			holder.imgShow = (ImageView) vi.findViewById(R.id.mypic_item);
			// FIT_XY stretches each image to fill the 2:3 box, ignoring its own aspect ratio.
			holder.imgShow.setScaleType(ImageView.ScaleType.FIT_XY);
			// Setting grid item size
			holder.imgShow.setLayoutParams(new RelativeLayout.LayoutParams(this.imageWidth, this.imageWidth + (this.imageWidth / 2)));
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// Set on every bind, because a recycled view may have held another position before.
		holder.imgShow.setTag(Integer.valueOf(position));
		// The image is reset on every call, since a reused cell would otherwise keep the previous
		// position's picture.
		if (images != null) {
			holder.imgShow.setImageResource(images.getResourceId(position, 0));
		} else {
			holder.imgShow.setImageURI(Uri.parse(images_paths.get(position)));
		}

		return vi;
	}

	private class ViewHolder {
		ImageView imgShow;
	}

}

/*
 * Supplies ListView rows from a list of Quotes. Each row view is reused through a ViewHolder kept
 * in the view's tag. Count, items and rows all come from mQuotes, which is set by the ArrayList
 * constructor. Each row shows the quote text and, only when AppConstant.isManageQuoteSelected is
 * set, a favorite icon chosen by the quote's selected flag.
 */
package com.dralelor.mirroreffectimage.Quotes_Files;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelor.mirroreffectimage.AppUtils.AppConstant;
import com.dralelor.mirroreffectimage.R;

import java.util.ArrayList;

public class QuotesDetailAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	ViewHolder mViewHolder;
	String[] quotes_text;
	ArrayList<Quotes> mQuotes;

	public QuotesDetailAdapter(Activity context, String[] quotes) {
		this.activity = context;
		this.inflater = LayoutInflater.from(context);
		this.quotes_text = quotes;
	}

	public QuotesDetailAdapter(Activity context, ArrayList<Quotes> mArrayList) {
		this.activity = context;
		this.inflater = LayoutInflater.from(context);
		this.mQuotes = mArrayList;
	}

	@Override

	public int getCount() {
		return mQuotes.size();
	}

	@Override
	public Object getItem(int position) {
		return mQuotes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		mViewHolder = null;
		// A new row is inflated only when there is no view to reuse; otherwise its holder is read
		// back from the tag.
		if (view == null) {
			mViewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.quotes_detail_design, parent, false);
			mViewHolder.mTextView = (TextView) view.findViewById(R.id.quotes_detail_design_txt_quote);
			mViewHolder.mImageView = (ImageView) view.findViewById(R.id.quotes_detail_design_img_favorite);
			if (AppConstant.isManageQuoteSelected) {
				mViewHolder.mImageView.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.mImageView.setVisibility(View.GONE);
			}
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) view.getTag();
		}
		mViewHolder.mTextView.setText(mQuotes.get(position).getQuoteText());
		// Visibility is set again on every bind because a reused row may have been inflated while
		// the other mode was active. Calling notifyDataSetChanged after a toggle refreshes the
		// icons this way.
		if (AppConstant.isManageQuoteSelected) {
			mViewHolder.mImageView.setVisibility(View.VISIBLE);
			if (mQuotes.get(position).isQuoteSelected())
				mViewHolder.mImageView.setImageResource(R.drawable.fav_selected);
			else
				mViewHolder.mImageView.setImageResource(R.drawable.fav_normal);
		} else {
			mViewHolder.mImageView.setVisibility(View.GONE);
		}
		return view;
	}

	class ViewHolder {
		TextView mTextView;
		ImageView mImageView;
	}

}

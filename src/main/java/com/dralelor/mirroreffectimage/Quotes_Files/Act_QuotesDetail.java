/*
 * Lists the quotes of the category named by the "QuoteCategory" extra. In normal mode, tapping a
 * quote opens Act_TextEffect with its text. The "MESSAGE" that screen returns is handed back to
 * this screen's caller with result code 888. When AppConstant.isManageQuoteSelected is set,
 * tapping toggles the quote as a favorite instead. Each toggle keeps the quote's selected flag and
 * the shared AppConstant.mQuotesFavorites list in step, then saves the whole list through
 * Store_pref. Favorites are loaded in onCreate before the adapter is built, so rows start with the
 * right icons.
 */
package com.dralelor.mirroreffectimage.Quotes_Files;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralelor.mirroreffectimage.AppUtils.AppConstant;
import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.Store_pref;
import com.dralelor.mirroreffectimage.TextEffects_Files.Act_TextEffect;

import java.util.ArrayList;

public class Act_QuotesDetail extends AppCompatActivity {
	String tag = "QuotesDetail";
	ListView mListView;
	ArrayList<Quotes> mQuotes;
	QuotesDetailAdapter mQuotesDetailAdapter;
	Store_pref mStore_pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mStore_pref = new Store_pref(getApplicationContext());

		setContentView(R.layout.activity_quotes_detail);
		mListView = (ListView) findViewById(R.id.quotes_detail_list);
		if (getIntent().hasExtra("QuoteCategory")) {
			if (getIntent().getStringExtra("QuoteCategory") != null)
				mQuotes = Quotes.getQuotesList(getIntent().getStringExtra("QuoteCategory"));
			setTitle(getIntent().getStringExtra("QuoteCategory"));
		}

		/*Mark the quotes that are already stored as favorites*/
		AppConstant.mQuotesFavorites = mStore_pref.getFavorites();
		if (AppConstant.mQuotesFavorites != null) {
			if (AppConstant.mQuotesFavorites.size() > 0) {
				// For each stored favorite, the first quote whose text matches ignoring case is
				// marked and the inner loop stops. For example, a stored "for it is in giving that
				// we receive." marks the sixth Christmas quote.
				for (int i = 0; i < AppConstant.mQuotesFavorites.size(); i++) {
					for (int j = 0; j < mQuotes.size(); j++) {
						if (AppConstant.mQuotesFavorites.get(i).equalsIgnoreCase(mQuotes.get(j).getQuoteText())) {
							mQuotes.get(j).setQuoteSelected(true);
							break;
						}
					}
				}
			}
		} else {
			// Nothing has been stored yet, so an empty list is set up for the click handler to add
			// to.
			AppConstant.mQuotesFavorites = new ArrayList<>();
		}

		if (mQuotes.size() > 0) {
			mQuotesDetailAdapter = new QuotesDetailAdapter(Act_QuotesDetail.this, mQuotes);
			mListView.setAdapter(mQuotesDetailAdapter);

		}

		// Click sounds play only in normal mode.
		if (!AppConstant.isManageQuoteSelected) {
			mListView.setSoundEffectsEnabled(true);
		} else {
			mListView.setSoundEffectsEnabled(false);
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!AppConstant.isManageQuoteSelected) {

					Intent mIntent = new Intent(Act_QuotesDetail.this, Act_TextEffect.class);
					mIntent.putExtra("Quote", mQuotes.get(position).getQuoteText());
					startActivityForResult(mIntent, AppConstant.TEXT_EFFECT_TEXT_ACTIVITY_CODE);
				} else {
					if (mQuotes.get(position).isQuoteSelected()) {
						// The stored entry is matched by text ignoring case, removed, and the
						// shortened list is saved at once.
						for (int i = 0; i < AppConstant.mQuotesFavorites.size(); i++) {
							if (AppConstant.mQuotesFavorites.get(i).equalsIgnoreCase(mQuotes.get(position).getQuoteText())) {
								mQuotes.get(position).setQuoteSelected(false);
								AppConstant.mQuotesFavorites.remove(i);
								mStore_pref.setFavorite(AppConstant.mQuotesFavorites);
								break;
							}
						}
						mQuotesDetailAdapter.notifyDataSetChanged();
					} else {
						// The quote's text is appended to the shared list and the whole list is
						// saved again.
						mQuotes.get(position).setQuoteSelected(true);
						String text = mQuotes.get(position).getQuoteText();
						AppConstant.mQuotesFavorites.add(text);
						mStore_pref.setFavorite(AppConstant.mQuotesFavorites);
						mQuotesDetailAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/*Passes the message returned by the text effect screen back to the caller*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(tag + " onActivityResult", "requestCode: " + requestCode);
		Log.i(tag + " onActivityResult", "resultCode: " + resultCode);
		if (data != null) {
			if (requestCode == AppConstant.TEXT_EFFECT_TEXT_ACTIVITY_CODE) {
				String message;
				message = data.getStringExtra("MESSAGE");
				Log.i(tag + " onActivityResult", "MESSAGE: " + message);
				Intent intent = new Intent();
				intent.putExtra("MESSAGE", message);
				// Result code 888 carries the message upward, and finish() returns the caller
				// straight to its own screen.
				setResult(888, intent);
				finish();
			}
		} else {
			Log.i(tag + " onActivityResult", "Null data received");
		}
	}

	protected void onResume() {
		super.onResume();
		if (!mStore_pref.isAppPurchased()) {

		}
	}
}

/*
 * onCreate clears the shared quote lists, shows the composition taken from ExtraUtils, and writes
 * it to a cache JPEG whose path goes into AppConstant.IMAGE_EDIT_PATH. The two quote buttons open
 * the quote list with different request codes. onActivityResult then either adds a new quote view
 * or restyles an existing one from its TextEffect. Save draws the frame, quotes included, into a
 * bitmap and stores it. AppConstant.mTextEffects and AppConstant.mViewsAdded must stay the same
 * length and in the same order, because every handler looks up both lists by one index.
 */
package com.dralelor.mirroreffectimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralelor.mirroreffectimage.AppUtils.AppConstant;
import com.dralelor.mirroreffectimage.MyWidgets.MyTextView;
import com.dralelor.mirroreffectimage.Quotes_Files.Act_QuotesDetail;
import com.dralelor.mirroreffectimage.Quotes_Files.Quotes;
import com.dralelor.mirroreffectimage.TextEffects_Files.Act_TextEffect;
import com.dralelor.mirroreffectimage.TextEffects_Files.TextEffect;
import com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_gradients.TextEffectsUtils;
import com.dralelor.mirroreffectimage.baseclass.BaseActivity;
import com.dralelor.mirroreffectimage.utility.AppUtilityMethods;
import com.dralelor.mirroreffectimage.utility.ImageUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lays styled quotes over the composition made in MirrorFragment and saves the result. Each quote
 * view is tagged with the index of its TextEffect in AppConstant.mTextEffects, and the views are
 * kept in AppConstant.mViewsAdded in the same order.
 */
public class Second_Image_set_Activity extends BaseActivity {

    /** The composition, also shown behind the quote in Act_TextEffect. */
    public static Bitmap TextEffectBitmap;

    FrameLayout mFrameLayoutPicture;
    ImageView mImageViewPicture;
    Button mButtonAddQuote, mButtonFavorites, mButtonSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_image_set);

        mFrameLayoutPicture = (FrameLayout) findViewById(R.id.second_image_layout_picture);
        mImageViewPicture = (ImageView) findViewById(R.id.second_image_img_picture);
        mButtonAddQuote = (Button) findViewById(R.id.second_image_btn_add_quote);
        mButtonFavorites = (Button) findViewById(R.id.second_image_btn_favorites);
        mButtonSave = (Button) findViewById(R.id.second_image_btn_save);

        // Quotes left from an earlier picture do not belong to this one.
        AppConstant.mTextEffects.clear();
        // Both lists are cleared together so their positions stay aligned.
        AppConstant.mViewsAdded.clear();

        TextEffectBitmap = ExtraUtils.getMirrorBitmap();
        mImageViewPicture.setImageBitmap(TextEffectBitmap);

        // Act_TextEffect shows TextEffectBitmap and reads the quote only when this path is set.
        File file = new File(getCacheDir(), "text_effect_image.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 95; the file is overwritten each time this screen opens.
            TextEffectBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            // Set only after the file has been written and closed without an exception.
            AppConstant.IMAGE_EDIT_PATH = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mButtonAddQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this request code is handled as "add a quote" in onActivityResult.
                openQuotes(false, AppConstant.QUOTE_DETAIL_TEXT_ACTIVITY_CODE);
            }
        });

        mButtonFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourites mode uses its own request code; onActivityResult acts on no result
                // for it.
                openQuotes(true, AppConstant.QUOTE_FAVORITE_TEXT_ACTIVITY_CODE);
            }
        });

        mButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    /**
     * Opens the quote list: to pick a quote for the picture, or in manage mode to mark favourites.
     */
    private void openQuotes(boolean manage, int requestCode) {
        // A static flag, so it must be set before the list activity starts.
        AppConstant.isManageQuoteSelected = manage;
        Intent intent = new Intent(this, Act_QuotesDetail.class);
        // The category is always the same one here.
        intent.putExtra("QuoteCategory", Quotes.COLUMN_Cristmas);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Done only saves in MirrorFragment; this screen saves with its own button.
        showMenuDone(false);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, is ignored.
        if (data == null) {
            return;
        }
        // Only result code 888 for this request adds a quote.
        if (requestCode == AppConstant.QUOTE_DETAIL_TEXT_ACTIVITY_CODE && resultCode == 888) {
            // Act_TextEffect's Done has already appended the new effect to mTextEffects.
            addQuoteView(data.getStringExtra("MESSAGE"), AppConstant.mTextEffects.size() - 1);
        } else if (requestCode == AppConstant.TEXT_EFFECT_TEXT_ACTIVITY_CODE && resultCode == 999) {
            // The index is the one sent out as EditOnIndexValue when the edit icon was tapped; the
            // view and the effect are looked up at that same position.
            int index = data.getIntExtra("EditOnIndexValue", -1);
            View mView = AppConstant.mViewsAdded.get(index);
            applyTextEffect((MyTextView) mView.findViewById(R.id.quote_on_image_txt_quote),
                    AppConstant.mTextEffects.get(index));
        }
    }

    /**
     * Lays a quote over the picture, styled from the TextEffect at index.
     */
    private void addQuoteView(String quote, int index) {
        // Inflated with the frame as parent for its layout params, but not attached; it is added
        // at the end of the method.
        View mView = getLayoutInflater().inflate(R.layout.quote_on_image, mFrameLayoutPicture, false);
        MyTextView mTextView = (MyTextView) mView.findViewById(R.id.quote_on_image_txt_quote);
        ImageView mImageViewEditText = (ImageView) mView.findViewById(R.id.quote_on_image_img_edit_effects);
        ImageView mImageViewRemove = (ImageView) mView.findViewById(R.id.quote_on_image_img_remove);

        mTextView.setText(quote);
        // Keeps a long quote within the picture's width.
        mTextView.setMaxWidth(mImageViewPicture.getWidth());
        // All four views carry the index, and the handlers read it from the tag at click time
        // rather than capturing it. A tag changed after a removal is therefore the one used.
        mView.setTag(index);
        mTextView.setTag(index);
        mImageViewEditText.setTag(index);
        mImageViewRemove.setTag(index);
        applyTextEffect(mTextView, AppConstant.mTextEffects.get(index));

        mImageViewEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the tapped icon's current tag.
                int index = (Integer) v.getTag();
                Intent intent = new Intent(Second_Image_set_Activity.this, Act_TextEffect.class);
                intent.putExtra("Quote", AppConstant.mTextEffects.get(index).getTextQuote());
                intent.putExtra("isEditTextEffect", true);
                // Sent so that the result can say which quote to restyle.
                intent.putExtra("EditOnIndexValue", index);
                startActivityForResult(intent, AppConstant.TEXT_EFFECT_TEXT_ACTIVITY_CODE);
            }
        });

        mImageViewRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                // The view is removed from the frame first, while the list still holds it at this
                // index.
                mFrameLayoutPicture.removeView(AppConstant.mViewsAdded.get(index));
                // index is a primitive int, so this is remove-by-position. Removing the same
                // position from both lists keeps them aligned: with quotes 0, 1 and 2, removing 1
                // moves the old 2 to position 1.
                AppConstant.mViewsAdded.remove(index);
                AppConstant.mTextEffects.remove(index);
                AppConstant.reArrangeTag();
            }
        });

        // Drags the quote over the picture.
        mView.setOnTouchListener(new View.OnTouchListener() {
            // The offset between the view's corner and the finger, kept while the finger is down.
            float dX, dY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Example: with the view at x 100 and the finger at raw x 250, dX is -150.
                        // When the finger moves to 300, the view goes to 150.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        v.setX(event.getRawX() + dX);
                        v.setY(event.getRawY() + dY);
                        break;
                }
                // Returning true claims the gesture, so the MOVE events keep arriving after DOWN.
                return true;
            }
        });

        // Added last, so it is drawn above the earlier quotes. It is appended to mViewsAdded at
        // the same position as its effect in mTextEffects.
        mFrameLayoutPicture.addView(mView);
        AppConstant.mViewsAdded.add(mView);
    }

    /**
     * Styles the quote text with the font, the colour or gradient, and the shadow of a TextEffect.
     */
    private void applyTextEffect(MyTextView mTextView, TextEffect mTextEffect) {
        // A null or empty font name keeps the current typeface.
        if (mTextEffect.getFontTypeFace() != null && mTextEffect.getFontTypeFace().length() > 0) {
            mTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + mTextEffect.getFontTypeFace() + ".ttf"));
        }
        // A gradient is stored with text colour 0; otherwise the text colour applies.
        if (mTextEffect.getTextGradientImage() != 0 && mTextEffect.getTextColor() == 0) {
            // The text is set to white before the gradient is applied.
            mTextView.setTextColor(Color.WHITE);
            TextEffectsUtils.applyImageGradientEffect(this, mTextView, mTextEffect.getTextGradientImage());
        } else {
            // Clears any shader from an earlier gradient, since a paint shader would otherwise
            // override the plain colour.
            mTextView.getPaint().setShader(null);
            mTextView.setTextColor(mTextEffect.getTextColor());
        }
        // Without a shadow effect, the text keeps whatever shadow it already had.
        if (mTextEffect.getmShadowEffect() != null) {
            mTextView.setShadowLayer((float) mTextEffect.getmShadowEffect().getShadowRadius(),
                    mTextEffect.getmShadowEffect().getShadowDx(), mTextEffect.getmShadowEffect().getShadowDy(),
                    mTextEffect.getShadowColor());
        }
        mTextView.invalidate();
    }

    /**
     * Draws the picture with its quotes (without their edit and remove icons) into a bitmap, saves
     * it and shows it in ShowYourSnap_Image.
     */
    private void saveImage() {
        // The icons are hidden only for the draw and are shown again right after.
        setQuoteIconsVisibility(View.INVISIBLE);
        // The bitmap has the frame's current size, in pixels, at four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(mFrameLayoutPicture.getWidth(), mFrameLayoutPicture.getHeight(), Bitmap.Config.ARGB_8888);
        mFrameLayoutPicture.draw(new Canvas(bitmap));
        setQuoteIconsVisibility(View.VISIBLE);

        // A null path means saving failed, and a snackbar is shown instead of the viewer.
        String path = ImageUtility.getInstance().saveBitmap(bitmap, "Images");
        if (path != null) {
            Intent intent = new Intent(this, ShowYourSnap_Image.class);
            intent.putExtra("imgPath", path);
            startActivity(intent);
        } else {
            AppUtilityMethods.getInstance().showSnakeBar(mFrameLayoutPicture, getString(R.string.image_could_not_be_saved));
        }
    }

    /**
     * Applies to each quote view in mViewsAdded.
     */
    private void setQuoteIconsVisibility(int visibility) {
        for (int i = 0; i < AppConstant.mViewsAdded.size(); i++) {
            View mView = AppConstant.mViewsAdded.get(i);
            mView.findViewById(R.id.quote_on_image_img_edit_effects).setVisibility(visibility);
            mView.findViewById(R.id.quote_on_image_img_remove).setVisibility(visibility);
        }
    }
}

/*
 * Drives a screen where the user styles a quote drawn over a shared background bitmap by choosing
 * a font, a shader gradient, a text color and a shadow style, then saves the result into the
 * shared AppConstant.mTextEffects list. onCreate builds the views, a fixed catalogue of shadow
 * styles and a TextEffect that either copies a saved entry reached by index (edit mode) or starts
 * from defaults. The grid, list, picker and menu handlers change the on-screen MyTextView and
 * record the same choice in that TextEffect. Style and color changes reset the text paint and then
 * reapply style, color or gradient, size and font in a fixed order, because the reset wipes them.
 * Shared static state lives in AppConstant: the edit path, the saved effects and SHADOW_COLOR,
 * which the shadow styles read. On Done the TextEffect is appended or replaces the edited entry,
 * and the activity finishes with result code 999 carrying the quote.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.dralelor.mirroreffectimage.AppUtils.AppConstant;
import com.dralelor.mirroreffectimage.MyWidgets.MyTextView;
import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.Second_Image_set_Activity;
import com.dralelor.mirroreffectimage.Store_pref;
import com.dralelor.mirroreffectimage.TextEffects_Files.shader_fragments.CandyShaderFragment;
import com.dralelor.mirroreffectimage.TextEffects_Files.shader_fragments.HotMetalShaderFragment;
import com.dralelor.mirroreffectimage.TextEffects_Files.shader_fragments.TextShaderFragment;
import com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters.ColorAdapter;
import com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters.FontAdapter;
import com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters.ShadowStyleAdapter;
import com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters.ViewPagerAdapter;
import com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_gradients.TextEffectsUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles its own tab clicks through onClick and its grid, list, picker and menu events through
 * listeners set in onCreate. performFontClick and applyImageGradientEffect are public and are not
 * called anywhere in this class, so other components holding this activity use them to change the
 * font and gradient.
 */
public class Act_TextEffect extends AppCompatActivity implements View.OnClickListener{

    //variables
    String tag = "TextEffect";
    /**
     * The Quote extra is read only when AppConstant.IMAGE_EDIT_PATH is longer than 5 characters,
     * or is null while IMAGE_EDIT_RESOURCE is non-zero. Otherwise this stays empty and an empty
     * quote is shown and returned.
     */
    String quoteReceived = "";
    /**
     * Position in AppConstant.mTextEffects of the effect being edited. It is read from
     * EditOnIndexValue with -1 as the fallback and is used directly as a list index in edit mode.
     */
    int index_edit_received=0;
    /**
     * True only when the intent carries both edit extras and the flag is set. On Done it selects
     * replacing the entry at index_edit_received over appending a new one.
     */
    boolean isEditTextEffect=false;
    
    
    AdView mAdView;
    /**
     * Built once in loadAd and shared by the banner and the interstitial. It stays null for
     * purchased users, which is why the banner load in onCreate sits under the same purchase
     * check.
     */
    AdRequest adRequest;

    /**
     * Created only in loadAd, so it exists only when the app is not purchased.
     */
    private InterstitialAd interstitial;



    //Views
    ImageView mImageViewBk;
    /**
     * The quote view whose paint, shadow, stroke, color, size and typeface the style, color,
     * gradient and font methods all rewrite.
     */
    public MyTextView mTextViewQuote;

    /**
     * Tab labels, paired with the panels below; setTabSelected matches a label's id to the one
     * panel it shows.
     */
    TextView mTextViewFont,mTextViewShader,mTextViewColor;
    LinearLayout mLinearLayoutFont,mLinearLayoutShader,mLinearLayoutColor;

    TextView mTextViewStyle;
    LinearLayout mLinearLayoutStyle;


    //Object Variable
    Store_pref mStore_pref;
    /**
     * The effect being built. It is a fresh object, gets a saved entry's fields copied in when
     * editing, and is the very object stored in AppConstant.mTextEffects on Done.
     */
    TextEffect mTextEffectSelected;
    /**
     * Text size in sp, replaced in onCreate and reapplied after each paint reset, since
     * Paint.reset() also restores the paint's default size.
     */
    float textsize=30;

    /**
     * Tabs for the shader pager; setupViewPager ties them to the pager so each page title becomes
     * a tab.
     */
    public TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter adapter;


    //Fragment fo each shader effect.
    CandyShaderFragment mCandyShaderFragment;
    /**
     * The three shader pages, created in setupViewPager and kept alive together by the pager's
     * offscreen limit.
     */
    HotMetalShaderFragment mHotMetalShaderFragment;
    TextShaderFragment mTextShaderFragment;


    //Color Grid View
    GridView mGridViewColors;


    //Fonts
    String[] mStringsFonts;
    /**
     * Font names from R.array.font_names. Each name maps to the asset fonts/<name>.ttf and is
     * stored in the TextEffect by name, not as a Typeface.
     */
    ListView mListViewFonts;



    //shadow Effects.
    ListView mListViewStylesEffects;
    /**
     * Fixed catalogue of shadow styles built by fillShadowEffects. List positions,
     * lastAppliedStyleEffectIndex and the style adapter's rows all share this order, and each
     * entry's selected flag drives the adapter's highlight.
     */
    ArrayList<ShadowEffect> mShadowEffects;
    /**
     * Index into mShadowEffects of the style to reapply whenever the color or shadow color
     * changes. It starts at 0, the first style that fillShadowEffects adds, or at the edited
     * effect's style.
     */
    int lastAppliedStyleEffectIndex=0;

    //Colors
    int selectedTextColor;
    /**
     * Swatch colors from R.array.color_codes; the grid listener treats position 0 as the picker
     * entry, so the value stored there is never applied as a color.
     */
    int[]gridColor;
    /**
     * Overlay holding the text color picker; while it is visible the action bar is hidden and Back
     * closes it.
     */
    LinearLayout mLinearLayoutColorPickerText;
    ColorPicker mColorPickerText;
    /**
     * Overlay holding the shadow color picker, handled the same way as the text picker overlay.
     */
    LinearLayout mLinearLayoutColorPickerShadow;
    ColorPicker mColorPickerShadow;

    /**
     * Set by any grid tap and by loading a saved color or gradient. On Done, false together with
     * no gradient means the stored color is replaced by white.
     */
    boolean iscolorClicked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are created first because the purchase flag decides whether ads are prepared
        // before the layout is set.
        mStore_pref=new Store_pref(getApplicationContext());

        if(!mStore_pref.isAppPurchased()) {
            // loadAd must run before the banner load below, because it creates the adRequest that
            // the banner reuses.
            loadAd(savedInstanceState);
        }
        setContentView(R.layout.activity_text_effect);

        mAdView = (AdView) findViewById(R.id.texteffect_adView);
        if(!mStore_pref.isAppPurchased()) {
            mAdView.loadAd(adRequest);
        }

        //Init String Fonts
        mStringsFonts=getResources().getStringArray(R.array.font_names);
        gridColor=getResources().getIntArray(R.array.color_codes);
        // Builds mShadowEffects before anything indexes it; both the edit-mode name lookup and the
        // default style at index 0 read this list.
        fillShadowEffects();
        // One flag per font for FontAdapter to mark the selected row; Java arrays already start
        // all false.
        boolean[]font_selected=new boolean[mStringsFonts.length];

        for (int i=0;i<mStringsFonts.length;i++){
            font_selected[i]=false;
        }


        //Init all Views.
        mImageViewBk=(ImageView)findViewById(R.id.text_effect_img_editimage);
        mTextViewQuote=(MyTextView)findViewById(R.id.texteffect_tabtxt_demo);
        mTextViewFont=(TextView)findViewById(R.id.texteffect_tabtxt_font);
        mLinearLayoutFont=(LinearLayout)findViewById(R.id.text_effect_layout_font);
        mListViewFonts=(ListView)findViewById(R.id.text_effect_list_font_names);

        mTextViewShader=(TextView)findViewById(R.id.texteffect_tabtxt_shader);
        mLinearLayoutShader=(LinearLayout)findViewById(R.id.text_effect_layout_shader);
        tabLayout=(TabLayout)findViewById(R.id.text_effect_shader_tab);
        viewPager=(ViewPager)findViewById(R.id.text_effect_shader_viewpager);

        //Color
        mTextViewColor=(TextView)findViewById(R.id.texteffect_tabtxt_color);
        mLinearLayoutColor=(LinearLayout)findViewById(R.id.text_effect_layout_color);
        mGridViewColors=(GridView)findViewById(R.id.text_effect_grid_colors);

        //Style
        mTextViewStyle=(TextView)findViewById(R.id.texteffect_tabtxt_style);
        mLinearLayoutStyle=(LinearLayout)findViewById(R.id.text_effect_layout_style);
        mListViewStylesEffects=(ListView)findViewById(R.id.text_effect_list_style_effects);


        //Colors add
        mLinearLayoutColorPickerText=(LinearLayout)findViewById(R.id.colorpicker_layout_text);
        mColorPickerText=(ColorPicker)findViewById(R.id.texteffect_picker_text);
        // Links the saturation/value bar and opacity bar to the text picker so all three edit one
        // color; the shadow picker gets its own pair below.
        mColorPickerText.addSVBar((SVBar) findViewById(R.id.svbar));
        mColorPickerText.addOpacityBar((OpacityBar) findViewById(R.id.opacitybar));

        mLinearLayoutColorPickerShadow=(LinearLayout)findViewById(R.id.colorpicker_layout_shadow);
        mColorPickerShadow=(ColorPicker)findViewById(R.id.texteffect_picker_shadow);
        mColorPickerShadow.addSVBar((SVBar) findViewById(R.id.svbar_shadow));
        mColorPickerShadow.addOpacityBar((OpacityBar) findViewById(R.id.opacitybar_shadow));




        //Set Listeners.
        mLinearLayoutColorPickerText.setOnClickListener(this);
        // The overlay's id has no case in onClick, so a tap on it does nothing but is consumed by
        // the overlay instead of reaching views underneath; sound is turned off for these taps.
        mLinearLayoutColorPickerText.setSoundEffectsEnabled(false);

        mLinearLayoutColorPickerShadow.setOnClickListener(this);
        mLinearLayoutColorPickerShadow.setSoundEffectsEnabled(false);



        mTextViewFont.setOnClickListener(this);
        mTextViewShader.setOnClickListener(this);
        mTextViewColor.setOnClickListener(this);
        mTextViewStyle.setOnClickListener(this);
        // The shadow color button opens the shadow picker through onClick, starting from the
        // current global shadow color.
        findViewById(R.id.text_effect_shadow_color).setOnClickListener(this);







        // getDimension returns pixels, and setTextSize(float) reads its value as sp, so it is
        // turned back into sp. The same value is reused wherever the size is restored.
        textsize=getResources().getDimension(R.dimen.text_size)/getResources().getDisplayMetrics().scaledDensity;
        mTextViewQuote.setTextSize(textsize);

        mTextEffectSelected=new TextEffect();



        // Two image sources: a file path in AppConstant.IMAGE_EDIT_PATH or, when that is null, a
        // non-zero resource id. Both show the same shared
        // Second_Image_set_Activity.TextEffectBitmap, and only the path branch first checks that
        // the file exists. A path of 5 characters or fewer skips both branches.
        if((AppConstant.IMAGE_EDIT_PATH) != null) {
            if (AppConstant.IMAGE_EDIT_PATH.length() > 5) {
                if(getIntent().getStringExtra("Quote")!=null)
                {
                    quoteReceived = getIntent().getStringExtra("Quote");
                }else{
                    // Fallback text shown when the Quote extra is absent.
                    quoteReceived = "Sorry, Selected quote can not be applied.";
                }
                mTextViewQuote.setText(quoteReceived);

                try {
                    File file_src = new File(AppConstant.IMAGE_EDIT_PATH);
                    if (file_src.exists()) {
                        // The file check only gates the call; the bitmap itself comes from the
                        // shared static field, not from the file.
                        mImageViewBk.setImageBitmap(Second_Image_set_Activity.TextEffectBitmap);

                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if((AppConstant.IMAGE_EDIT_RESOURCE) != 0){
                if(getIntent().getStringExtra("Quote")!=null)
                {
                    quoteReceived = getIntent().getStringExtra("Quote");
                }else{
                    quoteReceived = "Sorry, Selected quote can not be applied.";
                }
                mTextViewQuote.setText(quoteReceived);

                try {
                        mImageViewBk.setImageBitmap(Second_Image_set_Activity.TextEffectBitmap);

                    } catch (Exception e) {
                    e.printStackTrace();
                }

        }




        //Init these values.
        mImageViewBk.setImageBitmap(Second_Image_set_Activity.TextEffectBitmap);
        mTextViewQuote.setText(quoteReceived);
        mTextEffectSelected.setTextQuote(quoteReceived);

        //check it is before set values or a new TextEffect.
        if(getIntent().hasExtra("isEditTextEffect")&&getIntent().hasExtra("EditOnIndexValue")) {
            isEditTextEffect = getIntent().getBooleanExtra("isEditTextEffect", false);
            index_edit_received = getIntent().getIntExtra("EditOnIndexValue", -1);
            Log.i(tag + " onCreate", " Quote: "+quoteReceived);
            Log.i(tag + " onCreate", " isEditTextEffect: "+isEditTextEffect);
            Log.i(tag + " onCreate", " index_edit_received: "+index_edit_received);
            if(isEditTextEffect){//change this effect.
                //old effect
                TextEffect mTextEffectTemp= AppConstant.mTextEffects.get(index_edit_received);

                //Assign to current textEffect
                mTextEffectSelected.setFontTypeFace(mTextEffectTemp.getFontTypeFace());
                mTextEffectSelected.setTextGradientImage(mTextEffectTemp.getTextGradientImage());
                mTextEffectSelected.setTextColor(mTextEffectTemp.getTextColor());
                mTextEffectSelected.setmShadowEffect(mTextEffectTemp.getmShadowEffect());
                mTextEffectSelected.setShadowColor(mTextEffectTemp.getShadowColor());

                mTextEffectSelected.printAll();

                //Set the selected font.
                for (int i=0;i<mStringsFonts.length;i++){
                    font_selected[i]=false;
                }

                // Marks the first font whose name matches case-insensitively; with no stored font
                // or no match, no row is marked.
                for (int i=0;i<mStringsFonts.length;i++){
                    if(mTextEffectSelected.getFontTypeFace()!=null&&
                            mTextEffectSelected.getFontTypeFace().equalsIgnoreCase(mStringsFonts[i])){
                        font_selected[i]=true;
                        break;
                    }
                }

                //Set the effect
                for (int i=0;i<mShadowEffects.size();i++){
                    if(mTextEffectSelected.getmShadowEffect()==null){
                        break;
                    }
                    ShadowEffect mShadowEffect=mTextEffectSelected.getmShadowEffect();
                    if(mShadowEffect.getShadowName().equalsIgnoreCase(mShadowEffects.get(i).getShadowName())){
                        mShadowEffects.get(i).setSelected(true);
                        lastAppliedStyleEffectIndex=i;
                        break;
                    }
                }


                // Draws from the saved entry at index_edit_received, not from the copy just made.
                applyTextEffect();
            }

        }else{


            // font_selected[0] is set alongside, so the font list marks its first row for this
            // default.
            mTextEffectSelected.setFontTypeFace("ALGER");
            font_selected[0]=true;

            mTextEffectSelected.setTextGradientImage(0);
            mTextEffectSelected.setTextColor(Color.WHITE);
            mTextEffectSelected.setShadowColor(Color.YELLOW);
            // The default style is catalogue entry 0, the same index that
            // lastAppliedStyleEffectIndex starts at.
            mTextEffectSelected.setmShadowEffect(mShadowEffects.get(0));
            mTextEffectSelected.getmShadowEffect().setSelected(true);
            // The global shadow color must be set before applyShadowEffect, which reads it for the
            // shadow layer and saves it into the TextEffect.
            AppConstant.SHADOW_COLOR=Color.YELLOW;

            mTextViewQuote.getPaint().reset();
            // Entry 0 takes the general branch of applyShadowEffect, which finds the stored white
            // color and applies it and the ALGER font; the next lines set them again.
            applyShadowEffect(lastAppliedStyleEffectIndex);
            mTextViewQuote.setTextColor(Color.WHITE);
            if(mTextEffectSelected.getFontTypeFace()!=null) {
                mTextViewQuote.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"+mTextEffectSelected.getFontTypeFace()+".ttf"));

            }


        }

        mTextViewQuote.invalidate();

        //Init colors and listeners.
        setTabSelected(mTextViewFont);//Default View Font.
        mLinearLayoutColorPickerText.setVisibility(View.GONE);
        mLinearLayoutColorPickerShadow.setVisibility(View.GONE);


        mListViewFonts.setAdapter(new FontAdapter(this,mStringsFonts,font_selected));
        mGridViewColors.setAdapter(new ColorAdapter(this,gridColor));

        setupViewPager();
        // The adapter holds the same list objects whose selected flags were set above, so the
        // saved or default style appears highlighted.
        mListViewStylesEffects.setAdapter(new ShadowStyleAdapter(this,mShadowEffects));

        //Colors Listener
        mGridViewColors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                iscolorClicked=true;
                int color=0;
                // Grid cell 0 opens the color picker and is not a color itself. At this point
                // selectedTextColor still holds the previous pick, which is 0 before any pick, and
                // then nothing is applied. Later picks are applied through the picker's listener.
                if(position==0){
                    initTextColorPicker(mTextEffectSelected.getTextColor());
                    color=selectedTextColor;
                }else{
                    color=gridColor[position];
                }
                if(color!=0)
                    applyColorEffect(color);

            }
        });

        //Styles Listener
        mListViewStylesEffects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored first so later grid, text-picker and shadow-picker changes reapply this
                // style.
                lastAppliedStyleEffectIndex=position;
                applyShadowEffect(position);

                // Single selection: every flag is cleared, the tapped one is set, and the adapter
                // is notified so its rows redraw.
                for(int i=0;i<mShadowEffects.size();i++){
                    mShadowEffects.get(i).setSelected(false);
                }

                mShadowEffects.get(position).setSelected(true);
                ((ShadowStyleAdapter)mListViewStylesEffects.getAdapter()).notifyDataSetChanged();

            }
        });




        // Unpurchased: the banner keeps its content height. Purchased: the banner is destroyed and
        // given zero height, so it stays VISIBLE but takes no space.
        if(!mStore_pref.isAppPurchased()) {
            mAdView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mLayoutParams=mAdView.getLayoutParams();
            mLayoutParams.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
            mAdView.setLayoutParams(mLayoutParams);


        }else{
            mAdView.setVisibility(View.VISIBLE);
            mAdView.destroy();
            ViewGroup.LayoutParams mLayoutParams=mAdView.getLayoutParams();
            mLayoutParams.height=0;
            mAdView.setLayoutParams(mLayoutParams);
        }


    }

    /**
     * This will apply the saved TextEffect at <index_edit_received>
     */
    private void applyTextEffect(){
        // Guarded only by the list being non-empty; the entry at index_edit_received is then read
        // without a range check.
        if(AppConstant.mTextEffects.size()>0) {
            TextEffect mTextEffect = AppConstant.mTextEffects.get(index_edit_received);
            mTextViewQuote.setText(mTextEffect.getTextQuote());
            mTextViewQuote.setTag(AppConstant.mTextEffects.size());

            // Color and gradient are exclusive here: a saved color is drawn only when its gradient
            // is 0, and a gradient only when its color is 0. If both or neither are set, neither
            // branch runs and the view keeps its current color. Example: white with gradient 0
            // takes this first branch.
            if(mTextEffect.getTextColor()!=0&&mTextEffect.getTextGradientImage()==0){//apply color effect

                // The saved color was chosen, so Done keeps it rather than turning it white.
                iscolorClicked=true;
                if(mTextEffect.getmShadowEffect()!=null){
                    // Uses the saved style object; unlike applyShadowEffect(int), this overload
                    // sets no spooky or ethereal stroke, size or font, and stores nothing in
                    // mTextEffectSelected.
                    applyShadowEffect(mTextEffect,mTextViewQuote);
                }

                Log.e(tag, "Texteffect.java applyTextEffect()  TextColor effect applied");
                mTextViewQuote.setTextColor(mTextEffect.getTextColor());
            }
            if(mTextEffect.getTextGradientImage()!=0&&mTextEffect.getTextColor()==0){//apply gradient effect

                iscolorClicked=true;
                Log.e(tag, "Texteffect.java applyTextEffect()  Gradient effect applied");
                TextEffectsUtils.applyImageGradientEffect(this, mTextViewQuote,mTextEffect.getTextGradientImage());
            }

            if(mTextEffect.getFontTypeFace()!=null&&mTextEffect.getFontTypeFace().length()>0) {
                try {
                    String fonts=mTextEffect.getFontTypeFace();
                    Log.e("applyTextEffect()","Selected TypeFace: "+fonts);
                    // createFromAsset throws when the asset is missing, and the catch keeps the
                    // current typeface.
                    Typeface face=Typeface.createFromAsset(getAssets(),"fonts/"+fonts+".ttf");
                    mTextViewQuote.setTypeface(face);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            //set the default text size.
            mTextViewQuote.setTextSize(textsize);
            mTextViewQuote.invalidate();
        }

    }//applyTextEffect()

    /**
     * Draws a saved effect's style onto the given view; the parameter hides the field of the same
     * name, and applyTextEffect passes the quote view. It uses the global
     * AppConstant.SHADOW_COLOR, not the effect's stored shadow color.
     */
    private void applyShadowEffect(TextEffect mTextEffect,TextView mTextViewQuote){
        Resources mResources=getResources();
        String simple_shadow=mResources.getString(R.string.simple_shadow);
        String soft_shadow=mResources.getString(R.string.soft_shadow);
        String soft_shadow_above=mResources.getString(R.string.soft_shadow_above);
        String soft_shadow_below=mResources.getString(R.string.soft_shadow_below);
        String engrave_shadow=mResources.getString(R.string.engrave_shadow);
        String glowing_shadow=mResources.getString(R.string.glowing_shadow);
        String ethereal_shadow=mResources.getString(R.string.ethereal_shadow);
        String spooky_shadow=mResources.getString(R.string.spooky_shadow);
        String normal_blur_text=mResources.getString(R.string.normal_blur_text);
        String solid_text=mResources.getString(R.string.solid_text);
        String inner_text=mResources.getString(R.string.inner_text);
        String outer_text=mResources.getString(R.string.outlined_text);

        String emboss=mResources.getString(R.string.emboss);
        String Deboss=mResources.getString(R.string.deboss);
        String strike_through=mResources.getString(R.string.strike_through);
        String gradient_shadow=mResources.getString(R.string.gradient_shadow);

        String shadowName=mTextEffect.getmShadowEffect().getShadowName();
        double r=mTextEffect.getmShadowEffect().getShadowRadius();
        int x=mTextEffect.getmShadowEffect().getShadowDx();
        int y=mTextEffect.getmShadowEffect().getShadowDy();

        // Paint.reset() restores default flags, mask filter, shader and shadow, so a previous
        // style cannot stack with the new one; it also clears the size and typeface on the paint.
        mTextViewQuote.getPaint().reset();
        if(shadowName.equalsIgnoreCase(simple_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(soft_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(soft_shadow_above)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(soft_shadow_below)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(engrave_shadow)){

            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(glowing_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(ethereal_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(spooky_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(normal_blur_text)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            // Blur styles are stored with radius 0, and a shadow layer with radius 0 is removed,
            // so only the blur mask filter shows for them.
            TextEffectsUtils.applyBlurMaskFilter_NEW(mTextViewQuote, BlurMaskFilter.Blur.NORMAL);
        }else if(shadowName.equalsIgnoreCase(solid_text)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyBlurMaskFilter_NEW(mTextViewQuote, BlurMaskFilter.Blur.SOLID);
        }else if(shadowName.equalsIgnoreCase(inner_text)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyBlurMaskFilter_NEW(mTextViewQuote, BlurMaskFilter.Blur.INNER);
        }else if(shadowName.equalsIgnoreCase(outer_text)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyBlurMaskFilter_NEW(mTextViewQuote, BlurMaskFilter.Blur.OUTER);
        }else if(shadowName.equalsIgnoreCase(emboss)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            // Emboss and Deboss differ only in the sign of the second direction value and in the
            // last two arguments.
            TextEffectsUtils.applyEmbossMaskFilter(mTextViewQuote,new float[] { 0, 1,0.5f }, 0.8f, 3, 3);
        }else if(shadowName.equalsIgnoreCase(Deboss)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyEmbossMaskFilter(mTextViewQuote,new float[] { 0, -1,0.5f }, 0.8f, 15, 1);
        }else if(shadowName.equalsIgnoreCase(strike_through)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            // OR keeps the existing paint flags and adds strike-through; the reset at the start of
            // the next style call removes it again.
            mTextViewQuote.setPaintFlags(mTextViewQuote.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else if(shadowName.equalsIgnoreCase(gradient_shadow)){
            // This style sets a view background and no shadow layer; a background is not part of
            // the paint, so the reset does not remove it.
            mTextViewQuote.setBackgroundResource(R.drawable.gradient);
        }

        mTextViewQuote.invalidate();
    }

    /**
     * This will setup the viewpager for text shaders.
     */
    private void setupViewPager(){

        // New fragment instances are created on each call, and the titles passed here become the
        // tab labels through setupWithViewPager.
        mCandyShaderFragment=new CandyShaderFragment();
        mHotMetalShaderFragment=new HotMetalShaderFragment();
        mTextShaderFragment=new TextShaderFragment();
        adapter=new ViewPagerAdapter(getSupportFragmentManager(),this);
        adapter.addFrag(mCandyShaderFragment,"Candy");
        adapter.addFrag(mHotMetalShaderFragment,"Hot Metal");
        adapter.addFrag(mTextShaderFragment,"Text");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count of 3, so every shader page stays created while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setCurrentItem(0);
    }


    /**
     * This will select the tab for font, shader, color, Styles.
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Ids without a case, such as the picker overlays, fall through and do nothing.
        switch (v.getId()){
            //Color Grid
            case R.id.texteffect_tabtxt_color:
                setTabSelected(mTextViewColor);
                break;
            //Font List
            case R.id.texteffect_tabtxt_font:
                setTabSelected(mTextViewFont);
                break;
            //Shader Pager
            case R.id.texteffect_tabtxt_shader:
                setTabSelected(mTextViewShader);
                break;
            //Actual Styles
            case R.id.texteffect_tabtxt_style:
                setTabSelected(mTextViewStyle);
                break;
            //Shadow Color Picker
            case R.id.text_effect_shadow_color:
                initShadowColorPicker(AppConstant.SHADOW_COLOR);
                break;
        }
    }

    /**
     * This will set the tab selected layout for selected tabs.
     * @param mTabSelected
     */
    private void setTabSelected(TextView mTabSelected){
        // All four panels are hidden and all labels restored to normal first, so only one panel
        // and one highlighted label remain.
        setTabNormal();
        // setTextAppearance(int) exists from API 23; older devices need the overload taking a
        // Context.
        if(Build.VERSION.SDK_INT>=23){
            mTabSelected.setTextAppearance(R.style.tab_text_selected);
        }else{
            mTabSelected.setTextAppearance(getApplicationContext(), R.style.tab_text_selected);
        }

        // The panel is chosen by the label's id; any other id leaves every panel hidden.
        if (mTabSelected.getId()==R.id.texteffect_tabtxt_font){
            mLinearLayoutFont.setVisibility(View.VISIBLE);
        }else if(mTabSelected.getId()==R.id.texteffect_tabtxt_shader){
            mLinearLayoutShader.setVisibility(View.VISIBLE);
        }else if(mTabSelected.getId()==R.id.texteffect_tabtxt_color){
            mLinearLayoutColor.setVisibility(View.VISIBLE);
        }else if(mTabSelected.getId()==R.id.texteffect_tabtxt_style){
            mLinearLayoutStyle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This will set the Tab which are not selected.
     */
    private void setTabNormal(){

        mLinearLayoutFont.setVisibility(View.GONE);
        mLinearLayoutShader.setVisibility(View.GONE);
        mLinearLayoutColor.setVisibility(View.GONE);
        mLinearLayoutStyle.setVisibility(View.GONE);


        if(Build.VERSION.SDK_INT>=23){
            mTextViewFont.setTextAppearance(R.style.tab_text_normal);
            mTextViewShader.setTextAppearance(R.style.tab_text_normal);
            mTextViewColor.setTextAppearance(R.style.tab_text_normal);
            mTextViewStyle.setTextAppearance(R.style.tab_text_normal);
        }else{
            mTextViewFont.setTextAppearance(getApplicationContext(), R.style.tab_text_normal);
            mTextViewShader.setTextAppearance(getApplicationContext(), R.style.tab_text_normal);
            mTextViewColor.setTextAppearance(getApplicationContext(), R.style.tab_text_normal);
            mTextViewStyle.setTextAppearance(getApplicationContext(), R.style.tab_text_normal);
        }


    }

    /**
     * This will create shadow effects List and set the name,resource_id,radius,x,y.
     */
    private void fillShadowEffects(){
        // Arguments are name, preview drawable, radius, dx and dy. Insertion order fixes the
        // adapter rows and makes index 0 the default style.
        mShadowEffects=new ArrayList<ShadowEffect>();

        Resources mResources=getResources();
        // Radius 0.01 rather than 0 keeps the shadow layer active, giving a nearly sharp shadow
        // offset by (2,2).
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.simple_shadow),R.drawable.simpleshadow,0.01,2,2));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.soft_shadow),R.drawable.softshadow,3.0,2,2));
        // Above and below differ only in the signs of their offsets: (-3,3) here and (3,-3) on the
        // next entry.
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.soft_shadow_above),R.drawable.softshadowabove,1.5,-3,3));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.soft_shadow_below),R.drawable.softshadowbelow,1.5,3,-3));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.engrave_shadow),R.drawable.engravedshadow,0.6,1,1));
        // Zero offset with radius 12 spreads the shadow evenly around the glyphs.
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.glowing_shadow),R.drawable.glowingtext,12.0,0,0));
        // Ethereal and spooky both have dx 1, which applyShadowEffect(int) also passes to
        // set_stroke.
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.ethereal_shadow),R.drawable.etherealtext,3.0,1,1));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.spooky_shadow),R.drawable.spookytext,5.0,1,1));
        // Entries from here on have radius 0, so their shadow layer is removed and only the mask
        // filter, emboss or strike-through is visible.
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.normal_blur_text),R.drawable.normalblurtext,0.0,0,0));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.solid_text),R.drawable.solidtext,0.0,0,0));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.outlined_text),R.drawable.outlinedtext,0.0,0,0));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.inner_text),R.drawable.innertext,0.0,0,0));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.emboss),R.drawable.emboss,0.0,0,0));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.deboss),R.drawable.deboss,0.0,0,0));
        mShadowEffects.add(new ShadowEffect(mResources.getString(R.string.strike_through),R.drawable.strikethrough,0.0,0,0));

    }

    /**
     * Applies a gradient image to the quote and records it. Setting color to 0 keeps gradient and
     * color exclusive, which applyTextEffect and Done both test; an exception from the gradient
     * call skips both setters.
     */
    public void applyImageGradientEffect(int img){
        try {

            TextEffectsUtils.applyImageGradientEffect(this, mTextViewQuote,img);
            mTextViewQuote.setTextSize(textsize);
            mTextViewQuote.invalidate();
            mTextEffectSelected.setTextGradientImage(img);
            mTextEffectSelected.setTextColor(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Color
    private void applyColorEffect(int color){

        // The reset also drops the current shadow, so the style is reapplied before the new color
        // is set. Ethereal sets black text inside that call, and the color set here overrides it.
        // Storing a color clears the gradient first, so the two stay mutually exclusive and the
        // style does not bring the gradient back.
        mTextEffectSelected.setTextGradientImage(0);
        mTextViewQuote.getPaint().reset();
        applyShadowEffect(lastAppliedStyleEffectIndex);
        // Setting the color after the style also overrides the transparent fill that the spooky
        // style sets.
        mTextViewQuote.setTextColor(color);
        mTextViewQuote.setTextSize(textsize);
        // A missing font asset only logs, and the view keeps the face already set by
        // applyShadowEffect.
        if(mTextEffectSelected.getFontTypeFace()!=null) {
            try {
                String fonts=mTextEffectSelected.getFontTypeFace();
                Log.e("applyColorEffect()","Selected TypeFace: "+fonts);
                Typeface face=Typeface.createFromAsset(getAssets(),"fonts/"+fonts+".ttf");
                mTextViewQuote.setTypeface(face);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTextViewQuote.invalidate();
        // Stored last, so the general branch of applyShadowEffect above still saw the previous
        // color.
        mTextEffectSelected.setTextColor(color);
    }

    //Styles

    private void applyShadowEffect(int pos){
        // Applies catalogue style pos to the quote view and records it in mTextEffectSelected. It
        // resets the paint, sets the shadow layer and any filter by name, then sets stroke and
        // fill, reloads the font, and stores the style and current shadow color; pos must be a
        // valid index into mShadowEffects.
        Resources mResources=getResources();
        String simple_shadow=mResources.getString(R.string.simple_shadow);
        String soft_shadow=mResources.getString(R.string.soft_shadow);
        String soft_shadow_above=mResources.getString(R.string.soft_shadow_above);
        String soft_shadow_below=mResources.getString(R.string.soft_shadow_below);
        String engrave_shadow=mResources.getString(R.string.engrave_shadow);
        String glowing_shadow=mResources.getString(R.string.glowing_shadow);
        String ethereal_shadow=mResources.getString(R.string.ethereal_shadow);
        String spooky_shadow=mResources.getString(R.string.spooky_shadow);
        String normal_blur_text=mResources.getString(R.string.normal_blur_text);
        String solid_text=mResources.getString(R.string.solid_text);
        String inner_text=mResources.getString(R.string.inner_text);
        String outer_text=mResources.getString(R.string.outlined_text);

        String emboss=mResources.getString(R.string.emboss);
        String Deboss=mResources.getString(R.string.deboss);
        String strike_through=mResources.getString(R.string.strike_through);
        String gradient_shadow=mResources.getString(R.string.gradient_shadow);

        String shadowName=mShadowEffects.get(pos).getShadowName();
        double r=mShadowEffects.get(pos).getShadowRadius();
        int x=mShadowEffects.get(pos).getShadowDx();
        int y=mShadowEffects.get(pos).getShadowDy();

        mTextViewQuote.getPaint().reset();
        if(shadowName.equalsIgnoreCase(simple_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(soft_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(soft_shadow_above)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(soft_shadow_below)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(engrave_shadow)){

            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(glowing_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(ethereal_shadow)){
            mTextViewQuote.setTextColor(Color.BLACK);
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(spooky_shadow)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
        }else if(shadowName.equalsIgnoreCase(normal_blur_text)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyBlurMaskFilter_NEW(mTextViewQuote, BlurMaskFilter.Blur.NORMAL);
        }else if(shadowName.equalsIgnoreCase(solid_text)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyBlurMaskFilter_NEW(mTextViewQuote, BlurMaskFilter.Blur.SOLID);
        }else if(shadowName.equalsIgnoreCase(inner_text)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyBlurMaskFilter_NEW(mTextViewQuote, BlurMaskFilter.Blur.INNER);
        }else if(shadowName.equalsIgnoreCase(outer_text)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyBlurMaskFilter_NEW(mTextViewQuote, BlurMaskFilter.Blur.OUTER);
        }else if(shadowName.equalsIgnoreCase(emboss)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyEmbossMaskFilter(mTextViewQuote,new float[] { 0, 1,0.5f }, 0.8f, 3, 3);
        }else if(shadowName.equalsIgnoreCase(Deboss)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            TextEffectsUtils.applyEmbossMaskFilter(mTextViewQuote,new float[] { 0, -1,0.5f }, 0.8f, 15, 1);
        }else if(shadowName.equalsIgnoreCase(strike_through)){
            mTextViewQuote.setShadowLayer((float)r, x, y, AppConstant.SHADOW_COLOR);
            mTextViewQuote.setPaintFlags(mTextViewQuote.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else if(shadowName.equalsIgnoreCase(gradient_shadow)){
            mTextViewQuote.setBackgroundResource(R.drawable.gradient);
        }
        // Reapplied because the reset restored the paint's default size.
        mTextViewQuote.setTextSize(textsize);

        // Spooky draws glyphs with a transparent fill, passes dx (1) to set_stroke and uses the
        // global shadow color for the stroke.
        if(shadowName.equalsIgnoreCase(spooky_shadow)){

            mTextViewQuote.setTextColor(Color.TRANSPARENT);
            mTextViewQuote.set_stroke(x);
            mTextViewQuote.set_bt_stroke_Spooky_color(AppConstant.SHADOW_COLOR);

        }else if(shadowName.equalsIgnoreCase(ethereal_shadow)){
            // Ethereal keeps black fill, passes dx (1) to set_stroke and uses gray for the stroke
            // color.
            mTextViewQuote.setTextColor(Color.BLACK);
            mTextViewQuote.set_stroke(x);
            mTextViewQuote.set_bt_stroke_Etherel_color(Color.GRAY);
        }else{//reset previous effect
            // Any other style clears the stroke. It restores the stored gradient, else the stored
            // text color, and a stored 0 (no color) becomes white and is saved back.
            int color=mTextEffectSelected.getTextColor();
            if(mTextEffectSelected.getTextGradientImage()!=0){
                TextEffectsUtils.applyImageGradientEffect(this, mTextViewQuote, mTextEffectSelected.getTextGradientImage());
            }else if(color==0){
                mTextEffectSelected.setTextColor(Color.WHITE);
                mTextViewQuote.setTextColor(Color.WHITE);
            }else{
                mTextViewQuote.setTextColor(mTextEffectSelected.getTextColor());

            }

            mTextViewQuote.set_stroke(0);
            mTextViewQuote.set_bt_stroke_color(Color.TRANSPARENT);
        }

        if(mTextEffectSelected.getFontTypeFace()!=null) {
            try {
                String fonts=mTextEffectSelected.getFontTypeFace();
                Log.e("applyShadowEffect()","Selected TypeFace: "+fonts);
                Typeface face=Typeface.createFromAsset(getAssets(),"fonts/"+fonts+".ttf");
                mTextViewQuote.setTypeface(face);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mTextViewQuote.invalidate();
        // The catalogue entry and the global shadow color are saved here, so a shadow-color pick
        // reaches the TextEffect only through this call.
        mTextEffectSelected.setmShadowEffect(mShadowEffects.get(pos));
        mTextEffectSelected.setShadowColor(AppConstant.SHADOW_COLOR);
        mTextViewQuote.invalidate();
    }

    //Fonts
    public void performFontClick(int position){
        // Shows the lowercase name, then loads fonts/<name>.ttf. The name is stored only after the
        // asset loads, so a missing file leaves both the view and the TextEffect on the old font;
        // position must be within mStringsFonts.
        Toast.makeText(this,mStringsFonts[position].toLowerCase(),Toast.LENGTH_SHORT).show();
        String fonts=mStringsFonts[position];
        try {
            Log.e("performFontClick()","Selected TypeFace: "+fonts);
            Typeface face=Typeface.createFromAsset(getAssets(),"fonts/"+fonts+".ttf");
            mTextViewQuote.setTypeface(face);
            mTextEffectSelected.setFontTypeFace(fonts);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Helpful methods
    /**
     * Shows the text color picker, starting from the given color.
     * @param oldclor
     */
    private void initTextColorPicker(int oldclor){
        // Hiding the action bar keeps Done out of reach while the overlay is open; onBackPressed
        // shows it again.
        getSupportActionBar().hide();
        mLinearLayoutColorPickerText.setVisibility(View.VISIBLE);
        mColorPickerText.setShowOldCenterColor(true);

        // The old-color half of the center shows the color passed in, the stored text color, for
        // comparison.
        mColorPickerText.setOldCenterColor(oldclor);

        // The listener is set again on each open. Every change is applied at once and kept in
        // selectedTextColor, which the grid's picker cell reads the next time it is tapped.
        mColorPickerText.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                selectedTextColor = color;
                applyColorEffect(color);
            }
        });

    }

    private void initShadowColorPicker(int oldclor){
        // Opens the shadow picker over the screen, hiding the action bar, with the current global
        // shadow color shown as the old color.
        getSupportActionBar().hide();
        mLinearLayoutColorPickerShadow.setVisibility(View.VISIBLE);
        mColorPickerShadow.setShowOldCenterColor(true);

        mColorPickerShadow.setOldCenterColor(oldclor);


        mColorPickerShadow.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // The global is updated first, because applyShadowEffect reads it for the shadow
                // layer and then saves it into the TextEffect.
                AppConstant.SHADOW_COLOR = color;
                applyShadowEffect(lastAppliedStyleEffectIndex);
            }
        });
    }

    //Menu Items.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.texteffect_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        int id = item.getItemId();
        // Home goes through onBackPressed, so an open picker closes first instead of leaving the
        // screen.
        if(id== android.R.id.home){
            onBackPressed();
        }else if(id==R.id.action_done||id== android.R.id.home){
            Log.e("onOptionsItemSelected: ","iscolorClicked: "+iscolorClicked);
            if(isEditTextEffect==true)
            {
                Intent intent=new Intent();
                intent.putExtra("MESSAGE",quoteReceived);
                intent.putExtra("isEditTextEffect", true);//changed saved value
                intent.putExtra("EditOnIndexValue", index_edit_received);
                // The caller receives result code 999 with the quote from both branches; edit mode
                // adds the flag and the index.
                setResult(999,intent);

                // finish() does not end this method; the color cleanup and list update below still
                // run in this same call.
                finish();

                // Normalizes the stored color: a gradient forces color 0, and no gradient with no
                // color chosen stores the white resource color. A color chosen earlier is kept.
                if(mTextEffectSelected.getTextGradientImage()!=0)
                {
                    mTextEffectSelected.setTextColor(0);
                }else if((mTextEffectSelected.getTextGradientImage()==0)&&(iscolorClicked==false)){
                    mTextEffectSelected.setTextColor(getResources().getColor(R.color.white));
                }

                //Replace the saved TextEffect at the edited index
                AppConstant.printAllTextEffects(index_edit_received);
                // Remove and then insert at the same index keeps the entry's position. Example:
                // editing index 2 of 5 entries leaves 5 entries with the new effect at index 2.
                AppConstant.mTextEffects.remove(index_edit_received);
                Log.e("onOptionsItemSelected()","---------------Size of Effects: "+AppConstant.mTextEffects.size());
                mTextEffectSelected.printAll();
                Log.e("onOptionsItemSelected()", "---------------------------------");
                AppConstant.mTextEffects.add(index_edit_received,mTextEffectSelected);
                Log.e("onOptionsItemSelected()", "---------------After remove------------");
                AppConstant.printAllTextEffects();

            }else {
                Intent intent = new Intent();
                intent.putExtra("MESSAGE", quoteReceived);
                setResult(999, intent);

                finish();


                // Same color normalization as in edit mode, so a new entry never holds both a
                // gradient and a color.
                if(mTextEffectSelected.getTextGradientImage()!=0)
                {
                    mTextEffectSelected.setTextColor(0);
                }else if((mTextEffectSelected.getTextGradientImage()==0)&&(iscolorClicked==false)){
                    mTextEffectSelected.setTextColor(getResources().getColor(R.color.white));
                }
                //Tag the current textEffect to Saved TextEffects List
                AppConstant.mTextEffects.add(mTextEffectSelected);
                AppConstant.printAllTextEffects();
            }

        }else{
            res = super.onOptionsItemSelected(item);
        }
        return res;

    }

    @Override
    public void onBackPressed(){
        // Each press closes at most one overlay, text picker first, and shows the action bar
        // again; with no overlay open the activity finishes.
        if(mLinearLayoutColorPickerText.getVisibility()==View.VISIBLE){
            mLinearLayoutColorPickerText.setVisibility(View.GONE);
            getSupportActionBar().show();

        }else if(mLinearLayoutColorPickerShadow.getVisibility()==View.VISIBLE){
            mLinearLayoutColorPickerShadow.setVisibility(View.GONE);
            getSupportActionBar().show();

        }else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!mStore_pref.isAppPurchased()) {
        }
    }

    private void loadAd(Bundle savedInstanceState){
        // The same request object is reused by the banner in onCreate and by displayInterstitial.
        adRequest= new AdRequest.Builder().build();

// Prepare the Interstitial Ad Activity
        interstitial = new InterstitialAd(getApplicationContext());
// Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));

        // Loading starts now so an ad can be ready by the time displayInterstitial checks it.
        interstitial.loadAd(adRequest);

    }


    /**
     * Public hook for showing the interstitial; nothing in this class calls it.
     */
    public void displayInterstitial(){
        // If Ads are loaded, show Interstitial else show nothing.
        if(!mStore_pref.isAppPurchased()) {
            // Under the same purchase check as loadAd, so interstitial and adRequest exist here. A
            // new load is requested, and the ad is shown only if isLoaded reports true at this
            // point; otherwise nothing is shown.
            interstitial.loadAd(adRequest);
            if (interstitial.isLoaded()){
                interstitial.show();
            }
        }
    }

}//Act_TextEffect

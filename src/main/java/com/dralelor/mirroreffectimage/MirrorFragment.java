package com.dralelor.mirroreffectimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dralelor.mirroreffectimage.adapter.BackgroundAdapter;
import com.dralelor.mirroreffectimage.adapter.SampleFragmentPagerAdapter;
import com.dralelor.mirroreffectimage.adapter.TextAdapter;
import com.dralelor.mirroreffectimage.component.BubbleInputDialog;
import com.dralelor.mirroreffectimage.component.BubbleTextView;
import com.dralelor.mirroreffectimage.component.StickerView1;
import com.dralelor.mirroreffectimage.utility.AppUtilityMethods;
import com.dralelor.mirroreffectimage.utility.ICallBack;
import com.dralelor.mirroreffectimage.utility.ImageUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ly.img.android.sdk.configuration.AbstractConfig;
import ly.img.android.sdk.configuration.PhotoEditorSdkConfig;
import ly.img.android.sdk.filter.LutColorFilter;
import ly.img.android.ui.adapter.DataSourceListAdapter;

/**
 * Holds the whole editing session for one photo: decoded bitmaps, the chosen mirror layout, the
 * current sticker and bubble, and the style settings that the next text bubble will use.
 */
public class MirrorFragment extends Fragment {
    /**
     * Type codes accepted by flipImage; any other value makes flipImage return null instead of a
     * bitmap.
     */
    public static final int FLIP_VERTICAL = 1;
    public static final int FLIP_HORIZONTAL = 2;
    /**
     * Text editor dialog for bubbles; its completion callback writes the typed string into the
     * bubble that was handed to it before show.
     */
    private BubbleInputDialog mBubbleInputDialog;
    private View mAddBubble, mAddSticker;
    /**
     * mViews holds the added text bubbles and mStickerViews the added stickers, in insertion
     * order; onTop moves an entry to the end, and removeSelection treats a non-empty list as proof
     * that a current item exists.
     */
    private ArrayList<View> mViews, mStickerViews;
    /**
     * The bubble currently in edit mode; setCurrentEdit and the onEdit callbacks replace it and
     * take edit mode off the previous one.
     */
    private BubbleTextView mCurrentEditTextView;
    /**
     * The sticker currently in edit mode, maintained the same way as mCurrentEditTextView; a
     * sticker and a bubble are never left in edit mode together by setCurrentEdit.
     */
    private StickerView1 mCurrentView;
    /**
     * layoutheight and layoutwidth are the measured size of mainlayout, written once by the global
     * layout listener and zero until that first layout pass; scrheight and scrwidth are the
     * display size in pixels read in onCreate.
     */
    int layoutheight, layoutwidth, scrheight, scrwidth, newh, neww;
    LinearLayoutManager framelayout, mirrortype;
    /**
     * tmp keeps the decoded, unfiltered photo so every filter starts from it; bitmap is the photo
     * currently shown, bitmap1 its vertical flip and bitmap2 its horizontal flip, and all three
     * are replaced after each filter render.
     */
    Bitmap tmp, bitmap, bitmap1, bitmap2;
    RelativeLayout mainlayout, stickertext;
    /**
     * The selected LUT filter, or null for the unfiltered photo; written on the UI thread by
     * setApplyFilter and read by the worker thread in applyFilter.
     */
    private LutColorFilter imageFilter;
    private ArrayList<AbstractConfig.ImageFilterInterface> filters;
    private RecyclerView framesimer, frame3d;
    ImageView back, frameimage, framemainimage, left, right, top, bottom, left3, middle3, right3, top1, top2, top3, bottom1, bottom2, bottom3, left4, middle4, right4, top41, top42, top43, top44, right41, bottom411, bottom42, bottom43, bottom44, backarrow, firstdone;
    private RecyclerView horizontal_recycler_view;
    private RecyclerView rvObj;
    /**
     * framesadatptor feeds the frame strip; its taps are routed through the check value to
     * addSimpleFrame.
     */
    private HorizontalAdapter horizontalAdapter, framesadatptor, horizontalAdapter1;
    public RelativeLayout mirror_image_layout;
    String path;
    BubbleTextView bubbleTextView = null;
    /**
     * check records which tool panel was opened last (1 mirror, 3 filter, 4 sticker, 5 frame, 6
     * text) and decides what a HorizontalAdapter tap does; click picks the redraw done by
     * setImage, 1 for display and 2 for addframe; pos is the mirror layout index that redraws
     * reuse.
     */
    int check = 1, click = 1, pos;
    /**
     * Index into the App bgs array of color resources, chosen in the color grid and used for the
     * next bubble's text color.
     */
    int colorPosition = 0;
    static int position1;
    InterstitialAd interstitial;
    /**
     * Containers for the three layout families: mirrorview1 holds the two-tile layouts,
     * mirrorview2 the three-wide ones and mirrorview3 the four-wide ones; each branch of display
     * makes exactly one of them visible.
     */
    View mirrorview1, mirrorview2, mirrorview3;
    @BindView(R.id.framesimer_layout)
    LinearLayout framesimer_layout;
    @BindView(R.id.rvBgs)
    RecyclerView rvBgs;
    @BindView(R.id.colors)
    RecyclerView colors;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Runs on the worker thread started by setApplyFilter, so it must not touch views; it stores
     * the result in the bitmap field and posts setImage to the UI thread for the redraw.
     */
    private Runnable applyFilter = new Runnable() {
        @Override
        public void run() {
            // The fragment can be detached while a filter is chosen and the thread starts; without
            // an activity there is nothing to draw into.
            if (getActivity() != null) {
                // Starting from tmp rather than the current bitmap makes a new filter replace the
                // previous one instead of stacking on top of it.
                Bitmap bitmap = tmp;
                if (imageFilter != null) {
                    bitmap = imageFilter.renderImage(bitmap);
                    MirrorFragment.this.bitmap = bitmap;
                } else {
                    // With no LUT filter selected the unfiltered photo itself becomes bitmap
                    // again, so tmp and bitmap refer to the same object.
                    MirrorFragment.this.bitmap = bitmap;
                }

                // Checked again because rendering can take long enough for the fragment to be
                // detached in the meantime.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(setImage);
                }
            }
        }
    };

    // Menu Layout Start
    @BindView(R.id.filter_cancel)
    ImageView filter_cancel;
    @BindView(R.id.recycler_cancel)
    ImageView recycler_cancel;
    @BindView(R.id.framesimer_cancel)
    ImageView framesimer_cancel;
    @BindView(R.id.text_cancel)
    ImageView text_cancel;
// Menu Layout End


    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.filter_layout)
    LinearLayout filter_layout;

    @BindView(R.id.textlayout)
    LinearLayout textlayout;

    @BindView(R.id.stickerview)
    LinearLayout stickerview;

    @BindView(R.id.recycler_viewlayout)
    LinearLayout recycler_viewlayout;

    @BindView(R.id.textsizeseek)
    SeekBar textsizeseek;


    /**
     * Builds a new interstitial on each call and starts loading it; the listener shows the ad once
     * loaded, and both a load failure and closing the ad start Second_Image_set_Activity, so the
     * next screen opens either way.
     */
    public void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(getActivity());
        // The ad unit id comes from the inter_ad_unit_id string resource.
        interstitial.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));

        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                // Failure path: no ad is shown and the user moves straight on to the next screen.
                Intent i1 = new Intent(getActivity(), Second_Image_set_Activity.class);
                startActivity(i1);
            }

            @Override
            public void onAdLoaded() {
                // Guards show so it is called only on an ad the SDK reports as loaded.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

            @Override
            public void onAdClosed() {
                // After the user dismisses the ad, the same next screen is opened as on failure.
                Intent i1 = new Intent(getActivity(), Second_Image_set_Activity.class);
                startActivity(i1);
                super.onAdClosed();
            }

        });
    }


    /**
     * Reads the display size before any view exists, because onViewCreated decodes the photo
     * bounded by scrwidth and addBubble sizes its background from scrwidth.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Full display pixel size from the activity's default display; resize reads the metrics
        // again itself rather than using these fields.
        scrheight = metrics.heightPixels;
        scrwidth = metrics.widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills every @BindView field from this view; onViewCreated relies on those
        // fields being set before it runs.
        View view = inflater.inflate(R.layout.mirror_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rvBgs is the font strip: a tap stores typepostion, which only the next addBubble uses;
        // bubbles already on screen keep their typeface.
        rvBgs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colors.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvBgs.setAdapter(new TextAdapter(getActivity(), ((App) getActivity().getApplication()).typeface, new ICallBack() {
            @Override
            public void onComplete(Object flag, int position) {
                typepostion = position;
            }
        }));
        // Five-column grid of text colors; a tap stores colorPosition for the next bubble. The
        // last argument passes half the dp60 dimension, while the mirror-layout strip below passes
        // the full value.
        colors.setAdapter(new BackgroundAdapter(getActivity(), ((App) getActivity().getApplication()).bgs, new ICallBack() {
            @Override
            public void onComplete(Object flag, int position) {
                colorPosition = position;
            }
        }, getResources().getDimension(R.dimen.dp60) / 2));
        // Seek bar progress becomes mFontSize directly, in whatever range the layout gives the
        // bar; only bubbles created afterwards use it.
        textsizeseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mFontSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Views not covered by ButterKnife are looked up by id; the tile ImageViews here are the
        // slots display and addframe fill with bitmaps.
        framesimer = (RecyclerView) view.findViewById(R.id.framesimer);
        framemainimage = (ImageView) view.findViewById(R.id.framemainimage);
        stickertext = (RelativeLayout) view.findViewById(R.id.stickertext);
        frameimage = (ImageView) view.findViewById(R.id.frameimage);
        rvObj = (RecyclerView) view.findViewById(R.id.rvFilter);
        mirrorview1 = view.findViewById(R.id.mirrorview1);
        mirrorview2 = view.findViewById(R.id.mirrorview2);
        mirrorview3 = view.findViewById(R.id.mirrorview3);
        left = (ImageView) view.findViewById(R.id.left);
        right = (ImageView) view.findViewById(R.id.right);
        top = (ImageView) view.findViewById(R.id.top);
        bottom = (ImageView) view.findViewById(R.id.bottom);
        left3 = (ImageView) view.findViewById(R.id.left3);
        middle3 = (ImageView) view.findViewById(R.id.middle3);
        right3 = (ImageView) view.findViewById(R.id.right3);
        top1 = (ImageView) view.findViewById(R.id.top1);
        top2 = (ImageView) view.findViewById(R.id.top2);
        top3 = (ImageView) view.findViewById(R.id.top3);
        bottom1 = (ImageView) view.findViewById(R.id.bottom1);
        bottom2 = (ImageView) view.findViewById(R.id.bottom2);
        bottom3 = (ImageView) view.findViewById(R.id.bottom3);
        left4 = (ImageView) view.findViewById(R.id.left4);
        middle4 = (ImageView) view.findViewById(R.id.middle4);
        right4 = (ImageView) view.findViewById(R.id.right4);
        right41 = (ImageView) view.findViewById(R.id.right41);
        top41 = (ImageView) view.findViewById(R.id.top41);
        top42 = (ImageView) view.findViewById(R.id.top42);
        top43 = (ImageView) view.findViewById(R.id.top43);
        top44 = (ImageView) view.findViewById(R.id.top44);
        bottom411 = (ImageView) view.findViewById(R.id.bottom411);
        bottom42 = (ImageView) view.findViewById(R.id.bottom42);
        bottom43 = (ImageView) view.findViewById(R.id.bottom43);
        bottom44 = (ImageView) view.findViewById(R.id.bottom44);
        backarrow = (ImageView) view.findViewById(R.id.backarrow);
        firstdone = (ImageView) view.findViewById(R.id.firstdone);

        mirror_image_layout = (RelativeLayout) view.findViewById(R.id.mirror_image_layout);

        TextView tv = (TextView) view.findViewById(R.id.title);
        // The title uses a font loaded from the app assets each time the view is created.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pignotfont.ttf");
        tv.setTypeface(font);

        // The pager sits inside this fragment, so it uses the child fragment manager rather than
        // the activity's.
        viewpager.setAdapter(new SampleFragmentPagerAdapter(MirrorFragment.this.getChildFragmentManager(), getActivity()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        sliding_tabs = (TabLayout) view.findViewById(R.id.sliding_tabs);
        sliding_tabs.setupWithViewPager(viewpager);

        // Assumes the pager adapter produces eight tabs and App's drawablearray holds at least
        // eight icons; each tab gets its icon first and then the tabl custom view.
        for (int i = 0; i < 8; i++) {
            sliding_tabs.getTabAt(i).setIcon(((App) getActivity().getApplication()).drawablearray.get(i));
            TabLayout.Tab tab = sliding_tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tabl);
            }

        }

        // Lists are created here; the touch listener and removeSelection check them for null and
        // emptiness before touching the current items.
        mViews = new ArrayList<>();
        mStickerViews = new ArrayList<>();
        mBubbleInputDialog = new BubbleInputDialog(getActivity());
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View bubbleTextView, String s) {

                // The dialog hands back a plain View, which here is the BubbleTextView given to
                // setBubbleTextView before the dialog was shown.
                BubbleTextView bubble = (BubbleTextView) bubbleTextView;
                bubble.setText(s);
            }
        });

        // rvObj holds the LUT filter strip, filled further down with the PhotoEditorSdkConfig
        // filter list.
        rvObj.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        horizontalAdapter = new HorizontalAdapter(mirrori, getActivity());
        mirrortype = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        horizontal_recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Mirror-layout strip: the eighteen mirrori thumbnails map index for index onto the
        // eighteen cases of display, so a tap on thumbnail N draws layout N.
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(getActivity(), mirrori, new ICallBack() {
            @Override
            public void onComplete(Object flag, int position) {
                // Choosing a mirror layout hides the frameimage overlay that addframe shows.
                frameimage.setVisibility(View.GONE);

                // Resets mainlayout to the size measured on its first layout and centers it;
                // mainlayout is assigned further down, which works because this callback runs only
                // on a tap after onViewCreated has finished.
                RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) mainlayout.getLayoutParams();
                parmas.height = layoutheight;
                parmas.width = layoutwidth;
                parmas.addRule(RelativeLayout.CENTER_IN_PARENT);
                mainlayout.setLayoutParams(parmas);
                mainlayout.requestLayout();
                // Stores the choice in pos so a later filter render through setImage redraws the
                // same layout.
                pos = position;
                display(position);
            }
        }, getResources().getDimension(R.dimen.dp60));
        horizontal_recycler_view.setLayoutManager(mirrortype);
        horizontal_recycler_view.setAdapter(backgroundAdapter);

        // Frame strip built from framelow, where slot 0 is the selector_ic_none icon and slots 1
        // onward match framebig by index.
        framesadatptor = new HorizontalAdapter(framelow, getActivity());
        framelayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        framesimer.setLayoutManager(framelayout);
        framesimer.setAdapter(framesadatptor);

        mainlayout = (RelativeLayout) view.findViewById(R.id.mainlayout);

        // Touching the frame overlay takes the current sticker and bubble out of edit mode;
        // returning false leaves the event unconsumed.
        framemainimage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A non-empty list means setCurrentEdit has already set the current item, so it is
                // not null here.
                if (mStickerViews != null && mStickerViews.size() > 0) {
                    mCurrentView.setInEdit(false);
                }

                if (mViews != null && mViews.size() > 0) {
                    mCurrentEditTextView.setInEdit(false);
                }
                return false;
            }
        });

        TextView filter = (TextView) view.findViewById(R.id.filter);
        TextView sticker = (TextView) view.findViewById(R.id.sticker);
        TextView frame = (TextView) view.findViewById(R.id.frame);
        TextView text = (TextView) view.findViewById(R.id.text);
        // Filter and text use the named listener classes further down; the mirror, sticker and
        // frame entries use inline listeners with the same pattern.
        filter.setOnClickListener(new FilterClickListener());
        text.setOnClickListener(new BubbleClickListener());

// Set Layout Start
        ImageView mirror = (ImageView) view.findViewById(R.id.mirror);
        mirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click = 1 makes every later filter render redraw through display with the stored
                // pos.
                check = 1;
                click = 1;
                // Each panel switch first takes stickers and bubbles out of edit mode, so their
                // handles are not left showing.
                removeSelection();
                recycler_viewlayout.setVisibility(View.VISIBLE);
                framesimer_layout.setVisibility(View.GONE);
                filter_layout.setVisibility(View.GONE);
                stickerview.setVisibility(View.GONE);
                textlayout.setVisibility(View.GONE);
            }
        });

// Set Layout end


// StickerLayout Start

        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check = 4 opens the sticker panel; sticker choices reach this fragment through
                // the public addSticker method.
                check = 4;
                removeSelection();
                framesimer_layout.setVisibility(View.GONE);
                filter_layout.setVisibility(View.GONE);
                recycler_viewlayout.setVisibility(View.GONE);
                stickerview.setVisibility(View.VISIBLE);
                textlayout.setVisibility(View.GONE);
            }
        });

// end Sticker Start


// Strat Layout
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With check = 5, a tap in the frame strip calls addSimpleFrame and leaves pos on
                // the chosen mirror layout.
                check = 5;
                removeSelection();
                framesimer_layout.setVisibility(View.VISIBLE);
                filter_layout.setVisibility(View.GONE);
                recycler_viewlayout.setVisibility(View.GONE);
                stickerview.setVisibility(View.GONE);
                textlayout.setVisibility(View.GONE);
            }
        });

// End Layout

        path = ExtraUtils.mainPathNAme;
        // The photo is decoded through ImageUtility with scrwidth passed for both size arguments.
        bitmap = ImageUtility.getInstance().checkExifAndManageRotation(path, scrwidth, scrwidth);
        // tmp and bitmap start as the same object; a filter render later gives bitmap a new image
        // while tmp stays the unfiltered source.
        tmp = bitmap;
        // Both flips are built before the first draw; the initial two-tile view below matches what
        // display(0) would show, original on the left and horizontal flip on the right.
        bitmap1 = flipImage(bitmap, FLIP_VERTICAL);
        bitmap2 = flipImage(bitmap, FLIP_HORIZONTAL);
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        top.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        left.setImageBitmap(bitmap);
        right.setImageBitmap(bitmap2);
        // Sizes are only known after layout, so a one-shot global layout listener records them.
        ViewTreeObserver vto = mainlayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the sizes are captured once, not on every
                // later layout; the API level note exists because removeOnGlobalLayoutListener
                // needs API 16.
                mainlayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutheight = mainlayout.getHeight();
                layoutwidth = mainlayout.getWidth();
            }
        });

        // Filter entries come from PhotoEditorSdkConfig; a tap passes the entry to setApplyFilter,
        // which applies only LutColorFilter instances.
        filters = PhotoEditorSdkConfig.getFilterConfig();
        DataSourceListAdapter filterAdapter = new DataSourceListAdapter(getActivity());
        filterAdapter.setData(filters);
        filterAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<AbstractConfig.ImageFilterInterface>() {
            @Override
            public void onItemClick(AbstractConfig.ImageFilterInterface entity) {
                setApplyFilter(entity);
            }
        });
        rvObj.setAdapter(filterAdapter);

        // loadAds only starts the ad request, so the collage snapshot below is taken and stored in
        // ExtraUtils before the ad callback opens the next activity.
        firstdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAds();
                // The snapshot is made from the drawing cache while it is enabled; disabling it
                // afterwards releases the cache for later captures.
                mainlayout.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(mainlayout.getDrawingCache());
                mainlayout.setDrawingCacheEnabled(false);
                ExtraUtils.SetMirrorBitmap(b);
            }
        });

        // The back arrow and every panel cancel icon share onBackPressed, which closes the open
        // panel or leaves the fragment.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recycler_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        framesimer_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        filter_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Does nothing when the tapped entry is already the active filter; otherwise any entry that is
     * not a LutColorFilter clears the filter and the photo is re-rendered unfiltered. Example: tap
     * LUT A, render with A; tap A again, no work; tap a non-LUT entry, render the original.
     */
    private void setApplyFilter(AbstractConfig.ImageFilterInterface colorFilterEntity) {
        if (null == imageFilter || imageFilter != colorFilterEntity) {
            if (colorFilterEntity instanceof LutColorFilter) {
                this.imageFilter = (LutColorFilter) colorFilterEntity;
            } else {
                this.imageFilter = null;
            }
            // Each accepted choice starts a new thread running applyFilter, so rendering stays off
            // the UI thread.
            Thread thread = new Thread(applyFilter);
            thread.start();
        }
    }

    /**
     * Shows the frame overlay and the two-tile side-by-side layout; the position's parity picks
     * the order: even puts the original left and the horizontal flip right, odd swaps them, so
     * position 3 shows the flip on the left.
     */
    void addframe(int position) {
        frameimage.setVisibility(View.VISIBLE);
        mirrorview1.setVisibility(View.VISIBLE);
        mirrorview2.setVisibility(View.GONE);
        mirrorview3.setVisibility(View.GONE);
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        top.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);

        if (position % 2 == 0) {
            left.setImageBitmap(bitmap);
            right.setImageBitmap(bitmap2);
        } else {
            left.setImageBitmap(bitmap2);
            right.setImageBitmap(bitmap);
        }

    }

    /**
     * Last non-zero frame index chosen by addSimpleFrame; starts at 15.
     */
    int frameposition = 15;

    /**
     * pos 0 is the none slot and clears the overlay; any other index decodes framebig[pos],
     * stretches it to the measured mainlayout size and shows it over the collage.
     */
    void addSimpleFrame(int pos) {

        if (pos == 0) {
            framemainimage.setImageBitmap(null);
        } else {
            frameposition = pos;
            // framebig[pos] is the same frame as the tapped framelow[pos] thumbnail, because both
            // arrays line up from index 1.
            Bitmap bm = resize(BitmapFactory.decodeResource(getResources(), framebig[pos]));
            RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) framemainimage.getLayoutParams();
            // The overlay view takes the size mainlayout had on its first layout pass, so the
            // frame covers the collage exactly.
            parmas.height = layoutheight;
            parmas.width = layoutwidth;
            framemainimage.setLayoutParams(parmas);
            // The final bitmap is scaled to exactly layoutwidth by layoutheight, whatever size
            // resize produced.
            framemainimage.setImageBitmap(Bitmap.createScaledBitmap(bm, layoutwidth, layoutheight, true));
            framemainimage.requestLayout();
        }
    }

    /**
     * Scales a bitmap to the screen while keeping its aspect ratio, with the usable height taken
     * as display height minus 300 pixels. On a 1080x1920 screen (hr 1620): 2000x1000 becomes
     * 1080x540; 800x2000 becomes 648x1620; 500x500 is enlarged to 1080x1080.
     */
    public Bitmap resize(Bitmap im) {
        float wd = (float) im.getWidth();
        float he = (float) im.getHeight();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float wr = (float) displaymetrics.widthPixels;
        float hr = (float) (displaymetrics.heightPixels - 300);

        // rat1 is width over height and rat2 height over width, so each scaled edge keeps the
        // original aspect.
        float rat1 = wd / he;
        float rat2 = he / wd;

        // Too wide: width shrinks to the screen width and height follows the aspect ratio.
        if (wd > wr) {
            wd = wr;
            he = wd * rat2;
        } else {
            // Fits in width but too tall: height shrinks to hr and width follows.
            if (he > hr) {
                he = hr;
                wd = he * rat1;
            } else {
                // Fits both ways: enlarged to the full screen width.
                wd = wr;
                he = wd * rat2;
            }
        }

        // Float sizes are truncated to ints, and filtering is off, so scaling uses
        // nearest-neighbour sampling.
        im = Bitmap.createScaledBitmap(im, (int) wd, (int) he, false);
        return im;
    }


    /**
     * UI-thread half of a filter render: rebuilds both flips from the new bitmap, since display
     * and addframe only assign existing bitmaps, then redraws the stored layout.
     */
    private Runnable setImage = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                if (bitmap != null) {
                    bitmap1 = flipImage(bitmap, FLIP_VERTICAL);
                    bitmap2 = flipImage(bitmap, FLIP_HORIZONTAL);
                    // click 1 redraws through display(pos); click 2 through addframe(pos); any
                    // other value only refreshes the flips.
                    if (click == 1) {
                        display(pos);
                    } else {
                        if (click == 2) {
                            addframe(pos);
                        }
                    }
                }
            }
        }
    };

    /**
     * Text size for new bubbles, 30 until the seek bar moves.
     */
    int mFontSize = 30;

    /**
     * Mirrors the image with a scale of -1 on one axis: vertical negates y (upside down),
     * horizontal negates x (left to right). The result has the same width and height as src and is
     * drawn with filtering on.
     */
    public Bitmap flipImage(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == FLIP_VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

    }

    /**
     * Index into App's typeface list chosen in the font strip; 0 makes addBubble pass a null
     * typeface.
     */
    int typepostion = 0;

    /**
     * Draws one of eighteen layouts from bitmap, bitmap1 (vertical flip) and bitmap2 (horizontal
     * flip): 0 to 5 use mirrorview1, 6 to 11 mirrorview2 and 12 to 17 mirrorview3. Each branch
     * sets the visibility of its container and of every tile in it, so switching layouts inside
     * one container hides the other tiles; a value outside 0 to 17 changes nothing.
     */
    void display(int position) {
        // Original on the left, its horizontal flip on the right: a reflection across a vertical
        // seam.
        if (position == 0) {
            mirrorview1.setVisibility(View.VISIBLE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            left.setImageBitmap(bitmap);
            right.setImageBitmap(bitmap2);
        } else if (position == 1) {
            mirrorview1.setVisibility(View.VISIBLE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            left.setImageBitmap(bitmap2);
            right.setImageBitmap(bitmap);
        } else if (position == 2) {
            mirrorview1.setVisibility(View.VISIBLE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            left.setImageBitmap(bitmap1);
            right.setImageBitmap(bitmap);
        } else if (position == 3) {
            mirrorview1.setVisibility(View.VISIBLE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            left.setImageBitmap(bitmap);
            right.setImageBitmap(bitmap1);
        } else if (position == 4) {
            mirrorview1.setVisibility(View.VISIBLE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            top.setImageBitmap(bitmap);
            bottom.setImageBitmap(bitmap1);
        } else if (position == 5) {
            mirrorview1.setVisibility(View.VISIBLE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            top.setImageBitmap(bitmap1);
            bottom.setImageBitmap(bitmap);
        } else if (position == 6) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.VISIBLE);
            mirrorview3.setVisibility(View.GONE);
            top1.setVisibility(View.INVISIBLE);
            top2.setVisibility(View.INVISIBLE);
            top3.setVisibility(View.INVISIBLE);
            bottom1.setVisibility(View.INVISIBLE);
            bottom2.setVisibility(View.INVISIBLE);
            bottom3.setVisibility(View.INVISIBLE);
            left3.setVisibility(View.VISIBLE);
            right3.setVisibility(View.VISIBLE);
            middle3.setVisibility(View.VISIBLE);
            left3.setImageBitmap(bitmap);
            middle3.setImageBitmap(bitmap);
            right3.setImageBitmap(bitmap);
        } else if (position == 7) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.VISIBLE);
            mirrorview3.setVisibility(View.GONE);
            top1.setVisibility(View.INVISIBLE);
            top2.setVisibility(View.INVISIBLE);
            top3.setVisibility(View.INVISIBLE);
            bottom1.setVisibility(View.INVISIBLE);
            bottom2.setVisibility(View.INVISIBLE);
            bottom3.setVisibility(View.INVISIBLE);
            left3.setVisibility(View.VISIBLE);
            right3.setVisibility(View.VISIBLE);
            middle3.setVisibility(View.VISIBLE);
            left3.setImageBitmap(bitmap);
            middle3.setImageBitmap(bitmap2);
            right3.setImageBitmap(bitmap);
        } else if (position == 8) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.VISIBLE);
            mirrorview3.setVisibility(View.GONE);
            top1.setVisibility(View.INVISIBLE);
            top2.setVisibility(View.INVISIBLE);
            top3.setVisibility(View.INVISIBLE);
            bottom1.setVisibility(View.INVISIBLE);
            bottom2.setVisibility(View.INVISIBLE);
            bottom3.setVisibility(View.INVISIBLE);
            left3.setVisibility(View.VISIBLE);
            right3.setVisibility(View.VISIBLE);
            middle3.setVisibility(View.VISIBLE);
            left3.setImageBitmap(bitmap2);
            middle3.setImageBitmap(bitmap);
            right3.setImageBitmap(bitmap2);
        } else if (position == 9) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.VISIBLE);
            mirrorview3.setVisibility(View.GONE);
            top1.setVisibility(View.INVISIBLE);
            top2.setVisibility(View.INVISIBLE);
            top3.setVisibility(View.INVISIBLE);
            bottom1.setVisibility(View.INVISIBLE);
            bottom2.setVisibility(View.INVISIBLE);
            bottom3.setVisibility(View.INVISIBLE);
            left3.setVisibility(View.VISIBLE);
            right3.setVisibility(View.VISIBLE);
            middle3.setVisibility(View.VISIBLE);
            left3.setImageBitmap(bitmap);
            middle3.setImageBitmap(bitmap1);
            right3.setImageBitmap(bitmap);
        } else if (position == 10) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.VISIBLE);
            mirrorview3.setVisibility(View.GONE);
            top1.setVisibility(View.VISIBLE);
            top2.setVisibility(View.VISIBLE);
            top3.setVisibility(View.VISIBLE);
            bottom1.setVisibility(View.VISIBLE);
            bottom2.setVisibility(View.VISIBLE);
            bottom3.setVisibility(View.VISIBLE);
            left3.setVisibility(View.INVISIBLE);
            right3.setVisibility(View.INVISIBLE);
            middle3.setVisibility(View.INVISIBLE);
            top1.setImageBitmap(bitmap);
            top2.setImageBitmap(bitmap);
            top3.setImageBitmap(bitmap);
            bottom1.setImageBitmap(bitmap1);
            bottom2.setImageBitmap(bitmap1);
            bottom3.setImageBitmap(bitmap1);
        } else if (position == 11) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.VISIBLE);
            mirrorview3.setVisibility(View.GONE);
            top1.setVisibility(View.VISIBLE);
            top2.setVisibility(View.VISIBLE);
            top3.setVisibility(View.VISIBLE);
            bottom1.setVisibility(View.VISIBLE);
            bottom2.setVisibility(View.VISIBLE);
            bottom3.setVisibility(View.VISIBLE);
            left3.setVisibility(View.INVISIBLE);
            right3.setVisibility(View.INVISIBLE);
            middle3.setVisibility(View.INVISIBLE);
            bottom1.setImageBitmap(bitmap);
            bottom2.setImageBitmap(bitmap);
            bottom3.setImageBitmap(bitmap);
            top1.setImageBitmap(bitmap1);
            top2.setImageBitmap(bitmap1);
            top3.setImageBitmap(bitmap1);
        } else if (position == 12) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.VISIBLE);
            top41.setVisibility(View.GONE);
            top42.setVisibility(View.GONE);
            top43.setVisibility(View.GONE);
            top44.setVisibility(View.GONE);
            bottom411.setVisibility(View.GONE);
            bottom42.setVisibility(View.GONE);
            bottom43.setVisibility(View.GONE);
            bottom44.setVisibility(View.GONE);
            left4.setVisibility(View.VISIBLE);
            right4.setVisibility(View.VISIBLE);
            middle4.setVisibility(View.VISIBLE);
            right41.setVisibility(View.VISIBLE);
            left4.setImageBitmap(bitmap);
            middle4.setImageBitmap(bitmap);
            right4.setImageBitmap(bitmap);
            right41.setImageBitmap(bitmap);
        } else if (position == 13) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.VISIBLE);
            top41.setVisibility(View.GONE);
            top42.setVisibility(View.GONE);
            top43.setVisibility(View.GONE);
            top44.setVisibility(View.GONE);
            bottom411.setVisibility(View.GONE);
            bottom42.setVisibility(View.GONE);
            bottom43.setVisibility(View.GONE);
            bottom44.setVisibility(View.GONE);
            left4.setVisibility(View.VISIBLE);
            right4.setVisibility(View.VISIBLE);
            middle4.setVisibility(View.VISIBLE);
            right41.setVisibility(View.VISIBLE);
            left4.setImageBitmap(bitmap);
            middle4.setImageBitmap(bitmap2);
            right4.setImageBitmap(bitmap);
            right41.setImageBitmap(bitmap2);
        } else if (position == 14) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.VISIBLE);
            top41.setVisibility(View.GONE);
            top42.setVisibility(View.GONE);
            top43.setVisibility(View.GONE);
            top44.setVisibility(View.GONE);
            bottom411.setVisibility(View.GONE);
            bottom42.setVisibility(View.GONE);
            bottom43.setVisibility(View.GONE);
            bottom44.setVisibility(View.GONE);
            left4.setVisibility(View.VISIBLE);
            right4.setVisibility(View.VISIBLE);
            middle4.setVisibility(View.VISIBLE);
            right41.setVisibility(View.VISIBLE);
            left4.setImageBitmap(bitmap2);
            middle4.setImageBitmap(bitmap);
            right4.setImageBitmap(bitmap2);
            right41.setImageBitmap(bitmap);
        } else if (position == 15) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.VISIBLE);
            top41.setVisibility(View.GONE);
            top42.setVisibility(View.GONE);
            top43.setVisibility(View.GONE);
            top44.setVisibility(View.GONE);
            bottom411.setVisibility(View.GONE);
            bottom42.setVisibility(View.GONE);
            bottom43.setVisibility(View.GONE);
            bottom44.setVisibility(View.GONE);
            left4.setVisibility(View.VISIBLE);
            right4.setVisibility(View.VISIBLE);
            right41.setVisibility(View.VISIBLE);
            middle4.setVisibility(View.VISIBLE);
            left4.setImageBitmap(bitmap);
            middle4.setImageBitmap(bitmap1);
            right4.setImageBitmap(bitmap);
            right41.setImageBitmap(bitmap1);
        } else if (position == 16) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.VISIBLE);
            top41.setVisibility(View.VISIBLE);
            top42.setVisibility(View.VISIBLE);
            top43.setVisibility(View.VISIBLE);
            top44.setVisibility(View.VISIBLE);
            bottom411.setVisibility(View.VISIBLE);
            bottom42.setVisibility(View.VISIBLE);
            bottom43.setVisibility(View.VISIBLE);
            bottom44.setVisibility(View.VISIBLE);
            left4.setVisibility(View.GONE);
            right4.setVisibility(View.GONE);
            middle4.setVisibility(View.GONE);
            right41.setVisibility(View.GONE);
            top41.setImageBitmap(bitmap);
            top42.setImageBitmap(bitmap);
            top43.setImageBitmap(bitmap);
            top44.setImageBitmap(bitmap);
            bottom411.setImageBitmap(bitmap1);
            bottom42.setImageBitmap(bitmap1);
            bottom43.setImageBitmap(bitmap1);
            bottom44.setImageBitmap(bitmap1);
        } else if (position == 17) {
            mirrorview1.setVisibility(View.GONE);
            mirrorview2.setVisibility(View.GONE);
            mirrorview3.setVisibility(View.VISIBLE);
            top41.setVisibility(View.VISIBLE);
            top42.setVisibility(View.VISIBLE);
            top43.setVisibility(View.VISIBLE);
            top44.setVisibility(View.VISIBLE);
            bottom411.setVisibility(View.VISIBLE);
            bottom42.setVisibility(View.VISIBLE);
            bottom43.setVisibility(View.VISIBLE);
            bottom44.setVisibility(View.VISIBLE);
            left4.setVisibility(View.GONE);
            right4.setVisibility(View.GONE);
            middle4.setVisibility(View.GONE);
            right41.setVisibility(View.GONE);
            bottom411.setImageBitmap(bitmap);
            bottom42.setImageBitmap(bitmap);
            bottom43.setImageBitmap(bitmap);
            bottom44.setImageBitmap(bitmap);
            top41.setImageBitmap(bitmap1);
            top42.setImageBitmap(bitmap1);
            top43.setImageBitmap(bitmap1);
            top44.setImageBitmap(bitmap1);
        }
    }

    /**
     * Frees the bitmap memory; the isRecycled checks matter because tmp and bitmap can be the same
     * object (initially, or after an unfiltered render), and recycling it twice would otherwise be
     * attempted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();

        if (bitmap1 != null && !bitmap1.isRecycled())
            bitmap1.recycle();

        if (bitmap2 != null && !bitmap2.isRecycled())
            bitmap2.recycle();

        if (tmp != null && !tmp.isRecycled())
            tmp.recycle();
    }

    /**
     * Closes the topmost open tool panel in a fixed order: mirror, frame, filter, sticker, then
     * text.
     * Only when none is open does it leave the fragment by popping the back stack.
     */
    public void onBackPressed() {
        if (recycler_viewlayout.getVisibility() == View.VISIBLE) {
            recycler_viewlayout.setVisibility(View.GONE);
        } else if (framesimer_layout.getVisibility() == View.VISIBLE) {
            framesimer_layout.setVisibility(View.GONE);
        } else if (filter_layout.getVisibility() == View.VISIBLE) {
            filter_layout.setVisibility(View.GONE);
        } else if (stickerview.getVisibility() == View.VISIBLE) {
            // Closing the sticker panel also takes the current sticker and bubble out of edit
            // mode.
            stickerview.setVisibility(View.GONE);
            removeSelection();
        } else if (textlayout.getVisibility() == View.VISIBLE) {
            textlayout.setVisibility(View.GONE);
        } else {
            // With no panel open the fragment leaves by popping the activity's back stack, which
            // depends on this fragment having been added to it.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Thumbnail strip used for frames (framesadatptor); each item shows one drawable id, and a tap
     * is interpreted according to the fragment's check value.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        private final Context context;
        /**
         * Drawable ids for the thumbnails; the adapter position is the index handed to addframe or
         * addSimpleFrame.
         */
        int[] horizontalList;
        /**
         * Index of the last tapped item, starting at 0; the click handler uses it to rebind the
         * old and new items.
         */
        private int selectedItem = 0;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            LinearLayout layout;

            public MyViewHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.image);
                layout = (LinearLayout) view.findViewById(R.id.layout);

            }
        }


        public HorizontalAdapter(int[] horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.horizontal_item_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The listener captures the position at bind time; notifyItemChanged rebinds the item,
            // so the captured value is refreshed.
            holder.image.setImageResource(horizontalList[position]);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws both the newly selected and the previously selected item so the
                    // highlight moves. A mirror frame (check 2) stores its position in pos, so a
                    // later filter render redraws the same choice; a simple frame (check 5) leaves
                    // pos to the mirror layout picked.
                    int oldPos = selectedItem;
                    selectedItem = position;
                    notifyItemChanged(selectedItem);
                    notifyItemChanged(oldPos);
                    if (check != 5) pos = position;
                    if (check == 2) {
                        addframe(pos);
                    } else {
                        if (check == 5) {
                            addSimpleFrame(position);
                        }
                    }


                }
            });

        }


        @Override
        public int getItemCount() {
            // One item per drawable id in the array passed to the constructor.
            return horizontalList.length;
        }
    }


    /**
     * Opens only the filter panel and sets check = 3, so frame-strip taps then neither move pos
     * nor add a frame.
     */
    class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            check = 3;
            removeSelection();
            recycler_viewlayout.setVisibility(View.GONE);
            filter_layout.setVisibility(View.VISIBLE);
            framesimer_layout.setVisibility(View.GONE);
            stickerview.setVisibility(View.GONE);
            textlayout.setVisibility(View.GONE);

        }
    }

    /**
     * Each tap of the text entry adds a new bubble at once, styled with the current font, color
     * and size, and then shows the text panel.
     */
    class BubbleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            check = 6;
            removeSelection();
            addBubble();
            framesimer_layout.setVisibility(View.GONE);
            filter_layout.setVisibility(View.GONE);
            recycler_viewlayout.setVisibility(View.GONE);
            stickerview.setVisibility(View.GONE);
            textlayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * If the asset cannot be opened, stream stays null and a sticker is still added, using
     * whatever drawable createFromStream returns for it. An opened stream is closed once read.
     */
    private void addStickerView(String str) {
        final StickerView1 stickerView = new StickerView1(getActivity());
        InputStream stream = null;
        try {
            stream = getActivity().getAssets().open(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable drawable = Drawable.createFromStream(stream, null);
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerView.setImageDrawable(drawable);
        stickerView.setOperationListener(new StickerView1.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the sticker from both the list and its container, so
                // removeSelection no longer sees it.
                mStickerViews.remove(stickerView);
                stickertext.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView1 stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // Dereferences mCurrentView without a null check; it is set by setCurrentEdit as
                // soon as any sticker is added, which happens before this callback can fire.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView1 stickerView) {
                // Moves the sticker to the end of mStickerViews; for [A, B, C], onTop(A) gives [B,
                // C, A], and a sticker already last is left alone. The child order of stickertext
                // is not changed here.
                int position = mStickerViews.indexOf(stickerView);
                if (position == mStickerViews.size() - 1) {
                    return;
                }
                StickerView1 stickerTemp = (StickerView1) mStickerViews.remove(position);
                mStickerViews.add(mStickerViews.size(), stickerTemp);

            }
        });
        // MATCH_PARENT makes each sticker view cover the whole stickertext container, on top of
        // earlier ones.
        stickertext.addView(stickerView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStickerViews.add(stickerView);
        // The new sticker becomes the only item in edit mode.
        setCurrentEdit(stickerView);
    }

    /**
     * The text color is the resource at App bgs[colorPosition]; the typeface is null for index 0,
     * otherwise the App typeface entry at typepostion.
     */
    private void addBubble() {
        if (typepostion == 0) {
            bubbleTextView = new BubbleTextView(getActivity(), getResources().getColor(((App) getActivity().getApplication()).bgs[colorPosition]), 0, mFontSize, null);

        } else {
            bubbleTextView = new BubbleTextView(getActivity(), getResources().getColor(((App) getActivity().getApplication()).bgs[colorPosition]), 0, mFontSize, ((App) getActivity().getApplication()).typeface.get(typepostion));
        }
        // The bubble background is scaled to three quarters of the screen width by half of it;
        // with scrwidth 1080 that is 540 + 270 = 810 by 540, using integer division.
        bubbleTextView.setImageResource1(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.bubble_7_rb), scrwidth / 2 + scrwidth / 4, (scrwidth / 2), true));
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deletes the bubble stored as current rather than a passed argument, then hides
                // every tool panel.
                mViews.remove(mCurrentEditTextView);
                stickertext.removeView(mCurrentEditTextView);
                framesimer_layout.setVisibility(View.GONE);
                filter_layout.setVisibility(View.GONE);
                recycler_viewlayout.setVisibility(View.GONE);
                stickerview.setVisibility(View.GONE);
                textlayout.setVisibility(View.GONE);
            }

            @Override
            public void onEdit2(BubbleTextView bubbleTextView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // Like the sticker onEdit, this relies on mCurrentEditTextView having been set
                // when the first bubble was added.
                mCurrentEditTextView.setInEdit(false);
                mCurrentEditTextView = bubbleTextView;
                mCurrentEditTextView.setInEdit(true);
                framesimer_layout.setVisibility(View.GONE);
                filter_layout.setVisibility(View.GONE);
                recycler_viewlayout.setVisibility(View.GONE);
                stickerview.setVisibility(View.GONE);
                textlayout.setVisibility(View.GONE);
            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentEditTextView.setInEdit(false);
                mCurrentEditTextView = bubbleTextView;
                mCurrentEditTextView.setInEdit(true);
            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                // A tap opens the text dialog bound to this bubble; the dialog's completion
                // callback then calls setText on it.
                mBubbleInputDialog.setBubbleTextView(bubbleTextView);
                mBubbleInputDialog.show();
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                // Same reordering as the sticker onTop, applied to mViews.
                int position = mViews.indexOf(bubbleTextView);
                if (position == mViews.size() - 1) {
                    return;
                }
                BubbleTextView bubbleTemp = (BubbleTextView) mViews.remove(position);
                mViews.add(mViews.size(), bubbleTemp);

            }
        });
        stickertext.addView(bubbleTextView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(bubbleTextView);
        setCurrentEdit(bubbleTextView);

    }

    /**
     * Takes the current sticker and the current bubble out of edit mode, then makes the given
     * sticker current and editable.
     */
    private void setCurrentEdit(StickerView1 stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Bubble counterpart of the sticker overload: clears both kinds of edit mode, then makes the
     * given bubble current.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentEditTextView = bubbleTextView;
        mCurrentEditTextView.setInEdit(true);
    }

    /**
     * Takes edit mode off the current bubble and sticker; a non-empty list is used as the sign
     * that its current item was set.
     */
    private void removeSelection() {
        if (mViews != null && mViews.size() > 0) {
            mCurrentEditTextView.setInEdit(false);
        }
        if (mStickerViews != null && mStickerViews.size() > 0) {
            mCurrentView.setInEdit(false);
        }
    }

    public void saveImage() {
        // Clearing selection first keeps edit handles out of the saved image.
        removeSelection();
        // Nothing is saved, and no message shown, while any loader of the activity is running or
        // before mainlayout exists.
        if (!getActivity().getSupportLoaderManager().hasRunningLoaders() && mainlayout != null) {
            String path;
            // Discards any older cache so the capture reflects the current collage.
            mainlayout.destroyDrawingCache();
            mainlayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = mainlayout.getDrawingCache();
            if (bitmap != null) {
                // ImageUtility stores the bitmap under "Images" and returns a path; a non-null
                // path counts as success and returns without a message.
                path = ImageUtility.getInstance().saveBitmap(bitmap, "Images");
                mainlayout.destroyDrawingCache();
                mainlayout.setDrawingCacheEnabled(false);
                if (path != null) {
                    return;
                }
            }
            // Reached when the cache is null or saving returned null, and reports the failure in a
            // snackbar on mainlayout.
            AppUtilityMethods.getInstance().showSnakeBar(mainlayout, getContext().getString(R.string.image_could_not_be_saved));
        }
    }

    /**
     * Public way to add a sticker; str is an asset path opened through the activity's
     * AssetManager.
     */
    public void addSticker(String str) {
        addStickerView(str);
    }

    /**
     * Full-size frames: index N holds frameN for N from 1 to 30, and slot 0 only pads the array so
     * indexes match framelow; addSimpleFrame never decodes it because index 0 clears the frame.
     */
    private int[] framebig = {R.drawable.frame1, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20, R.drawable.frame21, R.drawable.frame22, R.drawable.frame23, R.drawable.frame24, R.drawable.frame25, R.drawable.frame26, R.drawable.frame27, R.drawable.frame28, R.drawable.frame29, R.drawable.frame30};
    /**
     * Frame thumbnails, 31 entries: slot 0 is selector_ic_none, which addSimpleFrame treats as
     * removing the frame.
     */
    private int[] framelow = {R.drawable.selector_ic_none, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20, R.drawable.frame21, R.drawable.frame22, R.drawable.frame23, R.drawable.frame24, R.drawable.frame25, R.drawable.frame26, R.drawable.frame27, R.drawable.frame28, R.drawable.frame29, R.drawable.frame30};
    /**
     * Eighteen mirror-layout thumbnails; thumbnail N stands for display(N), for N from 0 to 17.
     */
    private int[] mirrori = {R.drawable.model1, R.drawable.model2, R.drawable.model3, R.drawable.model4, R.drawable.model5, R.drawable.model6, R.drawable.model7, R.drawable.model8, R.drawable.model9, R.drawable.model10, R.drawable.model11, R.drawable.model12, R.drawable.model13, R.drawable.model14, R.drawable.model15, R.drawable.model16, R.drawable.model17, R.drawable.model18};
}

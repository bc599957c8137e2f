/*
 * Shows a fullscreen grid of app icons fetched as JSON from a fixed URL. A background task parses
 * the "category" array into two parallel lists, logo URLs and package names. It then binds them to
 * ImageAdapter, which loads each icon with Picasso and opens the store details page for that
 * package when the icon is tapped. The skip button moves on to Act_YourSnapsImages. The other
 * button sends the user home and ends the process.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class newbackactivity extends Activity {
    ProgressDialog progressDialog;
    private ProgressDialog pDialog;
    private List<String> data;
    Button policy, skip;
    RelativeLayout ll;
    private GridView grid;
    PopupWindow window;
    private static final String TAG_PRODUCTS = "category";
    private static final String TAG_SUCCESS = "success";
    static final String TAG_PAKEGE = "app_pakege";
    static String TAG_ID = "id";
    static String TAG_CATE_NAME = "name";
    static String TAG_CATE_LOGO = "category_logo";
    ImageAdapter imageAdapter;
    GridView gridview;
    ListView lv;
    /**
     * Base prefix joined to each relative category_logo value, so a logo "a.png" becomes urlstring
     * + "a.png".
     */
    String urlstring = "http://apps.example/json/";
    String Gridviewimgurl = "http://apps.example/json/newlist.php";
    /**
     * Parallel lists: index i in both comes from the same JSON entry, and the adapter relies on
     * this pairing.
     */
    ArrayList<String> prouctimagepkgArrayList = new ArrayList<String>();
    ArrayList<String> prouctimageURLArrayList = new ArrayList<String>();
    JSONParser jParser = new JSONParser();
    ArrayList<HashMap<String, String>> categoryList;
    ArrayList<HashMap<String, Object>> productsList;
    ConnectionDetector cd;
    final Point p = new Point();

    JSONArray products = null;
    JSONArray category = null;
    ArrayList<String> arrNameAll = new ArrayList<String>();
    Boolean isInternetPresent = false;
    String msg = "Mobile data is disabled. Connect to Wi-fi network instead, or enable mobile data and try again.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gift);
        policy = (Button) findViewById(R.id.policy);
        skip = (Button) findViewById(R.id.skip);
        gridview = (GridView) findViewById(R.id.gridview);
        // Starts the fetch; its onPreExecute shows the dialog that getView later dismisses.
        new product(Gridviewimgurl).execute();

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(newbackactivity.this, Act_YourSnapsImages.class);
                startActivity(i);
            }

        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the home screen, finishes this activity, then System.exit kills the
                // whole process, including other activities in the task.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                finish();
                System.exit(0);
            }

        });
    }

    /**
     * Background loader: onPreExecute shows a dialog, doInBackground downloads and parses into the
     * outer lists, and onPostExecute binds the adapter on the UI thread.
     */
    public class product extends AsyncTask<Void, Void, Void> {

        private String url;

        product(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the outer field; onPostExecute dismisses it once the list is
            // in, whether or not it has cells.
            progressDialog = new ProgressDialog(newbackactivity.this);
            progressDialog.setMessage("Please Wait ");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            HttpHandler httpHandler = new HttpHandler();

            String jsonStr = httpHandler.makeServiceCall(url);

            // A null response leaves both lists empty, so the grid shows no cells.
            if (jsonStr != null) { // only parse when a response came back
                try {
                    // Both getString calls run before either add, so an entry missing a key throws
                    // without touching the lists. Earlier entries stay, later ones are skipped,
                    // and the lists keep equal length.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray data = jsonObj.getJSONArray("category");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject c = data.getJSONObject(i);
                        String imgurl = c.getString("category_logo");
                        String imgpackege = c.getString("app_pakege");
                        String imageurl = urlstring + imgurl;
                        prouctimageURLArrayList.add(imageurl);
                        prouctimagepkgArrayList.add(imgpackege);
                    }
                } catch (final JSONException e) {

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute already runs on the UI thread, so this Runnable executes at once
            // rather than being queued.
            runOnUiThread(new Runnable() {
                public void run() {
                    // The adapter keeps references to the outer lists, not copies.
                    imageAdapter = new ImageAdapter(newbackactivity.this, prouctimageURLArrayList, prouctimagepkgArrayList);
                    gridview.setAdapter(imageAdapter);
                    progressDialog.dismiss();
                }
            });
        }
    }

    //adapter
    public class ImageAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater mInflater;
        ArrayList<String> prouctimageURLArrayList;
        ArrayList<String> prouctimagepkgArrayList;

        public ImageAdapter(Context c, ArrayList<String> prouctimageURLArrayList,
                            ArrayList<String> prouctimagepkgArrayList) {
            mContext = c;
            mInflater = LayoutInflater.from(c);
            this.prouctimageURLArrayList = prouctimageURLArrayList;
            this.prouctimagepkgArrayList = prouctimagepkgArrayList;
        }

        /**
         * The cell count comes from the URL list alone; the package list is expected to be the
         * same length.
         */
        public int getCount() {

            return prouctimageURLArrayList.size();
        }

        /**
         * Placeholders: getView builds each cell from its position alone and never asks for an
         * item or id.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Repeats the dismissal from onPostExecute each time a cell is bound.
            progressDialog.dismiss();
            View v = convertView;

            try {
                // A fresh cell stores its ImageView under the R.id.img tag key, so recycled cells
                // skip findViewById.
                if (v == null) {
                    v = mInflater.inflate(R.layout.nav_childitems, parent, false);
                    v.setTag(R.id.img, v.findViewById(R.id.img));
                }
                ImageView imageView = (ImageView) v.getTag(R.id.img);
                // Picasso cancels any earlier load aimed at a recycled ImageView, so a reused cell
                // does not show a stale icon.
                Picasso.with(newbackactivity.this).load(prouctimageURLArrayList.get(position)).into(imageView);
                // Each bind installs a new listener that captures this position, replacing the one
                // from the cell's previous use.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String name = prouctimagepkgArrayList.get(position);
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + name)));
                    }
                });
            } catch (Exception e) {
            }
            return v;
        }

    }

    private static final int DIALOG_LOGIN = 1;
}

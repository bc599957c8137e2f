/*
 * Swaps fragments into the content_main container, keeps the done and home action-bar items and
 * routes their clicks, and reports whether mobile or Wi-Fi is connected. The menu fields are set
 * only in onCreateOptionsMenu, so the show and save-button methods do nothing before the menu
 * exists. Done saves through the MirrorFragment found under its class-name tag, the tag
 * replaceFragment assigns.
 */
package com.dralelor.mirroreffectimage.baseclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dralelor.mirroreffectimage.MainActivity;
import com.dralelor.mirroreffectimage.MirrorFragment;
import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.model.Frame;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one selected frame is shared by every activity built on this class for the life
     * of the process.
     */
    public static Frame selectedFrame;
    public static int adViewHeight = 0;

    protected MenuItem menuDone, menuHome;

    /**
     * fragmentToAdd is a fully qualified fragment class name, used both to instantiate it and as
     * its tag; backStack names the back-stack entry, or null to add none.
     */
    public void replaceFragment(String fragmentToAdd, String backStack, Bundle args) {

        Fragment oldFrag = getSupportFragmentManager()
                .findFragmentByTag(fragmentToAdd);

        // Removes any instance already tagged with this class so a fresh one built with the new
        // args takes its place.
        if (oldFrag != null) {

            getSupportFragmentManager().beginTransaction()
                    .remove(oldFrag).commitAllowingStateLoss();
        }

        Fragment fragment = Fragment.instantiate(this, fragmentToAdd, args);
        // commitAllowingStateLoss lets this run after state is saved, though the change may then
        // be lost on restore.
        if (backStack != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, fragment, fragmentToAdd)
                    .addToBackStack(backStack).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, fragment, fragmentToAdd)
                    .commitAllowingStateLoss();
        }
    }

    public void launchSubActivityForResult(String subActivity, Bundle args, int requestCode) {
    }

    public void showMenuDone(boolean status) {
        if (menuDone != null)
            menuDone.setVisible(status);

    }

    public void showMenuHome(boolean status) {
        if (menuHome != null)
            menuHome.setVisible(status);

    }

    /**
     * true shows the save icon and false the done icon, both on the same menuDone item.
     */
    public void setSaveButton(boolean status) {

        if (menuDone != null) {
            if (status) {
                menuDone.setIcon(R.drawable.save_btn);
            } else {
                menuDone.setIcon(R.drawable.done_btn);
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menuDone = menu.findItem(R.id.action_done);
        menuHome = menu.findItem(R.id.action_home);
        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_done:
                MirrorFragment mirrorFragment = (MirrorFragment) getSupportFragmentManager()
                        .findFragmentByTag(MirrorFragment.class.getName());
                // Saves only when that fragment is attached and shown; otherwise the click is
                // consumed with no action.
                if (mirrorFragment != null && mirrorFragment.isVisible()) {
                    mirrorFragment.saveImage();
                }

                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_home:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task
                // instead of stacking another one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Returns whether the mobile or Wi-Fi network is connected.
    public boolean checkInternet() {
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either may be null on devices lacking that radio.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Any state other than CONNECTED, such as CONNECTING, counts as offline.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        }
        return false;
    }
}

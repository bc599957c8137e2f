/*
 * Starts the system picker for any image type and copies the chosen content into one private file.
 * It then opens the mirror editor fragment, which finds that file through ExtraUtils.mainPathNAme.
 * The fragment's tag is its class name, and onBackPressed looks it up by that tag to route Back to
 * it while it is visible; otherwise Back opens newbackactivity.
 */
package com.dralelor.mirroreffectimage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dralelor.mirroreffectimage.baseclass.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a photo and opens the mirror editor on a copy of it.
 */
public class MainActivity extends BaseActivity {

    /**
     * Ties the picker's result to the check in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button pick = (Button) findViewById(R.id.pick_photo);
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no content URI, changes nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The editor decodes a file path, so the picked content is copied to a file first.
            File file = new File(getFilesDir(), "picked_photo");
            // Copies in 8 KB chunks; the same file name is used on every pick, so each pick
            // overwrites the last.
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                // If the copy fails, the editor is not opened.
                return;
            }
            // Must be set before the fragment is added, because the editor takes its photo path
            // from here.
            ExtraUtils.mainPathNAme = file.getAbsolutePath();
            // The tag passed here is what onBackPressed searches for.
            replaceFragment(MirrorFragment.class.getName(), MirrorFragment.class.getName(), null);
        }
    }

    /**
     * Back goes to the open editor first; with none open it shows the exit screen.
     */
    @Override
    public void onBackPressed() {
        MirrorFragment mirrorFragment = (MirrorFragment) getSupportFragmentManager()
                .findFragmentByTag(MirrorFragment.class.getName());
        if (mirrorFragment != null && mirrorFragment.isVisible()) {
            mirrorFragment.onBackPressed();
        } else {
            startActivity(new Intent(this, newbackactivity.class));
        }
    }
}

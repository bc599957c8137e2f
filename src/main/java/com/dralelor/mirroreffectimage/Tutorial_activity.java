/*
 * Shows the tutorial layout. Its start button opens MainActivity and finishes this activity, so
 * Back from MainActivity does not return here.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * One page telling how the editor works; its button goes on to MainActivity.
 */
public class Tutorial_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        Button start = (Button) findViewById(R.id.tutorial_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Tutorial_activity.this, MainActivity.class));
                finish();
            }
        });
    }
}

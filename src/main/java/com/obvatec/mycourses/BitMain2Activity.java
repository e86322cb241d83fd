/*
 * Prepares a plain screen: on creation it inflates the shared toolbar layout, makes that toolbar
 * the support action bar and locks the screen to portrait.
 */
package com.obvatec.mycourses;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The second course screen, opened by the selection screen's 'crs2' button.
 * It shows its toolbar with its own title.
 */
public class BitMain2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar shows the screen's title only once it is installed as the support action
        // bar, and findViewById must come after setContentView or there is nothing to find.
        setSupportActionBar(toolbar);
        //Setting screen orientation in portrait mode screen only
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

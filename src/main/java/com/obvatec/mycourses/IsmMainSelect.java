/*
 * Builds a single screen from the shared toolbar layout, installs that toolbar as the support
 * action bar so the screen's title shows in it, then fixes the orientation to portrait.
 */
package com.obvatec.mycourses;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The ISM department's screen, opened by the drawer's 'nav_ism' item of either BIT screen.
 * It shows its toolbar with its own title.
 */
public class IsmMainSelect extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both BIT screens' drawer items and this one inflate the same toolbar layout, so the
        // toolbar id used below always resolves here.
        setContentView(R.layout.toolbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Setting screen orientation in portrait mode screen only
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

package com.obvatec.mycourses;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Creating class 'BitMainSelect' that extends class 'AppCompatActivity' to it
 * implements the interface 'NavigationView.OnNavigationItemSelectedListener'.
 */
public class BitMainSelect extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Each button opens a separate activity; a long press only shows its label.
     */
    ImageButton CRS1, CRS2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_bit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Setting screen orientation in portrait mode screen only
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // This button opens an external link and does not lead to another screen.
        FloatingActionButton fabtelech = findViewById(R.id.fabtelech);
        //Loading ImageButton components from XML layout
        CRS1 = findViewById(R.id.crs1);
        CRS2 = findViewById(R.id.crs2);
        //CRS1 button click event
        CRS1.setOnClickListener(new View.OnClickListener() {
            // A new activity is stacked on this one, so back returns to this selection screen.
            public void onClick(View v) {
                //Create a new Intent object to call the activity to be opened
                Intent myIntent = new Intent(BitMainSelect.this, BitMainActivity.class);
                //Starting the activity
                BitMainSelect.this.startActivity(myIntent);
            }
        });
        //CRS1 button long click event
        CRS1.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true stops the click listener from also firing and opening the activity.
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.crs1), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        //CRS2 button click event
        CRS2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Create a new Intent object to call the activity to be opened
                Intent myIntent = new Intent(BitMainSelect.this, BitMain2Activity.class);
                //Starting the activity
                BitMainSelect.this.startActivity(myIntent);
            }
        });
        //CRS2 button long click event
        CRS2.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.crs2), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        //Telegram button click event
        fabtelech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The link is passed to whichever app handles ACTION_VIEW for it. startActivity
                // throws ActivityNotFoundException when no installed app can handle it.
                String urlG = "https://telegram.me/uoitc_bit";

                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse(urlG));
                startActivity(telegramIntent);
            }
        });
        //Telegram button long click event
        fabtelech.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.telech), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        //Initializing DrawerLayout from XML
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        //Drawer Menu navigation
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,  drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle lets the toolbar icon follow the drawer as it opens and closes.
        drawer.setDrawerListener(toggle);
        // Aligns the icon with the drawer's current state after creation.
        toggle.syncState();
        //Set the listener to receive notifications of the selection of NavigationItems
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


    //Create override method 'onBackPressed'
    @Override
    public void onBackPressed() {
        //Close the navigation drawer if it is open, otherwise perform the default back action
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Create override method 'onNavigationItemSelected' with parameter 'item'
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // This screen is already the target of this item. Here the item restarts this activity
        // instead of stacking another copy.
        if (id == R.id.nav_bit) {
            //Reuse the Intent that started this activity to restart it
            Intent intent = getIntent();
            //End the work of the current context by calling the finish method
            finish();
            //Starting the activity
            startActivity(intent);
        } else if (id == R.id.nav_ism) {
            // Stacks IsmMainSelect without finishing this screen, so back returns here.
            Intent myIntent = new Intent(this, IsmMainSelect.class);
            startActivity(myIntent);
        } else if (id == R.id.nav_uoitc_website) {
            // Site links open in an external app through ACTION_VIEW.
            String urlG = "http://www.uoitc.edu.iq/ar";
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(urlG));
            startActivity(browserIntent);
        } else if (id == R.id.nav_uoitc_moodle) {
            String urlG = "http://www.uoitc.edu.iq/moodle";
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(urlG));
            startActivity(browserIntent);
        } else if (id == R.id.nav_uoitc_youtube) {
            String urlG = "https://www.youtube.com/channel/UCI9pkSG4ffEcY3U6gLmBNeQ";
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(urlG));
            startActivity(browserIntent);
        }
        //Locate DrawerLayout in view hierarchy
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        //Close the navigation drawer
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled; the drawer is closed whichever item was
        // chosen.
        return true;
    }
}

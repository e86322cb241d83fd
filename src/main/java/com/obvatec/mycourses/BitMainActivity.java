/*
 * Shows a course screen where seven image buttons each load a fixed address into one shared
 * WebView, with floating buttons to step back through its history or to reset the screen, and a
 * navigation drawer that leads to other screens or to external pages. Every course button runs the
 * same sequence: enable images and JavaScript, load its address, reveal the WebView, show a
 * loading toast, reveal the close button, and install a download listener that passes any download
 * link to another app through an ACTION_VIEW intent. Pages load through MyBrowser, which keeps
 * followed links inside the same view and shows a progress bar from page start to page finish.
 * Back presses, from the key or from the back button, first walk the WebView history, then close
 * an open drawer, and only then fall back to the default back action; any other key hides the
 * WebView.
 */
package com.obvatec.mycourses;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Creating class 'BitMainActivity' that extends class 'AppCompatActivity' to it
 * implements the interface 'NavigationView.OnNavigationItemSelectedListener'.
 */
public class BitMainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * One button per course; each gets a click handler that loads its own address into WV and a
     * long-click handler that shows its own string resource as a toast.
     */
    ImageButton WEB, CPP, SAD, MFB, CS, HRS, ENG;
    /**
     * The single WebView shared by all course buttons, the back and close buttons, MyBrowser and
     * onKeyDown; each course click reconfigures it and replaces its download listener.
     */
    private WebView WV;

    /**
     * All wiring happens here once per activity instance: views are looked up, listeners attached,
     * then the drawer toggle and navigation listener are set up; nothing is loaded into WV until a
     * course button is clicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; a missing one makes findViewById
        // return null and the next call on that view fails.
        setContentView(R.layout.drawer_bit_sem1_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar here and is passed to ActionBarDrawerToggle later, so
        // the drawer icon appears on it.
        setSupportActionBar(toolbar);
        //Setting screen orientation in portrait mode screen only
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Loading WebView component from XML layout
        WV = findViewById(R.id.webview);
        //Creating a new instance of the WebViewClient class
        //(opens link within the application for all redirect URLs and
        // setting loading progress bar and showing that is loading)
        WV.setWebViewClient(new MyBrowser());
        //Loading ImageButton components from XML layout
        WEB = findViewById(R.id.web);
        CPP = findViewById(R.id.cpp);
        SAD = findViewById(R.id.sad);
        MFB = findViewById(R.id.mfb);
        CS = findViewById(R.id.cs);
        HRS = findViewById(R.id.hrs);
        ENG = findViewById(R.id.eng);
        //Loading FloatingActionButton components from XML layout
        FloatingActionButton backFab = findViewById(R.id.backfab);
        // Declared final so the anonymous course-button listeners below can refer to it when they
        // show it.
        final FloatingActionButton closeFab = findViewById(R.id.closefab);
        //WEB button click event
        WEB.setOnClickListener(new View.OnClickListener() {
            // Settings are reapplied on every click, so the order in which course buttons are
            // pressed does not matter; each click leaves WV in the same configuration with a new
            // page and a fresh download listener.
            public void onClick(View v) {

                // Fixed address for this course; further navigation from it stays in WV because
                // MyBrowser loads every overridden URL in place.
                String urlG = "http://pc.cd/saGrtalK";

                // Images and JavaScript are switched on before loadUrl so the first page already
                // renders with them.
                WV.getSettings().setLoadsImagesAutomatically(true);
                WV.getSettings().setJavaScriptEnabled(true);
                // Overlay scrollbars are drawn over the content, so they take no width from the
                // page.
                WV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WV.loadUrl(urlG);
                // WV is made visible on every click because onKeyDown hides it on any key other
                // than back.
                WV.setVisibility(View.VISIBLE);
                // The long toast only signals that loading began; the progress bar driven by
                // MyBrowser tracks the actual load.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load), Toast.LENGTH_LONG).show();
                // Makes the close button visible alongside the page; its handler below restarts
                // the activity to clear the WebView.
                closeFab.show();

                // A new listener replaces the one set by any earlier course click; all of them
                // behave the same, so only the latest matters.
                WV.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        // The download is not fetched here: the URL is parsed and handed to
                        // whichever app handles ACTION_VIEW for it, so userAgent,
                        // contentDisposition, mimetype and contentLength go unused.
                        Uri source = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, source);
                        // Resolves to the activity's startActivity, because the listener is an
                        // anonymous inner class of the activity.
                        startActivity(intent);
                    }
                });
            }
        });
        //WEB button long click event
        WEB.setOnLongClickListener(new View.OnLongClickListener() {
            // Long pressing shows a hint instead of loading the course.
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.web), Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so the click listener does not also fire
                // and no page is loaded.
                return true;
            }
        });
        //CPP button click event
        CPP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence as WEB with this course's address; a change to the shared steps
                // has to be made in all seven click handlers to keep them alike.
                String urlG = "http://pc.cd/8DvrtalK";

                WV.getSettings().setLoadsImagesAutomatically(true);
                WV.getSettings().setJavaScriptEnabled(true);
                WV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WV.loadUrl(urlG);
                WV.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load), Toast.LENGTH_LONG).show();
                closeFab.show();

                WV.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Uri source = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(intent);
                    }
                });
            }
        });
        //CPP button long click event
        CPP.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.cpp), Toast.LENGTH_SHORT).show();
                // Consumes the long press so no page loads.
                return true;
            }
        });
        //SAD button click event
        SAD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence as the other course buttons, differing only in the address.
                String urlG = "http://pc.cd/kairtalK";

                WV.getSettings().setLoadsImagesAutomatically(true);
                WV.getSettings().setJavaScriptEnabled(true);
                WV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WV.loadUrl(urlG);
                WV.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load), Toast.LENGTH_LONG).show();
                closeFab.show();

                WV.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Uri source = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(intent);
                    }
                });
            }
        });
        //SAD button long click event
        SAD.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sad), Toast.LENGTH_SHORT).show();
                // Consumes the long press so no page loads.
                return true;
            }
        });
        //MFB button click event
        MFB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence as the other course buttons, differing only in the address.
                String urlG = "http://pc.cd/j1vrtalK";

                WV.getSettings().setLoadsImagesAutomatically(true);
                WV.getSettings().setJavaScriptEnabled(true);
                WV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WV.loadUrl(urlG);
                WV.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load), Toast.LENGTH_LONG).show();
                closeFab.show();

                WV.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Uri source = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(intent);
                    }
                });
            }
        });
        //MFB button long click event
        MFB.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mfb), Toast.LENGTH_SHORT).show();
                // Consumes the long press so no page loads.
                return true;
            }
        });
        //CS button click event
        CS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence as the other course buttons, differing only in the address.
                String urlG = "http://pc.cd/u2vrtalK";

                WV.getSettings().setLoadsImagesAutomatically(true);
                WV.getSettings().setJavaScriptEnabled(true);
                WV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WV.loadUrl(urlG);
                WV.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load), Toast.LENGTH_LONG).show();
                closeFab.show();

                WV.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Uri source = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(intent);
                    }
                });
            }
        });
        //CS button long click event
        CS.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.cs), Toast.LENGTH_SHORT).show();
                // Consumes the long press so no page loads.
                return true;
            }
        });
        //HRS button click event
        HRS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence as the other course buttons, differing only in the address.
                String urlG = "http://pc.cd/r67ctalK";

                WV.getSettings().setLoadsImagesAutomatically(true);
                WV.getSettings().setJavaScriptEnabled(true);
                WV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WV.loadUrl(urlG);
                WV.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load), Toast.LENGTH_LONG).show();
                closeFab.show();

                WV.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Uri source = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(intent);
                    }
                });
            }
        });
        //HRS button long click event
        HRS.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.hrs), Toast.LENGTH_SHORT).show();
                // Consumes the long press so no page loads.
                return true;
            }
        });
        //ENG button click event
        ENG.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence as the other course buttons, differing only in the address; it is
                // the last of the seven.
                String urlG = "http://pc.cd/kDFctalK";

                WV.getSettings().setLoadsImagesAutomatically(true);
                WV.getSettings().setJavaScriptEnabled(true);
                WV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WV.loadUrl(urlG);
                WV.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load), Toast.LENGTH_LONG).show();
                closeFab.show();

                WV.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Uri source = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(intent);
                    }
                });
            }
        });
        //ENG button long click event
        ENG.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.eng), Toast.LENGTH_SHORT).show();
                // Consumes the long press so no page loads.
                return true;
            }
        });
        //Back button click event
        backFab.setOnClickListener(new View.OnClickListener() {
            // Mirrors the BACK branch of onKeyDown, so the on-screen button and the hardware key
            // step through WV history the same way.
            public void onClick(View v) {
                //Go back in the WebView history if possible, otherwise perform the normal back action
                if (WV.canGoBack())
                    WV.goBack();
                else
                    onBackPressed();
            }
        });
        //Back button long click event
        backFab.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.back), Toast.LENGTH_SHORT).show();
                // Returning true keeps the long press from also triggering a back step.
                return true;
            }
        });
        //Close button click event
        closeFab.setOnClickListener(new View.OnClickListener() {
            // finish only schedules this instance to end, so startActivity still runs; the
            // restarted instance comes up with a new WebView, with no page and no history.
            public void onClick(View v) {
                //Reuse the Intent that started this activity to restart it
                Intent intent = getIntent();
                //End the work of the current context by calling the finish method
                finish();
                //Starting the activity
                startActivity(intent);
            }
        });
        //Close button long click event
        closeFab.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.close), Toast.LENGTH_SHORT).show();
                // Returning true keeps the long press from also restarting the activity.
                return true;
            }
        });
        //Initializing DrawerLayout from XML
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        //Drawer Menu navigation
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,  drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as the drawer listener lets it animate the toolbar icon as the
        // drawer slides.
        drawer.setDrawerListener(toggle);
        // Matches the icon to the drawer's current open or closed state, which the toggle would
        // not know until the drawer first moves.
        toggle.syncState();
        //Set the listener to receive notifications of the selection of NavigationItems
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item clicks are delivered to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }

    //Create override method 'onBackPressed'
    @Override
    public void onBackPressed() {
        //Close the navigation drawer if it is open, otherwise perform the default back action
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Reached from the system and from the back paths in onKeyDown and backFab once WV has no
        // page to return to, so on those paths an open drawer is closed before the activity itself
        // is left.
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

        // Opens the BIT selection screen as a new activity on top of this one; unlike the nav_bit
        // branch in BitMainSelect, nothing is finished here.
        if (id == R.id.nav_bit) {
            Intent myIntent = new Intent(this, BitMainSelect.class);
            startActivity(myIntent);
        } else if (id == R.id.nav_ism) {
            // nav_ism opens IsmMainSelect the same way, leaving this activity on the back stack.
            Intent myIntent = new Intent(this, IsmMainSelect.class);
            startActivity(myIntent);
        } else if (id == R.id.nav_uoitc_website) {
            // Each of the three web items builds an ACTION_VIEW intent with its address as data,
            // so the page opens in an external app rather than in WV.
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
        // Returning true marks the item as handled so the NavigationView can show it as selected;
        // the drawer is closed for every id, including ones that match no branch.
        return true;
    }

    //Create override method 'onKeyDown' with parameters 'keyCode' and 'event'
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Holds the result for the single return, so both branches report through the same exit.
        boolean eventProcessed;
        // Only BACK is handled here; every other key goes to the else branch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Go back in the WebView history if possible, otherwise perform the normal back action
            if (WV.canGoBack())
                WV.goBack();
            else
                onBackPressed();
            // Returning true stops the framework's own back handling for this key, so
            // onBackPressed runs only through the explicit call above, when WV has no page to go
            // back to.
            eventProcessed = true;
        } else {
            //Any other key hides the WebView and is passed on to the superclass
            WV.setVisibility(View.GONE);
            // Every other key hides WV before the superclass decides whether it handles the key; a
            // later course click makes WV visible again.
            eventProcessed = super.onKeyDown(keyCode, event);
        }
        return eventProcessed;
    }

    //Create a 'MyBrowser' class that extends class 'WebViewClient'
    private class MyBrowser extends WebViewClient {
        /**
         * Installed once in onCreate, so every page WV loads, including pages reached through
         * links, passes through these callbacks.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows progressbar01 at the start of each page load; onPageFinished hides it again,
            // so repeated loads toggle the same view.
            super.onPageStarted(view, url, favicon);
            //Loads the ProgressBar and sets it visible on the screen
            findViewById(R.id.progressbar01).setVisibility(View.VISIBLE);
        }

        /**
         * Hides the progress bar that onPageStarted showed; the view is looked up by id on each
         * call, so this activity's layout must keep progressbar01.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //Loads the ProgressBar and sets it gone from the screen
            findViewById(R.id.progressbar01).setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps the navigation inside WV
            // instead of letting the system choose another app for it.
            view.loadUrl(url);
            return true;
        }
    }
}

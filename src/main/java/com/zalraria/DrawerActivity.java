/*
 * Builds a screen with a toolbar, a navigation drawer and a navigation host. They are wired
 * through the Navigation component, so drawer items switch destinations and the toolbar title and
 * Up button follow the current destination. mAppBarConfiguration is built in onCreate and reused
 * by onSupportNavigateUp, so onCreate must run first. Layout, menu and id resources come from the
 * icebergapp package's R.
 */
package com.zalraria;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.ellevel.www.icebergapp.R;

public class DrawerActivity extends AppCompatActivity {

    /**
     * Holds the set of top-level destinations and the drawer, shared by the toolbar setup and Up
     * handling.
     */
    private AppBarConfiguration mAppBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        // Shows a long snackbar message; its action is given a null listener.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow,
                R.id.nav_tools, R.id.nav_share, R.id.nav_send)
                .setDrawerLayout(drawer)
                .build();
        // Finding the controller needs nav_host_fragment to be in the layout, so this must come
        // after setContentView.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // At any of the six top-level destinations the toolbar shows the drawer icon instead of an
        // Up arrow.
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // Tapping a drawer item navigates to the destination whose id matches that menu item's id.
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.drawer, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer at a top-level destination and otherwise moves up the back
        // stack. The default handling runs only if it returns false.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
}

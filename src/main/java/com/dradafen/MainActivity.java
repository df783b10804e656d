/*
 * Launcher screen that builds the category list and keeps in static fields the state other screens
 * read: context, action bar, two-pane flag, the tapped calculator's name and the favourites. A
 * tapped calculator goes either into calculationContainer beside the list or to the calculation
 * activity. onCreate fills the statics, schedules a daily broadcast to CounterBroadcastReceiver
 * and wires the list. onResume reads the favourites, rebuilds the category data and sets a fresh
 * adapter. The Optimizely live variables give the purchase dialogs' texts and the free-use limit,
 * falling back to the defaults shown.
 */
package com.dradafen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.dradafen.util.CategoryData;
import com.google.android.gms.ads.InterstitialAd;
import com.optimizely.LiveVariable;
import com.optimizely.Optimizely;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The launcher: the calculators by category in an expandable list, with Favourites first. A tap
 * on a calculator opens it, beside the list on a large screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Read from the SIUnits preference in onCreate; the settings test expects it to turn true as
     * soon as SI is chosen, without a restart.
     */
    public static boolean unitBoolean;
    /**
     * Not assigned in this class; the tests set it to show that a premium user's openings are
     * neither counted nor stopped by the dialog.
     */
    public static boolean mIsPremium;
    public static boolean isTwoPane;
    public static boolean inserstitialAdShown;
    /**
     * Set to this activity in onCreate and handed to the adapter by prepareListData, so
     * prepareListData must not run before onCreate.
     */
    public static Context mCtx;
    public static String PACKAGE_NAME;
    public static ActionBar ab;
    /**
     * Set on each tap; calculation takes its title from here rather than from the intent, so it
     * must be set before that screen starts.
     */
    public static String calculationNameForTitle;
    public static String calculationNameForFavourite;
    public static ExpandableListView expListView;
    public static ExpandableListAdapter listAdapter;
    public static List<String> displayNames = new ArrayList<String>();
    /**
     * Count from the last favouriteData call; with five stored favourites it is 5, the case where
     * the sixth-favourite test expects the purchase dialog.
     */
    public static int favouriteNumber;
    public static InterstitialAd mInterstitialAd;

    // Texts of the purchase dialogs, and the number of free openings before the dialog shows
    public static LiveVariable<String> favTitleText = Optimizely.stringForKey("favTitleText", "Favourites are full");
    public static LiveVariable<String> favBodyText = Optimizely.stringForKey("favBodyText", "The free version keeps five favourites. Upgrade to keep as many as you like.");
    public static LiveVariable<String> favPurchaseText = Optimizely.stringForKey("favPurchaseText", "Upgrade");
    public static LiveVariable<String> favCloseText = Optimizely.stringForKey("favCloseText", "Close");
    public static LiveVariable<String> calcBodyText = Optimizely.stringForKey("calcBodyText", "You have used today's free calculations. Upgrade for unlimited use without ads.");
    public static LiveVariable<String> calcPurchaseText = Optimizely.stringForKey("calcPurchaseText", "Upgrade");
    public static LiveVariable<String> calcCloseText = Optimizely.stringForKey("calcCloseText", "Not now");
    /**
     * With the default 10, an opening that takes the count from 0 to 1 shows no dialog, and one
     * that takes it from 10 to 11 does.
     */
    public static LiveVariable<Integer> calculationPopLimit = Optimizely.integerForKey("calculationPopLimit", 10); // free openings a day

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCtx = this;
        PACKAGE_NAME = getPackageName();
        ab = getSupportActionBar();
        // Only a layout with calculationContainer gives two panes, which is what the test run with
        // the large qualifier expects.
        isTwoPane = findViewById(R.id.calculationContainer) != null;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(easyContext.getContext());
        unitBoolean = prefs.getBoolean("SIUnits", false);

        mInterstitialAd = new InterstitialAd(this);
        // Runs on every onCreate; an equal PendingIntent makes AlarmManager replace the earlier
        // alarm instead of adding a second one.
        scheduleCounterReset();

        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                calculationNameForTitle = (String) listAdapter.getChild(groupPosition, childPosition);
                calculationNameForFavourite = calculationNameForTitle;
                if (isTwoPane) {
                    // replace rather than add, so a second tap swaps the shown calculator instead
                    // of stacking fragments.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.calculationContainer, new calculationFragment()).commit();
                    ab.setTitle(calculationNameForTitle);
                } else {
                    startActivity(new Intent(MainActivity.this, calculation.class));
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is built again each time it is shown, so that Favourites is up to date.
        favouriteData();
        prepareListData();
        // prepareListData made a new adapter object, so the view must be given it again; the
        // earlier adapter would keep showing the old lists.
        expListView.setAdapter(listAdapter);
    }

    /** Resets the free-use counter once a day through CounterBroadcastReceiver. */
    private void scheduleCounterReset() {
        PendingIntent reset = PendingIntent.getBroadcast(this, 0, new Intent(this, CounterBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; the first reset comes a day from now and then about daily,
        // and the system may shift inexact alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reset);
    }

    /** Reads the favourites, stored with the calculator's name as key and value. */
    public static void favouriteData() {
        SharedPreferences sharedPref = easyContext.getContext().getSharedPreferences("favourites", Context.MODE_PRIVATE);
        // displayNames is static and outlives the activity, so without clearing, each onResume
        // would append the favourites again.
        displayNames.clear();
        for (Object name : sharedPref.getAll().values()) {
            displayNames.add((String) name);
        }
        // Case-insensitive, so "anion gap" sorts before "BMI", where plain String order would put
        // it after.
        Collections.sort(displayNames, String.CASE_INSENSITIVE_ORDER);
        favouriteNumber = displayNames.size();
    }

    public static void prepareListData() {
        CategoryData.Add();
        listAdapter = new ExpandableListAdapter(mCtx, CategoryData.listDataHeader, CategoryData.listDataChild);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

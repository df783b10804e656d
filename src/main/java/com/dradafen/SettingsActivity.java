/*
 * Settings screen with an Up button, a notifications checkbox and an SI/US unit radio group. Each
 * change is written to the default SharedPreferences as soon as the user makes it. The unit choice
 * is also copied into the static MainActivity.unitBoolean, and that same static field decides
 * which radio button starts selected.
 */
package com.dradafen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Default shared preferences, assigned in addUnitRadioButtons before the listeners that write
     * to it are attached.
     */
    public SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must follow setContentView, because it looks up views in that layout.
        addUnitRadioButtons();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True is returned for every item, whether or not it is handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown.
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Sets the starting notification and unit states first, then attaches the listeners that save
     * each change.
     */
    private void addUnitRadioButtons() {
        final RadioButton SIButton = (RadioButton) findViewById(R.id.SIButton);
        final RadioButton USButton = (RadioButton) findViewById(R.id.USButton);
        final RadioGroup unitRadioGroup = (RadioGroup) findViewById(R.id.unitRadioGroup);
        final CheckBox notificationCheck = (CheckBox) findViewById(R.id.notifications);


        // Check weather the app has notifications on or off
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The stored flag and the checkbox are inverse: a missing key defaults to false, so the
        // box starts checked, and unchecking it stores true.
        Boolean notification = prefs.getBoolean("Notifications", false);
        if (!notification) {
            notificationCheck.setChecked(true);
        } else {
            notificationCheck.setChecked(false);
        }

        // check if SI or US unit is selected
        if (MainActivity.unitBoolean) {
            SIButton.setChecked(true);
        } else {
            USButton.setChecked(true);
        }

        // This is the on off switch for notifications
        notificationCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the toggle on?
                if (((CheckBox) notificationCheck).isChecked()) {
                    prefs.edit().putBoolean("Notifications", false).apply();
                } else {
                    prefs.edit().putBoolean("Notifications", true).apply();
                }
            }
        });

        // Attached after the starting setChecked calls, so restoring the saved choice neither
        // writes prefs nor shows a toast.
        unitRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                switch (checkedId) {
                    case R.id.SIButton:
                        prefs.edit().putBoolean("SIUnits", true).apply();
                        // apply updates the in-memory preferences immediately, so this reads back
                        // the value just written and the toast below always shows.
                        MainActivity.unitBoolean = prefs.getBoolean("SIUnits", false);
                        if (MainActivity.unitBoolean) {
                            Toast.makeText(SettingsActivity.this.getApplicationContext(), "SI", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.USButton:
                        prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = prefs.getBoolean("SIUnits", false);
                        if (!MainActivity.unitBoolean) {
                            Toast.makeText(SettingsActivity.this.getApplicationContext(), "US", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }
}

/*
 * Computes a bleeding-risk score from six checkboxes and shows the total, a risk band and a
 * recommendation in one text view. calculationLogic looks up the widgets in
 * calculationFragment.view, attaches click listeners, and then scores. Every click runs
 * calculatePoints, which rebuilds the total from the current state of all boxes. A unit switch
 * stores its choice in shared preferences and MainActivity.unitBoolean. Only the creatinine label
 * text depends on that choice, and refreshLabel applies it and then rescores.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class rietescoreforriskofhemorrhageinpulmonaryembolismtreatment {

    private static Context mCtx;
    private static TextView mTVresult;
    private static SwitchCompat mUnitSwitch;
    /**
     * Kept across calls, but each run of calculatePoints overwrites it before display, because
     * every total is zero or more and so matches some branch.
     */
    private static String recs;

    private static CheckBox mCBbleeding, mCBcreatinine, mCBanemia, mCBmalignanacy, mCBpulmonary, mCBageSeventyFive;

    private static final String TAG = rietescoreforriskofhemorrhageinpulmonaryembolismtreatment.class.getSimpleName();

    /**
     * Must run after calculationFragment.view holds the inflated layout, since every widget below
     * is looked up there.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCBbleeding = (CheckBox) calculationFragment.view.findViewById(R.id.act_riete_CBbleeding);
        mCBcreatinine = (CheckBox) calculationFragment.view.findViewById(R.id.act_riete_CBcreatinine);
        mCBanemia = (CheckBox) calculationFragment.view.findViewById(R.id.act_riete_CBanemia);
        mCBmalignanacy = (CheckBox) calculationFragment.view.findViewById(R.id.act_riete_CBmalignanacy);
        mCBpulmonary = (CheckBox) calculationFragment.view.findViewById(R.id.act_riete_CBpulmonary);
        mCBageSeventyFive = (CheckBox) calculationFragment.view.findViewById(R.id.act_riete_CBageSeventyFive);
        mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_riete_TVresult);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);

        registerEvent();
        // The score is filled in at once, then refreshLabel sets the unit captions and scores
        // again, so entry computes the total twice.
        calculatePoints();
        refreshLabel();

    }

    /**
     * Each box gets its own RIETEScore instance, and any click rescores from all six boxes.
     */
    private static void registerEvent() {
        try {
            mCBbleeding.setOnClickListener(new RIETEScore());
            mCBcreatinine.setOnClickListener(new RIETEScore());
            mCBanemia.setOnClickListener(new RIETEScore());
            mCBmalignanacy.setOnClickListener(new RIETEScore());
            mCBpulmonary.setOnClickListener(new RIETEScore());
            mCBageSeventyFive.setOnClickListener(new RIETEScore());
        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    private static void calculatePoints() {
        try {
            String msg = "";
            int bleeding = 0;
            double cr = 0;
            double anemia = 0;
            int malignancy = 0;
            int overt = 0;
            int age = 0;

            // The listener is attached again on every run, replacing the previous one. A toggle
            // writes "SIUnits", reads it back into MainActivity.unitBoolean and calls
            // refreshLabel. Only the creatinine cutoff text changes; its weight stays 1.5.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                        mCBcreatinine.setText("Creatinine > 106.1 \u00B5mol/L");
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                        mCBcreatinine.setText("Creatinine > 1.2 mg/dL");
                    }
                    refreshLabel();
                }
            });

            // Weights are bleeding 2, creatinine and anemia 1.5 each, and the other three 1, so
            // the highest total is 8.
            if (mCBbleeding.isChecked()) {
                bleeding = 2;
            }
            if (mCBcreatinine.isChecked()) {
                cr = 1.5;
            }
            if (mCBanemia.isChecked()) {
                anemia = 1.5;
            }
            if (mCBmalignanacy.isChecked()) {
                malignancy = 1;
            }
            if (mCBpulmonary.isChecked()) {
                overt = 1;
            }
            if (mCBageSeventyFive.isChecked()) {
                age = 1;
            }

            double u = bleeding + cr + anemia + malignancy + overt + age;


            Log.d(TAG, "u == " + u);
            // The range tests overlap. A total of 4.5 (bleeding 2 + anemia 1.5 + age 1) passes
            // both u < 5 and u > 4, and the later test runs last, so it shows high risk.
            if (u == 0) {
                msg = "Low Risk 0.1% Risk of Major Bleeding";
                recs = "Initiation of anti-coagulation reasonable.";
            }
            if ((u > 0) && (u < 5)) {
                msg = "Intermediate Risk 2.8% Risk of Major Bleeding";
                recs = "Carefully consider risks and benefits of anti-coagulation prior to starting therapy.";
            }
            if ((u > 4)) {
                msg = "High Risk 6.2% Risk of Major Bleeding";
                recs = "Alternative options should be considered unless there is a strong demonstrable clinical need for anti-coagulation.";
            }
            // u is a double, so the text reads like "3.5 \npoints" or "0.0 \npoints".
            mTVresult.setText(u + " \npoints" + "\n\n" + msg + "\n\n" + recs);
        } catch (Exception e) {
            Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());
        }
    }

    private static void refreshLabel() {
        // Picks the switch caption and creatinine cutoff text from MainActivity.unitBoolean. The
        // call to calculatePoints also re-attaches the switch listener.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mCBcreatinine.setText("Creatinine > 106.1 \u00B5mol/L");
        } else {
            mCBcreatinine.setText("Creatinine > 1.2 mg/dL");
            mUnitSwitch.setText(R.string.US);
        }
        calculatePoints();
    }

    /**
     * calculatePoints catches its own exceptions, so this catch only prints anything that still
     * escapes.
     */
    static class RIETEScore implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

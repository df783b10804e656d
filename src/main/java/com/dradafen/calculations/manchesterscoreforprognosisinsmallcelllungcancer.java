/*
 * Computes a Manchester prognostic score for small cell lung cancer from five checkboxes and a
 * Karnofsky performance spinner, and shows an estimated two-year survival. calculationLogic binds
 * the views, fills the spinner from SpinnerData and registers listeners. Every checkbox click and
 * every spinner selection calls calculatePoint. That method rebuilds the score from the widgets'
 * current state, so nothing is accumulated between calls.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class manchesterscoreforprognosisinsmallcelllungcancer {

    private static final String TAG = manchesterscoreforprognosisinsmallcelllungcancer.class.getSimpleName();

    private static Context mCtx;
    private static TextView mTvscore, mTvscoreResult;
    private static CheckBox mCB1, mCB2, mCB3, mCB4, mCB5;
    private static Spinner mSPNOne;

    /**
     * calculatePoint matches these labels by the numbers they contain, so changing a label's
     * leading number changes the points it earns.
     */
    private static String[] SpinnerData = {"100 -- Normal. No complaints. No evidence of disease.",
            "90 -- Able to carry on normal activity. Minor signs or symptoms of disease.",
            "80 -- Normal activity with effort. Some signs or symptoms of disease.",
            "70 -- Cares for self. Unable to carry on normal activity or to do active work.",
            "60 -- Requires occasional assistance, but is able to care for most of his personal needs.",
            "50 -- Requires considerable assistance and frequent medical care.",
            "40 -- Disabled. Requires special care and assistance.",
            "30 -- Severely disabled. Hospital admission is indicated although death not imminent.",
            "20 -- Very sick. Hospital admission necessary. Active supportive treatment necessary.",
            "10 -- Moribund. Fatal processes progressing rapidly."
    };

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mCB1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAN_CB1);
        mCB2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAN_CB2);
        mCB3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAN_CB3);
        mCB4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAN_CB4);
        mCB5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAN_CB5);

        mSPNOne = (Spinner) calculationFragment.view.findViewById(R.id.act_MAN_SPNOne);

        mTvscore = (TextView) calculationFragment.view.findViewById(R.id.act_MAN_Tvscore);
        mTvscoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_MAN_TvscoreResult);

        // The adapter uses calculationFragment.spinnerContext, the context that
        // calculationFragment supplies for spinners.
        ArrayAdapter<String> adpPerformance = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, SpinnerData);
        adpPerformance.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSPNOne.setAdapter(adpPerformance);

        registerEvent();

    }

    private static void registerEvent() {

        try {

            // Click listeners react only to user taps; a programmatic setChecked would not trigger
            // a recalculation.
            mCB2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculatePoint();
                }
            });

            mCB3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculatePoint();
                }
            });

            mCB4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculatePoint();
                }
            });

            mCB5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculatePoint();
                }
            });

            mCB1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculatePoint();
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }

        // This is set outside the try, so it still runs if a checkbox registration above throws.
        mSPNOne.setOnItemSelectedListener(new MANscore());

    }

    public static void calculatePoint() {
        try {
            int intTotalPoints = 0;
            String strResult = "";
            // If the spinner has no adapter or selection, getSelectedItem returns null and
            // toString throws; the catch logs the error and leaves the previous output.
            String strSelected = mSPNOne.getSelectedItem().toString();

            // Each checked box adds 1 point, giving 0 to 5 from the checkboxes.
            if (mCB1.isChecked()) {
                intTotalPoints = intTotalPoints + 1;
            }
            if (mCB2.isChecked()) {
                intTotalPoints = intTotalPoints + 1;
            }
            if (mCB3.isChecked()) {
                intTotalPoints = intTotalPoints + 1;
            }
            if (mCB4.isChecked()) {
                intTotalPoints = intTotalPoints + 1;
            }
            if (mCB5.isChecked()) {
                intTotalPoints = intTotalPoints + 1;
            }

            // "100" is tested first because its label also contains "10" and would otherwise earn
            // the point meant for 10. Labels 90 to 60 match no branch and add 0; 50 down to 10
            // each add 1.
            if (strSelected.contains("100")) {
                intTotalPoints = intTotalPoints + 0;
            } else if (strSelected.contains("50")) {
                intTotalPoints = intTotalPoints + 1;
            } else if (strSelected.contains("40")) {
                intTotalPoints = intTotalPoints + 1;
            } else if (strSelected.contains("30")) {
                intTotalPoints = intTotalPoints + 1;
            } else if (strSelected.contains("20")) {
                intTotalPoints = intTotalPoints + 1;
            } else if (strSelected.contains("10")) {
                intTotalPoints = intTotalPoints + 1;
            }

            // Totals run from 0 to 6. Example: two boxes checked plus Karnofsky 40 gives 3, which
            // maps to "2.5%".
            if (intTotalPoints == 0 || intTotalPoints == 1) {
                strResult = "16.2%";
            }
            if (intTotalPoints == 2 || intTotalPoints == 3) {
                strResult = "2.5%";
            }
            if (intTotalPoints >= 4) {
                strResult = "0%";
            }

            strResult = "Two-year survival: ~" + strResult;
            // The newline puts "points" on a second line under the number.
            mTvscore.setText(intTotalPoints + "\npoints");
            mTvscoreResult.setText(strResult);
        } catch (Exception e) {
            Log.e(TAG, "Error In calculatePoint()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * onItemSelected recalculates whenever the spinner reports a selection; onNothingSelected
     * leaves the display as it is.
     */
    private static class MANscore implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                calculatePoint();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}

/*
 * Computes a disease-activity index from four typed numbers, several radio groups and checkboxes,
 * and shows the rounded total with a band message. calculationLogic must run first: it caches
 * every view in static fields, calls refreshLabel, then registers listeners so that every click or
 * keystroke calls calculatePoints. A unit switch stores its state under "SIUnits" in
 * calculationFragment.prefs, mirrors it into MainActivity.unitBoolean, and refreshLabel relabels
 * the two weight fields as kg or lb. Entered values are never converted; the weight term uses only
 * the ratio of observed to ideal weight, so both fields only need to share one unit.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class crohnsdiseaseactivityindexcdai {

    private static final String TAG = crohnsdiseaseactivityindexcdai.class.getSimpleName();
    private static Context mCtx;

    /**
     * mRB1–mRB4 give abdp 0–3, mRB11–mRB45 give well 0–4, mRBa1–mRBa3 give abdm 0, 2 or 5, and
     * mRBmale picks the hematocrit reference.
     */
    private static RadioButton mRBmale, mRBfemale, mRB1, mRB2, mRB3, mRB4, mRB11, mRB22, mRB33, mRB44, mRB45, mRBa1, mRBa2, mRBa3;
    /**
     * All four fields must be non-empty and parse as numbers before any result is written.
     */
    private static EditText mEdtWeight, mEdtHemocrit, mEdtstool, mEdtIdealWeight;
    /**
     * Each checked box adds 20 points except mCBantidia, which adds 30.
     */
    private static CheckBox mCBantidia, mCBarth, mCBirit, mCBeryth, mCBpyod, mCBapth, mCBanal, mCBfev;
    private static CheckBoxClickListener mCheckBoxClickListener;

    private static TextView mTvWeight, mTvIdealWeight, mtv_alert, mtv_Result;
    private static SwitchCompat mUnitSwitch;

    public crohnsdiseaseactivityindexcdai() {
    }

    /**
     * In this method, we initialize all view components
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        // Must exist before registerEvent hands it to the buttons and boxes.
        mCheckBoxClickListener = new CheckBoxClickListener();

        mTvWeight = (TextView) calculationFragment.view.findViewById(R.id.act_CDA_TvWeight);
        mEdtWeight = (EditText) calculationFragment.view.findViewById(R.id.act_CDA_EdtWeight);
        mTvIdealWeight = (TextView) calculationFragment.view.findViewById(R.id.act_CDA_TvIdealWeight);
        mEdtIdealWeight = (EditText) calculationFragment.view.findViewById(R.id.act_CDA_EdtIdealWeight);

        mRBmale = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RBmale);
        mRBfemale = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RBfemale);
        mEdtstool = (EditText) calculationFragment.view.findViewById(R.id.act_CDA_Edtstool);
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB4);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB11);
        mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB22);
        mRB33 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB33);
        mRB44 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB44);
        mRB45 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RB45);
        mCBantidia = (CheckBox) calculationFragment.view.findViewById(R.id.act_CDA_CBantidia);
        mRBa1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RBa1);
        mRBa2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RBa2);
        mRBa3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CDA_RBa3);
        mEdtHemocrit = (EditText) calculationFragment.view.findViewById(R.id.act_CDA_EdtHemocrit);
        mCBarth = (CheckBox) calculationFragment.view.findViewById(R.id.act_CDA_CBarth);
        mCBirit = (CheckBox) calculationFragment.view.findViewById(R.id.act_CDA_CBirit);
        mCBeryth = (CheckBox) calculationFragment.view.findViewById(R.id.act_CDA_CBeryth);
        mCBpyod = (CheckBox) calculationFragment.view.findViewById(R.id.act_CDA_CBpyod);
        mCBapth = (CheckBox) calculationFragment.view.findViewById(R.id.act_CDA_CBapth);
        mCBanal = (CheckBox) calculationFragment.view.findViewById(R.id.act_CDA_CBanal);
        mCBfev = (CheckBox) calculationFragment.view.findViewById(R.id.act_CDA_CBfev);

        mtv_Result = (TextView) calculationFragment.view.findViewById(R.id.act_CDA_tv_Result);
        mtv_alert = (TextView) calculationFragment.view.findViewById(R.id.act_CDA_tv_alert);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_CDA_Units);

        // refreshLabel reads MainActivity.unitBoolean and needs mUnitSwitch and the labels already
        // found. It also calls calculatePoints, which writes nothing while the fields are empty.
        refreshLabel();
        registerEvent();
    }


    /**
     * Here, we define textWatcher for getting live data and radiobutton's onclicklistener for the calculate result
     */
    private static void registerEvent() {

        try {

            // The new state is written to prefs and read straight back into
            // MainActivity.unitBoolean, so refreshLabel sees the changed unit. apply() saves to
            // disk in the background, but the in-memory value can be read at once.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    refreshLabel();
                }
            });
            // The listener is registered before the initial setChecked, so changing the switch
            // state here fires it, rewriting the same preference and running refreshLabel again.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }
            mRBmale.setOnClickListener(mCheckBoxClickListener);
            mRBfemale.setOnClickListener(mCheckBoxClickListener);

            mRB1.setOnClickListener(mCheckBoxClickListener);
            mRB2.setOnClickListener(mCheckBoxClickListener);
            mRB3.setOnClickListener(mCheckBoxClickListener);
            mRB4.setOnClickListener(mCheckBoxClickListener);

            mRB11.setOnClickListener(mCheckBoxClickListener);
            mRB22.setOnClickListener(mCheckBoxClickListener);
            mRB33.setOnClickListener(mCheckBoxClickListener);
            mRB44.setOnClickListener(mCheckBoxClickListener);
            mRB45.setOnClickListener(mCheckBoxClickListener);

            mCBantidia.setOnClickListener(mCheckBoxClickListener);

            mRBa1.setOnClickListener(mCheckBoxClickListener);
            mRBa2.setOnClickListener(mCheckBoxClickListener);
            mRBa3.setOnClickListener(mCheckBoxClickListener);

            mCBarth.setOnClickListener(mCheckBoxClickListener);
            mCBirit.setOnClickListener(mCheckBoxClickListener);
            mCBeryth.setOnClickListener(mCheckBoxClickListener);
            mCBpyod.setOnClickListener(mCheckBoxClickListener);
            mCBapth.setOnClickListener(mCheckBoxClickListener);
            mCBanal.setOnClickListener(mCheckBoxClickListener);
            mCBfev.setOnClickListener(mCheckBoxClickListener);


            // Each field gets its own watcher, so every keystroke in any of the four inputs
            // recalculates.
            mEdtWeight.addTextChangedListener(new ChronTextWatcher());
            mEdtIdealWeight.addTextChangedListener(new ChronTextWatcher());
            mEdtHemocrit.addTextChangedListener(new ChronTextWatcher());
            mEdtstool.addTextChangedListener(new ChronTextWatcher());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is used to change the weight and ideal body weight labels depending upon the Units.
     */
    private static void refreshLabel() {
        try {
            // Only label text changes; numbers already typed are not rescaled.
            if (MainActivity.unitBoolean == true) {
                mUnitSwitch.setText(R.string.SI);
                mTvWeight.setText("Weight (kg)");
                mTvIdealWeight.setText("Ideal body weight (kg)");
            } else {
                mTvWeight.setText("Weight (lb)");
                mTvIdealWeight.setText("Ideal body weight (lb)");
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recalculates after every relabel, including switch toggles, though the result depends
        // only on the weight ratio.
        calculatePoints();
    }

    /**
     * This is our calculation method, after every user input, this method will be called for the result.
     * Basically, we get user input from the edittext and check based on their conditions and calculate the result.
     *
     */
    public static void calculatePoints() {
        double hem, ibwt, obsWt;
        double well, abdp, abdm;
        double u, wtLast;
        double stool, arth, irit, eryth, pyod, apht, anal, fev, antid;

        try {
            // When any field is empty nothing is written, so the previous result and message stay
            // on screen rather than being cleared.
            if (TextUtils.isEmpty(mEdtHemocrit.getText().toString())
                    || TextUtils.isEmpty(mEdtIdealWeight.getText().toString())
                    || TextUtils.isEmpty(mEdtstool.getText().toString())
                    || TextUtils.isEmpty(mEdtWeight.getText().toString())) {
            } else {
                well = 0;
                abdp = 0;
                abdm = 0;

                // abdp ends at 0–3 and becomes 0–15 after ×5; well below becomes 0–28 after ×7.
                if (mRB1.isChecked())
                    abdp += 0;
                if (mRB2.isChecked())
                    abdp += 1;
                if (mRB3.isChecked())
                    abdp += 2;
                if (mRB4.isChecked())
                    abdp += 3;

                abdp *= 5;

                if (mRB11.isChecked())
                    well += 0;
                if (mRB22.isChecked())
                    well += 1;
                if (mRB33.isChecked())
                    well += 2;
                if (mRB44.isChecked())
                    well += 3;
                if (mRB45.isChecked())
                    well += 4;

                well *= 7;

                Log.d(TAG, "abdp: " + abdp);
                Log.d(TAG, "well: " + well);

                // Each box is read independently, so any combination adds up; all eight together
                // give 7×20 + 30 = 170.
                arth = mCBarth.isChecked() ? 20 : 0;
                Log.d(TAG, "arth: " + arth);
                irit = mCBirit.isChecked() ? 20 : 0;
                Log.d(TAG, "irit: " + irit);
                eryth = mCBeryth.isChecked() ? 20 : 0;
                Log.d(TAG, "eryth: " + eryth);
                pyod = mCBpyod.isChecked() ? 20 : 0;
                Log.d(TAG, "pyod: " + pyod);
                apht = mCBapth.isChecked() ? 20 : 0;
                Log.d(TAG, "apht: " + apht);
                anal = mCBanal.isChecked() ? 20 : 0;
                Log.d(TAG, "anal: " + anal);
                fev = mCBfev.isChecked() ? 20 : 0;
                Log.d(TAG, "fev: " + fev);
                antid = mCBantidia.isChecked() ? 30 : 0;
                Log.d(TAG, "antid: " + antid);

                // abdm becomes 0, 20 or 50 after ×10.
                if (mRBa1.isChecked())
                    abdm += 0;
                if (mRBa2.isChecked())
                    abdm += 2;
                if (mRBa3.isChecked())
                    abdm += 5;

                abdm *= 10;
                Log.d(TAG, "abdm: " + abdm);
                String Shem = mEdtHemocrit.getText().toString();
                // Text such as "." or "-" makes parseDouble throw; the outer catch prints it and
                // the display keeps its old values.
                hem = Double.parseDouble(Shem);
                double sexVal = 0;
                // The reference is 47 when mRBmale is checked and 42 otherwise, including when no
                // sex is picked; the points are 6 × (reference - hematocrit). A value of 0 or below
                // is used unchanged. Example: 40 with mRBmale gives 6 × 7 = 42.
                if (hem > 0.0) {
                    if (mRBmale.isChecked())
                        sexVal = 47;
                    else sexVal = 42;
                    hem = (sexVal - hem) * 6;
                }
                Log.d(TAG, "sexVal: " + sexVal);
                Log.d(TAG, "hem: " + hem);
                String Sibwt = mEdtIdealWeight.getText().toString();
                ibwt = Double.parseDouble(Sibwt);
                String Sweight = mEdtWeight.getText().toString();
                obsWt = Double.parseDouble(Sweight);
                // Example: ideal 100 and observed 80 give 1 - 0.8 = 0.2, which adds 20 points
                // after the ×100 below. An observed weight below the ideal adds points; one above
                // it subtracts. With an ideal weight of 0 the double division does not throw,
                // so an infinite or NaN value reaches the total.
                wtLast = (1.0 - (obsWt / ibwt));
                Log.d(TAG, "wtLast: " + wtLast);
                String Sstool = mEdtstool.getText().toString();
                stool = Double.parseDouble(Sstool);
                // Example: stool 10 (20 points), abdp 10, well 14, one 20-point box, abdm 20, hem
                // 42 and weight 20 give 146.
                u = (stool * 2.0) + abdp + well + arth + irit + eryth + pyod +
                        apht + anal + fev + antid + abdm + hem + (wtLast * 100);
                String msg = "";
                // Rounding happens before the band tests, so 149.6 becomes 150 and falls in the
                // middle band; the int cast only formats the display.
                u = Math.round(u);
                int result = (int) u;
                mtv_Result.setText(result + "\npoints");
                // Bands: below 150, 150 to 450 inclusive, and above 450.
                if (u < 150) {
                    msg = "CDAI <150 is used as a marker of remission of Crohn’s disease.";
                }
                if (u >= 150 && u <= 450) {
                    msg = "CDAI of 150-450 is used as a marker of active Crohn’s disease. The higher the score, the more severe the disease activity.";
                }
                if (u > 450) {
                    msg = "CDAI >450 is used as marker of severe Crohn‘s disease.";
                }
               mtv_alert.setText("" + msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Here, we define what to do when a radio button or check box is clicked:
     * the score is calculated again.
     * <p/>
     * This class implement the onclick listener interface.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        /**
         * Recomputes from all inputs, whichever button or box was clicked.
         */
        @Override
        public void onClick(View v) {
            calculatePoints();
        }
    }

    /**
     * Here, we define what to do when a compound button's checked state has changed.
     */
    private static class ChronCheckChange implements CompoundButton.OnCheckedChangeListener {
        /**
         * Recalculates on any checked-state change and prints any exception instead of passing it
         * on.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Here, we define what to do when edit text field is changed.
     */
    private static class ChronTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Called after the text has changed, so calculatePoints reads the new value; the other two
         * callbacks do nothing.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}

/*
 * Computes a burn fluid estimate from a weight field and a second numeric field, then shows a
 * 24-hour total and half of it as an 8-hour figure. calculationLogic binds the views from
 * calculationFragment.view into static fields. refreshLabel then sets the unit wording and
 * recomputes, and registerEvent hooks up the two text fields and the unit switch. Every later call
 * reads those static fields, so calculationLogic has to run first for the current view. The unit
 * switch stores its state in the "SIUnits" preference and mirrors it into
 * MainActivity.unitBoolean, which both the label and the calculation read.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class parklandformulaforburns {

    private static final String TAG = parklandformulaforburns.class.getSimpleName();

    private static EditText mEdtWeight, mEdtEstimated;
    private static Context mCtx;

    private static TextView mTv24HoursResult, mTv8HoursResult, mTvWeight;
    private static SwitchCompat mUnitSwitch;

    /**
     * Entry point. The lookups come before refreshLabel and registerEvent because both of those
     * dereference the fields set here.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        mEdtWeight = (EditText) calculationFragment.view.findViewById(R.id.act_pfb_edt_Weight);
        mEdtEstimated = (EditText) calculationFragment.view.findViewById(R.id.act_pfb_edt_Estimated);

        mTvWeight = (TextView) calculationFragment.view.findViewById(R.id.act_pfb_tv_Weight);
        mTv24HoursResult = (TextView) calculationFragment.view.findViewById(R.id.act_pfb_tv_24HoursResult);
        mTv8HoursResult = (TextView) calculationFragment.view.findViewById(R.id.act_pfb_tv_8HoursResult);

        refreshLabel();
        registerEvent();
    }

    /**
     * Each field gets its own watcher instance, and both route to calculatePoints. The switch
     * listener is installed before the switch is set from MainActivity.unitBoolean, so a
     * setChecked call that changes the state fires it, which rewrites the preference and refreshes
     * the label.
     */
    private static void registerEvent() {

        try {

            mEdtWeight.addTextChangedListener(new ParkFormBurnsTextWatcher());
            mEdtEstimated.addTextChangedListener(new ParkFormBurnsTextWatcher());

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mUnitSwitch.isChecked()) {
                        // apply() updates the in-memory preferences at once, so the getBoolean
                        // right after it reads back the value written here.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }

                    refreshLabel();
                }
            });

            //unitBoolean == true -SI units
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes after the label change so the result is redone under the current unit state.
     */
    protected static void refreshLabel() {

        try {

            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvWeight.setText("Weight (kg)");
            } else {
                mUnitSwitch.setText(R.string.US);
                mTvWeight.setText("Weight (lb)");
            }

            calculatePoints();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when both fields hold text, so an empty field leaves the last result on screen.
     * Text that Double.parseDouble rejects, such as a lone ".", throws into the catch and also
     * leaves the last result.
     */
    public static void calculatePoints() {

        try {

            if (!TextUtils.isEmpty(mEdtWeight.getText().toString())
                    && !TextUtils.isEmpty(mEdtEstimated.getText().toString())) {

                double wt;
                if (MainActivity.unitBoolean) { //SI
                    wt = Converter.convertUS("wt", Double.parseDouble(mEdtWeight.getText().toString()));
                } else {
                    //US - units
                    wt = Converter.convertUS("wt", Double.parseDouble(mEdtWeight.getText().toString()));
                }

                double burn = Double.parseDouble(mEdtEstimated.getText().toString());

                // With wt = 110 and burn = 10: 110 / 2.2 = 50, times 10 is 500, times 4 is 2000,
                // and over 1000 gives 2, shown as "2" because "##.##" drops trailing zeros.
                double v = ((wt / 2.2 * burn) * 4) / 1000d;
                mTv24HoursResult.setText(new DecimalFormat("##.##").format(v) + " L Fluid Requirements, 1st 24 Hours");

                // Half of v, so the example above shows 1.
                double u = v / 2;
                mTv8HoursResult.setText(new DecimalFormat("##.##").format(u) + " L Fluid Requirements, 1st 8 Hours (1/2 of Total)");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onTextChanged acts, recomputing on every edit to either field.
     */
    private static class ParkFormBurnsTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {

                calculatePoints();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}

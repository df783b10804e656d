/*
 * Computes the HOMA insulin-resistance value from fasting insulin and glucose typed into two
 * fields. A switch chooses between SI and US glucose units. calculationLogic finds the views, then
 * refreshLabel sets the labels and computes once, and registerEvent attaches the listeners and
 * syncs the switch to MainActivity.unitBoolean. calculationPoints then runs again. The unit choice
 * is shared through MainActivity.unitBoolean and the "SIUnits" preference, which the switch
 * listener keeps in step. Text edits and switch changes both end in calculationPoints.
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

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class homeostaticmodelassessmentforinsulinresistancehomair {

    private static Context mCtx;

    private static TextView mTvInsulin, mTvGlucose, mTvResult;
    private static EditText mEdtGlucose, mEdtInsulin;
    private static SwitchCompat mUnitSwitch;

    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mTvInsulin = (TextView) calculationFragment.view.findViewById(R.id.act_homa_tv_Insulin);
        mTvGlucose = (TextView) calculationFragment.view.findViewById(R.id.act_homa_tv_Glucose);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_homa_tv_ScoreResult);
        mEdtGlucose = (EditText) calculationFragment.view.findViewById(R.id.act_homa_Edt_Glucose);
        mEdtInsulin = (EditText) calculationFragment.view.findViewById(R.id.act_homa_Edt_Insulin);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        refreshLabel();
        registerEvent();
        calculationPoints();
    }

    private static void calculationPoints() {
        try {
            // If either field is empty the result shows 0. Text that is not a number, such as a
            // lone ".", makes parseDouble throw, and the catch leaves the previous result on
            // screen.
            if (!TextUtils.isEmpty(mEdtGlucose.getText().toString()) &&
                    !TextUtils.isEmpty(mEdtInsulin.getText().toString())) {
                double ins = Double.parseDouble(mEdtInsulin.getText().toString());
                double glu = Double.parseDouble(mEdtGlucose.getText().toString());
                double res;
                if (MainActivity.unitBoolean) {
                    mUnitSwitch.setText(R.string.SI);
                    // In SI mode the product is divided by 22.5. Insulin 10 with glucose 5 mmol/l
                    // gives 50/22.5 = 2.222…, shown as "2.22" because the pattern keeps at most
                    // two decimals.
                    res = (ins * glu / 22.5);
                    mTvResult.setText(new DecimalFormat("##.##").format(res));
                } else {
                    // In US mode the divisor is 405. Insulin 10 with glucose 90 mg/dL gives
                    // 900/405 = 2.222…, the same as the SI example. A unit switch changes only the
                    // divisor and does not convert the glucose value already typed.
                    res = (ins * glu / 405);
                    mTvResult.setText(new DecimalFormat("##.##").format(res));
                }
            } else {
                mTvResult.setText(String.valueOf(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void registerEvent(){
        try {
            mEdtGlucose.addTextChangedListener(new HOMATextWatcher());
            mEdtInsulin.addTextChangedListener(new HOMATextWatcher());
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(mUnitSwitch.isChecked()){
                        // Writing the preference and reading it back sets unitBoolean to the
                        // switch state. apply updates the in-memory preferences at once, so the
                        // read returns the new value.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    refreshLabel();
                }
            });
            // The listener is attached before setChecked. If this call changes the switch state,
            // the listener also runs, saving the preference and calling refreshLabel.
            if (MainActivity.unitBoolean){
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            }else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static void refreshLabel(){
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvGlucose.setText("Fasting glucose (mmol/l)");
            } else {
                mUnitSwitch.setText(R.string.US);
                mTvGlucose.setText("Fasting glucose (mg/dL)");
            }
            // Recomputing here makes a unit change take effect at once with the new divisor.
            calculationPoints();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class HOMATextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                calculationPoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

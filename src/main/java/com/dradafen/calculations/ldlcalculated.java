/*
 * Computes an LDL cholesterol estimate from the total cholesterol, HDL and triglyceride fields and
 * shows it in a result view. calculationLogic must run first: it binds the static fields to views
 * found in calculationFragment.view, then sets the labels, attaches the listeners and runs a first
 * calculation. Any edit to one of the three inputs reruns calculatePoints through a text watcher.
 * The unit switch stores its state under the "SIUnits" preference, copies it into
 * MainActivity.unitBoolean and relabels. That shared flag picks both the triglyceride divisor and
 * the unit text, so the result follows whichever unit mode was set last.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class ldlcalculated {
    private static Context mCtx;
    /**
     * All of these are static and are only filled by calculationLogic, so they stay null until it
     * runs.
     */
    private static EditText mEdtHDLChol, mEdtTotalChol, mEdtTriglycer;
    private static SwitchCompat mUnitSwitch;
    private static TextView mTvResult, mTvHDLChol, mTvTotalChol, mTvTriglycer;

    private static final String TAG = ldlcalculated.class.getSimpleName();

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        // The other calculator in this package binds the same switch id, and setting a listener in
        // registrEvent replaces whatever listener the switch had before.
        mUnitSwitch = (SwitchCompat)calculationFragment.view. findViewById(R.id.act_spn_units);
        mTvTotalChol = (TextView)calculationFragment.view. findViewById(R.id.act_ldlc_tv_TotalChol);
        mTvHDLChol  = (TextView)calculationFragment.view. findViewById(R.id.act_ldlc_tv_HDLChol);
        mTvTriglycer = (TextView)calculationFragment.view. findViewById(R.id.act_ldlc_tv_Triglycer);

        mEdtTotalChol = (EditText)calculationFragment.view. findViewById(R.id.act_ldlc_edt_TotalChol);
        mEdtHDLChol = (EditText)calculationFragment.view. findViewById(R.id.act_ldlc_edt_HDLChol);
        mEdtTriglycer = (EditText)calculationFragment.view. findViewById(R.id.act_ldlc_edt_Triglycer);

        mTvResult = (TextView)calculationFragment.view. findViewById(R.id.act_ldlc_tv_result);

        // refreshLabel and registrEvent both dereference the fields bound above, so they have to
        // run after the lookups.
        refreshLabel();
        registrEvent();
        calculatePoints();
    }

    /**
     * The result is Total - HDL - TG/5 in mg/dL, TG/2.2 in mmol/L. For example, 200, 50 and 150 give
     * 200 - 50 - 30 = 120.
     * Nothing happens until all three fields hold text. Text such as "." fails to parse, is
     * logged, and leaves the previous result on screen.
     */
    private static void calculatePoints() {
        double deTotChol, deHdlChol, deTrig, deRes;

        try {
            if (!TextUtils.isEmpty(mEdtHDLChol.getText().toString()) && !TextUtils.isEmpty(mEdtTotalChol.getText().toString()) && !TextUtils.isEmpty(mEdtTriglycer.getText().toString())) {
                deTotChol = Double.parseDouble(mEdtTotalChol.getText().toString());
                deHdlChol = Double.parseDouble(mEdtHDLChol.getText().toString());
                deTrig = Double.parseDouble(mEdtTriglycer.getText().toString());

                // With 5.2, 1.3 and 1.7 mmol/L the result is 5.2 - 1.3 - 1.7/2.2 ≈ 3.127, which is
                // shown as 3.13.
                deRes = deTotChol - deHdlChol - (deTrig / (MainActivity.unitBoolean ? 2.2 : 5));
                if (MainActivity.unitBoolean) {
                    // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so
                    // 120.0 appears as 120. A negative difference is shown unchanged.
                    mTvResult.setText("LDL Calculated " + new DecimalFormat("##.##").format(deRes) + " mmol/L");
                } else {
                    mTvResult.setText("LDL Calculated " + new DecimalFormat("##.##").format(deRes) + " mg/dL");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error In calculatePoints()--");
            e.printStackTrace();
        }
    }

    private static void registrEvent() {
        try {
            // Each field gets its own watcher instance, and a change in any one of them recomputes
            // from all three.
            mEdtHDLChol.addTextChangedListener(new LDLCalculatTextWatcher());
            mEdtTotalChol.addTextChangedListener(new LDLCalculatTextWatcher());
            mEdtTriglycer.addTextChangedListener(new LDLCalculatTextWatcher());

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The preference is read back into MainActivity.unitBoolean so the shared flag
                    // matches the value just written. apply() updates the in-memory preferences at
                    // once, even though the disk write happens later.
                    if(mUnitSwitch.isChecked()){
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    else{
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    refreshLabel();
                }
            });
            // The listener is already attached at this point. If setChecked changes the state, it
            // fires that listener, which rewrites the preference and calls refreshLabel.
            if(MainActivity.unitBoolean){
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            }
            else{
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    protected static void refreshLabel(){
        try{
            if(MainActivity.unitBoolean){
                mUnitSwitch.setText(R.string.SI);
                mTvHDLChol.setText("HDL Cholesterol (" + "mmol/L" + ")");
                mTvTotalChol.setText("Total Cholesterol (" + "mmol/L" + ")");
                mTvTriglycer.setText("Triglycerides (" + "mmol/L" + ")");
            }
            else{
                mTvHDLChol.setText("HDL Cholesterol (" + "mg/dL" + ")");
                mTvTotalChol.setText("Total Cholesterol (" + "mg/dL" + ")");
                mTvTriglycer.setText("Triglycerides (" + "mg/dL" + ")");
                mUnitSwitch.setText(R.string.US);
            }
            // The calculation runs both inside the try and after it. A failure while setting
            // labels still leaves the result recomputed, and on success the calculation runs
            // twice.
            calculatePoints();
        }
        catch(Exception e){
            Log.e(TAG, "Error In refrashView()--"+ e.getMessage());
        }
        calculatePoints();
    }

    public static class LDLCalculatTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                // Runs on every change, deletions included. Clearing a field leaves the last
                // result visible, because calculatePoints only writes when all three fields are
                // filled.
                calculatePoints();
            } catch (Exception e) {
                Log.e(TAG, "Error In onTextChanged()--" + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}

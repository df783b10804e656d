/*
 * Computes a corrected phenytoin level from phenytoin and albumin entries; a checkbox picks the
 * albumin coefficient and a switch picks SI or US units for the labels and output. The unit choice
 * is shared through MainActivity.unitBoolean and the SIUnits preference in
 * calculationFragment.prefs. The switch listener writes the preference, reads it back into
 * unitBoolean, then calls refreshLabel, which relabels the inputs and recalculates.
 * calculationLogic binds the views and labels them once, then registerEvent attaches the two text
 * watchers and both listeners and sets the switch to the stored unit.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class phenytoincorrectionforalbuminrenalfailure {

    private final static String TAG = phenytoincorrectionforalbuminrenalfailure.class.getSimpleName();

    private static Context mCtx;

    private static TextView mTvPhenytoin, mTvAlbumin, mTvResult;

    private static SwitchCompat mUnitSwitch;
	
    private static EditText mEdtPhenytoin, mEdtAlbumin;

    private static CheckBox mChkCrCl;

    public static void calculationLogic(){

        mCtx = easyContext.getContext();

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        mTvPhenytoin = (TextView) calculationFragment.view.findViewById(R.id.act_pcar_tv_Phenytoin);
        mTvAlbumin = (TextView) calculationFragment.view.findViewById(R.id.act_pcar_tv_Albumin);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_pcar_tv_Result);

        mEdtPhenytoin = (EditText) calculationFragment.view.findViewById(R.id.act_pcar_Edt_Phenytoin);
        mEdtAlbumin = (EditText) calculationFragment.view.findViewById(R.id.act_pcar_Edt_Albumin);

        mChkCrCl = (CheckBox) calculationFragment.view.findViewById(R.id.act_pcar_chk_CrCl);

        refreshLabel();

        registerEvent();
    }

    private static void registerEvent(){
        try {
            mEdtAlbumin.addTextChangedListener(new PhenyCorrAlbRenalTextWatcher());
            mEdtPhenytoin.addTextChangedListener(new PhenyCorrAlbRenalTextWatcher());

            // This listener is attached before the switch is set below, so the setChecked call
            // there reaches it whenever it actually changes the switch state.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        // Reading back right after apply() gets the value just written, because
                        // apply() updates the in-memory preferences at once.
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    refreshLabel();
                }
            });

            // When the switch already matches the stored unit, setChecked fires nothing and only
            // the switch text is set.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

            mChkCrCl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        calculatePoints();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }catch (Exception ex){
            Log.e(TAG, "Error In registrEvent()--" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Also called from the switch listener; ending in calculatePoints keeps the shown result in
     * the same unit as the new labels.
     */
    protected static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvAlbumin.setText("Albumin ( g/L)");
                mTvPhenytoin.setText("Phenytoin (\u00B5mol/L)");
            } else {
                mTvAlbumin.setText("Albumin (g/dL)");
                mTvPhenytoin.setText("Phenytoin (mg/L)");
                mUnitSwitch.setText(R.string.US);
            }
            calculatePoints();
        }catch (Exception ex){
            Log.e(TAG, "Error In refrashView()--" + ex.getMessage());
        }
    }

    public static void calculatePoints(){

        try {
            // Blank inputs return early without clearing mTvResult, so a previous result stays
            // shown after a field is emptied.
            if (TextUtils.isEmpty(mEdtAlbumin.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(mEdtPhenytoin.getText().toString())) {
                return;
            }

            String varUnit;
            if (MainActivity.unitBoolean)
                varUnit = "µmol/L";
            else
                varUnit = "mg/L";

            // Both inputs pass through Converter.convertUS first. An unparsable entry throws here,
            // and the result is cleared.
            double phenytoin = Converter.convertUS("phenytoin", Double.parseDouble(mEdtPhenytoin.getText().toString())), alb = Converter.convertUS("alb", Double.parseDouble(mEdtAlbumin.getText().toString()));

            Log.d(TAG, "phenytoin==" + phenytoin);
            Log.d(TAG, "alb==" + alb);

            // v first holds the albumin coefficient, 0.1 with the checkbox ticked and 0.2 without,
            // and is then reused for the result.
            double v;
            if (mChkCrCl.isChecked()) {
                v = 0.1;
            } else {
                v = 0.2;
            }

            // Example with converted values phenytoin 10 and albumin 2: unticked gives 10 / (0.4 +
            // 0.1) = 20, and ticked gives 10 / (0.2 + 0.1), about 33.33.
            v = phenytoin / ((v * alb) + 0.1);

            Log.d(TAG, "v==" + v);

            // In SI mode the result is scaled by 3.968, so 20 becomes 79.36.
            if (MainActivity.unitBoolean) {
                v = v * 3.968;
            }

            Log.d(TAG, "v==" + v);


            // The ##.## pattern keeps at most two decimals and drops trailing zeros, so 20.0
            // prints as 20 and 33.333 as 33.33. The unit follows the number with no space, as in
            // Corrected Phenytoin Level 20mg/L.
            mTvResult.setText("Corrected Phenytoin Level " + new DecimalFormat("##.##").format(v) + varUnit);
        }catch (Exception ex){
            ex.printStackTrace();
            // Any exception, such as an entry that will not parse like a lone dot, lands here and
            // blanks the result rather than leaving a stale value.
            mTvResult.setText("");
        }
    }

    /**
     * A separate instance is attached to each input; only onTextChanged acts, and it recomputes
     * from both fields.
     */
    public static class PhenyCorrAlbRenalTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                calculatePoints();
            }catch (Exception ex){
                Log.e(TAG, "Error In onTextChanged()--" + ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

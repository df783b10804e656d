/*
 * Computes an estimated creatinine clearance from weight, age, serum creatinine and a female
 * checkbox. It recalculates on every text edit, checkbox click or unit switch change.
 * calculationLogic binds the static view fields from calculationFragment.view, then initComponents
 * wires the listeners and sets the switch from MainActivity.unitBoolean. That flag, mirrored in
 * the SIUnits preference, selects kilograms and µmol/L or pounds and mg/dL. Both refreshLabel and
 * calculateCockcroftScore read it at call time.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class creatinineclearancecockcroftgault {
    private static EditText mWeightEdt;
    private static EditText mAgeEdt;
    private static EditText mCreatinineEdt;
    private static CheckBox mFemaleChk;
    private static TextView mWeightLbl;
    private static TextView mCreatinineLbl;
    private static TextView mResultInterpretationLbl;
    private static TextView mResultScoreLbl;
    private static SwitchCompat mUnitSwitch;
    private static int mUnitInUse;
    /**
     * One watcher shared by all three inputs, so an edit in any of them triggers a full
     * recalculation.
     */
    private static EditTextWatcher mWatcher;
    private static Context mContext;
    private static final String TAG = creatinineclearancecockcroftgault.class.getSimpleName();

    public static void calculationLogic() {
        mContext = easyContext.getContext();
        initComponents();
    }

    /**
     * The switch listener is registered before setChecked runs below. If the stored unit differs
     * from the switch's current state, that setChecked call fires the listener, which rewrites the
     * preference and recalculates.
     */
    private static void initComponents() {
        mWeightEdt = (EditText) calculationFragment.view.findViewById(R.id.cockcroft_weight_edt);
        mAgeEdt = (EditText) calculationFragment.view.findViewById(R.id.cockcroft_age_edt);
        mCreatinineEdt = (EditText) calculationFragment.view.findViewById(R.id.cockcroft_creatinine_edt);

        mFemaleChk = (CheckBox) calculationFragment.view.findViewById(R.id.cockcroft_female_chck);

        mWeightLbl = (TextView) calculationFragment.view.findViewById(R.id.cockcroft_weight_label);
        mCreatinineLbl = (TextView) calculationFragment.view.findViewById(R.id.cockcroft_creatinine_label);
        mResultScoreLbl = (TextView) calculationFragment.view.findViewById(R.id.cockroft_result_score);
        mResultInterpretationLbl = (TextView) calculationFragment.view.findViewById(R.id.cockcroft_result);

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cockcroft_unit_spinner);
        //EditText watchers
        mWatcher = new EditTextWatcher();
        mWeightEdt.addTextChangedListener(mWatcher);
        mAgeEdt.addTextChangedListener(mWatcher);
        mCreatinineEdt.addTextChangedListener(mWatcher);
        //Refresh labels
        refreshLabel();

        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits",true).apply();
                    // unitBoolean must be updated before refreshLabel and calculateCockcroftScore,
                    // since both read it. apply updates the in-memory preferences at once, so
                    // reading back with getBoolean returns the value just written.
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits",false);

                } else {

                    calculationFragment.prefs.edit().putBoolean("SIUnits",false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits",false);
                }
                refreshLabel();
                calculateCockcroftScore();
            }
        });
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);

        } else {
            {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }
        }
        mFemaleChk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateCockcroftScore();
            }
        });
    }

    //Updates the labels for the unit in use
    private static void refreshLabel() {
        // Also resets the switch caption, so the caption follows the flag rather than the switch's
        // own state.
        if (MainActivity.unitBoolean)
        {
            mUnitSwitch.setText(R.string.SI);
            mWeightLbl.setText("Weight (Kgs)");
            mCreatinineLbl.setText("Serum Creatinine (µmol/L)");
        } else {
            mWeightLbl.setText("Weight (lbs)");
            mCreatinineLbl.setText("Serum Creatinine (mg/dL)");
            mUnitSwitch.setText(R.string.US);
        }
    }

    /**
     * Worked example in SI units for a male: age 40, weight 70 and creatinine 88.4 give 100 × 70 /
     * (72 × 1.0) = 97.22, shown as "97.22" with "Likely normal CrCl". The same inputs for a female
     * give 82.64 and "Likely abnormal CrCl".
     */
    private static void calculateCockcroftScore() {
        String edtWeight = mWeightEdt.getText().toString();
        String edtAge = mAgeEdt.getText().toString();
        String edtCrea = mCreatinineEdt.getText().toString();

        // If any field is empty, the score resets to the zero string and the interpretation is
        // cleared.
        if (!TextUtils.isEmpty(edtWeight) && !TextUtils.isEmpty(edtAge) && !TextUtils.isEmpty(edtCrea)) {
            try {
                // Input such as "." or "-" throws NumberFormatException, which is caught below. A
                // creatinine of zero does not throw, because double division yields infinity.
                double weight = Double.parseDouble(edtWeight);
                double age = Double.parseDouble(edtAge);
                double creatinine = Double.parseDouble(edtCrea);
                boolean isFemale = mFemaleChk.isChecked();
                double score;
                // In SI mode, creatinine is divided by 88.4 to convert it to mg/dL before the
                // shared formula, and weight is used as kilograms.
                if (MainActivity.unitBoolean) {
                    mUnitSwitch.setText(R.string.SI);
                    if (isFemale) {
                        //Male value * 0.85 for female
                        score = ((140 - age)) * (weight) * 0.85 / ((72) * (creatinine / 88.4));
                    } else {
                        score = (((140 - age)) * (weight)) / ((72) * (creatinine / 88.4));
                    }
                } else {
                    if (isFemale) {
                        //0.453592 * weight is the lbs value in kgs
                        score = (((140 - age)) * (0.453592 * weight)) / ((72) * (creatinine)) * 0.85;
                    } else {
                        // US example: 154 lbs becomes 69.853168 kg. With age 40 and creatinine
                        // 1.0, the score is 6985.3168 / 72 = 97.018, shown as "97.02".
                        score = (((140 - age)) * (0.453592 * weight)) / ((72) * (creatinine));
                    }
                }
                // Keeps at most two fraction digits and drops trailing zeros, so 97.0 prints as
                // "97". Integer digits are never cut, so 123.456 prints as "123.46".
                DecimalFormat df = new DecimalFormat("##.##");
                mResultScoreLbl.setText(df.format(score));
                // The normal threshold depends on sex: above 88 for a female and above 97
                // otherwise. A score exactly at the threshold counts as abnormal.
                if (isFemale) {
                    if (score > 88.00) {
                        mResultInterpretationLbl.setText("Likely normal CrCl");
                    } else {
                        mResultInterpretationLbl.setText("Likely abnormal CrCl");
                    }
                } else {
                    if (score > 97.00) {
                        mResultInterpretationLbl.setText("Likely normal CrCl");
                    } else {
                        mResultInterpretationLbl.setText("Likely abnormal CrCl");
                    }
                }
            } catch (NumberFormatException ex) {
                // On a parse failure, both result labels keep whatever they showed before, and the
                // toast appears again on each failing keystroke.
                Toast.makeText(mContext, "Please enter a valid number", Toast.LENGTH_SHORT).show();

            }
        } else {
            mResultScoreLbl.setText(easyContext.getContext().getString(R.string.zero));
            mResultInterpretationLbl.setText("");
        }
    }

    //Editext watchers
    private static class EditTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every character change, so typing 70 recalculates once for 7 and again for
            // 70.
            calculateCockcroftScore();
        }
    }
}

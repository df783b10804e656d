/*
 * Adds up a pneumonia severity point total from eighteen weighted checkboxes, an age field and a
 * gender spinner, and shows the matching risk-class message. calculationLogic copies the views
 * from calculationFragment.view into static fields and attaches listeners: one shared click
 * listener for all checkboxes, a text watcher on age, a spinner listener that sets mGender, and a
 * unit switch that saves the SI choice and relabels four checkboxes. Each of these ends in
 * calculatePsiPortScore, which rebuilds the whole total from the current widget states rather than
 * adjusting a running sum. The unit choice changes only labels, never any weight.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class pneumoniaseverityindexforcappsiportscore {

    private final static String TAG = pneumoniaseverityindexforcappsiportscore.class.getSimpleName();
    private static TextView mResult;
    /**
     * Static view references, replaced each time calculationLogic runs and read by every
     * recalculation.
     */
    private static CheckBox mNursingHomeChk, mHearFailureChk, mCerebrovascularDiseaseChk, mRenalDiseaseChk, mHearRateChk, mGlucoseChk,
            mHematrocitChk, mPartialOxygenChk, mXRayChk, mTemperatureChk, mLiverDiseaseChk,
            mAlteredDiseaseChk, mRespiratoryRateChk, mSystolicBpChk, mBunChk, mSodiumChk,
            mNeoplasticChk, mBloodPhChk;
    private static EditText mAgeEdt;
    private static SwitchCompat mUnitSwitch;
    private static int mUnitInUse;
    private static Spinner mGenderSpinner;
    private static Context mCtx;
    /**
     * 0 means the spinner shows Female and takes 10 points off; any other value adds nothing. As a
     * static int it starts at 0 and keeps its last value between calls of calculationLogic.
     */
    private static int mGender;
    private static CheckBoxClickListener mCheckBoxClickListener;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mResult = (TextView) calculationFragment.view.findViewById(R.id.psi_port_result);
        // A single listener instance serves all eighteen boxes because it ignores which one was
        // clicked.
        mCheckBoxClickListener = new CheckBoxClickListener();
        mNursingHomeChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_nursing_home_chk);
        mHearFailureChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_heart_failure_chk);
        mCerebrovascularDiseaseChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_cerebrovascular_disease_chk);
        mRenalDiseaseChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_renal_disease_chk);
        mHearRateChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_heart_rate_chk);
        mGlucoseChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_glucose_chk);
        mHematrocitChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_hematocrit_chk);
        mPartialOxygenChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_partial_oxygen_chk);
        mXRayChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_xray_chk);
        mTemperatureChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_temperature_chk);
        mLiverDiseaseChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_liver_disease_chk);
        mAlteredDiseaseChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_altered_mental_chk);
        mRespiratoryRateChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_respiratory_rate_chk);
        mSystolicBpChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_systolic_bp_chk);
        mBunChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_bun_chk);
        mSodiumChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_sodium_chk);
        mNeoplasticChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_neoplastic_disease_chk);
        mBloodPhChk = (CheckBox) calculationFragment.view.findViewById(R.id.psi_port_blood_ph_chk);
        mNursingHomeChk.setOnClickListener(mCheckBoxClickListener);
        mHearFailureChk.setOnClickListener(mCheckBoxClickListener);
        mCerebrovascularDiseaseChk.setOnClickListener(mCheckBoxClickListener);
        mRenalDiseaseChk.setOnClickListener(mCheckBoxClickListener);
        mHearRateChk.setOnClickListener(mCheckBoxClickListener);
        mGlucoseChk.setOnClickListener(mCheckBoxClickListener);
        mHematrocitChk.setOnClickListener(mCheckBoxClickListener);
        mPartialOxygenChk.setOnClickListener(mCheckBoxClickListener);
        mXRayChk.setOnClickListener(mCheckBoxClickListener);
        mTemperatureChk.setOnClickListener(mCheckBoxClickListener);
        mLiverDiseaseChk.setOnClickListener(mCheckBoxClickListener);
        mAlteredDiseaseChk.setOnClickListener(mCheckBoxClickListener);
        mRespiratoryRateChk.setOnClickListener(mCheckBoxClickListener);
        mSystolicBpChk.setOnClickListener(mCheckBoxClickListener);
        mBunChk.setOnClickListener(mCheckBoxClickListener);
        mSodiumChk.setOnClickListener(mCheckBoxClickListener);
        mNeoplasticChk.setOnClickListener(mCheckBoxClickListener);
        mBloodPhChk.setOnClickListener(mCheckBoxClickListener);
        mAgeEdt = (EditText) calculationFragment.view.findViewById(R.id.psi_port_age_edt);
        mAgeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so a partial or invalid age is scored at once, and an
                // unparsable one triggers a toast each time.
                calculatePsiPortScore();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.psi_port_units_spinner);
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the read-back sets MainActivity.unitBoolean to the value just stored.
                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                }
                refreshLabel();
                calculatePsiPortScore();
            }
        });
        // setChecked fires the listener above only when it changes the switch's state; in that
        // case the preference is rewritten and refreshLabel relabels the boxes, otherwise
        // refreshLabel is not called here.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }
        mGenderSpinner = (Spinner) calculationFragment.view.findViewById(R.id.psi_port_gender_spinner);
        ArrayAdapter<CharSequence> GenderSpinnerAdapter = ArrayAdapter.createFromResource(mCtx, R.array.genders, android.R.layout.simple_spinner_item);
        GenderSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mGenderSpinner.setAdapter(GenderSpinnerAdapter);
        mGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Compares the displayed text, so any item other than Female, ignoring case, sets
                // 1 and skips the 10-point deduction.
                if (mGenderSpinner.getSelectedItem().toString().equalsIgnoreCase("Female")) {
                    mGender = 0;
                } else {
                    mGender = 1;
                }
                calculatePsiPortScore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Swaps the switch text and the glucose, temperature, BUN and sodium labels between their SI
     * and US strings, then recomputes; the points for those boxes are the same in both units.
     */
    private static void refreshLabel() {
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mGlucoseChk.setText(easyContext.getContext().getString(R.string.psi_port_glucose_si));
            mTemperatureChk.setText(easyContext.getContext().getString(R.string.psi_port_temperature_si));
            mBunChk.setText(easyContext.getContext().getString(R.string.psi_port_bun_si));
            mSodiumChk.setText(easyContext.getContext().getString(R.string.psi_port_sodium_si));
        } else {
            mUnitSwitch.setText(R.string.US);
            mGlucoseChk.setText(easyContext.getContext().getString(R.string.psi_port_glucose_us));
            mTemperatureChk.setText(easyContext.getContext().getString(R.string.psi_port_temperature_us));
            mBunChk.setText(easyContext.getContext().getString(R.string.psi_port_bun_us));
            mSodiumChk.setText(easyContext.getContext().getString(R.string.psi_port_sodium_us));

        }
        calculatePsiPortScore();
    }

    private static void calculatePsiPortScore() {
        // Weights: ten points for each of the first nine boxes, 15 for temperature, 20 for each of
        // the next six and 30 for the last two, so the boxes alone give 0 to 285.
        int psiScore = 0;
        if (mNursingHomeChk.isChecked()) {
            psiScore += 10;
        }
        if (mHearFailureChk.isChecked()) {
            psiScore += 10;
        }
        if (mCerebrovascularDiseaseChk.isChecked()) {
            psiScore += 10;
        }
        if (mRenalDiseaseChk.isChecked()) {
            psiScore += 10;
        }
        if (mHearRateChk.isChecked()) {
            psiScore += 10;
        }
        if (mGlucoseChk.isChecked()) {
            psiScore += 10;
        }
        if (mHematrocitChk.isChecked()) {
            psiScore += 10;
        }
        if (mPartialOxygenChk.isChecked()) {
            psiScore += 10;
        }
        if (mXRayChk.isChecked()) {
            psiScore += 10;
        }
        // If either celsius or fahrenheit 
        if (mTemperatureChk.isChecked()) {
            psiScore += 15;
        }
        if (mLiverDiseaseChk.isChecked()) {
            psiScore += 20;
        }
        if (mAlteredDiseaseChk.isChecked()) {
            psiScore += 20;
        }
        if (mRespiratoryRateChk.isChecked()) {
            psiScore += 20;
        }
        if (mSystolicBpChk.isChecked()) {
            psiScore += 20;
        }
        if (mBunChk.isChecked()) {
            psiScore += 20;
        }
        if (mSodiumChk.isChecked()) {
            psiScore += 20;
        }
        if (mNeoplasticChk.isChecked()) {
            psiScore += 30;
        }
        if (mBloodPhChk.isChecked()) {
            psiScore += 30;
        }
        // Taken before the gender and age adjustments, so only a ticked box counts as a risk
        // factor; the -10 for female and the age points do not.
        boolean hasRiskFactor = psiScore > 0;
        if (mGender == 0) {
            psiScore += -10;
        }

        String strMessage = "";
        String age = mAgeEdt.getText().toString();
        // -1 marks an empty or unparsable age; it fails the over-50 test below and nothing is
        // added to the score.
        int ageInt = -1;
        if (!TextUtils.isEmpty(age)) {
            try {
                // One point per year; Integer.parseInt accepts a leading minus sign, so a negative
                // entry lowers the total.
                ageInt = Integer.parseInt(age);
                psiScore += ageInt;
            } catch (NumberFormatException e) {
                // On a bad number the toast is shown and scoring continues without age.
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
        } else {
            mResult.setText("Risk class I, Low risk");
        }
        if (hasRiskFactor || (ageInt > 50)) {
            // Tested in order, so boundaries fall to the lower class: 70 is Class II, 90 Class
            // III, 130 Class IV, and anything above 130 Class V. Example: a male aged 80 with
            // liver and renal disease scores 20 + 10 + 80 = 110, Class IV.
            if (psiScore <= 70) {
                strMessage = "Risk Class II, 0.6-0.9% mortality. Outpatient treatment reasonable, barring other factors affecting care.";
            } else if (psiScore <= 90) {
                strMessage = "Risk Class III, 0.9-2.8% mortality. Outpatient or inpatient treatment, depending on clinical judgment.";
            } else if (psiScore <= 130) {
                strMessage = "Risk Class IV, 8.2-9.3% mortality. Hospitalization recommended based on risk.";
            } else if (psiScore >= 130) {
                strMessage = "Risk Class V, 27.0-29.2% mortality. Hospitalization recommended based on risk.";
            }
        } else {
            strMessage = "Risk Class I, Low Risk. 0.1% mortality. Outpatient treatment reasonable, barring other factors affecting care.";

        }
        if (!TextUtils.isEmpty(strMessage)) {
            mResult.setText(strMessage);
        }
    }

    /**
     * Recomputes from every widget; the clicked view is not used.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            calculatePsiPortScore();

        }
    }
}

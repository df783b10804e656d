/*
 * Builds a pulmonary embolism severity score from an age field, a gender spinner and nine
 * checkboxes found in calculationFragment.view, and writes the total and a risk band to two text
 * views. calculationLogic looks up every view into static fields and attaches listeners. Each age
 * edit, spinner pick or checkbox click then reruns calculatePulmonary. That method reads the
 * current state of all inputs from those shared fields, so calculationLogic must run first, once
 * the fragment's view exists.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class pulmonaryembolismseverityindexpesi {
    private static final String TAG = pulmonaryembolismseverityindexpesi.class.getSimpleName();


    /**
     * Static view references are shared by calculationLogic, the listeners and calculatePulmonary,
     * and they point at whatever view was inflated when calculationLogic last ran.
     */
    private static EditText mAgeEdt;
    /**
     * Holds 0 when the spinner shows "Female" and 1 for any other choice; it stays 0 until the
     * spinner reports a selection.
     */
    private static int mGender;
    private static TextView mPesiScoreTxt, mInterpretationTxt;
    private static CheckBox mHeartFailureHistoryChk, mChronicLungDiseaseChk, mHearRateGreaterChk, mRespiratoryRateChk, mTemperatureChk, mOxygenSaturation, mSystolicBpChk, mCancerHistoryChk, mAlteredMentalStatusChk;
    private static Spinner mGenderSpinner;
    private static Context mCtx;
    /**
     * A single listener instance serves all nine checkboxes, since each of them only needs to
     * trigger a full recalculation.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Must be called after calculationFragment.view is inflated, because every findViewById here
     * goes through it and the casts assume those ids exist in that layout.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mAgeEdt = (EditText) calculationFragment.view.findViewById(R.id.pulmonary_embolism_age_edt);
        mPesiScoreTxt = (TextView) calculationFragment.view.findViewById(R.id.pulmonary_embolism_result);
        mInterpretationTxt = (TextView) calculationFragment.view.findViewById(R.id.pulmonary_embolism_interpretation);
        //Checkbox
        mCheckBoxClickListener = new CheckBoxClickListener();
        mHeartFailureHistoryChk = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_history_heart_chk);
        mChronicLungDiseaseChk = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_chronic_lung_chk);
        mHearRateGreaterChk = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_heart_rate_chk);
        mRespiratoryRateChk = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_respiratory_rate_chk);
        mTemperatureChk = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_temperature_chk);
        mOxygenSaturation = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_oxygen_saturation_chk);
        mSystolicBpChk = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_systolic_bp_chk);
        mCancerHistoryChk = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_history_cancer_chk);
        mAlteredMentalStatusChk = (CheckBox) calculationFragment.view.findViewById(R.id.pulmonary_embolism_altered_mental_status_chk);
        // Click listeners fire on user taps, not on programmatic setChecked calls, so the score
        // refreshes only after a user interaction.
        mHeartFailureHistoryChk.setOnClickListener(mCheckBoxClickListener);
        mChronicLungDiseaseChk.setOnClickListener(mCheckBoxClickListener);
        mHearRateGreaterChk.setOnClickListener(mCheckBoxClickListener);
        mRespiratoryRateChk.setOnClickListener(mCheckBoxClickListener);
        mTemperatureChk.setOnClickListener(mCheckBoxClickListener);
        mOxygenSaturation.setOnClickListener(mCheckBoxClickListener);
        mSystolicBpChk.setOnClickListener(mCheckBoxClickListener);
        mCancerHistoryChk.setOnClickListener(mCheckBoxClickListener);
        mAlteredMentalStatusChk.setOnClickListener(mCheckBoxClickListener);
        //Spinner
        mGenderSpinner = (Spinner) calculationFragment.view.findViewById(R.id
                .pulmonary_embolism_gender_spinner);
        ArrayAdapter<CharSequence> adapter;
        // The spinner's entries come from R.array.genders, and the selection is matched by its
        // displayed text rather than by its position.
        adapter = ArrayAdapter.createFromResource(mCtx, R.array.genders, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mGenderSpinner.setAdapter(adapter);
        mGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares the shown text with "Female" ignoring case, so any other entry counts
                // as 1 and adds 10 points.
                if (mGenderSpinner.getSelectedItem().toString().equalsIgnoreCase("Female")) {
                    mGender = 0;
                } else {
                    mGender = 1;
                }
                // Recalculates right away, so the displayed score follows a gender change without
                // any other input changing.
                calculatePulmonary();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*Edittext*/

        mAgeEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every keystroke, so partial input such as "6" on the way to "65" gets
                // scored and shown too.
                calculatePulmonary();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private static void calculatePulmonary() {
        String ageTxt = mAgeEdt.getText().toString();
        // An empty age field counts as 0, so the score can still be shown before an age is
        // entered.
        int mAge = 0;
        if (!TextUtils.isEmpty(ageTxt)) {
            try {
                mAge = Integer.parseInt(ageTxt);
            } catch (NumberFormatException e) {
                // A non-numeric value shows a toast and leaves the age at 0, while the rest of the
                // score is still computed and displayed.
                Toast.makeText(mCtx, "Please enter a valid number", Toast.LENGTH_SHORT).show();
            }
        }
        int genderPoints = 0;
        int heartFailureHistoryPoints = 0;
        int chronicLungDiseasePoints = 0;
        int heartRatePoints = 0;
        int respiratoryPoints = 0;
        int temperatureRatePoints = 0;
        int oxygenPoints = 0;
        int systolicBpPoints=0;
        int cancerPoints = 0;
        int alteredPoints = 0;
        int totalPesiScore = 0;

        // Points per item: male 10, heart failure and chronic lung disease 10 each, heart rate,
        // respiratory rate, temperature and oxygen 20 each, systolic BP and cancer 30 each,
        // altered mental status 60.
        if (mGender == 1) {
            genderPoints = 10;
        } else {
            genderPoints = 0;
        }

        if (mHeartFailureHistoryChk.isChecked()) {
            heartFailureHistoryPoints = 10;
        } else {
            heartFailureHistoryPoints = 0;
        }
        if (mChronicLungDiseaseChk.isChecked()) {
            chronicLungDiseasePoints = 10;
        } else {
            chronicLungDiseasePoints = 0;
        }

        if (mHearRateGreaterChk.isChecked()) {
            heartRatePoints =20;
        } else {
            heartRatePoints =0;
        }
        if (mRespiratoryRateChk.isChecked()) {
            respiratoryPoints = 20;
        } else {
            respiratoryPoints = 0;
        }
        if (mTemperatureChk.isChecked()) {
            temperatureRatePoints = 20;
        } else {
            temperatureRatePoints = 0;
        }
        if (mOxygenSaturation.isChecked()) {
            oxygenPoints = 20;
        } else {
            oxygenPoints = 0;
        }
        if (mSystolicBpChk.isChecked()) {
            systolicBpPoints = 30;
        } else {
            systolicBpPoints = 0;
        }
        if (mCancerHistoryChk.isChecked()) {
            cancerPoints = 30;
        } else {
            cancerPoints = 0;
        }
        if (mAlteredMentalStatusChk.isChecked()) {
            alteredPoints = 60;
        } else {
            alteredPoints = 0;
        }

        // The age adds one point per year. Example: age 70, male (10) and heart rate checked (20)
        // gives 70 + 10 + 20 = 100.
        totalPesiScore = totalPesiScore + mAge + genderPoints + heartFailureHistoryPoints + chronicLungDiseasePoints+heartRatePoints+ respiratoryPoints+temperatureRatePoints
                +oxygenPoints+systolicBpPoints+cancerPoints+alteredPoints ;
        String interpretaion="";
        // The bands run up to 65, 66–85, 86–105, 106–125 and above 125. In the example above, 100
        // falls in the third branch (Intermediate Risk).
        if (totalPesiScore <= 65) {
            interpretaion = "Very Low Risk (0-1.6% 30-day mortality)";
        } else if (totalPesiScore <= 85) {
            interpretaion = "Low Risk (1.7-3.5% 30-day mortality)";
        } else if (totalPesiScore <= 105) {
            interpretaion = "Intermediate Risk (3.2-7.1% 30-day mortality)";
        } else if (totalPesiScore <= 125) {
            interpretaion = "High Risk (4.0-11.4% 30-day mortality)";
        } else {
            interpretaion = "Very High Risk (10.0-24.5% 30-day mortality)";
        }

        // Every branch above assigns a label, so the interpretation text is replaced on each run.
        if (!TextUtils.isEmpty(interpretaion)) {
            mInterpretationTxt.setText(interpretaion);
        }
        // The total is written last, as a plain integer string.
        mPesiScoreTxt.setText(String.valueOf(totalPesiScore));
    }

    /**
     * Shared by all nine checkboxes; it ignores which view was clicked because calculatePulmonary
     * rereads every input.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            calculatePulmonary();
        }
    }
}

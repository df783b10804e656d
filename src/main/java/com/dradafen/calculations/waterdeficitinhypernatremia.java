/*
 * Computes a water deficit as factor × weight × (patient − desired) / desired, and redraws the
 * result whenever any input changes. calculationLogic captures the context, then initComponents
 * wires up the three text fields, two spinners and the unit switch found in
 * calculationFragment.view. Every listener ends in a call to calculateWaterDeficit. State is
 * shared through static fields: mGender comes from the gender spinner, and the unit choice lives
 * in MainActivity.unitBoolean and the "SIUnits" preference. The unit choice sets the label text
 * written by refreshLabel and decides whether weight is converted from pounds before the formula
 * runs.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class waterdeficitinhypernatremia {

    private static Context mCtx;
    private static EditText mWeight, mDesiredSodium, mPatientSodium;
    private static TextView mWeightLbl, mDesiredSodiumLbl, mPatientSodiumLbl, mResult;
    private static SwitchCompat mUnitSwitch;
    private static Spinner mGenderSpinner, mAgeSpinner;
    private static EditTextWatcher mWatcher;
    /**
     * mGender is 0 for female and 1 otherwise; it keeps its default of 0 until the gender spinner
     * reports a selection.
     */
    private static int mUnitInUse, mGender;

    /**
     * Must run after calculationFragment.view holds the inflated layout, because every lookup in
     * initComponents reads from it.
     */
    public static void calculationLogic(){

        mCtx = easyContext.getContext();

        initComponents();
    }

    private static void initComponents(){


        mWeight = (EditText) calculationFragment.view.findViewById(R.id.water_deficit_weight);
        mDesiredSodium = (EditText) calculationFragment.view.findViewById(R.id.water_deficit_desired_sodium_edt);
        mPatientSodium = (EditText) calculationFragment.view.findViewById(R.id.water_deficit_patient_sodium_edt);

        //Attaching TextWatcher to EditText
        mWatcher = new EditTextWatcher();
        // One shared watcher serves all three fields, so editing any of them recomputes the whole
        // result.
        mWeight.addTextChangedListener(mWatcher);
        mDesiredSodium.addTextChangedListener(mWatcher);
        mPatientSodium.addTextChangedListener(mWatcher);

        mWeightLbl = (TextView) calculationFragment.view.findViewById(R.id.water_deficit_weight_lbl);
        mDesiredSodiumLbl = (TextView) calculationFragment.view.findViewById(R.id.water_deficit_desire_sodium_lbl);
        mPatientSodiumLbl = (TextView) calculationFragment.view.findViewById(R.id.water_deficit_patient_sodium_lbl);
        mResult = (TextView) calculationFragment.view.findViewById(R.id.water_deficit_result);

        mAgeSpinner = (Spinner) calculationFragment.view.findViewById(R.id.water_deficit_age_spinner);

        ArrayAdapter<CharSequence> ageAdapter = ArrayAdapter.createFromResource(mCtx, R.array.water_deficit_age, android.R.layout.simple_spinner_item);

        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mAgeSpinner.setAdapter(ageAdapter);

        mGenderSpinner = (Spinner) calculationFragment.view.findViewById(R.id.water_deficit_gender_spinner);

        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(mCtx, R.array.genders, android.R.layout.simple_spinner_item);

        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mGenderSpinner.setAdapter(genderAdapter);

        mGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only the text "Female", in any letter case, maps to 0; every other entry maps to
                // 1 and selects the second factor table.
                String gender = mGenderSpinner.getSelectedItem().toString();

                if (gender.equalsIgnoreCase("Female"))
                    mGender = 0;
                else mGender = 1;

                calculateWaterDeficit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mAgeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculateWaterDeficit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.water_deficit_unit_spinner);

        // mUnitSwitch must be found first because refreshLabel writes its text; this call also
        // runs a first calculation, which shows the zero string while the fields are still empty.
        refreshLabel();

        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(mUnitSwitch.isChecked()) {
                    // The choice is saved and mirrored in MainActivity.unitBoolean, which
                    // refreshLabel and calculateWaterDeficit read to pick units; apply() updates
                    // the in-memory preferences at once, so the read-back already sees the new
                    // value.
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }else{
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }

                refreshLabel();

                calculateWaterDeficit();

            }
        });

        // The listener is registered above, so it runs here whenever setChecked actually changes
        // the switch state; it rewrites the preference with the same value and refreshes the
        // labels again.
        if(MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        }else{
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }

    }

    //Internal TextWatcher Class that implements TextWatcher.The class listens on changes on EditTextView and calls calculateWaterDeficit.
    private static class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // This fires on every keystroke, so half-typed input such as a lone "." reaches the
            // parser and raises the invalid-number toast.
            calculateWaterDeficit();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //Calculates the free water deficit and shows it in the result view
    private static void calculateWaterDeficit() {

        // The body-water fraction is chosen by gender and age-spinner position; an unmatched
        // position leaves 0, which makes the result 0.
        float factor = 0;

        if (mGender == 0) {

            // Female table by age position: 0.6, 0.5, 0.45.
            switch (mAgeSpinner.getSelectedItemPosition()) {
                case 0:
                    factor = 0.6f;
                    break;

                case 1:
                    factor = 0.5f;
                    break;

                case 2:
                    factor = 0.45f;
                    break;
            }
        } else if (mGender == 1) {

            // Table for every other gender value by age position: 0.6, 0.6, 0.5.
            switch (mAgeSpinner.getSelectedItemPosition()) {

                case 0:
                    factor = 0.6f;
                    break;

                case 1:
                    factor = 0.6f;
                    break;

                case 2:
                    factor = 0.5f;
                    break;
            }
        }

        //Collecting text from EditTextView
        String weightText = mWeight.getText().toString();
        String desiredText = mDesiredSodium.getText().toString();
        String patientText = mPatientSodium.getText().toString();


        // All three fields must hold text; if any is blank, the result shows the zero string and
        // no partial calculation runs.
        if (!TextUtils.isEmpty(weightText) & !TextUtils.isEmpty(desiredText) & !TextUtils.isEmpty(patientText)) {

            try {
                double weight = Double.parseDouble(weightText);
                double desired = Double.parseDouble(desiredText); //mEq/L or mmol/L
                double patient = Double.parseDouble(patientText); //mEq/L or mmol/L

                double wdef;

                // In SI mode weight is taken as kilograms. Example: factor 0.6, 70 kg, patient 160
                // and desired 140 give 0.6 × 70 × 20 / 140 = 6.
                if (MainActivity.unitBoolean) {
                    wdef = (factor * weight * (patient - desired)) / desired;

                } else {
                    // In US mode pounds are converted to kilograms first: 154 lb becomes about
                    // 69.85 kg, so the same sodium values give about 5.987.
                    weight = weight * 0.453592;

                    wdef = (factor * weight * (patient - desired)) / desired;
                }

                // The format keeps at most two decimals and drops trailing zeros, so 5.987 shows
                // as 5.99 and 6.0 as 6. A patient value below the desired value gives a negative
                // result.
                DecimalFormat df = new DecimalFormat("##.##");

                mResult.setText(df.format(wdef));

            } catch (NumberFormatException e) {
                // A parse failure only shows a toast; the result view keeps its previous text.
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }

        } else {
            mResult.setText(easyContext.getContext().getString(R.string.zero));
        }

    }

    //This method refreshes the label texts according to selected unit
    private static void refreshLabel(){
        // The unit string fills the format placeholder in each label resource: kg and mmol/L in SI
        // mode, lb and mEq/L otherwise.
        if(MainActivity.unitBoolean){
            mUnitSwitch.setText(R.string.SI);
            String weightGen = easyContext.getContext().getString(R.string.weight);
            String kgStr = easyContext.getContext().getString(R.string.kg);

            mWeightLbl.setText(String.format(weightGen,kgStr));

            String mmolStr = easyContext.getContext().getString(R.string.mmol_per_litre);
            String desiredGen = easyContext.getContext().getString(R.string.desired_sodium);

            mDesiredSodiumLbl.setText(String.format(desiredGen,mmolStr));

            String patientGen = easyContext.getContext().getString(R.string.patient_sodium);

            mPatientSodiumLbl.setText(String.format(patientGen,mmolStr));
        }else{
            mUnitSwitch.setText(R.string.US);
            String weightGen = easyContext.getContext().getString(R.string.weight);
            String lbStr = easyContext.getContext().getString(R.string.lb);

            mWeightLbl.setText(String.format(weightGen,lbStr));

            String meqStr = easyContext.getContext().getString(R.string.meq_per_litre);
            String desiredGen = easyContext.getContext().getString(R.string.desired_sodium);

            mDesiredSodiumLbl.setText(String.format(desiredGen,meqStr));

            String patientGen = easyContext.getContext().getString(R.string.patient_sodium);

            mPatientSodiumLbl.setText(String.format(patientGen,meqStr));
        }

        //make a new calculation
        calculateWaterDeficit();
    }
}

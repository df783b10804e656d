/*
 * Estimates basal energy expenditure in kcal per day from weight, height, age and sex, and
 * recomputes on every keystroke, gender pick or unit toggle. calculationLogic binds the views into
 * static fields, attaches one shared text watcher to the three inputs, then wires the unit switch
 * and gender spinner. The unit choice is kept in the SIUnits preference and mirrored into
 * MainActivity.unitBoolean, which both refreshLabel and the calculation read, so the labels and
 * the formula branch follow the same flag. mGender starts at 0, so the female coefficients apply
 * until the spinner reports a selection.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class basalenergyexpenditureharrisbenedictequation {

    private static final String TAG = basalenergyexpenditureharrisbenedictequation.class.getSimpleName();
    private static TextView mWeightLbl;
    private static TextView  mHeightLbl;
    private static EditText mWeightEdt;
    private static EditText mHeightEdt;
    private static EditText mAgeEdt;
    private static EditTextWatcher mEditTextWatcher;
    private static Spinner mGenderSpinner;
    private static TextView mResult;
    private static SwitchCompat mUnitSwitch;
    /**
     * 1 selects the male coefficients; any other value selects the female ones.
     */
    private static int mGender;
    private static int mUnitInUse;
    private static Context mCtx;


    public static void calculationLogic() {
        mCtx=easyContext.getContext();
        mWeightLbl=(TextView)calculationFragment.view.findViewById(R.id.basal_energy_expenditure_weight_lbl);
        mHeightLbl=(TextView)calculationFragment.view.findViewById(R.id.basal_energy_expenditure_height_lbl);
        mResult=(TextView)calculationFragment.view.findViewById(R.id.basal_energy_expenditure_result);
        mEditTextWatcher=new EditTextWatcher();
        mWeightEdt=(EditText)calculationFragment.view.findViewById(R.id.basal_energy_expenditure_weight_edt);
        mHeightEdt=(EditText)calculationFragment.view.findViewById(R.id.basal_energy_expenditure_height_edt);
        mAgeEdt=(EditText)calculationFragment.view.findViewById(R.id.basal_energy_expenditure_age_edt);
        mWeightEdt.addTextChangedListener(mEditTextWatcher);
        mHeightEdt.addTextChangedListener(mEditTextWatcher);
        mAgeEdt.addTextChangedListener(mEditTextWatcher);
        mGenderSpinner=(Spinner) calculationFragment.view.findViewById(R.id.basal_energy_expenditure_gender_spinner);
        mUnitSwitch=(SwitchCompat)calculationFragment.view.findViewById(R.id.basal_energy_expenditure_unit_spinner);
        // The labels are set from the stored flag before the switch is touched, so they are right
        // even when setChecked below causes no change event.
        refreshLabel();



        // The listener is registered before setChecked below. If the stored flag differs from the
        // switch's current state, the toggle fires it once, which rewrites the same preference
        // value and runs a calculation.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    // Reading the value back from prefs right after apply gives the value just
                    // written, since apply updates the in-memory preferences at once.
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                refreshLabel();

                calculateBasalEnergyExpenditure();
            }
        });
        if(MainActivity.unitBoolean)
        {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        }
        else
        {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }


        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(mCtx,
                R.array.genders, android.R.layout.simple_spinner_item);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mGenderSpinner.setAdapter(genderAdapter);
        mGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Sex is matched by the displayed text, not by position, so any entry other than
                // Female (ignoring case) counts as male.
                if (mGenderSpinner.getSelectedItem().toString().equalsIgnoreCase("Female")) {
                    mGender=0;
                }else {
                    mGender=1;
                }
                calculateBasalEnergyExpenditure();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Rewrites the switch caption and both unit labels by formatting the weight and height strings
     * with kg/cm or lb/inches. It does not touch the inputs, so numbers typed before a toggle are
     * read in the new units.
     */
    private static void refreshLabel() {
        if (MainActivity.unitBoolean) {

            mUnitSwitch.setText(R.string.SI);
            String temp = easyContext.getContext().getString(R.string.weight);
            String unit = easyContext.getContext().getString(R.string.kg);
            mWeightLbl.setText(String.format(temp,unit));

            temp = easyContext.getContext().getString(R.string.height);
            unit = easyContext.getContext().getString(R.string.cm);
            mHeightLbl.setText(String.format(temp,unit));
        } else {
            mUnitSwitch.setText(R.string.US);
            String temp = easyContext.getContext().getString(R.string.weight);
            String unit = easyContext.getContext().getString(R.string.lb);
            mWeightLbl.setText(String.format(temp,unit));

            temp = easyContext.getContext().getString(R.string.height);
            unit = easyContext.getContext().getString(R.string.inches);
            mHeightLbl.setText(String.format(temp,unit));

        }

    }

    /**
     * Reads all three fields each time, so whichever field triggered the call, the result reflects
     * the full current input.
     */
    private static void calculateBasalEnergyExpenditure() {
        String heightString = mHeightEdt.getText().toString();
        String weightString = mWeightEdt.getText().toString();
        String ageString = mAgeEdt.getText().toString();
        // With any field empty the result shows R.string.zero. Unparsable text such as "." throws
        // NumberFormatException, which also shows R.string.zero.
        if (!TextUtils.isEmpty(heightString)&&!TextUtils.isEmpty(weightString)&&!TextUtils.isEmpty(ageString)) {
            try {
                // Each parsed value passes through Converter.convertUS with its own key before the
                // formula uses it.
                double height = Converter.convertUS("ht", Double.parseDouble(heightString));


                double weight = Converter.convertUS("wt", Double.parseDouble(weightString));
                double age = Converter.convertUS("age", Double.parseDouble(ageString));
               Log.d(TAG,"height=="+height);
                Log.d(TAG,"weight=="+weight);
                double alphaForGender;
                double factorForWeightAdjustment;
                double factorForHeightAdjustment;
                double factorForAgeAdjustment;
                // Example in US mode for a male with converted weight 150, height 70 and age 40:
                // 66.5 + 13.75×150×0.45359 (935.53) + 5.003×70×2.54 (889.53) − 6.775×40 (271) =
                // 1620.56, shown as 1621 followed by the kcal per day suffix.
                if (mGender == 1) {
                    alphaForGender = 66.5;
                    factorForWeightAdjustment = 13.75;
                    factorForHeightAdjustment = 5.003;
                    factorForAgeAdjustment = 6.775;

                } else {
                    alphaForGender = 655.1;
                    factorForWeightAdjustment = 9.563;
                    factorForHeightAdjustment = 1.850;
                    factorForAgeAdjustment = 4.676;
                }
                double basalEnergyExpenditure;
                if (MainActivity.unitBoolean) {

                    weight = weight / 2.2;
                    basalEnergyExpenditure = alphaForGender + (factorForWeightAdjustment * weight) + (factorForHeightAdjustment * height * 2.54) - (factorForAgeAdjustment * age);
                } else {

                    // 0.45359 turns pounds into kilograms and 2.54 turns inches into centimetres.
                    basalEnergyExpenditure = alphaForGender + factorForWeightAdjustment * weight * 0.45359 + (factorForHeightAdjustment * height * 2.54) - (factorForAgeAdjustment * age);
                }
                // Math.round on a double returns a long, so the cast to int only narrows a value
                // that is already rounded.
                int finalResult = (int) Math.round(basalEnergyExpenditure);

                mResult.setText(String.valueOf(finalResult) + easyContext.getContext().getString(R.string.kcal_per_day));
            } catch (NumberFormatException e) {
                mResult.setText(easyContext.getContext().getString(R.string.zero));
            }

        }else
        {
            mResult.setText(easyContext.getContext().getString(R.string.zero));
        }
    }

    private static class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Recomputing during the change works because the calculation reads each field's text
            // afresh rather than using the sequence passed in.
            calculateBasalEnergyExpenditure();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

}

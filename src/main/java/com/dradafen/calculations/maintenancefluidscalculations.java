/*
 * Computes a maintenance IV fluid rate in mL/hr from one weight field. calculationLogic binds the
 * views, wires the unit switch to the shared "SIUnits" preference and MainActivity.unitBoolean,
 * and recomputes on every edit. Weights entered in pounds are converted to kilograms before the
 * same tiered formula is applied. The label and result are refreshed only when the switch's
 * checked state actually changes or the text changes.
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
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class maintenancefluidscalculations {

    private static TextView finalResult,oneTitle;
    private static EditText inputOne;
    /**
     * Kept between calls; a branch that assigns nothing leaves the previous value in place.
     */
    private static double result;

    private static final String TAG = maintenancefluidscalculations.class.getSimpleName();
    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;

    int rememberID;


    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);

        inputOne = (EditText) calculationFragment.view.findViewById(R.id.one);
        finalResult = (TextView)  calculationFragment.view.findViewById(R.id.score);
        oneTitle = (TextView)  calculationFragment.view.findViewById(R.id.textView1);

        // Storing and then re-reading the preference keeps MainActivity.unitBoolean in step with
        // the switch; refreshLabel then relabels the field and recomputes.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

        // Because the listener is already attached, setChecked triggers it only when the state
        // differs from the current one.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);

        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }


        inputOne.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke, so the result follows the text as it is typed.
                getCalculation();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    //Refresh the label and field when weight unit is changed
    private static void refreshLabel() {

        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                oneTitle.setText("Weight (Kg)");
            } else {
                oneTitle.setText("Weight (lbs)");
                mUnitSwitch.setText(R.string.US);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try so that a relabel error still lets the result be recomputed
        // for the new unit.
        getCalculation();
    }

    //Calculation method, where the calculations are done thanks to the Holliday-Segar formula
    public static void getCalculation() {

        try {
            String test = inputOne.getText().toString();

            if (MainActivity.unitBoolean) {

            }

            // Empty input shows a plain "0" without the unit suffix.
            if (!TextUtils.isEmpty(test)) {
                double finalOne = 0;

                //if the input is not a number, display Toast and count the value as 0, to avoid crashing
                try {
                    // On a parse failure finalOne stays 0 and the result becomes "0 mL/hr".
                    finalOne = Double.parseDouble(inputOne.getText().toString());
                } catch (NumberFormatException ex) {
                    Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();

                }


                //Formula is accurate only for values in kg, so calculate the conversion first for the lbs case
                if (MainActivity.unitBoolean) {
                    mUnitSwitch.setText(R.string.SI);

                    // Tiers: 4 mL/hr per kg up to 10 kg, 2 per kg from 10 to 20, 1 per kg above
                    // 20. Example: 15 kg gives 40 + 5 × 2 = 50 and 25 kg gives 60 + 5 = 65.
                    if (finalOne == 10 || finalOne < 10) {
                        result = (4*finalOne);
                    } else if (finalOne > 10 && finalOne < (double)19.9999999999999) {
                        result = (40 + ((finalOne - 10 ) * 2));
                    } else if (finalOne > (double)19.9999999999998) {
                        result = (60 + (finalOne - 20));
                    }

                    // "##.##" rounds to at most two decimals, so 65 shows as "65 mL/hr".
                    DecimalFormat df = new DecimalFormat("##.##");
                    finalResult.setText(df.format(result) + " mL/hr");


                } else {
                    // Pounds to kilograms: 50 lbs becomes 22.6796 kg, which falls in the top tier,
                    // giving 60 + 2.6796 ≈ 62.68 mL/hr.
                    finalOne = finalOne * 0.453592;

                    if (finalOne == 10 || finalOne < 10) {
                        result = (4*finalOne);
                    } else if (finalOne > 10 && finalOne < (double)19.9999999999999) {
                        result = (40 + ((finalOne - 10 ) * 2));
                    } else if (finalOne > (double)19.9999999999998) {
                        result = (60 + (finalOne - 20));
                    }

                    DecimalFormat df = new DecimalFormat("##.##");
                    finalResult.setText(df.format(result) + " mL/hr");

                }
            } else {
                finalResult.setText("0");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Computes a bicarbonate deficit from weight and measured bicarbonate as 0.4 × weight in kg × (24
 * − bicarbonate), and formats it to two decimals. A unit switch stores the SI or US choice in
 * shared preferences and MainActivity.unitBoolean. It also relabels the inputs and recomputes.
 * Text watchers on both fields recompute on every edit, so the result always follows the current
 * input.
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

public class bicarbonatedeficit {

    private static Context mCtx;
    private static EditText inputOne;
    private static EditText inputTwo;
    private static TextView finalResult;
    private static SwitchCompat mUnitSwitch;
    /**
     * Holds the latest computed deficit. It is overwritten on each successful calculation and left
     * unchanged when input is empty or invalid.
     */
    private static double result;
    private static TextView weightUnit;
    private static TextView creatinineUnit;
    int rememberID;

    /**
     * Binds the views, then wires the switch before setting its initial state. Android calls the
     * listener only if setChecked changes the state, and in that case refreshLabel runs
     * immediately.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        inputOne = (EditText) calculationFragment.view.findViewById(R.id.one);
        inputTwo = (EditText) calculationFragment.view.findViewById(R.id.two);
        finalResult = (TextView) calculationFragment.view.findViewById(R.id.score);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);
        weightUnit = (TextView) calculationFragment.view.findViewById(R.id.textView1);
        creatinineUnit = (TextView) calculationFragment.view.findViewById(R.id.textView2);
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mUnitSwitch.isChecked()) {
                    // The choice is written to preferences and read straight back into the shared
                    // flag, so every calculator that reads MainActivity.unitBoolean sees the same
                    // unit choice.
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                refreshLabel();
            }
        });
        // Shows the switch state that matches the stored flag when the screen is built.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }
        // onTextChanged fires on every keystroke, so a partial entry such as "7" is calculated
        // before "70" is finished.
        inputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Swaps the label texts for the active unit system, then recalculates so the shown value
     * matches the new units.
     */
    private static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                weightUnit.setText("Weight (Kgs)");
                creatinineUnit.setText("Bicarbonate (mmol/L)");
            } else {
                weightUnit.setText("Weight (lbs)");
                mUnitSwitch.setText(R.string.US);
                creatinineUnit.setText("Bicarbonate (mEq/L)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getCalculation();
    }

    /**
     * Reads both fields and needs both to be non-empty before it parses anything.
     */
    public static void getCalculation() {
        String test = inputOne.getText().toString();
        String test2 = inputTwo.getText().toString();
        if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2)) {
            try {
                double finalOne = Double.parseDouble(inputOne.getText().toString());
                double finalTwo = Double.parseDouble(inputTwo.getText().toString());
                if (MainActivity.unitBoolean) {
                    mUnitSwitch.setText(R.string.SI);
                    // SI example: a weight of 70 kg and bicarbonate of 14 give 0.4 × 70 × 10 =
                    // 280, shown as "280 mmol/L". A bicarbonate above 24 gives a negative value.
                    result = (0.4 * finalOne * ((24 - finalTwo)));
                    finalResult.setText(new DecimalFormat("##.##").format(result) + " mmol/L");
                } else {
                    // weight entered in lbs is converted to kg
                    result = (0.4 * finalOne * 0.453592 * ((24 - finalTwo)));
                    // US example: 150 lbs and 14 give 0.4 × 150 × 0.453592 × 10 = 272.1552, and
                    // "##.##" shows it as "272.16 mEq/L".
                    finalResult.setText(new DecimalFormat("##.##").format(result) + " mEq/L");
                }
            } catch (NumberFormatException n) {
                // Text that cannot be parsed, such as a lone ".", shows a short toast and leaves
                // the previous result text in place.
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
        } else {
            // If either field is empty, the result shows the zero string instead of a partial
            // calculation.
            finalResult.setText(easyContext.getContext().getString(R.string.zero));
        }
    }
}

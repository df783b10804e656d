/*
 * Computes fractional excretion of urea as a percentage from four numeric fields and labels the
 * result pre-renal or intrinsic. calculationLogic binds the fragment's widgets into static fields,
 * wires the unit switch to the shared "SIUnits" preference and MainActivity.unitBoolean, and adds
 * a watcher to each input. Every keystroke and every switch change ends in getCalculation, which
 * reads all four fields afresh. refreshLabel only swaps the field titles and the switch text, and
 * the formula is the same in both unit systems because each ratio divides like units.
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

public class fractionalexcretionofureafeurea {
    private static Context mCtx;
    int rememberID;
    private static double result;
    /**
     * These static references are replaced on each calculationLogic call, so they point at
     * whatever calculationFragment.view held at that time.
     */
    private static EditText inputOne, inputTwo, inputThree, inputFour;
    private static TextView finalResult, finalInterpretation, oneTitle, twoTitle, threeTitle, fourTitle;
    private static SwitchCompat mUnitSwitch;

    /**
     * Must run after calculationFragment.view is inflated, since every lookup below reads it and
     * every listener added here calls back into methods that use these fields.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        inputOne = (EditText) calculationFragment.view.findViewById(R.id.one);
        inputTwo = (EditText) calculationFragment.view.findViewById(R.id.two);
        inputThree = (EditText) calculationFragment.view.findViewById(R.id.three);
        inputFour = (EditText) calculationFragment.view.findViewById(R.id.four);
        finalResult = (TextView) calculationFragment.view.findViewById(R.id.score);
        finalInterpretation = (TextView) calculationFragment.view.findViewById(R.id.interpretation);
        oneTitle = (TextView) calculationFragment.view.findViewById(R.id.textView1);
        twoTitle = (TextView) calculationFragment.view.findViewById(R.id.textView2);
        threeTitle = (TextView) calculationFragment.view.findViewById(R.id.textView3);
        fourTitle = (TextView) calculationFragment.view.findViewById(R.id.textView4);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);


        // The new state is stored and then read back, so MainActivity.unitBoolean mirrors the
        // stored preference; titles and result are then refreshed.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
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

        // setChecked fires the listener above only when the state actually changes; if the switch
        // already shows the stored state, refreshLabel is not called and the titles are left as
        // they are.
        if (MainActivity.unitBoolean == true) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);

            mUnitSwitch.setText(R.string.SI);

        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);


        }

        // Each watcher recomputes on every edit, so partial entries are evaluated at once;
        // getCalculation handles both empty and unparsable text.
        inputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Exceptions while relabelling are printed and swallowed, so the recomputation below still
     * runs.
     */
    private static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                oneTitle.setText("Serum Urea (mmol/L)");
                twoTitle.setText("Urine Urea (mmol/L)");
                threeTitle.setText("Serum Creatinine (µmol/L)");
                fourTitle.setText("Urine Creatinine (µmol/L)");

            } else {
                oneTitle.setText("Serum Urea Nitrogen (mg/dL)");
                twoTitle.setText("Urine Urea Nitrogen (mg/dL)");
                threeTitle.setText("Serum Creatinine (mg/dL)");
                fourTitle.setText("Urine Creatinine (mg/dL)");
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        getCalculation();

    }


    public static void getCalculation() {


        String test = inputOne.getText().toString();
        String test2 = inputTwo.getText().toString();
        String test3 = inputThree.getText().toString();
        String test4 = inputFour.getText().toString();


        // Any empty field resets the score to "0" with the pre-renal label rather than keeping the
        // last value.
        if (TextUtils.isEmpty(test) || TextUtils.isEmpty(test2) || TextUtils.isEmpty(test3) || TextUtils.isEmpty(test4)) {
            finalResult.setText("0");

            finalInterpretation.setText("Likely Pre-Renal");


        } else {


            // parseDouble throws NumberFormatException on text such as "." or "-"; such partial
            // input resets the display the same way an empty field does.
            double finalOne, finalTwo, finalThree, finalFour;
            try {
                finalOne = Double.parseDouble(inputOne.getText().toString());
                finalTwo = Double.parseDouble(inputTwo.getText().toString());
                finalThree = Double.parseDouble(inputThree.getText().toString());
                finalFour = Double.parseDouble(inputFour.getText().toString());
            } catch (NumberFormatException e) {
                finalResult.setText("0");
                finalInterpretation.setText("Likely Pre-Renal");
                return;
            }


            // Urine urea times serum creatinine over serum urea times urine creatinine, times 100.
            // Example: serum urea 10, urine urea 300, serum creatinine 100, urine creatinine 10000
            // gives 100*300*100/(10*10000) = 30. A zero divisor gives Infinity, or NaN if the
            // numerator is also zero.
            result = 100.0 * ((finalTwo * finalThree)) / (((finalOne * finalFour)));


            // '##.##' keeps at most two decimals and drops trailing zeros, so 30 shows as "30 %"
            // and 33.3333 as "33.33 %".
            DecimalFormat df = new DecimalFormat("##.##");
            finalResult.setText(df.format(result) + " %");


            // Exactly 35 counts as intrinsic. A NaN result passes neither test and leaves the
            // previous interpretation, while Infinity reads as intrinsic.
            if (result < 35) {
                finalInterpretation.setText("Likely Pre-Renal");
            }

            if (result == 35 || result > 35) {
                finalInterpretation.setText("Likely Intrinsic");
            }


        }
    }


}

/*
 * Computes a stool osmotic gap from three numeric fields and shows it with a text label.
 * calculationLogic must run first: it looks up the inputs and both output views in
 * calculationFragment.view, keeps them in static fields, and gives each input a watcher so that
 * every edit calls calculatePoints. calculatePoints reads all three fields, subtracts twice the
 * sum of the first two from the third, and writes the formatted value and a band label.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class stoolosmolarosmoticgap {
    private static Context mCtx;

    private static EditText mEdtSodium;
    private static EditText mEdtPotassium;
    private static EditText inputThree;
    private static TextView finalResult;
    private static TextView finalInterpretation;

    int rememberID;
    /**
     * Last computed gap, kept across calls in a static field; it starts at 0.0 and is what the
     * output shows while any field is empty.
     */
    private static double result;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mEdtSodium = (EditText) calculationFragment.view.findViewById(R.id.one);
        mEdtPotassium = (EditText) calculationFragment.view.findViewById(R.id.two);
        inputThree = (EditText) calculationFragment.view.findViewById(R.id.three);

        finalResult = (TextView) calculationFragment.view.findViewById(R.id.score);
        finalInterpretation = (TextView) calculationFragment.view.findViewById(R.id.interpretation);

        mEdtSodium.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // calculatePoints never reads its View argument, so null is passed.
                calculatePoints(null);
            }
        });

        mEdtPotassium.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                calculatePoints(null);
            }
        });

        inputThree.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                calculatePoints(null);
            }
        });
    }

    /**
     * The View parameter is ignored and all input comes from the static fields set by
     * calculationLogic, so a call before calculationLogic throws NullPointerException.
     */
    public static void calculatePoints(View v) {
        String test = mEdtSodium.getText().toString();
        String test2 = mEdtPotassium.getText().toString();
        String test3 = inputThree.getText().toString();

        if (TextUtils.isEmpty(test) || TextUtils.isEmpty(test2) || TextUtils.isEmpty(test3)) {

            // The previous result is shown unformatted by Double.toString, for example 150.0 with
            // no unit, and the label is cleared.
            finalResult.setText(Double.toString(result));
            finalInterpretation.setText("");

        } else {

            // Text such as "." or "-" is not empty but makes parseDouble throw
            // NumberFormatException; such partial input is ignored until it parses.
            double finalOne;
            double finalTwo;
            double finalThree;
            try {
                finalOne = Double.parseDouble(mEdtSodium.getText().toString());
                finalTwo = Double.parseDouble(mEdtPotassium.getText().toString());
                finalThree = Double.parseDouble(inputThree.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }

            // Example: 40 and 30 in the first two fields and 290 in the third give 290 - 2 * (40 +
            // 30) = 150.
            result = (finalThree - (2 * (finalOne + finalTwo)));

            // At most two decimals are kept, so 12.346 shows as 12.35 and 150 as 150.
            finalResult.setText(new DecimalFormat("##.##").format(result) + " mOsm/kg");

            // Bands are below 50, from 50 up to but not including 100, and 100 or more, so the
            // example value 150 is labelled Osmotic Diarrhea; a NaN result matches no branch and
            // keeps the previous label.
            if (result < 50) {
                finalInterpretation.setText("Secretory Diarrhea");
            } else if ((result == 50) || ((result > 50) && (result < 100))) {
                finalInterpretation.setText("Normal Stool Osmolality");
            } else if ((result == 100) || (result > 100)) {
                finalInterpretation.setText("Osmotic Diarrhea");
            }

        }

    }

}

/*
 * Computes the fractional excretion of sodium from serum and urine sodium and creatinine, and
 * labels the result pre-renal, intrinsic or post-renal. calculationLogic binds four inputs, their
 * titles, two result views and a unit switch into static fields. It then gives each input a
 * watcher that calls getCalculation on every edit. The switch stores its state in the "SIUnits"
 * preference and MainActivity.unitBoolean, and refreshLabel rewrites the titles for that unit
 * before recomputing. The formula is a ratio of sodium to sodium and creatinine to creatinine, so
 * units cancel when each pair shares a unit; the switch changes only the titles.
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

public class fractionalexcretionofsodiumfena {

    private static final String TAG = fractionalexcretionofsodiumfena.class.getSimpleName();

    private static Context mCtx;
    private static EditText inputOne, inputTwo, inputThree, inputFour;
    private static TextView finalResult, finalInterpretation, oneTitle, twoTitle, threeTitle, fourTitle;
    private static SwitchCompat mUnitSwitch;

    /**
     * Holds the last computed percentage. Each complete calculation overwrites it, and clearing a
     * field does not reset it.
     */
    private static double result;

    int rememberID;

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

        // Writes the new state to the preference and reads it back into the shared
        // MainActivity.unitBoolean flag. refreshLabel then retitles the inputs and recomputes.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }

                else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }

                refreshLabel();
            }
        });

        // The listener is already attached, so setChecked runs it, and through it refreshLabel,
        // only when it changes the switch state; otherwise refreshLabel is not called from here.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }

        // The four watchers are identical, and each recomputes on every keystroke in its field.
        inputOne.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable arg0) {}

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

        });

        inputTwo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable arg0) {}

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

        });

        inputThree.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable arg0) {}

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

        });

        inputFour.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable arg0) {}

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
        });
    }

    /**
     * Sets the four titles for the current unit flag. The recompute after the try still runs if a
     * title update throws.
     */
    private static void refreshLabel() {

        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                oneTitle.setText("Serum Na (mmol/L)");
                twoTitle.setText("Urine Na (mmol/L)");
                threeTitle.setText("Serum Creatinine (µmol/L)");
                fourTitle.setText("Urine Creatinine (µmol/L)");
            } else {
                oneTitle.setText("Serum Na (mEq/L)");
                twoTitle.setText("Urine Na (mEq/L)");
                threeTitle.setText("Serum Creatinine (mg/dL)");
                fourTitle.setText("Urine Creatinine (mg/dL)");
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        getCalculation();

    }

    /**
     * Must only be called after calculationLogic has bound the inputs, since the texts are read
     * outside any try block.
     */
    public static void getCalculation() {

        String test = inputOne.getText().toString();
        String test2 = inputTwo.getText().toString();
        String test3 = inputThree.getText().toString();
        String test4 = inputFour.getText().toString();

        // A value is computed only when all four fields have text; otherwise the else branch shows
        // 0 with the pre-renal label.
        if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2) && !TextUtils.isEmpty(test3) && !TextUtils.isEmpty(test4)) {

            double finalOne = 0;
            double finalTwo = 0;
            double finalThree = 0;
            double finalFour = 0;

            // A field such as "." or "-" fails to parse. A toast reports it and the method
            // returns, leaving the previous result and interpretation on screen.
            try {
                finalOne = Double.parseDouble(inputOne.getText().toString());
                finalTwo = Double.parseDouble(inputTwo.getText().toString());
                finalThree = Double.parseDouble(inputThree.getText().toString());
                finalFour = Double.parseDouble(inputFour.getText().toString());
            }

            catch (NumberFormatException e) {
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
                return;
            }

            // Urine Na × serum creatinine × 100 over serum Na × urine creatinine. Example: serum
            // Na 140, urine Na 20, serum creatinine 1 and urine creatinine 100 give 2000 / 14000 ≈
            // 0.14, shown as "0.14 %" and read as pre-renal.
            result = ((finalTwo * finalThree) * 100) / (finalOne * finalFour);
            finalResult.setText(new DecimalFormat("##.##").format(result) + " %");

            // Thresholds: below 1 is pre-renal, from 1 up to but not including 4 is intrinsic, and
            // 4 or more is post-renal.
            if (result < 1) {
                finalInterpretation.setText("Likely Pre-Renal");
            }

            else if (result == 1 || result > 1 && result < 4) {
                finalInterpretation.setText("Likely Intrinsic");
            }

            else if (result == 4 || result > 4) {
                finalInterpretation.setText("Likely Post-Renal");
            }

        } else {
            // With any field empty the view shows a plain "0" without the percent sign, paired
            // with the label a zero result would get.
            finalResult.setText("0");
            finalInterpretation.setText("Likely Pre-Renal");
        }
    }

}

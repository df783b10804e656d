/*
 * Estimates average glucose from an HbA1c value typed into one field. calculationLogic binds the
 * views from calculationFragment.view into static fields and attaches a text watcher, so every
 * edit reruns calculatePoints. calculatePoints converts the value with two linear formulas and
 * writes the mg/dL and mmol/l results plus an explanatory note. calculationLogic must run before
 * any edit, because calculatePoints reads those static fields.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class estimatedaverageglucoseeagfromhbac {

    private static Context mCtx;
    private static TextView mTvHemoglobinA1C, mTvResult, mTvScrResult1, mTvScrResult2;
    private static EditText mEdtHemoglobinA1C;

    private static SwitchCompat mUnitSwitch;
    private static final String TAG = estimatedaverageglucoseeagfromhbac.class.getSimpleName();

    /**
     * Binds the static view fields to the current fragment view; calling it again rebinds them to
     * the newer view and adds another watcher.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_eagh_tv_Result);

        mEdtHemoglobinA1C = (EditText) calculationFragment.view.findViewById(R.id.act_eagh_edt_HemoglobinA1C);
        mTvHemoglobinA1C = (TextView) calculationFragment.view.findViewById(R.id.act_eagh_tv_HemoglobinA1C);
        mTvScrResult1 = (TextView) calculationFragment.view.findViewById(R.id.act_eagh_tv_ScrResult1);
        mTvScrResult2 = (TextView) calculationFragment.view.findViewById(R.id.act_eagh_tv_ScrResult2);

        registerEvent();
    }

    private static void registerEvent() {
        try {
            mEdtHemoglobinA1C.addTextChangedListener(new EstAvgGluHgbA1CTextWatcher());

        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());

            e.printStackTrace();
        }
    }

    public static void calculatePoints() {
        try {
            // With an empty field nothing is written, so the previous results stay on screen. Text
            // that does not parse, such as a lone ".", throws inside the try and is only logged.
            if ((!TextUtils.isEmpty(mEdtHemoglobinA1C.getText().toString()))) {

                String msg = "This formula was calculated using a linear regression equation model, and did not change significantly by subgroup of age, sex, diabetes type, race/ethnicity, or smoking status.";
                double hemoglobinA1C = Double.parseDouble(mEdtHemoglobinA1C.getText().toString());
                // Example: an HbA1c of 7 gives 28.7 × 7 − 46.7 = 154.2 mg/dL and 1.59 × 7 − 2.59 =
                // 8.54 mmol/l.
                double hgba1cCalculation = (28.7 * hemoglobinA1C) - 46.7;
                double hga1cCalculation2 = (1.59 * hemoglobinA1C) - 2.59;

                // The "##.##" pattern caps the fraction at two digits but still prints every
                // integer digit, so 154.2 shows as "154.2".
                mTvScrResult1.setText(new DecimalFormat("##.##").format(hgba1cCalculation) + " mg/dL");
                mTvScrResult2.setText(new DecimalFormat("##.##").format(hga1cCalculation2) + " mmol/l");
                mTvResult.setText(msg);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error In calculatePoints()--" + e.getMessage());

            e.printStackTrace();
        }
    }

    public static class EstAvgGluHgbA1CTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {}

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}

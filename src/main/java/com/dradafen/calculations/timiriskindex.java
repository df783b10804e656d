/*
 * Computes the TIMI Risk Index from heart rate, age and systolic blood pressure, then shows the
 * rounded index with a low or intermediate/high risk message. calculationLogic binds the three
 * inputs and two result views into static fields, attaches a text watcher to each input, then
 * calculates once. Every keystroke in any input reruns calculatePoints. That method reads all
 * three fields again and writes results only when none is empty.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class timiriskindex {

    private final static String TAG = timiriskindex.class.getSimpleName();
    private static Context mCtx;
    private static EditText mEdtHeartRate, mEdtAge, mEdtSystolicBP;
    private static TextView mTvScoreResult, mTvResult;


    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mEdtHeartRate = (EditText) calculationFragment.view.findViewById(R.id.act_timiri_Edt_HeartRate);
        mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_timiri_Edt_Age);
        mEdtSystolicBP = (EditText) calculationFragment.view.findViewById(R.id.act_timiri_edt_SystolicBP);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_sasc_tv_ScoreResult);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_timiri_tv_result);

        registrEvent();
        calculatePoints();
    }


    /**
     * Calculate points for TIMI Risk Index
     */
    private static void calculatePoints() {

        try {

            double dScore, dAge, dHearRate, dSystolic, dDefaultAge = 0;
            String msg = "";
            // With any field empty nothing is written, so the views keep the last computed result
            // rather than clearing.
            if ((!TextUtils.isEmpty(mEdtHeartRate.getText().toString()) && (!TextUtils.isEmpty(mEdtAge.getText().toString()))
                    && (!TextUtils.isEmpty(mEdtSystolicBP.getText().toString())))) {

                // Text that does not parse as a double, such as a lone ".", throws here; the catch
                // below only logs it.
                dHearRate = Double.parseDouble(mEdtHeartRate.getText().toString());
                dSystolic = Double.parseDouble(mEdtSystolicBP.getText().toString());
                dAge = Double.parseDouble(mEdtAge.getText().toString());
                dDefaultAge = dAge / 10;
                // Index = (age/10)² × heart rate ÷ systolic. For example, age 70, rate 100 and
                // systolic 120 give 7 × 7 × 100 / 120 ≈ 40.8, shown as 41 and classed
                // intermediate/high. Double division does not throw on a systolic of 0; it yields
                // Infinity, or NaN when the numerator is also 0. A NaN score matches neither test
                // below, so the message stays empty.
                dScore = dDefaultAge * dDefaultAge * dHearRate / dSystolic;

                if (dScore < 30) {

                    msg = "TIMI Risk Index \nClassified as low TRI by the study, which denoted an in-hospital mortality ~10% or less.";
                }
                // A score of 30 or more is reported as intermediate/high.
                if (dScore >= 30) {
                    msg = "TIMI Risk Index \nClassified as intermediate/high TRI by the study, which denoted an in-hospital mortality > 10%.";
                }

                // Math.round returns a whole number, but the band tests above use the unrounded
                // score, so 29.6 shows as 30 yet is classed low.
                mTvScoreResult.setText(String.valueOf(Math.round(dScore)));
                mTvResult.setText(msg);
            }
        } catch (Exception e) {

            Log.d(TAG, "Error In calculatePoints()--");
            e.printStackTrace();
        }

    }


    /**
     * Listener Attached to EditTexts
     */

    private static void registrEvent() {

        try {
            mEdtHeartRate.addTextChangedListener(new TIMIRiskIndTextWatcher());
            mEdtAge.addTextChangedListener(new TIMIRiskIndTextWatcher());
            mEdtSystolicBP.addTextChangedListener(new TIMIRiskIndTextWatcher());

        } catch (Exception e) {
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static class TIMIRiskIndTextWatcher implements TextWatcher {
        public TIMIRiskIndTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {
                // Runs on each edit, so the index follows every keystroke.
                calculatePoints();
            } catch (Exception e) {
                Log.e(TAG, "Error In onTextChanged()--" + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}

/*
 * Computes a weighted score from three numeric fields and shows it with one of two interpretation
 * texts. calculationLogic looks up the fields and output views from calculationFragment.view into
 * static fields, gives each input its own SubtleAnterTextWatcher, then computes once so that any
 * text already present is scored. Every later edit of any field reruns calculatePoints, which
 * updates both outputs only when all three fields are filled.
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

import java.text.DecimalFormat;

public class subtleanteriorstemicalculator {
    private static Context mCtx;

    private static final String TAG = subtleanteriorstemicalculator.class.getSimpleName();
    private static EditText mEdtSTE60MS, mEdtCompQTc, mEdtRWaveAmpl;
    private static TextView mTvResult, mTvScoreResult;

    public static void calculationLogic()
    {
        mCtx = easyContext.getContext();

        mEdtSTE60MS = (EditText) calculationFragment.view.findViewById(R.id.act_sasc_edt_STE60MS);
        mEdtCompQTc = (EditText) calculationFragment.view.findViewById(R.id.act_sasc_edt_CompQTc);
        mEdtRWaveAmpl = (EditText) calculationFragment.view.findViewById(R.id.act_sasc_edt_RWaveAmpl);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_sasc_tv_result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_sasc_tv_ScoreResult);
        registrEvent();
        calculatePoints();

    }

    private static void registrEvent() {
        try {
            mEdtCompQTc.addTextChangedListener(new SubtleAnterTextWatcher());
            mEdtRWaveAmpl.addTextChangedListener(new SubtleAnterTextWatcher());
            mEdtSTE60MS.addTextChangedListener(new SubtleAnterTextWatcher());
        } catch (Exception e) {
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
        }

    }

    /**
     * With any field empty both outputs stay as they were; text that fails to parse throws
     * NumberFormatException, which is caught and logged, also leaving the outputs unchanged.
     */
    public static void  calculatePoints() {
        try {
            String strResult = "";
            if (!TextUtils.isEmpty(mEdtCompQTc.getText().toString()) && !TextUtils.isEmpty(mEdtRWaveAmpl.getText().toString()) && !TextUtils.isEmpty(mEdtSTE60MS.getText().toString())) {
                double dCompqtc = Double.parseDouble(mEdtCompQTc.getText().toString());
                double dRWaveAmpl = Double.parseDouble(mEdtRWaveAmpl.getText().toString());
                double dSTE60MS = Double.parseDouble(mEdtSTE60MS.getText().toString());

                // Example: 2 in the ST field, 400 for QTc and 10 for the R wave give 2.392 + 23.6
                // - 3.26 = 22.732, shown as 22.73 with the early repolarization text.
                double dScore = (1.196 * dSTE60MS) + (0.059 * dCompqtc) - (0.326 * dRWaveAmpl);
                // The comparison is strict, so a score of exactly 23.4 gets the early
                // repolarization text.
                if (dScore > 23.4 ) {
                    strResult = "This score suggests this ST elevation is due to STEMI, not early repolarization; however, the closer the score is to 23.4, the more difficulty in differentiating these two conditions.";
                } else {
                    strResult = "This score suggests this ST elevation is due to early repolarization, not STEMI; however, the closer the score is to 23.4, the more difficulty in differentiating these two conditions.";
                }

                mTvScoreResult.setText(new DecimalFormat("##.##").format(dScore));
                mTvResult.setText(strResult);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error In calculatePoints()--" + e.getMessage());
        }
    }

    /**
     * Holds no state; each instance just recomputes from all three fields whenever its field
     * changes.
     */
    public static class SubtleAnterTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // calculatePoints already catches its own exceptions, so this handler only sees
            // failures raised outside that method.
            try {
                calculatePoints();
            } catch (Exception e) {
                Log.e(TAG, "Error In ()--" + e.getMessage());
                e.printStackTrace();
            }
        }
    }


}

/*
 * Evaluates the Vancouver chest pain rule from six checkboxes and shows a single discharge
 * recommendation. calculationLogic binds the views, gives each checkbox a click listener and
 * evaluates once, so a message appears before any click. Every click rebuilds the result from the
 * current state of all checkboxes rather than tracking what changed.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class vancouverchestpainrule {

    private static final String TAG = vancouverchestpainrule.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox mChkAbnormalECG, mChkPositiveTroponin, mChkACS, mChkReducePain, mChkAgeFifty, mChkRadiatePain;
    private static TextView mTvScoreResult, mTvResult;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        mChkAbnormalECG = (CheckBox) calculationFragment.view.findViewById(R.id.act_vcpr_chk_AbnormalECG);
        mChkPositiveTroponin = (CheckBox) calculationFragment.view.findViewById(R.id.act_vcpr_chk_PositiveTroponin);
        mChkACS = (CheckBox) calculationFragment.view.findViewById(R.id.act_vcpr_chk_ACS);
        mChkReducePain = (CheckBox) calculationFragment.view.findViewById(R.id.act_vcpr_chk_ReducePain);
        mChkAgeFifty = (CheckBox) calculationFragment.view.findViewById(R.id.act_vcpr_chk_AgeFifty);
        mChkRadiatePain = (CheckBox) calculationFragment.view.findViewById(R.id.act_vcpr_chk_RadiatePain);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_vcpr_tv_Result);

        registerEvent();
        calculatePoints();
    }

    /**
     * Each checkbox gets its own listener instance, and all of them call calculatePoints; if
     * wiring throws, the exception is logged and the checkboxes after the failing one get no
     * listener.
     */
    private static void registerEvent() {
        try {
            mChkAbnormalECG.setOnClickListener(new VANCOUVERchestpainrule());
            mChkPositiveTroponin.setOnClickListener(new VANCOUVERchestpainrule());
            mChkACS.setOnClickListener(new VANCOUVERchestpainrule());
            mChkReducePain.setOnClickListener(new VANCOUVERchestpainrule());
            mChkAgeFifty.setOnClickListener(new VANCOUVERchestpainrule());
            mChkRadiatePain.setOnClickListener(new VANCOUVERchestpainrule());
        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    /**
     * Turns each checkbox into a 0 or 1 flag and picks the message in priority order: the step one
     * findings first, then reproducible pain, then the age and radiation flags.
     */
    private static void calculatePoints() {
        int ecg = 0;
        int trop = 0;
        int acs = 0;
        int palp = 0;
        int StepThree = 0;
        int age = 0;
        int radiate = 0;
        String msg = "";

        try {

            if (mChkAbnormalECG.isChecked()) {
                ecg = 1;
            }

            if (mChkPositiveTroponin.isChecked()) {
                trop = 1;
            }

            if (mChkACS.isChecked()) {
                acs = 1;
            }

            if (mChkReducePain.isChecked()) {
                palp = 1;
            }

            if (mChkAgeFifty.isChecked()) {
                StepThree = 1;
                age = 1;
            }

            if (mChkRadiatePain.isChecked()) {
                StepThree = 1;
                radiate = 1;
            }
            // u copies StepThree, which is 1 when age or radiation is checked; it is only logged
            // and does not affect the message.
            int u = StepThree + 0;
            Log.d(TAG, "u == " + u);

            // Any one of abnormal ECG, positive troponin or known ACS overrides every other box,
            // so for example ECG plus reproducible pain still gives the standard evaluation.
            if ((ecg + trop + acs) >= 1) {
                msg = "This patient is not a candidate for early discharge and should receive a standard chest pain evaluation.";
            } else if (palp == 1) {
                msg = "If chest pain is reproducible in Step 2, this patient is at low risk for adverse event and is a candidate for early discharge, and does not require Step 3 questions.";
            } else {

                // age + radiate is at most 2, so this message is always set first and is only
                // replaced below when both are unchecked; checking either age or radiation
                // therefore gives the standard evaluation. With every box cleared, as on first
                // display, the low-risk message shows.
                if ((age + radiate) <= 2) {
                    msg = "This patient is not a candidate for early discharge and should receive a standard chest pain evaluation.";
                }

                if ((age + radiate) == 0) {
                    msg = "This patient is at low risk for adverse event and is a candidate for early discharge.";

                }
            }

            mTvResult.setText(msg);

        } catch (Exception e) {
            Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());
        }
    }

    /**
     * Holds no state; any exception from a click is caught and printed, so it does not propagate
     * from onClick.
     */
    static class VANCOUVERchestpainrule implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

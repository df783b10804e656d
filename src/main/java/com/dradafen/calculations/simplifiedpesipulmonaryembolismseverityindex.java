/*
 * Counts how many of six criteria checkboxes are ticked and shows a low-risk message for a count
 * of zero and a high-risk message for any other count. calculationLogic binds the views from
 * calculationFragment.view, attaches a click listener to each checkbox and computes once, so the
 * result view starts filled. Each click reruns calculatePoints, which recounts every box from
 * scratch, so the result never depends on click order.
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

/**
 * Simplified Pulmonary Embolism Severity Index (sPESI) calculator.
 */

public class simplifiedpesipulmonaryembolismseverityindex {
    /* Tag Object */
    private static final String TAG = simplifiedpesipulmonaryembolismseverityindex.class.getSimpleName();

    /* Context Object */
    private static Context mCtx;

    /* CheckBox Objects */
    private static CheckBox mChkAge80;
    /**
     * Each ticked box adds exactly 1 point; no criterion is weighted more than another.
     */
    private static CheckBox mChkHistCancer;
    private static CheckBox mChkHistChron;
    private static CheckBox mChkHeartRate;
    private static CheckBox mChkSysturBP;
    private static CheckBox mChkSantur90;

    /* TextView Object */
    private static TextView mTvResult;

    /**
     * Binding must come before the initial calculatePoints call, which reads every checkbox and
     * the result view.
     */
    public static void calculationLogic() {

        /* Getting the application context */
        mCtx = easyContext.getContext();

        /* Getting Reference to TextView and CheckBox defined into layout xml */
        mChkAge80 = (CheckBox) calculationFragment.view.findViewById(R.id.act_simpei_chk_Age80);
        mChkHistCancer = (CheckBox) calculationFragment.view.findViewById(R.id.act_simpei_chk_HistCancer);
        mChkHistChron = (CheckBox) calculationFragment.view.findViewById(R.id.act_simpei_chk_HistChron);
        mChkHeartRate = (CheckBox) calculationFragment.view.findViewById(R.id.act_simpei_chk_HeartRate);
        mChkSysturBP = (CheckBox) calculationFragment.view.findViewById(R.id.act_simpei_chk_SysturBP);
        mChkSantur90 = (CheckBox) calculationFragment.view.findViewById(R.id.act_simpei_chk_santur90);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_simpei_tv_Result);

        registrEvent();

        calculatePoints();

    }

    /**
     * Each checkbox gets its own SimpPESICheckChange instance; the listener holds no fields, so
     * all six behave alike.
     */
    private static void registrEvent() {

        try {
            mChkAge80.setOnClickListener(new SimpPESICheckChange());
            mChkHeartRate.setOnClickListener(new SimpPESICheckChange());
            mChkHistCancer.setOnClickListener(new SimpPESICheckChange());
            mChkHistChron.setOnClickListener(new SimpPESICheckChange());
            mChkSantur90.setOnClickListener(new SimpPESICheckChange());
            mChkSysturBP.setOnClickListener(new SimpPESICheckChange());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Recalculates the score whenever a checkbox is clicked.
     */
    private static class SimpPESICheckChange implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callable from outside once calculationLogic has bound the views; before that the fields are
     * null and the resulting exception is only logged.
     */
    public static void calculatePoints() {

        try {
            String msg = "";
            int value = 0;

            if (mChkAge80.isChecked()) {
                value = value + 1;
            }
            if (mChkHeartRate.isChecked()) {
                value = value + 1;
            }
            if (mChkHistCancer.isChecked()) {
                value = value + 1;
            }
            if (mChkHistChron.isChecked()) {
                value = value + 1;
            }
            if (mChkSantur90.isChecked()) {
                value = value + 1;
            }
            if (mChkSysturBP.isChecked()) {
                value = value + 1;
            }

            // Example: two ticked boxes give value 2, which is above 0, so the high-risk text
            // shows; the else-if covers every nonzero count because value only ever increases from
            // 0.
            if (value == 0) {
                msg = msg + "Low Risk.\n 1.1% risk of death, with 1.5% having recurrent thromboembolism or non-fatal bleeding.";
            } else if (value > 0) {
                msg = msg + "High Risk. 8.9% risk of death.";
            }

            mTvResult.setText(msg);
        } catch (Exception e) {
            // A failure is logged with its message only and leaves the previous result text in
            // place.
            Log.e(TAG, "calculatePoints()--" + e.getMessage());
        }

    }

}

/*
 * Scores a bleeding risk from five checkboxes and shows the total with a risk band.
 * calculationLogic binds the views, attaches a click listener to each checkbox and computes once,
 * so before any click the result views show 0 and the low-risk text. Each later click rebuilds the
 * whole score from the current checkbox states, so no running total is kept between clicks.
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

public class atriableedingriskscore {
    private static final String TAG = atriableedingriskscore.class.getSimpleName();
    private static CheckBox mChkAnemia;
    private static CheckBox mChkSevereRenal;
    private static CheckBox mChkAge75;
    private static CheckBox mChkAnyPrHemo;
    private static CheckBox mChkHyperHist;
    private static TextView mTvScoreResult;
    private static TextView mTvResult;
    private static Context mCtx;

    public static void calculationLogic() {


        mCtx = easyContext.getContext();

        mChkAnemia = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_Anemia);
        mChkSevereRenal = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_SevereRenal);
        mChkAge75 = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_Age75);
        mChkAnyPrHemo = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_AnyPrHemo);
        mChkHyperHist = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_HyperHist);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_sfsr_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_sfsr_tv_ScoreResult);


        registerEvent();
        calculatePoints();

    }


    /**
     * Each checkbox gets its own listener instance; the listener holds no state, so the instances
     * are interchangeable. An exception, such as a missing view, is logged and stops registration
     * for the remaining boxes.
     */
    private static void registerEvent() {
        // register event on button click
        try {
            mChkAnemia.setOnClickListener(new ATRIABleedCheckChange());
            mChkAnyPrHemo.setOnClickListener(new ATRIABleedCheckChange());
            mChkAge75.setOnClickListener(new ATRIABleedCheckChange());
            mChkHyperHist.setOnClickListener(new ATRIABleedCheckChange());
            mChkSevereRenal.setOnClickListener(new ATRIABleedCheckChange());




        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    private static void calculatePoints() {


        try {
            String msg = "";
            int anemia, renal, age, hemorrhage, htn, u;
            anemia = 0;
            renal = 0;
            age = 0;
            hemorrhage = 0;
            htn = 0;
            u = 0;
            // Weights are anemia and severe renal disease 3 each, age 2, and prior hemorrhage and
            // hypertension 1 each, for a total range of 0 to 10.
            if (mChkAnemia.isChecked()) {
                anemia = 3;
            }
            if (mChkSevereRenal.isChecked()) {
                renal = 3;
            }
            if (mChkAge75.isChecked()) {
                age = 2;
            }
            if (mChkAnyPrHemo.isChecked()) {
                hemorrhage = 1;
            }

            if (mChkHyperHist.isChecked()) {
                htn = 1;
            }

            u = anemia + renal + age + hemorrhage + htn;

            // The three tests cover every integer total. For example, anemia plus age gives 3 + 2
            // = 5, which is above 4 and shows the high-risk text.
            if (u < 4) {
                msg = "Low Risk (< 4 Points), 0.76% Annual Risk of Hemorrhage";

            }
            if (u == 4) {
                msg = "Intermediate Risk (4 Points), 2.6% Annual Risk of Hemorrhage";

            }
            if (u > 4) {
                msg = "High Risk (>4 Points), 5.8% Annual Risk of Hemorrhage.";

            }

            mTvScoreResult.setText((String.valueOf(u)));
            mTvResult.setText(msg);


        } catch (Exception e) {
            Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());
        }

    }

    /**
     * Click handler for the checkboxes; it recomputes the score from scratch on every click.
     */
    static class ATRIABleedCheckChange implements View.OnClickListener {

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

package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class revisedcardiacriskindexforpreoperativerisk {


    private static final String TAG = simplifiedpesipulmonaryembolismseverityindex.class.getSimpleName();

    /**
     * The six checkboxes carry equal weight, so the score runs from 0 to 6.
     */
    static private CheckBox mChkHighRiskSurgery, mChkHistCerebDises, mChkHistCongHeart, mChkHistIschemic, mChkPreOprCr2, mChkPreOprTreat;
    static private TextView mTvScore, mTvResult;

    static private Context mCtx;

    public static void calculationLogic() {
        //chk boxes
        mCtx = easyContext.getContext();
        mChkHighRiskSurgery = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcri_chk_HighRiskSurgery);
        mChkHistCerebDises = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcri_chk_HistCerebDises);
        mChkHistCongHeart = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcri_chk_HistCongHeart);
        mChkHistIschemic = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcri_chk_HistIschemic);
        mChkPreOprTreat = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcri_chk_PreOprTreat);
        mChkPreOprCr2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcri_chk_PreOprCr2);
        mTvScore = (TextView) calculationFragment.view.findViewById(R.id.act_rcri_tv_Score);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_rcri_tv_Result);

        // The first calculation runs after the listeners are attached, and with nothing ticked it
        // shows "0 Points Class I Risk".
        registrEvent();
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            // Click listeners react only to user taps, so a programmatic setChecked would not
            // update the score.
            mChkHighRiskSurgery.setOnClickListener(new ReviseCarRiskCheckChange());
            mChkHistCerebDises.setOnClickListener(new ReviseCarRiskCheckChange());
            mChkHistCongHeart.setOnClickListener(new ReviseCarRiskCheckChange());
            mChkHistIschemic.setOnClickListener(new ReviseCarRiskCheckChange());
            mChkPreOprCr2.setOnClickListener(new ReviseCarRiskCheckChange());
            mChkPreOprTreat.setOnClickListener(new ReviseCarRiskCheckChange());

        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
        }

    }

    /**
     * Exceptions are logged under TAG and leave both text views as they were.
     */
    private static void calculatePoints() {

        try {

            int iScore = 0;
            String msg = "";
            String strPoints = "";

            if (mChkHighRiskSurgery.isChecked()) {
                iScore = iScore + 1;
            }
            if (mChkHistCerebDises.isChecked()) {
                iScore = iScore + 1;
            }
            if (mChkHistCongHeart.isChecked()) {
                iScore = iScore + 1;
            }
            if (mChkHistIschemic.isChecked()) {
                iScore = iScore + 1;
            }
            if (mChkPreOprCr2.isChecked()) {
                iScore = iScore + 1;
            }
            if (mChkPreOprTreat.isChecked()) {
                iScore = iScore + 1;
            }
            if (iScore == 0) {
                msg = msg + "0.4% ";
                strPoints = "Points Class I Risk";
            }
            if (iScore == 1) {
                msg = msg + "0.9% ";
                strPoints = "Points Class II Risk";
            }
            if (iScore == 2) {
                msg = msg + "6.6% ";
                strPoints = "Points Class III Risk";
            }
            if (iScore > 2) {
                msg = msg + "11% ";
                strPoints = "Points Class IV Risk";
            }

            // Example: three ticked boxes give "3 Points Class IV Risk". The percentage view then
            // reads "11%  Risk of Major Cardiac Event (see below)" with two spaces, because msg
            // ends in a space and the suffix starts with one.
            mTvScore.setText(String.valueOf(iScore) + " " + strPoints);
            mTvResult.setText(msg + " Risk of Major Cardiac Event (see below)");

        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
        }

    }

    /**
     * Each checkbox gets its own instance, and every instance simply recomputes the whole score.
     */
    private static class ReviseCarRiskCheckChange implements View.OnClickListener {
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

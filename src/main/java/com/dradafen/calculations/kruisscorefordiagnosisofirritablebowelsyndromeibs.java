/*
 * Computes a weighted diagnostic score from nine checkboxes. Boxes 1 to 4 add positive points and
 * boxes 5 to 9 subtract points. The total goes to one TextView, and a verdict goes to another
 * based on the 44-point cutoff and whether any negative box is checked. calculationLogic binds the
 * views, attaches listeners and scores once; each change then rescores everything.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class kruisscorefordiagnosisofirritablebowelsyndromeibs {

    private final static String TAG = kruisscorefordiagnosisofirritablebowelsyndromeibs.class.getSimpleName();

    private static Context mCtx, context;
    /**
     * Boxes 1 to 4 carry positive weights and boxes 5 to 9 negative weights in calculatePoints.
     */
    private static CheckBox mCB_1, mCB_2, mCB_3, mCB_4, mCB_5, mCB_6, mCB_7, mCB_8, mCB_9;

    private static TextView mTv_score, mTv_score2;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        //CHECKBOX
        mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_1);
        mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_2);
        mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_3);
        mCB_4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_4);
        mCB_5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_5);
        mCB_6 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_6);
        mCB_7 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_7);
        mCB_8 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_8);
        mCB_9 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KSD_CB_9);

        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_KSDTv_score);
        mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_KSDTv_score2);

        registrEvent();
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            mCB_1.setOnCheckedChangeListener(new kruisScore());
            mCB_2.setOnCheckedChangeListener(new kruisScore());
            mCB_3.setOnCheckedChangeListener(new kruisScore());
            mCB_4.setOnCheckedChangeListener(new kruisScore());
            mCB_5.setOnCheckedChangeListener(new kruisScore());
            mCB_6.setOnCheckedChangeListener(new kruisScore());
            mCB_7.setOnCheckedChangeListener(new kruisScore());
            mCB_8.setOnCheckedChangeListener(new kruisScore());
            mCB_9.setOnCheckedChangeListener(new kruisScore());

        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * The score is kept in doubles, so the displayed total has a decimal part, such as "57.0".
     */
    public static void calculatePoints() {

        try {

            // positive ranges from 0 to 87 (34+16+23+14). negative ranges from 0 to -306. They are
            // kept apart so the verdict can tell whether any negative box was checked.
            double positive = 0.0, negative = 0.0, total = 0.0;


            // With only boxes 1 and 3 checked, the total is 34+23 = 57, which reads "Positive for
            // IBS".
            if (mCB_1.isChecked()) {
                positive = positive + 34.0;
            }

            if (mCB_2.isChecked()) {
                positive = positive + 16.0;

            }
            if (mCB_3.isChecked()) {
                positive = positive + 23.0;
            }
            if (mCB_4.isChecked()) {
                positive = positive + 14.0;
            }

            // Adding box 5 to that example gives 57-47 = 10, so the verdict turns negative and
            // carries the red-flag note.
            if (mCB_5.isChecked()) {
                negative = negative - 47.0;
            }

            // With boxes 1, 3 and 6 checked, the total is 57-13 = 44. That still meets the cutoff,
            // and because negative is below zero the fourth branch is shown.
            if (mCB_6.isChecked()) {
                negative = negative - 13.0;
            }
            if (mCB_7.isChecked()) {
                negative = negative - 50.0;
            }

            // Boxes 8 and 9 each subtract 98, which alone exceeds the largest possible positive
            // sum, so either one forces a total below 44.
            if (mCB_8.isChecked()) {
                negative = negative - 98.0;
            }

            if (mCB_9.isChecked()) {
                negative = negative - 98.0;
            }

            //Sum positive  + sum negative
            total = positive + negative;

            //Set value
            mTv_score.setText(total + "\npoints");

            // The branches are tested in order, so a total of exactly 44 falls into the ">= 44"
            // branch and reads as positive. Any checked box from 5 to 9 skips the first two
            // branches and adds the red-flag note.
            if (total < 44 && negative >= 0.0) {
                // Reached only when no negative box is checked and the positive sum is below 44.
                // This includes the empty case, which shows "0.0".
                mTv_score2.setText("Negative for IBS");
            } else if (total >= 44 && negative >= 0.0) {
                mTv_score2.setText("Positive for IBS");
            } else if (total < 44 && negative <= 0.0) {
                mTv_score2.setText("Negative for IBS \n" +
                        "If any “red flags” present, consider further assessment for other pathology.");
            } else if (total >= 44 && negative <= 0.0) {
                mTv_score2.setText("Positive for IB. \n" +
                        "If any “red flags” present, consider further assessment for other pathology.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The event arguments are ignored, and the score is always rebuilt from all nine boxes.
     */
    private static class kruisScore implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

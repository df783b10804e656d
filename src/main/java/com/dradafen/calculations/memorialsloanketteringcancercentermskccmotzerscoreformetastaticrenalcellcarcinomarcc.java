/*
 * Counts how many of five checkboxes are ticked and shows the count with a risk group and median
 * survival text. calculationLogic binds the boxes and two text views to static fields, then
 * registers a change listener on each box. It then computes once, so the view matches the boxes'
 * current state. Every later check change runs calculatePoints again.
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

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class memorialsloanketteringcancercentermskccmotzerscoreformetastaticrenalcellcarcinomarcc {
    private static final String TAG = memorialsloanketteringcancercentermskccmotzerscoreformetastaticrenalcellcarcinomarcc.class.getSimpleName();
    private static CheckBox mCB_1, mCB_2, mCB_3, mCB_4, mCB_5;
    private static TextView mTv_score, mTv_score2;
    private static Context mCtx, context;

    public memorialsloanketteringcancercentermskccmotzerscoreformetastaticrenalcellcarcinomarcc() {
        super();
    }

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MSKCC_CB_1);
        mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MSKCC_CB_2);
        mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MSKCC_CB_3);
        mCB_4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MSKCC_CB_4);
        mCB_5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MSKCC_CB_5);
        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_MSKCCTv_score);
        mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_MSKCCTv_score2);
        registrEvent();
        calculatePoints();
    }

    // Each box gets its own stateless listener instance, and each one only calls calculatePoints.
    private static void registrEvent() {
        try {
            mCB_1.setOnCheckedChangeListener(new mskccScore());
            mCB_2.setOnCheckedChangeListener(new mskccScore());
            mCB_3.setOnCheckedChangeListener(new mskccScore());
            mCB_4.setOnCheckedChangeListener(new mskccScore());
            mCB_5.setOnCheckedChangeListener(new mskccScore());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    // Each ticked box adds one point, so the count runs from 0 to 5.
    public static void calculatePoints() {
        try {
            int scoreNumerator = 0;
            if (mCB_1.isChecked()) {
                scoreNumerator++;
            }
            if (mCB_2.isChecked()) {
                scoreNumerator++;
            }
            if (mCB_3.isChecked()) {
                scoreNumerator++;
            }
            if (mCB_4.isChecked()) {
                scoreNumerator++;
            }
            if (mCB_5.isChecked()) {
                scoreNumerator++;
            }

            // The count and the word "points" are shown on separate lines.
            mTv_score.setText(scoreNumerator + "\npoints");
            // A count of 0 gives the favorable text, 1 or 2 the intermediate one, and 3 to 5 the
            // poor one. For example, three ticked boxes show 3 points and Poor Risk Group.
            if (scoreNumerator == 0) {
                mTv_score2.setText("Favorable Risk Group.\nMedian Survival 20 Months");
            } else if (scoreNumerator >= 1 && scoreNumerator <= 2) {
                mTv_score2.setText("Intermediate Risk Group.\nMedian Survival 10 Months");
            } else if (scoreNumerator >= 3) {
                mTv_score2.setText("Poor Risk Group.\nMedian Survival 4 Months");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Listener shared in behaviour by all five boxes. It ignores which box changed and its new
    // state, and recomputes from every box.
    private static class mskccScore implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

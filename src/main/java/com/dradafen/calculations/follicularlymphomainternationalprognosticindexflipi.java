/*
 * Computes a five-factor prognostic score for follicular lymphoma, one point per ticked checkbox,
 * and shows a risk group with an approximate 10-year overall survival. calculationLogic binds the
 * views into static fields and attaches the same kind of listener to every box. It then runs
 * calculatePoints once, so the initial zero score shows as low risk. Every tick or untick
 * recomputes the whole score from the box states.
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

public class follicularlymphomainternationalprognosticindexflipi {
    private static Context context;
    private static Context mCtx;
    private static CheckBox mCB_1, mCB_2, mCB_3, mCB_4, mCB_5;
    private static TextView mTv_score, mTv_score2;
    private static final String TAG = follicularlymphomainternationalprognosticindexflipi.class.getSimpleName();

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FOLL_CB_1);
        mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FOLL_CB_2);
        mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FOLL_CB_3);
        mCB_4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FOLL_CB_4);
        mCB_5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FOLL_CB_5);

        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_FOLLTv_score);
        mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_FOLLTv_score2);

        registrEvent();

        calculatePoints();

    }

    private static void registrEvent() {
        try {
            mCB_1.setOnCheckedChangeListener(new mehailScore());
            mCB_2.setOnCheckedChangeListener(new mehailScore());
            mCB_3.setOnCheckedChangeListener(new mehailScore());
            mCB_4.setOnCheckedChangeListener(new mehailScore());
            mCB_5.setOnCheckedChangeListener(new mehailScore());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());

            e.printStackTrace();
        }

    }

    /**
     * Reads all five boxes each time instead of adjusting a running total, so the score always
     * matches what is ticked.
     */
    public static void calculatePoints() {
        int score = 0;

        try {
            String msg = "";

            if (mCB_1.isChecked()) {
                score = score + 1;
            }

            if (mCB_2.isChecked()) {
                score = score + 1;
            }

            if (mCB_3.isChecked()) {
                score = score + 1;
            }

            if (mCB_4.isChecked()) {
                score = score + 1;
            }

            if (mCB_5.isChecked()) {
                score = score + 1;
            }

            mTv_score.setText(score + "\npoints");

            String os = "";

            // Three bands: 0–1 low, 2 intermediate and 3–5 high. They cover every possible score,
            // so msg and os are always set; for example, two ticked boxes give "Intermediate Risk"
            // with about 50% survival.
            if (score <= 1) {
                msg = "Low Risk";
                os = "10-year overall survival is approximately 70%";
            }

            if (score == 2) {
                msg = "Intermediate Risk";
                os = "10-year overall survival is approximately 50%";
            }

            if (score >= 3) {
                msg = "High Risk";
                os = "10-year overall survival is approximately 35%";
            }

            // The risk group and survival line share one view, separated by a blank line.
            mTv_score2.setText(msg + "\n\n" + os);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores which box changed and what its new state is; it simply recomputes from all five
     * boxes.
     */
    private static class mehailScore implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

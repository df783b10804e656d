/*
 * Counts how many of three checkboxes are ticked and, once the count reaches 2, swaps a "not high
 * risk" message for a "high risk" message in one text view. calculationLogic binds the views from
 * calculationFragment.view, attaches a check-change listener to each box, and then computes once.
 * Every later toggle reruns calculatePoints, which reads the shared static fields.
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

public class qsofaquicksofascoreforsepsisidentification {
    private static final String TAG = qsofaquicksofascoreforsepsisidentification.class.getSimpleName();

    /**
     * Each ticked box adds exactly one point, so the sum ranges from 0 to 3.
     */
    static private CheckBox mchk1, mchk2, mchk3;
    static private TextView mTVscore;

    static private Context mCtx;

    public static void calculationLogic() {
        //chk boxes
        mCtx = easyContext.getContext();
        mchk1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_SOFA_chk1);
        mchk2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_SOFA_chk2);
        mchk3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_SOFA_chk3);
        mTVscore = (TextView) calculationFragment.view.findViewById(R.id.act_SOFA_TVscore);

        // Listeners are attached before the first calculation; that first pass shows text only if
        // a box is already ticked.
        registrEvent();
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            // Check-change listeners fire on programmatic setChecked as well as on taps, so any
            // state change triggers a recount.
            mchk1.setOnCheckedChangeListener(new qsofasCORE());
            mchk2.setOnCheckedChangeListener(new qsofasCORE());
            mchk3.setOnCheckedChangeListener(new qsofasCORE());

        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }

    }

    public static void calculatePoints() {
        try {
            int sum = 0;
            String msg = "Patient not high risk by qSOFA. If sepsis is still suspected, continue to monitor, evaluate, and initiate treatment as appropriate, including serial qSOFA assessments.";
            if (mchk1.isChecked()) {
                sum += 1;
            }
            if (mchk2.isChecked()) {
                sum += 1;
            }
            if (mchk3.isChecked()) {
                sum += 1;
            }
            // The threshold is 2. For example, two ticked boxes give sum 2 and select the
            // high-risk message, while one ticked box keeps the low-risk text.
            if (sum < 2) {
                msg = "Patient not high risk by qSOFA. \n\nIf sepsis is still suspected, continue to monitor, evaluate, and initiate treatment as appropriate, including serial qSOFA assessments.";
            }
            if (sum >= 2) {
                msg = "Patient high risk by qSOFA.\nAssess for evidence of organ dysfunction with blood testing including serum lactate and calculation of the full SOFA(Sequential Organ Failure Assessment) Score.\n\n\nPatients meeting these qSOFA criteria should have infection considered even if it was previously not.";
            }

            // When all three boxes are unticked, the text view is not written and keeps whatever
            // it last showed.
            if (mchk1.isChecked() || mchk2.isChecked() || mchk3.isChecked()) {
                mTVscore.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from the recount is caught and printed, and the display stays as it was.
     */
    private static class qsofasCORE implements CompoundButton.OnCheckedChangeListener {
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

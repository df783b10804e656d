/*
 * Scores VTE risk by summing weighted checkboxes, then shows the total with a prophylaxis
 * recommendation. calculationLogic binds eleven score checkboxes and the score label from
 * calculationFragment.view and attaches a change listener to each score box. It then computes
 * once, so the label is filled before any click. Every toggle reruns calculatePoints, which
 * rereads all boxes, so the result never depends on the order of clicks.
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

/**
 * The PADUA Prediction Score for Risk of VTE calculator will stratify a patient
 * as high risk for VTE if the score is 4 or greater.
 * At 4 or greater pharmacologic prophylaxis is indicated, or mechanical prophylaxis
 * if the risk of bleeding is high. Below 4 consider use of mechanical prophylaxis.
 *
 */
public class paduapredictionscoreforriskofvte {
    private static final String TAG = paduapredictionscoreforriskofvte.class
            .getSimpleName();

    private static Context mCtx;

    // widget
    private static TextView mtv_score;
    private static CheckBox mChkCutDown;
    private static CheckBox mCB1, mCB2, mCB3, mCB4, mCB5, mCB6, mCB7, mCB8,
            mCB9, mCB10, mCB11;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCB1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB1);
        mCB2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB2);
        mCB3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB3);
        mCB4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB4);
        mCB5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB5);
        mCB6 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB6);
        mCB7 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB7);
        mCB8 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB8);
        mCB9 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB9);
        mCB10 = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPS_CB10);
        mCB11 = (CheckBox) calculationFragment.view
                .findViewById(R.id.act_PPS_CB11);

        mtv_score = (TextView) calculationFragment.view
                .findViewById(R.id.act_PPS_tv_score);
        mChkCutDown = (CheckBox) calculationFragment.view
                .findViewById(R.id.act_cqa_chk_CutDown);

        registrEvent();

        // This first computation makes the label show a score and recommendation as soon as the
        // screen opens, based on whichever boxes the layout starts with checked.
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            // Each box gets its own stateless listener. setOnCheckedChangeListener also fires when
            // setChecked changes a box in code, not only on taps.
            mCB1.setOnCheckedChangeListener(new PADUAPred());
            mCB2.setOnCheckedChangeListener(new PADUAPred());
            mCB3.setOnCheckedChangeListener(new PADUAPred());
            mCB4.setOnCheckedChangeListener(new PADUAPred());
            mCB5.setOnCheckedChangeListener(new PADUAPred());
            mCB6.setOnCheckedChangeListener(new PADUAPred());
            mCB7.setOnCheckedChangeListener(new PADUAPred());
            mCB8.setOnCheckedChangeListener(new PADUAPred());
            mCB9.setOnCheckedChangeListener(new PADUAPred());
            mCB10.setOnCheckedChangeListener(new PADUAPred());
            mCB11.setOnCheckedChangeListener(new PADUAPred());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public static void calculatePoints() {

        int point = 0;

        try {
            // Boxes 1–4 add 3 points each, box 5 adds 2, and boxes 6–11 add 1 each, so the total
            // ranges from 0 to 20.
            if (mCB1.isChecked()) {
                point = point + 3;
            }
            if (mCB2.isChecked()) {
                point = point + 3;
            }
            if (mCB3.isChecked()) {
                point = point + 3;
            }
            if (mCB4.isChecked()) {
                point = point + 3;
            }
            if (mCB5.isChecked()) {
                point = point + 2;
            }
            if (mCB6.isChecked()) {
                point = point + 1;
            }
            if (mCB7.isChecked()) {
                point = point + 1;
            }
            if (mCB8.isChecked()) {
                point = point + 1;
            }
            if (mCB9.isChecked()) {
                point = point + 1;
            }
            if (mCB10.isChecked()) {
                point = point + 1;
            }
            if (mCB11.isChecked()) {
                point = point + 1;
            }

            // A score of 4 is the dividing line between the two messages. For example, boxes 1 and
            // 6 give 3 + 1 = 4, which shows the pharmacologic advice. Boxes 5 and 7 give 2 + 1 =
            // 3, which shows the mechanical prophylaxis advice.
            if (point < 4) {
                mtv_score
                        .setText(point
                                + "\npoints\n\nPharmacologic prophylaxis is not  indicated.\n\nConsider using mechanical prophylaxis.");
            } else if (point >= 4) {
                mtv_score
                        .setText(point
                                + "\npoints\n\nPharmacologic Prophylaxis is indicated.\n\nIf high risk of bleeding, use mechanical prophylaxis.");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class PADUAPred implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            try {
                // Recomputes from scratch. The changed button and its new state passed in are not
                // needed, because every box is reread.
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

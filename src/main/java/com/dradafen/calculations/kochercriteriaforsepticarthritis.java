/*
 * Counts four checked criteria (0 to 4) and shows that number together with a probability message
 * for it. calculationLogic binds the views, attaches one listener per checkbox and computes once.
 * Every check change then reruns calculatePoints, which reads all four boxes again.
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
 * The view fields are static and are filled by calculationLogic, which must run before
 * calculatePoints or the listeners do any work.
 */
public class kochercriteriaforsepticarthritis {

    private final static String TAG = kochercriteriaforsepticarthritis.class.getSimpleName();

    private static Context mCtx, context;
    private static CheckBox mCB_1, mCB_2, mCB_3, mCB_4;
    private static TextView mTv_score, mTv_score2;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KOCH_CB_1);
        mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KOCH_CB_2);
        mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KOCH_CB_3);
        mCB_4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_KOCH_CB_4);
        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_KOCHTv_score);
        mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_KOCHTv_score2);
        registrEvent();
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            mCB_1.setOnCheckedChangeListener(new KochScore());
            mCB_2.setOnCheckedChangeListener(new KochScore());
            mCB_3.setOnCheckedChangeListener(new KochScore());
            mCB_4.setOnCheckedChangeListener(new KochScore());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each checked box adds one. msg starts as the zero-criteria text and is replaced only for
     * counts 1 to 4. For example, two boxes checked gives "2" and the 40% message.
     */
    public static void calculatePoints() {
        try {

            int count = 0;
            String msg = "If no criteria are positive, this child is at very low risk for septic arthritis in the appropriate clinical setting and may be managed with observation only and close follow-up.";

            if (mCB_1.isChecked()) {
                ++count;
            }
            if (mCB_2.isChecked()) {
                ++count;
            }
            if (mCB_3.isChecked()) {
                ++count;
            }
            if (mCB_4.isChecked()) {
                ++count;
            }
            // Appending "" turns the int into a String, so the text is set directly rather than as
            // a resource id.
            mTv_score.setText(count+"");

            // The four equality tests cannot overlap, so at most one replaces the default message.
            if (count == 1) {
                msg = "3% probability of septic arthritis; intermediate probability and may require radiology or orthopedics consultation for hip aspiration.";
            }

            if (count == 2) {
                msg = "40% probability of septic arthritis; intermediate probability and may require radiology or orthopedics consultation for hip aspiration.";
            }
            if (count == 3) {
                msg = "93% probability of septic arthritis; may be a candidate for aspiration in the operating room instead of the radiology suite given greater likelihood that they will require surgical drainage..";
            }
            if (count == 4) {
                msg = "99% probability of septic arthritis; may be a candidate for aspiration in the operating room instead of the radiology suite given greater likelihood that they will require surgical drainage..";
            }

            mTv_score2.setText(""+msg);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The event arguments are ignored; every change rescores from all four boxes.
     */
    private static class KochScore implements CompoundButton.OnCheckedChangeListener {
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

/*
 * Scores a checklist of eight yes/no criteria by counting the ticked boxes and showing the count
 * with a low- or high-risk verdict. calculationLogic must run first. It looks up the eight
 * CheckBox and two TextView widgets from calculationFragment.view into static fields, attaches a
 * listener to each box, and then computes once so the result matches the boxes' initial states.
 * Every later tick or untick calls calculatePoints again, which rereads all eight boxes instead of
 * tracking changes, so the result never depends on the order of clicks.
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

public class glasgowimriecriteriaforseverityofacutepancreatitis {

    private static Context mCtx;
    private final static String TAG = glasgowimriecriteriaforseverityofacutepancreatitis.class.getSimpleName();

    private static Context context;

    private static CheckBox mCB_1, mCB_2, mCB_3, mCB_4, mCB_5, mCB_6, mCB_7, mCB_8;
    private static TextView mTv_score, mTv_score2;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_IMRI_CB_1);
        mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_IMRI_CB_2);
        mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_IMRI_CB_3);
        mCB_4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_IMRI_CB_4);
        mCB_5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_IMRI_CB_5);
        mCB_6 = (CheckBox) calculationFragment.view.findViewById(R.id.act_IMRI_CB_6);
        mCB_7 = (CheckBox) calculationFragment.view.findViewById(R.id.act_IMRI_CB_7);
        mCB_8 = (CheckBox) calculationFragment.view.findViewById(R.id.act_IMRI_CB_8);

        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_IMRITv_score);
        mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_IMRITv_score2);

        registrEvent();
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            // Each box gets its own ImriScore instance, but the listener holds no state, so one
            // shared instance would behave the same.
            mCB_1.setOnCheckedChangeListener(new ImriScore());
            mCB_2.setOnCheckedChangeListener(new ImriScore());
            mCB_3.setOnCheckedChangeListener(new ImriScore());
            mCB_4.setOnCheckedChangeListener(new ImriScore());
            mCB_5.setOnCheckedChangeListener(new ImriScore());
            mCB_6.setOnCheckedChangeListener(new ImriScore());
            mCB_7.setOnCheckedChangeListener(new ImriScore());
            mCB_8.setOnCheckedChangeListener(new ImriScore());

        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    private static class ImriScore implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                // The score is recomputed from scratch on every toggle, in either direction, so
                // unticking a box lowers the count as well.
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void calculatePoints() {
        try {
            // u is the number of ticked boxes, from 0 to 8, with each box worth one point. If
            // calculationLogic has not run, the fields are null, so the first isChecked throws and
            // the catch below leaves both text views untouched.
            int u = 0;

            if (mCB_1.isChecked())
                u += 1;

            if (mCB_2.isChecked())
                u += 1;

            if (mCB_3.isChecked())
                u += 1;

            if (mCB_4.isChecked())
                u += 1;

            if (mCB_5.isChecked())
                u += 1;

            if (mCB_6.isChecked())
                u += 1;

            if (mCB_7.isChecked())
                u += 1;

            if (mCB_8.isChecked())
                u += 1;

            mTv_score.setText(u + "\npoints");

            // The cut-off is three: two ticked boxes give the low-risk message, and three or more
            // give the high-risk message.
            if (u < 3)
                mTv_score2.setText("Low risk for severe pancreatitis.");
            else
                mTv_score2.setText("High risk for severe pancreatitis.");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * The Ottawa Knee Rules help decide if someone with a knee injury needs an X-ray to rule out a fracture.
 *
 * Imaging is indicated if any one of the rules applies.
 */

public class ottawakneerules {
    private static final String TAG = ottawakneerules.class.getSimpleName();

    private static Context mContext;

    // widget
    private static CheckBox mAgeChk, mFibulaTendernessChk, mPatellaTendernessChk, mInabilityFlexChk, mInabilityBearChk;
    private static TextView mResult;

    // listeners
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Entry point. It must run after calculationFragment.view is inflated, since every lookup
     * below goes through that view.
     */
    public static void calculationLogic() {
        mContext = easyContext.getContext();
        initComponents();
    }

    /**
     * initComponents to initialize widgets and listeners
     */
    private static void initComponents() {
        mResult = (TextView) calculationFragment.view.findViewById(R.id.ottawa_knee_result_lbl);
        mAgeChk = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_knee_age_chck);
        mFibulaTendernessChk = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_knee_fibula_chck);
        mPatellaTendernessChk = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_knee_patella_chck);
        mInabilityFlexChk = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_knee_inability_chck);
        mInabilityBearChk = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_knee_bear_weight_chck);

        // A single listener instance is shared by all five check boxes.
        mCheckBoxClickListener = new CheckBoxClickListener();

        mAgeChk.setOnClickListener(mCheckBoxClickListener);
        mFibulaTendernessChk.setOnClickListener(mCheckBoxClickListener);
        mPatellaTendernessChk.setOnClickListener(mCheckBoxClickListener);
        mInabilityFlexChk.setOnClickListener(mCheckBoxClickListener);
        mInabilityBearChk.setOnClickListener(mCheckBoxClickListener);

    }

    /**
     * calculate ottawa knee result
     */
    private static void calculateOttawaKnee() {
        boolean ageChk = mAgeChk.isChecked();
        boolean fibulartenderChk = mFibulaTendernessChk.isChecked();
        boolean patellaTenderChk = mPatellaTendernessChk.isChecked();
        boolean flexionChk = mInabilityFlexChk.isChecked();
        boolean inabilityBearChk = mInabilityBearChk.isChecked();

        // Any one checked criterion is enough. With none checked the result is "Imaging not
        // indicated", so the two texts never both apply.
        if (ageChk || fibulartenderChk || patellaTenderChk || inabilityBearChk || flexionChk) {
            mResult.setText("Imaging indicated");
        } else {
            mResult.setText("Imaging not indicated");
        }
    }

    /**
     * Listener called when a check box is clicked; calculates the knee result and displays it
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        /**
         * Recomputes from all five current states on each click, so the label stays unchanged
         * until the first click.
         */
        @Override
        public void onClick(View arg0) {
            calculateOttawaKnee();
        }
    }
}

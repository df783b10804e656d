/*
 * Classifies a patient from eight checkboxes and shows a normal, SIRS, sepsis, severe sepsis,
 * septic shock or organ dysfunction message. calculationLogic binds the widgets from
 * calculationFragment.view into static fields and gives all of them one click listener. Every
 * click reruns calculateSirisShockIndex, which rebuilds the result from the current checked
 * states. The first four boxes form a count that gates everything, and the other four only choose
 * the message once that count reaches two.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class sirssepsisandsepticshockcriteria {
    private static final String TAG = sirssepsisandsepticshockcriteria.class.getSimpleName();
    private static Context               mCtx;
    private static CheckBox              mTemperatureChk, mHeartRateChk, mRespiratoryChk, mWbcChk;
    private static CheckBox              mSepisCriteriaChk,     mSevereSepisCriteriaChk, mSepticShockChk,mOrganFailurChk;

    /**
     * Holds the number of checked boxes among temperature, heart rate, respiratory rate and WBC.
     * It is reset at every calculation, so it ranges from 0 to 4.
     */
    private static int                   mSiriGroupCount;

    private static TextView              mInterpretedResultTxt;
    private static CheckBoxClickListener mCheckBoxClickListener;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();
        mTemperatureChk = (CheckBox) calculationFragment.view.findViewById(R.id.sirs_shock_temp_chk);
        mHeartRateChk = (CheckBox) calculationFragment.view.findViewById(R.id.sirs_shock_heart_rate_chk);
        mRespiratoryChk = (CheckBox) calculationFragment.view.findViewById(R.id.sirs_shock_respiratory_rate_chk);
        mWbcChk = (CheckBox) calculationFragment.view.findViewById(R.id.sirs_shock_wbc_count_chk);
        mSepisCriteriaChk = (CheckBox) calculationFragment.view.findViewById(R.id.sirs_shock_sepis_criteria_chk);
        mSevereSepisCriteriaChk = (CheckBox) calculationFragment.view.findViewById(R.id.sirs_shock_severe_sepis_criteria_chk);
        mSepticShockChk = (CheckBox) calculationFragment.view.findViewById(R.id.sirs_shock_septic_shock_chk);
        mOrganFailurChk = (CheckBox) calculationFragment.view.findViewById(R.id.sirs_shock_organ_failing_chk);
        mInterpretedResultTxt = (TextView) calculationFragment.view.findViewById(R.id.sirs_shock_result);

        mTemperatureChk.setOnClickListener(mCheckBoxClickListener);
        mHeartRateChk.setOnClickListener(mCheckBoxClickListener);
        mRespiratoryChk.setOnClickListener(mCheckBoxClickListener);
        mWbcChk.setOnClickListener(mCheckBoxClickListener);
        mSepisCriteriaChk.setOnClickListener(mCheckBoxClickListener);
        mSevereSepisCriteriaChk.setOnClickListener(mCheckBoxClickListener);
        mSepticShockChk.setOnClickListener(mCheckBoxClickListener);
        mOrganFailurChk.setOnClickListener(mCheckBoxClickListener);


    }

    private static void calculateSirisShockIndex() {
        mSiriGroupCount = 0;
        if (mTemperatureChk.isChecked()) {
            mSiriGroupCount++;
        }
        if (mHeartRateChk.isChecked()) {
            mSiriGroupCount++;
        }
        if (mRespiratoryChk.isChecked()) {
            mSiriGroupCount++;
        }
        if (mWbcChk.isChecked()) {
            mSiriGroupCount++;
        }

        String msg = null;
        // With fewer than two of the four first-group boxes checked, the last four boxes are
        // ignored and the normal diagnosis string is shown.
        if (mSiriGroupCount >= 2) {
            StringBuilder msgBuilder = new StringBuilder();
            boolean isRecommended = false;
            // These three checks are independent ifs, so a later checked box overwrites an earlier
            // message: organ failure beats septic shock, which beats severe sepsis.
            if (mSevereSepisCriteriaChk.isChecked()) {
                msg = "This patient meets severe sepsis criteria.";

            }if (mSepticShockChk.isChecked()) {
                msg = "This patient meets septic shock criteria.";

            }if (mOrganFailurChk.isChecked()) {
                msg = "This patient meets multiple organ dysfunction syndrome.";

            }
            // The sepsis box supplies a message only when none of the three above did, but it
            // always turns on the recommendation, which is appended to whichever message won. For
            // example, temperature and heart rate plus septic shock and sepsis show the septic
            // shock sentence followed by the sirs_recommendation string.
            if (mSepisCriteriaChk.isChecked()) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "This patient meets sepsis criteria.";
                }
                isRecommended = true;
            }


            // msg starts as null, and TextUtils.isEmpty treats null as empty. Reaching the else
            // therefore means two or more criteria are met but none of the last four boxes is
            // checked.
            if (!TextUtils.isEmpty(msg)) {
                msgBuilder.append(msg);
                if (isRecommended) {
                    msgBuilder.append(easyContext.getContext().getString(R.string.sirs_recommendation));
                }
                mInterpretedResultTxt.setText(msgBuilder.toString());
            } else {
                mInterpretedResultTxt.setText("This patient meets SIRS criteria.");
            }
        } else {
            mInterpretedResultTxt.setText(easyContext.getContext().getString(R.string.sirs_normal_diagnosis));
        }
    }

    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            calculateSirisShockIndex();
        }
    }
}

/*
 * Adds weighted risk factors, some weighted by the sex chosen in a spinner, into a score and shows
 * the score and a low, moderate or high risk message. calculationLogic binds the spinner, ten
 * checkboxes and two text views from calculationFragment.view into static fields, registers
 * listeners, then computes once. Afterwards, any checkbox change or spinner selection reruns
 * calculatePoints, which rebuilds the score from every control each time.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class opiodrisktoolortfornarcoticabuse {
    private static final String TAG = opiodrisktoolortfornarcoticabuse.class.getSimpleName();
    private static Context mCtx;
    private static Spinner mSpnSex;
    private static RadioButton mRBtnFemale;
    private static RadioGroup mRGrSex;
    private static RadioButton mRBtnMale;
    private static CheckBox mChkAge;
    private static CheckBox mChkDepression;
    private static CheckBox mChkBipolar;
    private static CheckBox mChkAlcoholAbuse;
    private static CheckBox mChkIllegal;
    private static CheckBox mChkPrescription;
    private static CheckBox mChkFamRx;
    private static CheckBox mChkFamIllegal;
    private static CheckBox mChkFamEtoh;
    private static CheckBox mChkAbuse;
    private static TextView mTvResult;
    private static TextView mTvScoreResult;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mSpnSex = (Spinner) calculationFragment.view.findViewById(R.id.act_ort_spn_Sex);
        mChkAbuse = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_Abuse);
        mChkAge = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_Age);
        mChkAlcoholAbuse = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_AlcoholAbuse);
        mChkBipolar = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_Bipolar);
        mChkDepression = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_Depression);
        mChkFamEtoh = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_FamEtoh);
        mChkFamIllegal = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_FamIllegal);
        mChkFamRx = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_FamRx);
        mChkIllegal = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_Illegal);
        mChkPrescription = (CheckBox) calculationFragment.view.findViewById(R.id.act_ort_chk_Prescription);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_ort_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_ort_tv_ScoreResult);

        registrEvent();
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            mChkAbuse.setOnCheckedChangeListener(new OpioidRiskToolCheckChange());
            mChkAge.setOnCheckedChangeListener(new OpioidRiskToolCheckChange());
            mChkAlcoholAbuse.setOnCheckedChangeListener(new OpioidRiskToolCheckChange());
            mChkBipolar.setOnCheckedChangeListener(new OpioidRiskToolCheckChange());
            mChkDepression.setOnCheckedChangeListener(new  OpioidRiskToolCheckChange());
            mChkFamEtoh.setOnCheckedChangeListener(new OpioidRiskToolCheckChange());
            mChkFamIllegal.setOnCheckedChangeListener(new  OpioidRiskToolCheckChange());
            mChkFamRx.setOnCheckedChangeListener(new OpioidRiskToolCheckChange());
            mChkIllegal.setOnCheckedChangeListener(new OpioidRiskToolCheckChange());
            mChkPrescription.setOnCheckedChangeListener(new OpioidRiskToolCheckChange());
            // Spinner changes also rescore, because three of the boxes count differently, or not
            // at all, depending on the selected sex. Nothing happens when the selection is
            // cleared, so the last result stays.
            mSpnSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Seven factors count the same for everyone: age and depression 1, bipolar 2, alcohol 3,
     * illegal drugs 4, prescription drugs 5 and family prescription 4.
     */
    public static void calculatePoints() {
        int u=0;
        try {
            String msg="";
            if(mChkAge.isChecked()) u++;
            if(mChkDepression.isChecked()) u++;
            if(mChkBipolar.isChecked()) u=u+2;
            if(mChkAlcoholAbuse.isChecked()) u=u+3;
            if(mChkIllegal.isChecked()) u=u+4;
            if(mChkPrescription.isChecked()) u=u+5;
            if(mChkFamRx.isChecked()) u=u+4;

            // The selected item's text is matched exactly, so a spinner entry other than "Male" or
            // "Female" adds nothing for the abuse and two family boxes. A null selection throws
            // here; the catch prints it and both views keep their old text.
            String strSex=mSpnSex.getSelectedItem().toString();
            // For "Male" the abuse box is not counted, and family illegal and family alcohol each
            // add 3.
            if(strSex.equals("Male")){
                if(mChkFamIllegal.isChecked()) u=u+3;
                if(mChkFamEtoh.isChecked()) u=u+3;
            }

            // For "Female", abuse adds 3, family illegal 2 and family alcohol 1. Example: age,
            // abuse and family illegal checked gives 1+3+2 = 6.
            if(strSex.equals("Female")){
                if(mChkAbuse.isChecked()) u=u+3;
                if(mChkFamIllegal.isChecked()) u=u+2;
                if(mChkFamEtoh.isChecked()) u++;
            }

            // The three ranges cover every non-negative score without overlap: 0–3 low, 4–7
            // moderate, 8 and up high. The example score 6 reads moderate.
            if(u<4)
                msg="Low Risk (5.6%) for future opioid-related aberrant behaviors.";

            if(u>3 && u<8)
                msg="Moderate Risk (28%) for future opioid-related aberrant behaviors.";

            if(u>7)
                msg="High Risk (91%)for future opioid-related aberrant behaviors.";

            // Both views are written only after the score and message are complete, so a failure
            // earlier leaves them unchanged.
            mTvScoreResult.setText(String.valueOf(u));
            mTvResult.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared handler type for the ten boxes; it ignores its arguments and rescans all controls.
     */
    private static class OpioidRiskToolCheckChange implements CompoundButton.OnCheckedChangeListener {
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

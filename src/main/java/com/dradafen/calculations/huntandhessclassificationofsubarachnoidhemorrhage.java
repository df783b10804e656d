/*
 * Shows a Hunt and Hess grade and mortality text for whichever of five radio buttons is checked.
 * calculationLogic finds the group, buttons and result views and attaches a click listener to each
 * button. It then calls calculatePoint once, so a button checked beforehand shows its result at
 * once. Each click reruns calculatePoint, which reads every button's checked state rather than
 * looking at the clicked view.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class huntandhessclassificationofsubarachnoidhemorrhage {

    private static final String TAG = huntandhessclassificationofsubarachnoidhemorrhage.class.getSimpleName();

    private static Context mCtx;

    private static RadioGroup mRGrSign;
    private static TextView mTvScoreResult, mTvResult;
    private static RadioButton  mRBtnMild, mRBtnFull, mRBtnLethargy, mRBtnStuporous, mRBtnComatose;

    public static void calculationLogic(){
        mCtx = easyContext.getContext();

        mRGrSign = (RadioGroup) calculationFragment.view.findViewById(R.id.act_hhc_rgr_sign);
        mRBtnMild = (RadioButton) calculationFragment.view.findViewById(R.id.act_hhc_radio_Mild);
        mRBtnFull = (RadioButton) calculationFragment.view.findViewById(R.id.act_hhc_radio_Full);
        mRBtnLethargy = (RadioButton) calculationFragment.view.findViewById(R.id.act_hhc_radio_Lethargy);
        mRBtnStuporous = (RadioButton) calculationFragment.view.findViewById(R.id.act_hhc_radio_Stuporous);
        mRBtnComatose = (RadioButton) calculationFragment.view.findViewById(R.id.act_hhc_radio_Comatose);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_hhc_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_hhc_tv_ScoreResult);

        registrEvent();
        calculatePoint();
    }

    private static void registrEvent() {
        try {
            mRBtnComatose.setOnClickListener(new HuntHessClassOnClick());
            mRBtnFull.setOnClickListener(new HuntHessClassOnClick());
            mRBtnLethargy.setOnClickListener(new HuntHessClassOnClick());
            mRBtnMild.setOnClickListener(new HuntHessClassOnClick());
            mRBtnStuporous.setOnClickListener(new HuntHessClassOnClick());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void calculatePoint(){
        try {
            int v = 0;
            String msg = "";

            if (mRBtnMild.isChecked()){
                v = 1;
                msg = "Grade I : Approximate 30% mortality.";
            }
            if (mRBtnFull.isChecked()){
                v = 2;
                msg = "Grade II : Approximate 40% mortality.";
            }
            if (mRBtnLethargy.isChecked()){
                v = 3;
                msg = "Grade III : Approximate 50% mortality.";
            }
            if (mRBtnStuporous.isChecked()){
                v = 4;
                msg = "Grade IV : Approximate 80% mortality.";
            }
            if (mRBtnComatose.isChecked()){
                v = 5;
                msg = "Grade V : Approximate 90% mortality.";
            }
            mTvScoreResult.setText(String.valueOf(v));
            mTvResult.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is attached to each button rather than to the RadioGroup. A CompoundButton
     * changes its checked state before calling its click listener, so calculatePoint sees the new
     * choice.
     */
    private static class HuntHessClassOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                calculatePoint();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

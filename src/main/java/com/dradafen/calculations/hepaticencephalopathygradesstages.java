/*
 * Shows a hepatic encephalopathy grade picked with four radio buttons. calculationLogic binds
 * static fields to views in calculationFragment.view and attaches a click listener to each button.
 * Each click recalculates the grade number and its message into two text views. All state lives in
 * static fields, so calculationLogic must run before any click is handled, and a later call
 * rebinds the fields to the current view.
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

public class hepaticencephalopathygradesstages {

    private static RadioGroup mRGrSign;
    private static RadioButton mRBtnChanges, mRBtnComatose, mRBtnGross, mRBtnMarked;
    private static TextView mTvScoreResult, mTvResult;
    private static Context mCtx;


    /**
     * Must run after calculationFragment.view holds a layout containing these ids, because every
     * later method reads the fields set here.
     */
    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mRGrSign = (RadioGroup) calculationFragment.view.findViewById(R.id.act_he_rgr_Sign);
        mRBtnChanges = (RadioButton) calculationFragment.view.findViewById(R.id.act_he_radio_Changes);
        mRBtnComatose = (RadioButton) calculationFragment.view.findViewById(R.id.act_he_radio_Comatose);
        mRBtnGross = (RadioButton) calculationFragment.view.findViewById(R.id.act_he_radio_Gross);
        mRBtnMarked = (RadioButton) calculationFragment.view.findViewById(R.id.act_he_radio_Marked);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_he_tv_ScoreResult);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_he_tv_Result);
        registerEvent();
    }


    /**
     * Each button gets its own listener instance, but all of them call calculatePoints, so the
     * result updates on every click without a separate submit step.
     */
    private static  void registerEvent(){
        try{
            mRBtnChanges.setOnClickListener(new HepaticEncephOnClick());
            mRBtnComatose.setOnClickListener(new HepaticEncephOnClick());
            mRBtnGross.setOnClickListener(new HepaticEncephOnClick());
            mRBtnMarked.setOnClickListener(new HepaticEncephOnClick());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The checks run in increasing grade order and each one overwrites score and msg, so if more
     * than one button were checked the highest grade would win. With none checked, the views show
     * 0 and an empty message. An exception, such as a null field when calculationLogic has not
     * run, is printed, and the views may be left as they were.
     */
    public static void calculatePoints(){
        try{
            String msg = "";
            int score = 0;

            if(mRBtnChanges.isChecked()){
                score = 1;
                msg = "Grade I Hepatic Encephalopathy.";
            }
            if(mRBtnGross.isChecked()){
                score = 2;
                msg = "Grade II Hepatic Encephalopathy.";
            }
            if(mRBtnMarked.isChecked()){
                score = 3;
                msg = "Grade III Hepatic Encephalopathy.";
            }
            if(mRBtnComatose.isChecked()){
                score = 4;
                msg = "Grade IV Hepatic Encephalopathy.";
            }

            mTvScoreResult.setText(String.valueOf(score));
            mTvResult.setText(msg);

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * OnClickListener for the sign radio buttons
     */
    private static class HepaticEncephOnClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // calculatePoints catches its own exceptions, so this catch only covers the call
            // itself.
            try{
                calculatePoints();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }
}

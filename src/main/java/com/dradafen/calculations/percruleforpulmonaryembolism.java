/*
 * Shows whether the PERC rule is satisfied, using eight criterion checkboxes: every click recounts
 * the checked boxes and picks one of two messages. Zero checked means satisfied, and one or more
 * means not satisfied. calculationLogic binds the fragment's views into static fields, attaches a
 * listener to each box, then computes once so the result text matches the boxes before any click.
 * Each listener is its own PERCRPulmCheckChange instance, and all of them call calculatePoints,
 * which reads every box again instead of tracking what changed.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class percruleforpulmonaryembolism {

    private static final String TAG = percruleforpulmonaryembolism.class.getSimpleName();

    private static Context mCtx;

    private static CheckBox mChkAge100;
    private static CheckBox mChkAge50;
    private static CheckBox mChkExogenousEstr;
    private static CheckBox mChkHemoptysis;
    private static CheckBox mChkPriorHistory;
    private static CheckBox mChkRecentTrauma;
    private static CheckBox mChkSatOnRoomAir;
    private static CheckBox mChkUnilLegSwelling;

    private static TextView mTvResult;

    public static void calculationLogic(){
        mCtx = easyContext.getContext();

        mChkAge50 = (CheckBox) calculationFragment.view.findViewById(R.id.act_percrpe_chk_Age50);
        mChkAge100 = (CheckBox) calculationFragment.view.findViewById(R.id.act_percrpe_chk_Age100);
        mChkSatOnRoomAir = (CheckBox) calculationFragment.view.findViewById(R.id.act_percrpe_chk_SatOnRoomAir);
        mChkPriorHistory = (CheckBox) calculationFragment.view.findViewById(R.id.act_percrpe_chk_PriorHistory);
        mChkRecentTrauma = (CheckBox) calculationFragment.view.findViewById(R.id.act_percrpe_chk_RecentTrauma);
        mChkHemoptysis = (CheckBox) calculationFragment.view.findViewById(R.id.act_percrpe_chk_Hemoptysis);
        mChkExogenousEstr = (CheckBox) calculationFragment.view.findViewById(R.id.act_percrpe_chk_ExogenousEstr);
        mChkUnilLegSwelling = (CheckBox) calculationFragment.view.findViewById(R.id.act_percrpe_chk_UnilLegSwelling);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_percrpe_tv_Result);

        registerEvent();
        // Filling the result here matters because the listeners fire only on user clicks.
        calculatePoints();
    }

    private static void registerEvent(){

        // If any checkbox lookup came back null, the call for it throws and the error is logged,
        // and the boxes after it in this list get no listener.
        try {
            mChkAge100.setOnClickListener(new PERCRPulmCheckChange());
            mChkAge50.setOnClickListener(new PERCRPulmCheckChange());
            mChkExogenousEstr.setOnClickListener(new PERCRPulmCheckChange());
            mChkHemoptysis.setOnClickListener(new PERCRPulmCheckChange());
            mChkPriorHistory.setOnClickListener(new PERCRPulmCheckChange());
            mChkRecentTrauma.setOnClickListener(new PERCRPulmCheckChange());
            mChkSatOnRoomAir.setOnClickListener(new PERCRPulmCheckChange());
            mChkUnilLegSwelling.setOnClickListener(new PERCRPulmCheckChange());
        }catch (Exception ex){
            Log.e(TAG, "Error In registerEvent()--" + ex.getMessage());
        }
    }

    private static void calculatePoints()
    {
        try {
            // v counts checked criteria from 0 to 8, but only whether it is zero is used below.
            int v = 0;
            String msg = "";

            if (mChkAge100.isChecked()) {
                v++;
            }
            if (mChkAge50.isChecked()) {
                v++;
            }
            if (mChkExogenousEstr.isChecked()) {
                v++;
            }
            if (mChkHemoptysis.isChecked()) {
                v++;
            }
            if (mChkPriorHistory.isChecked()) {
                v++;
            }
            if (mChkRecentTrauma.isChecked()) {
                v++;
            }
            if (mChkSatOnRoomAir.isChecked()) {
                v++;
            }
            if (mChkUnilLegSwelling.isChecked()) {
                v++;
            }

            // The two tests cover every possible count, so msg is always replaced; for example,
            // two checked boxes give v = 2 and the not-satisfied text.
            if (v == 0) {
               msg = "No need for further workup, as <2% chance of PE. \n" +
                        " If no criteria are positive and clinician's pre-test probability is <15%, " +
                        "PERC Rule criteria are satisfied.";
            }
            if (v > 0) {
                msg = "If any criteria are positive, the PERC rule is not satisfied and cannot be used " +
                        "to rule out PE in this patient.";
            }

            mTvResult.setText(msg);

        }catch (Exception ex){
            Log.e(TAG, "Error In calculationPoint()--" + ex.getMessage());
        }
    }

    /**
     * A click listener is used here: a CompoundButton toggles its state before calling its click
     * listener, so isChecked already shows the new value. A setChecked call made from code does
     * not reach this listener.
     */
    private static class PERCRPulmCheckChange implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                calculatePoints();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}

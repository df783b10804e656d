/*
 * Computes a pulmonary embolism risk score from seven checkboxes and a three-choice heart-rate
 * spinner, then shows the sum and a risk-group message. calculationLogic binds the static view
 * fields from calculationFragment.view, fills the spinner from mHeartRate, registers listeners and
 * runs calculatePoints once so the result views start filled. Every checkbox click and spinner
 * selection calls calculatePoints, which rebuilds the score from the current state of all inputs.
 * Failures in setup and scoring are logged or printed rather than passed up to the caller.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class genevascorerevisedforpulmonaryembolism {
    private static final String      TAG = genevascorerevisedforpulmonaryembolism.class.getSimpleName();
    private static Context           mCtx;
    private static CheckBox          mChkAge65;
    private static CheckBox          mChkPreDVTPE;
    private static CheckBox          mChkSurgery;
    private static CheckBox          mChkActMaliCond;
    private static CheckBox          mChkUnLowLimbPain;
    private static CheckBox          mChkHemoptysis;
    private static Spinner           mSpnHeartRate;
    private static CheckBox          mChkPainOnLower;
    private static TextView          mTvResult;
    private static TextView          mTvScoreResult;
    /**
     * Spinner labels. calculatePoints compares the selected item against these exact strings, so
     * changing one here without changing calculatePoints leaves that choice scoring 0.
     */
    private static String[]          mHeartRate = { "< 75", "75-94", ">= 95" };

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mChkAge65 = (CheckBox) calculationFragment.view.findViewById(R.id.act_gspe_chk_Age65);
        mChkPreDVTPE= (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_PreDVTPE);
        mChkSurgery= (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_Surgery);
        mChkActMaliCond= (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_ActMaliCond);
        mChkUnLowLimbPain= (CheckBox) calculationFragment.view.findViewById(R.id.act_gspe_chk_UnLowLimbPain);
        mChkHemoptysis = (CheckBox) calculationFragment.view.findViewById(R.id.act_gspe_chk_Hemoptysis);
        mSpnHeartRate = (Spinner) calculationFragment.view.findViewById(R.id.act_gspe_spn_HeartRate);
        mChkPainOnLower = (CheckBox) calculationFragment.view.findViewById(R.id.act_gspe_chk_PainOnLower);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_gspe_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_gspe_tv_ScoreResult);

        // The adapter is built on calculationFragment.spinnerContext, using Android's stock
        // spinner item and dropdown layouts.
        ArrayAdapter<String> adpHeartRate = new ArrayAdapter<>(calculationFragment.spinnerContext,android.R.layout.simple_spinner_item,mHeartRate);
        adpHeartRate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnHeartRate.setAdapter(adpHeartRate);

        registerEvent();
        // Scores once at setup so the result views match the default inputs before any click.
        calculatePoints();
    }

    private static void registerEvent(){
        try {
            // Each checkbox gets its own listener instance; the instances hold no state, so this
            // acts the same as sharing one.
            mChkAge65.setOnClickListener(new GenevaScrPulmEmbCheckChange());
            mChkPreDVTPE.setOnClickListener(new GenevaScrPulmEmbCheckChange());
            mChkSurgery.setOnClickListener(new GenevaScrPulmEmbCheckChange());
            mChkActMaliCond.setOnClickListener(new GenevaScrPulmEmbCheckChange());
            mChkUnLowLimbPain.setOnClickListener(new GenevaScrPulmEmbCheckChange());
            mChkHemoptysis.setOnClickListener(new GenevaScrPulmEmbCheckChange());
            mChkPainOnLower.setOnClickListener(new GenevaScrPulmEmbCheckChange());

            // onNothingSelected is left empty, so the last score stays on screen if the selection
            // clears.
            mSpnHeartRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        calculatePoints();
                    }catch (Exception e){
                        Log.e(TAG, "Error in mSpnHeartRate()" + e.getMessage());
                    }
                }

                @Override
                public void onNothingSelected (AdapterView < ? > parent) {

                }
            });

        }catch (Exception e){
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    private static class GenevaScrPulmEmbCheckChange implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each checked box adds a fixed weight, and the heart-rate choice adds 0, 3 or 5, so the total
     * runs from 0 to 22. Below 4 is low, 4 to 10 is moderate and above 10 is high. For example,
     * mChkAge65 (1) plus "75-94" (3) gives 4, which is moderate. mChkPreDVTPE (3) plus
     * mChkPainOnLower (4) plus ">= 95" (5) gives 12, which is high.
     */
    public static void calculatePoints(){
        try {
            String msg="";

            double age =0;
            double prev =0;
            double immob =0;
            double ca = 0;
            double pain =0;
            double hemoptysis = 0;
            double hr = 0;
            double ttp = 0;

            // If the spinner has no selected item, this call throws. The catch below logs it, and
            // both result views keep their earlier text.
            String strHr = mSpnHeartRate.getSelectedItem().toString();
            if (strHr.equals("< 75"))
                hr = 0;
            else if (strHr.equals("75-94"))
                hr = 3;
            else if (strHr.equals(">= 95"))
                hr = 5;

            if (mChkAge65.isChecked())
                age = 1;
            if (mChkPreDVTPE.isChecked())
                prev = 3;
            if (mChkSurgery.isChecked())
                immob = 2;
            if (mChkActMaliCond.isChecked())
                ca = 2;
            if (mChkUnLowLimbPain.isChecked())
                pain = 3;
            if (mChkHemoptysis.isChecked())
                hemoptysis = 2;
            if (mChkPainOnLower.isChecked())
                ttp =4;

            // All weights are whole numbers, so u is integral and the three bands cover every
            // value. String.valueOf shows it with a decimal point, for example "4.0".
            double u = age + prev + immob + ca + pain + hemoptysis + hr + ttp;

            if (u < 4)
                msg = "Low risk group: 7-9% incidence of PE from several studies.";
            if (u >= 4 && u <=10)
                msg = "Moderate risk group: Moderate risk group: ~20-30% incidence of PE from several studies. ";
            if (u > 10)
                msg = "High risk group: 40-70% incidence of PE from several studies. ";

            mTvScoreResult.setText(String.valueOf(u));
            mTvResult.setText(msg);

        }catch (Exception e){
            Log.e(TAG, "Error In calculatePoints()--" + e.getMessage());
        }
    }
}

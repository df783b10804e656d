/*
 * Turns a yes/no gate and five feature checkboxes into one advice text. calculationLogic binds the
 * two radio buttons, five checkboxes and the text view from calculationFragment.view into static
 * fields, then registers listeners, so it must run before any click reaches calculatePoints. Every
 * control triggers calculatePoints, which rereads all states and walks a decision tree to pick the
 * message, with no memory between clicks.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class confusionassessmentmethodfortheicucamicu {

    private static Context mCtx;
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static final String TAG = confusionassessmentmethodfortheicucamicu.class.getSimpleName();

    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        mRByes = (RadioButton)calculationFragment.view.findViewById(R.id.act_CAM_RByes);
        mRBno = (RadioButton)calculationFragment.view.findViewById(R.id.act_CAM_RBno);
        mCBdiff = (CheckBox)calculationFragment.view.findViewById(R.id.act_CAM_CBdiff);
        mCBfluctuation = (CheckBox)calculationFragment.view.findViewById(R.id.act_CAM_CBfluctuation);
        mCBinattention = (CheckBox)calculationFragment.view.findViewById(R.id.act_CAM_CBinattention);
        mCBaloc = (CheckBox)calculationFragment.view.findViewById(R.id.act_CAM_CBaloc);
        mCBdisorganized = (CheckBox)calculationFragment.view.findViewById(R.id.act_CAM_CBdisorganized);
        mTVresultone = (TextView)calculationFragment.view.findViewById(R.id.act_CAM_TVresultone);


        registerEvent();

    }

    private static RadioButton mRByes;
    private static RadioButton mRBno;
    private static CheckBox mCBdiff, mCBfluctuation, mCBinattention, mCBaloc, mCBdisorganized, congestive;
    private static TextView mTVresultone;

    /**
     * The radio buttons get their own anonymous listeners and the checkboxes share one instance,
     * but each listener just calls calculatePoints.
     */
    private static void registerEvent(){
        mRBno.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                calculatePoints();
            }
        } );
        mRByes.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                calculatePoints();
            }
        } );
        mCBdiff.setOnClickListener(mCheckBoxClickListener);
        mCBfluctuation.setOnClickListener(mCheckBoxClickListener);
        mCBinattention.setOnClickListener(mCheckBoxClickListener);
        mCBaloc.setOnClickListener(mCheckBoxClickListener);
        mCBdisorganized.setOnClickListener(mCheckBoxClickListener);

    }

    /**
     * Tests in order: the yes button, then diff or fluctuation, then inattention, then aloc or
     * disorganized. For example, yes with fluctuation, inattention and disorganized checked ends
     * at the positive message; leaving both aloc and disorganized unchecked gives the second
     * negative message instead.
     */
    public static void calculatePoints(){
        int points = 0;
        int RASS = 0;
        if (mCBdiff.isChecked()){
            points = points+1;
        }
        if (mCBfluctuation.isChecked()){
            points = points+1;
        }
        if (mCBinattention.isChecked()){
            points = points+1;
        }
        if(mCBaloc.isChecked()){
            points = points+1;
        }
        if (mCBdisorganized.isChecked()){
            points = points+1;
        }
        // RASS is 0 whenever yes is unchecked, including before either radio button is chosen, so
        // the sedated message is the default.
        if (mRByes.isChecked()){
            RASS =1;
        }
        else
            RASS =0;
        if(RASS == 0) {
            mTVresultone.setText("Patient is too sedated to have CAM-ICU performed. \n\n Complete CAM-ICU at a later time.");
        }
        else if (RASS == 1) {
            // With neither diff nor fluctuation checked, inattention, aloc and disorganized are
            // never consulted.
            if (!mCBdiff.isChecked() && !mCBfluctuation.isChecked()) {
                mTVresultone.setText("Able to test CAM-ICU. \n\n Proceed to Features.\n\n If all features answered 'No', CAM-ICU Negative; Delirium absent.");
            }
            else if (mCBdiff.isChecked() || mCBfluctuation.isChecked()){
                if (!mCBinattention.isChecked()){
                    mTVresultone.setText("CAM-ICU Negative; Delirium absent. \n\n NOTE: For proper use of CAM-ICU, all features must be answered.");
                }
                else if (mCBinattention.isChecked()){
                    if(!mCBaloc.isChecked() && !mCBdisorganized.isChecked()){
                        mTVresultone.setText("CAM-ICU Negative; Delirium absent. \n\n NOTE: For proper use of CAM-ICU, all features must be answered.");
                    }
                    else if(mCBaloc.isChecked() || mCBdisorganized.isChecked()){
                        mTVresultone.setText("CAM-ICU Positive. \n\n  Delirium present.");
                    }
                }
            }
        }
    }

    /**
     * Shared by the five checkboxes; the clicked view is ignored.
     */
    static class CheckBoxClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            calculatePoints();
        }
    }


}

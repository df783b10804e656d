/*
 * Maps a selected radio button to a performance score from 100 down to 0 in steps of ten and shows
 * it with a restriction band. calculationLogic binds eleven radio buttons and two result views and
 * gives every button the same click listener. Each click runs CRITscore, which reads all the
 * buttons again. No score is computed until the first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class lanskyplayperformancescaleforpediatricfunctionalstatus {

    private final static String TAG = lanskyplayperformancescaleforpediatricfunctionalstatus.class.getSimpleName();

    private static Context mCtx;

    private static TextView mTVresultone,mTVresulttwo;

    /**
     * A single listener instance is shared by all eleven buttons.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;


    private static RadioButton mRB1, mRB2, mRB03,mRB04,mRB05,mRB3,mRB4,mRB5,mRB6,mRB7,mRB8;

    /**
     * Unlike the checkbox screens, no initial score is computed here, so the result views keep
     * their layout text until a button is clicked.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();


        //RADIOBUTTON
        mCheckBoxClickListener = new CheckBoxClickListener();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB2);
        mRB03 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB03);
        mRB04 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB04);
        mRB05 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB05);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_LPPS_RB8);



        //TEXTVIEW
       mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_LPPS_TVresultone);
       mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_LPPS_TVresulttwo);

        registerEvent();
    }

    private static void registerEvent() {
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB03.setOnClickListener(mCheckBoxClickListener);
        mRB04.setOnClickListener(mCheckBoxClickListener);
        mRB05.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB4.setOnClickListener(mCheckBoxClickListener);
        mRB5.setOnClickListener(mCheckBoxClickListener);
        mRB6.setOnClickListener(mCheckBoxClickListener);
        mRB7.setOnClickListener(mCheckBoxClickListener);
        mRB8.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * count tracks how many buttons are checked. ageint takes the value of the last checked button
     * in the order below, from mRB1 = 100 down to mRB8 = 0.
     */
    public static void CRITscore() {
        int count = 0;
        String msg = "";
        int ageint = 0;

        if (mRB1.isChecked()){
            count +=1;
            ageint = 100;

        }
        if (mRB2.isChecked()){
            count +=1;
            ageint = 90;
        }
        if (mRB03.isChecked()){
            count +=1;
            ageint = 80;
        }
        if (mRB04.isChecked()){
            count +=1;
            ageint = 70;
        }
        if (mRB05.isChecked()){
            count +=1;
            ageint = 60;
        }
        if (mRB3.isChecked()){
            count +=1;
            ageint = 50;
        }
        if (mRB4.isChecked()){
            count +=1;
            ageint = 40;
        }
        if (mRB5.isChecked()){
            count +=1;
            ageint = 30;
        }
        if (mRB6.isChecked()){
            count +=1;
            ageint = 20;
        }
        if (mRB7.isChecked()){
            count +=1;
            ageint = 10;
        }
        if (mRB8.isChecked()){
            count +=1;
            ageint = 0;
        }

        // Results are written only when exactly one button is checked. With none or several
        // checked, both TextViews keep their previous text.
        if (count == 1){

            mTVresultone.setText(ageint+"\npoints");
            // Bands: 0 to 40 gives moderate to severe, 50 to 70 gives mild to moderate, and 80 to
            // 100 gives normal activity. For example, mRB4 gives 40 and "Moderate to severe
            // restriction".
            if (ageint <= 40){
                msg = "Moderate to severe restriction";
            }
            if (ageint > 40 && ageint <= 70){
                msg = "Mild to moderate restriction.";
            }
            if (ageint > 70){
                msg = "Able to carry on normal activity; no special care is needed.";
            }
            mTVresulttwo.setText(msg);
        }

    }

    /**
     * The clicked view is not inspected; every click rescores from all the buttons' checked
     * states.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CRITscore();
        }
    }
}

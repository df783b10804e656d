/*
 * Scores a set of radio-button answers and shows a point total with a follow-up advice message.
 * calculationLogic must run first: it looks up seventeen buttons and two result views in
 * calculationFragment.view, keeps them in static fields, and gives every button one shared
 * listener. Each click then calls CPISscore, which rereads every button, sums their weights and
 * writes the result only when exactly six are checked. All state is static, so the views bound by
 * the latest calculationLogic call are the ones read and written.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class clinicalpulmonaryinfectionscorecpisforventilatorassociatedpneumoniavap {

    private static Context mCtx;
    /**
     * One instance serves all seventeen buttons; it is created in calculationLogic before
     * registerEvent attaches it.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static final String TAG = clinicalpulmonaryinfectionscorecpisforventilatorassociatedpneumoniavap.class.getSimpleName();

    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        // Every lookup must finish before registerEvent, which dereferences each button field and
        // would throw a NullPointerException on any still unset.
        mRB1 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB1);
        mRB2 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB2);
        mRB3 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB3);
        mRB4 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB4);
        mRB5 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB5);
        mRB6 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB6);
        mRB7 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB7);
        mRB8 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB8);
        mRB9 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB9);
        mRB10 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB10);
        mRB11 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB11);
        mRB12 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB12);
        mRB13 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB13);
        mRB14 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB14);
        mRB15 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB15);
        mRB16 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB16);
        mRB17 = (RadioButton)calculationFragment.view.findViewById(R.id.act_CPIS_RB17);

        mTVresultone = (TextView)calculationFragment.view.findViewById(R.id.act_CPIS_TVresultone);
        mTVresulttwo = (TextView)calculationFragment.view.findViewById(R.id.act_CPIS_TVresulttwo);


        registerEvent();

    }

    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9, mRB10, mRB11, mRB12, mRB13, mRB14, mRB15, mRB16, mRB17;
    private static TextView mTVresultone, mTVresulttwo;

    private static void registerEvent(){
        mRB1.setOnClickListener( mCheckBoxClickListener );
        mRB2.setOnClickListener( mCheckBoxClickListener );
        mRB3.setOnClickListener( mCheckBoxClickListener );
        mRB4.setOnClickListener( mCheckBoxClickListener );
        mRB5.setOnClickListener( mCheckBoxClickListener );
        mRB6.setOnClickListener( mCheckBoxClickListener );
        mRB7.setOnClickListener( mCheckBoxClickListener );
        mRB8.setOnClickListener( mCheckBoxClickListener );
        mRB9.setOnClickListener( mCheckBoxClickListener );
        mRB10.setOnClickListener( mCheckBoxClickListener );
        mRB11.setOnClickListener( mCheckBoxClickListener );
        mRB12.setOnClickListener( mCheckBoxClickListener );
        mRB13.setOnClickListener( mCheckBoxClickListener );
        mRB14.setOnClickListener( mCheckBoxClickListener );
        mRB15.setOnClickListener( mCheckBoxClickListener );
        mRB16.setOnClickListener( mCheckBoxClickListener );
        mRB17.setOnClickListener( mCheckBoxClickListener );

    }

    /**
     * Rebuilds the score from scratch on each call, carrying nothing between clicks. Buttons 1, 4,
     * 7, 10, 12 and 15 are worth 0; buttons 2, 5, 8, 13 and 16 are worth 1; buttons 3, 6, 9, 11,
     * 14 and 17 are worth 2.
     */
    public static void CPISscore(){
        int u = 0;
        String msg = "";
        // Counts checked buttons regardless of weight and gates the display below.
        int condition = 0;
        if (mRB1.isChecked()) {
            // A zero-point answer adds nothing to u but must still count toward condition, or a
            // complete set of answers could never reach six.
            u += 0;
            condition++;
        }
        if (mRB2.isChecked()) {
            u += 1;
            condition++;
        }
        if (mRB3.isChecked()) {
            u += 2;
            condition++;
        }
        if (mRB4.isChecked()) {
            u += 0;
            condition++;
        }
        if (mRB5.isChecked()) {
            u += 1;
            condition++;
        }
        if (mRB6.isChecked()) {
            u += 2;
            condition++;
        }
        if (mRB7.isChecked()) {
            u += 0;
            condition++;
        }
        if (mRB8.isChecked()) {
            u += 1;
            condition++;
        }
        if (mRB9.isChecked()) {
            u += 2;
            condition++;
        }
        if (mRB10.isChecked()) {
            u += 0;
            condition++;
        }
        if (mRB11.isChecked()) {
            u += 2;
            condition++;
        }
        if (mRB12.isChecked()) {
            u += 0;
            condition++;
        }
        if (mRB13.isChecked()) {
            u += 1;
            condition++;
        }
        if (mRB14.isChecked()) {
            u += 2;
            condition++;
        }
        if (mRB15.isChecked()) {
            u += 0;
            condition++;
        }
        if (mRB16.isChecked()) {
            u += 1;
            condition++;
        }
        if (mRB17.isChecked()) {
            u += 2;
            condition++;
        }
        // A total of exactly 6 still gets the culture-withholding advice; 7 or more gets only the
        // lavage advice. The two tests are complementary, so msg is always set.
        if (u<=6){
            msg = "If the clinical suspicion for VAP is LOW, do NOT culture sputum. Evaluate for other potential sources of infection. \n\nIf the clinical suspicion for VAP is HIGH, perform bronchoalveolar lavage (BAL) or mini-BAL.";
        }
        if (u>6){
            msg = "Perform bronchoalveolar lavage (BAL) or mini-BAL.";
        }

        Log.d(TAG,"condition == "+condition);
        // The result is shown only once one option of each of the six criteria is selected
        if(condition==6) {
            // For example, checked buttons worth 2, 1, 2, 0, 1 and 2 give u = 8, so the first view
            // shows 8 above "points" and the second the lavage advice. With any other count
            // nothing is written, and the views keep their previous text.
            mTVresultone.setText(u + "\npoints");

            mTVresulttwo.setText(msg);
        }
    }

    /**
     * The clicked view is ignored because the score depends only on the full set of checked
     * states.
     */
    static class CheckBoxClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            CPISscore();
        }
    }


}

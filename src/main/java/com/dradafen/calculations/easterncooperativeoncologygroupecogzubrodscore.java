/*
 * Turns a single choice among six radio buttons into a performance score from 0 to 5 and a
 * matching description. calculationLogic looks up the widgets from calculationFragment.view and
 * attaches one shared listener. Each click then runs EASTscore, which reads every button and
 * updates both labels only when exactly one is checked.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class easterncooperativeoncologygroupecogzubrodscore {
    private final static String TAG = easterncooperativeoncologygroupecogzubrodscore.class.getSimpleName();
    private static Context mCtx;
    /**
     * mRB1 to mRB6 are worth 0 to 5 points, in that order.
     */
    private static RadioButton mRB1,mRB2, mRB3, mRB4,mRB5, mRB6;
    private static TextView mTVresultone,mTVresulttwo;
    private static CheckBoxClickListener mCheckBoxClickListener;


    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mCheckBoxClickListener=new CheckBoxClickListener() ;
        mRB1= (RadioButton) calculationFragment.view.findViewById(R.id.act_EAST_RB1);
        mRB2= (RadioButton) calculationFragment.view.findViewById(R.id.act_EAST_RB2);
        mRB3= (RadioButton) calculationFragment.view.findViewById(R.id.act_EAST_RB3);
        mRB4= (RadioButton) calculationFragment.view.findViewById(R.id.act_EAST_RB4);
        mRB5= (RadioButton) calculationFragment.view.findViewById(R.id.act_EAST_RB5);
        mRB6= (RadioButton) calculationFragment.view.findViewById(R.id.act_EAST_RB6);
        mTVresultone=(TextView) calculationFragment.view.findViewById(R.id.act_EAST_TVresultone);
        mTVresulttwo=(TextView) calculationFragment.view.findViewById(R.id.act_EAST_TVresulttwo);
        registerEvent();
    }

    private static void registerEvent() {
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB4.setOnClickListener(mCheckBoxClickListener);
        mRB5.setOnClickListener(mCheckBoxClickListener);
        mRB6.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Sums the points of the checked buttons and counts how many are checked. Example: mRB3 alone
     * gives 2 with a count of 1, so "2 points" and the self-care text appear; mRB1 alone adds 0
     * but still counts, so a score of 0 is shown.
     */
    public static void EASTscore()
    {
        String tvtwo = "";
        int tvone = 0;

        int checkcount = 0;
        if(mRB1.isChecked())
        {
            tvone += 0;
            checkcount++;
        }
        if(mRB2.isChecked())
        {
            tvone += 1;
            checkcount++;
        }
        if(mRB3.isChecked())
        {
            tvone += 2;
            checkcount++;
        }
        if(mRB4.isChecked())
        {
            tvone += 3;
            checkcount++;
        }
        if(mRB5.isChecked())
        {
            tvone += 4;
            checkcount++;
        }
        if(mRB6.isChecked())
        {
            tvone += 5;
            checkcount++;
        }

        // With exactly one button checked, tvone is one of 0 to 5, so exactly one of these lines
        // matches.
        if(tvone == 0)tvtwo = "Fully active, able to carry on all predisease activities without restriction.";
        if(tvone == 1)tvtwo = "Restricted in strenuous activity, ambulatory and able to do light work.";
        if(tvone == 2)tvtwo = "Capable of all self care, but no work activities, out of bed >50% of day.";
        if(tvone == 3)tvtwo = "Capable of limited self-care, confined to bed or chair >50% of day.";
        if(tvone == 4)tvtwo = "Completely disabled, no self-care, confined to bed or chair.";
        if(tvone == 5)tvtwo = "Dead.";

        // When none or several are checked, for example mRB2 and mRB3 with sum 3 and count 2, both
        // labels keep their previous text.
        if(checkcount==1) {
            mTVresultone.setText("" + tvone + "\npoints");
            mTVresulttwo.setText(tvtwo + "\n\n See definitions in reference");
        }
    }
    /**
     * All six buttons share this listener, and the clicked view is not read.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {


            EASTscore();
        }
    }


}

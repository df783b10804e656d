/*
 * Computes a four-part score from sixteen radio buttons, which are weighted 0, 1, 2 and 3 in
 * repeating runs of four (buttons 1 to 4, 5 to 8, 9 to 12 and 13 to 16). calculationLogic binds
 * the buttons and two result views from calculationFragment.view into static fields and attaches
 * one shared click listener to all of them. Every click calls msdScore, which rescans all sixteen
 * buttons and writes a total only when exactly four are checked. calculationLogic computes no
 * initial result, so the views keep their layout text until the first qualifying click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * ------------------------------------------
 * <p/>
 * calculation: Mayo Score(Disease activity Index) for Ulcerative Colitis
 * <p/>
 * ------------------------------------------
 */
public class mayoscorediseaseactivityindexdaiforulcerativecolitis {
    private static final String TAG = mayoscorediseaseactivityindexdaiforulcerativecolitis.class.getSimpleName();
    private static RadioButton mRB1,mRB2,mRB3,mRB4,mRB5,mRB6,mRB7,mRB8,mRB9,mRB10,mRB11,mRB12,mRB13,mRB14,mRB15,mRB16;
    private static TextView mTVresultone,mTVresulttwo;
    /**
     * One stateless instance serves all sixteen buttons; calculationLogic creates it before
     * registerEvent attaches it.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static Context mCtx;
    public mayoscorediseaseactivityindexdaiforulcerativecolitis()
    {

    }

    public static void  calculationLogic()
    {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener=new CheckBoxClickListener();

        mRB1=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB1);
        mRB2=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB2);
        mRB3=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB3);
        mRB4=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB4);
        mRB5=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB5);
        mRB6=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB6);
        mRB7=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB7);
        mRB8=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB8);
        mRB9=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB9);
        mRB10=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB10);
        mRB11=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB11);
        mRB12=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB12);
        mRB13=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB13);
        mRB14=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB14);
        mRB15=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB15);
        mRB16=(RadioButton) calculationFragment.view.findViewById(R.id.act_MSD_RB16);

        mTVresultone=(TextView) calculationFragment.view.findViewById(R.id.act_MSD_TVresultone);
        mTVresulttwo=(TextView) calculationFragment.view.findViewById(R.id.act_MSD_TVresulttwo);
        registerEvent();
    }

    private static void registerEvent()
    {
        // These are click listeners rather than checked-change listeners, so only a click rescores
        // the form; checking a button from code does not.
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB4.setOnClickListener(mCheckBoxClickListener);
        mRB5.setOnClickListener(mCheckBoxClickListener);
        mRB6.setOnClickListener(mCheckBoxClickListener);
        mRB7.setOnClickListener(mCheckBoxClickListener);
        mRB8.setOnClickListener(mCheckBoxClickListener);
        mRB9.setOnClickListener(mCheckBoxClickListener);
        mRB10.setOnClickListener(mCheckBoxClickListener);
        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);
        mRB14.setOnClickListener(mCheckBoxClickListener);
        mRB15.setOnClickListener(mCheckBoxClickListener);
        mRB16.setOnClickListener(mCheckBoxClickListener);

    }

    public static void msdScore()

    {
        // val accumulates the weights of checked buttons and check counts them; the weight-zero
        // branches add nothing to val but still raise check.
        int val=0;
        int check=0;

        if(mRB1.isChecked())
        {val=val+0;
            check++;}
        if(mRB2.isChecked())
        {val=val+1;
            check++;}
        if(mRB3.isChecked())
        {val=val+2;
            check++;}
        if(mRB4.isChecked())
        {val=val+3;
            check++;}
        if(mRB5.isChecked())
        {val=val+0;
            check++;}
        if(mRB6.isChecked())
        {val=val+1;
            check++;}
        if(mRB7.isChecked())
        {val=val+2;
            check++;}
        if(mRB8.isChecked())
        {val=val+3;
            check++;}
        if(mRB9.isChecked())
        {val=val+0;
            check++;}
        if(mRB10.isChecked())
        {val=val+1;
            check++;}
        if(mRB11.isChecked())
        {val=val+2;
            check++;}
        if(mRB12.isChecked())
        {val=val+3;
            check++;}
        if(mRB13.isChecked())
        {val=val+0;
            check++;}
        if(mRB14.isChecked())
        {val=val+1;
            check++;}
        if(mRB15.isChecked())
        {val=val+2;
            check++;}
        if(mRB16.isChecked())
        {val=val+3;
            check++;}
        // Writing only when four buttons are checked keeps a partial form from showing a total;
        // with fewer, the views keep what they showed before. Example: buttons 2, 7, 12 and 13
        // give 1+2+3+0 = 6, shown as 6 and points on two lines, and totals run from 0 to 12.
        if(check==4) {
            mTVresultone.setText(val + "\npoints");
            mTVresulttwo.setText("Scores should be compared to previous scores taken for a patient. The higher the score, the more severe the ulcerative colitis.");
        }
    }

    /**
     * Ignores which view was clicked and always rescores the whole form.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            msdScore();
        }
    }
}

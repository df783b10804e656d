/*
 * Computes a pain score from fifteen radio buttons arranged as five rows of three, and shows the
 * total and a pain band with advice. calculationLogic creates one shared click listener and binds
 * every button and both text views from calculationFragment.view into static fields. registerEvent
 * then attaches the listener; the listener must exist before registerEvent runs, or null would be
 * attached. No score is computed at setup, so the result views are first written on the first
 * click, and each click reruns nvspScore over all fifteen buttons.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class nonverbalpainscalenvpsfornonverbalpatients {
    private static final String TAG = nonverbalpainscalenvpsfornonverbalpatients.class.getSimpleName();
    private static Context mCtx;
    private static CheckBoxClickListener mCheckBoxClickListener;

    private static RadioButton mRB1;
    private static RadioButton mRB2;
    private static RadioButton mRB3;
    private static RadioButton mRB11;
    private static RadioButton mRB12;
    private static RadioButton mRB13;
    private static RadioButton mRB21;
    private static RadioButton mRB22;
    private static RadioButton mRB23;
    private static RadioButton mRB31;
    private static RadioButton mRB32;
    private static RadioButton mRB33;
    private static RadioButton mRB41;
    private static RadioButton mRB42;
    private static RadioButton mRB43;
    private static TextView mTVresultone;
    private static TextView mTVresulttwo;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB3);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB13);
        mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB21);
        mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB22);
        mRB23 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB23);
        mRB31 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB31);
        mRB32 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB32);
        mRB33 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB33);
        mRB41 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB41);
        mRB42 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB42);
        mRB43 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NVPS_RB43);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_NVPS_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_NVPS_TVresulttwo);
        //set click listeners
        registerEvent();
    }

    private static void registerEvent() {
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);
        mRB21.setOnClickListener(mCheckBoxClickListener);
        mRB22.setOnClickListener(mCheckBoxClickListener);
        mRB23.setOnClickListener(mCheckBoxClickListener);
        mRB31.setOnClickListener(mCheckBoxClickListener);
        mRB32.setOnClickListener(mCheckBoxClickListener);
        mRB33.setOnClickListener(mCheckBoxClickListener);
        mRB41.setOnClickListener(mCheckBoxClickListener);
        mRB42.setOnClickListener(mCheckBoxClickListener);
        mRB43.setOnClickListener(mCheckBoxClickListener);
    }

    public static void nvspScore() {

        // In each row the first button adds 0, the second 1 and the third 2, so with one choice
        // per row the total is 0 to 10. Example: choosing the second, third, first, second and
        // third buttons gives 1+2+0+1+2 = 6.
        int score = 0;

        if(mRB1.isChecked()) score+=0;
        if(mRB2.isChecked()) score+=1;
        if(mRB3.isChecked()) score+=2;

        if(mRB11.isChecked()) score+=0;
        if(mRB12.isChecked()) score+=1;
        if(mRB13.isChecked()) score+=2;

        if(mRB21.isChecked()) score+=0;
        if(mRB22.isChecked()) score+=1;
        if(mRB23.isChecked()) score+=2;

        if(mRB31.isChecked()) score+=0;
        if(mRB32.isChecked()) score+=1;
        if(mRB33.isChecked()) score+=2;

        if(mRB41.isChecked()) score+=0;
        if(mRB42.isChecked()) score+=1;
        if(mRB43.isChecked()) score+=2;

        mTVresultone.setText(score+" \npoints");
        String mRecomm="";

        // The bands are 0–2 no pain, 3–6 moderate and 7–10 severe, so the example score 6 reads
        // "Moderate pain" with analgesia advice. A score above 10, possible only if more than one
        // button per row is checked, matches no band.
        if(score <=2)
            mRecomm="No pain";
        else if(score >=3 && score <=6)
            mRecomm="Moderate pain\n\nConsider analgesia.";
        else if(score >=7 && score <=10)
            mRecomm="Severe pain\n\nConsider analgesia.";

        // Appended to both the moderate and severe bands because both start at 3. For score 6 the
        // view shows the band text, a blank line, then this note.
        if(score >=3) mRecomm+="\n\nSepsis, hypovolemia, and hypoxia need to be resolved prior to interventions.";
        mTVresulttwo.setText(" "+mRecomm);
    }

    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any button click recomputes from scratch; which button was clicked is not used.
            nvspScore();
        }
    }
}

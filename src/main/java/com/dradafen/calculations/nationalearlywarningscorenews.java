/*
 * Scores a set of bedside observations from radio buttons and one checkbox, and shows the total
 * with an urgency message. calculationLogic binds twenty-seven radio buttons, the checkbox and two
 * result views from calculationFragment.view into static fields. registerEvent then attaches one
 * shared click listener to all of them. Each click runs newsScore, which rereads every control
 * from scratch, adds the points of each checked option and picks the message band from the total.
 * No score is shown until the first click, since setup never calls newsScore.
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

public class nationalearlywarningscorenews {
    private static Context mCtx;
    private static final String TAG = nationalearlywarningscorenews.class.getSimpleName();
    /**
     * The tens digit in each radio button name marks its group as scored in newsScore: single
     * digits for respiration rate, 1x oxygen saturation, 2x temperature, 3x systolic pressure, 4x
     * heart rate and 5x alertness.
     */
    private static RadioButton mRB1;
    private static RadioButton mRB2;
    private static RadioButton mRB3;
    private static RadioButton mRB4;
    private static RadioButton mRB5;
    private static RadioButton mRB11;
    private static RadioButton mRB12;
    private static RadioButton mRB13;
    private static RadioButton mRB14;
    private static RadioButton mRB21;
    private static RadioButton mRB22;
    private static RadioButton mRB23;
    private static RadioButton mRB24;
    private static RadioButton mRB25;
    private static RadioButton mRB31;
    private static RadioButton mRB32;
    private static RadioButton mRB33;
    private static RadioButton mRB34;
    private static RadioButton mRB35;
    private static RadioButton mRB41;
    private static RadioButton mRB42;
    private static RadioButton mRB43;
    private static RadioButton mRB44;
    private static RadioButton mRB45;
    private static RadioButton mRB46;
    private static RadioButton mRB51;
    private static RadioButton mRB52;
    private static CheckBox mCBoxygen;
    private static TextView mTVresultone;
    private static TextView mTVresulttwo;


    /**
     * One listener instance is shared by every control; it ignores which view was clicked and
     * always recomputes everything.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    /**
     * Must be called after calculationFragment.view is inflated; registerEvent comes last because
     * it dereferences every bound field.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB1);
        mRB2= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB2);
        mRB3= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB3);
        mRB4= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB4);
        mRB5= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB5);
        mRB11= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB11);
        mRB12= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB12);
        mRB13= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB13);
        mRB14= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB14);
        mCBoxygen= (CheckBox) calculationFragment.view.findViewById(R.id.act_NEWS_CBoxygen);
        mRB21= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB21);
        mRB22= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB22);
        mRB23= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB23);
        mRB24= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB24);
        mRB25= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB25);
        mRB31= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB31);
        mRB32= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB32);
        mRB33 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB33);
        mRB34= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB34);
        mRB35= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB35);
        mRB41= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB41);
        mRB42 = (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB42);
        mRB43= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB43);
        mRB44= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB44);
        mRB45= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB45);
        mRB46= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB46);
        mRB51= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB51);
        mRB52= (RadioButton) calculationFragment.view.findViewById(R.id.act_NEWS_RB52);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_NEWS_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_NEWS_TVresulttwo);
        registerEvent();
    }

    private static void registerEvent() {
        // Click listeners fire after a CompoundButton updates its checked state, so newsScore
        // reads the choice the user just made.
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB4.setOnClickListener(mCheckBoxClickListener);
        mRB5.setOnClickListener(mCheckBoxClickListener);
        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);
        mRB14.setOnClickListener(mCheckBoxClickListener);
        mCBoxygen.setOnClickListener(mCheckBoxClickListener);
        mRB21.setOnClickListener(mCheckBoxClickListener);
        mRB22.setOnClickListener(mCheckBoxClickListener);
        mRB23.setOnClickListener(mCheckBoxClickListener);
        mRB24.setOnClickListener(mCheckBoxClickListener);
        mRB25.setOnClickListener(mCheckBoxClickListener);
        mRB31.setOnClickListener(mCheckBoxClickListener);
        mRB32.setOnClickListener(mCheckBoxClickListener);
        mRB33.setOnClickListener(mCheckBoxClickListener);
        mRB34.setOnClickListener(mCheckBoxClickListener);
        mRB35.setOnClickListener(mCheckBoxClickListener);
        mRB41.setOnClickListener(mCheckBoxClickListener);
        mRB42.setOnClickListener(mCheckBoxClickListener);
        mRB43.setOnClickListener(mCheckBoxClickListener);
        mRB44.setOnClickListener(mCheckBoxClickListener);
        mRB45.setOnClickListener(mCheckBoxClickListener);
        mRB46.setOnClickListener(mCheckBoxClickListener);
        mRB51.setOnClickListener(mCheckBoxClickListener);
        mRB52.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Builds the total by testing every option independently, so each checked button adds its
     * points and a group with none checked adds nothing. The per-parameter variables start at 0
     * and are set to 3 only when a 3-point option of their group is checked; every 3-point option
     * here sets its variable.
     */
    public static void newsScore(){
        int points = 0;
        int rr=0;
        int oxysat=0;
        int aso=0; // always 0, no input sets it
        int temp=0;
        int sbp=0;
        int hr=0;
        int avpu=0;



        // respiration rate scoring
        if (mRB1.isChecked()){
            points=points+3;
            rr=3;
        }
        if (mRB2.isChecked()){
            points=points+1;
        }
        if (mRB3.isChecked()){
            points=points+0;
        }
        if (mRB4.isChecked()){
            points=points+2;
        }
        if (mRB5.isChecked()){
            points = points+3;
            rr=3;
        }

        // oxygen saturation scoring

        if (mRB11.isChecked()){
            points=points+3;
            oxysat=3;
        }
        if (mRB12.isChecked()){
            points=points+2;
        }
        if (mRB13.isChecked()){
            points=points+1;
        }
        if (mRB14.isChecked()){
            points=points+0;
        }
        // The oxygen checkbox is scored separately from the saturation buttons, so its 2 points
        // stack on whichever saturation option is checked; for example RB12 plus the checkbox
        // gives 4.
        if (mCBoxygen.isChecked()){
            points = points+ 2;
        }

        //temperature scoring

        if (mRB21.isChecked()){
            points=points+3;
            temp=3;
        }
        if (mRB22.isChecked()){
            points=points+1;
        }
        if (mRB23.isChecked()){
            points=points+0;
        }
        if (mRB24.isChecked()){
            points=points+1;
        }
        if (mRB25.isChecked()){
            points=points+2;
        }

        // systolic blood pressure scoring

        if (mRB31.isChecked()){
            points=points+3;
            sbp=3;
        }
        if (mRB32.isChecked()){
            points=points+2;
        }
        if (mRB33.isChecked()){
            points=points+1;
        }
        if (mRB34.isChecked()){
            points=points+0;
        }
        if (mRB35.isChecked()){
            points=points+3;
            sbp=3;
        }

        // Heart rate scoring
        if (mRB41.isChecked()){
            points=points+3;
            hr=3;
        }
        if (mRB42.isChecked()){
            points=points+1;
        }
        if (mRB43.isChecked()){
            points=points+0;
        }
        if (mRB44.isChecked()){
            points=points+1;
        }
        if (mRB45.isChecked()){
            points=points+2;
        }
        if (mRB46.isChecked()){
            points=points+3;
            hr=3;
        }

        // Alertness scoring

        if (mRB51.isChecked()){
            points=points+0;
        }
        if (mRB52.isChecked()){
            points=points+3;
            avpu=3;
        }

        // The count and the word points are split by a newline, for example "6 \npoints".
        mTVresultone.setText(points+ " \npoints");
        String msg = "";

        // Any single parameter scoring 3 puts the reference note in front of the band text even
        // when the total is low; for example RB1 alone gives 3 points, the note and the low band.
        if ((rr ==3)||(oxysat ==3)||(aso ==3)||(temp ==3)||(sbp ==3)||(hr ==3)||(avpu ==3))
        {
            msg = "check Reference for interpretation" + "\n\n";
        }
        // Points only grow from 0 by non-negative steps, so exactly one of the three branches
        // always matches: 7 or more, 5 to 6, or 0 to 4. For example RB4, RB12, the oxygen checkbox
        // and zero-point choices elsewhere give 2+2+2 = 6, the medium band with no note.
        if (points >= 7)
        {
            msg = msg + "High score: Emergency assessment by a clinical/critical care outreach team with critical-care competencies and usually transfer of the patient to a higher dependency care area.";
        }
        else if((points == 5) || (points ==6))
        {
            msg = msg + "Medium score: Urgent review by a clinician skilled with competencies in the assessment of acute illness.";
        }
        else if ((points==0)|| (points ==1) ||(points ==2)||(points ==3)||(points ==4))
        {
            msg = msg + "Low score: Assessment by a competent registered nurse who should decide if a change to frequency of clinical monitoring or an escalation of clinical care is required.";
        }

        // The leading space is prepended to the whole message, including the note when present.
        mTVresulttwo.setText(" "+msg);

    }

    /**
     * Shared by every radio button and the checkbox; each click recalculates the whole score from
     * all controls.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            newsScore();
        }
    }
}

/*
 * Implements a checkbox form that classifies a case from two tallies: ticks on the first six boxes
 * count as symptoms and ticks on the last five count as red flags. calculationLogic looks up every
 * widget in calculationFragment.view, stores them in static fields, attaches a listener to each
 * box and runs calculatePoints once, so the two text views reflect the starting state. After that,
 * each checked-state change on any box reruns calculatePoints, which recounts all eleven boxes
 * from scratch instead of tracking changes. calculationLogic must run first, because the other
 * methods read the static fields it fills.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class manningcriteriafordiagnosisofirritablebowelsyndromeibs {

    private static final String TAG = manningcriteriafordiagnosisofirritablebowelsyndromeibs.class.getSimpleName();
    private static Context mCtx,context;
    private static TextView mTv_score,mTv_score2;
    /**
     * Boxes 1 to 6 feed the symptom tally and boxes 7 to 11 feed the red-flag tally in
     * calculatePoints.
     */
    private static CheckBox mCB_1,mCB_2,mCB_3,mCB_4,mCB_5,mCB_6,mCB_7,mCB_8,mCB_9,mCB_10,mCB_11;

    public static void  calculationLogic() {
        mCtx = easyContext.getContext();
        mCB_1= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_1);
        mCB_2= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_2);
        mCB_3= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_3);
        mCB_4= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_4);
        mCB_5= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_5);
        mCB_6= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_6);
        mCB_7= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_7);
        mCB_8= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_8);
        mCB_9= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_9);
        mCB_10= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_10);
        mCB_11= (CheckBox) calculationFragment.view.findViewById(R.id.act_MCD_CB_11);
        mTv_score= (TextView) calculationFragment.view.findViewById(R.id.act_MCDTv_score);
        mTv_score2= (TextView) calculationFragment.view.findViewById(R.id.act_MCDTv_score2);
        // Setting a listener does not fire it for a box's current state, so the explicit call
        // afterwards is what fills the result views on first display.
        registrEvent();
        calculatePoints();

    }
    private static void registrEvent()
    {
        // All eleven registrations share one try, so an exception on one box is logged and the
        // boxes after it are left without a listener.
        try {
            // Each box gets its own listener instance; the instances hold no state and each simply
            // recomputes the whole form.
            mCB_1.setOnCheckedChangeListener(new manningScore());
            mCB_2.setOnCheckedChangeListener(new manningScore());
            mCB_3.setOnCheckedChangeListener(new manningScore());
            mCB_4.setOnCheckedChangeListener(new manningScore());
            mCB_5.setOnCheckedChangeListener(new manningScore());
            mCB_6.setOnCheckedChangeListener(new manningScore());
            mCB_7.setOnCheckedChangeListener(new manningScore());
            mCB_8.setOnCheckedChangeListener(new manningScore());
            mCB_9.setOnCheckedChangeListener(new manningScore());
            mCB_10.setOnCheckedChangeListener(new manningScore());
            mCB_11.setOnCheckedChangeListener(new manningScore());

        }
        catch (Exception e)
        {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();

        }
    }
    public  static  void calculatePoints()
    {
        try {
            // Both tallies restart at zero on every call, so the result depends only on the boxes'
            // current states.
            int symptom = 0, redflag = 0;
            String string1="",string2="";
            if (mCB_1.isChecked())
            {
                symptom++;
            }
            if (mCB_2.isChecked())
            {
                symptom++;
            }
            if (mCB_3.isChecked())
            {
                symptom++;
            }
            if (mCB_4.isChecked())
            {
                symptom++;
            }
            if (mCB_5.isChecked())
            {
                symptom++;
            }
            if (mCB_6.isChecked())
            {
                symptom++;
            }
            if (mCB_7.isChecked())
            {
                redflag++;
            }
            if (mCB_8.isChecked())
            {
                redflag++;
            }
            if (mCB_9.isChecked())
            {
                redflag++;
            }
            if (mCB_10.isChecked())
            {
                redflag++;
            }
            if (mCB_11.isChecked())
            {
                redflag++;
            }
            // The five conditions below never overlap and together cover every pair of tallies, so
            // exactly one of them assigns the strings; for example 3 symptoms with 1 red flag
            // matches only the last block (Inconclusive), while 2 symptoms with 0 red flags
            // matches only the second.
            if(symptom<2&&redflag==0)
            {
                string1="Negative";
                string2="Patient unlikely suffers from IBS.";
            }
            if(symptom==2&&redflag==0)
            {
                string1="Negative";
                string2="Patient unlikely has IBS.\n84-94% sensitive, 55-76% specific for IBS";
            }
            if(symptom>=3&&redflag==0)
            {
                string1="Positive";
                string2="Patient likely has IBS.\n63-90% sensitive, 70-93% specific for IBS.";
            }
            // Any red flag combined with two or fewer symptoms reads Negative, whatever the exact
            // symptom count.
            if(symptom<=2&&redflag>=1)
            {
                string1="Negative";
                string2="Patient unlikely suffers from IBS.\nIf ≥1 \u201Cred flag\u201D signs present, consider assessment for other pathology.";
            }
            if(symptom>=3&&redflag>=1)
            {
                string1=" Inconclusive";
                string2="Unable to diagnose IBS from Manning Criteria alone.\nIf ≥1 \u201Cred flag\u201D signs present, consider assessment for other pathology.";
            }
            mTv_score.setText(string1);
            mTv_score2.setText(string2);

        }
        catch (Exception exp)

        {
            // An exception, such as from null boxes when calculationLogic has not run, is printed,
            // and the text views keep their previous text if it happens before the setText calls.
            exp.printStackTrace();
        }

    }
    private static class manningScore implements CompoundButton.OnCheckedChangeListener

    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            try {
                calculatePoints();
            } catch (Exception exp) {

                exp.printStackTrace();
            }
        }
    }
}

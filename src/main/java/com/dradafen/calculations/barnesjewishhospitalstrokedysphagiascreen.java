/*
 * Runs a bedside swallow screen over the views in calculationFragment.view: four screening
 * checkboxes, a fifth water-test checkbox and two result texts. calculationLogic looks up the
 * views into static fields, attaches one shared click listener to all five boxes and computes
 * once, so the result text is filled before any tap. Each later tap recomputes through
 * caluclateBJ. calculationLogic must set the static fields before any click arrives, because
 * caluclateBJ reads them directly.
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

public class barnesjewishhospitalstrokedysphagiascreen {

    private static final String TAG = barnesjewishhospitalstrokedysphagiascreen.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox mRB1;
    private static CheckBox mRB2;
    private static CheckBox mRB3;
    private static CheckBox mRB4;
    private static CheckBox mRB5;
    private static TextView mTVresult;
    private static TextView mTVresultRecs;
    /**
     * One listener instance serves all five checkboxes; it ignores which view was clicked and
     * recomputes from the current state of every box.
     */
    private static CheckBoxClickListener mCheckBoxClickListenerOne;


    public static void calculationLogic() {
        Log.d(TAG,"In Calculation Logic");
        mCtx = easyContext.getContext();
        mCheckBoxClickListenerOne=new CheckBoxClickListener();
        mRB1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_BJ_RB1);
        mRB2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_BJ_RB2);
        mRB3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_BJ_RB3);
        mRB4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_BJ_RB4);
        mRB5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_BJ_RB5);
        mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_BJ_TVresult);
        mTVresultRecs = (TextView) calculationFragment.view.findViewById(R.id.act_BJ_TVresultRecs);
        registerEvent();
        caluclateBJ();
    }

    private static void registerEvent() {
        Log.d(TAG,"before");
        mRB1.setOnClickListener(mCheckBoxClickListenerOne);
        mRB2.setOnClickListener(mCheckBoxClickListenerOne);
        mRB3.setOnClickListener(mCheckBoxClickListenerOne);
        mRB4.setOnClickListener(mCheckBoxClickListenerOne);
        mRB5.setOnClickListener(mCheckBoxClickListenerOne);

        Log.d(TAG,"after");
    }

    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            caluclateBJ();

        }
    }


    private static void caluclateBJ() {
        Log.d(TAG, "caluclateBJ");

        String msg;
        // The water-test box is offered only while all four questions are unchecked. Hiding it
        // does not clear it. If a question is checked and then unchecked again, a previously
        // checked water test reappears checked and gives the failure message at once.
        if (!mRB1.isChecked() && !mRB2.isChecked() && !mRB3.isChecked() && !mRB4.isChecked()) {
            mRB5.setVisibility(View.VISIBLE);
            if (mRB5.isChecked()) {
                msg="Failure of the water swallow screen. Refer to speech pathology prior to diet.";

            } else {
                msg="Swallow screen passed. Low risk of aspiration with regular diet.";
            }


        } else {
            msg="If any of the four screening questions are 'Yes,' refer to speech pathology; do not perform water test.";
            mRB5.setVisibility(View.GONE);

        }


        mTVresult.setText(msg + "");
        mTVresultRecs.setText("The BJH-SDS is > 90% sensitive for both dysphagia and aspiration.");
    }
}

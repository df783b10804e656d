/*
 * Counts how many of seven checkboxes are ticked, at one point each, and maps the total to a
 * prognosis band. calculationLogic binds the boxes and two result views from
 * calculationFragment.view into static fields, registers a checked-change listener on each box and
 * calls calculatePoints once, so an untouched form shows 0 points. Every later change reruns
 * calculatePoints, which recounts all seven boxes and rewrites both views.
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

public class mekhailextensionofthemotzerscore {
    private static final String TAG = mekhailextensionofthemotzerscore.class.getSimpleName();
    private static Context mCtx,context;
    private static TextView mTv_score,mTv_score2;
    /**
     * Each box carries equal weight, so the score runs from 0 to 7 no matter which boxes are
     * ticked.
     */
    private static CheckBox mCB_1,mCB_2,mCB_3,mCB_4,mCB_5,mCB_6,mCB_7;

    public static void  calculationLogic() {
        mCtx = easyContext.getContext();
        mCB_1= (CheckBox) calculationFragment.view.findViewById(R.id.act_METS_CB_1);
        mCB_2= (CheckBox) calculationFragment.view.findViewById(R.id.act_METS_CB_2);
        mCB_3= (CheckBox) calculationFragment.view.findViewById(R.id.act_METS_CB_3);
        mCB_4= (CheckBox) calculationFragment.view.findViewById(R.id.act_METS_CB_4);
        mCB_5= (CheckBox) calculationFragment.view.findViewById(R.id.act_METS_CB_5);
        mCB_6= (CheckBox) calculationFragment.view.findViewById(R.id.act_METS_CB_6);
        mCB_7= (CheckBox) calculationFragment.view.findViewById(R.id.act_METS_CB_7);
        mTv_score= (TextView) calculationFragment.view.findViewById(R.id.act_METSTv_score);
        mTv_score2= (TextView) calculationFragment.view.findViewById(R.id.act_METSTv_score2);
        registrEvent();
        calculatePoints();

    }
    private static void registrEvent()
    {
        // One try covers all seven registrations, so an exception on one box is logged and the
        // boxes after it get no listener.
        try {
            mCB_1.setOnCheckedChangeListener(new mehailScore());
            mCB_2.setOnCheckedChangeListener(new mehailScore());
            mCB_3.setOnCheckedChangeListener(new mehailScore());
            mCB_4.setOnCheckedChangeListener(new mehailScore());
            mCB_5.setOnCheckedChangeListener(new mehailScore());
            mCB_6.setOnCheckedChangeListener(new mehailScore());
            mCB_7.setOnCheckedChangeListener(new mehailScore());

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
            // The score restarts at zero on each call, so it reflects only the boxes' current
            // states.
            int score = 0;
            if (mCB_1.isChecked())
            {
                score = score + 1;
            }
            if (mCB_2.isChecked())
            {
                score = score + 1;
            }
            if (mCB_3.isChecked())
            {
                score = score + 1;
            }
            if (mCB_4.isChecked())
            {
                score = score + 1;
            }
            if (mCB_5.isChecked())
            {
                score = score + 1;
            }
            if (mCB_6.isChecked())
            {
                score = score + 1;
            }
            if (mCB_7.isChecked())
            {
                score = score + 1;
            }
            mTv_score.setText(score+"\npoints");
            // Bands: 0 is favorable, 1 to 2 intermediate, and 3 or more poor. Example: ticking
            // boxes 1, 4 and 6 gives 3, shown as 3 points with the poor band.
            if(score==0)
            {
                mTv_score2.setText("Favorable Prognosis\nMedian Survival: 26 Months");
            }
            else if(score>=1&&score<=2)
            {
                mTv_score2.setText("Intermediate Prognosis\nMedian Survival: 14.4 Months");
            }
            else if(score>=3)
            {
                mTv_score2.setText("Poor Prognosis\nMedian Survival: 7.3 Months");

            }
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }

    }
    /**
     * Holds no state; each box gets its own instance, and each instance just reruns the full
     * count.
     */
    private static class mehailScore implements CompoundButton.OnCheckedChangeListener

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

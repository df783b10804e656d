/*
 * Counts how many of six checkboxes are ticked, one point each, and shows the count with a
 * prognosis group and median survival text. calculationLogic binds the views from
 * calculationFragment.view, attaches a checked-change listener to each box and runs
 * calculatePoints once for the starting state. Every later toggle recomputes the whole count.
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

public class hengscoreformetastaticrenalcellcarcinomarccprognosis {
    private static Context mCtx;
    private static final String TAG = hengscoreformetastaticrenalcellcarcinomarccprognosis.class.getSimpleName();

    private static CheckBox mCB_1,mCB_2, mCB_3, mCB_4, mCB_5, mCB_6;

    private static TextView mTv_score2, mTv_score;
    private static Context context;

    public static void calculationLogic(){
        mCtx = easyContext.getContext();

        mCB_1 = (CheckBox)calculationFragment.view.findViewById(R.id.act_HENG_CB_1);
        mCB_2 = (CheckBox)calculationFragment.view.findViewById(R.id.act_HENG_CB_2);
        mCB_3 = (CheckBox)calculationFragment.view.findViewById(R.id.act_HENG_CB_3);
        mCB_4 = (CheckBox)calculationFragment.view.findViewById(R.id.act_HENG_CB_4);
        mCB_5 = (CheckBox)calculationFragment.view.findViewById(R.id.act_HENG_CB_5);
        mCB_6 = (CheckBox)calculationFragment.view.findViewById(R.id.act_HENG_CB_6);
        mTv_score = (TextView)calculationFragment.view.findViewById(R.id.act_HENGTv_score);
        mTv_score2 = (TextView)calculationFragment.view.findViewById(R.id.act_HENGTv_score2);

        registrEvent();
        calculatePoints();
    }

    private static void registrEvent (){
        try{
            // A checked-change listener fires on any change of state, including one made from code
            // with setChecked, not only on user clicks.
            mCB_1.setOnCheckedChangeListener(new HengScore());
            mCB_2.setOnCheckedChangeListener(new HengScore());
            mCB_3.setOnCheckedChangeListener(new HengScore());
            mCB_4.setOnCheckedChangeListener(new HengScore());
            mCB_5.setOnCheckedChangeListener(new HengScore());
            mCB_6.setOnCheckedChangeListener(new HengScore());
        }catch(Exception e){
           Log.e(TAG, "Error In ()--"+e.getMessage());
            e.printStackTrace();
        }
    }

    public static void calculatePoints() {
        try {
            String msg = "";
            String s = "";
            int u = 0;
            // The total starts at zero on each call, so u is always between 0 and 6.
            if (mCB_1.isChecked()) {
                u = u + 1;

            }
            if (mCB_2.isChecked()) {
                u = u + 1;

            }
            if (mCB_3.isChecked()) {
                u = u + 1;

            }
            if (mCB_4.isChecked()) {
                u = u + 1;

            }
            if (mCB_5.isChecked()) {
                u = u + 1;

            }
            if (mCB_6.isChecked()) {
                u = u + 1;
            }

            // Bands are 0 → favorable, 1 or 2 → intermediate and 3 to 6 → poor; the three
            // conditions do not overlap, so exactly one message pair is set. Example: three ticked
            // boxes give u = 3 and the 7.8-month line.
            if (u < 1) {
                msg = "Favorable Prognosis";
                s = "Median survival: 43.2 months";
            }
            if (u == 1 || u == 2) {
                msg = "Intermediate Prognosis";
                s = "Median survival: 22.5 months";

            }
            if (u >= 3) {
                msg = "Poor Prognosis";
                s = "Median survival: 7.8 months";

            }
            // The group and survival text share one view, separated by a line break, and the count
            // goes to the other view.
            mTv_score2.setText(msg + "\n" + s);
            mTv_score.setText(u + "\n" + "points");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds no state: it ignores which box changed and its new value, and recomputes from all six
     * boxes.
     */
    private static class HengScore implements CheckBox.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try{
               calculatePoints();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


}

/*
 * Scores five yes/no criteria, shown as checkboxes worth one point each. It displays the total
 * with a matching Streptococcus isolation range and antibiotic advice. calculationLogic binds the
 * boxes and two result views into static fields, attaches a listener to every box, then calls
 * calculatePoints once so a zero score and its text appear before anything is ticked. Each
 * listener recomputes the whole score from the current box states, so the order of ticks does not
 * matter.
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

public class feverpainscoreforstreppharyngitis {
    private static Context context;
    private static Context mCtx;

    private static CheckBox mCB_1, mCB_2, mCB_3, mCB_4, mCB_5;
    private static TextView mTv_score, mTv_score2;
    private static final String TAG = feverpainscoreforstreppharyngitis.class.getSimpleName();

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FEVR_CB_1);
        mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FEVR_CB_2);
        mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FEVR_CB_3);
        mCB_4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FEVR_CB_4);
        mCB_5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_FEVR_CB_5);

        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_FEVRTv_score);
        mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_FEVRTv_score2);

        registrEvent();

        // Setting listeners triggers nothing by itself, so this explicit call is what fills the
        // result views on first display.
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            mCB_1.setOnCheckedChangeListener(new FevrScore());
            mCB_2.setOnCheckedChangeListener(new FevrScore());
            mCB_3.setOnCheckedChangeListener(new FevrScore());
            mCB_4.setOnCheckedChangeListener(new FevrScore());
            mCB_5.setOnCheckedChangeListener(new FevrScore());

        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());

            e.printStackTrace();
        }
    }

    public static void calculatePoints() {
        // The score always lies between 0 and 5, since each box adds at most one point.
        int score = 0;
        try {
            String msg = "";
            if (mCB_1.isChecked()) {
                score = score + 1;
            }
            if (mCB_2.isChecked()) {
                score = score + 1;
            }
            if (mCB_3.isChecked()) {
                score = score + 1;
            }
            if (mCB_4.isChecked()) {
                score = score + 1;
            }
            if (mCB_5.isChecked()) {
                score = score + 1;
            }

            mTv_score.setText(score + "\npoints");

            // The bands are exclusive and cover 0 through 5, so msg is always replaced. Scores 4
            // and 5 share the top band; for example, three ticks give the 39-48% text.
            if (score == 0) {
                msg = "13-18% isolation of Streptococcus.\n\nUnlikely streptococcal infection; antibiotics not recommended.";
            }

            if (score == 1) {
                msg = "14-18% isolation of Streptococcus.\n\nUnlikely streptococcal infection; antibiotics not recommended.";
            }

            if (score == 2) {
                msg = "30-35% isolation of Streptococcus.\n\nConsider delayed antibiotics.";
            }

            if (score == 3) {
                msg = "39-48% isolation of Streptococcus.\n\nConsider delayed antibiotics.";
            }
            if (score >= 4) {
                msg = "62-65% isolation of Streptococcus.\n\nConsider antibiotics.";
            }

            mTv_score2.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stateless, so each box can hold its own instance. Both arguments are ignored because
     * calculatePoints rereads all five boxes.
     */
    private static class FevrScore implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Scores a seven-item chest-trauma checklist and shows the point total plus an imaging
 * recommendation. calculationLogic binds the seven checkboxes and two text views from
 * calculationFragment.view into static fields, registers a listener on each box, then computes
 * once so the screen is filled before any tap. Each later check change reruns calculatePoints,
 * which recounts every box rather than adjusting a running total, so the shown result follows the
 * current boxes.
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

public class nexuschestdecisioninstrumentforbluntchesttrauma  {

    private static Context context;
    private static final String TAG = nexuschestdecisioninstrumentforbluntchesttrauma.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox mCB_1;
    private static CheckBox mCB_2;
    private static CheckBox mCB_3;
    private static CheckBox mCB_4;
    private static CheckBox mCB_5;
    private static CheckBox mCB_6;
    private static CheckBox mCB_7;
    private static TextView mTv_score;
    private static TextView mTv_recs;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_NEXUS_CB_1);
        mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_NEXUS_CB_2);
        mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_NEXUS_CB_3);
        mCB_4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_NEXUS_CB_4);
        mCB_5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_NEXUS_CB_5);
        mCB_6 = (CheckBox) calculationFragment.view.findViewById(R.id.act_NEXUS_CB_6);
        mCB_7 = (CheckBox) calculationFragment.view.findViewById(R.id.act_NEXUS_CB_7);
        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_NEXUSTv_score);
        mTv_recs = (TextView) calculationFragment.view.findViewById(R.id.act_NEXUSTv_recs);

        registrEvent();
        // Runs after registration so the screen starts filled. With no box checked, this shows 0
        // and "points" on two lines plus the no-imaging text.
        calculatePoints();
    }
    private static void registrEvent() {
        try {
            mCB_1.setOnCheckedChangeListener(new nexusScore());
            mCB_2.setOnCheckedChangeListener(new nexusScore());
            mCB_3.setOnCheckedChangeListener(new nexusScore());
            mCB_4.setOnCheckedChangeListener(new nexusScore());
            mCB_5.setOnCheckedChangeListener(new nexusScore());
            mCB_6.setOnCheckedChangeListener(new nexusScore());
            mCB_7.setOnCheckedChangeListener(new nexusScore());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each checked box adds one, so u ranges from 0 to 7. The score view shows u with "points" on
     * the next line, for example 3 then "points".
     */
    public static void calculatePoints() {
        int u=0;
        try {
            if (mCB_1.isChecked()) u++;
            if (mCB_2.isChecked()) u++;
            if (mCB_3.isChecked()) u++;
            if (mCB_4.isChecked()) u++;
            if (mCB_5.isChecked()) u++;
            if (mCB_6.isChecked()) u++;
            if (mCB_7.isChecked()) u++;

            mTv_score.setText(u+"\npoints");

            // u < 1 holds only for zero; any single positive item, such as u = 1, switches to the
            // CXR/CT advice.
            if(u<1)
                mTv_recs.setText("No thoracic imaging required.\n\n(NEXUS is 99% sensitive for clinically significant thoracic injury.)");
            else mTv_recs.setText("In well-appearing patient with no evidence of multi-organ injury, consider CXR only without CT.\n\nIn ill-appearing patients and/or those who will receive workup for other serious injury, consider chest CT as well.");


        } catch (Exception e) {
            // A failure, such as views not yet bound, is printed, and both text views keep their
            // previous text.
            e.printStackTrace();
        }
    }

    /**
     * Ignores which box changed and its new state; it only triggers a full recount.
     */
    private static class nexusScore implements CompoundButton.OnCheckedChangeListener {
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

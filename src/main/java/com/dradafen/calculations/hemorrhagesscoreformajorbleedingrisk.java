/*
 * Adds up eleven yes/no bleeding-risk checkboxes into a point score and shows the score, a
 * bleeding-rate sentence and a recommendation sentence in three text views. calculationLogic binds
 * the views from calculationFragment.view and attaches a click listener to each checkbox through
 * registerEvent. It then calls calculatePoints once, so the views reflect the boxes' state from
 * the start. Every click goes through HemoScore back to calculatePoints, which rereads all eleven
 * boxes each time. Errors in setup and calculation are caught and written to the log instead of
 * reaching the caller.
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

public class hemorrhagesscoreformajorbleedingrisk {
    private static Context mCtx;
    private static final String TAG = hemorrhagesscoreformajorbleedingrisk.class.getSimpleName();

    private static CheckBox mCBheptic, mCBethanol, mCBmalignancy, mCBage, mCBplatelet, mCBrebleeding, mCBhypertension, mCBanemia, mCBgenetic, mCBexcessiveFall, mCBstroke;
    /**
     * Score, rate sentence and recommendation sentence, all rewritten together by calculatePoints.
     */
    private static TextView mTVscore, mTVscoreResult, mTVrecommendation;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCBheptic = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBheptic);
        mCBethanol = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBethanol);
        mCBmalignancy = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBmalignancy);
        mCBage = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBage);
        mCBplatelet = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBplatelet);
        mCBrebleeding = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBrebleeding);
        mCBhypertension = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBhypertension);
        mCBanemia = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBanemia);
        mCBgenetic = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBgenetic);
        mCBexcessiveFall = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBexcessiveFall);
        mCBstroke = (CheckBox) calculationFragment.view.findViewById(R.id.act_HEM_CBstroke);
        mTVscore = (TextView) calculationFragment.view.findViewById(R.id.act_HEM_TVscore);
        mTVscoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_HEM_TVscoreResult);
        mTVrecommendation = (TextView) calculationFragment.view.findViewById(R.id.act_HEM_TVrecommendation);
        // Listeners are attached before the first calculation. calculatePoints needs every
        // checkbox field assigned: a null box would throw inside its try block and be logged,
        // leaving the views unchanged.
        registerEvent();
        calculatePoints();
    }

    //registering the event
    private static void registerEvent() {
        // Each checkbox gets its own HemoScore instance, and these hold no state, so all behave
        // alike. If a lookup returned null, the exception stops registration at that box and the
        // boxes after it get no listener.
        try {
            mCBheptic.setOnClickListener(new HemoScore());
            mCBethanol.setOnClickListener(new HemoScore());
            mCBmalignancy.setOnClickListener(new HemoScore());
            mCBage.setOnClickListener(new HemoScore());
            mCBplatelet.setOnClickListener(new HemoScore());
            mCBrebleeding.setOnClickListener(new HemoScore());
            mCBhypertension.setOnClickListener(new HemoScore());
            mCBanemia.setOnClickListener(new HemoScore());
            mCBgenetic.setOnClickListener(new HemoScore());
            mCBexcessiveFall.setOnClickListener(new HemoScore());
            mCBstroke.setOnClickListener(new HemoScore());
        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    //calculate the score
    private static void calculatePoints() {
        try {
            String msg = "";
            String msg2 = "";
            // Each factor is worth 1 point except rebleeding, which is worth 2, so the total
            // ranges from 0 with nothing ticked to 12 with every box ticked.
            int heptic = 0, ethanol = 0, malignancy = 0, age = 0, platelet = 0, rebleeding = 0, hypertension = 0, anemia = 0, genetic = 0, excessiveFall = 0, stroke = 0;
            if (mCBheptic.isChecked()) {
                heptic = 1;
            }
            if (mCBethanol.isChecked()) {
                ethanol = 1;
            }
            if (mCBmalignancy.isChecked()) {
                malignancy = 1;
            }
            if (mCBage.isChecked()) {
                age = 1;
            }
            if (mCBplatelet.isChecked()) {
                platelet = 1;
            }
            if (mCBrebleeding.isChecked()) {
                rebleeding = 2;
            }
            if (mCBhypertension.isChecked()) {
                hypertension = 1;
            }
            if (mCBanemia.isChecked()) {
                anemia = 1;
            }
            if (mCBgenetic.isChecked()) {
                genetic = 1;
            }
            if (mCBexcessiveFall.isChecked()) {
                excessiveFall = 1;
            }
            if (mCBstroke.isChecked()) {
                stroke = 1;
            }
            int u = heptic + ethanol + malignancy + age + platelet + rebleeding + hypertension + anemia + genetic + excessiveFall + stroke;
            // Scores 0 to 4 each have their own rate, while every score of 5 or more shares the
            // top rate and recommendation. Example: rebleeding plus age plus hypertension gives 2
            // + 1 + 1 = 4, shown as the 10.4% rate.
            if (u < 5) {
                if (u == 0) {
                    msg = "1.9% risk of bleeding per 100 patient-years of warfarin";
                    msg2 = "Consider initiation of warfarin therapy if clinically indicated as risk of thrombotic events likely outweighs the risk of bleeding.";
                }
                if (u == 1) {
                    msg = "2.5% risk of bleeding per 100 patient-years of warfarin";
                    msg2 = "Consider initiation of warfarin therapy if clinically indicated as risk of thrombotic events likely outweighs the risk of bleeding.";
                }
                if (u == 2) {
                    msg = "5.3% risk of bleeding per 100 patient-years of warfarin";
                    msg2 = "Consider alternatives to anti-coagulation unless strong indications for warfarin therapies exist.";
                }
                if (u == 3) {
                    msg = "8.4% risk of bleeding per 100 patient-years of warfarin";
                    msg2 = "Consider alternatives to anti-coagulation unless strong indications for warfarin therapies exist.";
                }
                if (u == 4) {
                    msg = "10.4% risk of bleeding per 100 patient-years of warfarin";
                    msg2 = "Alternative options should often be considered in patients with high-risk of major bleeding events in need of anti-coagulation.";
                }
            } else {
                msg = "12.3% risk of bleeding per 100 patient-years of warfarin";
                msg2 = "Alternative options should often be considered in patients with high-risk of major bleeding events in need of anti-coagulation.";
            }
            // All three views are written together from the same total u.
            mTVscore.setText(String.valueOf(u) + " \n points");
            mTVscoreResult.setText(msg);
            mTVrecommendation.setText(msg2);
        } catch (Exception e) {
            Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());
        }
    }

    /**
     * Click handler used for all eleven boxes: it ignores which view was clicked and recomputes
     * everything, and the click has already toggled the box.
     */
    static class HemoScore implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Computes an intracerebral hemorrhage score from one of three Glasgow range buttons plus four
 * yes/no checkboxes, and shows the total with a mortality text. calculationLogic binds the static
 * view fields from calculationFragment.view, attaches listeners, then computes once so the form
 * opens with a result. Radio buttons use click listeners and checkboxes use checked-change
 * listeners. Both listener types simply rerun calculationPoints, which reads every control afresh
 * rather than keeping a running total.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class intracerebralhemorrhageichscore {


    private static final String TAG = intracerebralhemorrhageichscore.class.getSimpleName();
    private static Context mCtx;

    /**
     * Static view references bound by calculationLogic; the radio group itself is only bound, and
     * scoring reads the three buttons directly.
     */
    private static RadioGroup mRGrGlasgow;
    private static RadioButton mRBtn34;
    private static RadioButton mRBtn512;
    private static RadioButton mRBtn1315;
    private static CheckBox mChkAge80;
    private static CheckBox mChkCHVol30;
    private static CheckBox mChkIntraHemo;
    private static CheckBox mChkInfraOrigHemo;
    private static TextView mTvScoreResult;    //score result
    private static TextView mTvResult;    //risk result

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mRGrGlasgow = (RadioGroup) calculationFragment.view.findViewById(R.id.act_ichs_rgr_Glasgow);
        mRBtn34 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ichs_radio_34);
        mRBtn512 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ichs_radio_512);
        mRBtn1315 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ichs_radio_1315);
        mChkAge80 = (CheckBox) calculationFragment.view.findViewById(R.id.act_ichs_chk_Age80);
        mChkCHVol30 = (CheckBox) calculationFragment.view.findViewById(R.id.act_ichs_chk_CHVOL30);
        mChkIntraHemo = (CheckBox) calculationFragment.view.findViewById(R.id.act_ichs_chk_IntraHemo);
        mChkInfraOrigHemo = (CheckBox) calculationFragment.view.findViewById(R.id.act_ichs_chk_InfraOrigHemo);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_ichs_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_ichs_tv_ScoreResult);
        // Listeners go on before the first calculation; with nothing selected the initial call
        // shows 0 and "0% mortality.".
        registerEvent();
        calculationPoints();

    }

    private static void registerEvent() {


        try {

            mRBtn34.setOnClickListener(new ICHScoreOnCheckClick());
            mRBtn1315.setOnClickListener(new ICHScoreOnCheckClick());
            mRBtn512.setOnClickListener(new ICHScoreOnCheckClick());
            mChkAge80.setOnCheckedChangeListener(new ICHScoreOnCheckedChange());
            mChkCHVol30.setOnCheckedChangeListener(new ICHScoreOnCheckedChange());
            mChkInfraOrigHemo.setOnCheckedChangeListener(new ICHScoreOnCheckedChange());
            mChkIntraHemo.setOnCheckedChangeListener(new ICHScoreOnCheckedChange());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Public, and each call rebuilds the score from the current checked states, so calling it
     * again at any time is consistent.
     */
    public static void calculationPoints() {

        try {

            int ICHScore = 0;
            int gcsscore = 0;
            int age = 0;
            int chvol = 0;
            int infra = 0;
            int intra = 0;
            String risks = "";

            // Glasgow points: the 3-4 button gives 2, 5-12 gives 1, 13-15 gives 0, and no
            // selection also counts as 0.
            if (mRBtn34.isChecked()) {
                gcsscore = 2;
            } else if (mRBtn512.isChecked()) {
                gcsscore = 1;
            } else if (mRBtn1315.isChecked()) {
                gcsscore = 0;
            }
            // Each of the four checkboxes adds one point, so the total ranges from 0 to 6 and
            // every value has a text below.
            if (mChkAge80.isChecked()) {
                age = 1;
            } else age = 0;
            if (mChkCHVol30.isChecked()) {
                chvol = 1;
            } else chvol = 0;
            if (mChkIntraHemo.isChecked()) {
                infra = 1;
            } else
                infra = 0;
            if (mChkInfraOrigHemo.isChecked()) {
                intra = 1;
            } else
                intra = 0;

            ICHScore = gcsscore + age + chvol + intra + infra;

            // Each possible total maps to one mortality text. Example: 5-12 selected with two
            // boxes checked gives 1 + 1 + 1 = 3, shown as "72% mortality.".
            if (ICHScore == 0) {
                risks = "0% mortality.";
            }
            if (ICHScore == 1) {
                risks = "13% mortality.";
            }
            if (ICHScore == 2) {
                risks = "26% mortality.";
            }
            if (ICHScore == 3) {
                risks = "72% mortality.";
            }
            if (ICHScore == 4) {
                risks = "97% mortality.";
            }
            if (ICHScore == 5) {
                risks = "100% mortality.";
            }
            if (ICHScore == 6) {
                risks = "Although no patients in the studies had scores of 6, the mortality is estimated to be 100%.";
            }

            mTvScoreResult.setText(String.valueOf(ICHScore));
            mTvResult.setText(risks);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared by the four checkboxes; it fires on any state change, including changes made in code,
     * and recomputes.
     */
    private static class ICHScoreOnCheckedChange implements CompoundButton.OnCheckedChangeListener {

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            try {
                calculationPoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Click listener for the three Glasgow buttons; clicking an already checked button recomputes
     * the same result.
     */
    private static class ICHScoreOnCheckClick implements View.OnClickListener {

        public void onClick(View view) {

            try {
                calculationPoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Counts how many of five yes/no criteria are checked to get a 0 to 5 score, maps it to a
 * mortality-risk sentence, and shows both. A unit switch only changes the BUN checkbox label
 * between mmol/L and mg/dL thresholds, and stores the choice through shared preferences into
 * MainActivity.unitBoolean. Every checkbox change and every unit change leads to
 * calculationPoints, which rereads all boxes, so the display never depends on event order.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class bisapscoreforpancreatitismortality {

    private static  Context mCtx;
    private static final String TAG =bisapscoreforpancreatitismortality.class.getSimpleName();
    private static SwitchCompat mUnitSwitch;
    /**
     * Each checked box adds exactly one point, so the score is the number of checked boxes.
     */
    private static CheckBox mchkBUN25 ,mchkImpaired,mchkSIRS,mchkAge60,mchkPleural;
    private static TextView mTvResult, mTvScoreResult;

    /**
     * refreshLabel runs before the listeners exist, so labels come from the current flag.
     * registerEvent then sets the switch, and the final call makes sure the score is shown even if
     * nothing fired.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mchkBUN25 = (CheckBox) calculationFragment.view.findViewById(R.id.act_bspm_chk_BUN25);
        mchkImpaired  = (CheckBox) calculationFragment.view.findViewById(R.id.act_bspm_chk_Impaired);
        mchkSIRS = (CheckBox) calculationFragment.view.findViewById(R.id.act_bspm_chk_SIRS);
        mchkAge60 = (CheckBox) calculationFragment.view.findViewById(R.id.act_bspm_chk_Age60);
        mchkPleural = (CheckBox) calculationFragment.view.findViewById(R.id.act_bspm_chk_Pleural);

        mTvResult = (TextView)calculationFragment.view.findViewById(R.id.act_bspm_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_bspm_tv_ScoreResult);

        refreshLabel();
        registerEvent();
        calculationPoints();
    }

    private static void registerEvent() {

        try {
            mchkAge60.setOnCheckedChangeListener(new BISAPScrOnChkedChange());
            mchkBUN25.setOnCheckedChangeListener(new BISAPScrOnChkedChange());
            mchkImpaired.setOnCheckedChangeListener(new BISAPScrOnChkedChange());
            mchkPleural.setOnCheckedChangeListener(new BISAPScrOnChkedChange());
            mchkSIRS.setOnCheckedChangeListener(new BISAPScrOnChkedChange());

            // Like the other calculators, it writes "SIUnits" and reads it back into the shared
            // flag, then refreshes the label and the score.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                     if(mUnitSwitch.isChecked()){
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    refreshLabel();
                }
            });
            // Setting the state after attaching the listener means a change here also updates
            // preferences and relabels the checkbox.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the wording of the BUN threshold changes with units. The checkbox state, and so the
     * score, stays the same.
     */
    protected static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mchkBUN25.setText("BUN > 8.92 mmol/L");
            } else {
                mUnitSwitch.setText(R.string.US);
                mchkBUN25.setText("BUN > 25 mg/dL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        calculationPoints();
    }

    /**
     * Example: age and pleural boxes checked gives a score of 2, which is in the first band.
     * Adding SIRS gives 3, which moves to the increasing-risk text.
     */
    public static void calculationPoints() {

        try {

            String result = "";
            int score = 0;

            if (mchkAge60.isChecked()) {
                score++;
            }
            if (mchkBUN25.isChecked()) {
                score++;
            }
            if (mchkImpaired.isChecked()) {
                score++;
            }
            if (mchkPleural.isChecked()) {
                score++;
            }
            if(mchkSIRS.isChecked()) {
                score++;
            }
            // The bands cover 0 to 2, 3 to 4, and 5. With five boxes the score can only be 0 to 5,
            // so exactly one message is chosen.
            if (score <= 2) {
                result = result + "<1.9% risk of mortality";
            }
            if (score == 3 || score == 4) {
                result = "Increasing risk of mortality ( <22%)";
            }
            if (score == 5) {
                result = "High risk of mortality ( > 22%)";
            }

            mTvScoreResult.setText(String.valueOf(score));
            mTvResult.setText(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



     /**
      * A stateless listener. Each checkbox gets its own instance, and any change just reruns the
      * full count.
      */
     private static class BISAPScrOnChkedChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                calculationPoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

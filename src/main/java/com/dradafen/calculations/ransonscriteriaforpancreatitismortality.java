/*
 * Scores eleven yes/no criteria as one point each and maps the count to a predicted mortality band
 * shown beside the score. A unit switch stores a SIUnits preference and mirrors it into
 * MainActivity.unitBoolean. It also relabels the glucose, BUN and calcium checkboxes between SI
 * and US wording without changing how they score. calculationLogic binds all views, then calls
 * refreshLabel, registerEvent and calculationPoints in that order. Every method reads the shared
 * static fields, so the bindings must come first.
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

public class ransonscriteriaforpancreatitismortality {
    private static final String TAG = ransonscriteriaforpancreatitismortality.class.getSimpleName();
    /**
     * The switch's checked state stands for SI units, and the same value is kept in
     * calculationFragment.prefs under "SIUnits".
     */
    static private SwitchCompat mUnitSwitch;
    static private CheckBox mChkWBC16, mChkAge55, mChkGlucose200, mChkAST250, mChkLDH350, mChkHCT10, mChkBUN5, mChkCA8, mChkArterialPO2, mChkBaseDeficit, mChkFluidNeed;
    static private TextView mTvResult, mTvScoreResult;

    static private Context mCtx;

    public static void calculationLogic() {
        //Context
        mCtx = easyContext.getContext();
        // This view is cast to SwitchCompat, so the layout must declare that type under this id.
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        //chk boxes
        mChkWBC16 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_WBC16);
        mChkAge55 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_Age55);
        mChkGlucose200 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_Glucose200);
        mChkAST250 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_AST250);
        mChkLDH350 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_LDH350);
        mChkHCT10 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_HCT10);
        mChkBUN5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_BUN5);
        mChkCA8 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_CA8);
        mChkArterialPO2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_ArterialPO2);
        mChkBaseDeficit = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_BaseDeficit);
        mChkFluidNeed = (CheckBox) calculationFragment.view.findViewById(R.id.act_rcpm_chk_FluidNeed);

        //TV
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_rcpm_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_rcpm_tv_ScoreResult);

        // refreshLabel runs before the listeners are attached, so its labelling and its
        // calculation both use the unit flag already stored in MainActivity.unitBoolean.
        refreshLabel();
        registerEvent();
        calculationPoints();
    }

    private static void registerEvent() {
        try {
            // Each checkbox gets its own listener instance, but every instance simply reruns
            // calculationPoints.
            mChkAge55.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkArterialPO2.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkAST250.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkBaseDeficit.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkBUN5.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkCA8.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkFluidNeed.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkGlucose200.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkHCT10.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkLDH350.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());
            mChkWBC16.setOnCheckedChangeListener(new RansonCrPancMortOnChkedChange());

            // Writes the new choice with apply and reads it back at once; apply updates the
            // in-memory preferences immediately, so unitBoolean receives the value just written.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (mUnitSwitch.isChecked()) {
                            calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                            MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits",
                                    false);

                        } else {
                            calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                            MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits",
                                    false);
                        }
                        refreshLabel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Because the switch listener is already attached, setChecked fires it whenever the
            // state actually changes. That rewrites the same preference value and calls
            // refreshLabel again.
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
     * Only the text of the three unit-dependent checkboxes and the switch changes; checked states
     * are kept and the score is recomputed at the end.
     */
    protected static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mChkGlucose200.setText("Glucose > 11.1 mmol/L  on admission");
                mChkBUN5.setText("BUN increase > 1.79 mmol/L from admission");
                mChkCA8.setText("Ca < 2 mmol/L within 48 hours");

            } else {
                mChkGlucose200.setText("Glucose >200 mg/dL on admission");
                mChkBUN5.setText("BUN increase >5 mg/dL from admission");
                mChkCA8.setText("Ca <8 mg/dL within 48 hours");
                mUnitSwitch.setText(R.string.US);

            }

            // Recalculates after relabelling, so the result text is current even when this runs
            // before the checkbox listeners exist.
            calculationPoints();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums eleven checkboxes at one point each, giving a range of 0 to 11. The four if blocks
     * below cover every value, so msg is always set.
     */
    public static void calculationPoints() {
        try {
            int sum = 0;
            String msg = "";

            if (mChkAge55.isChecked()) {
                sum = sum + 1;
            }
            if (mChkArterialPO2.isChecked()) {
                sum = sum + 1;
            }
            if (mChkAST250.isChecked()) {
                sum = sum + 1;
            }
            if (mChkBaseDeficit.isChecked()) {
                sum = sum + 1;
            }
            if (mChkBUN5.isChecked()) {
                sum = sum + 1;
            }
            if (mChkCA8.isChecked()) {
                sum = sum + 1;
            }
            if (mChkFluidNeed.isChecked()) {
                sum = sum + 1;
            }
            if (mChkGlucose200.isChecked()) {
                sum = sum + 1;
            }
            if (mChkHCT10.isChecked()) {
                sum = sum + 1;
            }
            if (mChkLDH350.isChecked()) {
                sum = sum + 1;
            }
            if (mChkWBC16.isChecked()) {
                sum = sum + 1;
            }
            // The bands are 0–2 for 1%, 3–4 for 15%, 5–6 for 40% and 7 or more for 100%. For
            // example, four ticked boxes give sum 4 and "15% predicted mortality."
            if (sum < 3) {
                msg = "1% predicted mortality.";
            }
            if (sum == 3 || sum == 4) {
                msg = "15% predicted mortality.";
            }
            if (sum == 5 || sum == 6) {
                msg = "40% predicted mortality.";
            }
            if (sum > 6) {
                msg = "100% predicted mortality.";
            }

            // The score and the message are written together on each run; an exception before this
            // point leaves both views unchanged.
            mTvScoreResult.setText(String.valueOf(sum));
            mTvResult.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Triggered by both user taps and programmatic setChecked calls, since it is a check-change
     * listener.
     */
    private static class RansonCrPancMortOnChkedChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                ransonscriteriaforpancreatitismortality.calculationPoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

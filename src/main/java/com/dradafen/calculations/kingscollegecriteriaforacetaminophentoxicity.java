/*
 * Drives the King's College criteria screen for acetaminophen toxicity. It finds six checkboxes, a
 * unit switch and a result view in calculationFragment.view and keeps them in static fields.
 * calculationLogic must run first, because every other method reads those fields. Each checkbox
 * change recomputes the verdict text. Flipping the switch saves "SIUnits", updates
 * MainActivity.unitBoolean and relabels the thresholds in SI or US units before recomputing.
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

public class kingscollegecriteriaforacetaminophentoxicity {

    private static final String TAG = kingscollegecriteriaforacetaminophentoxicity.class.getSimpleName();

    private static Context mCtx;

    private static TextView mTvResult;

    /**
     * Only pH, INR, creatinine and grade feed the count; the lactate and phosphorus boxes only add
     * a prognosis sentence.
     */
    private static CheckBox mChkPH730, mChkLocate35, mChkPhosp375, mChkINR65, mChkCreatinine, mChkGrade34;
    private static SwitchCompat mUnitSwitch;

    /**
     * Binds the views, then labels them for the current unit setting, attaches listeners and
     * computes once, so the result is filled before any user input.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        //switch
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);


        mChkLocate35 = (CheckBox) calculationFragment.view.findViewById(R.id.act_kcca_chk_Locate35);
        mChkPH730 = (CheckBox) calculationFragment.view.findViewById(R.id.act_kcca_chk_PH730);
        mChkINR65 = (CheckBox) calculationFragment.view.findViewById(R.id.act_kcca_chk_INR65);
        mChkCreatinine = (CheckBox) calculationFragment.view.findViewById(R.id.act_kcca_chk_Creatinine);
        mChkGrade34 = (CheckBox) calculationFragment.view.findViewById(R.id.act_kcca_chk_Grade34);
        mChkPhosp375 = (CheckBox) calculationFragment.view.findViewById(R.id.act_kcca_chk_Phosp375);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_kcca_tv_Result);


        // Runs before the listeners exist, so the labels follow MainActivity.unitBoolean as it
        // stands; it also triggers a first calculationPoints.
        refreshLabel();

        registerEvent();

        calculationPoints();

    }

    private static void registerEvent() {
        try {

            mChkCreatinine.setOnCheckedChangeListener(new KingClgCrAcetOnCheckedChange());
            mChkGrade34.setOnCheckedChangeListener(new KingClgCrAcetOnCheckedChange());
            mChkINR65.setOnCheckedChangeListener(new KingClgCrAcetOnCheckedChange());
            mChkLocate35.setOnCheckedChangeListener(new KingClgCrAcetOnCheckedChange());
            mChkPH730.setOnCheckedChangeListener(new KingClgCrAcetOnCheckedChange());
            mChkPhosp375.setOnCheckedChangeListener(new KingClgCrAcetOnCheckedChange());

			// The value is written and then read back into MainActivity.unitBoolean; apply updates
			// the in-memory preferences at once, so getBoolean already sees the new value.
			mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (mUnitSwitch.isChecked()) {
						calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
						MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
					} else {
						calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
						MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
					}

					refreshLabel();
				}
			});

			// The switch listener is already attached here, so if setChecked changes the switch
			// state it fires, rewrites the same preference and calls refreshLabel again.
			if (MainActivity.unitBoolean == true) {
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
     * Only label text changes, never checked state, so the count stays the same. The INR text is
     * the same in both unit branches. calculationPoints sits outside the try, so it still runs if
     * a label update throws.
     */
    protected static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean == true) {
                mUnitSwitch.setText(R.string.SI);
                mChkCreatinine.setText("Creatinine > 300 µmol/L");
                mChkINR65.setText("INR > 6.5 (PT > 100 sec)");
                mChkLocate35.setText("Lactate > 0.39 mmol/L 4 hrs after early fluid resuscitation");
                mChkPH730.setText("pH < 7.30 or lactate > 0.33 mmol/L after full fluid resuscitation at 12 hours");
                mChkPhosp375.setText("Phosphorus > 1.2 mmol/L at 48 hours");
            } else {
                mChkCreatinine.setText("Creatinine > 3.4 mg/dL");
                mChkINR65.setText("INR > 6.5 (PT > 100 sec)");
                mChkLocate35.setText("Lactate > 3.5 mg/dL 4 hrs after early fluid resuscitation");
                mChkPH730.setText("pH < 7.30 or lactate > 3 mg/dL after full fluid resuscitation at 12 hours");
                mChkPhosp375.setText("Phosphorus > 3.75 mg/dL at 48 hours");
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        calculationPoints();
    }

    /**
     * Builds the verdict from how many of the four counted boxes are checked (0 to 4). For
     * example, pH, INR and creatinine checked gives 3 and the "strongly consider transferring"
     * text; all four give "Transfer to transplant center".
     */
    public static void calculationPoints() {
        try {

            String msg = "";
            int count = 0;


            if (mChkPH730.isChecked()) {
                count += 1;
            }

            if (mChkINR65.isChecked()) {
                count += 1;
            }

            if (mChkCreatinine.isChecked()) {
                count += 1;
            }
            if (mChkGrade34.isChecked()) {
                count += 1;
            }

            // The three tests cover every count with no overlap, so exactly one message is chosen.
            if(count < 3){
                msg = "Does not meet transplant criteria.";
            }
            if(count == 3){
                msg = "Does not meet transplant criteria. But, strongly consider transferring to transplant center based on high early lactate.";
            }
            if(count > 3){
                msg = "Transfer to transplant center";
            }
            // The lactate and phosphorus boxes never change count. Either one adds the prognosis
            // sentence after the verdict, once even when both are checked.
            if (mChkLocate35.isChecked() || mChkPhosp375.isChecked()) {
                msg += " While not part of the King's Criteria, hyperphosphatemia and hyperlactatemia are strong " +
                        "predictors of poor prognosis for survival without transplantation.";
            }

            mTvResult.setText(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each checkbox gets its own instance; the arguments are ignored and the whole result is
     * recomputed from every box's current state.
     */
    private static class KingClgCrAcetOnCheckedChange implements CompoundButton.OnCheckedChangeListener {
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

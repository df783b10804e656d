/*
 * Runs an eGFR calculator screen. calculationLogic binds widgets from calculationFragment.view
 * into static fields, sets the unit switch from the shared MainActivity.unitBoolean flag and
 * attaches listeners. Every listener ends in calculateEGFRScore, which computes 186 × creatinine
 * (mg/dL)^-1.154 × age^-0.203, scales it for the two checkboxes and maps the result to a
 * kidney-disease band. The switch writes the "SIUnits" preference and the shared flag, so other
 * calculators see the change. calculationLogic must run before any other method, since they all
 * read the fields it fills.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class egfrmdrd {
	
	private static Context mCtx;
	private static EditText mAgeEdt, mCreatinineEdt;
	private static TextView mResultScoreLbl, mResultInterpretationLbl, mResultUnitLbl, mCreatinineLbl;
	private static SwitchCompat mUnitSwitch;
	private static CheckBox mFemaleChk, mAfricanAmericanChk;

	private static int mUnitInUse;
	private static String mKey, mValueInPref;
	private static String mClassName;
	private static String mDisplayName;
	
	/**
	 * Must be called once calculationFragment.view holds this calculator's layout. A second call
	 * rebinds every static field to the current view and adds fresh listeners.
	 */
	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mAgeEdt = (EditText) calculationFragment.view.findViewById(R.id.egfr_age_edt);
		mCreatinineEdt = (EditText) calculationFragment.view.findViewById(R.id.egfr_creatinine_edt);
		mCreatinineLbl = (TextView) calculationFragment.view.findViewById(R.id.egfr_creatinine_label);
		mResultScoreLbl = (TextView) calculationFragment.view.findViewById(R.id.egfr_result_score);
		mResultInterpretationLbl = (TextView) calculationFragment.view.findViewById(R.id.egfr_result);
		mResultUnitLbl = (TextView) calculationFragment.view.findViewById(R.id.egfr_result_unit_label);
		mResultUnitLbl.setText(Html.fromHtml("<i>&nbsp ml/min/1.73m<sup><small>2</small></sup></i>"));
		mFemaleChk = (CheckBox) calculationFragment.view.findViewById(R.id.egfr_female_chck);
		mAfricanAmericanChk = (CheckBox) calculationFragment.view.findViewById(R.id.egfr_african_american_chck);
		
		
	    mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.egfr_unit_spinner);
		
		// This call runs only after every field above is bound, because refreshLabel ends in
		// calculateEGFRScore, which reads the edit texts, checkboxes and result labels.
		refreshLabel();
		
		// The switch state is restored before its listener is attached at the next step, so this
		// does not write the preference back or trigger a recalculation.
		if (MainActivity.unitBoolean) {
			mUnitSwitch.setChecked(true);
			mUnitSwitch.setText(R.string.SI);
		} else {
			mUnitSwitch.setChecked(false);
			mUnitSwitch.setText(R.string.US);
		}
	    
	    // Stores the new state in "SIUnits" and reads it back into the shared flag. refreshLabel
	    // and calculateEGFRScore read that flag, not the switch.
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
				refreshLabel();
				calculateEGFRScore();
			}
		});
		
		mAgeEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				calculateEGFRScore();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
								
			}
		});
		
		mCreatinineEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				calculateEGFRScore();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		mFemaleChk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				calculateEGFRScore();				
			}
			
		});
	
		mAfricanAmericanChk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				calculateEGFRScore();
			}
		});
		
	}
	
	/**
	 * The switch text and creatinine label follow the shared flag. The score is recomputed because
	 * the same typed number means a different level in the other unit. A failure while setting
	 * text is printed, and the recalculation still runs.
	 */
	private static void refreshLabel() {
		try {
			if (MainActivity.unitBoolean) {
				mUnitSwitch.setText(R.string.SI);
				mCreatinineLbl.setText("Serum Creatinine (\u00b5mol/L)");
			} else {
				mCreatinineLbl.setText("Serum Creatinine (mg/dL)");
				mUnitSwitch.setText(R.string.US);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		calculateEGFRScore();
	}
	
	/**
	 * An empty age or creatinine shows the zero string and the normal-range text. Text that
	 * Double.parseDouble rejects, such as a lone ".", ends in the catch below and leaves the
	 * previous result on screen.
	 */
	private static void calculateEGFRScore() {
		String ageTxt = mAgeEdt.getText().toString();
		String creatinineTxt = mCreatinineEdt.getText().toString();
		if (TextUtils.isEmpty(ageTxt) || TextUtils.isEmpty(creatinineTxt)) {
			mResultScoreLbl.setText(R.string.zero);
			mResultInterpretationLbl.setText("eGFR within normal range");
			return;
		}
		try {
			double age = Double.parseDouble(ageTxt);
			double creatinine = Double.parseDouble(creatinineTxt);
			boolean female = mFemaleChk.isChecked();
			boolean africanAmerican = mAfricanAmericanChk.isChecked();
			
			double score;
			// Dividing µmol/L by 88.4 gives mg/dL, so 88.4 µmol/L and 1.0 mg/dL score the same. At
			// age 60, 186 × 1 × 60^-0.203 ≈ 81.01, and a checked female box gives 81.01 × 0.742 ≈
			// 60.11, still at least 60. A zero input makes Math.pow return infinity, which falls
			// in the normal band.
			if (MainActivity.unitBoolean) {

				// SI units used aka umol/L, converted to mg/dL

				score = 186 * Math.pow(creatinine / 88.4, -1.154) * Math.pow(age, -0.203);

			} else {
				
				// US units used aka mg/dL

				score = 186 * Math.pow(creatinine, -1.154) * Math.pow(age, -0.203);

			}     

			if (africanAmerican) score *= 1.212;
			if (female) score *= 0.742;
			
			// "##.##" keeps at most two decimals and drops trailing zeros, so 81.0147 shows as
			// 81.01 and 75.0 as 75. Whole digits are never cut.
			mResultScoreLbl.setText(new DecimalFormat("##.##").format(score));
			
			// Bands: above 90 is normal, 90 down to 60 is stage 1 or 2, below 60 down to 30 is
			// stage 3, below 30 down to 15 is stage 4, and below 15 is stage 5.
			if (score > 90) {
				// A negative input raised to a fractional power gives NaN. NaN fails every test in
				// this chain, so the interpretation keeps its previous text.
				mResultInterpretationLbl.setText("eGFR within normal range");
			} else if (score >= 60) {
				mResultInterpretationLbl.setText("Likely CKD Stage 1 or 2");
			} else if (score >= 30) {
				mResultInterpretationLbl.setText("Likely CKD Stage 3");
			} else if (score >= 15) {
				mResultInterpretationLbl.setText("Likely CKD Stage 4");
			} else if (score < 15) {
				mResultInterpretationLbl.setText("Likely CKD Stage 5");
			}
		} catch (NumberFormatException e) {
			return;
		}
	}
}

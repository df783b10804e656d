/*
 * Computes a 7-day heart-failure mortality score. calculationLogic binds the widgets, fills the
 * potassium spinner from mArrStrPotassium, sets up the unit switch and calls refreshLabel, which
 * relabels creatinine for the current unit and calls calculatePoints. registerEvent then sends
 * every text edit, checkbox click and spinner selection to calculatePoints. calculatePoints parses
 * five numbers, passes each through Converter.convertUS with a short key and clamps three of them.
 * It then adds weighted terms plus fixed checkbox and potassium points, and maps the total to one
 * of five risk bands with a percentage. Unit state lives in the "SIUnits" preference and
 * MainActivity.unitBoolean, which other calculators share.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class emergencyheartfailuremortalityriskgradeehmrg {
	private static EditText mEdtAge, mEdtSystolicBP, mEdtPulse, mEdtO2Sat,
			mEdtCreatinine;
	private static TextView mTvScore, mTvPercent, mTvCreatinine;
	private static CheckBox mChkTranspEMS, mChkTroponPosi, mChkActCancer,
			mChkOnOutMeto;
	private static Spinner mSpnPotassium;
	private static SwitchCompat mUnitSwitch;
	/**
	 * These strings are both the spinner labels and the keys compared in calculatePoints. Changing
	 * one text without the other leaves potassium at 0 points.
	 */
	private static String[] mArrStrPotassium = { "4-4.5", ">= 4.6", "<= 3.9" };
	private static Context mCtx;

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mEdtAge = (EditText) calculationFragment.view
				.findViewById(R.id.act_ehfm_edt_Age);
		mEdtSystolicBP = (EditText) calculationFragment.view
				.findViewById(R.id.act_ehfm_edt_SystolicBP);
		mEdtPulse = (EditText) calculationFragment.view
				.findViewById(R.id.act_ehfm_edt_pulse);
		mEdtO2Sat = (EditText) calculationFragment.view
				.findViewById(R.id.act_ehfm_edt_O2Sat);
		mEdtCreatinine = (EditText) calculationFragment.view
				.findViewById(R.id.act_ehfm_edt_Creatinine);

		mChkTranspEMS = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ehfm_chk_TranspEMS);
		mChkTroponPosi = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ehfm_chk_TroponPosi);
		mChkActCancer = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ehfm_chk_ActCancer);
		mChkOnOutMeto = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ehfm_chk_OnOutMeto);

		mUnitSwitch = (SwitchCompat) calculationFragment.view
				.findViewById(R.id.act_spn_units);
		mSpnPotassium = (Spinner) calculationFragment.view
				.findViewById(R.id.act_ehfm_spn_Potassium);
		mTvScore = (TextView) calculationFragment.view
				.findViewById(R.id.act_ehfm_tv_scr_Result);
		mTvPercent = (TextView) calculationFragment.view
				.findViewById(R.id.act_ehfm_tv_percent);
		mTvCreatinine = (TextView) calculationFragment.view
				.findViewById(R.id.act_ehfm_tv_Creatinine);

		ArrayAdapter<String> adpPotassium = new ArrayAdapter<String>(mCtx,
				android.R.layout.simple_spinner_item, mArrStrPotassium);
		adpPotassium
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpnPotassium.setAdapter(adpPotassium);

		// The listener is attached before the switch state is restored below. When setChecked
		// actually changes the state, the listener fires once, rewrites the same "SIUnits" value
		// and runs refreshLabel.
		mUnitSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (mUnitSwitch.isChecked()) {
							calculationFragment.prefs.edit()
									.putBoolean("SIUnits", true).apply();
							MainActivity.unitBoolean = calculationFragment.prefs
									.getBoolean("SIUnits", false);
						} else {
							calculationFragment.prefs.edit()
									.putBoolean("SIUnits", false).apply();
							MainActivity.unitBoolean = calculationFragment.prefs
									.getBoolean("SIUnits", false);
						}
						refreshLabel();
					}
				});

		if (MainActivity.unitBoolean) {
			mUnitSwitch.setText(R.string.SI);
			mUnitSwitch.setChecked(true);
			mUnitSwitch.setText(R.string.SI);
		} else {
			mUnitSwitch.setChecked(false);
			mUnitSwitch.setText(R.string.US);
		}
		// Sets the creatinine label and an initial score before registerEvent attaches the input
		// listeners.
		refreshLabel();
		registerEvent();
	}

	private static void registerEvent() {
		try {
			mEdtAge.addTextChangedListener(new EmergHeartFailMortTextWatcher());
			mEdtCreatinine
					.addTextChangedListener(new EmergHeartFailMortTextWatcher());
			mEdtO2Sat
					.addTextChangedListener(new EmergHeartFailMortTextWatcher());
			mEdtPulse
					.addTextChangedListener(new EmergHeartFailMortTextWatcher());
			mEdtSystolicBP
					.addTextChangedListener(new EmergHeartFailMortTextWatcher());

			mChkActCancer.setOnClickListener(new EmergHeartFailMortCheckChange());
			mChkOnOutMeto.setOnClickListener(new EmergHeartFailMortCheckChange());
			mChkTranspEMS.setOnClickListener(new EmergHeartFailMortCheckChange());
			mChkTroponPosi
					.setOnClickListener(new EmergHeartFailMortCheckChange());

			mSpnPotassium
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							try {
								calculatePoints();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The label text follows the shared flag, not the switch. A failure while setting it is
	 * printed, and calculatePoints still runs.
	 */
	protected static void refreshLabel() {
		try {
			if (MainActivity.unitBoolean) {
				mUnitSwitch.setText(R.string.SI);
				mTvCreatinine.setText("Creatinine (\u00b5mol/L)");
			} else {
				mTvCreatinine.setText("Creatinine (mg/dL)");
				mUnitSwitch.setText(R.string.US);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		calculatePoints();
	}

	/**
	 * All five text fields must be filled; if any is empty, the score shows the zero string and
	 * the percentage is cleared. Text that Double.parseDouble rejects ends in the catch and keeps
	 * the previous output.
	 */
	private static void calculatePoints() {
		try {
			String msg = "";
			String v = "";
			double pot = 0.0;
			int ems = 0;
			int trop = 0;
			int cancer = 0;
			int metolazone = 0;
			double sat;
			double hr;
			double age;
			double cr;
			double sbp;

			if (MainActivity.unitBoolean) {

			}

				if (!TextUtils.isEmpty(mEdtAge.getText().toString())
						&& !TextUtils.isEmpty(mEdtCreatinine.getText()
								.toString())
						&& !TextUtils.isEmpty(mEdtO2Sat.getText().toString())
						&& !TextUtils.isEmpty(mEdtPulse.getText().toString())
						&& !TextUtils.isEmpty(mEdtSystolicBP.getText()
								.toString())) {

					// Each value goes through Converter.convertUS with its key before clamping, so
					// the bounds below apply to what that call returns.
					sat = Converter.convertUS("sat", Double.parseDouble(mEdtO2Sat.getText().toString()));
					hr = Converter.convertUS("hr", Double.parseDouble(mEdtPulse.getText().toString()));
					age = Converter.convertUS("age", Double.parseDouble(mEdtAge.getText().toString()));
					cr = Converter.convertUS("cr", Double.parseDouble(mEdtCreatinine.getText().toString()));
					sbp = Converter.convertUS("sbp", Double.parseDouble(mEdtSystolicBP.getText().toString()));

					// Values past these bounds count as the bound: a systolic pressure of 180
					// scores as 160, a pulse of 60 as 80 and 130 as 120, and a saturation of 98 as
					// 92. Pressure and saturation have no lower bound.
					if (sbp > 160) {
						sbp = 160;
					}

					if (hr < 80) {
						hr = 80;
					}
					if (hr > 120) {
						hr = 120;
					}
					if (sat > 92) {
						sat = 92;
					}
					// Any string other than the three known ones keeps pot at 0.
					String strPot = mSpnPotassium.getSelectedItem().toString();
					if (strPot.equals("4-4.5")) {
						pot = 0;
					} else if (strPot.equals(">= 4.6")) {
						pot = 30;
					} else if (strPot.equals("<= 3.9")) {
						pot = 5;
					}
					if (mChkTranspEMS.isChecked()) {
						ems = 60;
					}
					if (mChkTroponPosi.isChecked()) {
						trop = 60;
					}
					if (mChkActCancer.isChecked()) {
						cancer = 45;
					}
					if (mChkOnOutMeto.isChecked()) {
						metolazone = 60;
					}
					// Worked example: age 70, pressure 130, pulse 90, saturation 95 clamped to 92,
					// creatinine 1.2, potassium 4-4.5 and no boxes give 140 − 130 + 90 − 184 + 24
					// + 12 = −48, the lowest band.
					double u = 2 * age + ems - 1 * sbp + hr - 2 * sat + 20 * cr
							+ pot + trop + cancer + metolazone + 12;
					// Bands include their upper edge: exactly −15.9 is lowest and exactly 17.9 is
					// low. A NaN total matches no band, leaving msg and v empty.
					if (u <= -15.9) {
						msg = "Lowest Risk of 7-day mortality.";
						v = "0.3%";
					}
					if (u > -15.9 && u <= 17.9) {
						msg = "Low Risk of 7-day mortality.";
						v = "0.7%";
					}
					if (u > 17.9 && u <= 56.5) {
						msg = "Intermediate Risk of 7-day mortality.";
						v = "2%";
					}
					if (u > 56.5 && u <= 89.3) {
						msg = "High Risk of 7-day mortality.";
						v = "3.5%";
					}
					if (u > 89.3) {
						msg = "Highest Risk of 7-day mortality.";
						v = "8.2%";
					}

					mTvPercent.setText(String.valueOf(v) + " " + msg);
					// Shows up to two decimals with trailing zeros dropped, so −48.0 appears as
					// -48.
					mTvScore.setText(new DecimalFormat("##.##").format(u));
				} else {
					mTvScore.setText(easyContext.getContext().getString(
							R.string.zero));
					mTvPercent.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
		}
	}

	/**
	 * Shared by the four checkboxes. Clicks arrive after the toggle, so isChecked reads the new
	 * state.
	 */
	private static class EmergHeartFailMortCheckChange implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Recalculates on every text change; the other two callbacks do nothing.
	 */
	public static class EmergHeartFailMortTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}
}

/*
 * Computes a 0 to 10 score from five spinners, mapping each selected item's text to 0, 1 or 2 and
 * showing the sum. calculationLogic binds the spinners and the result view into static fields and
 * registers a selection listener on each. It does not calculate by itself, so the result updates
 * only when a spinner reports a selection. Any failure in the calculation is caught and printed,
 * and the previous result stays.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class apgarscore {

	private static final String TAG = apgarscore.class.getSimpleName();
	private static Context mCtx;
	private static Spinner mSpnActivity, mSpnPulse, mSpnGrimace, mSpnApperance,
			mSpnRespiration;
	private static TextView mTvScrResult;

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mSpnActivity = (Spinner) calculationFragment.view
				.findViewById(R.id.act_apgarscr_spn_activity);
		mSpnPulse = (Spinner) calculationFragment.view
				.findViewById(R.id.act_apgarscr_spn_pulse);
		mSpnGrimace = (Spinner) calculationFragment.view
				.findViewById(R.id.act_apgarscr_spn_grimace);
		mSpnApperance = (Spinner) calculationFragment.view
				.findViewById(R.id.act_apgarscr_spn_apperance);
		mSpnRespiration = (Spinner) calculationFragment.view
				.findViewById(R.id.act_apgarscr_spn_respiration);
		mTvScrResult = (TextView) calculationFragment.view
				.findViewById(R.id.act_apgarscr_tv_scr_Result);
		registerEvent();
	}

	private static void registerEvent() {
		// Each spinner gets its own listener instance, but they hold no state, so a change to any
		// spinner rescores all five.
		mSpnActivity.setOnItemSelectedListener(new APGARScoreSpinner());
		mSpnPulse.setOnItemSelectedListener(new APGARScoreSpinner());
		mSpnApperance.setOnItemSelectedListener(new APGARScoreSpinner());
		mSpnRespiration.setOnItemSelectedListener(new APGARScoreSpinner());
		mSpnGrimace.setOnItemSelectedListener(new APGARScoreSpinner());
	}

	/**
	 * Position and id are ignored; the score is rebuilt from the text of every spinner's current
	 * selection.
	 */
	private static class APGARScoreSpinner implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	public static void calculatePoints() {
		try {
			String strActivity, strApp, strGrimace, strPulse, strRespir;
			// Each part starts at 0, so any item text that matches none of the strings below
			// counts as 0. The strings must match the spinner entries exactly, including spacing
			// and case.
			int intActivity = 0, intApp = 0, intGrimace = 0, intPulse = 0, intRespir = 0;
			int score = 0;
			// getSelectedItem returns null when a spinner has no selection, and the toString call
			// then throws into the catch below.
			strActivity = mSpnActivity.getSelectedItem().toString();
			strApp = mSpnApperance.getSelectedItem().toString();
			strGrimace = mSpnGrimace.getSelectedItem().toString();
			strPulse = mSpnPulse.getSelectedItem().toString();
			strRespir = mSpnRespiration.getSelectedItem().toString();
			if (strActivity.equals("Active(+2)")) {
				intActivity = 2;
			} else if (strActivity.equals("Some Extremity Flexion(+1)")) {
				intActivity = 1;
			} else if (strActivity.equals("Limp(0)")) {
				intActivity = 0;
			}
			if (strPulse.equals(">=100 BPM(+2)")) {
				intPulse = 2;
			} else if (strPulse.equals("<100 BPM(+1)")) {
				intPulse = 1;
			} else if (strPulse.equals("Absent(0)")) {
				intPulse = 0;
			}
			if (strGrimace.equals("Sneeze/Cough(+2)")) {
				intGrimace = 2;
			} else if (strGrimace.equals("Grimace(+1)")) {
				intGrimace = 1;
			} else if (strGrimace.equals("None(0)")) {
				intGrimace = 0;
			}
			if (strApp.equals("All Pink(+2)")) {
				intApp = 2;
			} else if (strApp.equals("Blue Extremities, Pink Body(+1)")) {
				intApp = 1;
			} else if (strApp.equals("Blue/Pale(0)")) {
				intApp = 0;
			}
			if (strRespir.equals("Good/Crying(+2)")) {
				intRespir = 2;
			} else if (strRespir.equals("Irregular/Slow(+1)")) {
				intRespir = 1;
			} else if (strRespir.equals("Absent(0)")) {
				intRespir = 0;
			}

			// For example, Active, <100 BPM, Grimace, All Pink and Good/Crying give 2 + 1 + 1 + 2
			// + 2 = 8.
			score = intActivity + intApp + intGrimace + intPulse + intRespir;
			mTvScrResult.setText(String.valueOf(score));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

/*
 * Fills eight spinners with four-level answer lists, wires each one to a selection listener, and
 * on every selection recomputes a score and a text verdict into two text views. calculationLogic
 * must run first: it looks the views up in calculationFragment.view and stores them in static
 * fields that registerEvent and calculatePoint then read. Seven spinners are summed into the
 * score. The eighth, mSpnHowDifficult, only chooses the sentence appended to the verdict.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class gadgeneralanxietydisorder {
	private static final String TAG = gadgeneralanxietydisorder.class.getSimpleName();
	private static Context mCtx;
	/**
	 * Answer labels for the seven summed questions; an answer's index (0 to 3) is its points, so
	 * reordering or adding entries changes the score.
	 */
	private static String[] arrSame = { "Not at all", "Several days", "More than half the days", "Nearly every day" };
	/**
	 * Labels for mSpnHowDifficult; its index (0 to 3) selects one of four sentences in
	 * calculatePoint rather than adding points.
	 */
	private static String[] arrDifficult = { "Not at all", "Somewhat difficult", "Very difficult", "Extremely difficult" };

	/**
	 * Static view references shared by every method; they stay null until calculationLogic runs
	 * and are replaced each time it runs against a new calculationFragment.view.
	 */
	private static TextView mTvScoreResult, mTvResult;
	private static Spinner mSpnBecoming, mSpnBeingSo, mSpnFeeling, mSpnFeelingAfraid, mSpnHowDifficult, mSpnNotbeing,
			mSpnTrouble, mSpnWorrying;

	/**
	 * Binds the static fields to the current layout and gives each spinner its own adapter before
	 * registering listeners, so selection events find the adapters already in place.
	 */
	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mSpnBecoming = (Spinner) calculationFragment.view.findViewById(R.id.act_gad7_spn_Becoming);
		mSpnBeingSo = (Spinner) calculationFragment.view.findViewById(R.id.act_gad7_spn_BeingSo);
		mSpnFeeling = (Spinner) calculationFragment.view.findViewById(R.id.act_gad7_spn_Feeling);
		mSpnFeelingAfraid = (Spinner) calculationFragment.view.findViewById(R.id.act_gad7_spn_FeelingAfraid);
		mSpnHowDifficult = (Spinner) calculationFragment.view.findViewById(R.id.act_gad7_spn_HowDifficult);
		mSpnNotbeing = (Spinner) calculationFragment.view.findViewById(R.id.act_gad7_spn_Notbeing);
		mSpnTrouble = (Spinner) calculationFragment.view.findViewById(R.id.act_gad7_spn_Trouble);
		mSpnWorrying = (Spinner) calculationFragment.view.findViewById(R.id.act_gad7_spn_Worrying);

		mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_gad7_tv_Result);
		mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_gad7_tv_ScoreResult);

		// Adapters inflate rows with calculationFragment.spinnerContext; all but adpHowDifficult
		// use arrSame as their data.
		ArrayAdapter<String> adpBecoming = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
		ArrayAdapter<String> adpBeingSo = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
		ArrayAdapter<String> adpFeeling = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
		ArrayAdapter<String> adpFeelingAfraid = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
		ArrayAdapter<String> adpHowDifficult = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrDifficult);
		ArrayAdapter<String> adpNotbeing = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
		ArrayAdapter<String> adpTrouble = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
		ArrayAdapter<String> adpWorrying = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
		
		adpBecoming.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpBeingSo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpFeeling.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpFeelingAfraid.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpHowDifficult.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpNotbeing.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpTrouble.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpWorrying.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mSpnBecoming.setAdapter(adpBecoming);
		mSpnBeingSo.setAdapter(adpBeingSo);
		mSpnFeeling.setAdapter(adpFeeling);
		mSpnFeelingAfraid.setAdapter(adpFeelingAfraid);
		mSpnHowDifficult.setAdapter(adpHowDifficult);
		mSpnNotbeing.setAdapter(adpNotbeing);
		mSpnTrouble.setAdapter(adpTrouble);
		mSpnWorrying.setAdapter(adpWorrying);

		registerEvent();
	}

	/**
	 * Attaches a separate GAD7ItemSelected to each spinner. If one call throws, the spinners after
	 * it get no listener, and the error is only printed.
	 */
	private static void registerEvent() {
		try {
			mSpnBecoming.setOnItemSelectedListener(new GAD7ItemSelected());
			mSpnBeingSo.setOnItemSelectedListener(new GAD7ItemSelected());
			mSpnFeeling.setOnItemSelectedListener(new GAD7ItemSelected());
			mSpnFeelingAfraid.setOnItemSelectedListener(new GAD7ItemSelected());
			mSpnHowDifficult.setOnItemSelectedListener(new GAD7ItemSelected());
			mSpnNotbeing.setOnItemSelectedListener(new GAD7ItemSelected());
			mSpnTrouble.setOnItemSelectedListener(new GAD7ItemSelected());
			mSpnWorrying.setOnItemSelectedListener(new GAD7ItemSelected());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recomputes the whole result on any spinner change, ignoring which spinner or position fired;
	 * clearing a selection does nothing.
	 */
	private static class GAD7ItemSelected implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			try {
				calculatePoint();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * Reads positions straight from the spinners rather than from listener arguments, so it can
	 * run at any time after calculationLogic. Before that, the null fields throw and the exception
	 * is only printed.
	 */
	public static void calculatePoint() {
		try {
			int intBecoming = mSpnBecoming.getSelectedItemPosition();
			int intBeingSo = mSpnBeingSo.getSelectedItemPosition();
			int intFeeling = mSpnFeeling.getSelectedItemPosition();
			int intFeelingAfraid = mSpnFeelingAfraid.getSelectedItemPosition();
			int intNotbeing = mSpnNotbeing.getSelectedItemPosition();
			int intTrouble = mSpnTrouble.getSelectedItemPosition();
			int intWorrying = mSpnWorrying.getSelectedItemPosition();
			int intHowDifficult = mSpnHowDifficult.getSelectedItemPosition();

			// Seven positions of 0 to 3 each give a total from 0 to 21; mSpnHowDifficult is not
			// part of it.
			int total = intBecoming + intBeingSo + intFeeling + intFeelingAfraid
					+ intNotbeing + intTrouble + intWorrying;

			String msg = "";

			// The bands do not overlap: 0–4 none, 5–9 mild, 10–14 moderate, 15 and above severe.
			// For example, positions 1,1,2,0,1,0,1 sum to 6 and give the mild verdict.
			if (total < 5) {
				msg = "No anxiety disorder.";
			}
			if (total > 4 && total < 10) {
				msg = "Mild anxiety disorder.";
			}
			if (total > 9 && total < 15) {
				msg = "Moderate anxiety disorder.";
			}
			if (total > 14) {
				msg = "Severe anxiety disorder.";
			}
			// The difficulty sentence is appended to the verdict after a space. A position outside
			// 0–3, such as the -1 a Spinner reports with no selection, appends nothing.
			if (intHowDifficult == 0) {
				msg = msg + " No functional limitations due to symptoms.";
			}
			if (intHowDifficult == 1) {
				msg = msg + " Somewhat functional difficulty with life tasks";
			}
			if (intHowDifficult == 2) {
				msg = msg + " Patient finding it \"very difficult\" to perform life tasks";
			}
			if (intHowDifficult == 3) {
				msg = msg + " Patient finding it \"extremely difficult\" to perform life tasks.";
			}

			// The number and the text are written together on each call, so both views reflect the
			// same selections.
			mTvScoreResult.setText(String.valueOf(total));
			mTvResult.setText(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

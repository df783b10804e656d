/*
 * Keeps a running point total for one calculator screen. calculationLogic binds its widgets from
 * calculationFragment.view into static fields and hooks up listeners. From then on, every checkbox
 * click, radio click or keystroke in any of the five number fields reruns calculatePoints.
 * calculatePoints reads only the three checkboxes and the chronic radio button, adding 7, 6, 6 and
 * 8 points, and writes the sum to mScore. All listeners share these static fields, so
 * calculationLogic must run before any event can reach calculatePoints.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class crusadescoreforpostmibleeding {

	private static Context mCtx;
	private static final String TAG = crusadescoreforpostmibleeding.class
			.getSimpleName();
	/**
	 * These fields only trigger recalculation; calculatePoints never reads their text.
	 */
	private static EditText mEdt_Ph, mEdt_PaCo2, mEdt_HCO3, mEdt_Sodium,
			mEdt_Chloride;
	private static RadioButton mRDBtnAcute, mRDBtnChronic;
	private static TextView mTvResult, mScore;

	private static CheckBox check1, check2, check3;
	private static CheckBoxClickListener mCheckBoxClickListener;

	/**
	 * Method Name : calculationLogic() Purpose : Call the other Methods
	 * Parameters : Nothing Return type : Nothing
	 * 
	 */

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		// One listener instance serves all three checkboxes, since it carries no state.
		mCheckBoxClickListener = new CheckBoxClickListener();
		// ---------checkbox-----------------

		check1 = (CheckBox) calculationFragment.view
				.findViewById(R.id.checkOne);
		check2 = (CheckBox) calculationFragment.view
				.findViewById(R.id.checkTwo);
		check3 = (CheckBox) calculationFragment.view
				.findViewById(R.id.checkThree);
		check1.setOnClickListener(mCheckBoxClickListener);
		check2.setOnClickListener(mCheckBoxClickListener);
		check3.setOnClickListener(mCheckBoxClickListener);


		mEdt_Ph = (EditText) calculationFragment.view
				.findViewById(R.id.act_abga_Edt_Ph);

		mEdt_PaCo2 = (EditText) calculationFragment.view
				.findViewById(R.id.act_abga_Edt_PaCo2);

		mEdt_HCO3 = (EditText) calculationFragment.view
				.findViewById(R.id.act_abga_Edt_HCO3);

		mEdt_Sodium = (EditText) calculationFragment.view
				.findViewById(R.id.act_abga_Edt_Sodium);

		mEdt_Chloride = (EditText) calculationFragment.view
				.findViewById(R.id.act_abga_Edt_Chloride);

		mRDBtnAcute = (RadioButton) calculationFragment.view
				.findViewById(R.id.act_abga_radio_Acute);

		mRDBtnChronic = (RadioButton) calculationFragment.view
				.findViewById(R.id.act_abga_radio_Chronic);

		mTvResult = (TextView) calculationFragment.view
				.findViewById(R.id.act_abga_tv_Result);
		
		mScore = (TextView) calculationFragment.view
				.findViewById(R.id.VASCResult);
		

		// No initial calculatePoints call follows, so mScore keeps its layout text until the first
		// click or keystroke.
		registerEvent();

	}

	private static void registerEvent() {
		try {
			// Each field gets its own watcher instance. The watcher ignores its arguments, so any
			// text change, even clearing a field, recomputes the same checkbox-based score.
			mEdt_Ph.addTextChangedListener(new ABGAnalyzerTextWatcher());
			mEdt_Chloride.addTextChangedListener(new ABGAnalyzerTextWatcher());
			mEdt_HCO3.addTextChangedListener(new ABGAnalyzerTextWatcher());
			mEdt_PaCo2.addTextChangedListener(new ABGAnalyzerTextWatcher());
			mEdt_Sodium.addTextChangedListener(new ABGAnalyzerTextWatcher());

			// Acute adds no points, but clicking it still recomputes, so the total follows the
			// radio state after the click.
			mRDBtnAcute.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			mRDBtnChronic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method Name : calculatePoints() Purpose : To calculate the Points
	 * Parameters : Nothing Return type : Nothing
	 * 
	 */

	public static void calculatePoints() {
		try {
			// The total starts at zero on each call and is rebuilt from the widget states, so
			// repeated calls never accumulate. Example: check1 and check3 ticked with chronic
			// selected gives 7 + 6 + 8 = 21; the maximum is 27.
			int u = 0;
			if (check1.isChecked()) {
				u = u + 7;
			}
			if (check2.isChecked()) {
				u = u + 6;
			}
			if (check3.isChecked()) {
				u = u + 6;
			}
			if (mRDBtnChronic.isChecked()) {
				u = u + 8;
			} 
			
			mScore.setText(String.valueOf(u));
			} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Class Name: ABGAnalyzerTextWatcher Purpose: Override all method of
	 * textWatcher
	 */

	public static class ABGAnalyzerTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		/**
		 * Recomputes on every keystroke, although the result does not depend on the typed text.
		 */
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Class Name: CheckBoxClickListener Purpose: set OnClickListener
	 */

	static class CheckBoxClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// calculatePoints catches its own exceptions, so none escape into the click dispatch.
			calculatePoints();
		}
	}

}

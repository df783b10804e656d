/*
 * Scores chest pain as a point total. calculationLogic binds the widgets, registerEvent sends
 * every sex button and checkbox click to calculatePoints, and one initial pass runs.
 * calculatePoints rebuilds the total from scratch on each call from sex, age and five checkboxes,
 * then picks a low-risk or not-low-risk message at 16 points. Nothing is shown until an age is
 * entered and a sex is chosen.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class emergencydepartmentassessmentofchestpainscoreedacs {

	private static Context mCtx;
	private static RadioButton mRBmale, mRBfemale;
	private static CheckBox mCBartery, mCBdiaphoresis, mCBradiates,
			mCBoccured, mCBpalpation;
	private static TextView mTVscore, mTVscoreResult, mEDTage;
	private static final String TAG = emergencydepartmentassessmentofchestpainscoreedacs.class
			.getSimpleName();

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mRBmale = (RadioButton) calculationFragment.view
				.findViewById(R.id.act_EDAC_RBmale);
		mRBfemale = (RadioButton) calculationFragment.view
				.findViewById(R.id.act_EDAC_RBfemale);
		mCBartery = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_EDAC_CBartery);
		mCBdiaphoresis = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_EDAC_CBdiaphoresis);
		mCBradiates = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_EDAC_CBradiates);
		mCBoccured = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_EDAC_CBoccured);
		mCBpalpation = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_EDAC_CBpalpation);
		mTVscore = (TextView) calculationFragment.view
				.findViewById(R.id.act_EDAC_TVscore);
		mTVscoreResult = (TextView) calculationFragment.view
				.findViewById(R.id.act_EDAC_TVscoreResult);

		mEDTage = (TextView) calculationFragment.view
				.findViewById(R.id.act_EDAC_EDTage);

		registerEvent();
		calculatePoints();
	}

	/**
	 * The age field gets no listener here, so a new age enters the total at the next click on a
	 * sex button or checkbox.
	 */
	private static void registerEvent() {
		try {
			mRBmale.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			mRBfemale.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// EmerScore holds no state, so each checkbox can get its own instance.
			mCBartery.setOnClickListener(new EmerScore());
			mCBdiaphoresis.setOnClickListener(new EmerScore());
			mCBradiates.setOnClickListener(new EmerScore());
			mCBoccured.setOnClickListener(new EmerScore());
			mCBpalpation.setOnClickListener(new EmerScore());

		} catch (Exception e) {
			Log.e(TAG, "Error In registerEvent()--" + e.getMessage());

		}
	}

	/**
	 * Any exception, such as Integer.parseInt rejecting "45.5", is logged by the outer catch and
	 * leaves the labels unchanged.
	 */
	private static void calculatePoints() {
		try {
			// With neither button checked, sex adds nothing.
			int sex = 0;
			int u = 0;
			if (mRBmale.isChecked()) {
				sex = 6;
			}
			if (mRBfemale.isChecked()) {
				sex = 0;
			}
			// These 4 points are taken back at the age check below when the patient is 51 or
			// older.
			if (mCBartery.isChecked()) {
				u = u + 4;
			}
			u = u + sex;
			String Sage = mEDTage.getText().toString();
			int age = 0;
			if (!TextUtils.isEmpty(Sage)) {
				age = Integer.parseInt(Sage);
			}
			Log.d(TAG, "age  = " + age);
			// Each threshold passed adds 2. Age 30 gives 2, 48 gives 4 and 52 gives 6; above 85,
			// all ten thresholds give 20.
			if (age > 17) {
				u = u + 2;
			}
			if (age > 45) {
				u = u + 2;
			}
			if (age > 50) {
				u = u + 2;
			}
			if (age > 55) {
				u = u + 2;
			}
			if (age > 60) {
				u = u + 2;
			}
			if (age > 65) {
				u = u + 2;
			}
			if (age > 70) {
				u = u + 2;
			}
			if (age > 75) {
				u = u + 2;
			}
			if (age > 80) {
				u = u + 2;
			}
			if (age > 85) {
				u = u + 2;
			}
			// Example: a 52-year-old man with this box and diaphoresis checked gets 6 + 4 + 6 − 4
			// + 3 = 15.
			if (mCBartery.isChecked() && age >= 51) {
				u = u - 4;
			}
			if (mCBdiaphoresis.isChecked()) {
				u = u + 3;
			}
			if (mCBradiates.isChecked()) {
				u = u + 5;
			}
			if (mCBoccured.isChecked()) {
				u = u - 4;
			}
			if (mCBpalpation.isChecked()) {
				u = u - 6;
			}
			String msg;
			// A total of 15, as above, is low risk; 16 or more is not. The total can go negative
			// when the last two boxes are checked.
			if (u < 16) {
				msg = "Low risk by the EDACS Score.If the patient also has: 1) EKG without new ischemic changes and 2) negative initial (0-hour) and 2-hour troponins.\n\nThis patient is safe for discharge to early outpatient follow-up investigation (or proceed to earlier inpatient testing).\n\nIf EKG with ischemic changes or positive troponin, they are not low risk and require normal risk stratification.";
			}

			else {
				msg = "Not low risk. This patient is not a candidate for early discharge and should receive a standard chest pain evaluation with delayed troponin testing.";
			}

			// Without an age or a selected sex, the labels keep their earlier text even though the
			// total was computed.
			if (!TextUtils.isEmpty(Sage)
					&& (mRBfemale.isChecked() || mRBmale.isChecked())) {

				mTVscore.setText(String.valueOf(u) + "\npoints");
				mTVscoreResult.setText(msg);
			}
		} catch (Exception e) {
			Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());

		}
	}

	static class EmerScore implements View.OnClickListener {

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

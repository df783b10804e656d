/*
 * Adds up fixed point values for a set of radio buttons and shows the sum in mtv_Result as a
 * number with "points" on the next line. calculationLogic must run first: it binds the age field,
 * 33 radio buttons and two text views from calculationFragment.view into static fields, then
 * registerEvent attaches one shared click listener to every button and a text watcher to the age
 * field. A click or any edit of the age text calls calculatePoints, which rebuilds the sum from
 * scratch from the current checked states.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class gailmodelforbreastcancerrisk {
	private static final String TAG = gailmodelforbreastcancerrisk.class.getSimpleName();
	private static Context mCtx;
	/**
	 * One instance serves all 33 buttons, since the listener holds no state and needs nothing per
	 * button.
	 */
	private static CheckBoxClickListener mCheckBoxClickListener;
	private static EditText mEdtAge;
	private static TextView mtv_Result, mtv_alert;
	/**
	 * Each button adds a fixed amount in calculatePoints when checked; the amount depends only on
	 * which field it is, e.g. mRB26 adds 9 and mRB27 adds 10.
	 */
	private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9, mRB10, mRB11, mRB12, mRB13,
			mRB14, mRB15, mRB16, mRB17, mRB18, mRB19, mRB20, mRB21, mRB22, mRB23, mRB24, mRB25, mRB26, mRB27, mRB28,
			mRB29, mRB30, mRB31, mRB32, mRB33;

	/**
	 * Rebinds every static field to the current calculationFragment.view and creates the shared
	 * click listener before registerEvent hands it out, so registerEvent must not run ahead of
	 * this.
	 */
	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mCheckBoxClickListener = new CheckBoxClickListener();

		mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_GAIL_EdtAge);

		mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB1);
		mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB2);
		mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB3);
		mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB4);
		mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB5);
		mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB6);
		mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB7);
		mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB8);
		mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB9);
		mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB10);
		mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB11);
		mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB12);
		mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB13);
		mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB14);
		mRB15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB15);
		mRB16 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB16);
		mRB17 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB17);
		mRB18 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB18);
		mRB19 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB19);
		mRB20 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB20);
		mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB21);
		mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB22);
		mRB23 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB23);
		mRB24 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB24);
		mRB25 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB25);
		mRB26 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB26);
		mRB27 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB27);
		mRB28 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB28);
		mRB29 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB29);
		mRB30 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB30);
		mRB31 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB31);
		mRB32 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB32);
		mRB33 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GAIL_RB33);

		mtv_Result = (TextView) calculationFragment.view.findViewById(R.id.act_GAIL_tv_Result);
		mtv_alert = (TextView) calculationFragment.view.findViewById(R.id.act_GAIL_tv_alert);
		
		registerEvent();
	}

	/**
	 * If a lookup returned null, the exception stops registration at that button. Every later
	 * button, and the age watcher, stays unregistered, and the error is only printed.
	 */
	private static void registerEvent() {
		try {
			mRB1.setOnClickListener(mCheckBoxClickListener);
			mRB2.setOnClickListener(mCheckBoxClickListener);
			mRB3.setOnClickListener(mCheckBoxClickListener);
			mRB4.setOnClickListener(mCheckBoxClickListener);
			mRB5.setOnClickListener(mCheckBoxClickListener);
			mRB6.setOnClickListener(mCheckBoxClickListener);
			mRB7.setOnClickListener(mCheckBoxClickListener);
			mRB8.setOnClickListener(mCheckBoxClickListener);
			mRB9.setOnClickListener(mCheckBoxClickListener);
			mRB10.setOnClickListener(mCheckBoxClickListener);
			mRB11.setOnClickListener(mCheckBoxClickListener);
			mRB12.setOnClickListener(mCheckBoxClickListener);
			mRB13.setOnClickListener(mCheckBoxClickListener);
			mRB14.setOnClickListener(mCheckBoxClickListener);
			mRB15.setOnClickListener(mCheckBoxClickListener);
			mRB16.setOnClickListener(mCheckBoxClickListener);
			mRB17.setOnClickListener(mCheckBoxClickListener);
			mRB18.setOnClickListener(mCheckBoxClickListener);
			mRB19.setOnClickListener(mCheckBoxClickListener);
			mRB20.setOnClickListener(mCheckBoxClickListener);
			mRB21.setOnClickListener(mCheckBoxClickListener);
			mRB22.setOnClickListener(mCheckBoxClickListener);
			mRB23.setOnClickListener(mCheckBoxClickListener);
			mRB24.setOnClickListener(mCheckBoxClickListener);
			mRB25.setOnClickListener(mCheckBoxClickListener);
			mRB26.setOnClickListener(mCheckBoxClickListener);
			mRB27.setOnClickListener(mCheckBoxClickListener);
			mRB28.setOnClickListener(mCheckBoxClickListener);
			mRB29.setOnClickListener(mCheckBoxClickListener);
			mRB30.setOnClickListener(mCheckBoxClickListener);
			mRB31.setOnClickListener(mCheckBoxClickListener);
			mRB32.setOnClickListener(mCheckBoxClickListener);
			mRB33.setOnClickListener(mCheckBoxClickListener);

			// The watcher lets typing or clearing the age update the display without any button
			// click.
			mEdtAge.addTextChangedListener(new GailWatcher());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only onTextChanged acts, so the sum is recomputed on every keystroke, paste or deletion in
	 * the age field.
	 */
	private static class GailWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Recalculates on every click of any registered button. It has no try block of its own, but
	 * calculatePoints catches its own exceptions.
	 */
	static class CheckBoxClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			calculatePoints();
		}
	}

	/**
	 * Tests all 33 buttons independently and adds every checked one. Which buttons exclude one
	 * another is decided by the layout, not here.
	 */
	public static void calculatePoints() {
		try {
			double score = 0.0;

			// The age text is only tested for emptiness and never parsed, so any non-empty entry
			// enables scoring. With an empty field every check is skipped and 0 points is shown,
			// even with buttons checked.
			if (!TextUtils.isEmpty(mEdtAge.getText().toString())) {
				// Zero-value buttons are still tested so every button has an entry; checking them
				// leaves the sum unchanged.
				if (mRB1.isChecked()) {
					score = score + 0;
				}
				if (mRB2.isChecked()) {
					score = score + 1;
				}
				if (mRB3.isChecked()) {
					score = score + 2;
				}
				if (mRB4.isChecked()) {
					score = score + 3;
				}
				if (mRB5.isChecked()) {
					score = score + 5;
				}
				if (mRB6.isChecked()) {
					score = score + 0;
				}
				if (mRB7.isChecked()) {
					score = score + 1;
				}
				if (mRB8.isChecked()) {
					score = score + 2;
				}
				if (mRB9.isChecked()) {
					score = score + 3;
				}
				if (mRB10.isChecked()) {
					score = score + 4;
				}
				if (mRB11.isChecked()) {
					score = score + 0;
				}
				if (mRB12.isChecked()) {
					score = score + 1;
				}
				if (mRB13.isChecked()) {
					score = score + 2;
				}
				if (mRB14.isChecked()) {
					score = score + 3;
				}
				if (mRB15.isChecked()) {
					score = score + 0;
				}
				if (mRB16.isChecked()) {
					score = score + 1;
				}
				if (mRB17.isChecked()) {
					score = score + 2;
				}
				if (mRB18.isChecked()) {
					score = score + 3;
				}
				if (mRB19.isChecked()) {
					score = score + 0;
				}
				if (mRB20.isChecked()) {
					score = score + 1;
				}
				if (mRB21.isChecked()) {
					score = score + 2;
				}
				if (mRB22.isChecked()) {
					score = score + 0;
				}
				if (mRB23.isChecked()) {
					score = score + 1;
				}
				if (mRB24.isChecked()) {
					score = score + 2;
				}
				if (mRB25.isChecked()) {
					score = score + 3;
				}
				// Worked example: with age "45" and mRB3, mRB9 and mRB26 checked, the sum is 2 + 3
				// + 9 = 14, shown as "14" above "points".
				if (mRB26.isChecked()) {
					score = score + 9;
				}
				if (mRB27.isChecked()) {
					score = score + 10;
				}
				if (mRB28.isChecked()) {
					score = score + 3;
				}
				if (mRB29.isChecked()) {
					score = score + 4;
				}
				if (mRB30.isChecked()) {
					score = score + 5;
				}
				if (mRB31.isChecked()) {
					score = score + 6;
				}
				if (mRB32.isChecked()) {
					score = score + 7;
				}
				if (mRB33.isChecked()) {
					score = score + 8;
				}

			}
			// score only ever gains whole numbers, so the int cast drops no fraction and the
			// display shows no decimal point; the newline puts the word under the number.
			mtv_Result.setText((int) score + "\npoints");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Scores a pain scale from radio buttons and shows the total together with a severity and
 * pain-type label. calculationLogic binds twenty-three buttons and two result views into static
 * fields. registerEvent then gives each button a click listener that calls calculatePoints, which
 * rereads every button and rewrites both views. Twenty buttons form five sets of four worth 0 to 3
 * points; the last three only choose the pain type. calculationLogic must run first, since the
 * other methods use the fields it fills.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class abbeypainscalefordementiapatients {


	private static Context mCtx;
	/**
	 * Within each row of four, the buttons score 0, 1, 2 and 3 in declaration order in
	 * calculatePoints.
	 */
	private static RadioButton mRB1, mRB2, mRB3, mRB4;
	private static RadioButton mRB11, mRB12, mRB13, mRB14;
	private static RadioButton mRB21, mRB22, mRB23, mRB24;
	private static RadioButton mRB31, mRB32, mRB33, mRB34;
	private static RadioButton mRB41, mRB42, mRB43, mRB44;
	/**
	 * These carry no points; they pick the pain-type word appended to the severity.
	 */
	private static RadioButton mRB51, mRB52, mRB53;
	private static TextView mTVresult, mTVresultRec;
	/**
	 * Used only in the log message written when registering listeners fails.
	 */
	private static final String TAG = abbeypainscalefordementiapatients.class
			.getSimpleName();

	public static void calculationLogic() {

		mCtx = easyContext.getContext();

		mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB1);
		mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB2);
		mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB3);
		mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB4);

		mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB11);
		mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB12);
		mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB13);
		mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB14);

		mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB21);
		mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB22);
		mRB23 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB23);
		mRB24 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB24);

		mRB31 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB31);
		mRB32 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB32);
		mRB33 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB33);
		mRB34 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB34);

		mRB41 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB41);
		mRB42 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB42);
		mRB43 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB43);
		mRB44 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB44);

		mRB51 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB51);
		mRB52 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB52);
		mRB53 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABB_RB53);

		mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_ABB_TVresult);
		mTVresultRec = (TextView) calculationFragment.view.findViewById(R.id.act_ABB_TVresultRec);

		// Listeners go on first; the single calculation afterwards shows a result for whatever
		// states the buttons already hold, before any tap.
		registerEvent();
		calculatePoints();

	}

	private static void registerEvent() {

		// One try spans every registration, so an exception on any button, such as a null view,
		// leaves the remaining buttons without listeners and is only logged.
		try {

			// Click listeners fire on user taps, not on programmatic setChecked, so setting button
			// states from code does not recompute the score.
			mRB1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Any exception from calculatePoints is swallowed here; since calculatePoints
					// resets the views first, a failure partway leaves "0 point" and an empty
					// recommendation showing.
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB11.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB12.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB13.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB14.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB21.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB22.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB23.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB24.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB31.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB32.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB33.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB34.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB41.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB42.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB43.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB44.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB51.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB52.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

			mRB53.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});

		} catch (Exception e) {
			Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
		}

	}

	private static void calculatePoints() {
		int point = 0;
		String recomendation = "";

		// This reset is overwritten at the end on normal completion; it stays visible only if a
		// later step throws.
		mTVresult.setText("0" + "\n" + " point");
		mTVresultRec.setText("");
		// score
		if (mRB1.isChecked())
			point = point + 0;
		// Each check is independent, so the total is the sum over all checked buttons; with one
		// button checked per set it ranges from 0 to 15.
		if (mRB2.isChecked())
			point = point + 1;
		if (mRB3.isChecked())
			point = point + 2;
		if (mRB4.isChecked())
			point = point + 3;

		if (mRB11.isChecked())
			point = point + 0;
		if (mRB12.isChecked())
			point = point + 1;
		if (mRB13.isChecked())
			point = point + 2;
		if (mRB14.isChecked())
			point = point + 3;

		if (mRB21.isChecked())
			point = point + 0;
		if (mRB22.isChecked())
			point = point + 1;
		if (mRB23.isChecked())
			point = point + 2;
		if (mRB24.isChecked())
			point = point + 3;

		if (mRB31.isChecked())
			point = point + 0;
		if (mRB32.isChecked())
			point = point + 1;
		if (mRB33.isChecked())
			point = point + 2;
		if (mRB34.isChecked())
			point = point + 3;

		if (mRB41.isChecked())
			point = point + 0;
		if (mRB42.isChecked())
			point = point + 1;
		if (mRB43.isChecked())
			point = point + 2;
		if (mRB44.isChecked())
			point = point + 3;

		// The four bands have no gaps or overlaps: 0–2 "No", 3–7 "Mild", 8–13 "Moderate", 14 and
		// up "Severe", each word ending in a space for the type.
		if (point <= 2)
			recomendation = "No ";
		if (point >= 3 && point <= 7)
			recomendation = "Mild ";
		if (point >= 8 && point <= 13)
			recomendation = "Moderate ";
		if (point >= 14)
			recomendation = "Severe ";

		// The type checks are independent too; with none checked the text is just the severity
		// word plus " pain", leaving a double space, as in "Mild  pain".
		if (mRB51.isChecked())
			recomendation = recomendation + "chronic";
		if (mRB52.isChecked())
			recomendation = recomendation + "acute";
		if (mRB53.isChecked())
			recomendation = recomendation + "acute on chronic";

		// Example: scores 2, 2, 1, 3 and 0 total 8, so with mRB52 checked the views show "8\n
		// points" and "Moderate acute pain"; the singular "point" appears only in the reset text,
		// so a total of 1 still reads "points".
		mTVresult.setText(point + "\n" + " points");
		mTVresultRec.setText(recomendation + " pain");

	}
}

/*
 * Scores a CT reading from ten checkboxes: the score starts at 10, loses one point per checked
 * box, and is shown with a message chosen by its range. calculationLogic binds the boxes and the
 * result view from calculationFragment.view into static fields, attaches a listener to each box
 * and computes once. After that, every check change rescores from all ten boxes. calculationLogic
 * must run before calculatePoints, which otherwise reads null fields; that error is caught and
 * printed, and the text stays as it was.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class albertastrokeprogramearlyctscoreaspects {

	private static final String TAG = albertastrokeprogramearlyctscoreaspects.class
			.getSimpleName();
	private static Context mCtx,context;
	private static CheckBox mCB_1, mCB_2, mCB_3, mCB_4, mCB_5, mCB_6, mCB_7,
			mCB_8, mCB_9, mCB_10;
	private static TextView mTv_score;

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mCB_1 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_1);
		mCB_2 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_2);
		mCB_3 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_3);
		mCB_4 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_4);
		mCB_5 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_5);
		mCB_6 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_6);
		mCB_7 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_7);
		mCB_8 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_8);
		mCB_9 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_9);
		mCB_10 = (CheckBox) calculationFragment.view
				.findViewById(R.id.act_ASP_CB_10);
		mTv_score = (TextView) calculationFragment.view
				.findViewById(R.id.act_ASPTv_score);
		// Listeners are attached before the first calculation. That first call shows a score for
		// whatever the boxes hold when the view is bound, such as 10 when none are checked.
		registrEvent();
		calculatePoints();
	}

	private static void registrEvent() {
		try {
			// Each box gets its own listener instance, but the listeners hold no state, so a
			// change to any box rescores all ten.
			mCB_1.setOnCheckedChangeListener(new AlbertaScore());
			mCB_2.setOnCheckedChangeListener(new AlbertaScore());
			mCB_3.setOnCheckedChangeListener(new AlbertaScore());
			mCB_4.setOnCheckedChangeListener(new AlbertaScore());
			mCB_5.setOnCheckedChangeListener(new AlbertaScore());
			mCB_6.setOnCheckedChangeListener(new AlbertaScore());
			mCB_7.setOnCheckedChangeListener(new AlbertaScore());
			mCB_8.setOnCheckedChangeListener(new AlbertaScore());
			mCB_9.setOnCheckedChangeListener(new AlbertaScore());
			mCB_10.setOnCheckedChangeListener(new AlbertaScore());
		} catch (Exception e) {
			Log.e(TAG, "Error In ()--" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Ignores which button changed and its new state; it simply reruns the full calculation.
	 */
	private static class AlbertaScore implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void calculatePoints() {
		try {
			// The result ranges from 0 to 10; for example, three checked boxes give 7.
			Integer u = 10;
			String msg = "";
			if (mCB_1.isChecked() == true)
				u--;
			if (mCB_2.isChecked() == true)
				u--;
			if (mCB_3.isChecked() == true)
				u--;
			if (mCB_4.isChecked() == true)
				u--;
			if (mCB_5.isChecked() == true)
				u--;
			if (mCB_6.isChecked() == true)
				u--;
			if (mCB_7.isChecked() == true)
				u--;
			if (mCB_8.isChecked() == true)
				u--;
			if (mCB_9.isChecked() == true)
				u--;
			if (mCB_10.isChecked() == true)
				u--;
			// The three conditions don't overlap: 10 gives the normal text, 8 or 9 the first
			// message, and 0 to 7 the second, so a score of 7 shows the ~27% line.
			if (u == 10)
				msg = "Normal CT Scan";
			if (u < 10 && u >= 8)
				msg = "~40% of patients with ASPECTS ≥8 will have mRS 0-1 at 90 days.";
			if (u < 8)
				msg = "~27% of patients with ASPECTS <8 will have mRS 0-1 at 90 days.";
			// Shown as three lines: the score, the word points, then the message.
			mTv_score.setText(u.toString() + "\npoints" + "\n" + msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Scores five yes/no criteria by counting ticked checkboxes. It shows the count together with a
 * risk group, a 30-day mortality figure and treatment advice. calculationLogic binds the views
 * from calculationFragment.view and registrEvent hooks a check-change listener to each box.
 * calculatePoints runs once at setup and again whenever any box changes state.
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

public class curbseverityscore {

	private static Context mCtx;
	private static final String TAG = curbseverityscore.class
			.getSimpleName();

	private static TextView mTv_score, mTv_score2;
	private static CheckBox mCB_1, mCB_2, mCB_3, mCB_4, mCB_5;
	/**
	* Method Name : calculationLogic()
	* Purpose  : Call the other Methods
	* Parameters  : Nothing
	* Return type  : Nothing
	*
	*/

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mCB_1 = (CheckBox)calculationFragment.view.findViewById(R.id.act_CURBS_CB_1);
		
		mCB_2 = (CheckBox)calculationFragment.view.findViewById(R.id.act_CURBS_CB_2);
		
		mCB_3 = (CheckBox)calculationFragment.view.findViewById(R.id.act_CURBS_CB_3);
				
		mCB_4 = (CheckBox)calculationFragment.view.findViewById(R.id.act_CURBS_CB_4);
		
		mCB_5 = (CheckBox)calculationFragment.view.findViewById(R.id.act_CURBS_CB_5);
		
		mTv_score = (TextView)calculationFragment.view.findViewById(R.id.act_CURBSTv_score);
		
		mTv_score2 = (TextView)calculationFragment.view.findViewById(R.id.act_CURBSTv_score2);
		
		registrEvent();
		// Runs once so both texts match the boxes' current states even before any change.
		calculatePoints();
	} // End of the method

	/**
	 * Method Name : registrEvent() Purpose : TO register the event Parameters :
	 * Nothing Return type : Nothing
	 * 
	 */
	private static void registrEvent() {

		try {
			// Check-change listeners fire for changes made in code as well as for taps, so
			// restoring box states also refreshes the texts. Each box gets its own instance of the
			// stateless listener.
			mCB_1.setOnCheckedChangeListener(new CurbScore());
			mCB_2.setOnCheckedChangeListener(new CurbScore());
			mCB_3.setOnCheckedChangeListener(new CurbScore());
			mCB_4.setOnCheckedChangeListener(new CurbScore());
			mCB_5.setOnCheckedChangeListener(new CurbScore());

		} catch (Exception e) {
			// A null view stops the remaining registrations; the error is logged under TAG and its
			// stack trace printed.
			Log.e(TAG, "Error In ()--" + e.getMessage());
			e.printStackTrace();
		}

	} // End of the method
	/**
	* Method Name : calculatePoints()
	* Purpose  : To calculate the no. of Points
	* Parameters  : Nothing
	* Return type  : Nothing
	*
	*/

	public static void calculatePoints() {
		try
		{
			// msg starts empty, but every count from 0 to 5 matches one branch below, so it is
			// always replaced before being shown.
			int u = 0; String msg = "";
			if (mCB_1.isChecked()) {
				u = u + 1;
			} 
			if (mCB_2.isChecked()) {
				u = u + 1;
			}
			if (mCB_3.isChecked()) {
				u = u + 1;
			}
			if (mCB_4.isChecked()) {
				u = u + 1;
			}
			if (mCB_5.isChecked()) {
				u = u + 1;
			}
			
			mTv_score.setText(u+"\npoints");
			
			if (u == 0) {
				msg = "Low risk group: 0.6% 30-day mortality.\n\nConsider outpatient treatment.";
			}
			if (u == 1) {
				msg = "Low risk group: 2.7% 30-day mortality.\n\n Consider outpatient treatment.";
			}
			if (u == 2) {
				msg = "Moderate risk group: 6.8% 30-day mortality.\n\n Consider inpatient treatment or outpatient with close followup.";
			}
			if (u == 3) {
				msg = "Severe risk group: 14.0% 30-day mortality.\n\n Consider inpatient treatment with possible intensive care admission.";
			}
			// Counts 4 and 5 share one message. For example, four ticked boxes show 4 points and
			// the 27.8% group.
			if (u >3) {
				msg = "Highest risk group: 27.8% 30-day mortality.\n\n Consider inpatient treatment with possible intensive care admission.";
			}
		
			mTv_score2.setText(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	} // End of the method
	/**
     * Class Name: CurbScore
     * Purpose: set OnCheckedChangeListener
     */
	
	private static class CurbScore implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Applies a five-item syncope risk check: any ticked check box puts the patient outside the
 * low-risk group, and no ticks put them inside it. calculationLogic looks up the five boxes and
 * one result view in calculationFragment.view, attaches a click listener to each box and computes
 * the initial result. Each click reruns calculatePoints, which recounts the ticked boxes and
 * replaces the result text.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class sanfranciscosyncoperule {
	
	/**
	 * Static so the listener class can reach the boxes; they refer to the views bound by the
	 * latest calculationLogic call.
	 */
	private static CheckBox mChkCongHeartFail, mChkHematocrit, mChkEKGAbnormal, mChkShortBreath, mChkSystolicBP;
	private static TextView mTvResult;
	private static Context mCtx;
	
	//----------------------------------------------------
	// Tag used for error logging
	//----------------------------------------------------
	 
	private static final String TAG = sanfranciscosyncoperule.class.getSimpleName();
	
	//----------------------------------------------------
	// calculationLogic()
	//----------------------------------------------------
	
	public static void calculationLogic() {
		
	//----------------------------------------------------
	// get your context
	//----------------------------------------------------
		
	mCtx = easyContext.getContext();
	
	//----------------------------------------------------
	// getting the Top of the listing
	//----------------------------------------------------
		
	mChkCongHeartFail = (CheckBox) calculationFragment.view.findViewById(R.id.act_sfsr_chk_CongHeartFail);
	mChkHematocrit = (CheckBox) calculationFragment.view.findViewById(R.id.act_sfsr_chk_Hematocrit);
	mChkEKGAbnormal = (CheckBox) calculationFragment.view.findViewById(R.id.act_sfsr_chk_EKGAbnormal);
	mChkShortBreath = (CheckBox) calculationFragment.view.findViewById(R.id.act_sfsr_chk_ShortBreath);
	mChkSystolicBP = (CheckBox) calculationFragment.view.findViewById(R.id.act_sfsr_chk_SystolicBP);
	mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_sfsr_tv_Result);
		
	//----------------------------------------------------
	// Check box click event
	//----------------------------------------------------
		
	registerEvent();
		
	//----------------------------------------------------
	// calculate the initial result
	//----------------------------------------------------
	
	calculatePoints();
	}

	//----------------------------------------------------
	// Registers the click listener on each check box
	//----------------------------------------------------
	
	private static void registerEvent(){
		// These are click listeners rather than check-change listeners: CompoundButton toggles its
		// state before calling onClick, so calculatePoints sees the new state, but a programmatic
		// setChecked does not update the result.
		try {
			mChkCongHeartFail.setOnClickListener(new SanFranSyncCheckChange());
			mChkEKGAbnormal.setOnClickListener(new SanFranSyncCheckChange());
			mChkHematocrit.setOnClickListener(new SanFranSyncCheckChange());
			mChkShortBreath.setOnClickListener(new SanFranSyncCheckChange());
			mChkSystolicBP.setOnClickListener(new SanFranSyncCheckChange());
		} catch(Exception e) {
			// A null box stops the remaining registrations; the error is logged and not rethrown.
			Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
		}
	}

	//----------------------------------------------------
	// To calculate the score based on the check box selected
	//----------------------------------------------------
	
	private static void calculatePoints(){
		try {
			// score counts the ticked boxes, from 0 to 5; only zero versus non-zero matters for
			// the message.
			int score = 0;
			String result = "";
			if (mChkCongHeartFail.isChecked())
				score++;
			if (mChkEKGAbnormal.isChecked())
				score++;
			if (mChkHematocrit.isChecked())
 				score++;
			if (mChkShortBreath.isChecked())
 				score++;
			if (mChkSystolicBP.isChecked())
 				score++;
			//show the risk group in the textView
			if (score == 0)
				result = "Patient IS in the low-risk group for serious outcome.";
			// The two tests cover every count, so result is never left empty; for example, only
			// the shortness-of-breath box ticked gives score 1 and the not-low-risk message.
			if (score > 0)
				result = "Patient is NOT in the low-risk group for serious outcome.";
			mTvResult.setText(result);
		} catch (Exception e) {
		// On failure the previous text stays in the result view.
		Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());
		}
	}
	    
	//----------------------------------------------------
	// Implement the OnClickListener to get click events from the check boxes
	//----------------------------------------------------
	
	private static class SanFranSyncCheckChange implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The clicked view is ignored; all five boxes are read again.
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}	
}

/*
 * Counts how many of four checkboxes are ticked and shows that count plus a message chosen from it
 * and from the mechanism box. calculationLogic copies the boxes and two text views from
 * calculationFragment.view into static fields, hooks a change listener to each box, then computes
 * once; each later toggle recomputes from all four boxes. Until calculationLogic has run, the
 * fields are null and calculatePoints only prints the resulting exception.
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

public class pittsburghkneerules {

	/**
	 * Static, so they hold whichever view calculationLogic bound last and are shared by
	 * calculatePoints and every listener.
	 */
	private static Context mCtx;
	private static CheckBox mChkAge12, mChkAge50, mChkMechanism, mChkweightED;
	private static TextView mTvResult,mTvScoreResult;

	private final static String TAG = pittsburghkneerules.class.getSimpleName();
	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mChkMechanism = (CheckBox) calculationFragment.view.findViewById(R.id.act_pk_chk_Mechanism);
		mChkAge12 = (CheckBox) calculationFragment.view.findViewById(R.id.act_pk_chk_Age12);
		mChkAge50 = (CheckBox) calculationFragment.view.findViewById(R.id.act_pk_chk_Age50);
		mChkweightED = (CheckBox) calculationFragment.view.findViewById(R.id.act_pk_chk_weightED);
		mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_pk_tv_Result);
		mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_pk_tv_ScoreResult);
	
		// Computing right after binding makes the score and message reflect the boxes' current
		// states before any toggle.
		registrEvent();
		calculatePoints();

	}

	private static void registrEvent() {
		try {
			mChkAge12.setOnCheckedChangeListener(new PittsburghKneeCheckChange());
			mChkAge50.setOnCheckedChangeListener(new PittsburghKneeCheckChange());
			mChkMechanism.setOnCheckedChangeListener(new PittsburghKneeCheckChange());
			mChkweightED.setOnCheckedChangeListener(new PittsburghKneeCheckChange());

		} catch (Exception e) {
			// A box missing from the view leaves its field null, so the exception ends here
			// instead of crashing, and the listeners after it are not attached.
			Log.e(TAG, "Error In ()--" + e.getMessage());
			e.printStackTrace();
		}
	}



	/**
	 * Ignores which box changed and its new state; calculatePoints rereads all four boxes.
	 */
	private static class PittsburghKneeCheckChange implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void calculatePoints() {
		// Ranges 0 to 4. Example: age-50 and mechanism ticked gives 2, and since mechanism is
		// ticked the first message is kept.
		int Points = 0;
		 try{
			 String Msg="";
			if (mChkAge12.isChecked()) Points++;
			
			if (mChkAge50.isChecked()) Points++;
			
			if (mChkMechanism.isChecked()) Points++;
			
			if (mChkweightED.isChecked()) Points++;
			// These three checks run in this order so that later ones overwrite earlier ones. 0
			// points gives the last message, 1 point or no mechanism the middle one, and 2 or more
			// with mechanism the first.
			if(Points > 1) Msg = "If any of the above criteria are met along with 'mechanism', the Pittsburgh Knee Rules suggest this patient may need knee imaging.";
			// Example: three boxes ticked but not mechanism gives 3, and this line replaces the
			// first message.
			if(Points < 2 || !mChkMechanism.isChecked()) Msg="If no other criteria are met besides mechanism, the Pittsburgh Knee Rules suggest imaging is not indicated.";
			if(Points == 0) Msg="If none of the criteria (or just 'mechanism') are met, the Pittsburgh Knee Rules suggest imaging is not indicated.";
			mTvScoreResult.setText(String.valueOf(Points));
			mTvResult.setText(Msg);		
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	
	}
}

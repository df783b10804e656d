/*
 * Computes a modified Centor score from four symptom checkboxes and an age radio group, then maps
 * it to a probability and advice text. calculationLogic binds the views, registers the listeners
 * and computes once, so a result appears as soon as the screen opens. Each checked symptom adds 1,
 * and the age choice adds 1, 0 or −1, so the score ranges from −1 to 5. Every radio click and
 * every checkbox state change recomputes from all inputs.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class centorscoremodifiedforstreppharyngitis {
	private static Context mCtx;
	private static RadioGroup mRGrAgeRange;
	private static RadioButton mRBtn314Years, mRBtn1544Years,mRBtn45Years;
	private static CheckBox mChkTender, mChkFever, mChkExudate, mChkAbsence;

	private static TextView mTvResult, mTvScoreResult;
	private static final String TAG = centorscoremodifiedforstreppharyngitis.class.getSimpleName();

	public static void calculationLogic() {
		mCtx = easyContext.getContext();

		mRGrAgeRange = (RadioGroup) calculationFragment.view.findViewById(R.id.act_csm_rgr_AgeRange);
		mRBtn314Years = (RadioButton)calculationFragment.view.findViewById(R.id.act_csm_radio_314years);
		mRBtn1544Years = (RadioButton)calculationFragment.view.findViewById(R.id.act_csm_radio_1544years);
		mRBtn45Years = (RadioButton)calculationFragment.view.findViewById(R.id.act_csm_radio_45years);
		mChkExudate = (CheckBox)calculationFragment.view.findViewById(R.id.act_csm_chk_Exudate);
		mChkTender = (CheckBox)calculationFragment.view.findViewById(R.id.act_csm_chk_Tender);
		mChkFever = (CheckBox)calculationFragment.view.findViewById(R.id.act_csm_chk_Fever);
		mChkAbsence = (CheckBox)calculationFragment.view.findViewById(R.id.act_csm_chk_Absence);
		mTvResult = (TextView)calculationFragment.view.findViewById(R.id.act_csm_tv_Result);
		mTvScoreResult = (TextView)calculationFragment.view.findViewById(R.id.act_hhc_tv_ScoreResult);
		// Listeners are attached before the first calculation, and that calculation runs
		// immediately to fill both result views.
		registrEvent();
		calculatePoint();
	}

	private static void registrEvent(){
		// If a binding is null, the exception is printed and the listeners after it stay
		// unregistered.
		try{

			// Radios use click listeners, but the checkboxes use checked-change listeners, so a
			// checkbox changed from code also triggers a recalculation.
			mRBtn314Years.setOnClickListener(new CentorScrModifiedOnClick());
			mRBtn1544Years.setOnClickListener(new CentorScrModifiedOnClick());
			mRBtn45Years.setOnClickListener(new CentorScrModifiedOnClick());

			mChkAbsence.setOnCheckedChangeListener(new CentorScrModifiedCheckChange());
			mChkExudate.setOnCheckedChangeListener(new CentorScrModifiedCheckChange());
			mChkFever.setOnCheckedChangeListener(new CentorScrModifiedCheckChange());
			mChkTender.setOnCheckedChangeListener(new CentorScrModifiedCheckChange());
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}


	public static void calculatePoint(){
		try{
			int u = 0;
			String msg = "";
			// Tonsullar Exudate, tender, fever, absense
			if(mChkTender.isChecked())	u++;
			if(mChkFever.isChecked())	u++;
			if(mChkExudate.isChecked())	u++;
			// With no age option selected, no adjustment is made and u is just the symptom count.
			if(mChkAbsence.isChecked())	u++;

			//3-14 years
			if(mRBtn314Years.isChecked()) u++;
			//15-44 years
			if(mRBtn1544Years.isChecked()) u= u + 0;
			//>=45 years
			if(mRBtn45Years.isChecked()) u--;

			// Scores of −1 and 0 share one message, and u > 3 covers both 4 and 5.
			if(u==-1) msg="1% - 2.5%.\nNo further testing nor antibiotics.";
			if(u==0) msg="1% - 2.5%.\nNo further testing nor antibiotics.";
			if(u==1) msg="5% - 10%.\nNo further testing nor antibiotics.";
			if(u==2) msg="11% - 17%.\nCulture/test all, antibiotics only for positive culture results.";
			if(u==3) msg="28% - 35%.\nCulture/test all, antibiotics only for positive culture results.";
			if(u>3) msg="51% - 53%.\nTreat empirically with antibiotics.";


			// The raw score is shown as is, including −1.
			mTvScoreResult.setText(String.valueOf(u));
			mTvResult.setText("Probability " + msg);
		}
		catch(Exception e){
			// Any exception is printed and swallowed, leaving both result views with their
			// previous text.
			e.printStackTrace();
		}
	}

	/**
	 * Each radio gets its own new instance, but the class keeps no state, so the instances behave
	 * the same.
	 */
	private static class CentorScrModifiedOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			try{
				calculatePoint();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	};

	private static class CentorScrModifiedCheckChange implements CheckBox.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			try{
				calculatePoint();
			}
			catch(Exception e){
				e.printStackTrace();
			}

		}
	}
}

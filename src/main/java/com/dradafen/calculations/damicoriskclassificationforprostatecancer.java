package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * All state is static, so calculationLogic must run against the current calculationFragment.view
 * before any click reaches DAMICscore. A second run rebinds every field to the new views.
 */
public class damicoriskclassificationforprostatecancer {

	private static final String TAG = damicoriskclassificationforprostatecancer.class.getSimpleName();
	private static Context mCtx;
	//Define UI variables
	private static CheckBoxClickListener mCheckBoxClickListener;
	private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9;
	private static TextView mTVresultone, mTVresulttwo;

	
	/**
	 * Method that runs the calculation logic.
	 */
	public static void calculationLogic(){

		//Instantiate variables and class objects
		mCtx = easyContext.getContext();
		mCheckBoxClickListener = new CheckBoxClickListener();
		//Assign UI variables
		mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB1);
		mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB2);
		mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB3);
		mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB4);
		mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB5);
		mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB6);
		mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB7);
		mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB8);
		mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DAMIC_RB9);
		//Assign output variables
		mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_DAMIC_TVresultone);
		mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_DAMIC_TVresulttwo);


		//Register all UI variables for listener
		registerEvent();
	}
	private static void registerEvent() {
		
		//For usage in simple checkboxes, common to all
		mRB1.setOnClickListener(mCheckBoxClickListener);
		mRB2.setOnClickListener(mCheckBoxClickListener);
		mRB3.setOnClickListener(mCheckBoxClickListener);
		mRB4.setOnClickListener(mCheckBoxClickListener);
		mRB5.setOnClickListener(mCheckBoxClickListener);
		mRB6.setOnClickListener(mCheckBoxClickListener);
		mRB7.setOnClickListener(mCheckBoxClickListener);
		mRB8.setOnClickListener(mCheckBoxClickListener);
		mRB9.setOnClickListener(mCheckBoxClickListener);

	}
	
	/**
	 * Calculates the risk group and updates the result views
	 * once one option of each of the three criteria is selected.
	 * */


public static void DAMICscore(){

//current totals for each criterion and count of selected options
int totalPSAScore = 0;
int totalGleasonScore = 0;
int totalStagingScore = 0;
int totalScore = 0;

// Each criterion scores 1, 2 or 3 depending on its option, and totalScore counts checked buttons
// regardless of criterion. The sums assume at most one button per criterion is checked.
if (mRB1.isChecked()){
	//PSA options
	totalPSAScore++;
	totalScore++;
}
if (mRB2.isChecked()){
	totalPSAScore = totalPSAScore + 2;
	totalScore++;
}
if (mRB3.isChecked()){
	totalPSAScore = totalPSAScore + 3;
	totalScore++;
}

if (mRB4.isChecked()){
	//Gleason options
	totalGleasonScore++;
	totalScore++;
}
if (mRB5.isChecked()){
	totalGleasonScore = totalGleasonScore + 2;
	totalScore++;
}
if (mRB6.isChecked()){
	totalGleasonScore = totalGleasonScore + 3;
	totalScore++;
}

if (mRB7.isChecked()){
	//Staging options
	totalStagingScore++;
	totalScore++;
}
if (mRB8.isChecked()){
	totalStagingScore = totalStagingScore + 2;
	totalScore++;
}
if (mRB9.isChecked()){
	totalStagingScore = totalStagingScore + 3;
	totalScore++;
}


String riskGroup = "";
String riskOfRecurrence = "";
		//determine the risk group, the highest matching group wins
		if (totalPSAScore == 1 && totalGleasonScore == 1 && totalStagingScore == 1 ) {
			riskGroup ="Low";
			riskOfRecurrence = " Risk of Recurrence\n<25% failure at 5 years post treatment.";
		}

		// These checks run in order and each later match overwrites the earlier one, so any 3
		// gives High and any 2 without a 3 gives Intermediate. For example, PSA 1, Gleason 2 and
		// staging 1 yield Intermediate. Low needs all three at 1.
		if (totalPSAScore == 2 || totalGleasonScore == 2 || totalStagingScore == 2) {
			riskGroup = "Intermediate";
			riskOfRecurrence = "Risk of Recurrence\n25-50% failure at 5 years post treatment.";
		}

		if (totalPSAScore == 3 || totalGleasonScore == 3 || totalStagingScore == 3) {
			riskGroup = "High";
			riskOfRecurrence = "Risk of Recurrence\n >50% failure at 5 years post treatment.";
		}


// With fewer than three options checked, the result views keep their previous text and are not
// cleared.
if (totalScore == 3) {
	mTVresultone.setText(riskGroup);
	mTVresulttwo.setText(riskOfRecurrence);
}

}

	//Defining the checkbox routing class
	static class CheckBoxClickListener implements View.OnClickListener{

		//instantiate
		public CheckBoxClickListener() {}
		@Override
		public void onClick(View arg0) {			

			// Every click recomputes from the current state of all nine buttons.
			DAMICscore();
		}		
	}
}

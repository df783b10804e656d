/*
 * Scores a diabetes checkbox and two sets of radio buttons into points, then shows the points and
 * two risk percentages chosen by band. calculationLogic binds the widgets into static fields and
 * gives all seven the same click listener. That listener recomputes from every widget on each
 * click. No score is computed at bind time, so the result views keep their layout text until the
 * first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class hathemorrhageafterthrombolysisscoreforpredictingposttpahemorrhage {
	private static final String TAG = hathemorrhageafterthrombolysisscoreforpredictingposttpahemorrhage.class.getSimpleName();
	
	private static Context mCtx;
	private static CheckBox mCBdiabeties;
	/**
	 * mRB15 and mRBno add no points; the other four radio buttons add 1 or 2 each.
	 */
	private static RadioButton mRB15, mRB1520, mRB20, mRBno, mRBlt13, mRBgte13;
	
	private static TextView mTVresultone,mTVresulttwo;
	private static CheckBoxClickListener mCheckBoxClickListener;
	

	public static void calculationLogic(){
		mCtx = easyContext.getContext();
		
		// Initialize Event
		mCheckBoxClickListener = new CheckBoxClickListener();
		
		// Get UI Objects
		mCBdiabeties = (CheckBox) calculationFragment.view.findViewById(R.id.act_HHT_CBdiabeties);
		mRB15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_HHT_RB15);
		mRB1520 = (RadioButton) calculationFragment.view.findViewById(R.id.act_HHT_RB1520);
		mRB20 = (RadioButton) calculationFragment.view.findViewById(R.id.act_HHT_RB20);
		mRBno = (RadioButton) calculationFragment.view.findViewById(R.id.act_HHT_RBno);
		mRBlt13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_HHT_RBlt13);
		mRBgte13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_HHT_RBgte13);
		mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_HHT_TVresultone);
		mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_HHT_TVresulttwo);
		
		// Register all event here
		registerEvent();
	}

	private static void registerEvent() {
		// Register On Change Event
		mCBdiabeties.setOnClickListener(mCheckBoxClickListener);
		mRB15.setOnClickListener(mCheckBoxClickListener);
		mRB1520.setOnClickListener(mCheckBoxClickListener);
		mRB20.setOnClickListener(mCheckBoxClickListener);
		mRBno.setOnClickListener(mCheckBoxClickListener);
		mRBlt13.setOnClickListener(mCheckBoxClickListener);
		mRBgte13.setOnClickListener(mCheckBoxClickListener);
	}
	
	public static void hatHemo(){
		int Points = 0;

		
		if (!mCBdiabeties.isChecked()) {}
		else Points++;
			
		// Adding 0 leaves Points unchanged. These buttons still carry the listener, so selecting
		// them recomputes the score.
		if (!mRB15.isChecked()){}
		else Points += 0;
		
		if (!mRB1520.isChecked()) {}
		else Points += 1;
		
		if (!mRB20.isChecked()) {}
		else Points += 2;
		
		if (!mRBno.isChecked()) {}
		else Points += 0;
		
		if (!mRBlt13.isChecked()) {}
		else Points += 1;
		
		if (!mRBgte13.isChecked()) {}
		else Points += 2;
		
		String anyHemRisk="";
		String fatalHemRisk="";
		
		// The chain covers 0, 1, 2, 3 and anything above 3, so both strings are always set. For
		// example, diabetes plus mRB20 gives 3 points, shown as 15% symptomatic and 6% fatal.
		if(Points == 0){
			anyHemRisk = "2";
			fatalHemRisk = "0";
		}else if(Points == 1){
			anyHemRisk = "5";
			fatalHemRisk = "3";
		}else if(Points == 2){
			anyHemRisk = "10";
			fatalHemRisk = "7";
		}else if(Points == 3){
			anyHemRisk = "15";
			fatalHemRisk = "6";
		}else if(Points>3){
			anyHemRisk = "44";
			fatalHemRisk = "33";
		}
		
		mTVresultone.setText(Points + " \npoints");
		// The percentages are plain strings, so they print exactly as written in the chain above.
		mTVresulttwo.setText(anyHemRisk + " % risk of symptomatic ICH. \n " + 
					fatalHemRisk + "% risk of fatal ICH.");
		
	}
	
	static class CheckBoxClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			hatHemo();
		}
		
	}

	
}

/*
 * Counts how many of three checkboxes are ticked and shows the count with one of two
 * interpretations. calculationLogic binds the widgets into static fields and attaches one shared
 * click listener to every box. Each click recomputes from all three boxes. Nothing is computed at
 * bind time, so the result views keep their layout text until the first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class harmlessacutepancreatitisscorehaps {
	
private static final String TAG = harmlessacutepancreatitisscorehaps.class.getSimpleName();
	
	private static Context mCtx;
	private static CheckBox mCBone, mCBtwo, mCBthree;
	private static TextView mTVresultone,mTVresulttwo;
	private static CheckBoxClickListener mCheckBoxClickListener;

	public static void calculationLogic(){
		mCtx = easyContext.getContext();
		
		mCheckBoxClickListener = new CheckBoxClickListener();
		
		mCBone = (CheckBox) calculationFragment.view.findViewById(R.id.act_HAP_CBone);
		mCBtwo = (CheckBox) calculationFragment.view.findViewById(R.id.act_HAP_CBtwo);
		mCBthree = (CheckBox) calculationFragment.view.findViewById(R.id.act_HAP_CBthree);
		mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_HAP_TVresultone);
		mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_HAP_TVresulttwo);
		
		registerEvent();
		
	}

	private static void registerEvent() {
		mCBone.setOnClickListener(mCheckBoxClickListener);
		mCBtwo.setOnClickListener(mCheckBoxClickListener);
		mCBthree.setOnClickListener(mCheckBoxClickListener);
	}
	
	/**
	 * Each ticked box adds one, so Points ranges from 0 to 3. The empty if-branches do nothing,
	 * and the else branch adds the point.
	 */
	public static void harmlessAcute(){
		int Points = 0;
		
		if (!mCBone.isChecked()) {}
		else Points++;
			
		if (!mCBtwo.isChecked()) {}
		else Points++;
			
		if (!mCBthree.isChecked()) {}
		else Points++;
		
		mTVresultone.setText(Points + " \npoints");
		
		// Only a score of zero gets the first text; any score from 1 to 3 shows the same advice.
		if(Points == 0){
			mTVresulttwo.setText("Non-severe pancreatitis.\n Scores of 0 suggests no pancreatic necrosis, "+
				"need for dialysis, artificial ventilation, or fatal outcome.");
		}else{
			mTVresulttwo.setText("Scores >0 does not rule out a harmful first attack of acute pancreatitis. " +
				"\nConsider further testing and possible admission to the ICU.");
		}

	}
	
	static class CheckBoxClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			harmlessAcute();
		}
		
	}
}

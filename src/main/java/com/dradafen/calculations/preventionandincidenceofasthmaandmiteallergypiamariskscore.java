/*
 * Computes an asthma risk score from four radio buttons and five check boxes and shows the point
 * total with a risk band. calculationLogic binds the static view fields from
 * calculationFragment.view and gives all nine controls one shared click listener. Each click
 * therefore reruns PrevScore over the current state of every control, so the score never depends
 * on click order.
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

public class preventionandincidenceofasthmaandmiteallergypiamariskscore {
	private static RadioButton mRB1,mRB2,mRB11,mRB12;
	private static CheckBox mCBeudcation,mCBecz,mCBbirth,mCBwheez,mCBasthama;
	private static TextView mTVresultone,mTVresulttwo; 
	private static Context mCtx;
	/**
	 * A single instance serves every control; it holds no state of its own.
	 */
	private static CheckBoxClickListener mCheckBoxClickListener;
	private static final String TAG = preventionandincidenceofasthmaandmiteallergypiamariskscore.class.getSimpleName();
	
	/*calculation Logic  */
	public static void calculationLogic() {
		//event
		mCtx = easyContext.getContext();
		mCheckBoxClickListener = new CheckBoxClickListener();
		//radiobutton
		mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PIAN_RB1);
		mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PIAN_RB2);
		mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PIAN_RB11);
		mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PIAN_RB12);
		//checkbox
		mCBeudcation = (CheckBox) calculationFragment.view.findViewById(R.id.act_PIAN_CBeudcation);
		mCBasthama = (CheckBox) calculationFragment.view.findViewById(R.id.act_PIAN_CBasthama);
		mCBbirth = (CheckBox) calculationFragment.view.findViewById(R.id.act_PIAN_CBbirth);
		mCBwheez = (CheckBox) calculationFragment.view.findViewById(R.id.act_PIAN_CBwheez);
		mCBecz = (CheckBox) calculationFragment.view.findViewById(R.id.act_PIAN_CBecz);
		//textview
		mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_PIAN_TVresultone);
		mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_PIAN_TVresulttwo);
		registerEvent();
	}

	private static void registerEvent() {
		mRB1.setOnClickListener(mCheckBoxClickListener);
		mRB2.setOnClickListener(mCheckBoxClickListener);
		mRB11.setOnClickListener(mCheckBoxClickListener);
		mRB12.setOnClickListener(mCheckBoxClickListener);
		mCBeudcation.setOnClickListener(mCheckBoxClickListener);
		mCBasthama.setOnClickListener(mCheckBoxClickListener);
		mCBbirth.setOnClickListener(mCheckBoxClickListener);
		mCBwheez.setOnClickListener(mCheckBoxClickListener);
		mCBecz.setOnClickListener(mCheckBoxClickListener);
		
	}

	static class CheckBoxClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			PrevScore();
		}
	}

	public static void PrevScore() {
		int points=0;
		String msg = "";
		// Counts how many of the four radio buttons are checked; the output step below depends on
		// it.
		int condition =0;
		/*RadioButton */
		if(mRB1.isChecked()){
			points +=2;
			condition +=1;
		}
		if(mRB2.isChecked()){
			points +=0;
			condition +=1;
		}
		/*CheckBox */
		if(mCBeudcation.isChecked()){
			points +=1;
		}
		if(mCBasthama.isChecked()){
			points +=4;
		}
		if(mCBbirth.isChecked()){
			points +=1;
		}
		if(mRB11.isChecked()){
			points +=4;
			condition +=1;
		}
		if(mRB12.isChecked()){
			points +=7;
			condition +=1;
		}
		if(mCBwheez.isChecked()){
			points +=2;
		}
		if(mCBecz.isChecked()){
			points +=6;
		}
		// The three bands cover every integer total: 7 or less, 8 to 15, and 16 or more. For
		// example mRB1, mRB12 and mCBecz give 2 + 7 + 6 = 15, the middle band.
		if(points<8){
			msg = "\u22645% risk of asthma by school age";
		}
		if(points>7&&points<16){
			msg = "6-22% risk of asthma by school age";
		}
		if(points>15){
			msg = "25-60% risk of asthma by school age";
		}
		// Results are written only when exactly two radio buttons are checked. Otherwise the views
		// keep their previous text, so clicking check boxes alone shows nothing new.
		if(condition==2){
			mTVresultone.setText(points+" \npoints");
			mTVresulttwo.setText("\n"+ msg);
		}
	}
}

/*
 * Derives a positive or negative asthma-prediction result from seven checkboxes in three groups:
 * one box on its own, then two groups of three. calculationLogic binds the widgets and attaches
 * one shared click listener to every box. Nothing is computed until the first click, so both
 * result views keep their layout text until then. Each click runs MAPIScore, which re-reads all
 * the boxes.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class modifiedasthmapredictiveindexmapi {

	private static final String TAG = modifiedasthmapredictiveindexmapi.class.getSimpleName();

	private static CheckBoxClickListener mCheckBoxClickListener;
	private static TextView mTVresultone, mTVresulttwo;
	private static CheckBox mCB1, mCB2, mCB3, mCB4, mCB11, mCB12, mCB13;
	private static Context mCtx;

	public modifiedasthmapredictiveindexmapi() {
		super();
	}

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mCheckBoxClickListener = new CheckBoxClickListener();
		mCB1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAPI_CB1);
		mCB2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAPI_CB2);
		mCB3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAPI_CB3);
		mCB4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAPI_CB4);
		mCB11 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAPI_CB11);
		mCB12 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAPI_CB12);
		mCB13 = (CheckBox) calculationFragment.view.findViewById(R.id.act_MAPI_CB13);
		mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_MAPI_TVresultone);
		mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_MAPI_TVresulttwo);
		registerEvent();
	}
	private static void registerEvent() {
		mCB1.setOnClickListener(mCheckBoxClickListener);
		mCB2.setOnClickListener(mCheckBoxClickListener);
		mCB3.setOnClickListener(mCheckBoxClickListener);
		mCB4.setOnClickListener(mCheckBoxClickListener);
		mCB11.setOnClickListener(mCheckBoxClickListener);
		mCB12.setOnClickListener(mCheckBoxClickListener);
		mCB13.setOnClickListener(mCheckBoxClickListener);
	}

	// Counts ticked boxes per group: boxOne from mCB1, boxTwo from mCB2–mCB4 and boxThree from
	// mCB11–mCB13.
	public static void MAPIScore() {
		int boxOne = 0;
		  int boxTwo = 0;
		  int boxThree = 0;
		  String text1 = " ";
		  String text2 = "";
		  if (mCB1.isChecked()) {
		    boxOne = 1;
		  }
		  if (mCB2.isChecked()) {
		    boxTwo++;
		  }
		  if (mCB3.isChecked()) {
		    boxTwo++;
		  }
		  if (mCB4.isChecked()) {
		    boxTwo++;
		  }
		  if (mCB11.isChecked()) {
		    boxThree++;
		  }
		  if (mCB12.isChecked()) {
		    boxThree++;
		  }
		  if (mCB13.isChecked()) {
		    boxThree++;
		  }
		  // Without mCB1 the result is negative. With mCB1, any ticked box in the second group
		  // gives positive. If the second group is empty, two or more in the third group give
		  // positive, and zero or one give negative. Example: mCB1, mCB11 and mCB12 ticked gives
		  // Positive. Every path sets both texts, so their initial values never show.
		  if (boxOne == 1) {
		    if (boxTwo > 0) {
		      text2 = "Positive";
		      text1 = ">98% specific for asthma diagnosis by age 11.";
		    } else if (boxTwo == 0 && boxThree <= 1) {
		      text2 = "Negative";
		      text1 = "Patient less likely to develop asthma by age 11.";
		    } else if (boxTwo == 0 && boxThree > 1) {
		      text2 = "Positive";
		      text1 = ">98% specific for asthma diagnosis by age 11.";
		    }
		  } else {
		    text2 = "Negative";
		    text1 = "Patient less likely to develop asthma by age 11.";
		  }

		  mTVresultone.setText("" + text2);
		  mTVresulttwo.setText("" + text1);
	}

	// A single shared instance serves all seven boxes. It ignores the clicked view and rescores
	// from every box.
	static class CheckBoxClickListener implements View.OnClickListener {


		@Override
		public void onClick(View v) {
			MAPIScore();
		}

	}
}

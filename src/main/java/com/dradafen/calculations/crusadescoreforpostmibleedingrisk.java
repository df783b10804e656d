/*
 * Computes a score from sex, three yes/no conditions and four typed measurements. It then shows
 * the points, a risk class with advice text, and a percentage taken from a lookup table.
 * calculationLogic binds the views from calculationFragment.view into static fields and
 * registerEvent wires every input to calculatePoints. calculationLogic then calls calculatePoints
 * once, which shows a result straight away if the inputs already hold values. Results are written
 * only when all four fields are filled and a sex is selected; otherwise the outputs keep whatever
 * they last showed.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class crusadescoreforpostmibleedingrisk {

	private static Context mCtx;
	private static final String TAG = crusadescoreforpostmibleedingrisk.class.getSimpleName();
	private static EditText mEDTheart, mEDTsystolic, mEDThematocrit, mEDTcreatinine;
	private static TextView mTVscore, mTVscoreResult, mTVpercent, mTVpersentResult;
	private static RadioButton mRBmale,mRBfemale;
	private static CheckBox mCBchf,mCBvascular,mCBdiabetes;

	/**
	* Method Name : calculationLogic()
	* Purpose  : Call the other Methods
	* Parameters  : Nothing
	* Return type  : Nothing
	*
	*/

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		
		//-----------------EditText----------------------------------
		
		mEDTheart = (EditText)calculationFragment.view.
																						findViewById(R.id.act_CRUS_EDTheart);
		
		mEDTsystolic = (EditText)calculationFragment.view.
																					findViewById(R.id.act_CRUS_EDTsystolic);
		
		mEDThematocrit = (EditText)calculationFragment.view.
																					findViewById(R.id.act_CRUS_EDThematocrit);
		
		mEDTcreatinine = (EditText)calculationFragment.view.
																					findViewById(R.id.act_CRUS_EDTcreatinine);
		
		//-------------------RadioButton ------------------------    
		
		mRBmale = (RadioButton) calculationFragment.view.findViewById(R.id.act_CRUS_RBmale);
		
		mRBfemale = (RadioButton) calculationFragment.view.findViewById(R.id.act_CRUS_RBfemale);
		
		//------------------CheckBox-----------------------------------
		
		mCBchf = (CheckBox) calculationFragment.view.findViewById(R.id.act_CRUS_CBchf);
		
		mCBvascular = (CheckBox) calculationFragment.view.findViewById(R.id.act_CRUS_CBvascular);
		
		mCBdiabetes = (CheckBox) calculationFragment.view.findViewById(R.id.act_CRUS_CBdiabetes);
		
		//---------------------TextView--------------------------------
		
		mTVscore = (TextView) calculationFragment.view.findViewById(R.id.act_CRUS_TVscore);
		
		mTVscoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_CRUS_TVscoreResult);
		
		mTVpercent = (TextView) calculationFragment.view.findViewById(R.id.act_CRUS_TVpercent);
		
		mTVpersentResult = (TextView) calculationFragment.view.findViewById(R.id.act_CRUS_TVpersentResult);
		
		registerEvent();
		calculatePoints();
	} // End of the calculationLogic() method


	/**
	 * The radio buttons and checkboxes get click listeners and the four text fields a text
	 * listener, so a typed value is picked up while typing.
	 */
	private static void registerEvent() {
		try {
			mRBmale.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Both sex buttons recompute, because the result is displayed only once one of them is
			// checked.
			mRBfemale.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						calculatePoints();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					});
			mCBchf.setOnClickListener(new Cruscore());
			mCBvascular.setOnClickListener(new Cruscore());
			mCBdiabetes.setOnClickListener(new Cruscore());
			// One watcher instance serves all four fields. It acts in afterTextChanged, so the
			// score is computed from each field's final text after an edit.
			TextWatcher watcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					calculatePoints();
				}
			};
			mEDTheart.addTextChangedListener(watcher);
			mEDTsystolic.addTextChangedListener(watcher);
			mEDThematocrit.addTextChangedListener(watcher);
			mEDTcreatinine.addTextChangedListener(watcher);
			
		} catch (Exception e) {
			// An exception here, such as a null view from findViewById, stops the remaining
			// listeners from being attached; it is only logged.
			Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
		}

	}


	/**
	* Method Name : calculatePoints()
	* Purpose  : To calculate the no. of Points
	* Parameters  : Nothing
	* Return type  : Nothing
	*
	*/

	private static void calculatePoints() {
		try {
			// Each factor is held separately and then summed. sex stays 0 for male or when neither
			// radio is checked, and becomes 8 for female.
			int u = 0, sex = 0, chf=0, vascdz = 0, dm= 0;
			double hct = 0.0, crcl = 0.0, hr=0.0, sbp=0.0;
			String riskclass ="";
			String recs ="";
			
			if(mRBmale.isChecked()){
				sex = 0;
			}
			if(mRBfemale.isChecked()){
				sex = 8;
			}
			if(mCBchf.isChecked()){
				chf = 7;
			}
			if(mCBvascular.isChecked()){
				vascdz = 6;
			}
			if(mCBdiabetes.isChecked()){
				dm = 6;
			}
			u = sex + chf + vascdz + dm;
			// An empty field leaves its value at 0.0, which still scores in the lowest band (for
			// example 39 points for crcl). The display guard below keeps such partial totals off
			// the screen. Non-numeric text makes parseDouble throw; the outer catch logs it and
			// the outputs stay unchanged.
			String Shct = mEDThematocrit.getText().toString();
			if (!TextUtils.isEmpty(Shct)) {
				hct = Double.parseDouble(Shct);
			}
			String Scrcl = mEDTcreatinine.getText().toString();
			if (!TextUtils.isEmpty(Scrcl)) {
				crcl = Double.parseDouble(Scrcl);
			}
			String Shr = mEDTheart.getText().toString();
			if (!TextUtils.isEmpty(Shr)) {
				hr = Double.parseDouble(Shr);
			}
			String Ssbp = mEDTsystolic.getText().toString();
			if (!TextUtils.isEmpty(Ssbp)) {
				sbp = Double.parseDouble(Ssbp);
			}
			
			// The bands are separate ifs, but their ranges do not overlap, so exactly one adds
			// points for any ordinary number. Each boundary belongs to the upper band: hct 31 adds
			// 7, not 9.
			if (hct < 31) {
				u = u + 9;
			}
			if (hct >= 31 && hct < 34) {
				u = u + 7;
			}
			if (hct >= 34 && hct < 37) {
				u = u + 3;
			}
			if (hct >= 37 && hct < 40) {
				u = u + 2;
			}
			if (hct >= 40) {
				u = u + 0;
			}
			//--------------------crcl--------------
			if (crcl <= 15) {
				u = u + 39;
			}
			if (crcl > 15 && crcl <= 30) {
				u = u + 35;
			}
			if (crcl > 30 && crcl <= 60) {
				u = u + 28;
			} 
			if (crcl >60 && crcl <= 90) {
				u = u + 17;
			} 
			if (crcl >90 && crcl <= 120) {
				u = u + 7;
			}
			if (crcl >120) {
				u = u + 0;
			}
			//--------------------hr--------------------
			if (hr <= 70) {
				u = u + 0;
			}
			if (hr > 70 && hr <= 80) {
				u = u + 1;
			}
			if (hr > 80 && hr <= 90) {
				u = u + 3;
			}
			if (hr > 90 && hr <= 100) {
				u = u + 6;
			}
			if (hr > 100 && hr <= 110) {
				u = u + 8;
			} 
			if (hr > 110 && hr <= 120) {
				u = u + 10;
			}
			if (hr > 120) {
				u = u + 11;
			}
			//----------------------sbp--------------------
			if (sbp <= 90) {
				u = u + 10;
			}
			if (sbp>90 && sbp<=100) {
				u = u + 8;
			}
			if (sbp >100 && sbp <=120) {
				u = u + 5;
			}
			if (sbp >120 && sbp <=180) {
				u = u + 1;
			} 
			if (sbp >180 && sbp <= 200) {
				u = u + 3;
			}
			if (sbp > 200) {
				u = u + 5;
			}
			//------------------------risk class------------------------
			if (u <= 20) {
				riskclass ="Very Low Risk";
				recs ="Initiation of anti-thrombotic and invasive therapies is reasonable given a relatively low risk of major bleeding.";
			}
			if (u >= 21 && u <= 30) {
				riskclass ="Low Risk";
				recs ="Initiation of anti-thrombotic and invasive therapies should be considered as benefits likely outweigh the risks.";
			}
			if (u >= 31 && u <= 40) {
				riskclass ="Moderate Risk";
				recs ="Initiation of anti-thrombotic and invasive therapies should be considered and discussed with the patient as the benefits likely outweigh the risks.";
			}
			if (u >= 41 && u <= 50) {
				riskclass ="High Risk";
				recs ="Judicious use of anti-thrombotic and invasive therapies is prudent in this high risk of bleeding group.";
			}
			if (u > 50) {
				riskclass ="Very High Risk";
				recs ="Judicious use of anti-thrombotic and invasive therapies is prudent in this very high risk of bleeding group.";
			}
			
			 // Indexed directly by the total. Every addition is non-negative, and the largest
			 // reachable score is 96 (8 + 7 + 6 + 6 + 9 + 39 + 11 + 10), so the index stays within
			 // the 101 entries.
			 String[] bleedingrisk = { "2.5%", "2.6%", "2.7%", "2.8%", "2.9%", "3%", "3.1%", "3.2%", "3.3%", "3.4%", "3.5%", "3.6%",
						"3.8%", "3.9%", "4%", "4.1%", "4.3%", "4.4%", "4.6%", "4.7%", "4.9%", "5%", "5.2%", 
						"5.4%", "5.6%", "5.7%", "5.9%", "6.1%", "6.3%", "6.5%", "6.7%","6.9%", "7.2%", "7.4%",
						"7.6%", "7.9%", "8.1%", "8.4%", "8.6%", "8.9%", "9.2%", "9.5%", "9.8%", "10.1%", "10.4%",
						"10.7%", "11.1%", "11.4%", "11.7%", "12.1%", "12.5%", "12.8%", "13.2%", "13.6%", "14%",
						"14.4%", "14.9%", "15.3%", "15.7%", "16.2%", "16.7%", "17.1%", "17.6%", "18.1%", "18.6%",
						"19.2%", "19.7%", "20.2%", "20.8%", "21.4%", "21.9%", "22.5%", "23.1%", "23.7%", "24.4%",
						"25%", "25.6%", "26.3%", "27%", "27.6%", "28.3%", "29%", "29.7%", "30.4%", "31.2%", "31.9%",
						"32.6%", "33.4%", "34.2%", "34.9%", "35.7%", "36.5%", "37.3%", "38.1%", "38.9%", "39.7%",
						"40.5%", "41.3%", "42.2%", "43%", "43.8%"
				};
				  	    
			
			// Example: female (8), hct 35 (3), crcl 50 (28), hr 85 (3) and sbp 130 (1) total 43.
			// The screen then shows 43 points, High Risk, and bleedingrisk[43], which is 10.1%.
			// When this guard fails nothing is written, so earlier results stay visible.
			if (!TextUtils.isEmpty(Shct)
					&& !TextUtils.isEmpty(Scrcl) 
					&&  !TextUtils.isEmpty(Shr)
					&&  !TextUtils.isEmpty(Ssbp) 
					&& (mRBfemale.isChecked() || mRBmale.isChecked())) {

				mTVscore.setText("" + u +"\npoints" );
				mTVscoreResult.setText("" + riskclass +"\n "+ recs);
				mTVpercent.setText("" + bleedingrisk[u]);
				mTVpersentResult.setText("Risk of In-Hospital Major Bleeding");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());
		}

    } // End of the method
	
	
	/**
     * Class Name: Cruscore
     * Purpose: set OnClickListener
     */
	
	static class Cruscore implements View.OnClickListener {

		/**
		 * Only clicks trigger recalculation, so a setChecked call made in code would not update
		 * the score.
		 */
		@Override
		public void onClick(View v) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

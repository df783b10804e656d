/*
 * Computes a pancreatic cancer TNM stage and a 5-year survival figure from 12 radio buttons,
 * showing the stage in one text view and the T, N and M labels plus the survival figure in
 * another. calculationLogic binds the buttons and views into static fields, attaches a recomputing
 * listener to each button, and computes once. Each later checked-state change reruns
 * calculatePoints, which reads every button afresh.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class tnmstagingforpancreaticcancer {

	private static Context mCtx;
	
	/**
	 * Buttons 1 to 7 give T codes 1 to 7, buttons 8 to 10 give N codes 1 to 3, and buttons 11 and
	 * 12 give M codes 1 and 2.
	 */
	private static RadioButton mCB_1;
	private static RadioButton mCB_2;
	private static RadioButton mCB_3;
	private static RadioButton mCB_4;
	private static RadioButton mCB_5;
	private static RadioButton mCB_6;
	private static RadioButton mCB_7;
	private static RadioButton mCB_8;
	private static RadioButton mCB_9;
	private static RadioButton mCB_10;
	private static RadioButton mCB_11;
	private static RadioButton mCB_12;
	
	private static TextView mTv_score;
	private static TextView mTv_score2;

	private static Context context;
	private final static String TAG = tnmstagingforpancreaticcancer.class.getSimpleName();




	/**
	 * Views must be bound before registrEvent and calculatePoints use them; the closing
	 * calculatePoints call reflects any selection present when the screen opens.
	 */
	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		
		mCB_1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_1);
		mCB_2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_2);
		mCB_3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_3);
		mCB_4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_4);
		mCB_5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_5);
		mCB_6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_6);
		mCB_7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_7);
		mCB_8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_8);
		mCB_9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_9);
		mCB_10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_10);
		mCB_11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_11);
		mCB_12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CB_12);
		
		mTv_score = (TextView)calculationFragment.view.findViewById(R.id.act_TNMTv_score);
		mTv_score2 = (TextView)calculationFragment.view.findViewById(R.id.act_TNMTv_score2);
		registrEvent();
		calculatePoints();
	}

	private static void registrEvent() {
		try {
			mCB_1.setOnCheckedChangeListener(new TNMscore());
			mCB_2.setOnCheckedChangeListener(new TNMscore());
			mCB_3.setOnCheckedChangeListener(new TNMscore());
			mCB_4.setOnCheckedChangeListener(new TNMscore());
			mCB_5.setOnCheckedChangeListener(new TNMscore());
			mCB_6.setOnCheckedChangeListener(new TNMscore());
			mCB_7.setOnCheckedChangeListener(new TNMscore());
			mCB_8.setOnCheckedChangeListener(new TNMscore());
			mCB_9.setOnCheckedChangeListener(new TNMscore());
			mCB_10.setOnCheckedChangeListener(new TNMscore());
			mCB_11.setOnCheckedChangeListener(new TNMscore());
			mCB_12.setOnCheckedChangeListener(new TNMscore());
		} catch (Exception e) {
			Log.e(TAG, "Error In ()--" + e.getMessage());
			e.printStackTrace();
		}
	}
	public static void calculatePoints() {
		//TNM Pancreatic Cancer 
		int T = 0;
		int N = 0;
		int M = 0;
		try {
			String stage="";
			String msg="";
			String surv="";
			// Later checks overwrite earlier ones, so the highest-numbered checked button in each
			// block sets the code.
			if(mCB_1.isChecked()){T=1;}
			if(mCB_2.isChecked()){T=2;}
			if(mCB_3.isChecked()){T=3;}
			if(mCB_4.isChecked()){T=4;}
			if(mCB_5.isChecked()){T=5;}
			if(mCB_6.isChecked()){T=6;}
			if(mCB_7.isChecked()){T=7;}
			
			if(mCB_8.isChecked()){N=1;}
			if(mCB_9.isChecked()){N=2;}
			if(mCB_10.isChecked()){N=3;}
			
			if(mCB_11.isChecked()){M=1;}
			if(mCB_12.isChecked()){M=2;}
			//stage IV
			if (T >= 4 && N > 0 && M==2) {
				// Rules run from the most advanced stage down and are not else-if, so a later
				// match would replace an earlier one; for T codes 4 to 7 the rules do not overlap.
				// For T=6, N=2, M=1 only the T==6 IIB rule matches, giving IIB, 5% and the labels
				// T3N1M0.
				stage="IV";
				surv="1%";
			}
			//stage III
			if (T ==7 && N > 0 && M==1) {
				stage="III";
				surv="3%";
			}
			//stage IIB
			if (T ==6 && N >=2 && M==1) {
				stage="IIB";
				surv="5%";
			}
			//stage IIB
			if (T ==5 && N >=2 && M==1) {
				stage="IIB";
				surv="5%";
			}
			//stage IIB
			if (T ==4 && N >=2 && M==1) {
				stage="IIB";
				surv="5%";
			}
			//stage IIA
			if (T ==6 && N ==1 && M==1) {
				stage="IIA";
				surv="7%";
			}
			//stage IB
			if (T ==5 && N ==1 && M==1) {
				stage="IB";
				surv="12%";
			}
			//stage IA
			if (T ==4 && N ==1 && M==1) {
				stage="IA";
				surv="14%";
			}
			//stage 0
			if (T ==3 && N <=3 && M<=1) {
				// T code 3 (Tis) is staged 0 under M0 and N/A under M1, whatever the N code is.
				stage="0";
				surv="N/A";
			}
			if (T ==3 && N <=3 && M==2) {
				stage="N/A";
				surv="N/A";
			}
			// T codes 1 and 2 (TX, T0) get no stage; the T label tests below also force stage to
			// N/A for them, so either code shows "Stage N/A" once all three codes are set.
			if (T <=2 && N >0 && M <=2) {
				stage="N/A";
				surv="N/A";
			}
			if(T==1){msg=msg+"TX";stage="N/A";}
			if(T==2){msg=msg+"T0";stage="N/A";}
			if(T==3){msg=msg+"Tis";}
			if(T==4){msg=msg+"T1";}
			if(T==5){msg=msg+"T2";}
			if(T==6){msg=msg+"T3";}
			if(T==7){msg=msg+"T4";}
			
			if(N==1){msg=msg+"N0";}
			if(N==2){msg=msg+"N1";}
			if(N==3){msg=msg+"N2";}

			if(M==1){msg=msg+"M0";}
			if(M==2){msg=msg+"M1";}
			
			// For example, T=5, N=1, M=1 shows "Stage IB" and "T2N0M0" with 12% survival.
			if(T!=0 && N!=0 && M!=0){
				// Views change only when all three blocks have a selection; otherwise they keep
				// their previous text.
				mTv_score.setText("Stage "+stage);
				mTv_score2.setText("Pancreatic Cancer\n"+msg+"\n5-year Survival: "+surv);
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, leaving the views as they were last shown.
			e.printStackTrace();
		}
	}
	/**
	 * One listener instance per button; it ignores which button changed and whether it was
	 * checked, and simply recomputes.
	 */
	private static class TNMscore implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Computes a breast cancer TNM stage from 34 radio buttons and shows the stage and the joined T, N
 * and M labels in two text views. calculationLogic looks up every button and both text views in
 * calculationFragment.view, stores them in static fields, attaches a listener to each button, and
 * runs calculatePoints once. After that, every checked-state change on any button reruns
 * calculatePoints, which rereads all buttons from scratch, so the static fields are the only state
 * shared between setup and the listeners. calculationLogic must run before the other members,
 * because they read those fields.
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

/**
 * All members are static, so one set of views is held at a time; a later calculationLogic call
 * rebinds the fields to whatever calculationFragment.view holds then.
 */
public class tnmstagingforbreastcancer {

	private static Context mCtx;

	/**
	 * Buttons 1 to 18 select the T category, 19 to 31 the N category and 32 to 34 the M category,
	 * as read in calculatePoints.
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
	private static RadioButton mCB_13;
	private static RadioButton mCB_14;
	private static RadioButton mCB_15;
	private static RadioButton mCB_16;
	private static RadioButton mCB_17;
	private static RadioButton mCB_18;
	private static RadioButton mCB_19;
	private static RadioButton mCB_20;
	private static RadioButton mCB_21;
	private static RadioButton mCB_22;
	private static RadioButton mCB_23;
	private static RadioButton mCB_24;
	private static RadioButton mCB_25;
	private static RadioButton mCB_26;
	private static RadioButton mCB_27;
	private static RadioButton mCB_28;
	private static RadioButton mCB_29;
	private static RadioButton mCB_30;
	private static RadioButton mCB_31;
	private static RadioButton mCB_32;
	private static RadioButton mCB_33;
	private static RadioButton mCB_34;

	/**
	 * mTv_score receives "Stage " plus the stage, and mTv_score2 receives a heading line plus the
	 * joined labels, for example T2N1M0.
	 */
	private static TextView mTv_score;
	private static TextView mTv_score2;

	private static Context context;
	private final static String TAG = tnmstagingforbreastcancer.class.getSimpleName();


	/**
	 * The fields must be filled before registrEvent attaches listeners and before calculatePoints
	 * reads isChecked, or both would act on null or stale views. The closing calculatePoints call
	 * shows a result for buttons that are already checked when the screen opens.
	 */
	public static void calculationLogic() {
		mCtx = easyContext.getContext();

		mCB_1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_1);
		mCB_2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_2);
		mCB_3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_3);
		mCB_4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_4);
		mCB_5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_5);
		mCB_6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_6);
		mCB_7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_7);
		mCB_8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_8);
		mCB_9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_9);
		mCB_10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_10);
		mCB_11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_11);
		mCB_12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_12);
		mCB_13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_13);
		mCB_14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_14);
		mCB_15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_15);
		mCB_16 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_16);
		mCB_17 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_17);
		mCB_18 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_18);
		mCB_19 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_19);
		mCB_20 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_20);
		mCB_21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_21);
		mCB_22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_22);
		mCB_23 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_23);
		mCB_24 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_24);
		mCB_25 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_25);
		mCB_26 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_26);
		mCB_27 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_27);
		mCB_28 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_28);
		mCB_29 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_29);
		mCB_30 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_30);
		mCB_31 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_31);
		mCB_32 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_32);
		mCB_33 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_33);
		mCB_34 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_BST_CB_34);

		mTv_score = (TextView)calculationFragment.view.findViewById(R.id.act_TNM_BSTTv_score);
		mTv_score2 = (TextView)calculationFragment.view.findViewById(R.id.act_TNM_BSTTv_score2);
		registrEvent();
		calculatePoints();
	}

	/**
	 * Each button gets its own listener instance. If a lookup returned null, the first call on it
	 * throws, the exception is logged, and buttons later in the list get no listener.
	 */
	private static void registrEvent() {
		try {
			mCB_1.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_2.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_3.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_4.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_5.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_6.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_7.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_8.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_9.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_10.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_11.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_12.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_13.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_14.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_15.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_16.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_17.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_18.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_19.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_20.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_21.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_22.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_23.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_24.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_25.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_26.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_27.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_28.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_29.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_30.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_31.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_32.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_33.setOnCheckedChangeListener(new TNMbreastScore());
			mCB_34.setOnCheckedChangeListener(new TNMbreastScore());

		} catch (Exception e) {
			Log.e(TAG, "Error In ()--" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds T, N and M as ordinal codes from the checked buttons, picks a stage from a chain of
	 * range tests, builds the label string, and writes both views only when all three codes are
	 * nonzero. Nothing carries over between calls.
	 */
	public static void calculatePoints() {
		//TNM Breast Cancer
		int T = 0;
		int N = 0;
		int M = 0;
		try {
			String stage="";
			String msg="";
			// Each test overwrites the one before, so if several buttons in a block were checked
			// the highest-numbered one wins; 0 means no button in that block is checked.
			if(mCB_1.isChecked()){T=1;}
			if(mCB_2.isChecked()){T=2;}
			if(mCB_3.isChecked()){T=3;}
			if(mCB_4.isChecked()){T=4;}
			if(mCB_5.isChecked()){T=5;}
			if(mCB_6.isChecked()){T=6;}
			if(mCB_7.isChecked()){T=7;}
			if(mCB_8.isChecked()){T=8;}
			if(mCB_9.isChecked()){T=9;}
			if(mCB_10.isChecked()){T=10;}
			if(mCB_11.isChecked()){T=11;}
			if(mCB_12.isChecked()){T=12;}
			if(mCB_13.isChecked()){T=13;}
			if(mCB_14.isChecked()){T=14;}
			if(mCB_15.isChecked()){T=15;}
			if(mCB_16.isChecked()){T=16;}
			if(mCB_17.isChecked()){T=17;}
			if(mCB_18.isChecked()){T=18;}

			// N codes are not one per button: buttons 22 and 23 both give 4, and 26, 27 and 28 all
			// give 7, so those buttons stage and label identically, as N2 and N3.
			if(mCB_19.isChecked()){N=1;}
			if(mCB_20.isChecked()){N=2;}
			if(mCB_21.isChecked()){N=3;}
			if(mCB_22.isChecked()){N=4;}
			if(mCB_23.isChecked()){N=4;}
			if(mCB_24.isChecked()){N=5;}
			if(mCB_25.isChecked()){N=6;}
			if(mCB_26.isChecked()){N=7;}
			if(mCB_27.isChecked()){N=7;}
			if(mCB_28.isChecked()){N=7;}
			if(mCB_29.isChecked()){N=8;}
			if(mCB_30.isChecked()){N=9;}
			if(mCB_31.isChecked()){N=10;}

			// Codes 1 and 2, labelled M0 and cM0(i+), are treated alike by every stage rule
			// through M <= 2; only code 3, labelled M1, differs.
			if(mCB_32.isChecked()){M=1;}
			if(mCB_33.isChecked()){M=2;}
			if(mCB_34.isChecked()){M=3;}

			//stage 0
			if (T <= 3 && N <= 2 && M <= 2) {
				// The stage tests are not else-if: every test that matches assigns in turn, so the
				// last match wins. For T=7, N=3, M=1 the IB test (T 3 to 11, N 3) matches first,
				// then the IIA test for T 7 to 11 replaces it, leaving IIA.
				stage="0";
			}
			//stage IA
			if (T <= 11 && T >= 7 && N <=2 && M <=2) {
				stage="IA";
			}
			//stage IB
			if (T <= 11 && T >= 3 && N ==3 && M <=2) {
				stage="IB";
			}
			//stage IIA
			if (T <= 2 && N ==3 && M <=2) {
				stage="IIA";
			}
			//stage IIA
			if (T <= 11 && T >= 7 && N ==3 && M <=2) {
				stage="IIA";
			}
			//stage IIA
			if (T == 12 && N ==2 && M <=2) {
				stage="IIA";
			}
			//stage IIB
			if (T == 12 && N ==3 && M <=2) {
				stage="IIB";
			}
			//stage IIB
			if (T == 13 && N ==2 && M <=2) {
				stage="IIB";
			}
			//stage IIIA
			if (T <= 2 && N >=4 && N <=6 && M <=2) {
				stage="IIIA";
			}
			//stage IIIA
			if (T <= 11 && T >= 3 && N >=4 && N <=6 && M <= 2) {
				stage="IIIA";
			}
			//stage IIIA
			if (T == 12  && N >=4 && N <=6 && M <= 2) {
				stage="IIIA";
			}
			//stage IIIA
			if (T == 13  && N ==3 && M <= 2) {
				stage="IIIA";
			}
			//stage IIIA
			if (T == 13   && N >=4 && N <=6 && M <= 2) {
				stage="IIIA";
			}
			//stage IIIB
			if (T >= 14   && N ==2 && M <= 2) {
				stage="IIIB";
			}
			//stage IIIB
			if (T >= 14  && N ==3 && M <= 2) {
				stage="IIIB";
			}
			//stage IIIB
			if (T >= 14   && N >=4 && N <=6 && M <= 2) {
				stage="IIIB";
			}
			//stage IIIC
			if (T <= 18 && N <=10 && N >=7 && M <= 2) {
				stage="IIIC";
			}
			//stage IV
			if (T <= 18 && N <=10 && M == 3) {
				// T never exceeds 18 and N never exceeds 10, so this test holds whenever the M
				// code is 3, and an M1 choice overrides every earlier stage.
				stage="IV";
			}
			// If no stage test matched, stage stays empty and the view shows just "Stage "; for
			// example T=14, N=1, M=1 matches none of the T >= 14 tests, which need N from 2 to 6.
			// Labels are appended T, then N, then M, with no separators.
			if(T==1){msg=msg+"TX";}
			if(T==2){msg=msg+"T0";}
			if(T==3){msg=msg+"Tis";}
			if(T==4){msg=msg+"Tis (DCIS)";}
			if(T==5){msg=msg+"Tis (LCIS)";}
			if(T==6){msg=msg+"Tis (Paget)";}
			if(T==7){msg=msg+"T1";}
			if(T==8){msg=msg+"T1mi";}
			if(T==9){msg=msg+"T1a";}
			if(T==10){msg=msg+"T1b";}
			if(T==11){msg=msg+"T1c";}
			if(T==12){msg=msg+"T2";}
			if(T==13){msg=msg+"T3";}
			if(T==14){msg=msg+"T4";}
			if(T==15){msg=msg+"T4a";}
			if(T==16){msg=msg+"T4b";}
			if(T==17){msg=msg+"T4c";}
			if(T==18){msg=msg+"T4d";}

			if(N==1){msg=msg+"NX";}
			if(N==2){msg=msg+"N0";}
			if(N==3){msg=msg+"N1";}
			if(N==4){msg=msg+"N2";}
			if(N==5){msg=msg+"N2a";}
			if(N==6){msg=msg+"N2b";}
			if(N==7){msg=msg+"N3";}
			if(N==8){msg=msg+"N3a";}
			if(N==9){msg=msg+"N3b";}
			if(N==10){msg=msg+"N3c";}

			if(M==1){msg=msg+"M0";}
			if(M==2){msg=msg+"cM0(i+)";}
			if(M==3){msg=msg+"M1";}

			Log.d(TAG," values T = "+T+"  values M = "+M+"   values N = "+N);
			// While any category is unset, the views keep their previous text rather than being
			// cleared.
			if(T!=0 && N!=0 && M!=0){
				mTv_score.setText("Stage "+stage);
				mTv_score2.setText("Breast Cancer\n"+msg);
			}
		} catch (Exception e) {
			// Any exception here, such as from a null button, is only printed; the views keep
			// whatever they last showed.
			e.printStackTrace();
		}
	}
	/**
	 * Ignores isChecked and the source button: every check or uncheck triggers a full recompute,
	 * so an unchecking event simply recomputes from the button states at that moment.
	 */
	private static class TNMbreastScore implements CompoundButton.OnCheckedChangeListener {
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

/*
 * Scores a 28-button pain form on an Android calculation screen. calculationLogic looks up the
 * buttons and two result TextViews in calculationFragment.view, stores them in static fields and
 * attaches one shared click listener. Every click then reruns BSVDscore, which adds a fixed weight
 * for each checked button and writes the result. Because the static fields tie these parts
 * together, calculationLogic must run after the fragment's view exists and before any click, or
 * BSVDscore would dereference null fields.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class childrenshospitalofeasternontariopainscalecheopsforpostoppediatricpain {
	
	private static Context mCtx;
	/**
	 * One listener instance serves all 28 buttons, since it holds no state and only triggers a
	 * rescore.
	 */
	private static CheckBoxClickListener mCheckBoxClickListener;
	/**
	 * Filled by calculationLogic. The number in each field name matches its R.id suffix and its
	 * row in BSVDscore's weight list, so renumbering one side means renumbering the others.
	 */
	private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9, mRB10, mRB11, 
			mRB12, mRB13, mRB14, mRB15, mRB16, mRB17, mRB18, mRB19, mRB20, mRB21, mRB22, 
			mRB23, mRB24, mRB25, mRB26, mRB27, mRB28;
	/**
	 * mTVresultone shows the point total and mTVresulttwo the interpretation text.
	 */
	private static TextView mTVresultone, mTVresulttwo;
	private static final String TAG = childrenshospitalofeasternontariopainscalecheopsforpostoppediatricpain.class.getSimpleName();
	
	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mCheckBoxClickListener = new CheckBoxClickListener();
		
		// Each lookup needs the layout currently held by calculationFragment.view to contain this
		// id; findViewById returns null otherwise, and registerEvent then fails on that field.
		mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB1);
		mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB2);
		mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB3);
		mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB4);
		mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB5);
		mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB6);
		mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB7);
		mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB8);
		mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB9);
		mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB10);
		mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB11);
		mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB12);
		mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB13);
		mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB14);
		mRB15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB15);
		mRB16 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB16);
		mRB17 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB17);
		mRB18 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB18);
		mRB19 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB19);
		mRB20 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB20);
		mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB21);
		mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB22);
		mRB23 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB23);
		mRB24 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB24);
		mRB25 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB25);
		mRB26 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB26);
		mRB27 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB27);
		mRB28 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CHET_RB28);
		
		mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_CHET_TVresultone);
		mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_CHET_TVresulttwo);
		 
		// Listeners are attached only after every field is assigned, because the handler reads all
		// 28 buttons.
		registerEvent();
	}
	
	private static void registerEvent() {
		mRB1.setOnClickListener(mCheckBoxClickListener); mRB2.setOnClickListener(mCheckBoxClickListener);
		mRB3.setOnClickListener(mCheckBoxClickListener); mRB4.setOnClickListener(mCheckBoxClickListener);
		mRB5.setOnClickListener(mCheckBoxClickListener); mRB6.setOnClickListener(mCheckBoxClickListener);
		mRB7.setOnClickListener(mCheckBoxClickListener); mRB8.setOnClickListener(mCheckBoxClickListener);
		mRB9.setOnClickListener(mCheckBoxClickListener); mRB10.setOnClickListener(mCheckBoxClickListener);
		mRB11.setOnClickListener(mCheckBoxClickListener); mRB12.setOnClickListener(mCheckBoxClickListener);
		mRB13.setOnClickListener(mCheckBoxClickListener); mRB14.setOnClickListener(mCheckBoxClickListener);
		mRB15.setOnClickListener(mCheckBoxClickListener); mRB16.setOnClickListener(mCheckBoxClickListener);
		mRB17.setOnClickListener(mCheckBoxClickListener); mRB18.setOnClickListener(mCheckBoxClickListener);
		mRB19.setOnClickListener(mCheckBoxClickListener); mRB20.setOnClickListener(mCheckBoxClickListener);
		mRB21.setOnClickListener(mCheckBoxClickListener); mRB22.setOnClickListener(mCheckBoxClickListener);
		mRB23.setOnClickListener(mCheckBoxClickListener); mRB24.setOnClickListener(mCheckBoxClickListener);
		mRB25.setOnClickListener(mCheckBoxClickListener); mRB26.setOnClickListener(mCheckBoxClickListener);
		mRB27.setOnClickListener(mCheckBoxClickListener); mRB28.setOnClickListener(mCheckBoxClickListener);
	}
	
	/**
	 * Ignores which view fired and recomputes from the states of all buttons, so one handler fits
	 * every button.
	 */
	static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        	BSVDscore();
        }
		
	}
	
	/**
	 * Walks all 28 buttons in order, adding each checked button's weight to rate and counting
	 * checked buttons in rate_ok. Since i is always 1, rate_ok is simply that count. Buttons 5 and
	 * 8 weigh 0; buttons 1, 6, 9, 10, 13, 19 and 24 weigh 1; button 4 weighs 3; the rest weigh 2.
	 */
	public static void BSVDscore() {
		int i, rate = 0, rate_ok = 0;
		String result = "";
		
		if(mRB1.isChecked()){ i = 1; rate += 1; rate_ok += i; }
		if(mRB2.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB3.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB4.isChecked()){ i = 1; rate += 3; rate_ok += i; }
		if(mRB5.isChecked()){ i = 1; rate += 0; rate_ok += i; }
		if(mRB6.isChecked()){ i = 1; rate += 1; rate_ok += i; }
		if(mRB7.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB8.isChecked()){ i = 1; rate += 0; rate_ok += i; }
		if(mRB9.isChecked()){ i = 1; rate += 1; rate_ok += i; }
		if(mRB10.isChecked()){ i = 1; rate += 1; rate_ok += i; }
		if(mRB11.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB12.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB13.isChecked()){ i = 1; rate += 1; rate_ok += i; }
		if(mRB14.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB15.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB16.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB17.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB18.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB19.isChecked()){ i = 1; rate += 1; rate_ok += i; }
		if(mRB20.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB21.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB22.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB23.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB24.isChecked()){ i = 1; rate += 1; rate_ok += i; }
		if(mRB25.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB26.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB27.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		if(mRB28.isChecked()){ i = 1; rate += 2; rate_ok += i; }
		// Logs the count of checked buttons for debugging.
		Log.d(TAG, "condition == " + rate_ok);
		// Results are written only when exactly six buttons are checked; at any other count both
		// texts keep their previous content. Example: buttons 1, 5, 8, 9, 13 and 19 give
		// 1+0+0+1+1+1 = 4, shown as "4\npoints" with the no-pain text. Swapping button 19 for
		// button 20 gives 5 and the pain-present text.
		if(rate_ok == 6) {
			mTVresultone.setText(rate + "\npoints");
			if(rate <=4) { result = "No pain (minimum score is 4)."; }
			else if(rate >=5 ) { result = "Pain present.\n\nConsider analgesia if appropriate."; }
			mTVresulttwo.setText("" + result);
		}
	}

}

/*
 * Scores fifteen radio buttons into a point total and maps the total to a five-year
 * cancer-specific survival text. calculationLogic binds the buttons and the two result views from
 * calculationFragment.view and attaches one shared click listener to each button, so any click
 * reruns SSIGNscore. SSIGNscore adds fixed points for each checked button and writes the score and
 * survival text only when exactly six buttons are checked.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.easyContext;

public class ssignscoreforrenalcellcarcinomarcc
{
	private final static String TAG = ssignscoreforrenalcellcarcinomarcc.class.getSimpleName();
	
	// Context or Controls.
	private static Context mCtx;
	private static RadioButton mRB1,mRB2,mRB3,mRB4,mRB5,mRB6,mRB7,mRB8,mRB9,mRB10,mRB11,mRB12,mRB13,mRB14,mRB15;
	/**
	 * One listener instance is shared by all fifteen buttons. It ignores which view was clicked
	 * and rescores everything.
	 */
	private static CheckBoxClickListener mCheckBoxClickListener;
	private static TextView mTVresultone, mTVresulttwo;



	/**
	 * Entry point, to be called once the layout is in calculationFragment.view. The listener must
	 * exist before registerEvent attaches it.
	 */
	public static void calculationLogic()
	{
		mCtx = easyContext.getContext();

		mCheckBoxClickListener = new CheckBoxClickListener();

		mRB1 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB1);
		mRB2 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB2);
		mRB3 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB3);
		mRB4 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB4);
		mRB5=(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB5);
		mRB6 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB6);
		mRB7 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB7);
		mRB8 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB8);
		mRB9 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB9);
		mRB10 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB10);
		mRB11 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB11);
		mRB12 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB12);
		mRB13 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB13);
		mRB14 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB14);
		mRB15 =(RadioButton)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_RB15);

		mTVresultone = (TextView)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_TVresultone);
		mTVresulttwo = (TextView)  com.dradafen.calculationFragment.view.findViewById(R.id.act_SSIGN_TVresulttwo);


		// Register Control Events.
		registerEvent();
	}


    private static void registerEvent()
    {
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB4.setOnClickListener(mCheckBoxClickListener);
        mRB5.setOnClickListener(mCheckBoxClickListener);
        mRB6.setOnClickListener(mCheckBoxClickListener);
	      mRB7.setOnClickListener(mCheckBoxClickListener);
        mRB8.setOnClickListener(mCheckBoxClickListener);
        mRB9.setOnClickListener(mCheckBoxClickListener);
        mRB10.setOnClickListener(mCheckBoxClickListener);
        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);
        mRB14.setOnClickListener(mCheckBoxClickListener);
        mRB15.setOnClickListener(mCheckBoxClickListener);
    }

	static class CheckBoxClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View arg0)
		{
			SSIGNscore();
		}
	}
	

	/**
	 * Points per checked button: RB2 and RB12 give 1; RB3, RB6, RB10 and RB15 give 2; RB13 gives
	 * 3; RB8 gives 4; all others give 0. condition counts checked buttons whatever their points.
	 */
	public static void SSIGNscore()
	{
		int score = 0;
		String msg = "";
		int condition = 0;

		if(mRB1.isChecked())
		{
			condition += 1;
			score += 0;
		}

		if(mRB2.isChecked())
		{
			condition += 1;
			score += 1;
		}

		if(mRB3.isChecked())
		{
			condition += 1;
			score += 2;
		}

		if(mRB4.isChecked()) {
			condition += 1;
			score += 0;
		}

		if(mRB5.isChecked()) {
			condition += 1;
			score += 0;
		}

		if(mRB6.isChecked())
		{
			condition += 1;
			score += 2;
		}

		if(mRB7.isChecked()) {
			condition += 1;
			score += 0;
		}

		if(mRB8.isChecked())
		{
			condition += 1;
			score += 4;
		}

		if(mRB9.isChecked()) {
			condition += 1;
			score += 0;
		}

		if(mRB10.isChecked())
		{
			condition += 1;
			score += 2;
		}

		if(mRB11.isChecked()) {
			condition += 1;
			score += 0;
		}

		if(mRB12.isChecked())
		{
			condition += 1;
			score += 1;
		}

		if(mRB13.isChecked())
		{
			condition += 1;
			score += 3;
		}

		if(mRB14.isChecked())
		{
			condition += 1;
			score += 0;
		}

		if(mRB15.isChecked())
		{
			condition += 1;
			score += 2;
		}

		// With any count other than six, neither view is touched, so the last shown score stays.
		// Example: RB8 (4), RB13 (3), RB3 (2) and three zero-point buttons give 9 points, which
		// falls in the 7–9 band, 38.6%.
		if(condition == 6 )
		{
			mTVresultone.setText(score+"\npoints");

			// The bands cover every total: up to 2, 3–4, 5–6, 7–9 and 10 or more. msg is therefore
			// always set before it is shown.
			if (score <= 2)
			{
				msg = "97.3% 5-year estimated cancer-specific survival.";
			}
			else if (score >= 3 &&
					score <= 4)
			{
				msg = "89.8%  5-year estimated cancer-specific survival.";
			}
			else if (score >= 5 &&
					score <= 6)
			{
				msg = "74.1%  5-year estimated cancer-specific survival.";
			}
			else if (score >= 7 &&
					score <= 9)
			{
				msg = "38.6%  5-year estimated cancer-specific survival.";
			}
			else if (score >= 10)
			{
				msg = "19.2%  5-year estimated cancer-specific survival.";
			}

			mTVresulttwo.setText(""+msg);
		}
	}

}

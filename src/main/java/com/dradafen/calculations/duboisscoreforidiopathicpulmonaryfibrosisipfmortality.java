/*
 * Scores ten radio buttons and one checkbox from the inflated calculator view into a point total
 * and a one-year death probability band. calculationLogic must run first. It looks up every widget
 * from calculationFragment.view into static fields and hooks one shared listener to all eleven
 * controls. Each later click calls duBiosis, which rereads every control, sums the values of those
 * checked and writes the total and band to the two result labels. Nothing is computed before the
 * first click, so the labels keep their layout text until then.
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

public class duboisscoreforidiopathicpulmonaryfibrosisipfmortality {
    private final static String TAG = duboisscoreforidiopathicpulmonaryfibrosisipfmortality.class.getSimpleName();
    private static Context mCtx;
    /**
     * Three groups of choices read by duBiosis: mRB60, mRB6069 and mRB70 add 0, 4 and 8; mRB80,
     * mRB6079, mRB5065 and mRB50 add 0, 8, 13 and 18; mRB4_9, mRB59_9 and mRB10 add 0, 10 and 21.
     */
    private static RadioButton mRB60,mRB6069, mRB70, mRB80,mRB6079, mRB5065, mRB50, mRB4_9,mRB59_9, mRB10;
    private static TextView mTVresultone;
    private static TextView mTVresulttwo;
    private static CheckBox mCBrespiratory;
    private static CheckBoxClickListener mCheckBoxClickListener;



    /**
     * Must run after calculationFragment.view holds the inflated layout. The shared listener is
     * created here before registerEvent attaches it to each control.
     */
    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mCheckBoxClickListener=new CheckBoxClickListener() ;
        mRB60= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB60);
        mRB6069= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB6069);
        mRB70= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB70);
        mCBrespiratory = (CheckBox) calculationFragment.view.findViewById(R.id.act_DBS_CBrespiratory);
        mRB80= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB80);
        mRB6079= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB6079);
        mRB5065= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB5065);
        mRB50= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB50);
        mRB4_9= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB4_9);
        mRB59_9= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB59_9);
        mRB10= (RadioButton) calculationFragment.view.findViewById(R.id.act_DBS_RB10);
        mTVresultone=(TextView) calculationFragment.view.findViewById(R.id.act_DBS_TVresultone);
        mTVresulttwo=(TextView) calculationFragment.view.findViewById(R.id.act_DBS_TVresulttwo);
        registerEvent();
    }

    private static void registerEvent() {
        mRB60.setOnClickListener(mCheckBoxClickListener);
        mRB6069.setOnClickListener(mCheckBoxClickListener);
        mRB70.setOnClickListener(mCheckBoxClickListener);
        mCBrespiratory.setOnClickListener(mCheckBoxClickListener);
        mRB80.setOnClickListener(mCheckBoxClickListener);
        mRB6079.setOnClickListener(mCheckBoxClickListener);
        mRB5065.setOnClickListener(mCheckBoxClickListener);
        mRB50.setOnClickListener(mCheckBoxClickListener);
        mRB4_9.setOnClickListener(mCheckBoxClickListener);
        mRB59_9.setOnClickListener(mCheckBoxClickListener);
        mRB10.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Recomputes from scratch on every click, so the result depends only on what is checked now.
     * Each checked control adds its fixed value to tvone, and points only holds the value being
     * added at that step.
     */
    public static void duBiosis() {
        int points,tvone;
        String tvtwo="Expected 1-year probability of death: ",tv3 = "";
        tvone = 0;
        points = 0;
        if(mRB60.isChecked())
        {
            points = 0;
            tvone +=points;
        }
        if(mRB6069.isChecked())
        {
            points = 4;
            tvone +=points;
        }
        if(mRB70.isChecked())
        {
            points = 8;
            tvone +=points;
        }
        if(mCBrespiratory.isChecked())
        {
            points = 14;
            tvone +=points;
        }

        if(mRB80.isChecked())
        {
            points = 0;
            tvone +=points;
        }
        if(mRB6079.isChecked())
        {
            points = 8;
            tvone +=points;
        }
        if(mRB5065.isChecked())
        {
            points = 13;
            tvone +=points;
        }
        if(mRB50.isChecked())
        {
            points = 18;
            tvone +=points;
        }
        if(mRB4_9.isChecked())
        {
            points = 0;
            tvone +=points;
        }
        if(mRB59_9.isChecked())
        {
            points = 10;
            tvone +=points;
        }
        if(mRB10.isChecked())
        {
            points = 21;
            tvone +=points;
        }
        mTVresultone.setText(tvone+" \npoints");

		// The bands do not overlap, so at most one assignment fires. Example: mRB6069 (4) plus
		// mCBrespiratory (14) gives 18, which falls in 16 to 21 and shows "5 - 10%"; a total of 0
		// shows "<2%".
		if(tvone>=0&&tvone<=4)
			tv3="<2%";

		if(tvone>=8&&tvone<=14)
			tv3="2 - 5%";

		if(tvone>=16&&tvone<=21)
			tv3="5 - 10%";

		if(tvone>=22&&tvone<=29)
			tv3="10 - 20%";

		if(tvone>=30&&tvone<=33)
			tv3="20 - 30%";

		if(tvone>=34&&tvone<=37)
			tv3="30 - 40%";

		if(tvone>=38&&tvone<=40)
			tv3="40 - 50%";

		if(tvone>=41&&tvone<=43)
			tv3="50 - 60%";

		if(tvone>=44&&tvone<=45)
			tv3="60 - 70%";

		if(tvone>=47&&tvone<=49)
			tv3="70 - 80%";

		// With one choice per group the largest total is 8 + 14 + 18 + 21 = 61, and this open band
		// covers everything from 50 up.
		if(tvone>=50)
			tv3=">80%";

        mTVresulttwo.setText(tvtwo + " \n " + tv3);
    }

    /**
     * Radio buttons and the checkbox share this listener, and the clicked view is ignored because
     * duBiosis rereads every control.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            duBiosis();
        }
    }


}

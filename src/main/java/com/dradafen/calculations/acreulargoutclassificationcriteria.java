/*
 * Scores a gout classification checklist shown in the calculation fragment. calculationLogic must
 * run first: it looks up two gate checkboxes, 23 weighted radio buttons, two result texts and the
 * option panel from calculationFragment.view into static fields. It then gives one shared click
 * listener to all 25 inputs. Every click runs CRITscore, which re-reads every input from scratch,
 * so no running total is kept between clicks. The first checkbox opens the weighted panel, the
 * second switches to a fixed N/A verdict, and the summed weights pick one of the result messages.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class acreulargoutclassificationcriteria {

    private static final String TAG = acreulargoutclassificationcriteria.class.getSimpleName();
    /**
     * Static view references shared by every method here; they point at whatever
     * calculationFragment.view held at the last calculationLogic call and are null before it.
     */
    private static Context mCtx;
    /**
     * A single listener instance serves all inputs because it ignores which view was clicked.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static RadioButton mRB0,mRB1,mRB2,mRB3,mRB4,mRB5,mRB6,mRB7,mRB8,mRB9,mRB10,mRB11,mRB12,mRB13,mRB14,mRB15,mRB16,mRB17,mRB18,mRB19,mRB20,mRB21,mRB22;
    private static CheckBox mCBTwo,mCBOne;
    private static TextView mTVresultone,mTVresulttwo;
    private static LinearLayout mLlMain;

    /**
     * Must run after calculationFragment.view holds this calculator's layout, and each cast
     * assumes the id belongs to a view of that type. Listeners are registered last so every field
     * is set before a click can reach CRITscore.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mLlMain = (LinearLayout) calculationFragment.view.findViewById(R.id.act_ACGC_LlMain);
        mCBOne = (CheckBox) calculationFragment.view.findViewById(R.id.act_ACGC_CBOne);
        mCBTwo = (CheckBox) calculationFragment.view.findViewById(R.id.act_ACGC_CBTwo);
        mRB0 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB0);
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB10);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB13);
        mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB14);
        mRB15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB15);
        mRB16 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB16);
        mRB17 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB17);
        mRB18 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB18);
        mRB19 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB19);
        mRB20 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB20);
        mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB21);
        mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ACGC_RB22);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_ACGC_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_ACGC_TVresulttwo);

        registerEvent();
    }

    /**
     * Radio buttons get click listeners rather than checked-change listeners, so the score is
     * rebuilt once per tap, including a tap on an option that is already checked.
     */
    private static void registerEvent(){
        mRB0.setOnClickListener(mCheckBoxClickListener);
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
        mRB16.setOnClickListener(mCheckBoxClickListener);
        mRB17.setOnClickListener(mCheckBoxClickListener);
        mRB18.setOnClickListener(mCheckBoxClickListener);
        mRB19.setOnClickListener(mCheckBoxClickListener);
        mRB20.setOnClickListener(mCheckBoxClickListener);
        mRB21.setOnClickListener(mCheckBoxClickListener);
        mRB22.setOnClickListener(mCheckBoxClickListener);
        mCBTwo.setOnClickListener(mCheckBoxClickListener);
        mCBOne.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Called on each click. entry and sufficient mirror the two checkboxes as 0 or 1 and steer the
     * message chain below, while U only accumulates when entry is on and sufficient is off.
     */
    public static void CRITscore()
    {
        int  U=0,entry=0,sufficient=0;
        String na="N/A";


        if (mCBOne.isChecked()) entry=1;
        if (mCBTwo.isChecked()) sufficient=1;

        if (mCBOne.isChecked() && !mCBTwo.isChecked())
        {
            // Weights are summed only inside this branch, so ticking the second checkbox hides the
            // panel and drops the option weights even while options stay checked. Example: RB2,
            // RB6 and RB11 give 2 + 3 + 4 = 9 points.
            mLlMain.setVisibility(View.VISIBLE);
            // each checked option adds its weight to the score
            if (mRB0.isChecked()) 				      U +=0;
            if (mRB1.isChecked()) 					  U +=1;
            if (mRB2.isChecked()) 					  U +=2;
            if (mRB3.isChecked()) 					  U +=0;
            if (mRB4.isChecked()) 					  U +=1;
            if (mRB5.isChecked()) 					  U +=2;
            if (mRB6.isChecked()) 					  U +=3;
            if (mRB7.isChecked()) 					  U +=0;
            if (mRB8.isChecked()) 					  U +=1;
            if (mRB9.isChecked()) 					  U +=2;
            if (mRB10.isChecked()) 					   U +=0;
            if (mRB11.isChecked()) 				       U +=4;
            // RB12 and RB17 are the negative weights, so U can drop below zero; RB12 alone gives -4.
            if (mRB12.isChecked()) 					   U -=4;
            if (mRB13.isChecked()) 					   U +=0;
            if (mRB14.isChecked()) 					   U +=2;
            if (mRB15.isChecked()) 					   U +=3;
            if (mRB16.isChecked()) 					   U +=4;
            if (mRB17.isChecked()) 					   U -=2;
            if (mRB18.isChecked()) 					   U +=0;
            if (mRB19.isChecked()) 					   U +=0;
            if (mRB20.isChecked()) 				       U +=4;
            if (mRB21.isChecked()) 					   U +=0;
            if (mRB22.isChecked()) 				       U +=4;
            // resulttwo is cleared here and then refilled by the message chain below, which also
            // writes the same total into resultone again.
            mTVresultone.setText(U + "\npoints");
            mTVresulttwo.setText("");
        }
        else
        {
            // With the panel hidden, U stays 0, so the log line and every later check see a zero
            // score.
            mLlMain.setVisibility(View.GONE);
        }
        Log.d (TAG,"value of U,entry,sufficient == " + U + "---" + (entry) + "---" + (sufficient));

        // Every later branch requires sufficient == 0, so nothing below replaces this N/A verdict,
        // whatever the first checkbox or the options say.
        if(sufficient == 1)
        {
            mTVresultone.setText(na);
            mTVresulttwo.setText("This patient  meets  sufficient criterion and can be classified as having gout.");
        }

        // With neither checkbox ticked, only the message changes, and resultone keeps whatever
        // text it last showed.
        if((entry) == 0 && (sufficient) == 0)
        {
            mTVresulttwo.setText("This patient is  not  eligible for scoring.");
        }
        else if((entry) == 1 && (sufficient) == 0 && U<1 && !anyOptionChecked())
        {
            // Reached only while no option has been chosen yet; such patients are told to continue
            // scoring rather than reported as failing.
            mTVresultone.setText(U + "\npoints");
            mTVresulttwo.setText("This patient  is  eligible for scoring. Continue to Steps 2 and 3.");
        }
        else if((entry) == 1 && (sufficient) == 0 && U<8)
        {
            // Any U below 8 from chosen options gets here, zero and negatives included.
            mTVresultone.setText(U + "\npoints");
            // Example: with only RB0 ticked, U is 0 but anyOptionChecked is true, so the patient
            // is reported here as not meeting criteria instead of being told to continue.
            mTVresulttwo.setText("This patient  does not  meet criteria for gout classification (scores < 8).");
        }
        else if((entry) == 1 && (sufficient) == 0 && U>=8)
        {
            // A total of exactly 8, such as RB20 plus RB22 (4 + 4), lands here rather than in the
            // branch above.
            mTVresultone.setText(U +"\npoints");
            mTVresulttwo.setText("This patient  meets  criteria for gout classification (scores \u2265 8).");
        }


        if((entry) == 0 && (sufficient) == 0 && U>0)
        {
            mTVresultone.setText(na);
            mTVresulttwo.setText("This patient is  not  eligible for scoring.");
        }

    }

    /**
     * Stops at the first checked button among all 23. Zero-weight options count as chosen, which
     * is how CRITscore tells "nothing picked yet" apart from "picked options worth 0".
     */
    private static boolean anyOptionChecked() {
        for (RadioButton rb : new RadioButton[]{mRB0,mRB1,mRB2,mRB3,mRB4,mRB5,mRB6,mRB7,mRB8,mRB9,mRB10,mRB11,
                mRB12,mRB13,mRB14,mRB15,mRB16,mRB17,mRB18,mRB19,mRB20,mRB21,mRB22}) {
            if (rb.isChecked()) return true;
        }
        return false;
    }

    /**
     * Attached to radio buttons and checkboxes alike; the clicked view is ignored and the whole
     * score is rebuilt.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CRITscore();
        }
    }
}

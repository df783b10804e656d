/*
 * Scores a set of 18 radio buttons on the calculator screen by adding a fixed point value for each
 * checked button and showing a total plus a matching interpretation. calculationLogic must run
 * first: it binds every static field to the views in calculationFragment.view and attaches one
 * shared listener to all buttons. Each click then calls BSVDscore, which rescans all 18 buttons
 * rather than tracking the clicked one. The two result text views are written only when exactly
 * five buttons are checked.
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

public class bishopscoreforvaginaldeliveryandinductionoflabor {
    private static final String TAG = bishopscoreforvaginaldeliveryandinductionoflabor.class.getSimpleName();
    private static Context mCtx;

    //CheckBox
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Static references filled by calculationLogic from whatever layout calculationFragment.view
     * holds at that moment; BSVDscore reads them without null checks, so it depends on that
     * binding having happened.
     */
    private static RadioButton mRB1;
    private static RadioButton mRB2;
    private static RadioButton mRB3;
    private static RadioButton mRB4;
    private static RadioButton mRB5;
    private static RadioButton mRB6;
    private static RadioButton mRB7;
    private static RadioButton mRB8;
    private static RadioButton mRB9;
    private static RadioButton mRB10;
    private static RadioButton mRB11;
    private static RadioButton mRB12;
    private static RadioButton mRB13;
    private static RadioButton mRB14;
    private static RadioButton mRB15;
    private static RadioButton mRB16;
    private static RadioButton mRB17;
    private static RadioButton mRB18;




    //TextView

    private static TextView mTVresultone;
    /**
     * Receives the interpretation text; the text view above gets the point total. Both keep their
     * previous text until a complete set of five answers is checked.
     */
    private static TextView mTVresulttwo;

    /**
     * Entry point that must be called once calculationFragment.view shows this calculator's
     * layout. It computes no initial score, so the result views show their layout text until the
     * first click.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        //Checkbox Listener
        mCheckBoxClickListener = new CheckBoxClickListener();

        //RadioButton
        mRB1 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB1));
        mRB2 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB2));
        mRB3 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB3));
        mRB4 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB4));
        mRB5 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB5));
        mRB6 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB6));
        mRB7 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB7));
        mRB8 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB8));
        mRB9 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB9));
        mRB10 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB10));
        mRB11 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB11));
        mRB12 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB12));
        mRB13 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB13));
        mRB14 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB14));
        mRB15 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB15));
        mRB16 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB16));
        mRB17 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB17));
        mRB18 = ((RadioButton) calculationFragment.view.findViewById(R.id.act_BSVD_RB18));


        //TextView
        mTVresultone= ((TextView) calculationFragment.view.findViewById(R.id.act_BSVD_TVresultone));
        mTVresulttwo= ((TextView) calculationFragment.view.findViewById(R.id.act_BSVD_TVresulttwo));

        // Must follow the lookups above, because registerEvent dereferences every button field.
        registerEvent();
    }

    /**
     * All 18 buttons share the single listener instance, so any click leads to a full
     * recomputation.
     */
    private static void registerEvent() {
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
    }

    /**
     * Builds the total in u and counts checked buttons in condition, then picks the message from u
     * and writes the views only if condition is 5.
     */
    public static void BSVDscore()
    {
        int u = 0;
        String msg="";
        int condition = 0;
        // Point values by button: 1 to 4 add 0, 1, 2, 3; 5 to 8 add 0 to 3; 9 to 12 add 0 to 3; 13
        // to 15 add 0 to 2; 16 to 18 add 0 to 2. Zero-point buttons still raise condition, so
        // choosing one counts as an answer.
        if(mRB1.isChecked())
        {
          u = u + 0;
          condition ++;
        }
        if(mRB2.isChecked())
        {
            u = u + 1;
            condition ++;
        }
        if(mRB3.isChecked())
        {
            u = u + 2;
            condition ++;
        }
        if(mRB4.isChecked())
        {
            u = u + 3;
            condition ++;
        }
        if(mRB5.isChecked())
        {
            u = u + 0;
            condition ++;
        }
        if(mRB6.isChecked())
        {
            u = u + 1;
            condition ++;
        }
        if(mRB7.isChecked())
        {
            u = u + 2;
            condition ++;
        }
        if(mRB8.isChecked())
        {
            u = u + 3;
            condition ++;
        }
        if(mRB9.isChecked())
        {
            u = u + 0;
            condition ++;
        }
        if(mRB10.isChecked())
        {
            u = u + 1;
            condition ++;
        }
        if(mRB11.isChecked())
        {
            u = u + 2;
            condition ++;
        }
        if(mRB12.isChecked())
        {
            u = u + 3;
            condition ++;
        }
        if(mRB13.isChecked())
        {
            u = u + 0;
            condition ++;
        }
        if(mRB14.isChecked())
        {
            u = u + 1;
            condition ++;
        }
        if(mRB15.isChecked())
        {
            u = u + 2;
            condition ++;
        }
        if(mRB16.isChecked())
        {
            u = u + 0;
            condition ++;
        }
        if(mRB17.isChecked())
        {
            u = u + 1;
            condition ++;
        }
        if(mRB18.isChecked())
        {
            u = u + 2;
            condition ++;
        }
        // The three ranges cover every integer, so exactly one message is chosen. For example,
        // picks worth 2, 1, 1, 0 and 2 give u = 6, which selects the middle message.
        if (u<=5)
        {
            msg = "Scores ≤ 5 suggest an unfavorable cervix, and that induction may be necessary for successful vaginal delivery.";
        }
        if(u == 6 || u == 7)
        {
            msg = "Scores 6-7 do not definitively predict whether or not induction will be successful. Consider induction or augmentation of labor based on clinical judgment.";
        }
        if(u>=8)
        {
            msg = "Scores ≥ 8 suggest spontaneous vaginal delivery is more likely and augmentation or induction may be unnecessary.";
        }
        Log.d(TAG,"condition == " + condition);
        // With fewer than five checked, for example four, nothing is written, and the views keep
        // the result of the last complete set.
        if (condition == 5) {
            // The total and the word "points" go on separate lines, for example "6" then "points".
            mTVresultone.setText(u+"\npoints");
            mTVresulttwo.setText(msg+"\n\nNote: Success rates tend to vary based on indication for induction and weeks gestation.");
        }
    }

    /**
     * Ignores which view was clicked; it only triggers a full rescore.
     */
    static class CheckBoxClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
          BSVDscore();
        }
    }
}

/*
 * Scores a patient from twelve radio buttons and shows the point total, a stage and a one-year
 * mortality figure. calculationLogic must run first. It looks up every button and both result
 * views in calculationFragment.view, stores them in static fields, then attaches one shared click
 * listener to all the buttons. Each click runs gapIndex, which rebuilds the score from the checked
 * state of all twelve buttons, so no score carries over between clicks. All state is static, so
 * only one form is bound at a time and a later calculationLogic call rebinds every field.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class gapindexforidiopathicpulmonaryfibrosisipfmortality {
    private static final String TAG = gapindexforidiopathicpulmonaryfibrosisipfmortality.class.getSimpleName();
    private static Context       mCtx;
    /**
     * A single stateless listener shared by every radio button; it only forwards the click to
     * gapIndex.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    private static RadioButton mRBfemale;
    private static RadioButton mRBmale;
    private static RadioButton mRB60;
    private static RadioButton mRB6165;
    private static RadioButton mRB65;
    private static RadioButton  mRB75;
    private static RadioButton mRB5075;
    private static RadioButton mRB50;
    private static RadioButton mRB55;
    private static RadioButton mRB3655;
    private static RadioButton mRB35;
    private static RadioButton mRBunable;
    private static TextView mTVresultone;
    private static TextView mTVresulttwo;

    /**
     * Must be called after calculationFragment.view holds the inflated form, because gapIndex
     * reads these fields directly on every click.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        //RadioButton
        mRBfemale = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RBfemale);
        mRBmale = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RBmale);
        mRB60 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB60);
        mRB6165 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB6165);
        mRB65 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB65);
        mRB75 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB75);
        mRB5075 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB5075);
        mRB50 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB50);
        mRB55 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB55);
        mRB3655 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB3655);
        mRB35 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RB35);
        mRBunable = (RadioButton) calculationFragment.view.findViewById(R.id.act_GII_RBunable);

        //TextView
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_GII_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_GII_TVresulttwo);
        registerEvent();
    }

    /**
     * One listener instance serves all twelve buttons, since onClick ignores which view was
     * clicked.
     */
    private static void registerEvent() {
        //Radiobutton
        mRBfemale.setOnClickListener(mCheckBoxClickListener);
        mRBmale.setOnClickListener(mCheckBoxClickListener);
        mRB60.setOnClickListener(mCheckBoxClickListener);
        mRB6165.setOnClickListener(mCheckBoxClickListener);
        mRB65.setOnClickListener(mCheckBoxClickListener);
        mRB75.setOnClickListener(mCheckBoxClickListener);
        mRB5075.setOnClickListener(mCheckBoxClickListener);
        mRB50.setOnClickListener(mCheckBoxClickListener);
        mRB55.setOnClickListener(mCheckBoxClickListener);
        mRB3655.setOnClickListener(mCheckBoxClickListener);
        mRB35.setOnClickListener(mCheckBoxClickListener);
        mRBunable.setOnClickListener(mCheckBoxClickListener);
    }

    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gapIndex();
        }
    }

    /**
     * Sums a weight of 0 to 3 for each checked button, then maps the total onto three bands: 0-3
     * is stage I, 4-5 is stage II and 6-8 is stage III. For example, male (1), mRB6165 (1),
     * mRB5075 (1) and mRBunable (3) give 6, so the text reads "Stage III IPF." with 39.2%.
     */
    public static void gapIndex() {
        String strings;
        String stringm = " Mortality at 1 Year \n See About section for 2- and 3-year estimates.";
        String stage = "";
        String mort = "";


        int points = 0;

        // Buttons worth 0 add nothing; their branches only keep one check per option.
        if (mRBfemale.isChecked())
            points +=0;
        if (mRBmale.isChecked())
            points +=1;
        if (mRB60.isChecked())
            points +=0;
        if (mRB6165.isChecked())
            points +=1;
        if (mRB65.isChecked())
            points +=2;
        if (mRB75.isChecked())
            points +=0;
        if (mRB5075.isChecked())
            points +=1;
        if (mRB50.isChecked())
            points +=2;
        if (mRB55.isChecked())
            points +=0;
        if (mRB3655.isChecked())
            points +=1;
        if (mRB35.isChecked())
            points +=2;
        if (mRBunable.isChecked())
            points +=3;

        // Shows the bare total over a second line, for example "6 \npoints".
        mTVresultone.setText(points + " \npoints");

        // A total outside 0-8 matches no band, so stage and mort stay empty strings and the text
        // reads "Stage  IPF." with no percentage.
        if (points>=0 && points<=3) {
            stage = "I";
            mort = "5.6%";
        }
        if (points>=4 && points<=5) {
            stage = "II";
            mort = "16.2%";
        }
        if (points>=6 && points<=8) {
            stage = "III";
            mort = "39.2%";
        }
        strings = "Stage " + stage + " IPF.";
        // The second result view shows the stage line, a blank line, then the percentage followed
        // by the fixed one-year note in stringm.
        mTVresulttwo.setText(strings + " \n\n " + mort +" " + stringm);
    }
}

/*
 * Adds points from three groups of radio buttons and two checkboxes into a severity total, and
 * shows that total with a category label. calculationLogic binds every control into static fields,
 * then registerEvent attaches one shared click listener to all thirteen controls. Each click
 * reruns pramScore, which reads every control's checked state fresh rather than tracking deltas.
 * Nothing is shown until the first click.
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

public class pediatricrespiratoryassessmentmeasurepramforasthmaexacerbationseverity {

    private static Context mCtx;
    private static RadioButton mRB1,mRB2,mRB3,mRB11,mRB12,mRB13,mRB14,
            mRB21,mRB22,mRB23,mRB24;
    private static CheckBox mCBsuper,mCBscalene;
    private static final String TAG = pediatricrespiratoryassessmentmeasurepramforasthmaexacerbationseverity.class.getSimpleName();
    private static TextView mTVresultone,mTVresulttwo;
    private static CheckBoxClickListener mCheckBoxClickListener;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        // The listener is created before registerEvent uses it; if registerEvent ran first, every
        // control would be given a null listener.
        mCheckBoxClickListener =  new CheckBoxClickListener();
        mRB1= calculationFragment.view.findViewById(R.id.act_PRAM_RB1);
        mRB2= calculationFragment.view.findViewById(R.id.act_PRAM_RB2);
        mRB3= calculationFragment.view.findViewById(R.id.act_PRAM_RB3);
        mCBsuper= calculationFragment.view.findViewById(R.id.act_PRAM_CBsuper);
        mCBscalene= calculationFragment.view.findViewById(R.id.act_PRAM_CBscalene);
        mRB11= calculationFragment.view.findViewById(R.id.act_PRAM_RB11);
        mRB12= calculationFragment.view.findViewById(R.id.act_PRAM_RB12);
        mRB13= calculationFragment.view.findViewById(R.id.act_PRAM_RB13);
        mRB14= calculationFragment.view.findViewById(R.id.act_PRAM_RB14);
        mRB21= calculationFragment.view.findViewById(R.id.act_PRAM_RB21);
        mRB22= calculationFragment.view.findViewById(R.id.act_PRAM_RB22);
        mRB23= calculationFragment.view.findViewById(R.id.act_PRAM_RB23);
        mRB24= calculationFragment.view.findViewById(R.id.act_PRAM_RB24);
        mTVresultone= calculationFragment.view.findViewById(R.id.act_PRAM_TVresultone);
        mTVresulttwo= calculationFragment.view.findViewById(R.id.act_PRAM_TVresulttwo);
        registerEvent();
    }

    private static void registerEvent(){
        // The zero-point buttons are registered too, so choosing them still refreshes the total.
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mCBsuper.setOnClickListener(mCheckBoxClickListener);
        mCBscalene.setOnClickListener(mCheckBoxClickListener);
        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);
        mRB14.setOnClickListener(mCheckBoxClickListener);
        mRB21.setOnClickListener(mCheckBoxClickListener);
        mRB22.setOnClickListener(mCheckBoxClickListener);
        mRB23.setOnClickListener(mCheckBoxClickListener);
        mRB24.setOnClickListener(mCheckBoxClickListener);
    }


    /**
     * Point values: first group 0/1/2, each checkbox 2, second and third groups 0 to 3. Example:
     * RB3 (2), the first checkbox (2) and RB13 (2) give 6 points.
     */
    public static void  pramScore(){
        int points=0;
        if (mRB1.isChecked()) { points = points + 0; }
        if (mRB2.isChecked()) { points = points + 1; }
        if (mRB3.isChecked()) { points = points + 2; }
        if (mCBsuper.isChecked()) { points = points + 2; }
        if (mCBscalene.isChecked()) { points = points + 2; }

        if (mRB11.isChecked()) { points = points + 0; }
        if (mRB12.isChecked()) { points = points + 1; }
        if (mRB13.isChecked()) { points = points + 2; }
        if (mRB14.isChecked()) { points = points + 3; }

        if (mRB21.isChecked()) { points = points + 0; }
        if (mRB22.isChecked()) { points = points + 1; }
        if (mRB23.isChecked()) { points = points + 2; }
        if (mRB24.isChecked()) { points = points + 3; }

        // The newline puts the word "points" on a line below the number.
        mTVresultone.setText(points+" \npoints");
        String msg = "";
        // The three tests do not overlap and together cover every integer: 0–3 is mild, 4–7 is
        // moderate and 8 or more is severe, so the 6-point example reads "Moderate asthma".
        if(points<4){ msg="Mild asthma";}
        if(points>3 && points<8){ msg="Moderate asthma";}
        if(points>7){ msg="Severe asthma";}
        mTVresulttwo.setText( "\n" + msg);

    }


    /**
     * Recomputes the whole score on any click, whatever the control's new state.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pramScore();
        }
    }


}

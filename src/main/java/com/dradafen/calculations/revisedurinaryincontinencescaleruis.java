/*
 * Adds up fixed point values for whichever of 21 radio buttons are checked and shows the total
 * with a severity sentence. calculationLogic caches the buttons and two result views from
 * calculationFragment.view in static fields and gives every button the same click listener. Each
 * click reruns RUISscore, which rereads all checked states, so the total reflects the current
 * selection. No score is computed until the first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * URINARY INCONTINENCE SCORE CALCULATOR
 **/
public class revisedurinaryincontinencescaleruis {
    private static final String TAG = revisedurinaryincontinencescaleruis.class.getSimpleName();
    private static Context mCtx;

    /**
     * Weights are not stored with the buttons; RUISscore assigns them by button index.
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
    private static RadioButton mRB19;
    private static RadioButton mRB20;
    private static RadioButton mRB21;

    private static TextView mTVresultone;
    private static TextView mTVresulttwo;

    /**
     * One shared instance; it ignores which button was clicked, so every button triggers the same
     * full recount.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Requires calculationFragment.view to hold the inflated layout. It does not compute an
     * initial score, so the result views keep their layout text until a button is clicked.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        // Created before registerEvent runs, since that method hands this same instance to each
        // button.
        mCheckBoxClickListener = new CheckBoxClickListener();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB10);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB13);
        mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB14);
        mRB15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB15);
        mRB16 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB16);
        mRB17 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB17);
        mRB18 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB18);
        mRB19 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB19);
        mRB20 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB20);
        mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RUIS_RB21);

        // mTVresultone receives the numeric total, mTVresulttwo the sentence.
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_RUIS_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_RUIS_TVresulttwo);

        registerEvent();
    }

    /**
     * Has no try/catch: a null button from a failed lookup throws out to the caller of
     * calculationLogic and leaves the remaining buttons without a listener.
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
        mRB19.setOnClickListener(mCheckBoxClickListener);
        mRB20.setOnClickListener(mCheckBoxClickListener);
        mRB21.setOnClickListener(mCheckBoxClickListener);

    }

    /**
     * val starts at zero on every call and only checked buttons add to it, so the result carries
     * no state between clicks.
     */
    public static void RUISscore() {
        int val = 0;
        String strac = "";

        // Values follow a repeating 0,1,2,3 pattern: RB1-RB4, RB5-RB8 and RB9-RB12 each cover 0-3.
        // The leading + is Java's unary plus and changes nothing; a 0-valued button adds nothing,
        // but its click still refreshes the display.
        if (mRB1.isChecked()) {
            int value1 = +0;
            val += value1;

        }
        if (mRB2.isChecked()) {
            int value2 = +1;
            val += value2;

        }
        if (mRB3.isChecked()) {
            int value3 = +2;
            val += value3;
        }
        if (mRB4.isChecked()) {
            int value4 = +3;
            val += value4;
        }

        if (mRB5.isChecked()) {
            int value5 = +0;
            val += value5;
        }
        if (mRB6.isChecked()) {
            int value6 = +1;
            val += value6;
        }
        if (mRB7.isChecked()) {
            int value7 = +2;
            val += value7;
        }
        if (mRB8.isChecked()) {
            int value8 = +3;
            val += value8;
        }

        if (mRB9.isChecked()) {
            int value9 = +0;
            val += value9;
        }
        if (mRB10.isChecked()) {
            int value10 = +1;
            val += value10;
        }
        if (mRB11.isChecked()) {
            int value11 = +2;
            val += value11;
        }
        if (mRB12.isChecked()) {
            int value12 = +3;
            val += value12;
        }
        // RB13-RB17 form a five-step run worth 0-4, the only one reaching 4, followed by RB18-RB21
        // worth 0-3. With one button checked per run the total lies between 0 and 3+3+3+4+3 = 16.
        if (mRB13.isChecked()) {
            int value13 = +0;
            val += value13;
        }
        if (mRB14.isChecked()) {
            int value14 = 1;
            val += value14;
        }
        if (mRB15.isChecked()) {
            int value15 = 2;
            val += value15;
        }
        if (mRB16.isChecked()) {
            int value16 = 3;
            val += value16;
        }
        if (mRB17.isChecked()) {
            int value17 = +4;
            val += value17;
        }
        if (mRB18.isChecked()) {
            int value18 = +0;
            val += value18;
        }
        if (mRB19.isChecked()) {
            int value19 = +1;
            val += value19;
        }
        if (mRB20.isChecked()) {
            int value20 = +2;
            val += value20;
        }
        if (mRB21.isChecked()) {
            int value21 = +3;
            val += value21;
        }


        // Below 4 is none or very mild, 4-8 mild, 9-12 moderate, 13 or more severe; together the
        // bands cover every int, so strac is always set. Example: RB2, RB7, RB12, RB15 and RB19
        // give 1+2+3+2+1 = 9, which is moderate.
        if (val < 4) {
            strac = "Indicates that patient has no urinary incontinence or very mild incontinence symptoms.";
        } else if (val >= 4 && val <= 8) {
            strac = "Indicates that patient has mild urinary incontinence symptoms.";
        } else if (val >= 9 && val <= 12) {
            strac = "Indicates that patient has moderate urinary incontinence symptoms.";
        } else if (val >= 13) {
            strac = "Indicates that patient has severe urinary incontinence symptoms.";
        }
        // The study note is appended whatever the band.
        strac = strac + "\n\nThe average score of a patient receiving treatment for incontinence was 10.9 in one study.";
        // The count and the word points go on separate lines of one view.
        mTVresultone.setText(val + "\npoints");
        mTVresulttwo.setText(strac);
    }

    /**
     * Listener for all 21 buttons; onClick ignores v and recomputes from every button's state.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RUISscore();
        }
    }
}

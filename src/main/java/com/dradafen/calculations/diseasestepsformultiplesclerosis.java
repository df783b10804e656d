/*
 * Shows a disability-step category from eight radio buttons, each standing for one step from 0 to
 * 7. calculationLogic binds the buttons and the two result views from calculationFragment.view and
 * gives every button the same click listener, so each click runs DAMICscore. DAMICscore adds the
 * step value of each checked button, counts how many are checked, and writes a header and
 * description only when exactly one is checked. All fields are static and stay null until
 * calculationLogic runs.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class diseasestepsformultiplesclerosis {

    private static final String TAG = diseasestepsformultiplesclerosis.class.getSimpleName();
    private static Context mCtx;
    /**
     * A single instance is shared by all eight buttons.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    /**
     * mRB1 to mRB8 carry step values 0 to 7, in that order.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8;
    private static TextView mTVresultone, mTVresulttwo;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        // The listener has to exist before registerEvent runs, because registerEvent hands this
        // field to every button.
        mCheckBoxClickListener = new CheckBoxClickListener();


        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSMS_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSMS_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSMS_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSMS_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSMS_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSMS_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSMS_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSMS_RB8);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_DSMS_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_DSMS_TVresulttwo);


        registerEvent();

    }



    /**
     * Only clicks are watched, so a button checked from code without a click does not refresh the
     * result.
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


    }


    /**
     * Returns nothing; the category goes straight to the two text views.
     */
    public static void DAMICscore() {
        String msg = "", header = "";
        int score = 0;
        int count = 0;

        // score sums the values of all checked buttons and count records how many are checked.
        // When one button is checked, score equals its step; for example, mRB4 alone gives 3.
        if (mRB1.isChecked()) {
            score = score + 0;
            count++;
        }
        if (mRB2.isChecked()) {
            score = score + 1;
            count++;
        }
        if (mRB3.isChecked()) {
            score = score + 2;
            count++;
        }
        if (mRB4.isChecked()) {
            score = score + 3;
            count++;
        }
        if (mRB5.isChecked()) {
            score = score + 4;
            count++;
        }
        if (mRB6.isChecked()) {
            score = score + 5;
            count++;
        }
        if (mRB7.isChecked()) {
            score = score + 6;
            count++;
        }
        if (mRB8.isChecked()) {
            score = score + 7;
            count++;
        }


        // Each score from 0 to 7 selects one header and text. With nothing checked, score is also
        // 0 and the Normal text is built, but the count check below keeps it off the screen.
        if (score == 0) {
            header = "Normal";
            msg = "Functionally normal with no limitations on activity or lifestyle. Patients may have minor abnormality on examination, such as nystagmus or an extensor plantar. The course is relapsing-remitting with a return to baseline with or without treatment. These patients are not treated with any ongoing symptomatic therapy for MS.";
        }
        if (score == 1) {
            header = "Mild Disability";
            msg = "Mild symptoms or signs. These patients have mild but definite findings such as sensory abnormalities, mild bladder impairment, minor incoordination, weakness, or fatigue. There is no visible abnormality of gait. The pattern of disease is relapsing remitting, but patients may not have a full return to baseline following attacks. These patients may use ongoing symptomatic therapy such as amantadine, baclofen, or oxybutynin.";
        }
        if (score == 2) {
            header = "Moderate Disability";
            msg = "The main feature is a visibly abnormal gait. Patients do not require ambulation aids. The pattern of disease is relapsing-remitting or progressive.";
        }
        if (score == 3) {
            header = "Early Cane";
            msg = "Intermittent use of cane (or other forms of unilateral support including splint, brace, or crutch). These patients use unilateral support primarily for longer distances, but are able to walk at least 25 feet without it. The pattern of disease is relapsing-remitting or progressive.";
        }
        if (score == 4) {
            header = "Late Cane";
            msg = "Intermittent use of cane (or other forms of unilateral support including splint, brace, or crutch). Patients cannot walk 25 feet without such support (e.g., these patients may hang on to furniture inside their homes or touch the wall when walking in clinic). Patients may use a scooter for greater distances (e.g., malls). The pattern of disease is relapsing remitting or progressive.";
        }
        if (score == 5) {
            header = "Bilateral Support";
            msg = "Patients require bilateral support to walk 25 feet (e.g., two canes or two crutches or a walker). They may use a scooter for greater distances. The pattern of disease is relapsing-remitting or progressive.";
        }
        if (score == 6) {
            header = "Confined to Wheelchair";
            msg = "Patients are essentially confined to a wheelchair or scooter. They may be able to take a few steps but are unable to ambulate 25 feet, even with bilateral support. They may show further progression including worsening hand function or inability to transfer independently. ";
        }
        if (score == 7) {
            header = "Unclassifiable";
            msg = "This category is used for patients who do not fit the above classification (e.g., significant cognitive or visual impairment, overwhelming fatigue, or significant bowel or bladder impairment in an otherwise minimally impaired patient).";
        }

        // The reference note is always appended, even when score is above 7 and msg is still
        // empty.
        msg = msg + "\n\nSee all definitions in reference ";

        // With zero or several buttons checked, the views are left unchanged and keep their
        // previous text. Without this check, mRB2 and mRB3 checked together would sum to 3 and
        // read as Early Cane.
        if (count == 1) {
            mTVresultone.setText(header);
            mTVresulttwo.setText(msg);
        }

    }




    /**
     * Ignores which button was clicked, because DAMICscore rereads all eight.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DAMICscore();
        }
    }

}

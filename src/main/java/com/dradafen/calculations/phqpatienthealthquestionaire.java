/*
 * Scores a depression questionnaire from ten spinners and shows the total with a severity message.
 * Nine symptom spinners share one four-option frequency list and the tenth uses a four-option
 * difficulty list; a spinner's selected position, 0 to 3, is its point value. calculationLogic
 * binds the views, gives each spinner an adapter built on calculationFragment.spinnerContext, and
 * then registerEvent attaches a selection listener to each. Any selection reruns calculatePoint,
 * which sums the nine symptom positions into a severity band and appends a line chosen by the
 * difficulty position, which adds no points.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class phqpatienthealthquestionaire {

    private final static String TAG = phqpatienthealthquestionaire.class.getSimpleName();

    private static Context mCtx;

    private static Spinner mSpnAppetite;
    private static Spinner mSpnConcentrating;
    private static Spinner mSpnDifficult;
    private static Spinner mSpnDown;
    private static Spinner mSpnFeelingBad;
    private static Spinner mSpnInterest;
    private static Spinner mSpnMoving;
    private static Spinner mSpnSleep;
    private static Spinner mSpnThoughts;
    private static Spinner mSpnTired;

    private static TextView mTvResult;
    private static TextView mTvScoreResult;

    /**
     * Option order is the scoring: position 0 scores 0 and position 3 scores 3, so reordering or
     * inserting options changes every score.
     */
    private static String[] arrSame = new String[]{"Not at all", "Several days", "More than half the days",
            "Nearly every day"};
    /**
     * Only the selected index of this list is used, to pick the sentence appended in
     * calculatePoint; an option added past index 3 would append nothing.
     */
    private static String[] arrDifficult = new String[]{"Not at all", "Somewhat difficult", "Very difficult", "Extremely difficult"};

    public static void calculationLogic(){

        mCtx = easyContext.getContext();

        mSpnAppetite = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Appetite);
        mSpnConcentrating = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Concentrating);
        mSpnDifficult = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Difficult);
        mSpnDown = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Down);
        mSpnFeelingBad = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_FeelingBad);
        mSpnInterest = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Interest);
        mSpnMoving = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Moving);
        mSpnSleep = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Sleep);
        mSpnThoughts = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Thoughts);
        mSpnTired = (Spinner) calculationFragment.view.findViewById(R.id.act_phq9_spn_Tired);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_phq9_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_phq9_tv_ScoreResult);

        // Each spinner gets its own adapter, but all nine symptom adapters are backed by the same
        // arrSame array.
        ArrayAdapter<String> adpAppetite = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpConcentrating = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpDifficult = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrDifficult);
        ArrayAdapter<String> adpDown = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpFeelingBad = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpInterest = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpMoving = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpSleep = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpThoughts = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpTired = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);

        adpAppetite.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpConcentrating.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpDifficult.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpDown.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpFeelingBad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpInterest.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpMoving.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpSleep.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpThoughts.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpTired.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnAppetite.setAdapter(adpAppetite);
        mSpnConcentrating.setAdapter(adpConcentrating);
        mSpnDifficult.setAdapter(adpDifficult);
        mSpnDown.setAdapter(adpDown);
        mSpnFeelingBad.setAdapter(adpFeelingBad);
        mSpnInterest.setAdapter(adpInterest);
        mSpnMoving.setAdapter(adpMoving);
        mSpnSleep.setAdapter(adpSleep);
        mSpnThoughts.setAdapter(adpThoughts);
        mSpnTired.setAdapter(adpTired);

        // Listeners go on after the adapters are set. calculationLogic never calls calculatePoint
        // itself, so the result views fill only when a spinner reports a selection to its
        // listener.
        registerEvent();
    }

    private static void registerEvent(){

        // Each spinner gets a separate listener instance; they hold no state and all lead to the
        // same recalculation.
        try {
            mSpnAppetite.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnConcentrating.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnDifficult.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnDown.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnFeelingBad.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnInterest.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnMoving.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnSleep.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnThoughts.setOnItemSelectedListener(new PHQ9ItemSelected());
            mSpnTired.setOnItemSelectedListener(new PHQ9ItemSelected());
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Public, so it can also be run outside the listeners. It needs calculationLogic to have bound
     * every spinner first, or the lookups throw and the catch below swallows the error.
     */
    public static void calculatePoint(){

        try {
            // Positions are read fresh from every spinner on each call, so the result never
            // depends on which spinner changed.
            int interest = mSpnInterest.getSelectedItemPosition();
            int down = mSpnDown.getSelectedItemPosition();
            int sleep = mSpnSleep.getSelectedItemPosition();
            int tired = mSpnTired.getSelectedItemPosition();
            int appetite = mSpnAppetite.getSelectedItemPosition();
            int feelingbad = mSpnFeelingBad.getSelectedItemPosition();
            int concentrating = mSpnConcentrating.getSelectedItemPosition();
            int moving = mSpnMoving.getSelectedItemPosition();
            int thoughts = mSpnThoughts.getSelectedItemPosition();
            // difficulty is read here but kept out of the sum below.
            int difficulty = mSpnDifficult.getSelectedItemPosition();

            String msg = "";

            // Example: positions 1, 1, 2, 0, 0, 1, 3, 0, 0 sum to 8, which selects the mild band.
            // Nine items at most 3 each cap the total at 27.
            int v = interest + down + sleep + tired + appetite + feelingbad +
                    concentrating + moving + thoughts;


            // The bands are below 5, 5 to 9, 10 to 14, 15 to 19, and 20 or more; for an integer
            // sum exactly one test matches.
            if (v < 5) {
                msg = "Minimal depression:may not require treatment.";
            }

            if (v > 4 && v < 10) {
                msg = "Mild depression : may require only watchful waiting and followup.";
            }


            if (v > 9 && v < 15) {
                msg = "Moderate depression severity : counselling, followup, and/or pharmacotherapy.";
            }

            if (v > 14 && v < 20) {
                msg = "Moderately severe depression:immediate initiation of pharmacotherapy and/or psychotherapy.";
            }

            // With the total capped at 27, this top band covers sums 20 to 27.
            if (v > 19) {
                msg = "Severe depression:immediate initiation of pharmacotherapy and expedited referral to mental health specialist.";
            }


            // The difficulty line goes after the severity message on a new line, and each of the
            // four positions has its own sentence.
            if (difficulty == 0) {
                msg = msg + "\n No functional limitations due to symptoms.";
            }

            if (difficulty == 1) {
                msg = msg + "\n Somewhat functional difficulty with life tasks";
            }

            if (difficulty == 2) {
                msg = msg + "\n Patient finding it \"very difficult\" to perform life tasks";
            }

            if (difficulty == 3) {
                msg = msg + "\n Patient finding it \"extremely difficult\" to perform life tasks.";
            }

            // The bare total goes to its own view, while mTvResult gets the combined text.
            mTvScoreResult.setText(String.valueOf(v));

            mTvResult.setText(msg);
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Only onItemSelected acts; with nothing selected, the last shown result is kept.
     */
    private static class PHQ9ItemSelected implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            try {
                // Any exception from the recalculation is printed and swallowed, so the spinner
                // keeps working and the previous result stays on screen.
                calculatePoint();
            }catch (Exception ex){ex.printStackTrace();}
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}

/*
 * Scores a five-row radio-button form and shows the total with a risk message. calculationLogic
 * looks up every button and the three result views from calculationFragment.view, then
 * registerEvent gives each button a click listener that reruns calculatePoints. calculatePoints
 * adds up the points of the checked buttons, picks a message band from the total, adds a warning
 * when any 3-point option is checked, and writes all three texts. All state is held in static
 * fields, so calculationLogic must run after the fragment's view exists and before any click.
 * Exceptions in the listeners and in scoring are printed and swallowed, and the views keep
 * whatever they last showed.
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
 * Has no instance state: every field and method is static, so only one form's views are bound at a
 * time, and a later calculationLogic call rebinds them all.
 */
public class modifiedearlywarningscoreforclinicaldeterioration {


    private static Context mCtx;

    /**
     * Rows one to five have five, six, five, three and four options. Their points are read off in
     * calculatePoints. Each field is null until calculationLogic binds it.
     */
    private static RadioButton moneOne, moneTwo, moneThree, moneFour, moneFive;
    private static RadioButton mtwoOne, mtwoTwo, mtwoThree, mtwoFour, mtwoFive, mtwoSix;
    private static RadioButton mthreeOne, mthreeTwo, mthreeThree, mthreeFour, mthreeFive;
    private static RadioButton mfourOne, mfourtwo, mfourThree;
    private static RadioButton mfiveOne, mfiveTwo, mfiveThree, mfiveFour;

    /**
     * mScore shows the total, mmsgOne shows the risk band text and mmsgTwo shows the 3-point
     * warning or nothing.
     */
    private static TextView mScore, mmsgOne, mmsgTwo;

    /**
     * msg and message2 are overwritten on every calculatePoints run and are read only there, so
     * they carry nothing between runs.
     */
    private static String msg;
    private static String message2;

    /**
     * Call this only after calculationFragment.view has been inflated with the layout that holds
     * the act_mews ids. This method has no try block, so a failed cast throws to the caller. It
     * does not compute a first score, so the result views keep their layout text until the first
     * click.
     */
    public static void calculationLogic(){

        mCtx = easyContext.getContext();

        // findViewById returns null for an id missing from the view. The null is stored as it is
        // and only fails later, in registerEvent or calculatePoints.
        moneOne = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_oneOne);
        moneTwo = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_oneTwo);
        moneThree = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_oneThree);
        moneFour = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_oneFour);
        moneFive = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_oneFive);

        mtwoOne = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_twoOne);
        mtwoTwo = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_twoTwo);
        mtwoThree = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_twoThree);
        mtwoFour = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_twoFour);
        mtwoFive = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_twoFive);
        mtwoSix = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_twoSix);

        mthreeOne = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_threeOne);
        mthreeTwo = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_threeTwo);
        mthreeThree = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_threeThree);
        mthreeFour = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_threeFour);
        mthreeFive = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_threeFive);

        mfourOne = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_fourOne);
        mfourtwo = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_fourTwo);
        mfourThree = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_fourThree);

        mfiveOne = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_fiveOne);
        mfiveTwo = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_fiveTwo);
        mfiveThree = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_fiveThree);
        mfiveFour = (RadioButton)calculationFragment.view.findViewById(R.id.act_mews_fiveFour);

        // These are the three output views written at the end of calculatePoints.
        mScore = (TextView)calculationFragment.view.findViewById(R.id.act_mews_Score);
        mmsgOne = (TextView)calculationFragment.view.findViewById(R.id.act_mews_msgOne);
        mmsgTwo = (TextView)calculationFragment.view.findViewById(R.id.act_mews_msgTwo);

        // This must run after all lookups above, because registerEvent reads the fields to attach
        // listeners. A field still null at that point stops all attachments after it.
        registerEvent();

    }

    /**
     * Attaches the same handler to all 23 buttons. Each click rescores the whole form, not just
     * the clicked row. One outer try wraps every call, so an exception on one button, such as a
     * null field, skips the listeners of every button after it in this order.
     */
    private static void registerEvent(){

        try{

            // CompoundButton updates its checked state before it calls the click listener, so
            // calculatePoints sees the new selection. Each listener has its own try, so a failed
            // scoring run does not reach the click dispatch.
            moneOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            moneTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            moneThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            moneFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            moneFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Row two's six buttons, with the same handler.
            mtwoOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mtwoTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mtwoThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mtwoFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mtwoFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mtwoSix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Row three's five buttons.
            mthreeOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mthreeTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mthreeThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mthreeFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mthreeFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Row four's three buttons. The field name mfourtwo is lower-case, unlike the others,
            // and must be written that way.
            mfourOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mfourtwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mfourThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Row five's four buttons, the last listeners attached.
            mfiveOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mfiveTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mfiveThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mfiveFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Adds the points of every checked button, with no check that a row has only one choice.
     * Whether a row allows one choice depends on the layout's grouping. If two buttons in one row
     * were checked, both would count. With one choice per row, the total runs from 0 to 14
     * (3+3+3+2+3).
     */
    private static void calculatePoints(){

        try{

            // Starting at 0 means a form with nothing checked scores 0. That falls in the 7.9%
            // band, not the empty message.
            int score = 0;

            // Row one. Each if adds that option's points, and the values are 3, 2, 1, 0, 2 in
            // button order.
            if(moneOne.isChecked())
                score = score + 3;
            if(moneTwo.isChecked())
                score = score + 2;
            if(moneThree.isChecked())
                score = score + 1;
            if(moneFour.isChecked())
                score = score + 0;
            if(moneFive.isChecked())
                score = score + 2;

            // Row two gives 2, 1, 0, 1, 2, 3 points in button order. The value is lowest in the
            // middle and rises toward both ends.
            if(mtwoOne.isChecked())
                score = score + 2;
            if(mtwoTwo.isChecked())
                score = score + 1;
            if(mtwoThree.isChecked())
                score = score + 0;
            if(mtwoFour.isChecked())
                score = score + 1;
            if(mtwoFive.isChecked())
                score = score + 2;
            if(mtwoSix.isChecked())
                score = score + 3;

            // Row three gives 2, 0, 1, 2, 3 points in button order.
            if(mthreeOne.isChecked())
                score = score + 2;
            if(mthreeTwo.isChecked())
                score = score + 0;
            if(mthreeThree.isChecked())
                score = score + 1;
            if(mthreeFour.isChecked())
                score = score + 2;
            if(mthreeFive.isChecked())
                score = score + 3;

            // Row four gives 2, 0, 2 points. It has no 3-point option, so it never triggers the
            // extra warning below.
            if(mfourOne.isChecked())
                score = score + 2;
            if(mfourtwo.isChecked())
                score = score + 0;
            if(mfourThree.isChecked())
                score = score + 2;

            // Row five gives 0, 1, 2, 3 points. The zero-point branches here and above leave score
            // unchanged.
            if(mfiveOne.isChecked())
                score = score + 0;
            if(mfiveTwo.isChecked())
                score = score + 1;
            if(mfiveThree.isChecked())
                score = score + 2;
            if(mfiveFour.isChecked())
                score = score + 3;

            // Options worth 3 points each trigger the extra warning
            if(moneOne.isChecked() || mtwoSix.isChecked() || mthreeFive.isChecked() || mfiveFour.isChecked())
                message2 = "For any single physiological parameter with assigned score of 3, consider higher level of care for patient.";
            else
                message2 = "";

            // Example: moneTwo (2) + mtwoThree (0) + mthreeTwo (0) + mfourtwo (0) + mfiveTwo (1) =
            // 3, which gives the 12.7% text. The bands cover every total from 0 upward. Since
            // score starts at 0 and only non-negative amounts are added, the final else that
            // clears msg is never reached. The warning is set on its own, so moneOne alone scores
            // 3 in the middle band and still shows it.
            if(score == 0 || score == 1 || score == 2)
                msg = "7.9% chance of ICU admission or death within 60 days.";
            else if(score == 3 || score == 4)
                msg = "12.7% chance of ICU admission or death within 60 days.";
            else if(score >= 5)
                msg = "30% chance of ICU admission or death within 60 days. Consider higher level of care.";
            else
                msg = "";

            // The total and the word "points" go on separate lines. Each message gets two leading
            // newlines, so mmsgTwo still holds two blank lines when message2 is empty.
            mScore.setText(score + "\n" + "points");
            mmsgOne.setText("\n" + "\n" + msg);
            mmsgTwo.setText("\n" + "\n" + message2);

        }catch (Exception e){
            // The views are written in order, so an exception at one setText leaves the views
            // before it updated and the later ones unchanged.
            e.printStackTrace();
        }


    }

}

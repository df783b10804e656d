/*
 * Builds a withdrawal score calculator on the layout held in calculationFragment.view.
 * calculationLogic looks up 45 radio buttons and two text views into static fields, then
 * registerEvent attaches one shared click listener to every button. Each click runs
 * calculatePoints, which rereads the checked state of all buttons, adds a fixed weight for each
 * checked one, and writes the total and a severity band to the two text views. All state is
 * static, so the fields point at whichever view calculationLogic last read. calculationLogic must
 * run after that view exists and before any click is handled.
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
 * Never instantiated in the shown code; every member is static and works on the single layout last
 * bound by calculationLogic.
 */
public class cowsscoreforopiatewithdrawal {
    /**
     * One listener instance shared by all 45 buttons, created anew on each calculationLogic call.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static Context mCtx;
    /**
     * Answer buttons, read only through isChecked. mRB08 sits between mRB8 and mRB9 in the scoring
     * order and carries 4.0 points.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB08, mRB9, mRB10,
            mRB11, mRB12, mRB13, mRB14, mRB15, mRB16, mRB17, mRB18, mRB19, mRB20, mRB21,
            mRB22, mRB23, mRB24, mRB25, mRB26, mRB27, mRB28, mRB29, mRB30, mRB31,
            mRB32, mRB33, mRB34, mRB35, mRB36, mRB37, mRB38, mRB39, mRB40, mRB41,
            mRB42, mRB43, mRB44;
    /**
     * mtv_Result shows the numeric total and mtv_alert the severity band text.
     */
    private static TextView mtv_Result, mtv_alert;
    private static final String TAG = cowsscoreforopiatewithdrawal.class.getSimpleName();

    /**
     * Entry point that binds fields and listeners. Calling it again rebinds everything to the
     * current calculationFragment.view, so a recreated layout is only scored after another call.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        //Queries all with id start
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB1);
        // Each lookup assumes the id exists in the current layout. A missing id leaves the field
        // null, and later use of it throws inside the try blocks below.
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB8);
        mRB08 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB08);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB10);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB13);
        mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB14);
        mRB15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB15);
        mRB16 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB16);
        mRB17 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB17);
        mRB18 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB18);
        mRB19 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB19);
        mRB20 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB20);
        mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB21);
        mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB22);
        mRB23 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB23);
        mRB24 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB24);
        mRB25 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB25);
        mRB26 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB26);
        mRB27 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB27);
        mRB28 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB28);
        mRB29 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB29);
        mRB30 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB30);
        mRB31 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB31);
        mRB32 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB32);
        mRB33 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB33);
        mRB34 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB34);
        mRB35 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB35);
        mRB36 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB36);
        mRB37 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB37);
        mRB38 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB38);
        mRB39 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB39);
        mRB40 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB40);
        mRB41 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB41);
        mRB42 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB42);
        mRB43 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB43);
        mRB44 = (RadioButton) calculationFragment.view.findViewById(R.id.act_COWS_RB44);

        // Both result views must be bound before any click, since calculatePoints writes to both.
        mtv_Result = (TextView) calculationFragment.view.findViewById(R.id.act_COWS_TVresultone);
        mtv_alert = (TextView) calculationFragment.view.findViewById(R.id.act_COWS_TVresulttwo);
        //Radio button listeners
        registerEvent();
    }

    /**
     * Attaches the shared listener in a fixed order. If a field is null, the NullPointerException
     * is caught here, so buttons after it get no listener while those before it keep theirs.
     */
    private static void registerEvent() {
        try {
            mRB1.setOnClickListener(mCheckBoxClickListener);
            mRB2.setOnClickListener(mCheckBoxClickListener);
            mRB3.setOnClickListener(mCheckBoxClickListener);
            mRB4.setOnClickListener(mCheckBoxClickListener);
            mRB5.setOnClickListener(mCheckBoxClickListener);
            mRB6.setOnClickListener(mCheckBoxClickListener);
            mRB7.setOnClickListener(mCheckBoxClickListener);
            mRB8.setOnClickListener(mCheckBoxClickListener);
            mRB08.setOnClickListener(mCheckBoxClickListener);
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
            mRB23.setOnClickListener(mCheckBoxClickListener);
            mRB24.setOnClickListener(mCheckBoxClickListener);
            mRB25.setOnClickListener(mCheckBoxClickListener);
            mRB26.setOnClickListener(mCheckBoxClickListener);
            mRB27.setOnClickListener(mCheckBoxClickListener);
            mRB28.setOnClickListener(mCheckBoxClickListener);
            mRB29.setOnClickListener(mCheckBoxClickListener);
            mRB30.setOnClickListener(mCheckBoxClickListener);
            mRB31.setOnClickListener(mCheckBoxClickListener);
            mRB32.setOnClickListener(mCheckBoxClickListener);
            mRB33.setOnClickListener(mCheckBoxClickListener);
            mRB34.setOnClickListener(mCheckBoxClickListener);
            mRB35.setOnClickListener(mCheckBoxClickListener);
            mRB36.setOnClickListener(mCheckBoxClickListener);
            mRB37.setOnClickListener(mCheckBoxClickListener);
            mRB38.setOnClickListener(mCheckBoxClickListener);
            mRB39.setOnClickListener(mCheckBoxClickListener);
            mRB40.setOnClickListener(mCheckBoxClickListener);
            mRB41.setOnClickListener(mCheckBoxClickListener);
            mRB42.setOnClickListener(mCheckBoxClickListener);
            mRB43.setOnClickListener(mCheckBoxClickListener);
            mRB44.setOnClickListener(mCheckBoxClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //ClickListener for radiobuttons
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignores which view was clicked and rescores the whole form, so the total always
            // reflects the current checked states rather than accumulating per click.
            calculatePoints();
        }
    }

    /**
     * Recomputes from scratch on each call: it starts at zero, adds the weight of every checked
     * button, then maps the sum to a band. Example: with only mRB3 (2.0), mRB8 (3.0) and mRB12
     * (5.0) checked, points is 10.0, which gives "Mild withdrawal" and result text "10.0" above
     * "points".
     */
    public static void calculatePoints() {
        try {
            // Held as a double, so the displayed total always carries a decimal part, such as
            // 10.0.
            double points = 0;//result
            //Point conditions
            if (mRB1.isChecked()) {
                // A zero weight leaves the sum unchanged, but clicking such a button still
                // triggers a full rescore through the listener.
                points += 0.0;
            }
            if (mRB2.isChecked()) {
                points += 1.0;
            }
            if (mRB3.isChecked()) {
                points += 2.0;
            }
            if (mRB4.isChecked()) {
                points += 4.0;
            }
            if (mRB5.isChecked()) {
                points += 0.0;
            }
            if (mRB6.isChecked()) {
                points += 1.0;
            }
            if (mRB7.isChecked()) {
                points += 2.0;
            }
            if (mRB8.isChecked()) {
                points += 3.0;
            }
            if (mRB08.isChecked()) {
                points += 4.0;
            }
            if (mRB9.isChecked()) {
                points += 0.0;
            }
            if (mRB10.isChecked()) {
                points += 1.0;
            }
            if (mRB11.isChecked()) {
                points += 3.0;
            }
            if (mRB12.isChecked()) {
                points += 5.0;
            }
            if (mRB13.isChecked()) {
                points += 0.0;
            }
            if (mRB14.isChecked()) {
                points += 1.0;
            }
            if (mRB15.isChecked()) {
                points += 2.0;
            }
            if (mRB16.isChecked()) {
                points += 5.0;
            }
            if (mRB17.isChecked()) {
                points += 0.0;
            }
            if (mRB18.isChecked()) {
                points += 1.0;
            }
            if (mRB19.isChecked()) {
                points += 2.0;
            }
            if (mRB20.isChecked()) {
                points += 4.0;
            }
            if (mRB21.isChecked()) {
                points += 0.0;
            }
            if (mRB22.isChecked()) {
                points += 1.0;
            }
            if (mRB23.isChecked()) {
                points += 2.0;
            }
            if (mRB24.isChecked()) {
                points += 4.0;
            }
            if (mRB25.isChecked()) {
                points += 0.0;
            }
            if (mRB26.isChecked()) {
                points += 1.0;
            }
            if (mRB27.isChecked()) {
                points += 2.0;
            }
            if (mRB28.isChecked()) {
                points += 3.0;
            }
            if (mRB29.isChecked()) {
                points += 5.0;
            }
            if (mRB30.isChecked()) {
                points += 0.0;
            }
            if (mRB31.isChecked()) {
                points += 1.0;
            }
            if (mRB32.isChecked()) {
                points += 2.0;
            }
            if (mRB33.isChecked()) {
                points += 4.0;
            }
            if (mRB34.isChecked()) {
                points += 0.0;
            }
            if (mRB35.isChecked()) {
                points += 1.0;
            }
            if (mRB36.isChecked()) {
                points += 2.0;
            }
            if (mRB37.isChecked()) {
                points += 4.0;
            }
            if (mRB38.isChecked()) {
                points += 0.0;
            }
            if (mRB39.isChecked()) {
                points += 1.0;
            }
            if (mRB40.isChecked()) {
                points += 2.0;
            }
            if (mRB41.isChecked()) {
                points += 4.0;
            }
            if (mRB42.isChecked()) {
                points += 0.0;
            }
            if (mRB43.isChecked()) {
                points += 3.0;
            }
            if (mRB44.isChecked()) {
                points += 5.0;
            }
            //Refresh results
            if (points < 5) {
                // The bands cover below 5, 5 to 12, 13 to 24, 25 to 36 and above 36. Every weight
                // is a whole number, so the sum is too, and values between ranges such as 12.5
                // never occur. A sum of 4.0 lands in this first band.
                mtv_alert.setText("No active withdrawal");
            } else if (points >= 5.0 && points <= 12.0) {
                mtv_alert.setText("Mild withdrawal");

            } else if (points >= 13.0 && points <= 24.0) {
                // Example: a sum of 20.0 falls in this band.
                mtv_alert.setText("Moderate withdrawal");
            } else if (points >= 25.0 && points <= 36.0) {
                mtv_alert.setText("Moderately severe withdrawal");
            } else if (points > 36.0) {
                // Reached only when the sum exceeds 36, for example 37.0.
                mtv_alert.setText("Severe withdrawal");
            }
            // Concatenating a double gives text such as "10.0", followed by a newline and the word
            // points.
            mtv_Result.setText(points + "\npoints");
        } catch (Exception e) {
            // Any exception, such as a null field before calculationLogic has run, is only
            // printed. Any text view not yet written keeps its previous text.
            e.printStackTrace();
        }
    }
}

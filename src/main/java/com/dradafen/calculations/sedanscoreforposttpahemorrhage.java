/*
 * Turns three radio buttons and four check boxes on the calculation fragment's view into a point
 * total, then shows that total and a matching symptomatic ICH risk text. calculationLogic looks up
 * every widget into static fields, attaches click listeners and computes once, so the display
 * matches the widgets' state before any click. Each later click on any of the seven widgets reruns
 * calculatePoints, which reads the state of all of them rather than only the clicked one. The
 * static fields are shared by all methods and are null until calculationLogic has run.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class sedanscoreforposttpahemorrhage {

    /**
     * Tag used by the Log calls in registerEvent and calculatePoints.
     */
    private static final String TAG = sedanscoreforposttpahemorrhage.class.getSimpleName();

    private static Context mCtx;

    /**
     * Bound by calculationLogic; before then calculatePoints would throw on these, and its catch
     * would only log the message.
     */
    private static TextView mTVpoints,mTVresults;
    private static RadioButton mRB1,mRB2,mRB3;
    private static CheckBox mCB1,mCB2,mCB3,mCB4;

    /**
     * Entry point; calculationFragment.view must already hold a layout containing every act_SSP
     * id, or the later calls on a missing widget throw.
     */
    public static void calculationLogic(){

        /*************************  Initialization Start  ****************************/
        mCtx = easyContext.getContext();

        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SSP_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SSP_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SSP_RB3);

        mCB1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_SSP_CB1);
        mCB2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_SSP_CB2);
        mCB3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_SSP_CB3);
        mCB4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_SSP_CB4);

        mTVpoints = (TextView) calculationFragment.view.findViewById(R.id.act_SSP_TVpoints);
        mTVresults = (TextView) calculationFragment.view.findViewById(R.id.act_SSP_TVresults);



        // Listeners are attached before the first calculation, and both steps need the fields
        // looked up above.
        registerEvent();

        // Shows a result for the current widget state straight away, e.g. "0" points and the 1.6%
        // text when nothing is checked.
        calculatePoints();

        /*************************  Initialization End  *****************************/
    }

    private static void registerEvent(){
        try {

            // add listener to all Radio Button
            mRB1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            mRB2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            mRB3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            //add listener to all Check Box
            mCB1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            mCB2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            mCB3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            mCB4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // A View keeps a single OnClickListener, so these calls replace the anonymous
            // listeners set above; both kinds only call calculatePoints.
            mRB1.setOnClickListener(new SedanScore());
            mRB2.setOnClickListener(new SedanScore());
            mRB3.setOnClickListener(new SedanScore());

            //add listener to all checkBox
            mCB1.setOnClickListener(new SedanScore());
            mCB2.setOnClickListener(new SedanScore());
            mCB3.setOnClickListener(new SedanScore());
            mCB4.setOnClickListener(new SedanScore());
        }
        catch (Exception ex){
            // An exception here, such as one from a widget missing from the layout, is logged, and
            // the listeners after it stay unattached.
            Log.e(TAG,"Error In registerEvent()--"+ex.getMessage());
        }

    }
    /**
     * Ignores which view was clicked, since calculatePoints rebuilds the whole total; a separate
     * instance is created for each widget.
     */
    static class SedanScore implements View.OnClickListener  {
        @Override
        public void onClick(View view) {
            try{
                calculatePoints();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
    /**
     * Rebuilds the total from zero on every call: the checked radio button adds 0, 1 or 2 and each
     * checked box adds 1. Example: RB3, CB1 and CB4 checked give 2 + 1 + 1 = 4 points and the
     * 12.3% text.
     */
    private static void calculatePoints(){
        Log.d(TAG,"in calculate points");
        try{
            int points = 0;


            if (mRB1.isChecked()){
                // RB1 is the zero-point choice, so it leaves the total unchanged.
                points += 0;
            }
            if (mRB2.isChecked()){
                points += 1;
            }
            if (mRB3.isChecked()){
                points += 2;
            }
            if (mCB1.isChecked()){
                points += 1;
            }
            if (mCB2.isChecked()){
                points += 1;
            }
            if (mCB3.isChecked()){
                points += 1;
            }
            if (mCB4.isChecked()){
                points += 1;
            }

            // Each total from 0 to 4 has its own text; 5 and above share the last one.
            if (points==0){
                mTVresults.setText("1.6% risk of symptomatic ICH. (ECASS-II definition.)");
            }
            else if (points==1){
                mTVresults.setText("3.3% risk of symptomatic ICH. (ECASS-II definition.)");
            }
            else if (points==2){
                mTVresults.setText("5.4% risk of symptomatic ICH. (ECASS-II definition.)");
            }
            else if (points==3){
                mTVresults.setText("8.8% risk of symptomatic ICH. (ECASS-II definition.)");
            }
            else if (points==4){
                mTVresults.setText("12.3% risk of symptomatic ICH. (ECASS-II definition.)");
            }
            else if (points>=5){
                // With one radio button checked the most is 2 + 4 = 6, which this branch also
                // covers.
                mTVresults.setText("16.9% risk of symptomatic ICH. (ECASS-II definition.)");
            }

            // Shows the number and the word "points" on two lines, e.g. "4\npoints".
            mTVpoints.setText(String.valueOf(points) + "\n" +"points");
        }
        catch(Exception ex){
            // On failure both TextViews keep what they last showed.
            Log.e(TAG,"Error In calculationPoint()--"+ex.getMessage());
        }
    }


}

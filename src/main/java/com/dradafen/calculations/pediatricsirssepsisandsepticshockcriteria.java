/*
 * Turns seven checkboxes into a single verdict text: SIRS, sepsis, severe sepsis, septic shock, or
 * a not-met message. calculationLogic binds the views, registers a check-change listener on each
 * box, and computes once so a verdict is visible immediately. Each check change reruns
 * calculatePoints, which rereads all seven boxes and rebuilds the message from scratch.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class pediatricsirssepsisandsepticshockcriteria {

    private static Context mCtx;
    private static Context context;
    private static CheckBox mCB1,mCB2,mCB3,mCB4,mCB5,mCB6,mCB7;
    private static final String TAG = pediatricsirssepsisandsepticshockcriteria.class.getSimpleName();
    private static TextView mTvScoreResult;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCB1= (CheckBox) calculationFragment.view.findViewById(R.id.act_PSSS_CB1);
        mCB2= (CheckBox) calculationFragment.view.findViewById(R.id.act_PSSS_CB2);
        mCB3= (CheckBox) calculationFragment.view.findViewById(R.id.act_PSSS_CB3);
        mCB4= (CheckBox) calculationFragment.view.findViewById(R.id.act_PSSS_CB4);
        mCB5= (CheckBox) calculationFragment.view.findViewById(R.id.act_PSSS_CB5);
        mCB6= (CheckBox) calculationFragment.view.findViewById(R.id.act_PSSS_CB6);
        mCB7= (CheckBox) calculationFragment.view.findViewById(R.id.act_PSSS_CB7);
        mTvScoreResult= (TextView) calculationFragment.view.findViewById(R.id.act_PSSS_TvScoreResult);
        // Listeners go on before the first calculation; with all boxes clear, that first pass
        // shows the not-met message.
        registrEvent();
        calculatePoints();
    }


    private static void registrEvent()
    {
        try
        {

            // Each box gets its own listener instance; the listener holds no state, so any
            // instance behaves the same.
            mCB1.setOnCheckedChangeListener(new PSSscore());
            mCB2.setOnCheckedChangeListener(new PSSscore());
            mCB3.setOnCheckedChangeListener(new PSSscore());
            mCB4.setOnCheckedChangeListener(new PSSscore());
            mCB5.setOnCheckedChangeListener(new PSSscore());
            mCB6.setOnCheckedChangeListener(new PSSscore());
            mCB7.setOnCheckedChangeListener(new PSSscore());


        }
        catch(Exception e)
        {            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void calculatePoints(){
        try
        {
            int CB1=0,CB2=0,CB3=0,CB4=0,CB5=0,CB6=0,CB7=0;
            String msgadd="";
            if (mCB1.isChecked()) { CB1 = 1; }
            if (mCB2.isChecked()) { CB2 = 1; }
            if (mCB3.isChecked()) { CB3 = 1; }
            if (mCB4.isChecked()) { CB4 = 1; }
            if (mCB5.isChecked()) { CB5 = 1; }
            if (mCB6.isChecked()) { CB6 = 1; }
            if (mCB7.isChecked()) { CB7 = 1; }
            String msg="";

            // The gate needs at least two of the first four boxes, one of which must be box 1 or
            // box 4. Boxes 2 and 3 alone sum to 2 but fail the second test, while boxes 1 and 3
            // pass. Boxes 5 to 7 are ignored when the gate fails.
            if ((CB1+CB2+CB3+CB4)>=2 && (CB1+CB4)>0)
            {    msg = "This patient meets SIRS criteria.";
                // Later checks overwrite msg, so septic shock beats severe sepsis, which beats
                // sepsis. msgadd is set only by box 5 and is kept even when box 6 or 7 replaces
                // msg. For example, boxes 1, 2, 5 and 7 show the septic-shock line followed by the
                // screening advice, while box 6 without box 5 gets no advice.
                if(   CB5==1 ) {
                    msg = "This patient meets sepsis criteria.\n";
                    msgadd=" Screen for Severe Sepsis and Septic Shock physical exam findings.\n " +
                            " If present, initiate ACCM/PALS Septic Shock Algorithm\n" +
                            "Consider IV fluid resuscitation, cultures, and broad-spectrum antibiotics.";
                }
                if(  CB6==1 ) {
                    msg = "This patient meets severe sepsis criteria.\n";
                }
                if (  CB7==1 ) {
                    msg = "This patient meets septic shock criteria.\n";
                }
            }else
            {
                msg = "This patient does not meet SIRS criteria. \n\n Have you thought about the other causes of shock ? check link in Reference ";
            }

            msg=msg+msgadd;

            // The whole text is replaced on each run, so no earlier verdict carries over.
            mTvScoreResult.setText(msg);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Recomputes on every check change in either direction, printing any exception instead of
     * propagating it.
     */
    private static class PSSscore implements CheckBox.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                calculatePoints();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


}

/*
 * Scores six frequency questions, each answered with a spinner over the same five labels from
 * Never to Very Often, and shows a count from 0 to 6 with one of two messages. calculationLogic
 * binds the spinners and result texts from calculationFragment.view, gives each spinner its own
 * adapter over the shared options array, and then attaches selection listeners. Every selection
 * reruns calculatePoint, which reads all six positions afresh and counts how many reach their
 * question's threshold.
 */
package com.dradafen.calculations;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;

public class adultselfreportscaleasrsvforadhd {

    private final static String TAG = adultselfreportscaleasrsvforadhd.class.getSimpleName();
    private static Spinner mSpnDelay,mSpnDetails,mSpnFidget,mSpnObligations,mSpnOrder,mSpnOverlyActive;
    /**
     * Scoring reads positions, not labels, so this order is part of the scoring: index 0 is Never
     * and index 4 is Very Often.
     */
    private static String options[] = {"Never","Rarely","Sometimes","Often","Very Often"};
    private static TextView mTvResult,mTvScoreResult;

    public static void calculationLogic() {
        mSpnDelay = (Spinner) calculationFragment.view.findViewById(R.id.act_asr_spn_Delay);
        mSpnDetails = (Spinner) calculationFragment.view.findViewById(R.id.act_asr_spn_Details);
        mSpnFidget = (Spinner) calculationFragment.view.findViewById(R.id.act_asr_spn_Fidget);
        mSpnObligations = (Spinner) calculationFragment.view.findViewById(R.id.act_asr_spn_Obligations);
        mSpnOrder = (Spinner) calculationFragment.view.findViewById(R.id.act_asr_spn_Order);
        mSpnOverlyActive = (Spinner) calculationFragment.view.findViewById(R.id.act_asr_spn_OverlyActive);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_asr_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_asr_tv_ScoreResult);

        // spinnerContext supplies the context for the spinner rows; the six adapters are separate
        // instances built from the same options array.
        ArrayAdapter<String> adpDelay= new ArrayAdapter<String>(calculationFragment.spinnerContext,android.R.layout.simple_spinner_item,options);
        ArrayAdapter<String> adpDetails= new ArrayAdapter<String>(calculationFragment.spinnerContext,android.R.layout.simple_spinner_item,options);
        ArrayAdapter<String> adpFidget= new ArrayAdapter<String>(calculationFragment.spinnerContext,android.R.layout.simple_spinner_item,options);
        ArrayAdapter<String> adpObligations= new ArrayAdapter<String>(calculationFragment.spinnerContext,android.R.layout.simple_spinner_item,options);
        ArrayAdapter<String> adpOrder= new ArrayAdapter<String>(calculationFragment.spinnerContext,android.R.layout.simple_spinner_item,options);
        ArrayAdapter<String> adpOverlyActive= new ArrayAdapter<String>(calculationFragment.spinnerContext,android.R.layout.simple_spinner_item,options);

        adpDelay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpDetails.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpFidget.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpObligations.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpOrder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpOverlyActive.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnDelay.setAdapter(adpDelay);
        mSpnDetails.setAdapter(adpDetails);
        mSpnFidget.setAdapter(adpFidget);
        mSpnObligations.setAdapter(adpObligations);
        mSpnOrder.setAdapter(adpOrder);
        mSpnOverlyActive.setAdapter(adpOverlyActive);

        registerEvent();
    }

    /**
     * Each spinner gets its own stateless listener instance. An exception is only printed, and the
     * spinners after the failing one get no listener.
     */
    private static void registerEvent() {
        try
        {
            mSpnDelay.setOnItemSelectedListener(new AdultSelfReportItemSelected());
            mSpnDetails.setOnItemSelectedListener(new AdultSelfReportItemSelected());
            mSpnFidget.setOnItemSelectedListener(new AdultSelfReportItemSelected());
            mSpnObligations.setOnItemSelectedListener(new AdultSelfReportItemSelected());
            mSpnOrder.setOnItemSelectedListener(new AdultSelfReportItemSelected());
            mSpnOverlyActive.setOnItemSelectedListener(new AdultSelfReportItemSelected());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * getSelectedItemPosition returns -1 when nothing is selected, which matches no threshold and
     * scores 0.
     */
    public static void calculatePoint() {
        try {
            String msg = "" ;
            int delay = 0,delayPoint = 0,fidget = 0,fidgetPoint = 0,obligations = 0,obligationsPoint = 0,order = 0,orderPoint = 0,overlyActive = 0,overlyActivePoint = 0,details = 0,detailsPoint = 0,total;

            // each answer scores one point when it reaches the question's threshold
            delay = mSpnDelay.getSelectedItemPosition();
            // delay, overlyActive and fidget need Often or Very Often (position 3 or 4).
            if((delay == 3) || (delay == 4)) delayPoint = 1;
            overlyActive = mSpnOverlyActive.getSelectedItemPosition();
            if((overlyActive == 3) || (overlyActive == 4)) overlyActivePoint = 1;
            fidget = mSpnFidget.getSelectedItemPosition();
            if((fidget == 3) || (fidget == 4)) fidgetPoint = 1;
            obligations = mSpnObligations.getSelectedItemPosition();
            order = mSpnOrder.getSelectedItemPosition();
            details = mSpnDetails.getSelectedItemPosition();
            // obligations, order and details already score at Sometimes (position 2 and up).
            if((obligations == 2)||(obligations == 3)|| (obligations == 4)) obligationsPoint = 1;
            if((order == 2)||(order == 3)|| (order == 4)) orderPoint = 1;
            if((details == 2)||(details == 3)|| (details == 4)) detailsPoint = 1;

            // Example: details Sometimes, order Often and fidget Often, with the rest Never, give
            // 1 + 1 + 1 = 3, which is less likely; raising delay to Very Often makes 4, which may
            // be consistent.
            total = detailsPoint + orderPoint + obligationsPoint + delayPoint + fidgetPoint + overlyActivePoint;

            // total is an int from 0 to 6, so the two tests split it at 4 with no gap or overlap.
            if (total < 4)
                msg = "Less likely to be consistent with Adult ADHD.";
            if (total > 3)
                msg = "May be consistent with Adult ADHD.";

            // Appending an empty string turns the int into its decimal text for setText.
            mTvScoreResult.setText(total + "");
            mTvResult.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Spinners report selections through this listener, not through clicks; any selection on any
     * spinner rescans all six.
     */
    static class AdultSelfReportItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                calculatePoint();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Leaves the last score and message on screen when a spinner reports no selection.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}

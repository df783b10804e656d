/*
 * Turns three numeric entries (Glasgow value, systolic pressure, respiratory rate) into a
 * weighted, rounded score plus a fixed advisory sentence. calculationLogic must run first: it
 * caches the views from calculationFragment.view in static fields, attaches a TextWatcher to each
 * entry and computes once. After that every text change reruns calculatePoints, which maps each
 * entry to a band code, then weights and sums the codes. While any entry is empty the score shows
 * the zero string resource and the sentence is cleared.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class revisedtraumascore {
    private static final String TAG=revisedtraumascore.class.getSimpleName();
    private static SwitchCompat mUnitSwitch;
    private static EditText mEdtSBP;
    private static EditText mEdtGlasgow;
    private static EditText mEdtRespRate;
    private static TextView mTvResult;
    private static TextView mTvScrResult;
    private static Context mCtx;

    /**
     * Requires calculationFragment.view to hold the inflated layout; the static fields keep the
     * views of the latest call, and each call registers another set of watchers.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mEdtSBP = (EditText) calculationFragment.view.findViewById(R.id.act_rts_edt_SBP);

        mEdtGlasgow= (EditText) calculationFragment.view.findViewById(R.id.act_rts_edt_Glasgow);

        mEdtRespRate= (EditText) calculationFragment.view.findViewById(R.id.act_rts_edt_RespRate);

        mTvResult= (TextView) calculationFragment.view.findViewById(R.id.act_rts_tv_Result);

        mTvScrResult= (TextView) calculationFragment.view.findViewById(R.id.act_rts_tv_Scr_Result);

        registerEvent();

        // Computed once here so values already present when the screen opens show a score without
        // waiting for an edit.
        calculatePoints();
    }

    /**
     * Each entry gets its own watcher instance. If a lookup returned null, the resulting
     * NullPointerException is logged here and the later registrations are skipped.
     */
    private static void registerEvent() {
        try {
            mEdtSBP.addTextChangedListener(new RevisedTraumaScoreTextWatcher());

            mEdtRespRate.addTextChangedListener(new RevisedTraumaScoreTextWatcher());

            mEdtGlasgow.addTextChangedListener(new RevisedTraumaScoreTextWatcher());
        } catch (Exception e) {
            Log.e(TAG,"Error In registrEvent()--"+e.getMessage());
            e.printStackTrace();
        }
    }

    public static class RevisedTraumaScoreTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        /**
         * Runs once the editable already holds the new text, so calculatePoints reads the updated
         * value; exceptions are logged instead of leaving onTextChanged.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            try {
                calculatePoints();
            } catch (Exception e) {
                Log.e(TAG, "Error In onTextChanged()--"+e.getMessage());
                e.printStackTrace();
            }


        }


        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public static void calculatePoints() {
        try {
            // A non-empty but non-numeric entry such as "." makes parseDouble throw; the catch at
            // the end then leaves the previous score on screen.
            if(!TextUtils.isEmpty(mEdtGlasgow.getText().toString()) && !TextUtils.isEmpty(mEdtRespRate.getText().toString())  &&  !TextUtils.isEmpty(mEdtSBP.getText().toString())) {

                double gcsscore = Converter.convertUS("gcs",Double.parseDouble(mEdtGlasgow.getText().toString()));

                double sbpscore = Converter.convertUS("sbp",Double.parseDouble(mEdtSBP.getText().toString()));

                double rrscore = Converter.convertUS("rr",Double.parseDouble(mEdtRespRate.getText().toString()));



                // Above 12 gives 4, 9-12 gives 3, 6-8 gives 2, 4-5 gives 1, below 4 gives 0; the
                // open bounds also place fractions, e.g. 8.5 gets 3. NaN fails every test and
                // stays NaN.
                if(gcsscore>12)
                {gcsscore=4;}
                else if(gcsscore>8 && gcsscore<13)
                {gcsscore=3;}
                else if(gcsscore>5 && gcsscore<9)
                {gcsscore=2;}
                else if(gcsscore>3 && gcsscore<6)
                {gcsscore=1;}
                else if(gcsscore<4)
                {gcsscore=0;}


                // Above 89 gives 4, 76-89 gives 3, 50-75 gives 2, above 0 up to 49 gives 1, below
                // 1 gives 0; e.g. 80 gives 3 and 0.5 gives 1.
                if(sbpscore>89)
                {sbpscore=4;}
                else if(sbpscore>75 && sbpscore<90)
                {sbpscore=3;}
                else if(sbpscore>49 && sbpscore<76)
                {sbpscore=2;}
                else if(sbpscore>0 && sbpscore<50)
                {sbpscore=1;}
                else if(sbpscore<1)
                {sbpscore=0;}

                // Here the middle band 10-29 scores highest (4) and above 29 drops to 3; 6-9 gives
                // 2, 1-5 gives 1, exactly 0 gives 0, and a negative value matches no branch and
                // keeps its raw value.
                if(rrscore>29)
                {rrscore=3;}
                else if(rrscore>9 && rrscore<30)
                {rrscore=4;}
                else if(rrscore>5 && rrscore<10)
                {rrscore=2;}
                else if(rrscore>0 && rrscore<6)
                {rrscore=1;}
                else if(rrscore==0)
                {rrscore=0;}


                Log.d(TAG, "gcsscore==" + gcsscore);
                Log.d(TAG, "sbpscore==" + sbpscore);
                Log.d(TAG, "rrscore==" + rrscore);

                if (Double.isNaN(gcsscore)) {
                    gcsscore = 0;
                }
                // Example: codes 4, 4 and 4 give 3.7472 + 2.9304 + 1.1632 = 7.8408.
                double v =  (gcsscore*0.9368) +  (sbpscore*0.7326) +  (rrscore*0.2908);
                Log.d(TAG,"v==" +v);





                // Math.round returns a long, so 7.8408 is shown as "8".
                mTvScrResult.setText(""+ Math.round(v));
                mTvResult.setText("Some trauma protocols recommend patient treatment at a trauma center for a Revised Trauma Score <4, although other protocols use a higher number; the RTS correlates strongly with patient survival.");

            }else {
                mTvScrResult.setText(easyContext.getContext().getString(R.string.zero));
                mTvResult.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

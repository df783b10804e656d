/*
 * Computes a heart-rate-corrected QT value from two text fields and labels it prolonged, normal or
 * short. calculationLogic calls initComponents, which binds both inputs and both result labels
 * from calculationFragment.view and attaches one shared watcher to each input. Every edit to
 * either field runs calculateCorrectedQt, which parses both fields and rewrites both labels.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * Corrected QT is QT divided by the cube root of the RR interval (Fridericia). It is recomputed on every text
 * change in either field.
 */
public class correctedqtintervalfredericia {

    private static Context mContext;
    private static EditText mHeartRateEdt;
    private static EditText mQtIntervalEdt;
    private static TextView mResultScoreLbl;
    private static TextView mInterpretationLbl;

    private static EditTextWatcher mEditTextWatcher;

    private static final String TAG = correctedqtintervalfredericia.class.getSimpleName();

    public static void calculationLogic(){
        mContext = easyContext.getContext();
        initComponents();
    }

    private static void initComponents() {
        mEditTextWatcher = new EditTextWatcher();
        mHeartRateEdt = (EditText) calculationFragment.view.findViewById(R.id.corrected_qt_heart_rate_edt);
        mQtIntervalEdt = (EditText) calculationFragment.view.findViewById(R.id.corrected_qt_qt_interval_edt);
        mHeartRateEdt.addTextChangedListener(mEditTextWatcher);
        mQtIntervalEdt.addTextChangedListener(mEditTextWatcher);

        mResultScoreLbl = (TextView) calculationFragment.view.findViewById(R.id.corrected_qt_result_score);
        mInterpretationLbl = (TextView) calculationFragment.view.findViewById(R.id.corrected_qt_result);
    }

    private static class EditTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    calculateCorrectedQt();
                }catch(Exception e){
                    e.printStackTrace();
                }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private static void calculateCorrectedQt() {
        String heartRateTxt = mHeartRateEdt.getText().toString();
        String qtIntervalTxt = mQtIntervalEdt.getText().toString();

        if(!TextUtils.isEmpty(heartRateTxt) && !TextUtils.isEmpty(qtIntervalTxt)) {
            try {
                // Text that Double cannot parse, such as "." or "-", throws here and is swallowed
                // below, leaving both labels unchanged.
                double heartRate = Double.parseDouble(heartRateTxt);
                double qtInterval = Double.parseDouble(qtIntervalTxt);

                // RR interval in seconds from the heart rate
                double rr = 60D / heartRate;
                // Example: a rate of 100 gives RR 0.6 s, whose cube root is about 0.843. A QT of
                // 400 then gives about 474 msec, which is over 440.
                rr = Math.cbrt(rr);
                // A heart rate of 0 makes rr infinite, so score becomes 0 and shows as "0 msec"
                // with the short-interval text.
                double score = qtInterval / rr;

                mResultScoreLbl.setText(Math.round(score) + " msec");
                // Above 440 is prolonged, above 350 up to 440 is normal, and 350 or less is short.
                // A heart rate of 60 gives rr 1, so a QT of 400 stays 400 and reads as normal.
                if (score > 440) {
                    mInterpretationLbl.setText("Likely prolonged QT interval");

                } else if (score > 350) {
                    mInterpretationLbl.setText("Likely normal QT interval");

                } else if (score <= 350) {
                    mInterpretationLbl.setText("Likely short QT interval");

                }
            } catch (NumberFormatException e) {
            }
        }else{
            // Clearing either field resets the labels to the zero string resource and the
            // normal-interval text.
            mResultScoreLbl.setText(easyContext.getContext().getString(R.string.zero));
            mInterpretationLbl.setText("Likely normal QT interval");
        }
    }
}

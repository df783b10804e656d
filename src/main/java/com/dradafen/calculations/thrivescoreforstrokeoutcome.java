/*
 * Computes a THRIVE stroke outcome score from age, NIH score and three yes/no risk factors, then
 * shows the total with matching 90-day good-outcome and mortality ranges. calculationLogic binds
 * the static view fields from calculationFragment.view, attaches listeners, then runs one
 * calculation so the display reflects whatever is already entered. Every later edit or checkbox
 * change calls calculatePoints, which reads all inputs afresh from those shared static fields.
 * calculationLogic must therefore run before any listener or calculatePoints call.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class thrivescoreforstrokeoutcome {

    private final static String TAG = thrivescoreforstrokeoutcome.class.getSimpleName();
    private static Context mCtx;
    /**
     * Static so the static listener classes and calculatePoints can reach them; they hold the
     * views of whichever screen calculationLogic bound last.
     */
    private static EditText mEdtAge, mEdtNIH;
    private static CheckBox mChkAtrial, mChkDiabetes, mChkHypertension;
    private static TextView mTvResult1, mTvResult2, mTvResult3;


    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_thrives_edt_Age);
        mEdtNIH = (EditText) calculationFragment.view.findViewById(R.id.act_thrives_edt_NIH);
        mChkAtrial = (CheckBox) calculationFragment.view.findViewById(R.id.act_thrives_chk_Atrial);
        mChkDiabetes = (CheckBox) calculationFragment.view.findViewById(R.id.act_thrives_chk_Diabetes);
        mChkHypertension = (CheckBox) calculationFragment.view.findViewById(R.id.act_thrives_chk_Hypertension);
        mTvResult1 = (TextView) calculationFragment.view.findViewById(R.id.act_thrives_tv_Result1);
        mTvResult2 = (TextView) calculationFragment.view.findViewById(R.id.act_thrives_tv_Result2);
        mTvResult3 = (TextView) calculationFragment.view.findViewById(R.id.act_thrives_tv_Result3);

        registerEvent();
        // Fills the results at once; with either number field empty this shows the zero text and
        // blank outcome lines.
        calculatePoints();
    }


    /**
     * Listener Attached to EditText and CheckBoxes on Change in State
     */
    private static void registerEvent() {

        // A failure here is only logged, so calculationLogic still goes on to the first
        // calculation.
        try {
            mEdtAge.addTextChangedListener(new THRIVEScoreTextWatcher());
            mEdtNIH.addTextChangedListener(new THRIVEScoreTextWatcher());
            // All three boxes share one recalculation, so which box changed never matters.
            mChkAtrial.setOnCheckedChangeListener(new THRIVEScoreCheckChange());
            mChkDiabetes.setOnCheckedChangeListener(new THRIVEScoreCheckChange());
            mChkHypertension.setOnCheckedChangeListener(new THRIVEScoreCheckChange());
        } catch (Exception e) {
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static class THRIVEScoreTextWatcher implements TextWatcher {

        public THRIVEScoreTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Runs on every keystroke, so the result follows the text as typed. A partial
                // entry such as a lone minus sign fails to parse and is caught inside
                // calculatePoints, leaving the earlier result on screen.
                calculatePoints();
            } catch (Exception e) {
                Log.e(TAG, "Error In onTextChanged()--" + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * for CheckBox check change event
     */
    private static class THRIVEScoreCheckChange implements CompoundButton.OnCheckedChangeListener {

        public THRIVEScoreCheckChange() {

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            try {
                // isChecked is not used because calculatePoints reads every checkbox itself.
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * To calculate points of THRIVE score
     */
    public static void calculatePoints() {

        try {
            // Each factor is mapped to points before summing: NIH gives 0, 2 or 4, age gives 0, 1
            // or 2, and each checked box gives 1, so the total runs from 0 to 9.
            int iAge = 0, iNih = 0, iAtrial = 0, iDiabetes = 0, iHypertension = 0, iTotal = 0;
            String strProbaility = "", strMortalityRate = "";

            // Both numbers are needed; with either empty, the else branch resets the display
            // instead of scoring.
            if (!TextUtils.isEmpty(mEdtAge.getText().toString()) && !TextUtils.isEmpty(mEdtNIH.getText().toString())) {

                // Non-integer or out-of-int-range text throws here and is caught at the end,
                // leaving the result views as they were.
                iAge = Integer.parseInt(mEdtAge.getText().toString());
                iNih = Integer.parseInt(mEdtNIH.getText().toString());

                // The value is overwritten in place, which works because each mapped value (0, 2,
                // 4) fails the tests after it. For example, NIH 15 becomes 2, and NIH 25 skips the
                // first two tests and becomes 4.
                if (iNih < 11) {

                    iNih = 0;

                }

                if (iNih > 10 && iNih < 21) {

                    iNih = 2;

                }

                if (iNih > 20) {

                    iNih = 4;

                }

                // Same in-place mapping for age: 59 or less gives 0, 60 to 79 gives 1, and 80 or
                // more gives 2. The mapped 0 or 1 cannot satisfy the later tests.
                if (iAge < 60) {

                    iAge = 0;
                }
                if (iAge > 59 && iAge < 80) {

                    iAge = 1;
                }
                if (iAge > 79) {

                    iAge = 2;
                }

                if (mChkAtrial.isChecked()) {

                    iAtrial = 1;
                }

                if (mChkDiabetes.isChecked()) {

                    iDiabetes = 1;

                }
                if (mChkHypertension.isChecked()) {

                    iHypertension = 1;
                }

                // Example: age 72 (1 point), NIH 15 (2) and diabetes checked (1) total 4, which
                // selects 34-43% good outcome and 13-32% mortality.
                iTotal = iNih + iAge + iHypertension + iDiabetes + iAtrial;

                // The cases cover every reachable total from 0 to 9; totals 8 and 9 share the same
                // ranges.
                switch (iTotal) {

                    case 0:
                        strProbaility = "79-88%";
                        strMortalityRate = "0-2%";
                        break;
                    case 1:
                        strProbaility = "64-82%";
                        strMortalityRate = "2-16%";
                        break;
                    case 2:
                        strProbaility = "64-71%";
                        strMortalityRate = "5-11%";
                        break;
                    case 3:
                        strProbaility = "42-55%";
                        strMortalityRate = "9-15%";
                        break;
                    case 4:
                        strProbaility = "34-43%";
                        strMortalityRate = "13-32%";
                        break;
                    case 5:
                        strProbaility = "24-33%";
                        strMortalityRate = "19-32%";
                        break;
                    case 6:
                        strProbaility = "13-25%";
                        strMortalityRate = "26-54%";
                        break;
                    case 7:
                        strProbaility = "8-19%";
                        strMortalityRate = "30-58%";
                        break;
                    case 8:
                        strProbaility = "7-16%";
                        strMortalityRate = "38-58%";
                        break;
                    case 9:
                        strProbaility = "7-16%";
                        strMortalityRate = "38-58%";
                        break;

                }

                mTvResult1.setText(String.valueOf(iTotal));
                mTvResult2.setText(strProbaility + " Good Outcome (Modified Rankin 0-2) at 90 days");
                mTvResult3.setText(strMortalityRate + " Mortality at 90 days");

            } else {

                // Shows the zero string resource and blanks both outcome lines while the inputs
                // are incomplete.
                mTvResult1.setText(easyContext.getContext().getString(R.string.zero));
                mTvResult2.setText("");
                mTvResult3.setText("");
            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

}

/*
 * Turns two numeric entries into a rounded crowding score, a level label and a message.
 * calculationLogic must run first: it binds the fragment's views into static fields and attaches
 * one shared watcher to both inputs. After that, every text change in either input recomputes the
 * score and rewrites both result views.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class pedocsscoreforpediatricemergencydepartmentovercrowding {

    private static Context mCtx;

    private static TextView mEdtbeds;
    private static TextView mEdtHosBeds;
    private static TextView mTvPoints;
    private static TextView mTvRecs;
    /**
     * One instance serves both inputs, so an edit in either one triggers the same full
     * recalculation.
     */
    private static EditTextWatcher mWatcher;

    private static class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Runs on every keystroke while the text is changing, and reads both inputs fresh
            // rather than using s.
            calculatePEDOCSscore();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mWatcher = new EditTextWatcher();

        mEdtbeds = (TextView) calculationFragment.view.findViewById(R.id.act_PCS_Edtbeds);
        mEdtHosBeds = (TextView) calculationFragment.view.findViewById(R.id.act_PCS_EdtHosBeds);

        mTvPoints = (TextView) calculationFragment.view.findViewById(R.id.act_PCS_TvPoints);
        mTvRecs = (TextView) calculationFragment.view.findViewById(R.id.act_PCS_TvRecs);

        mEdtbeds.addTextChangedListener(mWatcher);
        mEdtHosBeds.addTextChangedListener(mWatcher);
    }

    private static void calculatePEDOCSscore(){

        String Sc = mEdtbeds.getText().toString();
        String Sg = mEdtHosBeds.getText().toString();

        // With either input blank the method returns without touching the outputs, so the last
        // shown score stays until both fields hold text again.
        if(    TextUtils.isEmpty(Sc)  ||  TextUtils.isEmpty(Sg)   ){return;}

        try
        {
            double total = Double.parseDouble(Sc);
            double waiting = Double.parseDouble(Sg);

            String level = "";
            String msg = " ";

            // Worked example: total 20 and waiting 10 give 0.11 + 0.7 + 0.8 = 1.61, and 1.61 times
            // 33.3 is 53.613.
            double value = 33.3 * (0.11+0.07*waiting+0.04*total);

            // Math.round turns that 53.613 into 54, which lands in Level 2, Busy.
            double gtot = Math.round(value);

            // The bands are checked against the rounded score that is shown, so each shown score
            // falls in exactly one level. Keep these checks in this order.
            if (gtot < 21) {
                level="Level 1"; msg="Not Busy";
            }

            if (gtot > 20 && gtot < 61) {
                level="Level 2"; msg="Busy";
            }

            if (gtot > 60 && gtot < 101) {
                level="Level 3"; msg="Extremely busy but not overcrowded";
            }

            if (gtot > 100 && gtot < 141) {
                level="Level 4"; msg="Overcrowded";
            }

            if (gtot > 140 && gtot < 181) {
                level="Level 5"; msg="Severely overcrowded";
            }

            // Anything above 180 lands here with no upper limit, while negative entries parse fine
            // and fall under Level 1.
            if (gtot > 180) {
                level="Level 6"; msg="Dangerously overcrowded";
            }

            int score = (int) gtot;

            mTvPoints.setText(score + "\n" + level );

            mTvRecs.setText(msg);

        }catch (NumberFormatException e)
        {
            // An entry that fails to parse, such as a lone minus sign or dot, only raises a short
            // toast, and the previous result stays displayed.
            Toast.makeText( mCtx, easyContext.getContext().getString( R.string.invalid_number ),
                    Toast.LENGTH_SHORT ).show();
        }
    }
}

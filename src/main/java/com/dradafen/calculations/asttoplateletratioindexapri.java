/*
 * Computes a liver score from three numeric inputs and shows it with a text interpretation.
 * calculationLogic binds the views into static fields, matches the unit switch to the stored
 * preference and attaches listeners. Every keystroke in any of the three fields, and every switch
 * toggle, leads to getCalculation, which reads all three fields, converts them, computes the ratio
 * and picks one of five messages by score band. The unit choice lives in the "SIUnits" preference
 * and is mirrored in MainActivity.unitBoolean, which both the label refresh and the score scaling
 * read. calculationLogic must run after calculationFragment.view holds this layout, because every
 * other method uses the fields it sets.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class asttoplateletratioindexapri {

    private static final String TAG = asttoplateletratioindexapri.class.getSimpleName();

    /**
     * Static view references shared by all methods; they hold the views from the most recent
     * calculationLogic call and are null before it runs.
     */
    private static TextView mTvresult1, mTvresult2, mTvplate;

    private static EditText mEdtast, mEdtastUL, mEdtplate;
    private static SwitchCompat mUnitSwitch;
    private static Context mCtx;


    public static void calculationLogic() {

        // mCtx is used only to show the invalid-number toast in getCalculation.
        mCtx = easyContext.getContext();

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_AST_units);

        mEdtast = (EditText) calculationFragment.view.findViewById(R.id.act_AST_Edtast);
        mEdtastUL = (EditText) calculationFragment.view.findViewById(R.id.act_AST_EdtastUL);
        mTvplate = (TextView) calculationFragment.view.findViewById(R.id.act_AST_Tvplate);
        mEdtplate = (EditText) calculationFragment.view.findViewById(R.id.act_AST_Edtplate);
        mTvresult1 = (TextView) calculationFragment.view.findViewById(R.id.act_AST_Tvresult1);
        mTvresult2 = (TextView) calculationFragment.view.findViewById(R.id.act_AST_Tvresult2);


        // refreshLabel runs before the listeners are attached, so the labels match the stored unit
        // and fields that already hold text produce a result at once.
        refreshLabel();

        // The listener writes the new state to the "SIUnits" preference and then reads it back
        // into MainActivity.unitBoolean, so the preference and the shared flag agree before
        // refreshLabel recomputes with the new scaling.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }

                refreshLabel();

            }
        });
        // The listener is already attached, so setChecked fires it whenever the switch state
        // actually changes; that stores the value the flag already holds and refreshes again.
        // setText is still needed here because the listener does not run when the state is
        // unchanged.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }

        // All three watchers recompute in onTextChanged, so the score follows each edit; their
        // before and after callbacks are left empty.
        mEdtast.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        mEdtastUL.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        mEdtplate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
    }

    /**
     * Sets the switch text and the platelet label for the current unit, then recomputes, because a
     * unit change alters the score scaling. An exception from the label updates is printed and
     * skipped, so the recomputation still runs.
     */
    private static void refreshLabel() {
        try {
            // TO REFRESH LABELS
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvplate.setText(R.string.plate_si);
            } else {
                mTvplate.setText(R.string.plate_us);
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        getCalculation();
    }


    /**
     * Recomputes only when all three fields are non-empty; otherwise it returns and the previous
     * result text stays in place. Text that is not a number, for example a lone "." or "-", shows
     * a toast instead of a result.
     */
    private static void getCalculation() {
        String ast = mEdtast.getText().toString();
        String astUl = mEdtastUL.getText().toString();
        String plate = mEdtplate.getText().toString();
        Log.d(TAG, "AST VALUES" + "   :::  " + "ast " + ast + "   " + "-" + "-" + "astUL " + astUl + "   " + "-" + "-" + "plate " + plate);

        if (TextUtils.isEmpty(ast) || TextUtils.isEmpty(astUl) || TextUtils.isEmpty(plate)) {
        } else {

            try {
                // Each value passes through Converter.convertUS with its own key before use; the
                // field text is parsed again here rather than reusing the strings read above.
                double Dast = Converter.convertUS("neut", Double.parseDouble(mEdtast.getText().toString()));
                double DastUl = Converter.convertUS("band", Double.parseDouble(mEdtastUL.getText().toString()));
                double Dplate = Converter.convertUS("wbc", Double.parseDouble(mEdtplate.getText().toString()));

                String msg = "";
                int status = 0;


                double score;

                // The score is AST divided by the upper-limit value, divided by platelets, times
                // 100. For example, converted values 80, 40 and 200 give 80/40/200*100 = 1.0. A
                // zero divisor with a positive AST gives Infinity, which lands in the top band;
                // 0/0 gives NaN, which matches no band.
                score = (Dast/DastUl/Dplate)*100;
                // In SI mode Converter has turned platelets in 10^9/L into a count 1000 times
                // larger, so the ratio is multiplied by 10^3 to give the same score as US input.
                if (MainActivity.unitBoolean){
                    score = score * Math.pow(10,3);
                    Log.d(TAG, "score SI : " + score);
                }

                // The bands are half-open and cover every finite score: below 0.7 gives 1, 0.7 up
                // to 1 gives 2, 1 up to 1.5 gives 3, 1.5 up to 2 gives 4, and 2 or more gives 5. A
                // score of exactly 1.0 gives status 3. Only NaN leaves status at 0.
                if (score < 0.7) {
                    status = 1;
                }
                if (score >= 0.7 && score < 1) {
                    status = 2;
                }

                if (score >= 1.0 && score < 1.5) {
                    status = 3;
                }

                if (score >= 1.5 && score < 2.0) {
                    status = 4;
                }
                if (score >= 2.0) {
                    status = 5;
                }


                switch (status) {
                    case 1:
                        msg = "Per Lin et al (2011), scores < 0.7 were not sensitive or specific enough to determine level of fibrosis or cirrhosis.";
                        break;

                    case 2:
                        msg = "Per Lin et al (2011), scores ≥ 0.7:\n 77% sensitive and 72% specific for significant fibrosis";
                        break;
                    case 3:
                        msg = "Per Lin et al (2011), scores ≥1:\n61% sensitive and 64% specific for severe fibrosis\n76% sensitive and 72% specific for cirrhosis";
                        break;
                    case 4:
                        msg = "Per Lin et al (2011), scores ≥1.5:\n27% sensitive and 93% specific for  significant fibrosis\n50% sensitive and 84% specific for  severe fibrosis  \nscores ≥1:\n76% sensitive and 72% specific for  cirrhosis ";
                        break;
                    case 5:
                        msg = "Per Lin et al (2011), scores ≥2: \n36% sensitive and 93% specific for  severe fibrosis  \n46% sensitive and 91% specific for  cirrhosis ";
                        break;

                    // Reached only when the score is NaN; msg stays empty, so the interpretation
                    // view is cleared.
                    default:
                        Log.d(TAG, "error");

                }


                // "%.1f" follows the default locale, so the decimal separator can be a comma; 1.04
                // shows as "1.0", and Infinity is shown as "Infinity".
                String str = String.format("%.1f", score);
                mTvresult1.setText(str + "\npoints");

                mTvresult2.setText(msg);
            } catch (NumberFormatException e) {
                Toast.makeText(mCtx,easyContext.getContext().getString(R.string.invalid_number),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}

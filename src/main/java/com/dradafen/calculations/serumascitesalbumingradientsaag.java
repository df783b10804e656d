/*
 * Computes the serum-ascites albumin gradient from two typed albumin values and shows it in g/dL
 * with an interpretation. calculationLogic binds the widgets to static fields, then refreshLabel
 * sets unit-specific labels and computes once. A text watcher on each field and the unit switch
 * listener rerun the calculation. The switch stores the "SIUnits" preference and mirrors it into
 * MainActivity.unitBoolean, which getCalculation reads to scale g/L input to g/dL.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class serumascitesalbumingradientsaag {

    private static final String TAG = serumascitesalbumingradientsaag.class.getSimpleName();

    private static Context mCtx;

    private static TextView mTvpoints, mTvResult, mTvAscetic, mTvSerum;
    private static EditText mEdtAscetic, mEdtSerum;
    private static SwitchCompat munits;


    public static void calculationLogic() {

        /*************************  Initialization Start  ****************************/
        mCtx = easyContext.getContext();

        munits = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_SAAG_units);
        mTvAscetic = (TextView) calculationFragment.view.findViewById(R.id.act_SAAG_TvAscetic);
        mTvSerum = (TextView) calculationFragment.view.findViewById(R.id.act_SAAG_TvSerum);
        mEdtAscetic = (EditText) calculationFragment.view.findViewById(R.id.act_SAAG_EdtAscetic);
        mEdtSerum = (EditText) calculationFragment.view.findViewById(R.id.act_SAAG_EdtSerum);
        mTvpoints = (TextView) calculationFragment.view.findViewById(R.id.act_SAAG_Tvpoints);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_SAAG_TvResult);

        // Must come after the lookups above: refreshLabel ends by calling getCalculation, which
        // reads both EditTexts.
        refreshLabel();

        // No separate recalculation is needed here, since refreshLabel already calls
        // getCalculation.
        munits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (munits.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                refreshLabel();

            }
        });

        // The listener is already attached, so setChecked fires it only if the state changes, and
        // it then stores the value just read.
        if (MainActivity.unitBoolean) {
            munits.setChecked(true);
            munits.setText(R.string.SI);
        } else {
            munits.setChecked(false);
            munits.setText(R.string.US);
        }

        // Each keystroke in either field recomputes from both fields.
        mEdtAscetic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtSerum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculation();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*************************  Initialization End  *****************************/
    }


    private static void refreshLabel() {

        // The try covers only the label updates; getCalculation runs after it either way.
        try {
            if (MainActivity.unitBoolean) {
                //for SI case

                munits.setText(R.string.SI);
                mTvAscetic.setText("Albumin concentration of ascitic fluid (g/L)");
                mTvSerum.setText("Albumin concentration of serum (g/L)");
            } else {

                mTvAscetic.setText("Albumin concentration of ascitic fluid (g/dL)");
                mTvSerum.setText("Albumin concentration of serum (g/dL)");

                munits.setText(R.string.US);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        getCalculation();
    }

    /**
     * Subtracts ascitic from serum albumin and, in SI mode, divides by 10 to get g/dL. Example:
     * serum 35 g/L and ascitic 20 g/L give 15 / 10 = 1.5 g/dL, which takes the second branch.
     */
    private static void getCalculation() {
        String s1 = mEdtAscetic.getText().toString();
        String s2 = mEdtSerum.getText().toString();

        // With either field empty, the gradient shows "0" and the interpretation is cleared.
        if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
            mTvpoints.setText("0");
            mTvResult.setText("");
            return;
        }
        try {
            double serum = Double.parseDouble(s2);
            double ascetic = Double.parseDouble(s1);
            // Negative when ascitic albumin exceeds serum albumin, which lands in the first
            // branch.
            double saag = serum - ascetic;

            // g/L to g/dL
            if (MainActivity.unitBoolean) {
                // 1 g/dL equals 10 g/L.
                saag = saag / 10;
            }

            // No rounding is applied, so the full double text is shown.
            mTvpoints.setText(saag + " g/dL");
            // A gradient of exactly 1.1 falls in the second branch.
            if (saag < 1.1) {
                mTvResult.setText("SAAG < 1.1 g/dL\nPortal hypertension is not necessarily the cause of ascites.");
            } else if (saag >= 1.1) {
                mTvResult.setText("SAAG > 1.1 g/dL\nPortal hypertension is likely the cause of ascites, with 97% accuracy.");

            }
        } catch (NumberFormatException ex) {
            // Unparsable input such as a lone "." leaves the previous result on screen.
            Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
        }

    }
}

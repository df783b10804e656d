/*
 * Computes a CDAI score as the sum of two typed joint counts and two ratings picked from spinners,
 * then shows the total with a severity band. calculationLogic binds the widgets from the
 * calculation fragment's view, fills both spinners from one shared array adapter and attaches the
 * listeners. After that, every spinner selection or keystroke calls CDAIScore. The spinner ratings
 * are kept in the static fields mOne and mTwo, while the typed counts are reread from the edit
 * texts on each call. The spinner listeners call CDAIScore, which reads the edit texts, so the
 * edit texts must be looked up before those listeners are attached.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class clinicaldiseaseactivityindexcdaiforrheumatoidarthritis {
    private static final String TAG = clinicaldiseaseactivityindexcdaiforrheumatoidarthritis.class.getSimpleName();
    private static Context mCtx;
    private static EditText mEdtTender, mEdtSwollen;
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static TextView mTvOne, mTvTwo;
    private static Spinner mSpnOne, mSpnTwo;
    /**
     * Holds the value picked in mSpnOne. It is static and is not reset by calculationLogic, so an
     * earlier pick survives until a new selection is reported.
     */
    private static double mOne = 0.0;
    private static int pos = 0;
    /**
     * Plays the same role as mOne, but for mSpnTwo.
     */
    private static double mTwo = 0.0;

    /**
     * Requires calculationFragment.view to hold the inflated layout, because every lookup below
     * reads it.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mEdtTender = (EditText) calculationFragment.view.findViewById(R.id.act_CDAI_EdtTender);
        mEdtSwollen = (EditText) calculationFragment.view.findViewById(R.id.act_CDAI_EdtSwollen);
        mSpnOne = (Spinner) calculationFragment.view.findViewById(R.id.act_CDAI_SpnOne);
        mSpnTwo = (Spinner) calculationFragment.view.findViewById(R.id.act_CDAI_SpnTwo);
        mTvOne = (TextView) calculationFragment.view.findViewById(R.id.act_CDAI_TvOne);
        mTvTwo = (TextView) calculationFragment.view.findViewById(R.id.act_CDAI_TvTwo);


        // Both spinners share this adapter, so they always offer the same labels, taken from
        // R.array.cdai_points.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mCtx.getApplicationContext(), R.array.cdai_points,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnOne.setAdapter(adapter);

        mSpnOne.setOnItemSelectedListener((new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The rating is chosen by matching the label text, not the position, so the labels
                // in the array must equal these strings, ignoring case. A label that matches none
                // of them leaves mOne at its previous value. Example: picking "3.5" sets mOne to
                // 3.5.
                String string = mSpnOne.getSelectedItem().toString();

                if (string.equalsIgnoreCase("0.0 - Very Well")) {
                    mOne = 0.0;
                    pos = 0;
                } else if (string.equalsIgnoreCase("0.5")) {
                    mOne = 0.5;
                } else if (string.equalsIgnoreCase("1.0")) {
                    mOne = 1.0;
                } else if (string.equalsIgnoreCase("1.5")) {
                    mOne = 1.5;
                } else if (string.equalsIgnoreCase("2.0")) {
                    mOne = 2.0;
                } else if (string.equalsIgnoreCase("2.5")) {
                    mOne = 2.5;
                } else if (string.equalsIgnoreCase("3.0")) {
                    mOne = 3.0;
                } else if (string.equalsIgnoreCase("3.5")) {
                    mOne = 3.5;
                } else if (string.equalsIgnoreCase("4.0")) {
                    mOne = 4.0;
                } else if (string.equalsIgnoreCase("4.5")) {
                    mOne = 4.5;
                } else if (string.equalsIgnoreCase("5.0")) {
                    mOne = 5.0;
                } else if (string.equalsIgnoreCase("5.5")) {
                    mOne = 5.5;
                } else if (string.equalsIgnoreCase("6.0")) {
                    mOne = 6.0;
                } else if (string.equalsIgnoreCase("6.5")) {
                    mOne = 6.5;
                } else if (string.equalsIgnoreCase("7.0")) {
                    mOne = 7.0;
                } else if (string.equalsIgnoreCase("7.5")) {
                    mOne = 7.5;
                } else if (string.equalsIgnoreCase("8.0")) {
                    mOne = 8.0;
                } else if (string.equalsIgnoreCase("8.5")) {
                    mOne = 8.5;
                } else if (string.equalsIgnoreCase("9.0")) {
                    mOne = 9.0;
                } else if (string.equalsIgnoreCase("9.5")) {
                    mOne = 9.5;
                } else if (string.equalsIgnoreCase("10.0 - Very Poor")) {
                    mOne = 10.0;
                    pos = 20;
                }
                // Recomputes at once so the result follows each new selection.
                CDAIScore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }));

        mSpnTwo.setAdapter(adapter);
        mSpnTwo.setOnItemSelectedListener((new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same label-to-value mapping as mSpnOne, but stores the result in mTwo.
                String string = mSpnTwo.getSelectedItem().toString();

                if (string.equalsIgnoreCase("0.0 - Very Well")) {
                    mTwo = 0.0;
                } else if (string.equalsIgnoreCase("0.5")) {
                    mTwo = 0.5;
                } else if (string.equalsIgnoreCase("1.0")) {
                    mTwo = 1.0;
                } else if (string.equalsIgnoreCase("1.5")) {
                    mTwo = 1.5;
                } else if (string.equalsIgnoreCase("2.0")) {
                    mTwo = 2.0;
                } else if (string.equalsIgnoreCase("2.5")) {
                    mTwo = 2.5;
                } else if (string.equalsIgnoreCase("3.0")) {
                    mTwo = 3.0;
                } else if (string.equalsIgnoreCase("3.5")) {
                    mTwo = 3.5;
                } else if (string.equalsIgnoreCase("4.0")) {
                    mTwo = 4.0;
                } else if (string.equalsIgnoreCase("4.5")) {
                    mTwo = 4.5;
                } else if (string.equalsIgnoreCase("5.0")) {
                    mTwo = 5.0;
                } else if (string.equalsIgnoreCase("5.5")) {
                    mTwo = 5.5;
                } else if (string.equalsIgnoreCase("6.0")) {
                    mTwo = 6.0;
                } else if (string.equalsIgnoreCase("6.5")) {
                    mTwo = 6.5;
                } else if (string.equalsIgnoreCase("7.0")) {
                    mTwo = 7.0;
                } else if (string.equalsIgnoreCase("7.5")) {
                    mTwo = 7.5;
                } else if (string.equalsIgnoreCase("8.0")) {
                    mTwo = 8.0;
                } else if (string.equalsIgnoreCase("8.5")) {
                    mTwo = 8.5;
                } else if (string.equalsIgnoreCase("9.0")) {
                    mTwo = 9.0;
                } else if (string.equalsIgnoreCase("9.5")) {
                    mTwo = 9.5;
                } else if (string.equalsIgnoreCase("10.0 - Very Poor")) {
                    mTwo = 10.0;
                }
                CDAIScore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }));

        // onTextChanged runs after the editable text has changed, so CDAIScore reads the new count
        // on each keystroke.
        mEdtTender.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CDAIScore();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtSwollen.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CDAIScore();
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
     * Reads the current counts and adds the cached spinner values, then sets both result views. It
     * keeps no state of its own.
     */
    private static void CDAIScore() {
        String msg = "", Stender, Sswollen;
        double finalResult, tender = 0, swollen = 0;

        Stender = String.valueOf(mEdtTender.getText().toString());
        Sswollen = String.valueOf(mEdtSwollen.getText().toString());

        // An empty field counts as 0, so a score is shown before both counts have been entered.
        if (!TextUtils.isEmpty(Stender))
            tender = Double.parseDouble(Stender);

        if (!TextUtils.isEmpty(Sswollen))
            swollen = Double.parseDouble(Sswollen);

        // Example: tender 3, swollen 2 and spinner values 2.5 and 1.0 give 8.5, which falls in the
        // low band.
        finalResult = tender + swollen + mTwo + mOne;

        // The bands are up to 2.8 remission, above 2.8 up to 10.0 low, above 10.0 up to 22.0
        // moderate, and above 22.0 high. Each boundary value belongs to the lower band, so exactly
        // 10.0 counts as low.
        if (finalResult <= 2.8)
            msg = "Remission of RA per CDAI";
        else if (finalResult > 2.8 && finalResult <= 10.0)
            msg = "Low severity of of RA per CDAI";
        else if (finalResult > 10.0 && finalResult <= 22.0)
            msg = "Moderate severity of RA per CDAI";
        else if (finalResult > 22.0)
            msg = "High severity of RA per CDAI";

        // The double is joined to the text as it is, so a whole total such as 5 shows as "5.0".
        mTvOne.setText(finalResult + "\npoints");
        mTvTwo.setText("CDAI\n\n" + msg);
    }

    /**
     * Recomputes the score on any click of a view that it is attached to.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            CDAIScore();

        }

    }
}

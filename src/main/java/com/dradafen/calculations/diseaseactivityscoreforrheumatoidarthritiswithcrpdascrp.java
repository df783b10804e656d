/*
 * Computes a DAS28-CRP value from two joint counts, a CRP level and a 0–10 rating picked in a
 * spinner, then shows it to two decimals with a severity band. calculationLogic binds the static
 * views, attaches listeners, restores the unit switch from MainActivity.unitBoolean and fills the
 * spinner. After that, every text edit, spinner selection or switch toggle calls DACHscore.
 * DACHscore rereads all three text fields but takes the rating from the static mOne, which only
 * the spinner listener updates. The unit switch only relabels itself and stores the SIUnits
 * preference; the score reads no unit state.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class diseaseactivityscoreforrheumatoidarthritiswithcrpdascrp {

    private static final String TAG = diseaseactivityscoreforrheumatoidarthritiswithcrpdascrp.class.getSimpleName();
    private static Context  mCtx;
    //Define UI variables

    private static CheckBoxClickListener mCheckBoxClickListener;
    /**
     * Its checked state mirrors the SIUnits preference, true meaning SI.
     */
    private static SwitchCompat mUnitSwitch;

    //Define input variables
    private static EditText mEdtTender;
    private static EditText mEdtSwollen;
    private static EditText mEdtcrp;


    //Define Output variables
    private static TextView mTvOne;
    private static TextView mTvTwo;

    //Define Spinner
    private static Spinner mSpnOne;

    //Define variables for spinner values
    private static double mOne = 0;


    /**
     * Method that runs the calculation logic.
     */
    public static void calculationLogic() {

        //Instantiate variables and class objects
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();


        //Assign UI variables
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_DACH_units);

        mEdtTender = (EditText) calculationFragment.view.findViewById(R.id.act_DACH_EdtTender);
        mEdtSwollen = (EditText) calculationFragment.view.findViewById(R.id.act_DACH_EdtSwollen);
        mEdtcrp = (EditText) calculationFragment.view.findViewById(R.id.act_DACH_Edtcrp);
        mSpnOne = (Spinner) calculationFragment.view.findViewById(R.id.act_DACH_SpnOne);

        //Assign output UI
        mTvOne = (TextView) calculationFragment.view.findViewById(R.id.act_DACH_TvOne);
        mTvTwo = (TextView) calculationFragment.view.findViewById(R.id.act_DACH_TvTwo);


        //Register all UI variables for listeners
        registerEvent();

        //Set the switch to the saved unit setting
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            refreshLabel();
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
            refreshLabel();
        }

        //creates a spinner 
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.
                createFromResource(mCtx.getApplicationContext(), R.array.dach_points, android.R.layout.simple_spinner_dropdown_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Once the adapter is set the spinner can report its selected item, which runs the mapping
        // in onItemSelected and sets mOne before a fresh score is shown.
        mSpnOne.setAdapter(spinnerAdapter);

    }

    //Method for UI variable (spinners and edittext etc) registration for listeners
    private static void registerEvent() {

        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (mUnitSwitch.isChecked()) {
                    // apply updates the in-memory preferences at once, so reading the key straight
                    // back already returns the new value and keeps MainActivity.unitBoolean in
                    // step with what was stored.
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                }

                refreshLabel();
            }
        });

        //Map the selected spinner item to its score value

        mSpnOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Uses the spinner's own selection rather than the position argument, so the match
                // depends on the text of the array entry.
                String selectedItem = mSpnOne.getSelectedItem().toString();

                // Labels must match the R.array.dach_points entries, ignoring case. Each
                // half-centimetre step maps to its centimetre value, so "3.5cm" gives 3.5. An
                // unmatched label leaves mOne unchanged.
                if (selectedItem.equalsIgnoreCase("0.0cm - Very Well")) {
                    mOne = 0;
                } else if (selectedItem.equalsIgnoreCase("0.5cm")) {
                    mOne = 0.5;
                } else if (selectedItem.equalsIgnoreCase("1.0cm")) {
                    mOne = 1;
                } else if (selectedItem.equalsIgnoreCase("1.5cm")) {
                    mOne = 1.5;
                } else if (selectedItem.equalsIgnoreCase("2.0cm")) {
                    mOne = 2;
                } else if (selectedItem.equalsIgnoreCase("2.5cm")) {
                    mOne = 2.5;
                } else if (selectedItem.equalsIgnoreCase("3.0cm")) {
                    mOne = 3;
                } else if (selectedItem.equalsIgnoreCase("3.5cm")) {
                    mOne = 3.5;
                } else if (selectedItem.equalsIgnoreCase("4.0cm")) {
                    mOne = 4;
                } else if (selectedItem.equalsIgnoreCase("4.5cm")) {
                    mOne = 4.5;
                } else if (selectedItem.equalsIgnoreCase("5.0cm")) {
                    mOne = 5;
                } else if (selectedItem.equalsIgnoreCase("5.5cm")) {
                    mOne = 5.5;
                } else if (selectedItem.equalsIgnoreCase("6.0cm")) {
                    mOne = 6;
                } else if (selectedItem.equalsIgnoreCase("6.5cm")) {
                    mOne = 6.5;
                } else if (selectedItem.equalsIgnoreCase("7.0cm")) {
                    mOne = 7;
                } else if (selectedItem.equalsIgnoreCase("7.5cm")) {
                    mOne = 7.5;
                } else if (selectedItem.equalsIgnoreCase("8.0cm")) {
                    mOne = 8;
                } else if (selectedItem.equalsIgnoreCase("8.5cm")) {
                    mOne = 8.5;
                } else if (selectedItem.equalsIgnoreCase("9.0cm")) {
                    mOne = 9;
                } else if (selectedItem.equalsIgnoreCase("9.5cm")) {
                    mOne = 9.5;
                } else if (selectedItem.equalsIgnoreCase("10.0cm - Very Poor")) {
                    mOne = 10;
                }
                DACHscore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //Recalculate the score whenever an input changes
        mEdtTender.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Fires on every keystroke, so the score tracks partial input such as an empty
                // field or a lone decimal point, both of which count as 0.
                DACHscore();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {}

            @Override
            public void afterTextChanged(Editable arg0) {}
        });

        mEdtSwollen.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                DACHscore();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mEdtcrp.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DACHscore();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

    }



/**
 * Calculates the DAS28-CRP score and updates the result views.
 */
private static void DACHscore() {
    // Stays empty if x is NaN, since no range below matches; that happens when a joint count is
    // negative and Math.sqrt returns NaN.
    String condition = "";

    double adjustedtender = 0;
    double adjustedswollen = 0;
    double adjustedcrp = 0;

    String Stender = mEdtTender.getText().toString();
    String Sswollen = mEdtSwollen.getText().toString();
    String Scrp = mEdtcrp.getText().toString();

    // An empty field is skipped and keeps its 0 default; any other text goes through parseOrZero.
    if(!TextUtils.isEmpty(Stender)){
         adjustedtender = parseOrZero(Stender);
    }
    if(!TextUtils.isEmpty(Sswollen)){
         adjustedswollen = parseOrZero(Sswollen);
    }
    if(!TextUtils.isEmpty(Scrp)){
         adjustedcrp = parseOrZero(Scrp);
    }
// Example: tender 4, swollen 4, CRP 10 and rating 5cm give 0.56*2 + 0.28*2 + 0.36*ln 11 + 0.014*50 +
// 0.96 = 1.12 + 0.56 + 0.86 + 0.70 + 0.96 = 4.20, Moderate. Math.log is the natural log, and
// adding 1 keeps the CRP term at 0 when CRP is 0.
double x =
      ( 0.56 * (Math.sqrt(
        (1.0 * adjustedtender)))
                + (0.28 * (Math.sqrt(
        (1.0 * adjustedswollen))))
                + ( 0.36 * (Math.log(
        (adjustedcrp + 1.0))))
                + (0.014 * (10.0 * mOne))
                + 0.96 );

    // Bands are: below 2.6 remission, 2.6 up to but not including 3.2 low, 3.2 through 5.1
    // inclusive moderate, and above 5.1 high. With all inputs 0 and a 0cm rating, x is just the
    // 0.96 constant, so the result is remission; a 10cm rating alone adds 1.4 for 2.36, still
    // remission.
    if (x < 2.6 ) {
        condition = "Remission of RA per DAS28-CRP";
    } else if (x >=2.6 && x <3.2) {
        condition = "Low severity of of RA per DAS28-CRP";
    } else if (x >=3.2 && x <=5.1) {
        condition= "Moderate severity of RA per DAS28-CRP";
    } else if (x > 5.1 ) {
        condition="High severity of RA per DAS28-CRP";
    }

        //Show the result rounded to two decimals
        String strvalue = String.format("%.2f", x);
        // String.format with no locale uses the device default, so the decimal separator can be a
        // comma; x itself is not rounded, so the band above is chosen on the unrounded value, e.g.
        // 3.199 shows as 3.20 yet falls in the low band.
        mTvOne.setText(strvalue + "\npoints");
        mTvTwo.setText("DAS28-CRP" + "\n\n"  + condition);

}



    //Parse a number, treating unparseable text as 0
    private static double parseOrZero(String s) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts forms like "1e1", which
            // gives 10.
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            // Text such as "." or "-" throws NumberFormatException and is scored as 0 instead of
            // aborting the recalculation.
            return 0;
        }
    }

    //General purpose rounding method
    public static double round(double value, int places) {
        // Negative places are rejected before any rounding.
        if (places < 0) throw new IllegalArgumentException();
        // new BigDecimal(double) keeps the exact binary value, so round(2.675, 2) gives 2.67, not
        // 2.68, because 2.675 is stored slightly below that.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    //Update the unit switch label and recalculate
    private static void refreshLabel() {


        // Any exception while relabelling is printed and swallowed so the recalculation below
        // still runs.
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);

            } else {
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        // Recalculating here means a unit change refreshes the displayed score, though the formula
        // itself reads no unit setting.
        DACHscore();
    }

    //Click listener that recalculates the score
    static class CheckBoxClickListener implements View.OnClickListener {

        //instantiate
        public CheckBoxClickListener() {
        }

        @Override
        public void onClick(View arg0) {
            // Recomputes from the current fields and mOne; the clicked view is not used.
            DACHscore();
        }
    }
}

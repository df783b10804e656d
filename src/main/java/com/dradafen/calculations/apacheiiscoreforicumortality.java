/*
 * Computes a severity score and a mortality percentage from thirteen spinner choices and one typed
 * whole number, and shows both in text views. calculationLogic binds the static view fields from
 * calculationFragment.view, fills the spinners and attaches listeners. After that, every spinner,
 * the text field, the checkbox and the unit switch call calculatePoints, which rereads every input
 * and rewrites both outputs. Points come from matching each selected label against literal
 * strings, so the scoring lives in the label text itself. The unit switch saves its state to the
 * shared preferences and MainActivity.unitBoolean, and refreshLabel swaps the unit captions and
 * the spinner one and eight arrays to match. calculationLogic must run before any other method
 * here, because they all read the static fields it sets.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * All views, the context and the checkbox listener are static, so one bound screen is shared by
 * every caller, and each new call to calculationLogic rebinds them to the current
 * calculationFragment.view.
 */
public class apacheiiscoreforicumortality {

    private static final String TAG = apacheiiscoreforicumortality.class.getSimpleName();
    private static SwitchCompat mUnitSwitch;
    /**
     * Output views for the total and the mortality band, plus the four caption views that
     * refreshLabel rewrites with unit names.
     */
    private static TextView score, mortality, tempUnit, naUnit, kUnit, creatUnit;
    /**
     * These are thirteen input spinners. The name thirteen belongs to the text field below, so the
     * spinner names skip from twelve to fourteen.
     */
    private static Spinner one, two, three, four, five, six, seven, eight, nine, ten, eleven, twelve, fourteen;
    /**
     * This is the only free-text input. calculatePoints parses it as an int and adds 15 minus its
     * value.
     */
    private static EditText thirteen;
    /**
     * When ticked, spinner eight's points count twice in calculatePoints.
     */
    private static CheckBox checkBox;
    int rememberID;

    /**
     * Context from easyContext, used to build every spinner adapter and to show the invalid-number
     * toast. It is set at the start of calculationLogic.
     */
    private static Context mCtx;
    private static CheckBoxClickListener mCheckBoxClickListener;


    /**
     * Binds the views, fills the thirteen spinners and wires every input so that any change
     * recomputes the score. The spinner labels are matched by exact string in
     * calculatePoints(), so the array resources and those literals must stay in step.
     */
    public static void calculationLogic() {

        // This must be set before refreshLabel and the adapters below, because refreshLabel builds
        // adapters from mCtx through unitSI or unitUS.
        mCtx = easyContext.getContext();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.units);

        mCheckBoxClickListener = new CheckBoxClickListener();

        checkBox = (CheckBox) calculationFragment.view.findViewById(R.id.checkBox1);
        // A click listener, not a checked-change listener, so only taps on the box trigger a
        // recompute; setChecked from code would not call it.
        checkBox.setOnClickListener(mCheckBoxClickListener);

        // Each spinner gets its meaning only from the array its adapter is built from below. The
        // ids match the field names.
        one = (Spinner) calculationFragment.view.findViewById(R.id.one);
        two = (Spinner) calculationFragment.view.findViewById(R.id.two);
        three = (Spinner) calculationFragment.view.findViewById(R.id.three);
        four = (Spinner) calculationFragment.view.findViewById(R.id.four);
        five = (Spinner) calculationFragment.view.findViewById(R.id.five);
        six = (Spinner) calculationFragment.view.findViewById(R.id.six);
        seven = (Spinner) calculationFragment.view.findViewById(R.id.seven);
        eight = (Spinner) calculationFragment.view.findViewById(R.id.eight);
        nine = (Spinner) calculationFragment.view.findViewById(R.id.nine);
        ten = (Spinner) calculationFragment.view.findViewById(R.id.ten);
        eleven = (Spinner) calculationFragment.view.findViewById(R.id.eleven);
        twelve = (Spinner) calculationFragment.view.findViewById(R.id.twelve);
        fourteen = (Spinner) calculationFragment.view.findViewById(R.id.fourteen);

        thirteen = (EditText) calculationFragment.view.findViewById(R.id.thirteen);

        // These four captions are the only labels that change with the unit; refreshLabel writes
        // all of them on each call.
        tempUnit = (TextView) calculationFragment.view.findViewById(R.id.textView1);
        naUnit = (TextView) calculationFragment.view.findViewById(R.id.textView6);
        kUnit = (TextView) calculationFragment.view.findViewById(R.id.textView7);
        creatUnit = (TextView) calculationFragment.view.findViewById(R.id.textView8);
        mortality = (TextView) calculationFragment.view.findViewById(R.id.stat);

        // The total score goes to the view with id bloodGasResult.
        score = (TextView) calculationFragment.view.findViewById(R.id.bloodGasResult);

        // On a freshly found view, spinners two to fourteen have no adapter yet. The recompute
        // inside refreshLabel therefore meets a null selection and throws, and refreshLabel
        // catches it. What this call leaves behind is the switch text, the unit captions and
        // adapters on spinners one and eight, which are replaced again below.
        refreshLabel();

        // Spinners one and eight start with the arrays of the stored unit. On a unit change
        // refreshLabel() swaps them through unitSI() and unitUS().
        ArrayAdapter<CharSequence> adapterOne = ArrayAdapter.createFromResource(
                mCtx, MainActivity.unitBoolean ? R.array.apache_tempsi : R.array.apache_tempus,
                android.R.layout.simple_spinner_item);
        // Each of the remaining spinners uses one fixed array. Its labels must include the exact
        // strings that calculatePoints compares against, or those choices add nothing.
        ArrayAdapter<CharSequence> adapterTwo = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_pressure,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterThree = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_hr,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterFour = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_rr,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterFive = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_aa,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterSix = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_na,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterSeven = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_k,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterEight = ArrayAdapter.createFromResource(
                mCtx, MainActivity.unitBoolean ? R.array.apache_creatsi : R.array.apache_creatus,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterNine = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_hem,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterTen = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_wbc,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterEleven = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_age,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterTwelve = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_organ,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterFourteen = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_ph,
                android.R.layout.simple_spinner_item);

        // unitSI and unitUS repeat this dropdown setup for the adapters they create, so the two
        // temperature and creatinine spinners look the same after a unit change.
        adapterOne.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterTwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterThree.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterFour.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterFive.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterSix.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterSeven.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterEight.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterNine.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterTen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterEleven.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterTwelve.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterFourteen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // setAdapter selects the first item of each array, so the score shown at first reflects
        // the first entry of every spinner.
        one.setAdapter(adapterOne);
        two.setAdapter(adapterTwo);
        three.setAdapter(adapterThree);
        four.setAdapter(adapterFour);
        five.setAdapter(adapterFive);
        six.setAdapter(adapterSix);
        seven.setAdapter(adapterSeven);
        eight.setAdapter(adapterEight);
        nine.setAdapter(adapterNine);
        ten.setAdapter(adapterTen);
        eleven.setAdapter(adapterEleven);
        twelve.setAdapter(adapterTwelve);
        fourteen.setAdapter(adapterFourteen);

        /**
         * Set OnCheckedChangeListener to the switch to change units
         */
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mUnitSwitch.isChecked()) {
                    // apply() updates the in-memory preferences at once, so the getBoolean on the
                    // next line already returns the value just written, and unitBoolean ends up
                    // equal to the switch state.
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                // refreshLabel replaces the adapters of spinners one and eight, which resets both
                // to their first entry, and then recomputes. The call below recomputes again with
                // the same inputs.
                refreshLabel();
                calculatePoints(null);
            }
        });

        /**
         * Set the retrieved text and state to the switch
         */
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);

        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }


        // Every spinner listener ignores the position and lets calculatePoints reread all inputs.
        // onNothingSelected leaves the outputs as they were.
        one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        two.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        three.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        four.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        five.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        six.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        seven.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        eight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        nine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        eleven.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        twelve.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // onTextChanged runs on every keystroke. A partial entry such as "-" fails to parse and
        // shows the invalid-number toast before the user has finished typing.
        thirteen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculatePoints(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The last spinner's listener works like the others. The order in which listeners are
        // attached has no effect, since each one only triggers a full recompute.
        fourteen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculatePoints(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sets the switch text and the four captions from MainActivity.unitBoolean, swaps spinners one
     * and eight to that unit's arrays, and then recomputes. The arrays are rebuilt on every call,
     * even when the unit has not changed, so both spinners go back to their first entry each time.
     */
    protected static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                tempUnit.setText("Temperature (Celcius)");
                naUnit.setText("Serum Na+ (mmol/L)");
                kUnit.setText("Serum K+ (mmol/L)");
                creatUnit.setText("Serum Creatinine (umol/L)");
                unitSI(null);

            } else {
                mUnitSwitch.setText(R.string.US);
                tempUnit.setText("Temperature (Fahreinheit)");
                naUnit.setText("Serum Na+ (mEq/L)");
                kUnit.setText("Serum K+ (mEq/L)");
                creatUnit.setText("Serum Creatinine (mg/dL)");
                unitUS(null);
            }

            calculatePoints(null);
        } catch (Exception e) {
            // This catches anything thrown by the view calls or the recompute, such as a spinner
            // without an adapter yielding a null selection. It prints the trace and returns
            // normally, so the caller carries on with whatever was already set.
            e.printStackTrace();
        }
    }

    /**
     * Sums points by comparing each selected label with literal strings, adds 15 minus the typed
     * number, and writes the total and its mortality band. The view parameter is never read, which
     * is why every caller passes null.
     */
    public static void calculatePoints(View view) {
        // getSelectedItem returns null when a spinner has no adapter or no items, and toString on
        // that throws. Every spinner must therefore be filled before this runs.
        String oneText = one.getSelectedItem().toString();
        String twoText = two.getSelectedItem().toString();
        String threeText = three.getSelectedItem().toString();
        String fourText = four.getSelectedItem().toString();
        String fiveText = five.getSelectedItem().toString();
        String sixText = six.getSelectedItem().toString();
        String sevenText = seven.getSelectedItem().toString();
        String eightText = eight.getSelectedItem().toString();
        String nineText = nine.getSelectedItem().toString();
        String tenText = ten.getSelectedItem().toString();
        String elevenText = eleven.getSelectedItem().toString();
        String twelveText = twelve.getSelectedItem().toString();
        String fourteenText = fourteen.getSelectedItem().toString();

        // The running total starts at zero for each call, so nothing from an earlier calculation
        // is carried over.
        int add = 0;

        // Spinner one holds either temperature array. This chain and the next test both label
        // sets, and a label can equal at most one literal, so only one chain ever adds. Any label
        // not listed adds nothing.
        if (oneText.equals("<29.9 (+4)")) {
            add += 4;
        } else if (oneText.equals("30 to 31.9 (+3)")) {
            add += 3;
        } else if (oneText.equals("32 to 33.9 (+2)")) {
            add += 2;
        } else if (oneText.equals("34 to 35.9 (+1)")) {
            add += 1;
        } else if (oneText.equals("38.5 to 38.9 (+1)")) {
            add += 1;
        } else if (oneText.equals("39 to 40.9 (+3)")) {
            add += 3;
        } else if (oneText.equals(">41 (+4)")) {
            add += 4;
        }


        // This chain holds the other unit set's temperature labels, and is matched against the
        // same selected text as the chain above.
        if (oneText.equals("<85.9 (+4)")) {
            add += 4;
        } else if (oneText.equals("86 to 89.5 (+3)")) {
            add += 3;
        } else if (oneText.equals("89.6 to 93 (+2)")) {
            add += 2;
        } else if (oneText.equals("93.1 to 96.6 (+1)")) {
            add += 1;
        } else if (oneText.equals("101.2 to 102 (+1)")) {
            add += 1;
        } else if (oneText.equals("102.1 to 105.6 (+3)")) {
            add += 3;
        } else if (oneText.equals(">105.7 (+4)")) {
            add += 4;
        }

        // Labels absent from a chain, such as the middle ranges, add zero. That is how the normal
        // values of each array score nothing.
        if (twoText.equals("<49 (+4)")) {
            add += 4;
        } else if (twoText.equals("50 to 69 (+2)")) {
            add += 2;
        } else if (twoText.equals("110 to 129 (+2)")) {
            add += 2;
        } else if (twoText.equals("130 to 159 (+3)")) {
            add += 3;
        } else if (twoText.equals(">160 (+4)")) {
            add += 4;
        }

        if (threeText.equals("<39 (+4)")) {
            add += 4;
        } else if (threeText.equals("40 to 54 (+3)")) {
            add += 3;
        } else if (threeText.equals("55 to 69 (+2)")) {
            add += 2;
        } else if (threeText.equals("110 to 139 (+2)")) {
            add += 2;
        } else if (threeText.equals("140 to 179 (+3)")) {
            add += 3;
        } else if (threeText.equals(">180 (+4)")) {
            add += 4;
        }

        if (fourText.equals("<5 (+4)")) {
            add += 4;
        } else if (fourText.equals("6 to 9 (+2)")) {
            add += 2;
        } else if (fourText.equals("10 to 11 (+1)")) {
            add += 1;
        } else if (fourText.equals("25 to 34 (+1)")) {
            add += 1;
        } else if (fourText.equals("35 to 49 (+3)")) {
            add += 3;
        } else if (fourText.equals(">50 (+4)")) {
            add += 4;
        }

        // Labels that begin with PO2 and bare numeric ranges share one chain. Whichever label is
        // selected adds its points, and the rest add zero.
        if (fiveText.equals("PO2<55 (+4)")) {
            add += 4;
        } else if (fiveText.equals("PO2 55 to 60 (+3)")) {
            add += 3;
        } else if (fiveText.equals("PO2 61 to 70 (+1)")) {
            add += 1;
        } else if (fiveText.equals("200 to 349 (+2)")) {
            add += 2;
        } else if (fiveText.equals("350 to 499 (+3)")) {
            add += 3;
        } else if (fiveText.equals(">500 (+4)")) {
            add += 4;
        }

        if (sixText.equals("<110 (+4)")) {
            add += 4;
        } else if (sixText.equals("111 to 119 (+3)")) {
            add += 3;
        } else if (sixText.equals("120 to 129 (+2)")) {
            add += 2;
        } else if (sixText.equals("150 to 154 (+1)")) {
            add += 1;
        } else if (sixText.equals("155 to 159 (+2)")) {
            add += 2;
        } else if (sixText.equals("160 to 179 (+3)")) {
            add += 3;
        } else if (sixText.equals(">180 (+4)")) {
            add += 4;
        }

        if (sevenText.equals("<2.5 (+4)")) {
            add += 4;
        } else if (sevenText.equals("2.5 to 2.9 (+2)")) {
            add += 2;
        } else if (sevenText.equals("3 to 3.4 (+1)")) {
            add += 1;
        } else if (sevenText.equals("5.5 to 5.9 (+1)")) {
            add += 1;
        } else if (sevenText.equals("6 to 6.9 (+3)")) {
            add += 3;
        } else if (sevenText.equals(">7 (+4)")) {
            add += 4;
        }

        // Creatinine points are doubled when the checkbox is ticked
        if (checkBox.isChecked()) {
            // For example, with the box ticked, "2 to 3.4 (+3)" adds 6 rather than the 3 printed
            // in its label. The printed number is not what counts in this branch.
            if (eightText.equals("<0.6 (+2)")) {
                add += 4;
            } else if (eightText.equals("1.5 to 1.9 (+2)")) {
                add += 4;
            } else if (eightText.equals("2 to 3.4 (+3)")) {
                add += 6;
            } else if (eightText.equals(">3.5 (+4)")) {
                add += 8;
            }

            // These are the SI creatinine labels from apache_creatsi. The block above matches the
            // US labels from apache_creatus.
            if (eightText.equals("<53 (+2)")) {
                add += 4;
            } else if (eightText.equals("133 to 176 (+2)")) {
                add += 4;
            } else if (eightText.equals("177 to 308 (+3)")) {
                add += 6;
            } else if (eightText.equals(">309 (+4)")) {
                add += 8;
            }
        } else {
            // When the box is unticked, each label adds exactly the number shown in its
            // parentheses. Both unit label sets are checked here as well.
            if (eightText.equals("<0.6 (+2)")) {
                add += 2;
            } else if (eightText.equals("1.5 to 1.9 (+2)")) {
                add += 2;
            } else if (eightText.equals("2 to 3.4 (+3)")) {
                add += 3;
            } else if (eightText.equals(">3.5 (+4)")) {
                add += 4;
            }

            if (eightText.equals("<53 (+2)")) {
                add += 2;
            } else if (eightText.equals("133 to 176 (+2)")) {
                add += 2;
            } else if (eightText.equals("177 to 308 (+3)")) {
                add += 3;
            } else if (eightText.equals(">309 (+4)")) {
                add += 4;
            }

        }

        if (nineText.equals("<20 (+4)")) {
            add += 4;
        } else if (nineText.equals("20 to 29.9 (+2)")) {
            add += 2;
        } else if (nineText.equals("46 to 49.9 (+1)")) {
            add += 1;
        } else if (nineText.equals("50 to 59.9 (+2)")) {
            add += 2;
        } else if (nineText.equals(">60 (+4)")) {
            add += 4;
        }
        if (tenText.equals("<1 (+4)")) {
            add += 4;
        } else if (tenText.equals("1 to 2.9 (+2)")) {
            add += 2;
        } else if (tenText.equals("15 to 19.9 (+1)")) {
            add += 1;
        } else if (tenText.equals("20 to 39.9 (+2)")) {
            add += 2;
        } else if (tenText.equals(">40 (+4)")) {
            add += 4;
        }

        // Only these four age labels score, and any other age label adds nothing.
        if (elevenText.equals("45 to 54 (+2)")) {
            add += 2;
        } else if (elevenText.equals("55 to 64 (+3)")) {
            add += 3;
        } else if (elevenText.equals("65 to 74 (+5)")) {
            add += 5;
        } else if (elevenText.equals(">74 (+6)")) {
            add += 6;
        }

        // "Elective operation" scores 2, while the other two listed choices score 5 each. Any
        // other label adds nothing.
        if (twelveText.equals("Elective operation (+2)")) {
            add += 2;
        } else if (twelveText.equals("Non-Surgical (+5)")) {
            add += 5;
        } else if (twelveText.equals("Emergent operation (+5)")) {
            add += 5;
        }
        if (fourteenText.equals("<7.15 (+4)")) {
            add += 4;
        } else if (fourteenText.equals("7.15 to 7.24 (+3)")) {
            add += 3;
        } else if (fourteenText.equals("7.25 to 7.32 (+2)")) {
            add += 2;
        } else if (fourteenText.equals("7.5 to 7.59 (+1)")) {
            add += 1;
        } else if (fourteenText.equals("7.6 to 7.69 (+3)")) {
            add += 3;
        } else if (fourteenText.equals(">7.7 (+4)")) {
            add += 4;
        }

        // The typed number alone decides whether a score is shown. With an empty field, both
        // outputs read zero whatever the spinners hold, even though their points were already
        // summed above.
        String test = thirteen.getText().toString();

        if (!TextUtils.isEmpty(test)) {
            // gcs is declared double, but add += gcs narrows back to int through the compound
            // assignment. The parsed value is whole, so nothing is lost.
            double gcs = 0;
            try {
                // On a non-integer entry a toast is shown and both outputs show zero, as for an
                // empty field.
                gcs = Integer.parseInt(thirteen.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
                score.setText("0");
                mortality.setText("0%");
                return;
            }
            // Glasgow Coma Scale contributes 15 minus the entered value
            gcs = 15 - gcs;

            // The entry is used as typed. For example, 3 adds 12, 15 adds 0, and 20 takes 5 off
            // the total, which can bring it to zero or below and lands it in the 0% band.
            add += gcs;

            // Mortality bands by total score: 0 or less gives 0%, 1–4 gives 4%, 5–9 gives 8%, 10–14 gives
            // 15%, 15–19 gives 24%, 20–24 gives 40%, 25–29 gives 55%, 30–34 gives 73%, and 35 or
            // more gives 85%. For example, "39 to 40.9 (+3)" plus "65 to 74 (+5)" plus an entry of
            // 12 (adding 3) totals 11, which shows "15%". The bands are separate ifs that do not
            // overlap, so at most one sets the text.
            if (add <= 0) {
                mortality.setText("0%");
            }
            if (add < 5 && add > 0) {
                mortality.setText("4%");
            }
            if (add > 4 && add < 10) {
                mortality.setText("8%");
            }
            if (add > 9 && add < 15) {
                mortality.setText("15%");
            }
            if (add > 14 && add < 20) {
                mortality.setText("24%");
            }
            if (add > 19 && add < 25) {
                mortality.setText("40%");
            }
            if (add > 24 && add < 30) {
                mortality.setText("55%");
            }
            if (add > 29 && add < 35) {
                mortality.setText("73%");
            }
            if (add > 34) {
                mortality.setText("85%");
            }
            // The score text is written after the band and shows add exactly as summed, including
            // zero or a negative total.
            score.setText(Integer.toString(add));
        } else {
            // This branch covers an empty field only. A non-integer entry returns early from the
            // catch above with the same two outputs.
            score.setText("0");
            mortality.setText("0%");
        }
    }

    /**
     * Rebuilds spinners one and eight from the SI arrays. setAdapter resets both to their first
     * item, and the other spinners are left untouched. The view parameter is never read.
     */
    public static void unitSI(View view) {
        ArrayAdapter<CharSequence> adapterOne = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_tempsi,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterEight = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_creatsi,
                android.R.layout.simple_spinner_item);
        adapterOne.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterEight.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        one.setAdapter(adapterOne);
        eight.setAdapter(adapterEight);
    }

    /**
     * Same steps as unitSI, but with the US arrays. Since calculatePoints tests both label sets,
     * either array pair scores correctly without further changes.
     */
    public static void unitUS(View view) {
        ArrayAdapter<CharSequence> adapterOne = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_tempus,
                android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterEight = ArrayAdapter.createFromResource(
                mCtx, R.array.apache_creatus,
                android.R.layout.simple_spinner_item);
        adapterOne.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterEight.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        one.setAdapter(adapterOne);
        eight.setAdapter(adapterEight);


    }

    /**
     * Shared by the checkbox, this listener only triggers a recompute. The box state itself is
     * read inside calculatePoints to choose between single and doubled creatinine points.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        public void onClick(View v) {
            calculatePoints(null);
        }
    }
}

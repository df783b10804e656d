/*
 * Scores a risk form of eighteen drop-down spinners and shows two point totals and three
 * percentage estimates. calculationLogic binds the spinners and five result TextViews from
 * calculationFragment.view into static fields. It fills each spinner from a string array,
 * preselects the middle entry of five spinners and attaches one listener per spinner. Each
 * listener calls calculatePoints, which rereads every spinner's selected position, adds
 * per-position points into a physiological total and an operative total, and feeds both into three
 * logistic equations. All state lives in static fields, so calculatePoints works only after
 * calculationLogic has run, and it reads the views bound by the most recent call.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * Every member the calculation uses is static, so one set of bound views is shared by all callers;
 * running calculationLogic against another fragment view replaces the previous bindings for
 * everyone.
 */
public class ppossumscore {

    int rememberID;
    /**
     * Context from easyContext; the adapters in calculationLogic load their string arrays through
     * it.
     */
    private static Context mCtx;

    /**
     * Input spinners, assigned in calculationLogic and read only through getSelectedItemPosition.
     * one to eleven and fourteen feed the physiological total; twelve, thirteen and fifteen to
     * eighteen feed the operative total.
     */
    private static Spinner one;
    private static Spinner two;
    private static Spinner three;
    private static Spinner four;
    private static Spinner five;
    private static Spinner six;
    private static Spinner seven;
    private static Spinner eight;
    private static Spinner nine;
    private static Spinner ten;
    private static Spinner eleven;
    private static Spinner twelve;
    private static Spinner thirteen;
    private static Spinner fourteen;
    private static Spinner fifteen;
    private static Spinner sixteen;
    private static Spinner seventeen;
    private static Spinner eighteen;

    /**
     * Output fields bound to ids stat to stat5 in this order: physiological and operative show the
     * integer totals, and morbidity, mortality and mortality2 show percentages with one decimal
     * place.
     */
    private static TextView physiological;
    private static TextView operative;
    private static TextView morbidity;
    private static TextView mortality;
    private static TextView mortality2;



    /**
     * Binds the spinners and result fields, fills each spinner from a string array, sets the
     * defaults and attaches listeners. Every field is assigned before any listener is attached, so
     * calculatePoints never sees an unbound spinner.
     */
    public static void calculationLogic() {
        // Must be assigned before the adapters below are created, since each createFromResource
        // call loads its array through this context.
        mCtx = easyContext.getContext();

        // Every lookup goes through calculationFragment.view, so that view must already be
        // inflated. An id missing from it makes findViewById return null, and the later setAdapter
        // or setOnItemSelectedListener call on that field then throws NullPointerException.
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
        // fourteen is bound before thirteen; each lookup is independent, so the order has no
        // effect.
        fourteen = (Spinner) calculationFragment.view.findViewById(R.id.fourteen);
        thirteen = (Spinner) calculationFragment.view.findViewById(R.id.thirteen);
        fifteen = (Spinner) calculationFragment.view.findViewById(R.id.fifteen);
        sixteen = (Spinner) calculationFragment.view.findViewById(R.id.sixteen);
        seventeen = (Spinner) calculationFragment.view.findViewById(R.id.seventeen);
        eighteen = (Spinner) calculationFragment.view.findViewById(R.id.eighteen);

        physiological = (TextView) calculationFragment.view.findViewById(R.id.stat);
        operative = (TextView) calculationFragment.view.findViewById(R.id.stat2);
        morbidity = (TextView) calculationFragment.view.findViewById(R.id.stat3);
        mortality = (TextView) calculationFragment.view.findViewById(R.id.stat4);
        mortality2 = (TextView) calculationFragment.view.findViewById(R.id.stat5);

        // calculatePoints scores each entry by its position in these string arrays. An
        // inserted or reordered entry shifts the points of every entry after it.
        ArrayAdapter<CharSequence> adapterOne = ArrayAdapter.createFromResource(mCtx,
                R.array.age_text2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterTwo = ArrayAdapter.createFromResource(mCtx,
                R.array.cardiac_signs, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterThree = ArrayAdapter.createFromResource(mCtx,
                R.array.resp_signs, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterFour = ArrayAdapter.createFromResource(mCtx,
                R.array.syst_pressure, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterFive = ArrayAdapter.createFromResource(mCtx,
                R.array.pulse_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterSix = ArrayAdapter.createFromResource(mCtx,
                R.array.haem_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterSeven = ArrayAdapter.createFromResource(mCtx,
                R.array.wcc_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterEight = ArrayAdapter.createFromResource(mCtx,
                R.array.urea_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterNine = ArrayAdapter.createFromResource(mCtx,
                R.array.na_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterTen = ArrayAdapter.createFromResource(mCtx,
                R.array.k_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterEleven = ArrayAdapter.createFromResource(mCtx,
                R.array.ecg_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterTwelve = ArrayAdapter.createFromResource(mCtx,
                R.array.op_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterThirteen = ArrayAdapter.createFromResource(mCtx,
                R.array.proc_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterFourteen = ArrayAdapter.createFromResource(mCtx,
                R.array.gcs_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterFifteen = ArrayAdapter.createFromResource(mCtx,
                R.array.blood_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterSixteen = ArrayAdapter.createFromResource(mCtx,
                R.array.pert_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterSeventeen = ArrayAdapter.createFromResource(mCtx,
                R.array.mal_pos, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterEighteen = ArrayAdapter.createFromResource(mCtx,
                R.array.mode_pos, android.R.layout.simple_spinner_item);

        // The dropdown layout styles only the open list; the closed spinner keeps
        // simple_spinner_item from the createFromResource call.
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
        adapterThirteen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterFourteen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterFifteen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterSixteen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterSeventeen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterEighteen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Setting an adapter that has entries leaves the spinner on position 0, so every spinner
        // not given a setSelection below starts on its first entry.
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
        thirteen.setAdapter(adapterThirteen);
        fourteen.setAdapter(adapterFourteen);
        fifteen.setAdapter(adapterFifteen);
        sixteen.setAdapter(adapterSixteen);
        seventeen.setAdapter(adapterSeventeen);
        eighteen.setAdapter(adapterEighteen);

        // Default to the normal-range entries for the ranged parameters
        four.setSelection(3);
        // These indices must stay in step with calculatePoints, where each one is the 1-point
        // position: four 3, five 2, six 3, seven 2, ten 3. With all other spinners at position 0,
        // the starting totals are phys 12 and op 6, the lowest each can reach.
        five.setSelection(2);
        six.setSelection(3);
        seven.setSelection(2);
        ten.setSelection(3);

        // Each listener ignores the position it is given and calls calculatePoints, which rereads
        // all eighteen spinners, so a change to any one recomputes both totals and all three
        // percentages. The null argument is harmless because calculatePoints never reads its View
        // parameter.
        one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculatePoints(null);
            }

            // Nothing is recomputed when a selection is cleared, so the result fields keep their
            // last values.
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

        thirteen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculatePoints(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        fourteen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculatePoints(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        fifteen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculatePoints(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sixteen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculatePoints(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        seventeen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculatePoints(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // eighteen's listener is the last one attached. Every input follows the same pattern, so a
        // new spinner needs its own field, lookup, adapter and listener here, plus a scoring block
        // in calculatePoints.
        eighteen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
     * Recomputes every output from the current spinner positions. Each position maps to 1, 2, 4 or
     * 8 points through separate if tests. The positions are exclusive, so at most one test per
     * spinner fires. A position with no test adds 0, and so does AdapterView.INVALID_POSITION
     * (-1), which a spinner with nothing selected reports. The fields must already be bound by
     * calculationLogic; before that, the first getSelectedItemPosition call throws
     * NullPointerException.
     */
    public static void calculatePoints(View view) {

        // When every spinner sits on a scored position, phys ranges from 12 (twelve spinners at 1
        // point) to 88 (ten at 8 plus one and seven at 4). op ranges from 6 to 48.
        int phys = 0;
        int op = 0;

        // one has three scored positions worth 1, 2 and 4; any position past 2 adds nothing.
        if (one.getSelectedItemPosition() == 0) {
            phys = phys + 1;
        }

        if (one.getSelectedItemPosition() == 1) {
            phys = phys + 2;
        }

        if (one.getSelectedItemPosition() == 2) {
            phys = phys + 4;
        }

        // two and three use the doubling scale 1, 2, 4, 8 over positions 0 to 3.
        if (two.getSelectedItemPosition() == 0) {
            phys = phys + 1;
        }

        if (two.getSelectedItemPosition() == 1) {
            phys = phys + 2;
        }

        if (two.getSelectedItemPosition() == 2) {
            phys = phys + 4;
        }
        if (two.getSelectedItemPosition() == 3) {
            phys = phys + 8;
        }
        if (three.getSelectedItemPosition() == 0) {
            phys = phys + 1;
        }

        if (three.getSelectedItemPosition() == 1) {
            phys = phys + 2;
        }

        if (three.getSelectedItemPosition() == 2) {
            phys = phys + 4;
        }
        if (three.getSelectedItemPosition() == 3) {
            phys = phys + 8;
        }
        // four scores 8, 4, 2, 1, 2, 4 over positions 0 to 5, lowest at the default position 3 and
        // higher toward both ends.
        if (four.getSelectedItemPosition() == 0) {
            phys = phys + 8;
        }
        if (four.getSelectedItemPosition() == 1) {
            phys = phys + 4;
        }
        if (four.getSelectedItemPosition() == 2) {
            phys = phys + 2;
        }
        if (four.getSelectedItemPosition() == 3) {
            phys = phys + 1;
        }
        if (four.getSelectedItemPosition() == 4) {
            phys = phys + 2;
        }
        if (four.getSelectedItemPosition() == 5) {
            phys = phys + 4;
        }
        // five scores 8, 2, 1, 2, 4, 8. The step from position 0 to 1 drops six points, unlike the
        // halving steps elsewhere, and position 2 matches its default.
        if (five.getSelectedItemPosition() == 0) {
            phys = phys + 8;
        }
        if (five.getSelectedItemPosition() == 1) {
            phys = phys + 2;
        }
        if (five.getSelectedItemPosition() == 2) {
            phys = phys + 1;
        }
        if (five.getSelectedItemPosition() == 3) {
            phys = phys + 2;
        }
        if (five.getSelectedItemPosition() == 4) {
            phys = phys + 4;
        }
        if (five.getSelectedItemPosition() == 5) {
            phys = phys + 8;
        }
        // fourteen is added to the physiological total here, although thirteen and fifteen on
        // either side of it in numbering feed the operative total. It uses the doubling scale over
        // positions 0 to 3.
        if (fourteen.getSelectedItemPosition() == 0) {
            phys = phys + 1;
        }
        if (fourteen.getSelectedItemPosition() == 1) {
            phys = phys + 2;
        }

        if (fourteen.getSelectedItemPosition() == 2) {
            phys = phys + 4;
        }
        if (fourteen.getSelectedItemPosition() == 3) {
            phys = phys + 8;
        }
        // six spans seven positions, scored 8, 4, 2, 1, 2, 4, 8, with the 1-point entry at its
        // default position 3.
        if (six.getSelectedItemPosition() == 0) {
            phys = phys + 8;
        }
        if (six.getSelectedItemPosition() == 1) {
            phys = phys + 4;
        }
        if (six.getSelectedItemPosition() == 2) {
            phys = phys + 2;
        }
        if (six.getSelectedItemPosition() == 3) {
            phys = phys + 1;
        }
        if (six.getSelectedItemPosition() == 4) {
            phys = phys + 2;
        }
        if (six.getSelectedItemPosition() == 5) {
            phys = phys + 4;
        }
        if (six.getSelectedItemPosition() == 6) {
            phys = phys + 8;
        }
        // seven tops out at 4 points: 4, 2, 1, 2, 4 over positions 0 to 4, with its default at
        // position 2.
        if (seven.getSelectedItemPosition() == 0) {
            phys = phys + 4;
        }
        if (seven.getSelectedItemPosition() == 1) {
            phys = phys + 2;
        }
        if (seven.getSelectedItemPosition() == 2) {
            phys = phys + 1;
        }
        if (seven.getSelectedItemPosition() == 3) {
            phys = phys + 2;
        }
        if (seven.getSelectedItemPosition() == 4) {
            phys = phys + 4;
        }
        // eight and nine each use the doubling scale over positions 0 to 3.
        if (eight.getSelectedItemPosition() == 0) {
            phys = phys + 1;
        }

        if (eight.getSelectedItemPosition() == 1) {
            phys = phys + 2;
        }
        if (eight.getSelectedItemPosition() == 2) {
            phys = phys + 4;
        }
        if (eight.getSelectedItemPosition() == 3) {
            phys = phys + 8;
        }
        if (nine.getSelectedItemPosition() == 0) {
            phys = phys + 1;
        }

        if (nine.getSelectedItemPosition() == 1) {
            phys = phys + 2;
        }
        if (nine.getSelectedItemPosition() == 2) {
            phys = phys + 4;
        }
        if (nine.getSelectedItemPosition() == 3) {
            phys = phys + 8;
        }
        // ten repeats six's seven-position scale, 8, 4, 2, 1, 2, 4, 8, with its default at
        // position 3.
        if (ten.getSelectedItemPosition() == 0) {
            phys = phys + 8;
        }
        if (ten.getSelectedItemPosition() == 1) {
            phys = phys + 4;
        }
        if (ten.getSelectedItemPosition() == 2) {
            phys = phys + 2;
        }
        if (ten.getSelectedItemPosition() == 3) {
            phys = phys + 1;
        }
        if (ten.getSelectedItemPosition() == 4) {
            phys = phys + 2;
        }
        if (ten.getSelectedItemPosition() == 5) {
            phys = phys + 4;
        }
        if (ten.getSelectedItemPosition() == 6) {
            phys = phys + 8;
        }
        // eleven skips the 2-point step: positions 0, 1 and 2 score 1, 4 and 8.
        if (eleven.getSelectedItemPosition() == 0) {
            phys = phys + 1;
        }

        if (eleven.getSelectedItemPosition() == 1) {
            phys = phys + 4;
        }
        if (eleven.getSelectedItemPosition() == 2) {
            phys = phys + 8;
        }
        // The operative total starts here. twelve, fifteen, sixteen and seventeen use 1, 2, 4, 8
        // over positions 0 to 3, while thirteen and eighteen use 1, 4, 8 over positions 0 to 2.
        if (twelve.getSelectedItemPosition() == 0) {
            op = op + 1;
        }
        if (twelve.getSelectedItemPosition() == 1) {
            op = op + 2;
        }
        if (twelve.getSelectedItemPosition() == 2) {
            op = op + 4;
        }
        if (twelve.getSelectedItemPosition() == 3) {
            op = op + 8;
        }
        if (thirteen.getSelectedItemPosition() == 0) {
            op = op + 1;
        }
        if (thirteen.getSelectedItemPosition() == 1) {
            op = op + 4;
        }
        if (thirteen.getSelectedItemPosition() == 2) {
            op = op + 8;
        }
        if (fifteen.getSelectedItemPosition() == 0) {
            op = op + 1;
        }
        if (fifteen.getSelectedItemPosition() == 1) {
            op = op + 2;
        }
        if (fifteen.getSelectedItemPosition() == 2) {
            op = op + 4;
        }
        if (fifteen.getSelectedItemPosition() == 3) {
            op = op + 8;
        }
        if (sixteen.getSelectedItemPosition() == 0) {
            op = op + 1;
        }
        if (sixteen.getSelectedItemPosition() == 1) {
            op = op + 2;
        }
        if (sixteen.getSelectedItemPosition() == 2) {
            op = op + 4;
        }
        if (sixteen.getSelectedItemPosition() == 3) {
            op = op + 8;
        }
        if (seventeen.getSelectedItemPosition() == 0) {
            op = op + 1;
        }
        if (seventeen.getSelectedItemPosition() == 1) {
            op = op + 2;
        }
        if (seventeen.getSelectedItemPosition() == 2) {
            op = op + 4;
        }
        if (seventeen.getSelectedItemPosition() == 3) {
            op = op + 8;
        }
        if (eighteen.getSelectedItemPosition() == 0) {
            op = op + 1;
        }
        if (eighteen.getSelectedItemPosition() == 1) {
            op = op + 4;
        }
        if (eighteen.getSelectedItemPosition() == 2) {
            op = op + 8;
        }

        // Both totals are shown as plain integers with no unit, before any percentage is computed.
        physiological.setText(Integer.toString(phys));
        operative.setText(Integer.toString(op));

        // Logistic risk equations from the physiological and operative scores, as percentages
        double morb = (1/(1+ 1/(Math.exp(-5.91+0.16*phys+0.19*op)))) *100;
        // 1/(1+1/exp(x)) equals exp(x)/(1+exp(x)), the logistic function, so each result rises
        // with both totals and stays between 0 and 100. Worked at phys 12, op 6: x = -5.91 + 1.92
        // + 1.14 = -2.85, exp(-2.85) is about 0.0578, and morb is about 5.47, shown as 5.5 %.
        // String.format uses the default locale, so the decimal separator may be a comma.
        morbidity.setText(String.format("%.1f",(morb)) + " %");
        // Same form with a lower intercept and smaller weights. At phys 12, op 6: x = -7.04 + 1.56
        // + 0.96 = -4.52, giving about 1.08, shown as 1.1 %.
        double mort = (1/(1+ 1/(Math.exp(-7.04+0.13*phys+0.16*op)))) *100;
        mortality.setText(String.format("%.1f",(mort)) + " %");
        // portsmth uses the same form with its own constants. At phys 12, op 6: x = -9.065 +
        // 2.0304 + 0.93 = -6.1046, giving about 0.22, shown as 0.2 %. At phys 88, op 48: x =
        // -9.065 + 14.8896 + 7.44 = 13.2646, which rounds to 100.0 %; exp stays far from overflow
        // over the whole score range.
        double portsmth=(1/(1+ 1/(Math.exp(-9.065+0.1692*phys+0.155*op)))) *100;
        mortality2.setText(String.format("%.1f",(portsmth)) + " %");

    }
}

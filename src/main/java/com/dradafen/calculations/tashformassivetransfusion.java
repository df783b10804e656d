/*
 * Scores a set of clinical findings from three drop-down lists and five check boxes and shows the
 * total with a matching percentage. calculationLogic looks up the views from
 * calculationFragment.view, fills each spinner from a string-array resource, and routes every
 * check box click and spinner selection to CheckBoxClicked. That method rebuilds the score from
 * scratch on each call, writing the raw total to tv and the percentage to tv2.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class tashformassivetransfusion {
    private static final String TAG = tashformassivetransfusion.class.getSimpleName();
    private static Context mCtx;
    int rememberID;

    /**
     * Public and static, so these views are shared by every caller and replaced each time
     * calculationLogic runs.
     */
    public static CheckBox checkOne,checkTwo, checkThree, checkFour, checkFive;
    public static Spinner spinnerOne, spinnerTwo, spinnerThree;

    private static TextView tv, tv2;
    /**
     * One listener instance serves all five check boxes, since it ignores which view was clicked.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        checkOne = (CheckBox) calculationFragment.view.findViewById(R.id.checkOne);
        checkTwo = (CheckBox) calculationFragment.view.findViewById(R.id.checkTwo);
        checkThree = (CheckBox) calculationFragment.view.findViewById(R.id.checkThree);
        checkFour = (CheckBox) calculationFragment.view.findViewById(R.id.checkFour);
        checkFive = (CheckBox) calculationFragment.view.findViewById(R.id.checkFive);

        checkOne.setOnClickListener(mCheckBoxClickListener);
        checkTwo.setOnClickListener(mCheckBoxClickListener);
        checkThree.setOnClickListener(mCheckBoxClickListener);
        checkFour.setOnClickListener(mCheckBoxClickListener);
        checkFive.setOnClickListener(mCheckBoxClickListener);

        spinnerOne = (Spinner) calculationFragment.view.findViewById(R.id.spinnerOne);
        spinnerTwo = (Spinner) calculationFragment.view.findViewById(R.id.spinnerTwo);
        spinnerThree = (Spinner) calculationFragment.view.findViewById(R.id.spinnerThree);

        tv2 = (TextView) calculationFragment.view.findViewById(R.id.VASCDeathResult);
        tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);

        // The three string arrays supply the spinner entries, and CheckBoxClicked matches the
        // displayed text of the selected entry exactly; an entry whose text differs from the
        // compared strings adds nothing.
        ArrayAdapter<CharSequence> adapterOne = ArrayAdapter.createFromResource(mCtx,
                R.array.Hemoglobin, android.R.layout.simple_spinner_item);

        ArrayAdapter<CharSequence> adapterTwo = ArrayAdapter.createFromResource(mCtx,
                R.array.baseExcess, android.R.layout.simple_spinner_item);

        ArrayAdapter<CharSequence> adapterThree = ArrayAdapter.createFromResource(mCtx,
                R.array.systolicBP, android.R.layout.simple_spinner_item);

        adapterOne.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterTwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterThree.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOne.setAdapter(adapterOne);
        spinnerTwo.setAdapter(adapterTwo);
        spinnerThree.setAdapter(adapterThree);

        // Each spinner selection recomputes the whole score; clearing a selection does nothing.
        spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckBoxClicked();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckBoxClicked();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerThree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckBoxClicked();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Requires calculationLogic to have run, since it reads the static spinners, check boxes and
     * views without null checks.
     */
    public static void CheckBoxClicked() {

        String spinnerOneFinal = spinnerOne.getSelectedItem().toString();
        String spinnerTwoFinal = spinnerTwo.getSelectedItem().toString();
        String spinnerThreeFinal = spinnerThree.getSelectedItem().toString();

        int dScore = 0;

        // Each spinner holds one selection, so at most one string per spinner matches; the largest
        // spinner contributions are 8, 4 and 4, and with all five boxes checked (3 + 6 + 3 + 1 + 2
        // = 15) the maximum total is 31.
        if (spinnerOneFinal.equals("< 7 g/dL"))
            dScore = dScore + 8;

        if (spinnerOneFinal.equals("< 9 g/dL"))
            dScore = dScore + 6;

        if (spinnerOneFinal.equals("< 10 g/dL"))
            dScore = dScore + 4;

        if (spinnerOneFinal.equals("< 11 g/dL"))
            dScore = dScore + 3;

        if (spinnerOneFinal.equals("< 12 g/dL"))
            dScore = dScore + 2;

        // Adds 0, the same as an entry that matches no string.
        if (spinnerOneFinal.equals(">= 12 g/dL"))
            dScore = dScore + 0;

        if (spinnerTwoFinal.equals("< -10 mmol/L"))
            dScore = dScore + 4;

        if (spinnerTwoFinal.equals("< -6 mmol/L"))
            dScore = dScore + 3;

        if (spinnerTwoFinal.equals("< -2 mmol/L"))
            dScore = dScore + 1;

        if (spinnerTwoFinal.equals(">= -2 mmol/L"))
            dScore = dScore + 0;

        if (spinnerThreeFinal.equals("< 100 mm Hg"))
            dScore = dScore + 4;

        if (spinnerThreeFinal.equals("< 120 mm Hg"))
            dScore = dScore + 1;

        if (spinnerThreeFinal.equals(">= 120 mm Hg"))
            dScore = dScore + 0;

        if (checkOne.isChecked())
            dScore = dScore + 3;

        if (checkTwo.isChecked())
            dScore = dScore + 6;

        if (checkThree.isChecked())
            dScore = dScore + 3;

        if (checkFour.isChecked())
            dScore++;

        if (checkFive.isChecked())
            dScore = dScore + 2;

        // The conditions cover every integer exactly once, so tv2 is overwritten on each call:
        // below 9 gives < 5%, each value from 9 to 23 has its own entry, and above 23 gives > 85%.
        // Example: < 9 g/dL (6) + < -6 mmol/L (3) + < 120 mm Hg (1) + checkTwo (6) = 16, shown as
        // 35%.
        if (dScore < 9)
            tv2.setText("< 5%");

        if (dScore == 9)
            tv2.setText("6%");

        if (dScore == 10)
            tv2.setText("8%");

        if (dScore == 11)
            tv2.setText("11%");

        if (dScore == 12)
            tv2.setText("14%");

        if (dScore == 13)
            tv2.setText("18%");

        if (dScore == 14)
            tv2.setText("23%");

        if (dScore == 15)
            tv2.setText("29%");

        if (dScore == 16)
            tv2.setText("35%");

        if (dScore == 17)
            tv2.setText("43%");

        if (dScore == 18)
            tv2.setText("50%");

        if (dScore == 19)
            tv2.setText("57%");

        if (dScore == 20)
            tv2.setText("65%");

        if (dScore == 21)
            tv2.setText("71%");

        if (dScore == 22)
            tv2.setText("77%");

        if (dScore == 23)
            tv2.setText("82%");

        if (dScore > 23)
            tv2.setText("> 85%");

        // The raw integer total, for example 16 in the case above.
        tv.setText(Integer.toString(dScore));
    }

    /**
     * Ignores the clicked view and recomputes from all inputs, so a new check box needs only
     * setOnClickListener with this listener and a scoring rule in CheckBoxClicked.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CheckBoxClicked();
        }
    }
}

/*
 * Estimates a hemorrhage volume from four numeric entries and a shape choice, recalculating on
 * every edit and on every radio button click. calculationLogic binds the static widget fields from
 * calculationFragment.view and registers the listeners, each of which calls ABCFormula with a null
 * view. ABCFormula multiplies the four inputs, divides by 2 for the round shape or 3 for the
 * irregular one, divides again by ten and writes the text. Nothing is updated until one of the
 * radio buttons is checked.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class abcformulaforintracerebralhemorrhagevolume {


    private static EditText mEdtlength, mEdtwidth, mEdtslice,mEdtthickness;
    private static RadioButton mRBround,mRBirregular;
    private static TextView mTvresult;
    private static double result;
    private static Context mCtx;
    private static final String TAG = abcformulaforintracerebralhemorrhagevolume.class.getSimpleName();

    public static void calculationLogic() {
        mCtx=easyContext.getContext();
        mRBround = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABC_RBround);
        mRBirregular = (RadioButton) calculationFragment.view.findViewById(R.id.act_ABC_RBirregular);
        mEdtlength = (EditText) calculationFragment.view.findViewById(R.id.act_ABC_Edtlength);
        mEdtwidth = (EditText) calculationFragment.view.findViewById(R.id.act_ABC_Edtwidth);
        mEdtslice = (EditText) calculationFragment.view.findViewById(R.id.act_ABC_Edtslice);
        mEdtthickness = (EditText) calculationFragment.view.findViewById(R.id.act_ABC_Edtthickness);
        mTvresult = (TextView) calculationFragment.view.findViewById(R.id.act_ABC_Tvresult);
        // Clicking either shape recalculates at once, so the divisor change shows without editing
        // a field.
        mRBirregular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ABCFormula(null);
            }
        });
        mRBround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ABCFormula(null);
            }
        });
        // onTextChanged runs with the new text already in place, so ABCFormula reads the updated
        // value.
        mEdtlength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ABCFormula(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEdtwidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ABCFormula(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEdtslice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ABCFormula(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEdtthickness.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ABCFormula(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The view argument is not read, which is why the listeners can pass null.
     */
    public static void ABCFormula(View view) {

        // store the input value data inside the string
        String Slength = mEdtlength.getText().toString();
        String Swidth = mEdtwidth.getText().toString();
        String Sslice = mEdtslice.getText().toString();
        String Sthick = mEdtthickness.getText().toString();

        // formulaValue stays 0 when neither radio button is checked, but the guard below then
        // skips the calculation, so no division by it happens.
        int formulaValue = 0;
        // case 1st check which radio button is selected and store formula value to formulaValue
        if (mRBround.isChecked()) {
            formulaValue = 2;
        }
        // If both radio buttons were checked, the irregular divisor 3 would win because it is
        // assigned last.
        if (mRBirregular.isChecked()) {
            formulaValue = 3;
        }
        // case 2nd check which radio button is checked
        if (mRBround.isChecked() || mRBirregular.isChecked()) {
            // if EditText is not empty
            if (!TextUtils.isEmpty(Slength) && !TextUtils.isEmpty(Swidth) && !TextUtils.isEmpty(Sslice)&& !TextUtils.isEmpty(Sthick)) {
                // A non-empty entry that is not a number, such as a lone "." or "-", makes
                // parseDouble throw; the catch shows a toast instead of letting the exception
                // escape the text watcher.
                try {
                    // parse input data to double
                    double l = Double.parseDouble(Slength);
                    double w = Double.parseDouble(Swidth);
                    double s = Double.parseDouble(Sslice);
                    double t = Double.parseDouble(Sthick);
                    // formula
                    double x = (l * w * s * t ) / formulaValue;
                    // Concatenating a double prints its full Java form without rounding, so a
                    // result of 1.0 / 3 appears as 0.3333333333333333.
                    mTvresult.setText(x / 10 + " mL (cm3)" +" \n\n Estimated Hemorrhage Volume" );
                } catch (NumberFormatException e){
                    Toast.makeText(mCtx,  easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
                }
            }else {
                // Any empty field resets the result to 0; when no radio button is checked, the
                // previous text is left as it was.
                mTvresult.setText("0");// if EditText is empty
            }
        }


    }



}

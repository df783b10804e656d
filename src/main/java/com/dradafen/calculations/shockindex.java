/*
 * Divides the first entered number by the second and shows the quotient to two decimals, with a
 * normal or abnormal reading and fixed guidance text. calculationLogic binds two inputs and three
 * outputs from calculationFragment.view. It adds a watcher to each input whose only job is to call
 * calculatePoints on every change. calculatePoints rereads both fields each time and keeps the
 * quotient in the static result field.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class shockindex {
    int rememberID;
    private static final String TAG = shockindex.class.getSimpleName();
    private static Context mCtx;

    /**
     * Overwritten on each successful calculation and read only to format and classify that same
     * quotient.
     */
    private static double result;

    private static TextView finalResult;
    private static TextView finalInterpretation;
    private static TextView comment;
    private static EditText inputOne;
    private static EditText inputTwo;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        inputOne = (EditText) calculationFragment.view.findViewById(R.id.one);
        inputTwo = (EditText) calculationFragment.view.findViewById(R.id.two);

        finalResult = (TextView) calculationFragment.view.findViewById(R.id.score);
        finalInterpretation = (TextView) calculationFragment.view.findViewById(R.id.interpretation);
        comment = (TextView) calculationFragment.view.findViewById(R.id.guide);

        inputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePoints();
            }
        });

        inputTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePoints();
            }
        });

    }

    public static void calculatePoints() {
        String test= inputOne.getText().toString();
        String test2 = inputTwo.getText().toString();

        // With either field empty, the score shows "0" and the interpretation keeps its previous
        // text.
        if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2)){
            double finalOne = 0;
            double finalTwo = 0;

            try{
                finalOne = Double.parseDouble(inputOne.getText().toString());
                finalTwo = Double.parseDouble(inputTwo.getText().toString());
            }catch (NumberFormatException e)
            {
                // An unparsable entry shows a short toast, resets the score to "0" and returns
                // early, so neither the interpretation nor the guidance text is updated.
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
                finalResult.setText("0");
                return;
            }

                // For example, 70 and 120 give 0.5833, shown as "0.58" and read as normal. A
                // second value of 0 gives an infinite or NaN quotient, which the < .7 test reads
                // as abnormal.
                result = finalOne / finalTwo;
            finalResult.setText(new DecimalFormat("##.##").format(result));

            // The cutoff is exclusive, so a quotient of exactly 0.7 (for example 84 over 120)
            // reads as abnormal.
            if (result < .7) {
                finalInterpretation.setText("Normal Shock Index");
            }
            else{
                finalInterpretation.setText("Abnormal Shock Index");
            }

        }
        else {
            finalResult.setText("0");
        }

        // This guidance text is written on every call without an unparsable number, including
        // when a field is empty.
        comment.setText("0.5-0.7 is believed to be a normal shock index. Higher numbers have been shown to be more sensitive than vital signs alone in diagnosing occult shock, need for transfusion and/or operation.");
    }
}

/*
 * Turns an age typed into one field into predicted uncuffed and cuffed tube sizes, recomputed on
 * every edit. calculationLogic binds the field and two result views from calculationFragment.view
 * into static fields, and registrEvent adds a text watcher whose onTextChanged calls
 * calculatePoint. calculatePoint parses the text and resets both results. It then either shows an
 * adult-size message or applies age1 / 4 + 4 for uncuffed and age1 / 4 + 3 for cuffed, showing
 * fractional results as half-size ranges.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class pediatricendotrachealtubeettsize {

    private static final String TAG = pediatricendotrachealtubeettsize.class.getSimpleName();

    private static EditText mEdtAge;
    private static TextView mTvUncuffedResult, mTvCuffedResult;

    private static Context mCtx;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_pet_edt_Age);

        mTvUncuffedResult = (TextView) calculationFragment.view.findViewById(R.id.act_pet_tv_UncuffedResult);
        mTvCuffedResult = (TextView) calculationFragment.view.findViewById(R.id.act_pet_tv_CuffedResult);

        registrEvent();

    }

    private static void registrEvent() {

        try {

            mEdtAge.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        calculatePoint();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty field leaves the previous results on screen. Text that Double.parseDouble rejects,
     * such as "-" alone, throws into the catch before anything is reset.
     */
    protected static void calculatePoint() {

        try {

            if (!TextUtils.isEmpty(mEdtAge.getText().toString())) {

                // Double.parseDouble accepts decimals such as "2.5", so the views are reset and
                // recomputed for them as well.
                double age = Double.parseDouble(mEdtAge.getText().toString());

                // Clearing both views first means the cuffed view stays empty for ages above 12
                // instead of keeping an earlier size.
                mTvCuffedResult.setTextColor(Color.BLACK);
                mTvUncuffedResult.setTextColor(Color.BLACK);

                mTvCuffedResult.setText("");
                mTvUncuffedResult.setText("");

                // Ages above 12 get only the adult message in the uncuffed view. Age 12 still
                // goes through the formula.
                if (age > 12) {

                    String msg = "By age 12, most experts recommend switching to adult ETT sizes.";

                    mTvUncuffedResult.setText(msg);

                } else {
                    double age1 = Converter.convertUS("age", Double.parseDouble(mEdtAge.getText().toString()));

                    double v = (age1 / 4) + 4;

                    // A fractional size is shown as the half-size range that holds it. With
                    // age1 = 2, 4.5 becomes "4-4.5", and with age1 = 3, 4.75 becomes "4.5-5".
                    if (v % 1 != 0) {

                        double v1 = Math.ceil(v * 2) / 2;

                        String msg = new DecimalFormat("#.#").format(v1 - .5) + "-" + new DecimalFormat("#.#").format(v1) + " mm tube" + " \nPredicted Uncuffed Tube Size";

                        mTvUncuffedResult.setText(msg);

                    } else {

                        // A whole size goes through String.valueOf, so age1 = 4 gives 5.0 and
                        // shows "5.0 mm tube", while ranges use "#.#" and show no trailing zero.
                        mTvUncuffedResult.setText(String.valueOf(v) + " mm tube" + " \nPredicted Uncuffed Tube Size");
                    }


                    // Always one less than the uncuffed value, with the same range rule: age1 = 5
                    // gives 4.25, and ceil(8.5) / 2 = 4.5, shown as "4-4.5".
                    double u = (age1 / 4) + 3;

                    if (u % 1 != 0) {

                        double u1 = Math.ceil(u * 2) / 2;

                        String msg1 = new DecimalFormat("#.#").format(u1 - .5) + "-" + new DecimalFormat("#.#").format(u1) + " mm tube" + " \nPredicted Cuffed Tube Size";

                        mTvCuffedResult.setText(msg1);

                    } else {
                        mTvCuffedResult.setText(String.valueOf(u) + " mm tube" + " \nPredicted Cuffed Tube Size");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Wires the reticulocyte count and index screen: calculationLogic stores three result views and
 * three inputs, then attaches one shared watcher to all three inputs. Any text change in any input
 * calls calculateAbsoluteReticulocyteCount, which rereads all three fields and writes the
 * corrected count, the index and a text interpretation. The calculation relies on the static
 * fields set in calculationLogic.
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

public class absolutereticulocytecountandreticulocyteindex {

    private static Context mCtx;
    private static EditText mHematocritEdt;
    private static EditText mReticulocyteNumberEdt;
    private static EditText mNormalHematocritEdt;
    private static TextView mReticulocyteCountTxt;
    private static TextView mReticulocyteIndexTxt;
    private static TextView mInterpretatoinTxt;
    /**
     * A single instance serves all three inputs; it does not need to know which field changed,
     * because the calculation rereads every field.
     */
    private static EditTextWatcher mWatcher;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        mReticulocyteCountTxt = (TextView) calculationFragment.view.findViewById(R.id.abosolute_reticulocyte_count);
        mReticulocyteIndexTxt = (TextView) calculationFragment.view.findViewById(R.id.abosolute_reticulocyte_index);
        mInterpretatoinTxt = (TextView) calculationFragment.view.findViewById(R.id.abosolute_reticulocyte_interpretation);

        mWatcher = new EditTextWatcher();

        mHematocritEdt = (EditText)calculationFragment.view.findViewById(R.id.abosolute_reticulocyte_hematocrit_edt);
        mReticulocyteNumberEdt = (EditText)calculationFragment.view.findViewById(R.id.abosolute_reticulocyte_number_reticulocyte__edt);
        mNormalHematocritEdt = (EditText)calculationFragment.view.findViewById(R.id.abosolute_reticulocyte_normal_hemotocrit_edt);

        // Watchers are attached last, after every field is assigned, since the calculation reads
        // all of them.
        mHematocritEdt.addTextChangedListener(mWatcher);
        mReticulocyteNumberEdt.addTextChangedListener(mWatcher);
        mNormalHematocritEdt.addTextChangedListener(mWatcher);
    }


    private static class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            calculateAbsoluteReticulocyteCount();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * While any field is empty, both results show the zero string and the interpretation is reset
     * to "Adequate response".
     */
    private static void calculateAbsoluteReticulocyteCount() {
        String hematocritTxt = mHematocritEdt.getText().toString();
        String numberReticulocyteTxt = mReticulocyteNumberEdt.getText().toString();
        String normalHematocritTxt = mNormalHematocritEdt.getText().toString();

        if(TextUtils.isEmpty(hematocritTxt) || TextUtils.isEmpty(numberReticulocyteTxt) || TextUtils.isEmpty(normalHematocritTxt)){

            mReticulocyteCountTxt.setText(easyContext.getContext().getString(R.string.zero));
            mReticulocyteIndexTxt.setText(easyContext.getContext().getString(R.string.zero));
            mInterpretatoinTxt.setText("Adequate response");

        } else {
            try{

                double hematocrit = Double.parseDouble(hematocritTxt);
                double numberReticulocyte = Double.parseDouble(numberReticulocyteTxt);
                double normalHematocrit = Double.parseDouble(normalHematocritTxt);

                // Scales the entered count by hematocrit over normal hematocrit: 3 with 30 and 45
                // gives 3 * (30 / 45) = 2.0. A normal hematocrit of 0 raises no exception; double
                // division gives Infinity or NaN instead.
                double absoluteReticulocyteCount = numberReticulocyte  * (hematocrit / normalHematocrit);

                // Bands by hematocrit: below 20 gives 2.5, 20 to under 25 gives 2, 25 to under 35
                // gives 1.5, and 35 or more gives 1. Boundary values fall into the higher band, so
                // 25 gives 1.5.
                double maturationFactor = 0;
                if(hematocrit < 20){ maturationFactor = 2.5;}
                else if(hematocrit < 25){ maturationFactor = 2;}
                else if(hematocrit < 35){ maturationFactor = 1.5;}
                else if(hematocrit >= 35){ maturationFactor = 1;}

                // Continuing the example, 2.0 / 1.5 = 1.33, which is not above 2, so the text is
                // "Hypoproliferation"; an index of exactly 2 gets the same result.
                double reticulocyteIndex = absoluteReticulocyteCount / maturationFactor;

                String interpretation;
                if (reticulocyteIndex > 2){ interpretation = "Adequate response";}
                else{interpretation = "Hypoproliferation";}

                // "##.#" keeps one decimal, so 1.333 is shown as "1.3".
                mReticulocyteCountTxt.setText(new DecimalFormat("##.#").format(absoluteReticulocyteCount));
                mReticulocyteIndexTxt.setText(new DecimalFormat("##.#").format(reticulocyteIndex));
                mInterpretatoinTxt.setText(interpretation);

            }catch (NumberFormatException e){
                // Unparseable text leaves all three outputs as they were and shows a toast.
                Toast.makeText(mCtx,easyContext.getContext().getString(R.string.invalid_number),Toast.LENGTH_SHORT).show();
            }
        }
    }
}

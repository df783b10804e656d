/*
 * Keeps two linked HbA1c fields in step. A value typed in DCCT writes (value − 2.15) × 10.929 into
 * IFCC, and a value typed in IFCC writes value ÷ 10.929 + 2.15 into DCCT. Either path also writes
 * a Normal, Pre-diabetes or Diabetes label into the bmi view, based on the DCCT-scale number. The
 * two watchers reach each other through setText, so HbA1c2 and HbA1c3 act as shared echo guards
 * around each programmatic write. calculationLogic must run once calculationFragment.view holds a
 * layout with these ids.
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

public class hbacconversiondiabetes {
    /**
     * Set from easyContext each time calculationLogic runs, and used as the Context for the
     * invalid-number toast.
     */
    private static Context mCtx;
    private static final String TAG = hbacconversiondiabetes.class.getSimpleName();

    private static EditText DCCT, IFCC;
    private static TextView bmi;
    /**
     * Holds the text this class is writing into IFCC while IFCC.setText runs. The IFCC watcher skips
     * input equal to it, so a programmatic update does not bounce back into DCCT.
     */
    private static String HbA1c2;
    /**
     * Holds the text being written into DCCT, and the DCCT watcher uses it the same way.
     */
    private static String HbA1c3;
    int rememberID;

    /**
     * Looks up the three views in the fragment's current view and attaches one watcher to each
     * input; no conversion happens until the user edits a field.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        DCCT = (EditText) calculationFragment.view.findViewById(R.id.hbDCCT);
        IFCC = (EditText) calculationFragment.view.findViewById(R.id.hbIFCC);
        bmi = (TextView) calculationFragment.view.findViewById(R.id.bmi);

        DCCT.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The conversion is skipped only when HbA1c3 is non-empty and equals the new
                    // text, which is the echo of the IFCC watcher's own DCCT.setText; in every
                    // other case the inner branch and the else-branch do the same work.
                    if (!TextUtils.isEmpty(HbA1c3)) {
                        if (!HbA1c3.equals(s.toString())) {
                            String DCCTText = s.toString();
                            // Empty text, for example after the field is cleared, returns without
                            // touching IFCC or the label.
                            if (!TextUtils.isEmpty(DCCTText)) {
                                double DCCTText2 = Double.parseDouble(DCCTText);
                                // Example: 6.5 gives (6.5 − 2.15) × 10.929 = 47.54115, which the
                                // ##.## pattern rounds to "47.54".
                                double HbA1c = (DCCTText2 - 2.15) * 10.929;
                                HbA1c2 = new DecimalFormat("##.##").format(HbA1c);
                                // The guard has to be assigned before this call, because setText
                                // runs the IFCC watcher synchronously inside it; clearing it right
                                // afterwards lets later user edits of IFCC convert again.
                                IFCC.setText(HbA1c2);
                                HbA1c2 = null;
                                // The three checks overlap: a value such as 5.695 passes both the
                                // first and the second, and the later write leaves "Pre-diabetes".
                                if (DCCTText2 < 5.7) {
                                    bmi.setText("Normal");
                                }
                                if (DCCTText2 > 5.69 && DCCTText2 < 6.5) {
                                    bmi.setText("Pre-diabetes");
                                }
                                if (DCCTText2 >= 6.5) {
                                    bmi.setText("Diabetes");
                                }
                            }
                        }
                    } else {
                        String DCCTText = s.toString();
                        if (!TextUtils.isEmpty(DCCTText)) {
                            double DCCTText2 = Double.parseDouble(DCCTText);
                            double HbA1c = (DCCTText2 - 2.15) * 10.929;
                            HbA1c2 = new DecimalFormat("##.##").format(HbA1c);
                            IFCC.setText(HbA1c2);
                            HbA1c2 = null;
                            if (DCCTText2 < 5.7) {
                                bmi.setText("Normal");
                            }
                            if (DCCTText2 > 5.69 && DCCTText2 < 6.5) {
                                bmi.setText("Pre-diabetes");
                            }
                            if (DCCTText2 >= 6.5) {
                                bmi.setText("Diabetes");
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        IFCC.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Mirrors the DCCT watcher: when HbA1c2 matches the new text, this change is
                    // the DCCT watcher's own setText, so nothing is done.
                    if (!TextUtils.isEmpty(HbA1c2)) {
                        if (!HbA1c2.equals(s.toString())) {
                            String IFCCText = s.toString();
                            if (!TextUtils.isEmpty(IFCCText)) {

                                // Example: 48 gives 48 ÷ 10.929 + 2.15 ≈ 6.542, shown in DCCT as
                                // "6.54" and labelled "Diabetes".
                                double HbA1c = Double.parseDouble(IFCCText) / 10.929 + 2.15;
                                HbA1c3 = new DecimalFormat("##.##").format(HbA1c);
                                // HbA1c3 stays set while DCCT.setText runs, so the DCCT watcher
                                // ignores this echo; the label below comes from the unrounded
                                // value, not the rounded text.
                                DCCT.setText(HbA1c3);
                                HbA1c3 = null;

                                if (HbA1c < 5.7) {
                                    bmi.setText("Normal");
                                }
                                if (HbA1c > 5.69 && HbA1c < 6.5) {
                                    bmi.setText("Pre-diabetes");
                                }
                                if (HbA1c >= 6.5) {
                                    bmi.setText("Diabetes");
                                }
                            }
                        }
                    } else {
                        String IFCCText = s.toString();
                        if (!TextUtils.isEmpty(IFCCText)) {

                            double HbA1c = Double.parseDouble(IFCCText) / 10.929 + 2.15;
                            HbA1c3 = new DecimalFormat("##.##").format(HbA1c);
                            DCCT.setText(HbA1c3);
                            HbA1c3 = null;

                            if (HbA1c < 5.7) {
                                bmi.setText("Normal");
                            }
                            if (HbA1c > 5.69 && HbA1c < 6.5) {
                                bmi.setText("Pre-diabetes");
                            }
                            if (HbA1c >= 6.5) {
                                bmi.setText("Diabetes");
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}

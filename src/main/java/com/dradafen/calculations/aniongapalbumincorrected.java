/*
 * Computes an albumin-corrected anion gap from sodium, potassium, chloride, bicarbonate and
 * albumin fields and labels it high, normal or low. calculationLogic binds the five inputs and two
 * output views into static fields and gives each input a watcher that recalculates on every text
 * change. The gap includes potassium only when that field is filled; if any of the other four is
 * empty, the output resets. Output is written only after all needed fields parse, so a half-typed
 * number leaves the previous result showing.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class aniongapalbumincorrected {

	private static EditText Na;
	private static EditText K;
	private static EditText Cl;
	private static EditText HCO3;
	private static EditText Albumin;

	private static TextView bResult;
	private static TextView interpretation;
	private static final String TAG = aniongapalbumincorrected.class
			.getSimpleName();
	private static Context mCtx;

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		Na = (EditText) calculationFragment.view.findViewById(R.id.bmiMass);
		K = (EditText) calculationFragment.view.findViewById(R.id.anionK);
		Cl = (EditText) calculationFragment.view.findViewById(R.id.anionCl);
		HCO3 = (EditText) calculationFragment.view.findViewById(R.id.anionHCO3);
		Albumin = (EditText) calculationFragment.view
				.findViewById(R.id.editText1);
		interpretation = (TextView) calculationFragment.view
				.findViewById(R.id.textView5);
		bResult = (TextView) calculationFragment.view
				.findViewById(R.id.bmiResult);
		// The five watchers are identical. onTextChanged runs after the edit is applied, so the
		// calculation reads the new text; the other two callbacks do nothing.
		Na.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				calculateAnionAlbumin();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		K.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				calculateAnionAlbumin();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		Cl.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				calculateAnionAlbumin();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		HCO3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				calculateAnionAlbumin();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		Albumin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				calculateAnionAlbumin();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Example with Na 140, K 4, Cl 104, HCO3 24 and albumin 40: the gap is 140 + 4 − 104 − 24 =
	 * 16. Corrected (albumin in g/L), it is 16 + 0.25 × (44 − 40) = 17, reported as high. Without
	 * K the same inputs give 13.
	 */
	private static void calculateAnionAlbumin() {
		// These strings only decide which branch runs; the values are parsed again from the fields
		// below.
		String test = Na.getText().toString();
		String test2 = K.getText().toString();
		String test3 = Cl.getText().toString();
		String test4 = HCO3.getText().toString();
		String test5 = Albumin.getText().toString();
		try {
		// Branch order matters: with all five filled, the full formula is used; with K empty and
		// the rest filled, K is dropped. Any other empty field, including a missing Na, Cl, HCO3
		// or albumin while K is present, falls to the reset.
		if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2)
				&& !TextUtils.isEmpty(test3) && !TextUtils.isEmpty(test4)
				&& !TextUtils.isEmpty(test5)) {
			double test6 = Double.parseDouble(Na.getText().toString());
			double test7 = Double.parseDouble(K.getText().toString());
			double test8 = Double.parseDouble(Cl.getText().toString());
			double test9 = Double.parseDouble(HCO3.getText().toString());
			double test10 = Double.parseDouble(Albumin.getText().toString());
			double anion = test6 + test7 - test8 - test9;
			// Each albumin unit below 44 adds 0.25 and each unit above subtracts 0.25; for
			// example, albumin 48 takes 1 off the gap.
			double answer = anion + 0.25 * (44.0 - test10);
			// The pattern shows at most two decimals and drops trailing zeros, so 17.0 shows as 17
			// and 16.756 as 16.76. The decimal separator follows the default locale.
			bResult.setText(new DecimalFormat("##.##").format(answer));
			// These ranges overlap, and later checks override earlier ones. For example, 7.5 is
			// set normal, then low. The net effect is high above 12, normal from 8 to 12, and low
			// below 8.
			if (answer > 12.0) {
				interpretation.setText("Anion gap is high");
			}
			if (answer > 7 && answer <= 12) {
				interpretation.setText("Anion gap is normal");
			}
			if (answer < 8.0) {
				interpretation.setText("Anion gap is low");
			}
		} else if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test3)
				&& !TextUtils.isEmpty(test4) && !TextUtils.isEmpty(test5)) {
			// Potassium is optional and left out when not entered
			double test6 = Double.parseDouble(Na.getText().toString());
			double test8 = Double.parseDouble(Cl.getText().toString());
			double test9 = Double.parseDouble(HCO3.getText().toString());
			double test10 = Double.parseDouble(Albumin.getText().toString());
			// Same correction and bands as the branch above, without the K term.
			double anion = test6 - test8 - test9;
			double answer = anion + 0.25 * (44.0 - test10);
			bResult.setText(new DecimalFormat("##.##").format(answer));
			if (answer > 12.0) {
				interpretation.setText("Anion gap is high");
			}
			if (answer > 7 && answer <= 12) {
				interpretation.setText("Anion gap is normal");
			}
			if (answer < 8.0) {
				interpretation.setText("Anion gap is low");
			}
		} else {
			// Reached whenever a required field is empty, for example while the form is first
			// being filled; the fixed text and 0 replace any earlier result.
			interpretation.setText("Anion gap is normal");
			bResult.setText("0");
		}
		} catch (NumberFormatException e) {
			// A lone sign or decimal point is not a number yet; keep the last result.
		}
	}

}

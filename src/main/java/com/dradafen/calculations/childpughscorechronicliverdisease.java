/*
 * Scores liver disease from five drop-down choices and shows the total, a class letter and one-
 * and two-year survival figures. calculationLogic fills each spinner from a string-array resource
 * and then gives each spinner its own selection listener. All five listeners run the same body:
 * read the current text of every spinner, add 1 to 3 points per factor by exact text match, map
 * the sum to a class band and write the results into views found on the imported static view.
 * Nothing is stored between selections, so each result reflects all five current choices.
 */
package com.dradafen.calculations;

import static com.dradafen.calculationFragment.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.easyContext;

public class childpughscorechronicliverdisease{
	private static Context mCtx;
	private static final String TAG = childpughscorechronicliverdisease.class.getSimpleName();

	/**
	 * These are public and static so that all five anonymous listeners can read them. In the shown
	 * code they are assigned only in calculationLogic.
	 */
	public static Spinner bilirubin; int rememberID;
	public static Spinner albumin;
	public static Spinner inr;
	public static Spinner ascites;
	public static Spinner hepatic;

/**
 * Every spinner and result view is looked up through the imported static view, so this must run
 * while that view holds this calculator's layout. easyContext must also be able to supply the
 * context used to build the adapters.
 */
public static void calculationLogic(){
	mCtx=easyContext.getContext();
	bilirubin=(Spinner)view.findViewById(R.id.bilirubinSpinner);
	albumin=(Spinner)view.findViewById(R.id.albuminSpinner);
	inr=(Spinner)view.findViewById(R.id.inrSpinner);
	ascites=(Spinner)view.findViewById(R.id.ascitesSpinner);
	hepatic=(Spinner)view.findViewById(R.id.hepaticSpinner);

	// Each adapter's items come from a string-array resource. The scoring below compares against
	// those item texts, so the resource wording and the literals in the handlers must match
	// character for character.
	ArrayAdapter<CharSequence> adapterBilirubin=ArrayAdapter.createFromResource(mCtx, R.array.bilirubin_text,android.R.layout.simple_spinner_item);
	ArrayAdapter<CharSequence> adapterAlbumin=ArrayAdapter.createFromResource(mCtx, R.array.albumin_text,android.R.layout.simple_spinner_item);
	ArrayAdapter<CharSequence> adapterInr=ArrayAdapter.createFromResource(mCtx, R.array.inr_text,android.R.layout.simple_spinner_item);
	ArrayAdapter<CharSequence> adapterAscites=ArrayAdapter.createFromResource(mCtx, R.array.ascites_text,android.R.layout.simple_spinner_item);
	ArrayAdapter<CharSequence> adapterHepatic=ArrayAdapter.createFromResource(mCtx, R.array.hepatic_text,android.R.layout.simple_spinner_item);
	
	adapterBilirubin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	adapterAlbumin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	adapterInr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	adapterAscites.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	adapterHepatic.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	// Every adapter is set before any listener is attached. That way each spinner already has
	// items when a listener reads all five selections.
	bilirubin.setAdapter(adapterBilirubin);
	albumin.setAdapter(adapterAlbumin);
	inr.setAdapter(adapterInr);
	ascites.setAdapter(adapterAscites);
	hepatic.setAdapter(adapterHepatic);

	// Bilirubin handler. It ignores its arguments and rescoring reads every spinner, so a change
	// to any one factor recomputes the whole result.
	bilirubin.setOnItemSelectedListener(new OnItemSelectedListener(){
		public void onNothingSelected(AdapterView<?> parent){}
		public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id){
			// getSelectedItem returns the adapter's current item, and toString gives the text that
			// the equals checks compare.
			String bilirubinSelection=bilirubin.getSelectedItem().toString();
			String albuminSection=albumin.getSelectedItem().toString();
			String inrSelection=inr.getSelectedItem().toString();
			String ascitesSelection=ascites.getSelectedItem().toString();
			String hepaticSelection=hepatic.getSelectedItem().toString();
			// The sum starts from zero on each call, so earlier selections never accumulate.
			int sum=0;
	
	// Each factor adds 1, 2 or 3 for its three texts. A text that matches none, for instance after
	// a resource string is reworded, adds 0 without any error. When all five factors match, the
	// sum runs from 5 to 15.
	if(bilirubinSelection.equals("Less than 34, (<2)")){
		sum++;
	}
	if(bilirubinSelection.equals("34 to 50, (2 to 3)")){
		sum+=2;
	}
	if(bilirubinSelection.equals("Greater than 50, (>3)")){
		sum+=3;
	}
	if(albuminSection.equals("Greater than 35")){
			sum++;
	}
	if(albuminSection.equals("28 to 35")){
		sum+=2;
	}
	if(albuminSection.equals("Less than 28")){
		sum+=3;
	}
	if(inrSelection.equals("Less than 1.7")){
		sum++;
	}
	if(inrSelection.equals("1.71 to 2.30")){
		sum+=2;
	}
	if(inrSelection.equals("Greater than 2.30")){
		sum+=3;
	}
	// Ascites and hepatic both use "None" as their lowest text. The checks read separate
	// variables, so the shared wording cannot score the wrong factor.
	if(ascitesSelection.equals("None")){
		sum++;
	}
	if(ascitesSelection.equals("Mild")){
		sum+=2;
	}
	if(ascitesSelection.equals("Moderate to severe")){
		sum+=3;
	}
	if(hepaticSelection.equals("None")){
		sum++;
	}
	if(hepaticSelection.equals("Grade I to II")){
		sum+=2;
	}
	if(hepaticSelection.equals("Grade III to IV")){
		sum+=3;
	}
	// Bands are 5 to 6 for class A, 7 to 9 for class B, and 10 and above for class C; they do not
	// overlap, so at most one block runs. Example: bilirubin "34 to 50" gives 2, albumin "Greater
	// than 35" 1, INR "Less than 1.7" 1, ascites "Mild" 2 and hepatic "None" 1. That sums to 7,
	// which shows class B with 81% and 57%.
	if(sum > 4 && sum < 7){
		// The three result views are found again on every call rather than kept in fields. Each
		// call therefore writes into whatever the static view holds at that moment.
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("100%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("85%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("A");
	}
	if(sum > 6 && sum < 10){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("81%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("57%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("B");
	}
	// A sum below 5, which can only happen when some text fails to match, enters no band. The
	// class and survival views then keep whatever they showed before.
	if(sum > 9 ){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("45%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("35%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("C");
	}
	// The total is written on every call, even when no band matched. It goes to the view with id
	// VASCResult in this layout.
	TextView tv=(TextView)view.findViewById(R.id.VASCResult);
	tv.setText(Integer.toString(sum));
}
	});
	// Albumin handler, with the same body as the bilirubin handler. A change to any weight, text
	// or band must be repeated in all five handlers, or the result will depend on which spinner
	// changed last.
	albumin.setOnItemSelectedListener(new OnItemSelectedListener(){
		public void onNothingSelected(AdapterView<?> parent){}
		public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id){
			String bilirubinSelection=bilirubin.getSelectedItem().toString();
			String albuminSection=albumin.getSelectedItem().toString();
			String inrSelection=inr.getSelectedItem().toString();
			String ascitesSelection=ascites.getSelectedItem().toString();
			String hepaticSelection=hepatic.getSelectedItem().toString();
			// The sum is rebuilt from all five current texts, not from the albumin choice alone.
			int sum=0;
	if(bilirubinSelection.equals("Less than 34, (<2)")){
		sum++;
	}
	if(bilirubinSelection.equals("34 to 50, (2 to 3)")){
		sum+=2;
	}
	if(bilirubinSelection.equals("Greater than 50, (>3)")){
		sum+=3;
	}
	if(albuminSection.equals("Greater than 35")){
			sum++;
	}
	if(albuminSection.equals("28 to 35")){
		sum+=2;
	}
	if(albuminSection.equals("Less than 28")){
		sum+=3;
	}
	if(inrSelection.equals("Less than 1.7")){
		sum++;
	}
	if(inrSelection.equals("1.71 to 2.30")){
		sum+=2;
	}
	if(inrSelection.equals("Greater than 2.30")){
		sum+=3;
	}
	if(ascitesSelection.equals("None")){
		sum++;
	}
	if(ascitesSelection.equals("Mild")){
		sum+=2;
	}
	if(ascitesSelection.equals("Moderate to severe")){
		sum+=3;
	}
	if(hepaticSelection.equals("None")){
		sum++;
	}
	if(hepaticSelection.equals("Grade I to II")){
		sum+=2;
	}
	if(hepaticSelection.equals("Grade III to IV")){
		sum+=3;
	}
	// These are the same A, B and C cut-offs as in the bilirubin handler, and the same lookups
	// into the shared view.
	if(sum > 4 && sum < 7){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("100%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("85%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("A");
	}
	if(sum > 6 && sum < 10){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("81%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("57%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("B");
	}
	if(sum > 9 ){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("45%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("35%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("C");
	}
	// Writes the total exactly as the other handlers do.
	TextView tv=(TextView)view.findViewById(R.id.VASCResult);
	tv.setText(Integer.toString(sum));
}
	});
	// INR handler. Choosing a new INR range rescores all five factors with the same weights.
	inr.setOnItemSelectedListener(new OnItemSelectedListener(){
		public void onNothingSelected(AdapterView<?> parent){}
		public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id){
			String bilirubinSelection=bilirubin.getSelectedItem().toString();
			String albuminSection=albumin.getSelectedItem().toString();
			String inrSelection=inr.getSelectedItem().toString();
			String ascitesSelection=ascites.getSelectedItem().toString();
			String hepaticSelection=hepatic.getSelectedItem().toString();
			int sum=0;
	if(bilirubinSelection.equals("Less than 34, (<2)")){
		sum++;
	}
	if(bilirubinSelection.equals("34 to 50, (2 to 3)")){
		sum+=2;
	}
	if(bilirubinSelection.equals("Greater than 50, (>3)")){
		sum+=3;
	}
	if(albuminSection.equals("Greater than 35")){
			sum++;
	}
	if(albuminSection.equals("28 to 35")){
		sum+=2;
	}
	if(albuminSection.equals("Less than 28")){
		sum+=3;
	}
	// The three INR texts score 1, 2 and 3 in the order listed. Example: "1.71 to 2.30" adds 2.
	if(inrSelection.equals("Less than 1.7")){
		sum++;
	}
	if(inrSelection.equals("1.71 to 2.30")){
		sum+=2;
	}
	if(inrSelection.equals("Greater than 2.30")){
		sum+=3;
	}
	if(ascitesSelection.equals("None")){
		sum++;
	}
	if(ascitesSelection.equals("Mild")){
		sum+=2;
	}
	if(ascitesSelection.equals("Moderate to severe")){
		sum+=3;
	}
	if(hepaticSelection.equals("None")){
		sum++;
	}
	if(hepaticSelection.equals("Grade I to II")){
		sum+=2;
	}
	if(hepaticSelection.equals("Grade III to IV")){
		sum+=3;
	}
	// Same banding; a sum of 6 still shows class A here.
	if(sum > 4 && sum < 7){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("100%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("85%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("A");
	}
	if(sum > 6 && sum < 10){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("81%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("57%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("B");
	}
	if(sum > 9 ){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("45%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("35%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("C");
	}
	TextView tv=(TextView)view.findViewById(R.id.VASCResult);
	tv.setText(Integer.toString(sum));
}
	});
	// Ascites handler, identical in scoring and output to the other four.
	ascites.setOnItemSelectedListener(new OnItemSelectedListener(){
		public void onNothingSelected(AdapterView<?> parent){}
		public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id){
			String bilirubinSelection=bilirubin.getSelectedItem().toString();
			String albuminSection=albumin.getSelectedItem().toString();
			String inrSelection=inr.getSelectedItem().toString();
			String ascitesSelection=ascites.getSelectedItem().toString();
			String hepaticSelection=hepatic.getSelectedItem().toString();
			int sum=0;
	if(bilirubinSelection.equals("Less than 34, (<2)")){
		sum++;
	}
	if(bilirubinSelection.equals("34 to 50, (2 to 3)")){
		sum+=2;
	}
	if(bilirubinSelection.equals("Greater than 50, (>3)")){
		sum+=3;
	}
	if(albuminSection.equals("Greater than 35")){
			sum++;
	}
	if(albuminSection.equals("28 to 35")){
		sum+=2;
	}
	if(albuminSection.equals("Less than 28")){
		sum+=3;
	}
	if(inrSelection.equals("Less than 1.7")){
		sum++;
	}
	if(inrSelection.equals("1.71 to 2.30")){
		sum+=2;
	}
	if(inrSelection.equals("Greater than 2.30")){
		sum+=3;
	}
	// "None", "Mild" and "Moderate to severe" score 1, 2 and 3. Only exact text matches count.
	if(ascitesSelection.equals("None")){
		sum++;
	}
	if(ascitesSelection.equals("Mild")){
		sum+=2;
	}
	if(ascitesSelection.equals("Moderate to severe")){
		sum+=3;
	}
	if(hepaticSelection.equals("None")){
		sum++;
	}
	if(hepaticSelection.equals("Grade I to II")){
		sum+=2;
	}
	if(hepaticSelection.equals("Grade III to IV")){
		sum+=3;
	}
	if(sum > 4 && sum < 7){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("100%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("85%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("A");
	}
	if(sum > 6 && sum < 10){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("81%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("57%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("B");
	}
	// A sum of exactly 10 already falls in class C, since the test is greater than 9.
	if(sum > 9 ){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("45%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("35%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("C");
	}
	TextView tv=(TextView)view.findViewById(R.id.VASCResult);
	tv.setText(Integer.toString(sum));
}
	});
	// Hepatic handler, the last of the five. Together they ensure a selection in any spinner
	// refreshes all outputs.
	hepatic.setOnItemSelectedListener(new OnItemSelectedListener(){
		public void onNothingSelected(AdapterView<?> parent){}
		public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id){
			String bilirubinSelection=bilirubin.getSelectedItem().toString();
			String albuminSection=albumin.getSelectedItem().toString();
			String inrSelection=inr.getSelectedItem().toString();
			String ascitesSelection=ascites.getSelectedItem().toString();
			String hepaticSelection=hepatic.getSelectedItem().toString();
			int sum=0;
	if(bilirubinSelection.equals("Less than 34, (<2)")){
		sum++;
	}
	if(bilirubinSelection.equals("34 to 50, (2 to 3)")){
		sum+=2;
	}
	if(bilirubinSelection.equals("Greater than 50, (>3)")){
		sum+=3;
	}
	if(albuminSection.equals("Greater than 35")){
			sum++;
	}
	if(albuminSection.equals("28 to 35")){
		sum+=2;
	}
	if(albuminSection.equals("Less than 28")){
		sum+=3;
	}
	if(inrSelection.equals("Less than 1.7")){
		sum++;
	}
	if(inrSelection.equals("1.71 to 2.30")){
		sum+=2;
	}
	if(inrSelection.equals("Greater than 2.30")){
		sum+=3;
	}
	if(ascitesSelection.equals("None")){
		sum++;
	}
	if(ascitesSelection.equals("Mild")){
		sum+=2;
	}
	if(ascitesSelection.equals("Moderate to severe")){
		sum+=3;
	}
	// The hepatic texts are read from their own variable, so its "None" never counts toward
	// ascites.
	if(hepaticSelection.equals("None")){
		sum++;
	}
	if(hepaticSelection.equals("Grade I to II")){
		sum+=2;
	}
	if(hepaticSelection.equals("Grade III to IV")){
		sum+=3;
	}
	if(sum > 4 && sum < 7){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("100%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("85%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("A");
	}
	if(sum > 6 && sum < 10){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("81%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("57%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("B");
	}
	// With every factor at its highest text, the sum reaches 15 and lands here in class C.
	if(sum > 9 ){
		TextView yearSurvival=(TextView)view.findViewById(R.id.yearSurvival);
		yearSurvival.setText("45%");
		TextView twoYearSurvival=(TextView)view.findViewById(R.id.twoYearSurvival);
		twoYearSurvival.setText("35%");
		TextView classText=(TextView)view.findViewById(R.id.classText);
		classText.setText("C");
	}
	// The total is shown even when the class views were left unchanged.
	TextView tv=(TextView)view.findViewById(R.id.VASCResult);
	tv.setText(Integer.toString(sum));
}
	});
}
}

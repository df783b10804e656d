/*
 * Builds the data for a two-level category list: an ordered list of group titles and a map from
 * each title to its items. Add must run before either static field is read, and each call replaces
 * both with new objects. Every group except the first is loaded from a string-array resource and
 * sorted case-insensitively, while the first, Favourites, maps directly to the
 * MainActivity.displayNames list object as it stands.
 */
package com.dradafen.util;

import android.content.Context;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.easyContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CategoryData {

    /**
     * Titles in display order; position i here pairs with the put that uses get(i) below, so
     * inserting a title means shifting every later index.
     */
    public static List<String> listDataHeader;
    /**
     * Keyed by title text, so two identical titles would leave only the last item list put under
     * that key.
     */
    public static HashMap<String, List<String>> listDataChild;
    /**
     * Taken from easyContext at the start of Add and used to read the string-array resources.
     */
    static Context mCtx;
    private static String TAG = CategoryData.class.getSimpleName();

    public static void Add()
    {
        // New collections on every call, so calling Add again does not duplicate headers; anyone
        // still holding the old references keeps the old data.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        mCtx =easyContext.getContext();

        // Adding header data
        listDataHeader.add("Favourites");
        listDataHeader.add("Anaesthetics");
        listDataHeader.add("Cardiology");
        listDataHeader.add("Critical Care");
        listDataHeader.add("Electrolytes");
        listDataHeader.add("Emergency");
        listDataHeader.add("Endocrinology");
        listDataHeader.add("Gastroenterology");
        listDataHeader.add("General");
        listDataHeader.add("Infectious Disease");
        listDataHeader.add("Internal Medicine");
        listDataHeader.add("Nephrology");
        listDataHeader.add("Neurology");
        listDataHeader.add("Obstetrics and Gynaecology");
        listDataHeader.add("Orthopedics/Image");
        listDataHeader.add("Pediatrics");
        listDataHeader.add("Pulmonary");

        listDataHeader.add("Psychiatry");
        listDataHeader.add("Surgery");
        listDataHeader.add("Toxicology");
        listDataHeader.add("Trauma");

        // Arrays.asList wraps the resource array in a fixed-size list, so sorting it in place
        // works but adding or removing items throws UnsupportedOperationException.
        List<String> Anaesthetics = Arrays.asList(mCtx.getResources().getStringArray(R.array.anaesthetics_category));
        // Case-insensitive order puts "b" before "C", whereas natural String order puts every
        // capital letter before every lowercase one.
        Collections.sort(Anaesthetics, String.CASE_INSENSITIVE_ORDER);
        List<String> Cardiology = Arrays.asList(mCtx.getResources().getStringArray(R.array.cardiology_category));
        Collections.sort(Cardiology, String.CASE_INSENSITIVE_ORDER);
        List<String> CriticalCare = Arrays.asList(mCtx.getResources().getStringArray(R.array.Critical_Care));
        Collections.sort(CriticalCare, String.CASE_INSENSITIVE_ORDER);
        List<String> Electrolyes = Arrays.asList(mCtx.getResources().getStringArray(R.array.Electrolytes));
        Collections.sort(Electrolyes, String.CASE_INSENSITIVE_ORDER);
        List<String> Emergency = Arrays.asList(mCtx.getResources().getStringArray(R.array.Emergency));
        Collections.sort(Emergency, String.CASE_INSENSITIVE_ORDER);
        List<String> Endocrinology = Arrays.asList(mCtx.getResources().getStringArray(R.array.Endocrinology));
        Collections.sort(Endocrinology, String.CASE_INSENSITIVE_ORDER);
        List<String> Gastroenterology = Arrays.asList(mCtx.getResources().getStringArray(R.array.Gastroenterology));
        Collections.sort(Gastroenterology, String.CASE_INSENSITIVE_ORDER);
        List<String> General = Arrays.asList(mCtx.getResources().getStringArray(R.array.General));
        Collections.sort(General, String.CASE_INSENSITIVE_ORDER);
        List<String> Infectiousdiseases = Arrays.asList(mCtx.getResources().getStringArray(R.array.Infectious_Diseases));
        Collections.sort(Infectiousdiseases, String.CASE_INSENSITIVE_ORDER);
        List<String> InternalMedicine = Arrays.asList(mCtx.getResources().getStringArray(R.array.Internal_Medicine));
        Collections.sort(InternalMedicine, String.CASE_INSENSITIVE_ORDER);
        List<String> Nephrology = Arrays.asList(mCtx.getResources().getStringArray(R.array.Nephrology));
        Collections.sort(Nephrology, String.CASE_INSENSITIVE_ORDER);
        List<String> Obs = Arrays.asList(mCtx.getResources().getStringArray(R.array.Obstetrics_and_Gynaecology));
        Collections.sort(Obs, String.CASE_INSENSITIVE_ORDER);
        List<String> Neurology = Arrays.asList(mCtx.getResources().getStringArray(R.array.Neurology));
        Collections.sort(Neurology, String.CASE_INSENSITIVE_ORDER);
        List<String> Orthopedics = Arrays.asList(mCtx.getResources().getStringArray(R.array.Orthopedics));
        Collections.sort(Orthopedics, String.CASE_INSENSITIVE_ORDER);
        List<String> Pediatrics = Arrays.asList(mCtx.getResources().getStringArray(R.array.Pediatrics));
        Collections.sort(Pediatrics, String.CASE_INSENSITIVE_ORDER);
        List<String> Pulmonay = Arrays.asList(mCtx.getResources().getStringArray(R.array.Pulmonary));
        Collections.sort(Pulmonay, String.CASE_INSENSITIVE_ORDER);
        List<String> Psychiatry = Arrays.asList(mCtx.getResources().getStringArray(R.array.Psychiatry));
        Collections.sort(Psychiatry, String.CASE_INSENSITIVE_ORDER);
        List<String> Surgery = Arrays.asList(mCtx.getResources().getStringArray(R.array.Surgery));
        Collections.sort(Surgery, String.CASE_INSENSITIVE_ORDER);
        List<String> Toxicology = Arrays.asList(mCtx.getResources().getStringArray(R.array.Toxicology));
        Collections.sort(Toxicology, String.CASE_INSENSITIVE_ORDER);
        List<String> Trauma = Arrays.asList(mCtx.getResources().getStringArray(R.array.Trauma));
        Collections.sort(Trauma, String.CASE_INSENSITIVE_ORDER);


        // Stores a reference to MainActivity.displayNames, unsorted, so later changes made to that
        // same list object show up under this group without calling Add again.
        listDataChild.put(listDataHeader.get(0), MainActivity.displayNames); // Favorites
        listDataChild.put(listDataHeader.get(1), Anaesthetics);
        listDataChild.put(listDataHeader.get(2), Cardiology);
        listDataChild.put(listDataHeader.get(3), CriticalCare);
        listDataChild.put(listDataHeader.get(4), Electrolyes);
        listDataChild.put(listDataHeader.get(5), Emergency);
        listDataChild.put(listDataHeader.get(6), Endocrinology);
        listDataChild.put(listDataHeader.get(7), Gastroenterology);
        listDataChild.put(listDataHeader.get(8), General);
        listDataChild.put(listDataHeader.get(9), Infectiousdiseases);
        listDataChild.put(listDataHeader.get(10), InternalMedicine);
        listDataChild.put(listDataHeader.get(11), Nephrology);
        // Neurology and Obs are created in the opposite order above; the puts follow header order,
        // so index 12 gets Neurology and index 13 gets Obs.
        listDataChild.put(listDataHeader.get(12), Neurology);
        listDataChild.put(listDataHeader.get(13), Obs);
        listDataChild.put(listDataHeader.get(14), Orthopedics);
        listDataChild.put(listDataHeader.get(15), Pediatrics);
        listDataChild.put(listDataHeader.get(16), Pulmonay);
        listDataChild.put(listDataHeader.get(17), Psychiatry);
        listDataChild.put(listDataHeader.get(18), Surgery);
        listDataChild.put(listDataHeader.get(19), Toxicology);
        listDataChild.put(listDataHeader.get(20), Trauma);
    }
}

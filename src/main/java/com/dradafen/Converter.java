/*
 * Converts clinical values between US and SI units. A few public helpers apply fixed factors for
 * pressure and some lab units. convertSI and convertUS read the static MainActivity.unitBoolean
 * flag: when the value is already in the wanted system it passes through, otherwise it is
 * multiplied or divided by a per-identifier factor. That factor comes from the table built in
 * getMDVVar. Both directions use the same factor, so for a nonzero factor, converting a value one
 * way and back returns it unchanged up to rounding.
 */
package com.dradafen;

import java.util.HashMap;

public class Converter {
    /**
     * kPa per mmHg: 1 mmHg equals about 0.1333 kPa.
     */
    private final static double KPA_TO_MMHG = .133322368;

    public Converter() {
    }

    public static double KPaToMmHg(double KPa) {
        // Divides by the factor, so 10 kPa gives about 75.0 mmHg.
        return (KPa / KPA_TO_MMHG);
    }

    public static double mmHgToKpa(double mmHg) {
        // Multiplies by the factor, so 100 mmHg gives about 13.33 kPa.
        return (KPA_TO_MMHG * mmHg);
    }

    public static double umolToMgdl(double umol) {
        // Divides by 17.1, so 171 gives 10.0.
        return (umol / 17.1);
    }

    public static double MgdlToummol(double umol) {
        // Inverse of umolToMgdl: 10 gives 171.0.
        return (17.1 * umol);
    }

    public static double mmolLtomgDl(double mmol) {
        // Multiplies by 38.67, so 5 gives 193.35.
        return (38.67 * mmol);
    }

    public static double convertSI(String identifier, double variable, int num) {

        // When unitBoolean is true the value is returned as is. Otherwise it is multiplied by its
        // table factor, so "cr" 1.0 becomes 88.4.
        if (MainActivity.unitBoolean)
            return variable;
        else
            return UStoSI(identifier, variable);

    }

    public static double convertUS(String identifier, double variable) {
        // Mirror of convertSI with the flag's sense reversed. When unitBoolean is false the value
        // passes through; otherwise it is divided by its factor, so "cr" 88.4 becomes 1.0.
        if (!MainActivity.unitBoolean)
            return variable;
        else
            return SItoUS(identifier, variable);
    }

    private static double SItoUS(String identifier, double variable) {

        // A fresh table is built on every call.
        HashMap<String, Double> hashMDVVar = getMDVVar();

        // An identifier missing from the table makes get return null, and unboxing that null to
        // double throws NullPointerException.
        double mdvar = hashMDVVar.get(identifier);
        double conv_var = variable / mdvar;
        return conv_var;

    }

    private static double UStoSI(String identifier, double variable) {

        HashMap<String, Double> hashMDVVar = getMDVVar();

        // Same lookup rule as SItoUS, but here the factor multiplies: "ht" 70 becomes 177.8 and
        // "glu" 100 becomes 5.55.
        double mdvar = hashMDVVar.get(identifier);
        double conv_var = variable * mdvar;
        return conv_var;


    }

    private static HashMap<String, Double> getMDVVar() {
        // Keys must match the identifiers callers pass. A factor of 1 leaves a value unchanged in
        // both directions, and "wt" turns 154 into about 70.0 when multiplied.
        HashMap<String, Double> hashMDVVar = new HashMap<String, Double>();
        // factor that a US value is multiplied by to get the SI value
        hashMDVVar.put("cr_urine", new Double(88.4));
        hashMDVVar.put("paco2", new Double(.133));
        hashMDVVar.put("na", new Double(1));
        hashMDVVar.put("dbp", new Double(1));
        hashMDVVar.put("atm", new Double(.133));
        hashMDVVar.put("age", new Double(1));
        hashMDVVar.put("ht", new Double(2.54));
        hashMDVVar.put("hr", new Double(1));
        hashMDVVar.put("osm_stool", new Double(0));
        hashMDVVar.put("pt_ctrl", new Double(1));
        hashMDVVar.put("na_desired", new Double(1));
        hashMDVVar.put("crcl", new Double(0.0167));
        hashMDVVar.put("pt", new Double(1));
        hashMDVVar.put("neut", new Double(1));
        hashMDVVar.put("bicarb", new Double(1));
        hashMDVVar.put("trig", new Double(1.8));
        hashMDVVar.put("na_urine", new Double(1));
        hashMDVVar.put("lact", new Double(.111));
        hashMDVVar.put("cr", new Double(88.4));
        hashMDVVar.put("cl", new Double(1));
        hashMDVVar.put("hgb", new Double(1));
        hashMDVVar.put("alb", new Double(10));
        hashMDVVar.put("ca", new Double(0.25));
        hashMDVVar.put("map", new Double(1));
        hashMDVVar.put("sbp", new Double(1));
        hashMDVVar.put("phenytoin", new Double(3.968));
        hashMDVVar.put("bili", new Double(17.104));
        hashMDVVar.put("k", new Double(1));
        hashMDVVar.put("temp", new Double(0));
        hashMDVVar.put("rr", new Double(1));
        hashMDVVar.put("paw", new Double(0));
        hashMDVVar.put("band", new Double(1));
        hashMDVVar.put("wbc", new Double(.001));
        hashMDVVar.put("glu", new Double(.0555));
        hashMDVVar.put("sat", new Double(1));
        hashMDVVar.put("urea_urine", new Double(.357));
        hashMDVVar.put("retic", new Double(1));
        hashMDVVar.put("k_stool", new Double(0));
        hashMDVVar.put("na_stool", new Double(0));
        hashMDVVar.put("plt", new Double(1));
        hashMDVVar.put("a1c", new Double(0));
        hashMDVVar.put("gcs", new Double(1));
        hashMDVVar.put("tv", new Double(1));
        hashMDVVar.put("pao2", new Double(.133));
        hashMDVVar.put("osm", new Double(1));
        hashMDVVar.put("bun", new Double(.357));
        hashMDVVar.put("hct", new Double(1));
        hashMDVVar.put("wt", new Double(.4545));
        hashMDVVar.put("qt", new Double(1));
        hashMDVVar.put("ekg", new Double(1));
        hashMDVVar.put("fio2", new Double(10));
        hashMDVVar.put("volume", new Double(1));
        hashMDVVar.put("time", new Double(1));
        hashMDVVar.put("cells", new Double(.001));
        hashMDVVar.put("tidalvolume", new Double(1));
        hashMDVVar.put("chol_total", new Double(.0259));
        hashMDVVar.put("chol_ldl", new Double(.0259));
        hashMDVVar.put("chol_hdl", new Double(.0259));
        hashMDVVar.put("etoh", new Double(.217));
        hashMDVVar.put("hgba1c", new Double(100));
        hashMDVVar.put("aagrad", new Double(100));
        hashMDVVar.put("ph", new Double(1));
        hashMDVVar.put("ldh", new Double(1));
        hashMDVVar.put("ldh_pleura", new Double(1));
        hashMDVVar.put("ldh_labmax", new Double(1));
        hashMDVVar.put("protein_pleura", new Double(10));
        hashMDVVar.put("inr", new Double(1));
        hashMDVVar.put("alb_normal", new Double(10));
        return hashMDVVar;
    }
}

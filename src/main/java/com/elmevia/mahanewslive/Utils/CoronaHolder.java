/*
 * Holds one set of values, all Strings, plus a date string, each with a getter and a setter and
 * nothing else. Nothing is parsed, checked or derived here. A caller fills the fields one setter
 * at a time and reads them back unchanged, so every value arrives exactly as given, including
 * empty or non-numeric text. A getter whose setter was never called returns null, since no field
 * has an initial value and no constructor sets them.
 */
package com.elmevia.mahanewslive.Utils;

public class CoronaHolder {
    /**
     * Because the figures are stored as text, sums, comparisons or sorting need parsing first, and
     * a bad value fails only at that later step.
     */
    String aajcheNavin;
    String aajcheCoronaMukt;
    String aajcheMrutyu;
    String ekunRugn;
    String ekunCoronaMukt;
    String ekunMrutyu;
    String jalgaonShahar;
    String jalgaonGramin;
    String bhusaval;
    String amalner;
    String chopda;
    String pachora;
    String bhadagav;
    String dharngav;
    String yaval;
    String erandol;
    String jamner;
    String raver;
    String parola;
    String chalisgav;
    String muktaiNagar;
    String bodaval;
    String etarJilhyatun;
    /**
     * date is also kept as text, separate from the other values. Nothing here checks or parses its
     * format.
     */
    String date;

    /**
     * The accessors are plain pass-throughs with no copying or conversion, so setting and then
     * getting returns the same String object.
     */
    public String getAajcheNavin() {
        return aajcheNavin;
    }

    public void setAajcheNavin(String aajcheNavin) {
        this.aajcheNavin = aajcheNavin;
    }

    public String getAajcheCoronaMukt() {
        return aajcheCoronaMukt;
    }

    public void setAajcheCoronaMukt(String aajcheCoronaMukt) {
        this.aajcheCoronaMukt = aajcheCoronaMukt;
    }

    public String getAajcheMrutyu() {
        return aajcheMrutyu;
    }

    public void setAajcheMrutyu(String aajcheMrutyu) {
        this.aajcheMrutyu = aajcheMrutyu;
    }

    public String getEkunRugn() {
        return ekunRugn;
    }

    public void setEkunRugn(String ekunRugn) {
        this.ekunRugn = ekunRugn;
    }

    public String getEkunCoronaMukt() {
        return ekunCoronaMukt;
    }

    public void setEkunCoronaMukt(String ekunCoronaMukt) {
        this.ekunCoronaMukt = ekunCoronaMukt;
    }

    public String getEkunMrutyu() {
        return ekunMrutyu;
    }

    public void setEkunMrutyu(String ekunMrutyu) {
        this.ekunMrutyu = ekunMrutyu;
    }

    public String getJalgaonShahar() {
        return jalgaonShahar;
    }

    public void setJalgaonShahar(String jalgaonShahar) {
        this.jalgaonShahar = jalgaonShahar;
    }

    public String getJalgaonGramin() {
        return jalgaonGramin;
    }

    public void setJalgaonGramin(String jalgaonGramin) {
        this.jalgaonGramin = jalgaonGramin;
    }

    public String getBhusaval() {
        return bhusaval;
    }

    public void setBhusaval(String bhusaval) {
        this.bhusaval = bhusaval;
    }

    public String getAmalner() {
        return amalner;
    }

    public void setAmalner(String amalner) {
        this.amalner = amalner;
    }

    public String getChopda() {
        return chopda;
    }

    public void setChopda(String chopda) {
        this.chopda = chopda;
    }

    public String getPachora() {
        return pachora;
    }

    public void setPachora(String pachora) {
        this.pachora = pachora;
    }

    public String getBhadagav() {
        return bhadagav;
    }

    public void setBhadagav(String bhadagav) {
        this.bhadagav = bhadagav;
    }

    public String getDharngav() {
        return dharngav;
    }

    public void setDharngav(String dharngav) {
        this.dharngav = dharngav;
    }

    public String getYaval() {
        return yaval;
    }

    public void setYaval(String yaval) {
        this.yaval = yaval;
    }

    public String getErandol() {
        return erandol;
    }

    public void setErandol(String erandol) {
        this.erandol = erandol;
    }

    public String getJamner() {
        return jamner;
    }

    public void setJamner(String jamner) {
        this.jamner = jamner;
    }

    public String getRaver() {
        return raver;
    }

    public void setRaver(String raver) {
        this.raver = raver;
    }

    public String getParola() {
        return parola;
    }

    public void setParola(String parola) {
        this.parola = parola;
    }

    public String getChalisgav() {
        return chalisgav;
    }

    public void setChalisgav(String chalisgav) {
        this.chalisgav = chalisgav;
    }

    public String getMuktaiNagar() {
        return muktaiNagar;
    }

    public void setMuktaiNagar(String muktaiNagar) {
        this.muktaiNagar = muktaiNagar;
    }

    public String getBodaval() {
        return bodaval;
    }

    public void setBodaval(String bodaval) {
        this.bodaval = bodaval;
    }

    public String getEtarJilhyatun() {
        return etarJilhyatun;
    }

    public void setEtarJilhyatun(String etarJilhyatun) {
        this.etarJilhyatun = etarJilhyatun;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

/*
 * Validates user-entered text for registration and profile forms and returns integer status codes
 * instead of throwing exceptions. It also repairs mis-decoded accented text and checks postal
 * codes. Emptiness is tested before format in every validator, so TEXT_EMPTY takes priority.
 */
package com.syvalio.app.presentation.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.aeat.valida.Validador;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextValidator {
    /**
     * Status codes returned by the validators; TEXT_OK means the input passed.
     */
    public static final int TEXT_OK = 0;
    public static final int TEXT_EMPTY = 1;
    public static final int EMAIL_WRONG = 2;
    public static final int PASS_LENGHT_ERROR = 3;
    public static final int PLATE_WRONG = 4;
    public static final int ID_FORMAT_ERROR = 5;

    public static boolean isEmpty(String str) {
        // A whitespace-only string counts as empty, as does null.
        return (str == null || str.trim().length() == 0);
    }

    public static int isEmailValid(String email) {
        int result = TEXT_OK;

        if (isEmpty(email)) {
            result = TEXT_EMPTY;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            result = EMAIL_WRONG;
        }

        return result;
    }

    public static int isPassValid(String pass) {
        int result = TEXT_OK;

        if (isEmpty(pass)) {
            result = TEXT_EMPTY;
        } else if (pass.length() < 4 || pass.length() > 12) {
            result = PASS_LENGHT_ERROR;
        }

        return result;
    }

    public static int isPlateValid(String plate) {
        int result = TEXT_OK;

        if (isEmpty(plate)) {
            result = TEXT_EMPTY;
        } else if (!plate.matches("^[a-zA-Z0-9]*$")) {
            result = PLATE_WRONG;
        }
        return result;
    }

    public static int isNifCifNieValid(String text) {
        int result = TEXT_OK;

        if (isEmpty(text)) {
            result = TEXT_EMPTY;
        } else {
            Validador validator = new Validador();
            // Accepts the value when the validator's checkNif result is 1 to 4 or when validateCIF
            // matches. validateCIF receives the untrimmed text, so a padded value can pass only
            // through checkNif.
            int isValidNifNieResult = validator.checkNif(text.trim().toUpperCase());

            // Results 1 to 4 of the validator are the valid ones
            if (!(isValidNifNieResult == 1 ||
                    isValidNifNieResult == 2 ||
                    isValidNifNieResult == 3 ||
                    isValidNifNieResult == 4 ||
                    validateCIF(text))) {
                result = ID_FORMAT_ERROR;
            }
        }
        return result;
    }

    private static boolean validateCIF(String cif) {

        Matcher matcherA, matcherB, matcherC;
        Pattern patternA, patternB, patternC;

        // Anything shorter than 9 characters is rejected before any pattern is applied.
        if (TextUtils.isEmpty(cif) || cif.length() < 9)
            return false;

        cif = cif.toUpperCase();

        //Pattern for entidades — ABEH
        patternA = Pattern.compile("^([ABEH][0-9]{8})$");

        //Pattern for entidades — KPQS
        patternB = Pattern.compile("^([KPQS][0-9]{7}[A-J])$");

        //Pattern for entidades — CDFGJLMNRUVW
        patternC = Pattern.compile("^([CDFGJLMNRUVW][0-9]{7}[0-9A-J])$");

        matcherA = patternA.matcher(cif);
        matcherB = patternB.matcher(cif);
        matcherC = patternC.matcher(cif);

        // Each pattern is anchored and exactly 9 characters long, so "B12345678" matches the first
        // pattern while "B1234567" is already rejected by the length check.
        return matcherA.find() || matcherB.find() || matcherC.find();
    }


    public static String getStringFromLatin1(String text) {
        String result = "";

        // Text containing "Ã" is taken to be UTF-8 that was decoded as Latin-1. Re-encoding it to
        // Latin-1 bytes and decoding with the default charset reverses this, so "Ã©" becomes "é".
        // If the encoding fails, the method returns an empty string. A null argument throws.
        if (text.contains("Ã")) {
            try {
                result = new String(text.getBytes("ISO-8859-1"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            result = text;
        }

        return result;
    }

    public static Boolean isPostalCodeValid(final String postalCode) {
        // Only the length is checked, so "ABCDE" passes; a null value returns false.
        return postalCode != null && postalCode.length() == 5;
    }
}

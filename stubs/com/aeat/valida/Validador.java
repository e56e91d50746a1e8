/*
 * Stand-in for the Spanish tax agency's NIF validation library (com.aeat.valida), which no
 * registry serves. It checks the number's form and its control character for real.
 */
package com.aeat.valida;

public class Validador {

    private static final String LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE";
    private static final String CIF_LETTERS = "JABCDEFGHI";

    /**
     * 1: DNI, 2: NIE, 3: NIF of a K, L or M person, 4: NIF of a company (CIF), all with the right
     * control character; 0: not in any of those forms; -1: the control character is wrong.
     */
    public int checkNif(String nif) {
        if (nif == null) {
            return 0;
        }
        if (nif.matches("[0-9]{8}[A-Z]")) {
            return letterOf(nif.substring(0, 8)) == nif.charAt(8) ? 1 : -1;
        }
        if (nif.matches("[XYZ][0-9]{7}[A-Z]")) {
            String number = "XYZ".indexOf(nif.charAt(0)) + nif.substring(1, 8);
            return letterOf(number) == nif.charAt(8) ? 2 : -1;
        }
        if (nif.matches("[KLM][0-9]{7}[A-Z]")) {
            return letterOf(nif.substring(1, 8)) == nif.charAt(8) ? 3 : -1;
        }
        if (nif.matches("[ABCDEFGHJNPQRSUVW][0-9]{7}[0-9A-J]")) {
            int digit = cifControl(nif.substring(1, 8));
            char control = nif.charAt(8);
            return control == (char) ('0' + digit) || control == CIF_LETTERS.charAt(digit) ? 4 : -1;
        }
        return 0;
    }

    private static char letterOf(String digits) {
        return LETTERS.charAt((int) (Long.parseLong(digits) % 23));
    }

    private static int cifControl(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int n = digits.charAt(i) - '0';
            if (i % 2 == 0) {
                n *= 2;
                n = n / 10 + n % 10;
            }
            sum += n;
        }
        return (10 - sum % 10) % 10;
    }
}

/*
 * Part of the stand-in for the app's back-end server, which can't be had here: the PDF of a sale,
 * written by hand as one A4 page of text lines in one of the fonts every PDF reader has.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class BillPdf {

    private static final Locale SPANISH = Locale.forLanguageTag("es-ES");

    private BillPdf() {
    }

    static byte[] render(Supplies.Bill bill) {
        List<String> lines = new ArrayList<>(List.of(
                "Factura simplificada " + bill.ticket(),
                bill.gasStationName(),
                bill.gasStationAddress(),
                "",
                "Fecha: " + bill.dateTime(),
                "Vehículo: " + bill.vehicleName(),
                "Combustible: " + bill.gasType(),
                String.format(SPANISH, "Precio: %.3f EUR/l", bill.price()),
                String.format(SPANISH, "Litros: %.2f l", bill.numLiters()),
                String.format(SPANISH, "Importe: %d EUR", bill.amount())));
        if (!bill.coupon().isEmpty()) {
            lines.add("Código promocional: " + bill.coupon());
            lines.add(String.format(SPANISH, "Descuento: %.2f EUR", bill.discount()));
        }
        lines.add(String.format(SPANISH, "Total pagado: %.2f EUR", bill.paid()));
        lines.add("Tarjeta: " + bill.cardNumber());
        lines.add("Repostaje: " + bill.idSupplyTransaction());

        StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 780 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");

        List<String> objects = List.of(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");

        // Latin-1 gives one byte per char, so string lengths are the byte offsets the xref needs.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref)
                .append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\n")
                .append("startxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

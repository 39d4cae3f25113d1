// Stands in for the app server's media files: small PNGs, PDFs, video and subtitle files made from their names.
package com.study.rankers.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** The bytes of a media file the backend hands out, made from its name (the same name, the same bytes). */
class Media {

    static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".srt")) return "application/x-subrip";
        return "video/mp4";
    }

    static byte[] bytes(String name) {
        String title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        if (name.endsWith(".png")) return png(name);
        if (name.endsWith(".pdf")) return pdf(title);
        if (name.endsWith(".html")) return text("<html><body><h1>" + title + "</h1></body></html>");
        if (name.endsWith(".srt")) return text("1\n00:00:00,000 --> 00:00:02,000\n" + title + "\n");
        if (name.endsWith(".mp4")) return video(name);
        return null;
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A 48x48 placeholder in a colour taken from the name, so different images look different. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF showing the title. */
    private static byte[] pdf(String title) {
        String content = "BT /F1 18 Tf 20 100 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** 4 KB: a header naming the file, then bytes that follow from the name. */
    private static byte[] video(String name) {
        byte[] bytes = new byte[4096];
        byte[] header = ("RANKERS-VIDEO " + name + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(header, 0, bytes, 0, Math.min(header.length, bytes.length));
        for (int i = header.length; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + name.hashCode());
        return bytes;
    }
}

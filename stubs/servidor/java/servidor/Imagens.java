// Stand-in for the company's HTTP server (NOT the real one): placeholder pictures made at runtime,
// a small solid-colour square per person (JPEG), for the home image (JPEG) and the campaign banner (PNG).
package servidor;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

final class Imagens {

    static final int LADO = 64;

    private Imagens() {
    }

    /** A distinct colour per person code (golden-ratio hues). */
    static int corDaPessoa(int codigo) {
        float h = (float) ((codigo * 0.6180339887498949) % 1.0);
        return Color.HSBtoRGB(h, 0.55f, 0.9f) & 0xFFFFFF;
    }

    /** formato: "jpg" or "png". */
    static byte[] quadrado(int rgb, String formato) {
        BufferedImage img = new BufferedImage(LADO, LADO, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < LADO; y++) {
            for (int x = 0; x < LADO; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, formato, out)) throw new IOException("sem escritor para " + formato);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

/*
 * Tests the student ID card screen. It waits until the validity date is filled in, then checks
 * that the loading bar is hidden and each personal field is shown. It then reads the QR image back
 * with ZXing to check that it encodes the same code the screen prints.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.gov.sp.educacao.minhaescola.Testes;

@RunWith(RobolectricTestRunner.class)
public class CarteirinhaActivityTest {

    @Test
    public void mostraOsDadosAValidadeEOQrDoCodigo() throws Exception {
        Testes.entrarComoAluna();
        CarteirinhaActivity carteirinha = Robolectric.setupActivity(CarteirinhaActivity.class);
        // The card data arrives after setup. The validity text being filled marks that the load
        // has finished.
        Testes.esperar(() -> carteirinha.txtValidade.length() > 0);

        assertEquals(View.GONE, carteirinha.progressBar.getVisibility());
        assertEquals("31/12/2024", carteirinha.txtValidade.getText().toString());
        assertEquals("Ana", carteirinha.txtApelido.getText().toString());
        assertEquals("14/03/2008", carteirinha.txtDataNasc.getText().toString());
        assertEquals("45.678.901-2", carteirinha.txtRg.getText().toString());
        assertEquals("EE Professora Maria Aparecida", carteirinha.txtEscola.getText().toString());
        android.graphics.Bitmap qr = ((BitmapDrawable) carteirinha.imgQr.getDrawable()).getBitmap();
        // The QR bitmap's ARGB pixels, row by row. RGBLuminanceSource turns them to grey,
        // HybridBinarizer to black and white, and QRCodeReader decodes the result.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String lido = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(carteirinha.txtCodigo.getText().toString(), lido);
        // The printed code starts with the student's record number and check digit.
        assertTrue(lido.startsWith("000123456789-1"));
    }
}

/*
 * Checks the student-card photo upload in one test. The test picks the camera in the chooser
 * dialog and feeds back a small bitmap as the camera result. It then confirms the photo and waits
 * for the screen to finish. Finally it checks both the count of photos the test server received
 * and the bitmap shown on a newly opened card screen.
 */
package br.gov.sp.educacao.minhaescola._refact.ui.carteirinha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.view.CarteirinhaActivity;

@RunWith(RobolectricTestRunner.class)
public class EnvioFotoCarteirinhaActivityTest {

    @Test
    public void fotoDaCameraEnviadaApareceNaCarteirinha() {
        Testes.entrarComoAluna();
        // Counting earlier sends lets the later check expect exactly one more.
        int enviadas = Testes.servidor().recebido("Foto", "0001234567891SP").size();
        EnvioFotoCarteirinhaActivity envio = Robolectric.setupActivity(EnvioFotoCarteirinhaActivity.class);

        envio.findViewById(R.id.btnSelecionarFoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(envio).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap foto = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // The bitmap is returned in the "data" extra, the way an image-capture result carries its
        // thumbnail.
        shadowOf(envio).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", foto));
        Dialog confirmacao = ShadowDialog.getLatestDialog();
        confirmacao.findViewById(R.id.btn_confirmar).performClick();

        // The screen finishing is taken as the sign that the upload completed.
        Testes.esperar(envio::isFinishing);
        assertEquals(enviadas + 1, Testes.servidor().recebido("Foto", "0001234567891SP").size());

        CarteirinhaActivity carteirinha = Robolectric.setupActivity(CarteirinhaActivity.class);
        TextView validade = carteirinha.findViewById(R.id.carteira_txtValidade);
        ImageView fotoNaCarteirinha = carteirinha.findViewById(R.id.carteira_imgFoto);
        // The card's data loads asynchronously; the validity text is the field waited on.
        Testes.esperar(() -> validade.length() > 0);
        assertTrue(fotoNaCarteirinha.getDrawable() instanceof BitmapDrawable);
        // A width of 30 shows the captured bitmap reached the card at its original size.
        assertEquals(30, ((BitmapDrawable) fotoNaCarteirinha.getDrawable()).getBitmap().getWidth());
    }
}

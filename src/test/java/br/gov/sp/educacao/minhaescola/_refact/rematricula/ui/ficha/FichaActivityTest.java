/*
 * Drives the re-enrolment form end to end under Robolectric. Each test logs in, opens the form
 * through the menu button, edits the address, passes through the map screen and supplies a proof
 * of address. It then inspects the intent that starts the questionnaire. abrirFichaPeloMenu and
 * confirmarNoMapa chain the activities by hand, because Robolectric only records the intents an
 * activity starts and never launches the next screen itself. One test covers a successful
 * postal-code lookup with a PDF proof; the other covers a failed lookup with a gallery image as
 * proof.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.ficha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.ShadowDispositivoComServicos;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.questionario.QuestionarioActivity;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.model.Endereco;
import br.gov.sp.educacao.minhaescola.view.MapaActivity;

@RunWith(RobolectricTestRunner.class)
public class FichaActivityTest {

    /** Opens the re-enrolment form from the menu, as the student does. */
    static FichaActivity abrirFichaPeloMenu() {
        // setupActivity takes the menu through create, start and resume, so its buttons are laid
        // out and can be clicked.
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.menu_btnRematricula).performClick();
        // The condition uses peek, which leaves the started intent queued so that
        // getNextStartedActivity on the next line can still take it.
        Testes.esperar(() -> shadowOf(menu).peekNextStartedActivity() != null);
        // The form is built from the menu's own intent, so it receives whatever extras the menu
        // put there.
        return Robolectric.buildActivity(FichaActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** "Próximo" on the edited form opens the map, whose confirmed place comes back to the form. */
    private Intent confirmarNoMapa(FichaActivity ficha) {
        ficha.findViewById(R.id.itinerarioc_btn_proximo).performClick();
        // getNextStartedActivity removes the intent from the queue, so callers get it only through
        // this method's return value.
        Intent mapa = shadowOf(ficha).getNextStartedActivity();
        MapaActivity mapaActivity = Robolectric.buildActivity(MapaActivity.class, mapa).setup().get();
        // The confirm button is clicked only after it reports enabled, so the click cannot land on
        // a disabled button and be lost.
        Testes.esperar(() -> mapaActivity.findViewById(R.id.mapa_btnConfirmar).isEnabled());
        mapaActivity.findViewById(R.id.mapa_btnConfirmar).performClick();
        // Robolectric does not pass results between activities, so the map's result code and data
        // are handed to the form against the same intent the form started.
        shadowOf(ficha).receiveResult(mapa, shadowOf(mapaActivity).getResultCode(), shadowOf(mapaActivity).getResultIntent());
        return mapa;
    }

    private String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cepTelefoneEEnderecoNovoChegamAoQuestionario() throws Exception {
        Testes.entrarComoAluna();
        FichaActivity ficha = abrirFichaPeloMenu();
        // The form opens with the stored address, so the edited address asserted later can only
        // have come from the postal-code lookup.
        assertTrue(texto(ficha, R.id.ficha_txt_endereco_valor).startsWith("Rua Barão de Jaguara, 455"));

        ficha.findViewById(R.id.ficha_btn_editar).performClick();
        ((EditText) ficha.findViewById(R.id.ficha_edit_cep)).setText("13083970");
        ficha.findViewById(R.id.ficha_btn_pesquisa_cep).performClick();
        // The lookup fills the fields asynchronously; once the neighbourhood matches, the street
        // and city are checked without waiting again.
        Testes.esperar(() -> texto(ficha, R.id.ficha_edit_bairro).equals("Cidade Universitária"));
        assertEquals("AV Albert Einstein", texto(ficha, R.id.ficha_edit_endereco));
        assertEquals("Campinas", texto(ficha, R.id.ficha_edit_cidade));
        ((EditText) ficha.findViewById(R.id.ficha_edit_endereco_numero)).setText("1251");

        ficha.findViewById(R.id.ficha_btn_add_telefone).performClick();
        Dialog telefone = ShadowDialog.getLatestDialog();
        ((EditText) telefone.findViewById(R.id.sobre_edit_ddd)).setText("19");
        ((EditText) telefone.findViewById(R.id.sobre_edit_telefone)).setText("955554444");
        // The phone dialog is cast to the platform AlertDialog, not the imported androidx one, to
        // reach its positive button.
        Testes.clicar(((android.app.AlertDialog) telefone).getButton(DialogInterface.BUTTON_POSITIVE));
        // Three rows after one addition means the form is expected to start with two phones.
        assertEquals(3, ((ListView) ficha.findViewById(R.id.ficha_list_telefone)).getAdapter().getCount());

        Intent mapa = confirmarNoMapa(ficha);
        assertEquals(MapaActivity.class.getName(), mapa.getComponent().getClassName());
        // The map gets the edited address as one formatted string; startsWith tolerates anything
        // appended after the state.
        assertTrue(mapa.getStringExtra("ENDERECO").startsWith("AV Albert Einstein, 1251 - Cidade Universitária, Campinas - SP"));

        // A new place asks for a proof of address: a PDF from the device's storage.
        File pdf = new File(Environment.getExternalStorageDirectory(), "comprovante.pdf");
        // The file is written before the PDF button is pressed, so the file list that follows has
        // an entry at position 0.
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 comprovante".getBytes());
        }
        // At this point the latest dialog is the proof-of-address chooser, shown after the map
        // result was received.
        ShadowDialog.getLatestDialog().findViewById(R.id.comprovante_btn_pdf).performClick();
        AlertDialog arquivos = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking row 0 is expected to start the questionnaire at once, with no further
        // confirmation.
        arquivos.getListView().performItemClick(null, 0, 0);

        Intent questionario = shadowOf(ficha).getNextStartedActivity();
        assertEquals(QuestionarioActivity.class.getName(), questionario.getComponent().getClassName());
        Endereco endereco = (Endereco) questionario.getSerializableExtra("endereco");
        // Latitude is compared as text, as Endereco returns it; the value comes from the shadowed
        // device services, so the map's place reached the form.
        assertEquals(String.valueOf(ShadowDispositivoComServicos.LATITUDE), endereco.getLatitude());
        // Joining five fields with spaces checks them in one assertion; the postal code is
        // expected as the eight digits typed, with no separator.
        assertEquals("AV Albert Einstein 1251 Cidade Universitária Campinas 13083970", endereco.getEndereco() + " "
                + endereco.getNumero_endereco() + " " + endereco.getBairro() + " " + endereco.getCidade() + " " + endereco.getNumero_cep());
        assertEquals(3, ((ArrayList<?>) questionario.getSerializableExtra("telefones")).size());
        // The default of false makes this pass only if the extra is present and true.
        assertTrue(questionario.getBooleanExtra("isComprovantePdf", false));
        assertFalse(questionario.getStringExtra("comprovanteBase64").isEmpty());
        assertTrue(questionario.getBooleanExtra("editouFicha", false));
        assertEquals(1001, questionario.getIntExtra("codigoAluno", 0));
    }

    @Test
    public void cepDesconhecidoFalhaEFotoDaGaleriaSegueComoComprovante() {
        Testes.entrarComoAluna();
        FichaActivity ficha = abrirFichaPeloMenu();
        ficha.findViewById(R.id.ficha_btn_editar).performClick();
        ((EditText) ficha.findViewById(R.id.ficha_edit_cep)).setText("99999999");
        ficha.findViewById(R.id.ficha_btn_pesquisa_cep).performClick();
        // An unknown postal code produces a toast and leaves the form open, and the assertions
        // below show the stored street is kept.
        Testes.esperar(() -> "Falha ao consultar CEP.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ficha.isFinishing());
        assertEquals("Rua Barão de Jaguara", texto(ficha, R.id.ficha_edit_endereco));

        ((EditText) ficha.findViewById(R.id.ficha_edit_endereco_numero)).setText("900");
        confirmarNoMapa(ficha);
        // Storage permissions are granted just before the gallery button is pressed, so the press
        // can go on to start the picker.
        shadowOf(ficha.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.comprovante_btn_galeria).performClick();
        // The ForResult variant keeps the request code, which receiveResult needs in order to
        // match the result to the form's request.
        Intent galeria = shadowOf(ficha).getNextStartedActivityForResult().intent;
        Uri foto = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 300x400 PNG is encoded, and the content resolver shadow serves these bytes for
        // the content URI the gallery result returns.
        Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(ficha.getContentResolver()).registerInputStream(foto, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(ficha).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(foto));

        Intent questionario = shadowOf(ficha).getNextStartedActivity();
        assertEquals(QuestionarioActivity.class.getName(), questionario.getComponent().getClassName());
        assertFalse(questionario.getStringExtra("comprovanteBase64").isEmpty());
        // The default of true makes this pass only if the extra is present and explicitly false.
        assertFalse(questionario.getBooleanExtra("isComprovantePdf", true));
        assertEquals("900", ((Endereco) questionario.getSerializableExtra("endereco")).getNumero_endereco());
    }
}

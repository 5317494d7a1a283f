/*
 * Lets the user take or pick a photo, preview it and send it as JPEG bytes. The select button
 * opens a selection dialog. Its buttons launch the camera with request code 0 or the gallery with
 * request code 1. onActivityResult turns the result into a Bitmap, stores it in btmFotoSelecionada
 * and opens a confirmation dialog that shows it. Confirming compresses that stored bitmap and
 * hands the bytes to EnviarFotoCarteirinhaTask. Cancelling only closes the dialog, so the user can
 * start again from the select button.
 */
package br.gov.sp.educacao.minhaescola._refact.ui.carteirinha;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class EnvioFotoCarteirinhaActivity extends AppCompatActivity {

    private Button btnEnviarFoto;
    private ImageView btnVoltar;

    /**
     * Set by onActivityResult and read by the preview and upload steps. It stays null until a pick
     * succeeds, and each new pick replaces it.
     */
    private Bitmap btmFotoSelecionada;

    private Dialog dialogSelecao;
    private Dialog dialogConfirmacao;

    public ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_envio_foto_carteirinha);

        btnEnviarFoto = findViewById(R.id.btnSelecionarFoto);
        btnEnviarFoto.setOnClickListener(view -> montarDialogSelecao());

        btnVoltar = findViewById(R.id.ivVoltar);
        btnVoltar.setOnClickListener(view -> onBackPressed());
    }

    private void montarDialogSelecao() {

        dialogSelecao = new Dialog(this);
        dialogSelecao.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or a tap outside does not close it. Only the camera and gallery
        // buttons dismiss it.
        dialogSelecao.setCancelable(false);
        dialogSelecao.setContentView(R.layout.dialog_selecao_foto);

        Button btnCamera = dialogSelecao.findViewById(R.id.btn_camera);
        Button btnGaleria = dialogSelecao.findViewById(R.id.btn_galeria);

        btnCamera.setOnClickListener(view -> {
            dialogSelecao.dismiss();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Request code 0 is matched in onActivityResult as the camera case.
            startActivityForResult(intent, 0);
        });

        btnGaleria.setOnClickListener(view -> {
            dialogSelecao.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 is the gallery case. The picked image comes back as a content Uri in
            // the result's data.
            startActivityForResult(intent, 1);
        });

        dialogSelecao.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any other request code, or a result other than RESULT_OK (for example when the user
        // backs out), does nothing and leaves btmFotoSelecionada unchanged.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera intent returns its picture as a Bitmap under the "data" extra
                    // rather than as a file.
                    btmFotoSelecionada = (Bitmap) intent.getExtras().get("data");
                    montarDialogConfirmacao(btmFotoSelecionada);
                }
                break;

            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = intent.getData();
                    try {
                        // If decoding throws IOException, no confirmation dialog appears; the user
                        // is told and stays on this screen to pick again.
                        btmFotoSelecionada = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                        montarDialogConfirmacao(btmFotoSelecionada);

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(this, "Falha ao resgatar imagem.", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    private void montarDialogConfirmacao(Bitmap bitmap) {

        dialogConfirmacao = new Dialog(this);
        dialogConfirmacao.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // As with the selection dialog, only Confirmar or Cancelar can close this one.
        dialogConfirmacao.setCancelable(false);
        dialogConfirmacao.setContentView(R.layout.dialog_confirma_foto);


        Button btnConfirmar = dialogConfirmacao.findViewById(R.id.btn_confirmar);
        Button btnCancelar = dialogConfirmacao.findViewById(R.id.btn_cancelar);
        ImageView ivFotoSelecionada = dialogConfirmacao.findViewById(R.id.img_foto_selecionada);
        // Shows the bitmap stored in the field by onActivityResult just before this dialog is
        // built.
        ivFotoSelecionada.setImageBitmap(btmFotoSelecionada);

        btnConfirmar.setOnClickListener(view -> {
            iniciarEnvioFoto();
            dialogConfirmacao.dismiss();
        });

        btnCancelar.setOnClickListener(view -> {
            dialogConfirmacao.dismiss();
        });


        dialogConfirmacao.show();
    }

    private void iniciarEnvioFoto() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 40 out of 100 trades detail for a smaller payload. The compressed bytes
        // collect in memory in baos.
        btmFotoSelecionada.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] imageBytes = baos.toByteArray();

        Base64.encodeToString(imageBytes, Base64.DEFAULT);

        // The raw JPEG bytes and this activity are handed to the task, which does the sending.
        new EnviarFotoCarteirinhaTask(imageBytes, EnvioFotoCarteirinhaActivity.this).execute();
    }


}

/*
 * Fills the card at once from the stored student and active class and draws a QR code of the
 * student's code. It then fetches the validity and photo with BuscarCarteirinhaTask. That task
 * reads the aluno field set in onCreate and, back on the main thread, hides the progress bar and
 * fills the validity and photo views, or shows a connection-failure toast.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONException;
import org.json.JSONObject;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.model.Turma;
import br.gov.sp.educacao.minhaescola.requests.SedRequest;

import butterknife.ButterKnife;

/**
 * The student ID card: the stored data, a QR of the student's code, and the validity and photo
 * fetched from the server (the progress bar shows meanwhile).
 */
public class CarteirinhaActivity extends AppCompatActivity {

    /**
     * Views are bound by ButterKnife.bind in onCreate, which must run before any of them is used.
     */
    TextView txtEscola;
    TextView txtDataNasc;
    TextView txtApelido;
    TextView txtNome;
    TextView txtCodigo;
    TextView txtValidade;
    TextView txtRg;
    TextView txtTurma;
    ImageView imgFoto;
    ImageView imgQr;
    ImageView btnVoltar;
    ProgressBar progressBar;
    ImageView carteira_shape_voltar;

    /**
     * Set in onCreate before the task starts; the task reads the student code from here.
     */
    private Aluno aluno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carteirinha);
        ButterKnife.bind(this);

        aluno = new UsuarioQueries(this).getAluno();
        Turma turma = new TurmaQueries(this).getTurmaAtiva(aluno.getCd_aluno());
        // For example, RA "123456789", digit "0" and state "SP" give "123456789-0/SP", which is
        // shown as text and encoded in the QR code.
        String codigo = aluno.getRa() + "-" + aluno.getDigito_ra() + "/" + aluno.getUf_ra();
        txtNome.setText(aluno.getNome());
        txtApelido.setText(aluno.getNome_social());
        txtDataNasc.setText(aluno.getData_nascimento());
        txtCodigo.setText(codigo);
        txtRg.setText(aluno.getRg());
        txtEscola.setText(turma.getNome_escola());
        txtTurma.setText(turma.getNome_turma());
        imgQr.setImageBitmap(qrCode(codigo));

        progressBar.setVisibility(View.VISIBLE);
        new BuscarCarteirinhaTask().execute();
    }

    private static Bitmap qrCode(String texto) {
        try {
            // The matrix is requested at 240 by 240 pixels, but the bitmap takes the matrix's own
            // width and height.
            BitMatrix matriz = new QRCodeWriter().encode(texto, BarcodeFormat.QR_CODE, 240, 240);
            Bitmap qr = Bitmap.createBitmap(matriz.getWidth(), matriz.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matriz.getWidth(); x++) {
                for (int y = 0; y < matriz.getHeight(); y++) {
                    // Each set module becomes a black pixel, and every other pixel is white.
                    qr.setPixel(x, y, matriz.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return qr;
        } catch (WriterException e) {
            // On an encoding failure, the QR view gets a null bitmap and stays empty.
            return null;
        }
    }

    void onClick() {
        finish();
    }

    private class BuscarCarteirinhaTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                return SedRequest.executar("POST", "Carteirinha",
                        new JSONObject().put("CodigoAluno", aluno.getCd_aluno()), CarteirinhaActivity.this);
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String resposta) {
            // Hidden first, so the bar goes away whatever the outcome.
            progressBar.setVisibility(View.GONE);
            try {
                // A missing or unparsable response, or one without "Validade", ends in the catch
                // and its toast.
                JSONObject carteirinha = new JSONObject(resposta);
                txtValidade.setText(carteirinha.getString("Validade"));
                if (!carteirinha.isNull("Foto")) {
                    // "Foto" is optional: a JSON null leaves the photo view unchanged; otherwise
                    // the Base64 text is decoded into image bytes.
                    byte[] foto = Base64.decode(carteirinha.getString("Foto"), Base64.DEFAULT);
                    imgFoto.setImageBitmap(BitmapFactory.decodeByteArray(foto, 0, foto.length));
                }
            } catch (JSONException | NullPointerException e) {
                Toast.makeText(CarteirinhaActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
            }
        }
    }
}

package br.gov.sp.educacao.minhaescola;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.requests.LoginRequest;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;
import sedapi.SedApiServer;

/** Shared by the tests: the stand-in server, started once per JVM, and waiting for the app. */
public final class Testes {

    private Testes() {
    }

    /**
     * The stand-in server, started on first use. Retrofit picks its Android behaviour (callbacks
     * on the main thread) from the VM's name, which under Robolectric is not Android's: its
     * platform is settled here as on a device.
     */
    public static SedApiServer servidor() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return SedApiServer.iniciar();
    }

    /**
     * Runs the main looper, its clock following real time, until the condition holds (the app's
     * tasks run on real threads).
     */
    public static void esperar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 15000;
        while (!condicao.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > limite) {
                fail("the app did not get there in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Clicks a view bound to a ButterKnife handler and lets the main looper re-enable those
     * handlers, which ButterKnife does with a post that a test's end would otherwise drop.
     */
    public static void clicar(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's own request, as the login screens do. */
    public static void entrar(String user, String senha, int perfil) {
        servidor();
        Context context = contexto();
        new MyPreferences(context).setPerfilSelecionado(perfil);
        assertNull(new LoginRequest().executeRequest(user, senha, perfil == MyPreferences.PERFIL_RESPONSAVEL, context));
    }

    /**
     * The server forgets the student's token and the stored password no longer works, so the
     * app's requests fail even after trying to renew the token.
     */
    public static void expirarSessaoDaAluna() throws JSONException {
        servidor().expirarTokens();
        new UsuarioQueries(contexto()).inserirAluno(new Aluno(
                new JSONObject().put("CodigoAluno", 1001).put("Nome", "Ana Beatriz Souza"), "0001234567891SP", "trocada"));
    }

    public static void entrarComoAluna() {
        entrar("0001234567891SP", "ana2024", MyPreferences.PERFIL_ALUNO);
    }

    /** Clicks a button of the last platform AlertDialog (the re-enrolment screens use those). */
    public static void responderDialogo(int botao) {
        esperar(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(botao).getVisibility() == View.VISIBLE);
        clicar(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(botao));
    }

    /** Waits for the app's AlertDialog and gives its message. */
    public static String mensagemDoDialogo() {
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}

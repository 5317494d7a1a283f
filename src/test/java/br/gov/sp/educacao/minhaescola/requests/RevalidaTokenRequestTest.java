/*
 * Tests RevalidaTokenRequest against the fake SED server. The setup stores an expired token and a
 * student with a login and password in UsuarioQueries. Revalidation logs in again and saves the
 * new token. For a guardian it also sends one profile selection. An ordinary request renews an
 * expired token on its own and carries on. A wrong password returns null and keeps the old token.
 */
package br.gov.sp.educacao.minhaescola.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.model.Responsavel;
import br.gov.sp.educacao.minhaescola.notas.BuscarNotasRequest;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;
import sedapi.SedApiServer;

@RunWith(RobolectricTestRunner.class)
public class RevalidaTokenRequestTest {

    /**
     * Shared fake server. The tests read its received-message lists and expire its tokens.
     */
    private final SedApiServer servidor = Testes.servidor();
    private Context context;
    private UsuarioQueries queries;

    @Before
    public void guardarSessaoExpirada() throws Exception {
        context = RuntimeEnvironment.getApplication();
        queries = new UsuarioQueries(context);
        // An expired token plus stored credentials: the state revalidation starts from in every
        // test.
        queries.atualizarToken("token-expirado");
        queries.inserirAluno(new Aluno(new JSONObject().put("CodigoAluno", 1001), "0001234567891SP", "ana2024"));
    }

    @Test
    public void alunoLogaDeNovoEGuardaONovoToken() {
        // The returned token must be the one written to UsuarioQueries.
        String token = new RevalidaTokenRequest().executeRequest(context);

        assertNotNull(token);
        assertEquals(token, queries.getToken());
    }

    @Test
    public void responsavelTemOPerfilSelecionado() throws Exception {
        new MyPreferences(context).setPerfilSelecionado(MyPreferences.PERFIL_RESPONSAVEL);
        queries.inserirResponsavel(new Responsavel(new JSONObject().put("CodigoResponsavel", 501), "123456789XSP", "carla2024"));
        // Counts the SelecionarPerfil messages before the call, so the check after it shows
        // exactly one new profile selection.
        int selecoes = servidor.recebido("SelecionarPerfil", "123456789XSP").size();

        String token = new RevalidaTokenRequest().executeRequest(context);

        assertEquals(token, queries.getToken());
        assertEquals(selecoes + 1, servidor.recebido("SelecionarPerfil", "123456789XSP").size());
    }

    @Test
    public void requisicaoComTokenVencidoRenovaOTokenESegue() {
        Testes.entrarComoAluna();
        String vencido = queries.getToken();
        // The server now treats the current token as expired. The grades request must renew it and
        // still return data, not null.
        servidor.expirarTokens();

        assertNotNull(new BuscarNotasRequest().executeRequest(1001, 7001, context));
        assertNotEquals(vencido, queries.getToken());
    }

    @Test
    public void senhaErradaDaNullEMantemOToken() throws Exception {
        // The student is inserted again with a wrong password. The test relies on the login using
        // these credentials, so it fails.
        queries.inserirAluno(new Aluno(new JSONObject().put("CodigoAluno", 1001), "0001234567891SP", "errada"));

        assertNull(new RevalidaTokenRequest().executeRequest(context));
        // On failure, the stored token is left as the expired value from setup.
        assertEquals("token-expirado", queries.getToken());
    }
}

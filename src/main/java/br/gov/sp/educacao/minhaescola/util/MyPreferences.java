/*
 * Wraps the private SharedPreferences file "minhaescola", which stores the chosen login profile
 * and the state of the rating prompt. Each setter writes with apply(), so the value is saved in
 * the background but can be read back at once.
 */
package br.gov.sp.educacao.minhaescola.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the profile chosen on SelecaoPerfilActivity.
 */
public class MyPreferences {

    public static final int PERFIL_ALUNO = 1;
    public static final int PERFIL_RESPONSAVEL = 2;
    public static final int PERFIL_ESTRANGEIRO = 3;

    private static final String PREFERENCIAS = "minhaescola";
    private static final String PERFIL_SELECIONADO = "perfil_selecionado";
    private static final String NAO_PEDIR_AVALIACAO = "nao_pedir_avaliacao";
    private static final String PEDIR_AVALIACAO_DEPOIS = "pedir_avaliacao_depois";
    /** "Later" on the rating dialog waits this long before asking again. */
    private static final long ESPERA_AVALIACAO = 3L * 24 * 60 * 60 * 1000;

    private SharedPreferences preferences;

    public MyPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
    }

    public int getPerfilSelecionado() {
        // With nothing stored, the student profile is assumed.
        return preferences.getInt(PERFIL_SELECIONADO, PERFIL_ALUNO);
    }

    public void setPerfilSelecionado(int perfil) {
        preferences.edit().putInt(PERFIL_SELECIONADO, perfil).apply();
    }

    /** False after "never" or a rating, and for a while after "later". */
    public boolean podePedirAvaliacao(long agora) {
        // If "later" was never chosen, the saved time is 0, so the wait is long over and the
        // prompt may show. After "later" at time t, it shows again from t plus 3 days (259,200,000
        // ms).
        return !preferences.getBoolean(NAO_PEDIR_AVALIACAO, false)
                && agora - preferences.getLong(PEDIR_AVALIACAO_DEPOIS, 0) >= ESPERA_AVALIACAO;
    }

    public void setNaoPedirAvaliacao() {
        preferences.edit().putBoolean(NAO_PEDIR_AVALIACAO, true).apply();
    }

    public void setPedirAvaliacaoDepois(long agora) {
        preferences.edit().putLong(PEDIR_AVALIACAO_DEPOIS, agora).apply();
    }
}

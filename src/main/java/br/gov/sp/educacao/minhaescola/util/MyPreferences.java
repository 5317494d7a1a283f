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

    private SharedPreferences preferences;

    public MyPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
    }

    public int getPerfilSelecionado() {
        return preferences.getInt(PERFIL_SELECIONADO, PERFIL_ALUNO);
    }

    public void setPerfilSelecionado(int perfil) {
        preferences.edit().putInt(PERFIL_SELECIONADO, perfil).apply();
    }
}

/*
 * Flattens a JSON array of bimester objects into Nota records, one for each discipline in each
 * bimester, each tagged with the student code given to the constructor. For each discipline it
 * also turns the NotasQuebra breakdown into ComposicaoNota entries. The counter cont numbers
 * records across calls on the same instance, and any JSON error throws away the whole result.
 */
package br.gov.sp.educacao.minhaescola.notas;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotasTO {
    private JSONArray jsonNota;
    /**
     * Counts the records this instance has made and is never reset, so a second call continues the
     * numbering: 3 records and then 3 more get codes 4 to 6.
     */
    private int cont=0;
    private int cd_aluno;
    public NotasTO(JSONArray jsonNotas, int cd_aluno) {
       jsonNota = jsonNotas;
       this.cd_aluno = cd_aluno;
    }

    public ArrayList<Nota> getNotasFromJson() {
        ArrayList<Nota> notas = new ArrayList<>();
        Nota nota;
        try {
            for (int i = 0; i < jsonNota.length(); i++) {
                JSONObject bimestreObj = jsonNota.getJSONObject(i);
                JSONArray arrayNota = bimestreObj.getJSONArray("Disciplinas");
                for (int j = 0; j < arrayNota.length(); j++) {
                    nota = new Nota();
                    // Incremented before it is used, so codes start at 1.
                    cont++;
                    nota.setCd_aluno(cd_aluno);
                    nota.setCd_nota(cont);
                    // Bimestre is read from the outer object, so every discipline in the inner
                    // array shares it.
                    nota.setBimestre(bimestreObj.getInt("Bimestre"));
                    nota.setCd_disciplina(arrayNota.getJSONObject(j).getInt("CodigoDisciplina"));
                    nota.setNome_disciplina(arrayNota.getJSONObject(j).getString("NomeDisciplina"));
                    nota.setNota(arrayNota.getJSONObject(j).getDouble("NotaBimestre"));

                    JSONArray array = arrayNota.getJSONObject(j).getJSONArray("NotasQuebra");
                    double notaAvaliacao;
                    String descri;

                    ArrayList<ComposicaoNota> composicaoNotas = new ArrayList<>();
                    // The composition is attached only when the breakdown has entries; for an
                    // empty NotasQuebra, setComposicaoNota is not called.
                    if (array.length() != 0) {
                        for (int k = 0; k < array.length(); k++) {
                            ComposicaoNota composicaoNota = new ComposicaoNota();
                            // Values arrive as text with a decimal comma: "7,5" becomes "7.5" and
                            // then 7.5.
                            notaAvaliacao = Double.parseDouble(array.getJSONObject(k).getString("Nota").replace(",", "."));
                            composicaoNota.setNota(notaAvaliacao);
                            descri = array.getJSONObject(k).getString("DescricaoAvaliacao");
                            composicaoNota.setDescricaoNota(descri);
                            composicaoNotas.add(composicaoNota);
                        }
                        nota.setComposicaoNota(composicaoNotas);
                    }
                    notas.add(nota);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key or wrong type anywhere gives null rather than a partial list, so
            // callers must check for null.
            return null;
        }
        return notas;
    }

}

/*
 * Flattens a JSON array of per-bimestre objects, each holding a "Disciplinas" array, into one
 * Frequencia per discipline per bimestre. Every entry is stamped with the student code given to
 * the constructor.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrequenciasTO {
	
	/**
	 * Array of bimestre objects as received; it is read only by getFrequenciaFromJson.
	 */
	private JSONArray jsonFreq;
	private int cd_aluno;
	
	public FrequenciasTO(JSONArray freq, int cod_aluno) {
		jsonFreq = freq;
		this.cd_aluno = cod_aluno;
	}
	
	/**
	 * Retorna uma lista de frequencias de cada disciplina para todos os bimestres,
	 * ou null se o JSON for invalido
	 */
	public ArrayList<Frequencia> getFrequenciaFromJson() {
		
		ArrayList<Frequencia> listFreq =new ArrayList<Frequencia>();
		
		JSONObject jobj;
		JSONArray jarray;
		try {
			
			int jsSize = jsonFreq.length();
			
			// Outer loop over bimestres, inner loop over their disciplines; e.g. 4 bimestres of 10
			// disciplines give 40 entries, kept in input order.
			for(int i=0; i < jsSize; i++){
				
				jobj = jsonFreq.getJSONObject(i);
				jarray = jobj.getJSONArray("Disciplinas");

				//Todas as disciplinas do bimestre estão no jarray
				int jarraySize = jarray.length();

				for(int j = 0; j < jarraySize; j++){		
					
					Frequencia freq = new Frequencia();	

					freq.setCd_aluno(this.cd_aluno);

					freq.setCd_disciplina(jarray.getJSONObject(j).getInt("CodigoDisciplina"));
					freq.setNome_disciplina(jarray.getJSONObject(j).getString("NomeDisciplina"));
					freq.setFalta(jarray.getJSONObject(j).getInt("Falta"));
						
					// The bimestre number comes from the outer object, so every entry built in
					// this inner loop shares it.
					freq.setBimestre(jobj.getInt("Bimestre"));
						

					freq.setAusencias_compensada(jarray.getJSONObject(j).getInt("AusenciasCompensadasBimestre"));

					// The percentage is read as a double and narrowed to float.
					freq.setPorcentagemfalta((float) jarray.getJSONObject(j).getDouble("PorcentagemFaltasBimestre"));

					listFreq.add(freq);
					
				}
				
			}
			return listFreq;
			
		} catch (JSONException e) {
			// One malformed entry (missing key or wrong type) discards every entry built so far,
			// not just that one.
			e.printStackTrace();
		}
		
		return null;
	}

}

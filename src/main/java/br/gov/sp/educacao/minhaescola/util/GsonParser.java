/*
 * Serializes a FotoEnvio to JSON with a default Gson built on each call.
 */
package br.gov.sp.educacao.minhaescola.util;

import br.gov.sp.educacao.minhaescola.model.FotoEnvio;

import com.google.gson.Gson;

public class GsonParser {

    public static String fotoEnvioToJson(FotoEnvio photoEnvio){
        Gson gson = new Gson();
        String json = gson.toJson(photoEnvio);
        return json;
    }

}

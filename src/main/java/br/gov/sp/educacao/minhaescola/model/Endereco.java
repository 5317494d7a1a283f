/*
 * Holds one student address and moves it between three forms: a JSON object from a server reply, a
 * database row read through a Cursor, and ContentValues for writing a row back. The JSON
 * constructor takes the student code from its caller, while the Cursor constructor reads it from
 * the row. getContentValues writes the same twelve column names the Cursor constructor reads, so
 * an address that is stored and reloaded keeps its values. Most fields have setters, so an address
 * loaded either way can be edited before it is stored again.
 */
package br.gov.sp.educacao.minhaescola.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The student's address. Coordinates are kept as the Strings the re-enrolment requests send.
 */
public class Endereco implements Serializable {

    /**
     * The student this address belongs to; the JSON constructor takes it from its caller rather
     * than from the reply, and it has no setter.
     */
    private int cd_aluno;
    private int tipo_logradouro;
    private String numero_cep;
    private String endereco;
    private String numero_endereco;
    private String complemento;
    private String bairro;
    private String cidade;
    private String latitude;
    private String longitude;
    private int cd_municipio;
    private int localizacao_diferenciada;

    /**
     * optInt and optString do not throw on a missing key: a missing number becomes 0 and a missing
     * text becomes "", so an incomplete reply still yields an address.
     */
    public Endereco(JSONObject json, int cd_aluno) {
        this.cd_aluno = cd_aluno;
        this.tipo_logradouro = json.optInt("TipoLogradouro");
        this.numero_cep = json.optString("Cep");
        this.endereco = json.optString("Logradouro");
        this.numero_endereco = json.optString("Numero");
        this.complemento = json.optString("Complemento");
        this.bairro = json.optString("Bairro");
        this.cidade = json.optString("Cidade");
        this.latitude = json.optString("Latitude");
        this.longitude = json.optString("Longitude");
        this.cd_municipio = json.optInt("CodigoMunicipio");
        this.localizacao_diferenciada = json.optInt("LocalizacaoDiferenciada");
    }

    /**
     * Reads the row the cursor is currently on, so the caller must have moved it to a row first;
     * getColumnIndexOrThrow throws if the query did not select any one of these twelve columns.
     */
    public Endereco(Cursor c) {
        this.cd_aluno = c.getInt(c.getColumnIndexOrThrow("cd_aluno"));
        this.tipo_logradouro = c.getInt(c.getColumnIndexOrThrow("tipo_logradouro"));
        this.numero_cep = c.getString(c.getColumnIndexOrThrow("numero_cep"));
        this.endereco = c.getString(c.getColumnIndexOrThrow("endereco"));
        this.numero_endereco = c.getString(c.getColumnIndexOrThrow("numero_endereco"));
        this.complemento = c.getString(c.getColumnIndexOrThrow("complemento"));
        this.bairro = c.getString(c.getColumnIndexOrThrow("bairro"));
        this.cidade = c.getString(c.getColumnIndexOrThrow("cidade"));
        this.latitude = c.getString(c.getColumnIndexOrThrow("latitude"));
        this.longitude = c.getString(c.getColumnIndexOrThrow("longitude"));
        this.cd_municipio = c.getInt(c.getColumnIndexOrThrow("cd_municipio"));
        this.localizacao_diferenciada = c.getInt(c.getColumnIndexOrThrow("localizacao_diferenciada"));
    }

    /**
     * The keys are exactly the column names the Cursor constructor reads, so a row written from
     * these values loads back into an equal address; cd_aluno is included so the row stays tied to
     * its student.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("cd_aluno", cd_aluno);
        values.put("tipo_logradouro", tipo_logradouro);
        values.put("numero_cep", numero_cep);
        values.put("endereco", endereco);
        values.put("numero_endereco", numero_endereco);
        values.put("complemento", complemento);
        values.put("bairro", bairro);
        values.put("cidade", cidade);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("cd_municipio", cd_municipio);
        values.put("localizacao_diferenciada", localizacao_diferenciada);
        return values;
    }

    public int getTipo_logradouro() {
        return tipo_logradouro;
    }

    public void setTipo_logradouro(int tipo_logradouro) {
        this.tipo_logradouro = tipo_logradouro;
    }

    public String getNumero_cep() {
        return numero_cep;
    }

    public void setNumero_cep(String numero_cep) {
        this.numero_cep = numero_cep;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero_endereco() {
        return numero_endereco;
    }

    public void setNumero_endereco(String numero_endereco) {
        this.numero_endereco = numero_endereco;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getCd_municipio() {
        return cd_municipio;
    }

    public int getLocalizacao_diferenciada() {
        return localizacao_diferenciada;
    }
}

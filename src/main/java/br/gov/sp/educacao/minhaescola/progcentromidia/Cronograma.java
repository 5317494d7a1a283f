/*
 * Holds one entry of the media-center schedule: times, discipline, teaching type, channels,
 * platform, description and video link. The JSON constructor fills it from one element of the
 * Programacao array, and ItemCronogramaView reads it through the getters to build a row. aulaLugar
 * and formato are not read from JSON and change only through their setters.
 */
package br.gov.sp.educacao.minhaescola.progcentromidia;

import org.json.JSONObject;

public class Cronograma {
    private int cdCronograma;
    private String plataforma;
    private String nomeDisciplina;
    private String nomeTipoEnsino;
    /**
     * Together with cdTipoEnsino, this matches the Serie and TipoEnsino pairs the request sends.
     */
    private int serie;
    private int cdTipoEnsino;
    private String dataAula;
    /**
     * Times are kept as the text received and shown unchanged.
     */
    private String horarioInicio;
    private String horarioFim;
    private String aulaLugar;
    private String canalTv = "-";
    private String formato;
    private String descricao;
    private String link = "-";
    /**
     * Canal is always shown; CanalTV is added after a slash when it is not "-".
     */
    private String canal;

    /**
     * Leaves every field at its default, including "-" for canalTv and link, so they can be filled
     * through the setters.
     */
    public Cronograma(){

    }

    /**
     * Keys are read in order. A missing key is caught here, so fields after it keep their defaults
     * (null or 0, and "-" for CanalTV and Link) while earlier ones stay set.
     */
    public Cronograma(JSONObject jsonObject) {
        try {
            // getInt accepts a number or a numeric string; any other value throws and stops the
            // reads at that key, as a missing key does.
            this.cdCronograma = jsonObject.getInt("CodigoCronograma");
            this.plataforma = jsonObject.getString("Plataforma");
            this.nomeDisciplina = jsonObject.getString("NomeDisciplina");
            this.nomeTipoEnsino = jsonObject.getString("NomeTipoEnsino");
            this.serie = jsonObject.getInt("Serie");
            this.cdTipoEnsino = jsonObject.getInt("CodigoTipoEnsino");
            this.dataAula = jsonObject.getString("DataAula");
            this.horarioInicio = jsonObject.getString("HorarioInicio");
            this.horarioFim = jsonObject.getString("HorarioFim");
            // A value of "-" in CanalTV or Link means "none", as does a missing key.
            // ItemCronogramaView calls equals on both, so they start as "-", never null.
            this.canalTv = jsonObject.getString("CanalTV");
            this.canal = jsonObject.getString("Canal");
            this.descricao = jsonObject.getString("Descricao");
            this.link = jsonObject.getString("Link");
        } catch (Exception e) {
            // Catching Exception also covers a null jsonObject, in which case every field keeps
            // its default.
            e.printStackTrace();
        }
    }

    public int getCdCronograma() {
        return cdCronograma;
    }

    public void setCdCronograma(int cdCronograma) {
        this.cdCronograma = cdCronograma;
    }

    public String getPlataforma() {
        return plataforma;
    }

    public void setPlataforma(String plataforma) {
        this.plataforma = plataforma;
    }

    public String getNomeDisciplina() {
        return nomeDisciplina;
    }

    public void setNomeDisciplina(String nomeDisciplina) {
        this.nomeDisciplina = nomeDisciplina;
    }

    public String getNomeTipoEnsino() {
        return nomeTipoEnsino;
    }

    public void setNomeTipoEnsino(String nomeTipoEnsino) {
        this.nomeTipoEnsino = nomeTipoEnsino;
    }

    public int getSerie() {
        return serie;
    }

    public void setSerie(int serie) {
        this.serie = serie;
    }

    public int getCdTipoEnsino() {
        return cdTipoEnsino;
    }

    public void setCdTipoEnsino(int cdTipoEnsino) {
        this.cdTipoEnsino = cdTipoEnsino;
    }

    public String getDataAula() {
        return dataAula;
    }

    public void setDataAula(String dataAula) {
        this.dataAula = dataAula;
    }

    public String getHorarioInicio() {
        return horarioInicio;
    }

    public void setHorarioInicio(String horarioInicio) {
        this.horarioInicio = horarioInicio;
    }

    public String getHorarioFim() {
        return horarioFim;
    }

    public void setHorarioFim(String horarioFim) {
        this.horarioFim = horarioFim;
    }

    public String getAulaLugar() {
        return aulaLugar;
    }

    public void setAulaLugar(String aulaLugar) {
        this.aulaLugar = aulaLugar;
    }

    public String getCanalTv() {
        return canalTv;
    }

    /**
     * Pass "-" rather than null for no TV channel, since ItemCronogramaView calls equals on this
     * value.
     */
    public void setCanalTv(String canalTv) {
        this.canalTv = canalTv;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getLink() {
        return link;
    }

    /**
     * Same rule as setCanalTv: "-" marks no video, and the button then shows a message instead of
     * opening anything.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }
}

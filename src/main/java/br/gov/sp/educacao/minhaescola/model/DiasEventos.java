/*
 * Holds one calendar day's entry (bimestre, month, day, whether it is letivo, and an event's name,
 * description and discipline) as plain fields behind getters and setters. It implements Parcelable
 * so instances can travel in an Android Parcel. writeToParcel writes the seven fields in a fixed
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package br.gov.sp.educacao.minhaescola.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiasEventos implements Parcelable {
    private String bimestre, mes, dia, nomeEvento, descricaoEvento, nomeDisciplina;
    private boolean letivo;

    public DiasEventos(String bimestre, String mes, String dia, boolean letivo, String nomeEvento, String descricaoEvento, String nomeDisciplina) {
        this.bimestre = bimestre;
        this.mes = mes;
        this.dia = dia;
        this.letivo = letivo;
        this.nomeEvento = nomeEvento;
        this.descricaoEvento = descricaoEvento;
        this.nomeDisciplina = nomeDisciplina;
    }

    public DiasEventos(){}

    public String getBimestre() {
        return bimestre;
    }

    public void setBimestre(String bimestre) {
        this.bimestre = bimestre;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getNomeDisciplina() {
        return nomeDisciplina;
    }

    public void setNomeDisciplina(String nomeDisciplina) {
        this.nomeDisciplina = nomeDisciplina;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public void setLetivo(boolean letivo) {
        this.letivo = letivo;
    }

    public void setNomeEvento(String nomeEvento) {
        this.nomeEvento = nomeEvento;
    }

    public void setDescricaoEvento(String descricaoEvento) {
        this.descricaoEvento = descricaoEvento;
    }

    public String getDia() {
        return dia;
    }

    public boolean isLetivo() {
        return letivo;
    }

    public String getNomeEvento() {
        return nomeEvento;
    }

    public String getDescricaoEvento() {
        return descricaoEvento;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * without the other would shift every later value into the wrong field.
     */
    private DiasEventos(Parcel in) {
        bimestre = in.readString();
        mes = in.readString();
        dia = in.readString();
        // The flag is carried as a byte, and any nonzero value reads back as true, matching the 1
        // or 0 written in writeToParcel.
        letivo = in.readByte() != 0;
        nomeEvento = in.readString();
        descricaoEvento = in.readString();
        nomeDisciplina = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<DiasEventos> CREATOR = new Creator<DiasEventos>() {
        @Override
        public DiasEventos createFromParcel(Parcel in) {
            return new DiasEventos(in);
        }

        @Override
        public DiasEventos[] newArray(int size) {
            return new DiasEventos[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bimestre);
        dest.writeString(mes);
        dest.writeString(dia);
        dest.writeByte((byte) (letivo ? 1 : 0));
        dest.writeString(nomeEvento);
        dest.writeString(descricaoEvento);
        dest.writeString(nomeDisciplina);
    }
}
